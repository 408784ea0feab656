/*
 * Shows short toasts through a stored application context and does nothing until setContext has
 * run. Calls from other threads are reposted to the main thread's handler.
 */
package cn.frank.androidlib.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast 工具，Application 启动时 setContext 后使用；非主线程调用时转到主线程显示。
 */
public class ToastUtil {

    private static Context sContext;
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void setContext(Context context) {
        // Only the application context is kept, so the static field never holds an activity.
        sContext = context.getApplicationContext();
    }

    public static void show(String msg) {
        showToast(msg, false);
    }

    /**
     * 在屏幕中间显示
     */
    public static void showMidleToast(String msg) {
        showToast(msg, true);
    }

    private static void showToast(final String msg, final boolean center) {
        if (sContext == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            sMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Re-enters on the main thread, where the looper check passes and the toast is
                    // shown.
                    showToast(msg, center);
                }
            });
            return;
        }
        Toast toast = Toast.makeText(sContext, msg, Toast.LENGTH_SHORT);
        if (center) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
