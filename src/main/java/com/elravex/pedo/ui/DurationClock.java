/*
 * Measures walking time in whole seconds through start, pause, resume and stop, driven by a
 * java.util.Timer that fires once a second on its own background thread. When the clock pauses,
 * the finished walk segment is added into durationTimeOffset. The running segment is measured from
 * resumeTime, or from startTime while resumeTime is still 0. Each tick recomputes the total and
 * passes the seconds to the registered listener, so listener code runs on the timer thread. Calls
 * take effect only in order: start from NULL, pause from WALK, resume from PAUSE, stop from any
 * other state.
 */
package com.elravex.pedo.ui;

import com.elravex.pedo.utils.TLog;

import java.util.Timer;
import java.util.TimerTask;

public class DurationClock {
	public static interface DurationClockListener {

		public void onUpdate(long sec);
	}

	private static long SEC = 1000;
	private static long MIN = 60 * SEC;
	private static long HOUR = 60 * MIN;

	private static long MAX_MILLIS = 100l * HOUR * MIN * SEC;

	
	enum STATE {NULL, WALK, PAUSE}

	STATE state = STATE.NULL;
	
	DurationClockListener mListener;

	long durationTime;
	/**
	 * Milliseconds banked from finished walk segments; only start resets it to 0.
	 */
	long durationTimeOffset;
	
	long currentTime;
	long startTime;
	/**
	 * Start of the current segment after a resume; 0 means no resume since start, so the segment
	 * is measured from startTime.
	 */
	long resumeTime;

	long hour;
	long minute;
	long second;
	
	public long getStartTimeMillis(){
		return this.startTime;
	}
	
	public long getDurationTime() {
		
		long duration = 0;
		
		// PAUSE reports only the time banked by earlier walk segments. WALK adds the current
		// segment, measured up to the last tick, or up to now if no tick has run yet in this
		// segment. NULL reports 0.
		if (state == STATE.PAUSE){
			duration = durationTimeOffset;
		} else if (state == STATE.WALK){
			// Example: start at 0, ticks at 1000 and 2000, pause at 2500 banks 2000. Resume at
			// 5000 and ask at 5600 before any tick: currentTime 2000 is older than resumeTime, so
			// the clock is read and the result is (5600 - 5000 + 2000) / 1000 = 2.
			if (currentTime < resumeTime || currentTime < startTime){
				currentTime = System.currentTimeMillis();
			}
			if (resumeTime != 0){
				duration = currentTime - resumeTime + durationTimeOffset;
			} else {
				duration = currentTime - startTime;;
			}
		}
		
		return duration/SEC;
	}
	

	public void setCurentTimeMillis() {

		currentTime = System.currentTimeMillis();
		if (resumeTime != 0){
			durationTime = currentTime - resumeTime + durationTimeOffset;
		} else {
			durationTime = currentTime - startTime;
		}
		
		// A wall clock set backwards would make the difference negative.
		if (durationTime < 0){
			durationTime = 0;
		}
		
		while (durationTime >= MAX_MILLIS) {
			durationTime -= MAX_MILLIS;
		}

		second = durationTime / SEC;
		// second keeps the whole seconds and durationTime only the leftover milliseconds, e.g.
		// 3250 ms gives 3 and 250.
		durationTime %= SEC;
	}

	public void start() {
		
		if (state == STATE.NULL){

			startTime = System.currentTimeMillis();
			
			durationTimeOffset = 0;
			resumeTime = 0;
			
			if (mDurationClocktimer == null) {
				mDurationClocktimer = new Timer();
			}
	
			mTimerTask = new DurationClockTimerTask();
			mDurationClocktimer.schedule(mTimerTask, 1000, 1000);
			
			state = STATE.WALK;
		}
	}
	
	public void pause() {

		if (state == STATE.WALK){
			
			if (mDurationClocktimer != null) {
				
				mDurationClocktimer.cancel();
				// A cancelled Timer cannot take new tasks, so the reference is cleared and resume
				// builds a fresh one.
				mDurationClocktimer = null;
				mTimerTask = null;
				
			}
			
			if (currentTime < resumeTime || currentTime < startTime){
				currentTime = System.currentTimeMillis();
			}
	
			if (resumeTime != 0){
				durationTimeOffset += currentTime - resumeTime;
			} else {
				durationTimeOffset += currentTime - startTime;
			}
						
			state = STATE.PAUSE;
		}
	}
	
	public void resume() {

		if (state == STATE.PAUSE){
			
			if (mDurationClocktimer == null) {
				mDurationClocktimer = new Timer();
			}
			
			mTimerTask = new DurationClockTimerTask();
			mDurationClocktimer.schedule(mTimerTask, 1000, 1000);
			
			resumeTime = System.currentTimeMillis();
			
			state = STATE.WALK;
		}
	}
	
	public void stop() {

		if (state != STATE.NULL){

			if (mDurationClocktimer != null) {
				
				mDurationClocktimer.cancel();
				mDurationClocktimer = null;
				mTimerTask = null;
				
			}
			
			second = minute = hour = 0;
			
			if (mListener != null) {
	
				// Sends 0 so a listener can clear its display when the clock stops.
				mListener.onUpdate(second);
				
			}
			
			state = STATE.NULL;
		}

	}

	public void registerListener(DurationClockListener l){
		
		mListener = l;
		
	}

	public void unregisterListener() {

		mListener = null;
		
	}
	
	public String getHourText(){
		return String.format("%02d", hour);
	}

	public String getMinuteText(){
		return String.format("%02d", minute);
	}
	
	public String getSecondText(){
		return String.format("%02d", second);
	}

	private Timer mDurationClocktimer;

	private DurationClockTimerTask mTimerTask;
	
	private class DurationClockTimerTask extends TimerTask {

		@Override
		public void run() {

			setCurentTimeMillis();

			if (mListener != null) {

				mListener.onUpdate(second);
				TLog.d("second:"+second);
			}

		}
	};

}
