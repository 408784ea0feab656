/*
 * Sets up process-wide state at startup: it stores the application context in a static field,
 * loads preferences and starts the step service when it is not already running. Its constructor
 * installs a default uncaught-exception handler. In debug builds that handler saves the stack
 * trace; in every build it relaunches MainActivity, passes the crash to the handler that was in
 * place before, and exits the process.
 */
package com.elravex.pedo;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.elravex.pedo.Activity.MainActivity;
import com.elravex.pedo.common.Constant;
import com.elravex.pedo.preferences.PreferencesManager;
import com.elravex.pedo.service.StepService;
import com.elravex.pedo.utils.CrashUtil;
import com.elravex.pedo.utils.TimeUtils;
import com.elravex.pedo.utils.Utils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class PedoApplication extends Application {


    public static String admobID = "";
    public static String admobInterstitialID = "";
    /**
     * Null until onCreate runs; getPedoApplicationContext returns whatever is stored here.
     */
    private static Context xKidsZoneApplicationContext;
    private final Thread.UncaughtExceptionHandler mUncaughtExceptionHandler;

    public PedoApplication() {
        // The previous default handler is captured before the replacement is installed, so the
        // crash can still be forwarded to it.
        this.mUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionHandlerApplication());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        xKidsZoneApplicationContext = getApplicationContext();
        PreferencesManager.load(getApplicationContext());
        if (!StepService.isRun()) {
            Utils.startStepService(getApplicationContext());
        }
    }

    public static Context getPedoApplicationContext() {
        return xKidsZoneApplicationContext;
    }

    class UncaughtExceptionHandlerApplication implements Thread.UncaughtExceptionHandler {
        UncaughtExceptionHandlerApplication() {}

        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            try {
                if (Constant.DEBUG) {
                    // Crash text is written only when Constant.DEBUG is true.
                    CrashUtil.save(PedoApplication.this.getApplicationContext(), getStackTraceString(throwable), CrashUtil.CRASH_LOG_TYPE.CRASH_LOG_EXCEPTION_TYPE);
                }
                Context context = PedoApplication.this.getApplicationContext();
                Intent mStartActivity = new Intent(context, MainActivity.class);
                // NEW_TASK is required because the start comes from an application context, not an
                // activity.
                mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mStartActivity);
                PedoApplication.this.mUncaughtExceptionHandler.uncaughtException(thread, throwable);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The exit runs in every case, whether or not forwarding returned.
            System.exit(1);
        }

        /**
         * Prints each throwable in the cause chain in turn into one string, prefixed by a line of
         * eight equals signs, the current date from TimeUtils and a newline.
         */
        public String getStackTraceString(Throwable tr) {
            Writer result = new StringWriter();
            PrintWriter printWriter = new PrintWriter(result);
            Throwable cause = tr;
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            }
            String stacktraceAsString = "========" + TimeUtils.getCurrentDate() + "\n";
            stacktraceAsString = stacktraceAsString + result.toString();
            printWriter.close();
            return stacktraceAsString;
        }
    }
}
