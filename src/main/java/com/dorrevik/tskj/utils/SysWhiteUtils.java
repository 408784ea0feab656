/*
 * Sends the user to a system settings page. Xiaomi and Redmi phones first try the security
 * centre's explicit component, and the app-details page is the fallback when that start fails or
 * on other brands.
 */
package com.dorrevik.tskj.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 跳转系统白名单（自启动/后台运行）设置页
 */
public class SysWhiteUtils {

    /**
     * On Xiaomi/Redmi phones opens the security centre's auto-start list, where the app can be
     * allowed to keep counting steps in the background; elsewhere, or when that page is missing,
     * opens the app's own settings page.
     */
    public static void toSysWhitePage(Context context) {
        // Build.BRAND can be null, so it is mapped to "".
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase();
        if (brand.contains("xiaomi") || brand.contains("redmi")) {
            Intent intent = new Intent();
            // An explicit component that is not installed makes startActivity throw. start then
            // returns false, and the code falls through to app details.
            intent.setComponent(new ComponentName("com.miui.securitycenter",
                    "com.miui.permcenter.autostart.AutoStartManagementActivity"));
            if (start(context, intent)) {
                return;
            }
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        // The fallback's result is ignored; if it fails too, nothing opens.
        start(context, intent);
    }

    private static boolean start(Context context, Intent intent) {
        // Adds NEW_TASK to the caller's Intent, which lets a non-Activity Context start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
