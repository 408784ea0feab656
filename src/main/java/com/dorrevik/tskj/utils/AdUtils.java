/*
 * Keeps one stored flag that picks the second ad source. isShowKS reads it with false as the
 * default, and openAd2 only ever sets it to true.
 */
package com.dorrevik.tskj.utils;

import com.dorrevik.tskj.common.SpManager;

/**
 * 第二广告源（快手）开关。
 * Off until openAd2 turns it on; while off, the screens use the CSJ ads, which are the ones the
 * app initialises. The switch is stored, so it stays on after a restart.
 */
public class AdUtils {

    /**
     * Preference key. Changing it makes flags already stored on devices read as off again.
     */
    private static final String KEY_IS_OPEN_AD2 = "KEY_IS_OPEN_AD2";

    public static boolean isShowKS() {
        return SpManager.getInstance().get(KEY_IS_OPEN_AD2, false);
    }

    public static void openAd2() {
        SpManager.getInstance().put(KEY_IS_OPEN_AD2, true);
    }
}
