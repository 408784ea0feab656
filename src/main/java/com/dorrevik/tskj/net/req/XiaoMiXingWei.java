package com.dorrevik.tskj.net.req;

/**
 * 小米行为类型
 */
public class XiaoMiXingWei {
    /**
     * key_action_target
     * 行为目标类型
     * NEW: 新用户(注册) VALUE: 体验用户(停留 60s) INTREST: 目标用户(停留 120s) GC: 意向用户(实际输入、搜索等) LOGIN: 活跃用户 PURCHASE: 转化用户(购买)
     * <p>
     * key_action_type
     * ULINK：深度链接 ASRT：应用下载 APP：跳转能唤起的明确Intent PG：跳转页面
     * <p>
     * key_action_threshold
     * 行为阈值次数（当行为类型为ASRT时， 设置为打开应用的URL）
     * <p>
     * key_action_reach
     * 达成次数，行为唯一标识
     */
    public String key_action_target;
    public String key_action_type;
    public String key_action_threshold;
    public String key_action_reach;

    /**
     * Parameter order (type, threshold, target, reach) differs from field order; since all four
     * are Strings, swapped arguments still compile.
     */
    public XiaoMiXingWei(String key_action_type, String key_action_threshold, String key_action_target, String key_action_reach) {
        this.key_action_type = key_action_type;
        this.key_action_threshold = key_action_threshold;
        this.key_action_target = key_action_target;
        this.key_action_reach = key_action_reach;
    }
}
