/*
 * Counts steps from the accelerometer as a long-running Android service, stores each counting
 * session in the pedometer database, and pushes totals to bound clients, the home-screen widget
 * and notifications. Sensor events pass from StepDetector to TotalNotifier to mStepListener, which
 * writes the row that startWalking inserted, checks the best-record and goal conditions, and
 * forwards the values to each registered ICallback. A content observer on the pedometer provider
 * re-reads today's total when the database changes, and drives the DurationClock through walk and
 * pause handler messages. Two broadcast receivers handle minute ticks, day rollover, settings
 * changes and the daily active-hour alarms by restarting, starting or stopping counting and by
 * taking or dropping the wake lock.
 */
package com.elravex.pedo.service;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import androidx.core.app.NotificationCompat;
import android.text.format.DateFormat;
import android.widget.RemoteViews;

import com.elravex.pedo.Activity.GameService.GameHelper;
import com.elravex.pedo.Activity.LaunchActivity;
import com.elravex.pedo.PedoApplication;
import com.elravex.pedo.R;
import com.elravex.pedo.data.DBNotifyManager;
import com.elravex.pedo.data.DBUtils;
import com.elravex.pedo.data.PedometerData;
import com.elravex.pedo.preferences.PreferencesManager;
import com.elravex.pedo.provider.PedoProvider;
import com.elravex.pedo.ui.DurationClock;
import com.elravex.pedo.utils.TLog;
import com.elravex.pedo.utils.TimeUtils;
import com.elravex.pedo.utils.UnitUtils;
import com.elravex.pedo.utils.Utils;
import com.elravex.pedo.widget.PedometerFullWidget;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Returns START_STICKY from onStartCommand; bound clients reach the instance through
 * StepBinder.getService() and then register ICallback listeners.
 */
public class StepService extends Service {
    private static final String TAG = "com.elravex.pedo.pedoservice";
    
    /**
     * Notification type codes for showNotification; any other value falls back to the app name and
     * subtitle text.
     */
    static final int NOTI_DATA_TYPE_BEST = 100;
    static final int NOTI_DATA_TYPE_NOTUSE = 200;
    static final int NOTI_DATA_GOAL = 300;
    /**
     * Message codes for mHandler: START_SYNC submits the leaderboard score, STATE_WALK and
     * STATE_PAUSE resume and pause the duration clock, and RELEASE_WAKE is accepted but does
     * nothing.
     */
    private static final int START_SYNC = 101;
    private static final int RELEASE_WAKE = 102;
    private static final int STATE_WALK = 103;
    private static final int STATE_PAUSE = 104;
    
    private SensorManager mSensorManager;
    private Sensor mSensor;
    private NotificationManager mNM;
    
    private StepDetector mStepDetector;
    private TotalNotifier mTotalNotifier;

    /**
     * Today's totals, as last read from the database or reported by TotalNotifier; these are the
     * values sent to callbacks and the widget.
     */
    private int mSteps;
    private int mGoalSteps;
    private int mPace;
    private float mDistance;
    private float mSpeed;
    private float mCalories;
    private long mDuration;

    private long mInstanceTime = 0L;
    /**
     * Row id returned by the insert in startWalking; it is static so getCurrentId can expose it
     * without an instance, and it keeps the last session's id after stopWalking.
     */
    private static long mCurrentDataRowId;
    /**
     * Set to the current time by setNotiTime in startWalking and reset to 0 by stopWalking, so 0
     * means no session has started since the last stop.
     */
    private static long mLastNotiTime = 0;
    private Cursor mCurrentCursor;
    /**
     * True from the end of onCreate until onDestroy; read through isRun.
     */
    private static boolean mRunService = false;
    private PowerManager.WakeLock wakeLock;
    
    private Utils mUtils;
    
    private int mVeryFast = 0;
    private int mFast = 0;
    private int mModerate = 0;
    private int mSlow = 0;
    private int mVerySlow = 0;
    
    private AlarmManager mAlarm;
    /**
     * End-of-day instant for the day the service last saw; a different value on a time broadcast
     * marks a new day.
     */
    private static long mLastEndTimeMillis;
    private static int CURRENT_APP = 0;
    
    /**
     * Gate checked by acquireWakeLock: set true in onCreate and on the active-time start
     * broadcast, and false on the active-time end broadcast, so screen-off and start requests
     * outside the active window take no lock.
     */
    private boolean mEnableWalkLock =  false;
    
	/**
	 * 24*60*60*1000 = 86,400,000 ms, which still fits in an int; used as the repeat interval and
	 * first-run offset of the daily alarms.
	 */
	final int nOneDayTime = (24 * 60 * 60 * 1000); 
	final int nEightHourTime = (60 * 60 * 8 * 1000);
    
