/*
 * Reads device and OS facts from Build and the display metrics as strings, and getFeedBackContent
 * joins them into labelled lines for feedback text.
 */
package com.dorrevik.tskj.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * 本工具类用于获取一些系统配置信息<br>
 * 如：手机品牌、型号、显示屏分辨率、系统版本等。
 *
 */
public class AppSysUtil {


    /**
     * 获取系统版本号
     */
    public static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * 获取系统SDK版本号
     */
    public static String getSdkVersion() {
        return String.valueOf(android.os.Build.VERSION.SDK_INT);
    }


    /**
     * 获取手机屏幕分辨率，返回数据:   如1080x1920（宽x高）
     */
    public static String getScreenRatio(Context application) {
        // Uses the display metrics of the given context's resources at the time of the call.
        DisplayMetrics dm = application.getResources().getDisplayMetrics();
        int heightPixels = dm.heightPixels;
        int widthPixels = dm.widthPixels;
        // Width comes first: a 1080-wide, 1920-high display gives "1080x1920".
        return widthPixels + "x" + heightPixels;
    }

    /**
     * 获取系统型号
     */
    public static String getModel() {
        return android.os.Build.MODEL;
    }


    /**
     * 获取手机品牌
     */
    public static String getBrand() {
        return android.os.Build.BRAND;
    }

    /**
     * Both sub-OS helpers delegate unchanged to DeviceConfig.
     */
    public static String getSubOSVersion(Context application) {
        return DeviceConfig.getSubOSVersion(application);
    }

    public static String getSubOSName(Context application) {
        return DeviceConfig.getSubOSName(application);
    }




    /**
     * Builds one line per field, joined by "\n". The final app-version line is a fixed literal,
     * not read from the package, and has no trailing newline.
     */
    public static String getFeedBackContent(Context application){
        StringBuffer sb = new StringBuffer();
        sb.append("终端：").append("Android").append("\n");
        sb.append("品牌：").append(getBrand()).append("\n");
        sb.append("型号：").append(getModel()).append("\n");
        sb.append("分辨率：").append(getScreenRatio(application)).append("\n");
        sb.append("系统版本：").append(getSystemVersion()).append("\n");
        sb.append("SDK版本：").append(getSdkVersion()).append("\n");
        sb.append("应用版本：").append("6.0.9");
        return sb.toString();
    }

}
