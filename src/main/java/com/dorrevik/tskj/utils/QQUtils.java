/*
 * Opens QQ's join-group page for a given group key through a custom-scheme Intent. It first checks
 * that some app handles that scheme and only then starts it.
 */
package com.dorrevik.tskj.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.frank.androidlib.utils.ToastUtil;

public class QQUtils {

    /**
     * 发起添加QQ群：通过 mqqopensdkapi 拉起手机QQ加群页面。
     * key is the group key the server gives for the group. When no app on the device handles the
     * request (QQ not installed) it says so and returns false; from Android 11 the manifest's
     * <queries> must name the mqqopensdkapi scheme for QQ to be seen.
     */
    public static boolean joinQQGroup(Context context, String key) {
        Intent intent = new Intent();
        // key is appended as given, without URL encoding, after a query that is already
        // percent-encoded.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        // NEW_TASK lets this start from a non-Activity Context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            ToastUtil.showMidleToast("未安装手机QQ或安装的版本不支持");
            return false;
        }
        // startActivity can still throw after the intent resolved. That case returns false without
        // showing the toast.
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