    /**
     * Seconds reported by DurationClock since the current startWalking; written to the session row
     * and passed with each database update.
     */
    private long mDurationSec=0;
    private DurationClock mDurationClock;
    
    private static int mWalkstate = 0;
    
    private int mWalkSteps;
    private int mRunSteps;
    
    /**
     * Today's step total from the previous and the current observer pass; the callbacks and
     * walk-state messages run only when the two differ, so provider changes that leave the total
     * unchanged are ignored.
     */
    private int mBackupStep = 0;
    private int mCompareStep = 0;
    
    /**
     * Contract for bound clients; dbChanged and updateDurationTime are posted through mHandler,
     * while dataChanged is called directly from the step listener.
     */
    public static interface ICallback {
        public void dataChanged(int steps, float calories, float distance, long instanceTime);
        public void dbChanged();
        public void updateDurationTime(long second);
        public void changeWalkstate(boolean walkstate);
    }
    
    /**
     * Created lazily by getGameHelper; its listener submits the score once sign-in succeeds.
     */
    private GameHelper mHelper;
    /**
     * Client count handed to the GameHelper constructor.
     */
    protected int mRequestedClients = 1;

    private GameHelper.GameHelperListener listener = new GameHelper.GameHelperListener() {
        @Override
        public void onSignInFailed() {
        }

        @Override
        public void onSignInSucceeded() {
            updateScore();
        }
    };

    private final IBinder mBinder = new StepBinder();
    /**
     * Registered clients; onDestroy sets this to null, so each loop over it and unregisterCallback
     * check for null first.
     */
    private ArrayList<ICallback> mCallback = new ArrayList<ICallback>();
    /**
     * Class for clients to access.
     */
    public class StepBinder extends Binder {
        public StepService getService() {
            return StepService.this;
        }
    }

    /**
     * Receives TotalNotifier's results, persists them and forwards them to clients.
     */
    private TotalNotifier.Listener mStepListener = new TotalNotifier.Listener() {
        @Override
        public void passValue() {
            // Sends the current fields, including the latest instance time, to every registered
            // client.
            if(mCallback != null) {
                for(int i = 0 ; i < mCallback.size();i++) {
                    mCallback.get(i).dataChanged(mSteps,	mCalories,	mDistance, mInstanceTime);
                }
            }
        }

		@Override
		public void pcuawake(boolean bawake) {
			// Turns the notifier's awake signal into the same activetimestart and activetimeend
			// broadcasts that the daily alarms send, which alramreceiver handles. A start is sent
			// only when no wake lock object exists, and an end only when one does.
			if(bawake)
			{
				if(wakeLock == null)
				{
				    Intent intentActivetime = new Intent("activetimestart");
				    PedoApplication.getPedoApplicationContext().sendBroadcast(intentActivetime);
				}
			}
			else
			{
				if(wakeLock != null)
				{
				    Intent intentActivetime = new Intent("activetimeend");
				    PedoApplication.getPedoApplicationContext().sendBroadcast(intentActivetime);
				}
			}
		}

		@Override
		public void dataChanged(int step, float calories, float distance,int walkstep, int runstep ,
				long totaltime, long instancetime) {
			TLog.d("dataChanged");
			
			// Fields are updated before the database write, so that the write and the later
			// callbacks use the same values.
			mSteps = step;
			mCalories = calories;
			mDistance = distance;
			
			mWalkSteps = walkstep;
			mRunSteps = runstep;
			
			// 현재 걸음수를 디비에 저장
            DBUtils.updatePedoDataByID(getApplicationContext(), mCurrentDataRowId, mSteps, 0, 0, mCalories, mDistance, mWalkSteps, mRunSteps, totaltime, mDurationSec);
            
            // 최다걸음 경신시 베스트 알림 설정
            long lbestDate = PreferencesManager.getBestStepDate();
            
            // On first use, with no best date stored, today is recorded as the best date, so the
            // best-record notification cannot fire on the first day.
            if(lbestDate == 0)
            {
                PreferencesManager.setBestStepDate(TimeUtils.getStartDateMillis(System.currentTimeMillis()));
                lbestDate = TimeUtils.getStartDateMillis(System.currentTimeMillis());
            }
            
            // Fires at most once per calendar day: after it fires, the stored date becomes today's
            // start, and the second condition then fails until the date changes.
            if(	DBUtils.checkBestData(getApplicationContext(),mCurrentDataRowId)==true 
            		&& lbestDate != TimeUtils.getStartDateMillis(System.currentTimeMillis()))
            {
                PreferencesManager.setBestStepDate(TimeUtils.getStartDateMillis(System.currentTimeMillis()));
            	showNotification(NOTI_DATA_TYPE_BEST);
            }
            
            // 목표 걸음 설정치 달성시 설정시
            int nGoalValue = PreferencesManager.getGoalStep();
            int nTodayStep = DBUtils.getTodayPedoSteps(PedoApplication.getPedoApplicationContext());
            
            // Uses equality, so the goal notification fires on the update where today's total
            // equals the goal (for example 10000 of 10000) and not on every later update.
            if(nGoalValue == nTodayStep)
            {
            	showNotification(NOTI_DATA_GOAL);
            }
			
            // Stored before passValue so that clients receive this update's instance time.
            mInstanceTime = instancetime;
			
			passValue();
		}
    };

