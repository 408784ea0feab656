package com.dorrevik.tskj.splash;

import android.app.Activity;

/**
 * 开屏广告配置类
 * 
 * 集中管理开屏广告相关的所有配置参数，支持链式构建。
 * 使用内部静态类 Builder 实现流式 API 设计，方便多参数配置。
 * 
 * 使用示例：
 * <pre>
 * SplashConfig config = new SplashConfig.Builder()
 *     .setLoadTimeout(15000)
 *     .setStartDelay(500)
 *     .setSplashCooldown(300000)
 *     .build();
 * </pre>
 * 
 * 超时配置说明：
 * - loadTimeout：总体加载超时时间
 * - firstInstallTimeout：首次安装时的超时时间
 * - adLoadTimeout：广告 SDK 的超时配置，单位为毫秒
 * 
 * 其他配置说明：
 * - splashCooldown：应用进入后台后，再次展示开屏的最小间隔时间
 * - dailyShowLimit：单日最多展示开屏的次数限制
 * - skipOnAdDisabled：广告功能被禁用时是否跳过开屏流程
 * 
 * @see SplashAdLoader 广告加载和展示逻辑
 */
public class SplashConfig {
    
    /** 总体加载超时时间（毫秒） */
    private final int loadTimeout;
    
    /** 首次安装时的超时时间（毫秒） */
    private final int firstInstallTimeout;
    
    /** SDK 初始化检查间隔（毫秒） */
    private final int sdkInitCheckInterval;
    
    /** SDK 初始化最大重试次数 */
    private final int sdkInitMaxRetries;
    
    /** 广告开始加载前的延迟时间（毫秒） */
    private final int startDelay;
    
    /** 广告 SDK 的加载超时时间（毫秒）*/
    private final int adLoadTimeout;
    
    /** 应用进入后台后重新前台时的开屏冷却时间（毫秒），未超过此时间则跳过开屏 */
    private final long splashCooldown;
    
    /** 单日开屏展示的最大次数限制 */
    private final int dailyShowLimit;
    
    /** 广告功能被禁用时，是否跳过开屏流程 */
    private final boolean skipOnAdDisabled;
    
    /** 开屏结束后要跳转的目标 Activity */
    private final Class<? extends Activity> targetActivity;

    /**
     * 私有构造函数，由 Builder 内部调用
     *
     * @param builder Builder 对象，包含所有配置参数
     */
    private SplashConfig(Builder builder) {
        // Every value is copied from the builder into a final field. Changing or reusing the
        // builder afterwards does not alter a built config.
        this.loadTimeout = builder.loadTimeout;
        this.firstInstallTimeout = builder.firstInstallTimeout;
        this.sdkInitCheckInterval = builder.sdkInitCheckInterval;
        this.sdkInitMaxRetries = builder.sdkInitMaxRetries;
        this.startDelay = builder.startDelay;
        this.adLoadTimeout = builder.adLoadTimeout;
        this.splashCooldown = builder.splashCooldown;
        this.dailyShowLimit = builder.dailyShowLimit;
        this.skipOnAdDisabled = builder.skipOnAdDisabled;
        this.targetActivity = builder.targetActivity;
    }

    /** @return 总加载超时时间（毫秒）*/
    public int getLoadTimeout() {
        return loadTimeout;
    }

    /** @return 首次安装时的超时时间（毫秒）*/
    public int getFirstInstallTimeout() {
        return firstInstallTimeout;
    }

    /** @return SDK 初始化检查间隔（毫秒）*/
    public int getSdkInitCheckInterval() {
        return sdkInitCheckInterval;
    }

    /** @return SDK 初始化最大重试次数 */
    public int getSdkInitMaxRetries() {
        return sdkInitMaxRetries;
    }

    /** @return 广告开始前的延迟时间（毫秒）*/
    public int getStartDelay() {
        return startDelay;
    }

    /** @return 广告加载超时时间（毫秒）*/
    public int getAdLoadTimeout() {
        return adLoadTimeout;
    }

