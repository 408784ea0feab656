/*
 * Turns epoch milliseconds into the bounds of an hour, day, week, month or year in the default
 * time zone, reads single calendar fields, and formats dates and durations as text. Most methods
 * share one GregorianCalendar whose week starts on Sunday. Each of these reloads it and holds its
 * lock for the whole set-and-read, because callers on other threads would otherwise overwrite each
 * other's fields. Start bounds set the time to 00:00:00.000, end bounds to 23:59:59.999.
 */
package com.elravex.pedo.utils;

import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

	/**
	 * Mutable shared state; any new method that touches it must synchronize on it too.
	 */
	private final static Calendar mCal = getInstance();

	public static long getStartHourMillis(long millis) {
		
		synchronized(mCal){
			
			mCal.setTimeInMillis(millis);
			mCal.set(Calendar.MINUTE, 0);
			mCal.set(Calendar.SECOND, 0);
			mCal.set(Calendar.MILLISECOND, 0);
			
			return mCal.getTimeInMillis();
		}
	}

	/**
	 * Keeps the hour and moves to its last millisecond, e.g. 14:20:05.300 becomes 14:59:59.999.
	 */
	public static long getEndHourMillis(long millis) {
		
		synchronized(mCal){
			mCal.setTimeInMillis(millis);

			mCal.set(Calendar.MINUTE, 59);
			mCal.set(Calendar.SECOND, 59);
			mCal.set(Calendar.MILLISECOND, 999);
			
			return mCal.getTimeInMillis();
		}
	}

	public static long getStartDateMillis(long millis) {
		synchronized(mCal){
			mCal.setTimeInMillis(millis);
			mCal.set(Calendar.HOUR_OF_DAY, 0);
			mCal.set(Calendar.MINUTE, 0);
			mCal.set(Calendar.SECOND, 0);
			mCal.set(Calendar.MILLISECOND, 0);
			return mCal.getTimeInMillis();
		}
	}

	public static long getEndDateMillis(long millis) {
		synchronized(mCal){
			mCal.setTimeInMillis(millis);
			mCal.set(Calendar.HOUR_OF_DAY, 23);
			mCal.set(Calendar.MINUTE, 59);
			mCal.set(Calendar.SECOND, 59);
			mCal.set(Calendar.MILLISECOND, 999);
			return mCal.getTimeInMillis();
		}
	}

	public static long getStartMonthMillis(long millis) {
		synchronized(mCal){
			mCal.setTimeInMillis(millis);
			mCal.set(Calendar.HOUR_OF_DAY, 0);
			mCal.set(Calendar.MINUTE, 0);
			mCal.set(Calendar.SECOND, 0);
			mCal.set(Calendar.MILLISECOND, 0);
			mCal.set(Calendar.DAY_OF_MONTH, 1);
			return mCal.getTimeInMillis();
		}

	}

	public static long getEndMonthMillis(long millis) {
		synchronized(mCal){
			mCal.setTimeInMillis(millis);
			mCal.set(Calendar.HOUR_OF_DAY, 23);
			mCal.set(Calendar.MINUTE, 59);
			mCal.set(Calendar.SECOND, 59);
			mCal.set(Calendar.MILLISECOND, 999);
	
			// roll changes the month without carrying into the year: from March 15 this gives
			// April 15, then April 1, and rolling the day of year back gives March 31. In December
			// the roll gives January 1 of the same year, and rolling back wraps to December 31.
			mCal.roll(Calendar.MONTH, 1);
			mCal.set(Calendar.DAY_OF_MONTH, 1);
			mCal.roll(Calendar.DAY_OF_YEAR, -1);
			return mCal.getTimeInMillis();
		}

	}

	public static long getStartYearMillis(long millis) {
		synchronized(mCal){
			mCal.setTimeInMillis(millis);
			mCal.set(Calendar.HOUR_OF_DAY, 0);
			mCal.set(Calendar.MINUTE, 0);
			mCal.set(Calendar.SECOND, 0);
			mCal.set(Calendar.MILLISECOND, 0);
			mCal.set(Calendar.DAY_OF_YEAR, 1);
			return mCal.getTimeInMillis();
		}

	}

	public static long getEndYearMillis(long millis) {
		synchronized(mCal){
			mCal.setTimeInMillis(millis);
			mCal.set(Calendar.HOUR_OF_DAY, 23);
			mCal.set(Calendar.MINUTE, 59);
			mCal.set(Calendar.SECOND, 59);
			mCal.set(Calendar.MILLISECOND, 999);
			// Rolling the year forward, moving to its first day and stepping back one day with add
			// lands on December 31 of the input's year.
			mCal.roll(Calendar.YEAR, 1);
			mCal.set(Calendar.DAY_OF_YEAR, 1);
			mCal.add(Calendar.DAY_OF_YEAR, -1);
			return mCal.getTimeInMillis();
		}

	}
	
	/**
	 * With Sunday first, setting DAY_OF_WEEK in the week methods resolves within a
	 * Sunday-to-Saturday week.
	 */
	public static GregorianCalendar getInstance(){
		final GregorianCalendar gregorianCalendar = new GregorianCalendar();
		gregorianCalendar.setFirstDayOfWeek(Calendar.SUNDAY);
		gregorianCalendar.setTimeZone(TimeZone.getDefault());
		return gregorianCalendar;
	}
	
	public static long getSomeHourMillis(long millis, int hour) {

		synchronized(mCal){
			mCal.setTimeInMillis(millis);
			// hour is read as 0 to 23; the calendar is lenient by default, so a value such as 25
			// moves into the next day.
			mCal.set(Calendar.HOUR_OF_DAY, hour);
			mCal.set(Calendar.MINUTE, 0);
			mCal.set(Calendar.SECOND, 0);
			mCal.set(Calendar.MILLISECOND, 0);
			return mCal.getTimeInMillis();
		}

	}
	/**
	 * 시간을 HH, MM 파라미터를 통해 밀리세컨돌 반환한다. 
	 * @param millis
	 * @param hour
	 * @param min
	 * @return
	 */
	public static long getActiveTimeMillis(long millis, int hour, int min) {
		// MILLISECOND is not set here, so the result keeps the input's millisecond part.
		synchronized(mCal){
			mCal.setTimeInMillis(millis);
			mCal.set(Calendar.HOUR_OF_DAY, hour);
			mCal.set(Calendar.MINUTE, min);
			mCal.set(Calendar.SECOND, 0);
			return mCal.getTimeInMillis();
		}
	}
	
	public static long getDateToTimeMillis(int year, int month, int day) {
		synchronized(mCal){
			// month is zero-based as in Calendar.MONTH, so January is 0; the result is the last
			// millisecond of that day.
			mCal.set(Calendar.YEAR, year);
			mCal.set(Calendar.MONTH, month);
			mCal.set(Calendar.DAY_OF_MONTH, day);
			mCal.set(Calendar.HOUR_OF_DAY, 23);
			mCal.set(Calendar.MINUTE, 59);
			mCal.set(Calendar.SECOND, 59);
			mCal.set(Calendar.MILLISECOND, 999);
			return mCal.getTimeInMillis();
		}

	}
	
		
	public static int getDayofWeek(long millis) {

		synchronized(mCal){
			int dayofweek = -1;
			mCal.setTimeInMillis(millis);
			dayofweek = mCal.get(Calendar.DAY_OF_WEEK);
			return dayofweek;
		}

	}
	
	public static int getHour(long millis) {
		synchronized(mCal){
			int hour = -1;
			mCal.setTimeInMillis(millis);
			hour = mCal.get(Calendar.HOUR_OF_DAY);
			return hour;
		}

	}
	public static int getMinute(long millis) {
		synchronized(mCal){
			int min = -1;
			mCal.setTimeInMillis(millis);
			min = mCal.get(Calendar.MINUTE);
			return min;
		}
	}
	
	public static String getDurationStr(long millis) {
		long h, m, s;
		// The argument is treated as seconds, e.g. 3725 gives 1, 2 and 5, returned as "01:02:05";
		// hours do not wrap at 24.
		h = millis / 3600;
		m = (millis / 60) % 60;
		s = millis % 60;

		String hStr = getTimeStr(h);
		String mStr = getTimeStr(m);
		String sStr = getTimeStr(s);

		return hStr + ":" + mStr + ":" + sStr;
	}
	
	public static String getTimeStr(long num) {
		// Pads 0 to 9 to two digits; 10 and up and negative numbers are returned as they are, e.g.
		// -5 gives "-5".
		if (num == 0) {
			return "00";
		} else if (num > 0 && num < 10) {
			return "0" + num;
		} else {
			return String.valueOf(num);
		}
	}
	
	
	/**
	 * 현재 주의 1일의 시간
	 * @param millis
	 * @return
	 */
	public static long getStartWeekMillis(long millis) {
		// DAY_OF_WEEK 1 is Sunday, so this returns 00:00:00.000 of the Sunday that opens the week
		// containing millis.
		synchronized(mCal){
			mCal.setTimeInMillis(millis);
			mCal.set(Calendar.HOUR_OF_DAY, 0);
			mCal.set(Calendar.MINUTE, 0);
			mCal.set(Calendar.SECOND, 0);
			mCal.set(Calendar.MILLISECOND, 0);
			mCal.set(Calendar.DAY_OF_WEEK, 1);
			return mCal.getTimeInMillis();
	
		}
	}

	public static long getEndWeekMillis(long millis) {
		synchronized(mCal){
			mCal.setTimeInMillis(millis);
			mCal.set(Calendar.HOUR_OF_DAY, 23);
			mCal.set(Calendar.MINUTE, 59);
			mCal.set(Calendar.SECOND, 59);
			mCal.set(Calendar.MILLISECOND, 999);
			// 7 is Saturday, the last day of the Sunday-first week.
			mCal.set(Calendar.DAY_OF_WEEK, 7);
			return mCal.getTimeInMillis();		
		}
	}
	
	/**
	 * day에 해당하는 일~토까지 요일 문자 반환
	 * @param day
	 * @return
	 */
	public static String getWeelStr(int day) {
		
		// Any week serves, since only the weekday name from pattern "E" is printed, abbreviated in
		// the default locale; day runs from 1 (Sunday) to 7 (Saturday).
		synchronized(mCal){
			mCal.setTimeInMillis(System.currentTimeMillis());
			mCal.set(Calendar.HOUR_OF_DAY, 0);
			mCal.set(Calendar.MINUTE, 0);
			mCal.set(Calendar.SECOND, 0);
			mCal.set(Calendar.MILLISECOND, 0);
			mCal.set(Calendar.DAY_OF_WEEK, day);
						
			Date theday = new Date();
			theday.setTime(mCal.getTimeInMillis());
			SimpleDateFormat formatTime = new SimpleDateFormat("E", Locale.getDefault());
			return formatTime.format(theday);
		}
	}
	
	public static long getStartDateOfWeekMillis(long millis, int dayofweek) {
		synchronized(mCal){
			mCal.setTimeInMillis(millis);
			mCal.set(Calendar.HOUR_OF_DAY, 0);
			mCal.set(Calendar.MINUTE, 0);
			mCal.set(Calendar.SECOND, 0);
			mCal.set(Calendar.MILLISECOND, 0);
			mCal.set(Calendar.DAY_OF_WEEK, dayofweek);
			
			return mCal.getTimeInMillis();
	
		}
	}

	public static long getEndWeekMillis(long millis, int dayofweek) {
		synchronized(mCal){
			mCal.setTimeInMillis(millis);
			mCal.set(Calendar.HOUR_OF_DAY, 23);
			mCal.set(Calendar.MINUTE, 59);
			mCal.set(Calendar.SECOND, 59);
			mCal.set(Calendar.MILLISECOND, 999);
			mCal.set(Calendar.DAY_OF_WEEK, dayofweek);
			return mCal.getTimeInMillis();
		}
	}

	
	public static String getStartDateOfWeekString(long millis, int dayofweek) {
		synchronized(mCal){
			mCal.setTimeInMillis(millis);
			mCal.set(Calendar.HOUR_OF_DAY, 0);
			mCal.set(Calendar.MINUTE, 0);
			mCal.set(Calendar.SECOND, 0);
			mCal.set(Calendar.MILLISECOND, 0);
			mCal.set(Calendar.DAY_OF_WEEK, dayofweek);
			return DateFormat.format("MM/dd", mCal.getTimeInMillis()).toString();
		}

	}
	
	public static String getSelectedDateOfWeekString(long millis) {
		// Two separate locked calls give the week's Sunday and Saturday as "MM/dd - MM/dd".
		return getStartDateOfWeekString(millis, Calendar.SUNDAY) + " - " + getStartDateOfWeekString(millis, Calendar.SATURDAY);
	}
	
	
	public static String getCurrentDate(){
		
		synchronized(mCal){
			mCal.setTimeInMillis(System.currentTimeMillis());
			
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			return dateFormat.format(mCal.getTime());
		}
	}
}