    @Override
    public void onCreate() {
        super.onCreate();

        TLog.d("onCreate");
        // Allows acquireWakeLock to take a lock; startWalking below calls it.
        mEnableWalkLock = true;
        
        mNM = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        // One receiver handles screen off, minute ticks, clock and time-zone changes, and the
        // app's own settings, delete, event and start/stop actions.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction("ACTION_SETTING_ACTIVE_SETTING");
        filter.addAction("com.elravex.pedo.deleteTodayData");
        filter.addAction("walkandwater.ontime.event");
        filter.addAction("com.elravex.pedo.startpedometer");
        filter.addAction("com.elravex.pedo.stoppedometer");
        
        registerReceiver(mReceiver, filter);
        
        // Today's totals are loaded before startWalking so the widget refresh inside it shows the
        // stored counts and not zeros.
        getTodayPedoData();
        startWalking();
        
        mRunService = true;
        
        // A second receiver handles the inactivity alert and the active-hour start and end
        // broadcasts, including those sent by the alarms set just below.
        IntentFilter theFilter = new IntentFilter();
        theFilter.addAction("notusealert");
        theFilter.addAction("activetimestart");
        theFilter.addAction("activetimeend");
        
        registerReceiver(alramreceiver, theFilter);
        setAlarm();
        // Baseline for the day-change check in mReceiver's time branch.
        mLastEndTimeMillis = TimeUtils.getEndDateMillis(System.currentTimeMillis());
        
        CURRENT_APP = 0;
        /* connects to Games to perform online synchronization of statistics */
        if(mHelper == null) getGameHelper();
        if(mHelper != null) mHelper.setup(listener);
        
        
        TLog.d("onCreate()");
    }
    
    /**
     * Creates the helper on first call with the application context, so it can outlive a single
     * activity.
     */
    public GameHelper getGameHelper() {
        if (mHelper == null) {
            mHelper = new GameHelper(PedoApplication.getPedoApplicationContext(), mRequestedClients);
            mHelper.enableDebugLog(false);
        }
        return mHelper;
    }