    /** @return 开屏冷却时间（毫秒）*/
    public long getSplashCooldown() {
        return splashCooldown;
    }

    /** @return 单日展示上限 */
    public int getDailyShowLimit() {
        return dailyShowLimit;
    }

    /** @return 广告禁用时是否跳过开屏 */
    public boolean isSkipOnAdDisabled() {
        return skipOnAdDisabled;
    }

    /** @return 开屏结束后跳转的目标 Activity */
    public Class<? extends Activity> getTargetActivity() {
        return targetActivity;
    }

    /**
     * 开屏配置构建器（采用建造者模式）
     * 
     * 使用流式 API（方法调用链式）构建 SplashConfig 实例。
     * 所有配置项都有默认值，调用 setXxx() 方法可自定义配置。
     * 调用 build() 方法后返回不可变的 SplashConfig 实例。
     */
    public static class Builder {
        /** 总加载超时，默认 10 秒 */
        private int loadTimeout = 10_000;
        
        /** 首次安装超时，默认 12 秒 */
        private int firstInstallTimeout = 12_000;
        
        /** SDK 初始化检查间隔，默认 300 毫秒 */
        private int sdkInitCheckInterval = 300;
        
        /** SDK 初始化最大重试次数，默认 20 次 */
        private int sdkInitMaxRetries = 20;
        
        /** 广告开始前延迟，默认 300 毫秒 */
        private int startDelay = 300;
        
        /** 广告 SDK 加载超时，默认 3.5 秒 */
        private int adLoadTimeout = 3_500;
        
        /** 开屏冷却，默认 10 分钟 */
        private long splashCooldown = 10 * 60 * 1000;
        
        /** 单日展示上限，默认 100 次 */
        private int dailyShowLimit = 100;
        
        /** 广告禁用时跳过开屏，默认 true */
        private boolean skipOnAdDisabled = true;
        
        /** 目标页面 */
        private Class<? extends Activity> targetActivity;

        /**
         * Each setter returns the same builder for chaining. Values not set keep the defaults
         * declared above.
         */
        public Builder setLoadTimeout(int loadTimeout) {
            this.loadTimeout = loadTimeout;
            return this;
        }

        public Builder setFirstInstallTimeout(int firstInstallTimeout) {
            this.firstInstallTimeout = firstInstallTimeout;
            return this;
        }

        public Builder setSdkInitCheckInterval(int interval) {
            this.sdkInitCheckInterval = interval;
            return this;
        }

        public Builder setSdkInitMaxRetries(int maxRetries) {
            this.sdkInitMaxRetries = maxRetries;
            return this;
        }

        public Builder setStartDelay(int startDelay) {
            this.startDelay = startDelay;
            return this;
        }

        /**
         * This value, in milliseconds, is handed to both the GroMore and GDT load calls. Each
         * source gets the full value separately, and the default is 3500.
         */
        public Builder setAdLoadTimeout(int adLoadTimeout) {
            this.adLoadTimeout = adLoadTimeout;
            return this;
        }

        /**
         * This is long so large values cannot overflow. The loader skips the splash while the time
         * since background is not strictly greater than this. The default, 10 * 60 * 1000, is
         * 600000 ms.
         */
        public Builder setSplashCooldown(long splashCooldown) {
            this.splashCooldown = splashCooldown;
            return this;
        }

        public Builder setDailyShowLimit(int dailyShowLimit) {
            this.dailyShowLimit = dailyShowLimit;
            return this;
        }

        public Builder setSkipOnAdDisabled(boolean skipOnAdDisabled) {
            this.skipOnAdDisabled = skipOnAdDisabled;
            return this;
        }

        /**
         * There is no default, so getTargetActivity returns null unless this is called.
         */
        public Builder setTargetActivity(Class<? extends Activity> targetActivity) {
            this.targetActivity = targetActivity;
            return this;
        }

        /**
         * build checks nothing. Zero or negative values pass straight into the config.
         */
        public SplashConfig build() {
            return new SplashConfig(this);
        }
    }
}
