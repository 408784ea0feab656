/*
 * Plain data for one breathing exercise, with public fields and no logic; it is Serializable so it
 * can be passed whole.
 */
package com.dorrevik.tskj.data.entity.huxi;

import java.io.Serializable;

/**
 * 呼吸练习：标题、介绍、做法，以及一次呼吸中各阶段的秒数（吸 xi、屏 ping、呼 hu、松 song）。
 * vip 1 marks an exercise that asks for a reward ad first.
 */
public class Huxi implements Serializable {
    public String title;
    public String contentDetail;
    /**
     * 做法说明，"\n" 两个字符表示换行
     */
    public String oprate;
    public int xi;
    public int ping;
    public int hu;
    public int song;
    public int vip;
}
