/*
 * Identifies the vendor system by reading system properties through reflection. getSubOSName and
 * getSubOSVersion test the same properties in the same order (MIUI, EMUI, ColorOS, Funtouch, then
 * Flyme from Build.DISPLAY). The first property that is present decides both the name and the
 * version, so the two answers agree.
 */
package com.dorrevik.tskj.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 厂商系统名称和版本（MIUI、EMUI、Flyme、ColorOS、Funtouch），读自系统属性。
 * Both getters answer "" on a phone without a known vendor system.
 */
public class DeviceConfig {

    /**
     * Order matters: a phone reporting more than one of these properties gets the first match.
     */
    public static String getSubOSName(Context context) {
        if (!TextUtils.isEmpty(getProp("ro.miui.ui.version.name"))) {
            return "MIUI";
        }
        if (!TextUtils.isEmpty(getProp("ro.build.version.emui"))) {
            return "EMUI";
        }
        if (!TextUtils.isEmpty(getProp("ro.build.version.opporom"))) {
            return "ColorOS";
        }
        if (!TextUtils.isEmpty(getProp("ro.vivo.os.version"))) {
            return "Funtouch";
        }
        if (isFlyme()) {
            return "Flyme";
        }
        return "";
    }

    public static String getSubOSVersion(Context context) {
        String version = getProp("ro.miui.ui.version.name");
        if (TextUtils.isEmpty(version)) {
            version = getProp("ro.build.version.emui");
        }
        if (TextUtils.isEmpty(version)) {
            version = getProp("ro.build.version.opporom");
        }
        if (TextUtils.isEmpty(version)) {
            version = getProp("ro.vivo.os.version");
        }
        if (TextUtils.isEmpty(version) && isFlyme()) {
            // Flyme has no property checked here, so its version is the whole Build.DISPLAY
            // string.
            version = Build.DISPLAY;
        }
        // getProp can pass back whatever the reflected call returns, so null is mapped to "" here.
        return version == null ? "" : version;
    }

    private static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    /**
     * Any exception from finding the class, the method or the call returns "", which the callers
     * treat as "property absent".
     */
    private static String getProp(String key) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return "";
        }
    }
}
