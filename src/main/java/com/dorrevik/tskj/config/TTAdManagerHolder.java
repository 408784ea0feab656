/*
 * Starts the ad SDK once per process and keeps the outcome in static fields so a later screen can
 * learn it. The SDK's success or fail callback lands in onInitFinished, which records the result
 * and hands it to any waiting callback. setInitCallback and onInitFinished both swap the single
 * pending callback under the class lock and call it outside the lock. As a result, each callback
 * is called once, by whichever side sees the finished flag first.
 */
package com.dorrevik.tskj.config;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dorrevik.tskj.common.Constants;

/**
 * 穿山甲SDK初始化：MyApplication 初始化一次，开屏页通过回调得知结果。
 * A callback set before init finishes gets the result when it arrives; one set afterwards is
 * called at once with the known result.
 */
public class TTAdManagerHolder {

    private static final String TAG = AppConst.TAG_PRE + "TTAdManagerHolder";

    /**
     * Set when init is entered, not when the SDK answers, so repeat calls return at once and a
     * failed init is never retried in this process.
     */
    private static boolean sInit = false;
    private static boolean isInitSuccess = false;
    private static boolean isInitFinished = false;
    private static int failCode;
    private static String failMsg;
    /**
     * Only one waiter is kept: a second setInitCallback before init finishes replaces the first,
     * which is then never called.
     */
    private static TTAdSdk.Callback initCallback;

    public static synchronized void init(Context context) {
        if (sInit) {
            return;
        }
        sInit = true;
        TTAdSdk.init(context.getApplicationContext(), buildConfig(), new TTAdSdk.Callback() {
            @Override
            public void success() {
                Log.i(TAG, "init success");
                onInitFinished(true, 0, null);
            }

            @Override
            public void fail(int code, String msg) {
                Log.e(TAG, "init fail " + code + " " + msg);
                onInitFinished(false, code, msg);
            }
        });
    }

    public static boolean isIsInitSuccess() {
        return isInitSuccess;
    }

    public static void setInitCallback(TTAdSdk.Callback callback) {
        TTAdSdk.Callback notifyNow = null;
        synchronized (TTAdManagerHolder.class) {
            initCallback = callback;
            // Init has already finished, so onInitFinished will not pick this callback up; it is
            // taken out here and called directly.
            if (isInitFinished) {
                notifyNow = callback;
                initCallback = null;
            }
        }
        if (notifyNow != null) {
            notify(notifyNow);
        }
    }

    private static void onInitFinished(boolean success, int code, String msg) {
        TTAdSdk.Callback callback;
        synchronized (TTAdManagerHolder.class) {
            isInitFinished = true;
            isInitSuccess = success;
            failCode = code;
            failMsg = msg;
            callback = initCallback;
            initCallback = null;
        }
        if (callback != null) {
            notify(callback);
        }
    }

    private static void notify(TTAdSdk.Callback callback) {
        if (isInitSuccess) {
            callback.success();
        } else {
            callback.fail(failCode, failMsg);
        }
    }

    private static TTAdConfig buildConfig() {
        return new TTAdConfig.Builder()
                .appId(Constants.AD_GROMORE_APP_ID)
                .appName("运动走路计步器")
                .build();
    }
}
