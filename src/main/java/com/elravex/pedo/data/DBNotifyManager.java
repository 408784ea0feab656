package com.elravex.pedo.data;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.elravex.pedo.utils.TimeUtils;

/**
 * Schedules the "walkandwater.ontime.event" broadcast for the next hour boundary through
 * AlarmManager.
 */
public class DBNotifyManager {
	private static final int ONE_SECOND = 1000;
	/**
	 * These constants hold milliseconds despite their names, so one hour is 3,600,000.
	 */
	private static final int HOUR_SECOND = ONE_SECOND*3600;
	private static final long DAY_SECOND = HOUR_SECOND*24L;
	
	private DBNotifyManager() {
		
	}

	public static void setOn(Context context) {
		// Clears any alarm already set for the same intent before scheduling the new one.
		cancel(context);
		
		long nextTime = getNextOnTime(context);
		getAM(context).set(AlarmManager.RTC_WAKEUP, nextTime, getPendingIntent(context));
		
	}
	
	public static void cancel(Context context) {
		getAM(context).cancel(getPendingIntent(context));
	}
	
	private static AlarmManager getAM(Context context) {
		return (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
	}
	
	/**
	 * Every call builds the same action with request code 0, so cancel matches the PendingIntent
	 * that set registered.
	 */
	private static PendingIntent getPendingIntent(Context context) {
		Intent i = new Intent();
		i.setAction("walkandwater.ontime.event");
		return PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_IMMUTABLE);
	}
	
	// Returns the start of the next full hour of today.
	private static long getNextOnTime(Context context) {
		long nowTime = System.currentTimeMillis();
		long startTime = TimeUtils.getStartDateMillis(nowTime);
		
		// Slot i covers [start+(i-1)h, start+ih), so now 14h20m after start returns start+15h. If
		// now is outside the first 25 slots, the method throws.
		for (int i=1; i<26; i++) {
			long prevTime = startTime+(i-1)*HOUR_SECOND;
			long nextTime = startTime+i*HOUR_SECOND;
			if (nowTime>=prevTime && nowTime<nextTime) {
				return nextTime;
			}
		}
		throw new IllegalStateException("invalid data");
	}
}
