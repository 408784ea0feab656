/*
 * Chooses the height in dp for a feed ad in a given placement scene. Each AdScene carries its
 * preferred height, and getMinHeight and getMaxHeight give the accepted range.
 * calculateDisplayHeight keeps an ad's own height when it falls in that range and otherwise falls
 * back. calculateHeightByWidth first turns a container width into a candidate height through
 * getAspectRatio. Every method reads or switches on the enum, so a null scene throws
 * NullPointerException.
 */
package com.dorrevik.tskj.widget;

/**
 * 信息流广告高度推荐策略
 * 
 * 提供不同场景下的推荐尺寸
 */
public class FeedAdHeightStrategy {

    /**
     * 根据场景获取推荐高度
     */
    public static int getRecommendedHeight(AdScene scene) {
        return scene.getHeightDp();
    }
    
    /**
     * 获取最小高度
     * 
     * 避免过小影响展示效果
     */
    public static int getMinHeight(AdScene scene) {
        // Each scene's recommended height lies inside its min/max pair (for LIST, 250 ≤ 300 ≤
        // 320), which keeps calculateDisplayHeight's result inside the range; no current constant
        // reaches the default branches.
        switch (scene) {
            case DIALOG:
                return 200;
            case LIST:
                return 250;
            case DETAIL:
                return 280;
            case HOME_TOP:
                return 240;
            case SEARCH_RESULT:
                return 220;
            default:
                return 250;
        }
    }
    
    /**
     * 获取最大高度
     * 
     * 避免过大占用屏幕空间
     */
    public static int getMaxHeight(AdScene scene) {
        switch (scene) {
            case DIALOG:
                return 280;
            case LIST:
                return 320;
            case DETAIL:
                return 400;
            case HOME_TOP:
                return 300;
            case SEARCH_RESULT:
                return 280;
            default:
                return 320;
        }
    }
    
    /**
     * 计算实际显示高度
     * 
     * 根据广告返回的尺寸
     */
    public static int calculateDisplayHeight(int adHeightDp, AdScene scene) {
        // For LIST, 280 is kept, 200 becomes the 250 minimum, and 350 becomes the recommended 300
        // rather than the 320 maximum.
        int minHeight = getMinHeight(scene);
        int maxHeight = getMaxHeight(scene);
        int recommended = getRecommendedHeight(scene);
        
        // 如果广告返回的高度在合理范围内，使用广告返回的
        if (adHeightDp >= minHeight && adHeightDp <= maxHeight) {
            return adHeightDp;
        }
        
        // 过小使用最小高度，过大使用推荐高度
        if (adHeightDp < minHeight) {
            return minHeight;
        } else {
            return recommended;
        }
    }
    
    /**
     * 获取场景描述
     */
    public static String getSceneDescription(AdScene scene) {
        switch (scene) {
            case DIALOG:
                return "弹窗场景（紧凑型）";
            case LIST:
                return "列表场景（标准型）";
            case DETAIL:
                return "详情页场景（扩展型）";
            case HOME_TOP:
                return "首页顶部场景（吸睛型）";
            case SEARCH_RESULT:
                return "搜索结果场景（混排型）";
            default:
                return "未知场景";
        }
    }
    
    /**
     * 不同场景的宽高比
     */
    public static float getAspectRatio(AdScene scene) {
        switch (scene) {
            case DIALOG:
                return 1.2f;  // 宽高比 1.2:1
            case LIST:
                return 1.0f;  // 宽高比 1:1
            case DETAIL:
                return 0.9f;  // 宽高比 0.9:1（更高）
            case HOME_TOP:
                return 1.3f;  // 宽高比 1.3:1（更宽）
            case SEARCH_RESULT:
                return 1.2f;  // 宽高比 1.2:1
            default:
                return 1.0f;
        }
    }
    
    /**
     * 根据比例计算高度
     * 
     * @param widthDp 容器宽度（dp）
     * @param scene 展示场景
     * @return 推荐高度（dp）
     */
    public static int calculateHeightByWidth(int widthDp, AdScene scene) {
        // The cast truncates: HOME_TOP at 360 dp wide gives 360 / 1.3 = 276.9, so 276, which is in
        // range and kept; LIST at 400 dp gives 400, which is above 320, so 300 is returned.
        int calculatedHeight = (int) (widthDp / getAspectRatio(scene));
        return calculateDisplayHeight(calculatedHeight, scene);
    }

    /**
     * 广告放置场景
     */
    public enum AdScene {
        /**
         * 弹窗场景：紧凑型，250dp
         */
        DIALOG(250),
        
        /**
         * 列表场景：标准型，300dp
         */
        LIST(300),
        
        /**
         * 详情页：大图型，350dp
         */
        DETAIL(350),
        
        /**
         * 首页顶部：吸睛型，280dp
         */
        HOME_TOP(280),
        
        /**
         * 搜索结果：混排型，260dp
         */
        SEARCH_RESULT(260);
        
        /**
         * Preferred height in dp, returned by getRecommendedHeight and used when an ad reports
         * more than the scene's maximum.
         */
        private final int heightDp;
        
        AdScene(int heightDp) {
            this.heightDp = heightDp;
        }
        
        public int getHeightDp() {
            return heightDp;
        }
    }
}
