/*
 * Decides on each call whether ads may show. It reads the cached red-device status every time, so
 * a status cached later takes effect at the next check.
 */
package com.dorrevik.tskj.utils;

import android.content.Context;

import com.dorrevik.tskj.common.UserDataCacheManager;

/**
 * 广告风控：服务器标记为红包设备（红号）的设备不展示广告。
 * The mark comes from the splash screens' red-device check (status 1 = red). A device not checked
 * yet, checked clean or whose check failed may show ads.
 */
public class AdRiskControl {

    public static boolean shouldShowAd(Context context) {
        return UserDataCacheManager.getInstance().getRedDeviceStatus() != 1;
    }
}
