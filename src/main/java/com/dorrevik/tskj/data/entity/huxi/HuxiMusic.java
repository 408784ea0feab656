/*
 * Holds only the address of a breathing-exercise background track, as a string.
 */
package com.dorrevik.tskj.data.entity.huxi;

import java.io.Serializable;

/**
 * 呼吸练习的背景音乐
 */
public class HuxiMusic implements Serializable {
    public String audioUrl;
}
