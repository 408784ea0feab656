// Stand-in for Umeng's UMConfigure (com.umeng.commonsdk), not served by any registry. Nothing is sent
// anywhere: MobclickAgent keeps events in a local preferences file once init has run with the privacy
// policy granted. There is no OAID provider here, so getOaid answers an empty id on the main thread.
package com.umeng.commonsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static final String TAG = "UMConfigure";

    private static boolean sPolicyGranted = false;
    private static boolean sInitialized = false;
    private static boolean sLogEnabled = false;

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        sPolicyGranted = granted;
    }

    public static void preInit(Context context, String appKey, String channel) {
        log("preInit " + channel);
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        // appKey, deviceType and pushSecret are ignored here, while Umeng's init uses the appKey
        // to identify the app to its service.
        sInitialized = sPolicyGranted;
        log("init " + channel + ", initialized=" + sInitialized);
    }

    public static void setLogEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }

    /**
     * Whether events from the app's other processes are kept too; the app runs in one process, so every
     * event is kept either way.
     */
    public static void setProcessEvent(boolean enabled) {
        log("setProcessEvent " + enabled);
    }

    public static void getOaid(Context context, final OnGetOaidListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onGetOaid("");
            }
        });
    }

    /**
     * True once init has run after the policy was granted; MobclickAgent keeps events only then.
     */
    public static boolean isInit() {
        return sInitialized;
    }

    public static void log(String message) {
        if (sLogEnabled) {
            Log.d(TAG, message);
        }
    }
}
