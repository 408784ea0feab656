// Stand-in for TodayStepManager of the TodayStepCounter library (com.today.step.lib), which no registry
// serves: starts and binds TodayStepService and tells whether a service is running.
package com.today.step.lib;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;

public class TodayStepManager {

    public static void startTodayStepService(Application application) {
        Intent intent = new Intent(application, TodayStepService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            application.startForegroundService(intent);
        } else {
            application.startService(intent);
        }
    }

    public static boolean bindService(Activity activity, ServiceConnection connection) {
        return activity.bindService(new Intent(activity, TodayStepService.class), connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Whether a running service of this app has the class name serviceClassName.
     */
    public static boolean isServiceRunning(Context context, String serviceClassName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClassName.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