    /**
     * Reads stepcount from the current-data cursor, or 0 when it has no rows, and closes the
     * cursor before any network work. When signed in it submits that value to the leaderboard;
     * otherwise it starts sign-in, and a successful sign-in calls this method again through the
     * listener.
     */
    private void updateScore() {
        int steps;
        Cursor c = null;

        try {
            c = DBUtils.getCurrentDataCursor(getApplicationContext());

            if (c.getCount() > 0) {
                steps = c.getInt(c.getColumnIndex("stepcount"));
            } else {
                steps = 0;
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }

        if (isSignedIn()) {
            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_ranking), steps);
            TLog.d("updateScore = " + steps);
        } else {
            beginUserInitiatedSignIn();
        }
    }
    
    /**
     * Returns the API client of the game helper.
     */
    public GoogleApiClient getApiClient() {
        return mHelper.getApiClient();
    }
    
    /**
     * Starts a user-initiated sign-in flow.
     */
    protected void beginUserInitiatedSignIn() {
        mHelper.beginUserInitiatedSignIn();
    }
    
    /**
     * Check if the user is signed in.
     */
    protected boolean isSignedIn() {
        return mHelper.isSignedIn();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        TLog.d("onStartCommand():"+intent);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        TLog.d("onDestroy()");
        // stopWalking runs first so totals are saved and the sensor listener removed before the
        // receivers are unregistered.
        stopWalking();

        unregisterReceiver(mReceiver);
        unregisterReceiver(alramreceiver);
        // Clearing and nulling the list makes later posted callback loops skip silently.
        if(mCallback != null) {
            mCallback.removeAll(mCallback);
            mCallback = null;
        }

        mRunService = false;
        TLog.d("onDestroy()");
        super.onDestroy();
    }

    /**
     * Runs once per session, guarded by mSensorManager. It wires the chain sensor → StepDetector →
     * TotalNotifier → mStepListener, and only when an accelerometer exists.
     */
    private void registerDetector() {
        if( mSensorManager == null)
        {
            mStepDetector = new StepDetector();
            mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (mSensor != null) {
                // only enable if the sensor is available
                mSensorManager.registerListener(mStepDetector, mSensor, SensorManager.SENSOR_DELAY_UI);
                mTotalNotifier = new TotalNotifier();
                // The notifier starts from zero counts for each session.
                mTotalNotifier.setData(0,0.0f,0.0f,0,0);
                mTotalNotifier.registerListener(mStepListener);
                mStepDetector.registerListener(mTotalNotifier);
            }
        }
    }

    /**
     * Removes the links in reverse order and clears the manager, so the next registerDetector
     * builds a fresh detector.
     */
    private void unregisterDetector() {
        if( mSensorManager != null)
        {
            mStepDetector.unregisterListener(mTotalNotifier);
            mTotalNotifier.unregisterListener(mStepListener);
            mSensorManager.unregisterListener(mStepDetector);
            mStepDetector = null;
            mSensorManager = null;
            mSensor = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Clients added here receive dataChanged, dbChanged and updateDurationTime until they
     * unregister or the service is destroyed.
     */
    public void registerCallback(ICallback cb) {
        TLog.d("mCallback size:"+mCallback.size());
        if(mCallback != null) mCallback.add(cb);
    }

    public void unregisterCallback(ICallback cb) {
        if(mCallback != null) mCallback.remove(cb);
    }

    /**
     * Does nothing when notifications are disabled in preferences. Every type is posted under the
     * id R.string.app_name after the previous one is cancelled, so only one of this service's
     * notifications is shown at a time.
     */
    private void showNotification(int nType) {
        
        if(PreferencesManager.getNotificationEnable()==false)
            return;
        
        stopNotification();
        
        mNM = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        
        NotificationCompat.Builder mNBuilder = new NotificationCompat.Builder(this);
        CharSequence title = null;
        CharSequence txtmsg = null;
        
        if(nType == NOTI_DATA_TYPE_BEST)
        {
            title = getString(R.string.notification_bestrecord_title);
            txtmsg = getString(R.string.notification_bestrecord);
        }
        else if(nType == NOTI_DATA_TYPE_NOTUSE)
        {
            title = getString(R.string.notification_notuse_title);
            txtmsg = getString(R.string.notification_notuse);
        }
     
        else if(nType == NOTI_DATA_GOAL)
        {
            title = getString(R.string.notification_goal_title);
            txtmsg = getString(R.string.notification_goal);
        }
        else
        {
            title = getText(R.string.app_name);
            txtmsg = getText(R.string.notification_subtitle);
        }
        
        Intent pedometerIntent = new Intent();
        pedometerIntent.setComponent(new ComponentName(this, LaunchActivity.class));
        pedometerIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Tapping the notification opens LaunchActivity with FLAG_ACTIVITY_CLEAR_TOP, and
        // auto-cancel removes the notification.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, pedometerIntent, PendingIntent.FLAG_IMMUTABLE);
        mNBuilder.setSmallIcon(R.mipmap.icon);

        mNBuilder.setContentTitle(title);

        mNBuilder.setContentText(txtmsg);
        mNBuilder.setAutoCancel(true);
        mNBuilder.setContentIntent(contentIntent);
        // Pass the Notification to the NotificationManager:
        mNM.notify(R.string.app_name, mNBuilder.build());

    }
    
    private void stopNotification() {
        if (mNM != null) {
            mNM.cancel(R.string.app_name);
        }
    }
    /**
     * Takes a lock only when counting is switched on and mEnableWalkLock allows it. Aggressive
     * wake uses a dim screen lock that also turns the screen on, keep-screen-on uses a dim lock,
     * and otherwise a CPU-only partial lock is used. Any lock already held is released first, so
     * only one is held.
     */
    private void acquireWakeLock() {
        if( PreferencesManager.getStartButton() && mEnableWalkLock == true )
        {
            PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
            int wakeFlags;
            if (PreferencesManager.wakeAggressively()) {
                wakeFlags = PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP;
            } else if (PreferencesManager.keepScreenOn()) {
                wakeFlags = PowerManager.SCREEN_DIM_WAKE_LOCK;
            } else {
                wakeFlags = PowerManager.PARTIAL_WAKE_LOCK;
            }
            TLog.d("setAlarm acquireWakeLock:");
            releaseWakeLock();
            wakeLock = pm.newWakeLock(wakeFlags, TAG);
            wakeLock.acquire();
        }
    }

    /**
     * Also sets the field to null, which pcuawake reads as no lock held.
     */
    private void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            TLog.d("setAlarm releaseWakeLock:");
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * Dispatches on the action string; each branch maps a system or app event to a pedometer
     * action.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            TLog.d("mReceiver" + intent.getAction());
            // When the screen goes off with aggressive wake enabled, the lock is re-taken so
            // counting continues.
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                if (PreferencesManager.getStartButton() && PreferencesManager.wakeAggressively()) {
                    acquireWakeLock();
                }
            } else if (intent.getAction().equals("ACTION_SETTING_ACTIVE_SETTING")) {
                setAlarm();
                restartPedometer();
            } else if (intent.getAction().equals(Intent.ACTION_TIME_TICK) || intent.getAction().equals(Intent.ACTION_TIME_CHANGED) || intent.getAction().equals(Intent.ACTION_TIMEZONE_CHANGED)) {
            	// TIME_TICK arrives once a minute, so this branch runs about every minute as well
            	// as on clock and zone changes.
            	DBNotifyManager.setOn(PedoApplication.getPedoApplicationContext());
                // submit the score shortly before the day ends
                if( System.currentTimeMillis()>=TimeUtils.getEndDateMillis(System.currentTimeMillis()) - 60000 )
                {
                	mHandler.sendEmptyMessageDelayed(START_SYNC, 59000);
                }
                
                // a new day has begun
                if(TimeUtils.getEndDateMillis(System.currentTimeMillis()) != mLastEndTimeMillis) 
                {
                    mLastEndTimeMillis = TimeUtils.getEndDateMillis(System.currentTimeMillis());
                    
                    if( DBUtils.checkNotUseNoti(PedoApplication.getPedoApplicationContext(), System.currentTimeMillis()) )
                    {
                        Intent i = new Intent("notusealert");
                        PedoApplication.getPedoApplicationContext().sendBroadcast(i);
                    }
                    
                    restartPedometer();
                }
            } else if (intent.getAction().equals("com.elravex.pedo.deleteTodayData")) {
                restartPedometer();
            } else if (intent.getAction().equals("walkandwater.ontime.event")) {
                DBNotifyManager.setOn(PedoApplication.getPedoApplicationContext());
                restartPedometer();
            } else if (intent.getAction().equals("com.elravex.pedo.startpedometer")) {
                startWalking();
            } else if (intent.getAction().equals("com.elravex.pedo.stoppedometer")) {
                stopWalking();
            }
        }
    };

    /**
     * Handles the inactivity alert and the active-hour window broadcasts, from the alarms as well
     * as from pcuawake.
     */
    private BroadcastReceiver alramreceiver  = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
        	// 7*24*60*60*1000 = 604,800,000 ms, which fits in an int; this is the inactivity
        	// threshold.
        	int nSevenDayTime = (7 * 24 * 60 * 60 * 1000); 
            long lastwalktime = DBUtils.getPrvDate(getApplicationContext(), System.currentTimeMillis());
        	
        	if (intent.getAction().equals("notusealert")) {
                // A value of 0 or less means no earlier walking date, so users with no history are
                // not alerted.
                if(lastwalktime > 0 && (System.currentTimeMillis() - lastwalktime)>= nSevenDayTime)
                {
                     showNotification(NOTI_DATA_TYPE_NOTUSE);
                }
            }else if (intent.getAction().equals("activetimestart")) {
            	TLog.d("setAlarm Receive ACTION_RECEIVE_ACTIVE_TIME_START:");
            	if( PreferencesManager.getStartButton() )
            	{
            		mEnableWalkLock = true;
	            	acquireWakeLock();
	            	startWalking();
            	}
            }else if (intent.getAction().equals("activetimeend")) {
            	TLog.d("setAlarm Receive ACTION_RECEIVE_ACTIVE_TIME_END:");
            	mEnableWalkLock = false;
            	 
            	if (wakeLock != null && wakeLock.isHeld() && 
            			PreferencesManager.getActivityHourSetting() ) {
            	    TLog.d("setAlarm releaseWakeLock:");
            		wakeLock.release();
            		wakeLock = null;
            		stopWalking();
            	}
            }
        }
    };
    
    /**
     * Fills the fields from today's current row, or zeros when there is none. The cursor is closed
     * in finally even if a column read throws.
     */
    public void getTodayPedoData() {
    	try {
    		mCurrentCursor = DBUtils.getCurrentDataCursor(getApplicationContext());
			
			if ( mCurrentCursor != null && mCurrentCursor.getCount() > 0) 
			{
				mSteps = mCurrentCursor.getInt(mCurrentCursor.getColumnIndex("stepcount"));
				mWalkSteps = mCurrentCursor.getInt(mCurrentCursor.getColumnIndex("walksteps"));
				mRunSteps = mCurrentCursor.getInt(mCurrentCursor.getColumnIndex("runsteps"));
				mCalories = mCurrentCursor.getFloat(mCurrentCursor.getColumnIndex("calorie"));
				mDistance = mCurrentCursor.getFloat(mCurrentCursor.getColumnIndex("distance"));
			} 
			else
			{
				mSteps = 0;
				mWalkSteps = 0;
				mRunSteps = 0;
				mCalories = 0;
				mDistance = 0;
			}
		} finally {
			if (mCurrentCursor != null) {
				mCurrentCursor.close();
			}
		}
    }
    
    /**
     * Pushes the current fields to clients without touching the database.
     */
    public void notifyData() {
    	// 현재 단계 표시
        if(mCallback != null) {
            for(int i = 0 ; i < mCallback.size();i++) {
                mCallback.get(i).dataChanged(mSteps,	mCalories,	mDistance, mInstanceTime);
            }
        }
    }

    /**
     * Does nothing unless the start button preference is on. The order is sensor chain, database
     * observer, wake lock, session start time, new row, widget refresh, then a fresh duration
     * clock.
     */
    public void startWalking() {
    	
        TLog.d("startWalking");
        
        // 걸음수측정 버튼 활성화상태 전제.
        if(PreferencesManager.getStartButton())
        {
	        registerDetector();
	        registerObserver();
	        acquireWakeLock();
	        setNotiTime();
	        
	        // Each start inserts a new zero row, and the listeners write to it; for example, a
	        // restart yields a second row for the same day, and stopWalking later deletes today's
	        // zero-step rows.
	        mCurrentDataRowId = DBUtils.insertitemPedoData(getApplicationContext(),0,0.0f, 0.0f,0,0,0L);
	        TLog.d("mCurrentDataRowId:" + mCurrentDataRowId);
	        
	        updateWidget(mSteps,	mCalories,	mDistance);
	        if (mDurationClock == null)
	        {
	            mDurationClock = new DurationClock();
	        }
	        
	        mDurationClock.registerListener(mListenerDurationClock);
	        mDurationClock.start();
	        // The second counter is cleared here, and each clock update overwrites it.
	        mDurationSec = 0;
        }
    }

    /**
     * Detaches the sensor and observer, saves the totals to preferences, reloads them from the
     * database, clears the session time, drops the lock and discards the clock.
     */
    public void stopWalking() {
        TLog.d("stopWalking");
        unregisterDetector();
        unregisterObserver();
        
        PreferencesManager.setSteps(mSteps);
        PreferencesManager.setPace(mPace);
        PreferencesManager.setDistance(mDistance);
        PreferencesManager.setSpeed(mSpeed);
        PreferencesManager.setCalories(mCalories);
        // Replaces the fields with the database totals and refreshes the widget, so the saved
        // preferences hold the values from before this reload.
        updatePedoDataBySelectedDate();
        mLastNotiTime = 0;
        
        releaseWakeLock();
        
        if (mDurationClock != null) {
            mDurationClock.stop();
            mDurationClock.unregisterListener();
            mDurationClock = null;
        }
        // 0값 존재시 삭제
        DBUtils.deleteZeroStepDataOnToday(PedoApplication.getPedoApplicationContext());
    }

    public static boolean isRun() {
        return mRunService;
    }
    
    public static long getNotiTime() {
        return mLastNotiTime;
    }
    
    public static void setNotiTime() {
        mLastNotiTime = System.currentTimeMillis();
    }

    /**
     * Static so that callers without a service instance can refresh the widget.
     */
    public static void updateWidget(int stepvalue, float calorie, float distance)
    {
        updatePedoWidget(stepvalue,	calorie,	distance);
    }

    /**
     * Builds one RemoteViews with date, steps, calories, distance, progress and unit, then applies
     * it to every placed instance of PedometerFullWidget.
     */
    public static void updatePedoWidget(int stepvalue, float calorie, float distance) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(PedoApplication.getPedoApplicationContext());
        ComponentName provider = new ComponentName(PedoApplication.getPedoApplicationContext(), PedometerFullWidget.class);
        
        int[] ids = appWidgetManager.getAppWidgetIds(provider);
        String date = DateFormat.format("yyyy/MM/dd", System.currentTimeMillis()).toString();
        // Integer percentage of the goal, for example 4500 steps with a goal of 10000 gives
        // (4500*100)/10000 = 45.
        int progress = (stepvalue * 100) / PreferencesManager.getGoalStep();
        
        RemoteViews views = new RemoteViews(PedoApplication.getPedoApplicationContext().getPackageName(), R.layout.pedo_widget);
        views.setTextViewText(R.id.title_date,	date);
        
        // Large counts are shortened to thousands, for example 123456 becomes "123K".
        if(stepvalue >= 100000)
        {
            int tempstep = stepvalue/1000;
            views.setTextViewText(R.id.step_value,  String.valueOf(tempstep)+"K"); 
        }   
        else 
            views.setTextViewText(R.id.step_value,  String.valueOf(stepvalue));
        
        // Calories of 1000 or more are shown as a whole number, and smaller values with one
        // decimal.
        if( calorie >= 1000)
        {
            views.setTextViewText(R.id.cal_value,  String.valueOf( (int)calorie)); 
        }
        else
            views.setTextViewText(R.id.cal_value,  String.format("%.1f", calorie+0.000001f)); 
        
        if (!PreferencesManager.isMetric()) {
            // The stored distance is in km and is converted to miles for the imperial setting.
            distance = UnitUtils.changeHeightUnitValue(distance, UnitUtils.KmtoMile);
        }
        
        // Two decimals from 10 upward and three below, for example 12.3456 gives "12.35" and 3.2
        // gives "3.200".
        if( distance >= 10 )
            views.setTextViewText(R.id.distance_value,  String.format("%.2f", distance+0.000001f)); 
        else
            views.setTextViewText(R.id.distance_value,  String.format("%.3f", distance+0.000001f)); 
        
        views.setTextViewText(R.id.tv_progress,	String.valueOf(progress)+"%");
        
        // Step text is black while counting is off and light green while it is on.
        if(PreferencesManager.getStartButton()==false)
            views.setTextColor(R.id.step_value,   0xff000000); 
        else
            views.setTextColor(R.id.step_value,   0xffddffaa); 
            
        if (PreferencesManager.isMetric()) {
            views.setTextViewText(R.id.distance_unit,   PedoApplication.getPedoApplicationContext().getString(R.string.km)); 
        } else {
            views.setTextViewText(R.id.distance_unit,   PedoApplication.getPedoApplicationContext().getString(R.string.mi)); 
        }
            
        // Request code 1014 keeps this tap intent apart from the app's other activity
        // PendingIntents.
        PendingIntent pendingIntent = PendingIntent.getActivity(PedoApplication.getPedoApplicationContext(), 1014, Utils.LaunchPedometer(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.pedo_layout, pendingIntent);
        
        for (int i = 0; i < ids.length; i++) {
            int appWidgetId = ids[i];
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
    
    /**
     * Cancels the previous pair and then schedules two repeating RTC_WAKEUP alarms with a one-day
     * period, which broadcast activetimestart and activetimeend to alramreceiver.
     */
    public void setAlarm() {

    	// 데일리 알람 설정
    	cancelMidNightAlarm();
    	 AlarmManager am = (AlarmManager)getApplicationContext().getSystemService(Context.ALARM_SERVICE);

    	 Intent intent_active_start = new Intent();
    	 intent_active_start.setAction("activetimestart");

    	 PendingIntent pender_active_start = PendingIntent.getBroadcast(getApplicationContext(), 0, intent_active_start, PendingIntent.FLAG_IMMUTABLE);
    	 // The first firing is one day after the stored start time; for example, a stored 08:00
    	 // today first fires at 08:00 tomorrow and then daily.
    	 long lStartTime = PreferencesManager.getActivityHourStartTime() + nOneDayTime;


    	 SimpleDateFormat fomatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");	
    	 TLog.d("setAlarm Time Start:" + fomatter.format(lStartTime));

    	 am.setRepeating(AlarmManager.RTC_WAKEUP, lStartTime, nOneDayTime, pender_active_start);	

    	 SimpleDateFormat fomatter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");	
    	 TLog.d("setAlarm Time lStartValue:" + fomatter1.format(lStartTime));

    	 Intent intent_active_end = new Intent();
    	 intent_active_end.setAction("activetimeend");


    	 PendingIntent pender_active_end = PendingIntent.getBroadcast(getApplicationContext(), 0, intent_active_end, PendingIntent.FLAG_IMMUTABLE);
    	 long lEndTime = PreferencesManager.getActivityHourEndTimr() + nOneDayTime;

    	 SimpleDateFormat endfomatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");	
    	 TLog.d("setAlarm Time End:" + endfomatter.format(lEndTime));

    	 am.setRepeating(AlarmManager.RTC_WAKEUP, lEndTime, nOneDayTime, pender_active_end);		

    	 SimpleDateFormat endfomatter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");	
    	 TLog.d("setAlarm Time lEndValue:" + endfomatter1.format(lEndTime));
    }

    /**
     * Builds PendingIntents with the same action and request code 0 as setAlarm, so cancel matches
     * and removes the scheduled alarms.
     */
    public void cancelMidNightAlarm(){
    	 AlarmManager am = (AlarmManager)getApplicationContext().getSystemService(Context.ALARM_SERVICE);
    	 Intent i = new Intent();

    	 i.setAction("activetimestart");
    	 PendingIntent StartIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, i, PendingIntent.FLAG_IMMUTABLE);
    	 am.cancel(StartIntent);
    	 
    	 Intent i1 = new Intent();
    	 i1.setAction("activetimeend");
    	 PendingIntent endIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, i1, PendingIntent.FLAG_IMMUTABLE);
    	 am.cancel(endIntent);
    	 
    }
    
    /**
     * Lets other components read the active session's row id.
     */
    public static long getCurrentId() {
        return mCurrentDataRowId;
    }
    
    /**
     * Registers with descendants included, so changes to any URI under the pedometer content URI
     * trigger mWalkObserver.
     */
    public void registerObserver() {
        PedoApplication.getPedoApplicationContext().getContentResolver().registerContentObserver(PedoProvider.PEDO_CONTENT_URI, true, mWalkObserver);
    }
    
    public void unregisterObserver() {
        PedoApplication.getPedoApplicationContext().getContentResolver().unregisterContentObserver(mWalkObserver);
    }
    
    /**
     * The Handler is created when the service is constructed, so onChange runs on that thread. The
     * database query is moved to a background thread, and client callbacks are posted back through
     * mHandler.
     */
    private ContentObserver mWalkObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            
            new Thread(new Runnable() {
                public void run() {
                    mCompareStep = DBUtils.getTodayPedoSteps(PedoApplication.getPedoApplicationContext());
                    
                    if( mBackupStep != mCompareStep )
                    {
                        mHandler.post(new Runnable() {
                            public void run() {
                                if(mCallback != null) {
                                    for(int i = 0 ; i < mCallback.size();i++) {
                                         mCallback.get(i).dbChanged();
                                    }
                                }
                            }
                        });
                        
                        // Reloads the fields and widget from the database on this background
                        // thread.
                        updatePedoDataBySelectedDate();
                        
                        // RELEASE_WAKE is pushed back five minutes on each step change; its
                        // handler case does nothing.
                        mHandler.removeMessages(RELEASE_WAKE);
                        mHandler.sendEmptyMessageDelayed(RELEASE_WAKE, 5*60*1000);
                        // The clock resumes now and pauses 1.5 s later. Because each change pushes
                        // the pause back, the clock runs while steps keep arriving and stops 1.5 s
                        // after the last one.
                        mHandler.sendEmptyMessage(STATE_WALK);
                        
                        mHandler.removeMessages(STATE_PAUSE);
                        mHandler.sendEmptyMessageDelayed(STATE_PAUSE, 1500);
                        
                        mBackupStep = mCompareStep;
                    }
                }
            }).start();
        }
    };
    
    /**
     * Receives elapsed seconds and writes them to the session row, skipping zero.
     */
    private DurationClock.DurationClockListener mListenerDurationClock = new DurationClock.DurationClockListener() {
        @Override
        public void onUpdate(long second) {
            mDurationSec = second;
            
            if( mDurationSec != 0 )
            {
                DBUtils.updateDurationByID(PedoApplication.getPedoApplicationContext(), mCurrentDataRowId,mDurationSec);
            }
            
            // Client updates are posted to mHandler because this listener may not be called on the
            // service's main thread.
            mHandler.post(new Runnable() {
                public void run() {
                    if (mCallback != null) {
                        for (int i = 0; i < mCallback.size(); i++) {
                            mCallback.get(i).updateDurationTime(second);
                        }
                    }
                }
            });
        }
    };
    
    /**
     * Runs on the thread that created the service and serialises the score sync and the clock
     * resume and pause requests.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START_SYNC:
                    updateScore();
                    break;
                case RELEASE_WAKE:
                    break;
                case STATE_WALK:
                    if( mDurationClock != null )
                    {
                        TLog.d("STATE_WALK");
                        mDurationClock.resume();
                    }
                    break;
                case STATE_PAUSE:
                    if( mDurationClock != null )
                    {
                        TLog.d("STATE_PAUSE");
                        mDurationClock.pause();
                    }
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    };
    
    /**
     * Despite its name, it always reads today's data. A missing row resets the fields to zero, and
     * the widget is then refreshed.
     */
    private void updatePedoDataBySelectedDate() {
        PedometerData pedoData = DBUtils.getTodayPedoData(PedoApplication.getPedoApplicationContext());

        if (pedoData == null) {
            mSteps = 0;
            mCalories = 0;
            mDistance = 0;
            mDuration = 0;
        } else {
            mSteps = pedoData.getStepCount();
            mCalories = pedoData.getCalorie();
            mDistance = pedoData.getDistance();
            mDuration = pedoData.getDurationTime();
        }
        
        updateWidget(mSteps,	mCalories,	mDistance);
    }
    
    /**
     * With counting on, it stops (saving and removing zero rows), reloads today's totals, waits
     * 200 ms, and starts a new row. With counting off, it only reloads and republishes the totals.
     */
    private void restartPedometer() {
        if (PreferencesManager.getStartButton()) {
            stopWalking();
            resetValues();
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
            }
            startWalking();
        } else {
            resetValues();
        }
    }
    
    /**
     * Reloads today's totals from the database, then updates clients and the widget with them.
     */
    public void resetValues() {
        getTodayPedoData();
        notifyData();
        updateWidget(mSteps,	mCalories,	mDistance);
    }
    
}
