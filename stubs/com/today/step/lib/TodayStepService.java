// Stand-in for TodayStepService of the TodayStepCounter library (com.today.step.lib), which no registry serves:
// counts the device's step sensor into today's total and one total per past day (TodayStepLocalStore).
// - Sensor.TYPE_STEP_COUNTER (cumulative since boot): the first reading after registering is the baseline,
//   each later reading adds its rise over the previous one; a reading below the previous one (the counter
//   was reset) becomes the new baseline. Without that sensor, Sensor.TYPE_STEP_DETECTOR adds 1 per event.
// - A new day starts when a reading, a "CLEAN_STEP" broadcast (WalkFragment sends it just after midnight) or
//   a query comes on a later date than the day being counted: the old day keeps its stored total and today's
//   count starts from what is stored for the new date (0 for a fresh day).
// - onBind returns an ISportStepInterface whose getCurrentTimeSportStep() is today's total.
package com.today.step.lib;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

public class TodayStepService extends Service implements SensorEventListener {

    private static final String ACTION_CLEAN_STEP = "CLEAN_STEP";
    private static final String CHANNEL_ID = "today_step";
    private static final int NOTIFICATION_ID = 1;

    private SensorManager mSensorManager;
    private int mSensorType = -1;
    /**
     * The previous TYPE_STEP_COUNTER value, -1 until the first reading after registering.
     */
    private long mLastCounter = -1;
    private String mDateKey;
    private long mTodaySteps;

    private final BroadcastReceiver mCleanStepReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            rollOverIfNewDay();
        }
    };

    private final ISportStepInterface.Stub mBinder = new ISportStepInterface.Stub() {
        @Override
        public int getCurrentTimeSportStep() {
            rollOverIfNewDay();
            return (int) mTodaySteps;
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mDateKey = TodayStepLocalStore.dateKey(System.currentTimeMillis());
        mTodaySteps = TodayStepLocalStore.getSteps(this, mDateKey);

        IntentFilter filter = new IntentFilter(ACTION_CLEAN_STEP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mCleanStepReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mCleanStepReceiver, filter);
        }

        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (sensor == null) {
            sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        }
        if (sensor != null) {
            mSensorType = sensor.getType();
            mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Started with startForegroundService from API 26, so it shows its notification at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "计步", NotificationManager.IMPORTANCE_LOW));
        }
        startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(getApplicationInfo().icon)
                .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                .setContentText("计步中")
                .build());
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        rollOverIfNewDay();
        if (mSensorType == Sensor.TYPE_STEP_COUNTER) {
            long counter = (long) event.values[0];
            if (mLastCounter >= 0 && counter >= mLastCounter) {
                addSteps(counter - mLastCounter);
            }
            mLastCounter = counter;
        } else {
            addSteps(1);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onDestroy() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        unregisterReceiver(mCleanStepReceiver);
        super.onDestroy();
    }

    private void rollOverIfNewDay() {
        String today = TodayStepLocalStore.dateKey(System.currentTimeMillis());
        if (!today.equals(mDateKey)) {
            mDateKey = today;
            mTodaySteps = TodayStepLocalStore.getSteps(this, today);
        }
    }

    private void addSteps(long steps) {
        if (steps <= 0) {
            return;
        }
        mTodaySteps += steps;
        TodayStepLocalStore.saveSteps(this, mDateKey, mTodaySteps);
    }
}
