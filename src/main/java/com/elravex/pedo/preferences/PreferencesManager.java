/*
 * Wraps one static SharedPreferences handle behind typed static getters and setters for the app's
 * settings: units, profile body values, stride lengths, step goals, exercise and operation modes,
 * the active-hour window, dialog state and cached activity totals. load must run before any other
 * call, because every accessor goes through the put and get helpers at the bottom, and those
 * dereference the static field directly. Several settings are kept in paired keys that setters
 * write together. Height and stride are stored in both metric and imperial form, and the length
 * unit is stored both as an int and as a "metric" or "imperial" string. Each write uses commit, so
 * a setter returns only after the value is saved.
 */
package com.elravex.pedo.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.elravex.pedo.common.Constant;
import com.elravex.pedo.utils.TLog;
import com.elravex.pedo.utils.TimeUtils;
import com.elravex.pedo.utils.UnitUtils;
import com.elravex.pedo.utils.Utils;

public class PreferencesManager
{
	public static final String PREF_NAME = "PedometerPref";

	public static final String PREF_KEY_SERVICE_RUNNING = "service_running";
	public static final String PREF_KEY_SHOW_BEST_NOTI_DATE = "beststep.noti.date";
	public static final String PREF_KEY_GOAL_STEP = "setting.goalstep";
	public static final String PREF_KEY_GOAL_STEP_WEEK = "setting.goalstep_week";
	public static final String PREF_KEY_GOAL_STEP_MONTH = "setting.goalstep_month";
	public static final String PREF_KEY_GOAL_STEP_YEAR = "setting.goalstep_year";

	public static final String PREF_KEY_UNIT_LENGTH = "unit.length";

	/**
	 * Stored under PREF_KEY_UNIT_LENGTH as an int; setUnitLength mirrors it as the string "metric"
	 * or "imperial" under PREF_KEY_UNITS, which is the key isMetric reads.
	 */
	public static final int PREF_VALUE_UNIT_TYPE_METRIC = 0;
	public static final int PREF_VALUE_UNIT_TYPE_IMPERIAL = 1;

	public static final String PREF_KEY_UNIT_WEIGHT = "unit.weight";

	public static final int PREF_VALUE_UNIT_WEIGHT_KG = 0;
	public static final int PREF_VALUE_UNIT_WEIGHT_POUND = 1;

	public static final String PREF_KEY_CHANGE_UPDATETIME_TO_ZERO = "updatetimetozero";
	public static final String PREF_KEY_LAST_SEEN = "last_seen";

	public static final String PREF_KEY_PROFILE_NAME = "profile.name";

	public static final String PREF_KEY_PROFILE_METRIC_HEIGHT = "profile.metric.height";
	public static final String PREF_KEY_PROFILE_IMP_HEIGHT = "profile.imperial.height";

	public static final String PREF_KEY_PROFILE_METRIC_WEIGHT = "profile.metric.weight";
	public static final String PREF_KEY_PROFILE_IMP_WEIGHT = "profile.imperial.weight";

	public static final String PREF_KEY_PROFILE_AGE = "profile.age";
	public static final String PREF_KEY_PROFILE_SEX = "profile.sex";

	public static final String PREF_KEY_NOTIFICATION_ENABLE = "notienable";

	public static final String PREF_KEY_EXERCISE_TYPE = "exercise_type";

	public static final String PREF_KEY_PROFILE_WALK_DISTANCE = "profile.walkdistance";
	public static final String PREF_KEY_PROFILE_RUN_DISTANCE = "profile.rundistance";

	public static final String PREF_KEY_UNITS = "units";

	public static final String PREF_KEY_SDK_VERSION = "sdk_version_int";

	public static final String PREF_KEY_SENSITIVITY = "sensitivity";

	public static final String PREF_KEY_OPERATION_LEVEL = "operation_level";

	private static final String PREF_KEY_CALORIES = "calories";
	private static final String PREF_KEY_DISTANCE = "distance";
	private static final String PREF_KEY_SPEED = "speed";
	private static final String PREF_KEY_PACE = "pace";
	private static final String PREF_KEY_STEPS = "steps";

	public static final String PREF_KEY_AVAILABLE_WALK_COUNT = "availabewalkcount";
	private static final String BUTTON_STATUS = "start_button_status";
	
	public static final String PREF_KEY_ACTIVE_HOUR_SETTIING = "active_schedule_time_enable";
	public static final String PREF_KEY_ACTIVE_HOUR_START = "schedule_start_time";
	public static final String PREF_KEY_ACTIVE_HOUR_END = "schedule_end_time";
	
	public static final String PREF_KEY_DATAVIEW_TYPE = "dataviewtype";
	
	public static final String PREF_KEY_DIALOG_RATE = "dialog_rate";
	public static final String PREF_KEY_DIALOG_RATE_SHOW_TIME = "dialog_rate.showtime";
	
	/**
	 * Set only by load. Every helper dereferences it, so calling any accessor before load throws
	 * NullPointerException.
	 */
	private static SharedPreferences pref;

	/**
	 * Overwrites the stored values on every call with kg, metric, "walking" and strides of 61 and
	 * 99. Their imperial copies become 61/2.54 ≈ 24.0 and 99/2.54 ≈ 39.0.
	 */
	public static void initPreference()
	{
		setUnitWeight(PREF_VALUE_UNIT_WEIGHT_KG);
		setUnitLength(PREF_VALUE_UNIT_TYPE_METRIC);
		setExerciseType("walking");
		setProfileWalkDistance(61.0f);
		setProfileRunDistance(99.0f);
	}

	public static void setStartButton(boolean bBtnState) {
		putBoolean(BUTTON_STATUS, bBtnState);
	}
	
	public static boolean getStartButton() {
		return getBoolean(BUTTON_STATUS, false);
	}
	
	public static void setProfileName(String szName)
	{
		putString(PREF_KEY_PROFILE_NAME, szName);
	}

	public static String getProfileName()
	{
		return getString(PREF_KEY_PROFILE_NAME, "");
	}

	/**
	 * Stores the height under both unit keys, converting with UnitUtils according to
	 * getUnitLength. It then reads back the metric copy it just wrote and derives both strides
	 * from that copy. As a result, stride always follows the metric-key value, whichever unit the
	 * caller passed.
	 */
	public static void setProfileHeight(float fHeight)
	{
		if (getUnitLength() == PREF_VALUE_UNIT_TYPE_METRIC ) {
			putFloat(PREF_KEY_PROFILE_METRIC_HEIGHT, fHeight);
			putFloat(PREF_KEY_PROFILE_IMP_HEIGHT, UnitUtils.changeHeightUnitValue(fHeight, UnitUtils.CmtoInch));
		} else {
			putFloat(PREF_KEY_PROFILE_METRIC_HEIGHT, UnitUtils.changeHeightUnitValue(fHeight, UnitUtils.InchtoCm));
			putFloat(PREF_KEY_PROFILE_IMP_HEIGHT, fHeight);
		}
		
		setProfileOneStepDistance(getFloat(PREF_KEY_PROFILE_METRIC_HEIGHT, fHeight));
	}

	public static float getProfileHeight()
	{
		float fvalue;
		if (getUnitLength() == PREF_VALUE_UNIT_TYPE_METRIC) {
			fvalue = getFloat(PREF_KEY_PROFILE_METRIC_HEIGHT, 165.0f);
		} else {
			fvalue = getFloat(PREF_KEY_PROFILE_IMP_HEIGHT, 65.0f);
		}
		
		return fvalue;
	}

	/**
	 * In imperial mode the inch value is split into feet and remaining inches. For example, 65.0
	 * gives 65/12 = 5 feet and 65 % 12 = 5, printed as 5' 5" with a trailing space. The cast
	 * happens before the division, so the fraction survives only in the inches part. Formatting
	 * follows the default locale.
	 */
	public static String getProfileHeightString() {
		float fvalue;
		String szValue;
		if (getUnitLength() == PREF_VALUE_UNIT_TYPE_METRIC) {
			fvalue = getFloat(PREF_KEY_PROFILE_METRIC_HEIGHT, 165.0f);
			szValue = String.format("%.1f cm", fvalue);
		} else {
			fvalue = getFloat(PREF_KEY_PROFILE_IMP_HEIGHT, 65.0f);
			int nFeet = (int)fvalue / 12;
			float nDivid = (fvalue % 12);
			szValue = String.format("%d' %.0f\" ", nFeet, nDivid);
		}
		return szValue;
	}
	
	/**
	 * Takes both units from the caller and stores each as given; nothing here converts one into
	 * the other.
	 */
	public static void setProfileWeight(float kgWeight, float lbWeight)
	{
		putFloat(PREF_KEY_PROFILE_METRIC_WEIGHT, kgWeight);
		putFloat(PREF_KEY_PROFILE_IMP_WEIGHT, lbWeight);
	}

	public static float getProfileWeight()
	{
		float fvalue;
		if (getUnitWeight() == PREF_VALUE_UNIT_WEIGHT_KG) {
			fvalue = getFloat(PREF_KEY_PROFILE_METRIC_WEIGHT, 60.0f);
		} else {
			fvalue = getFloat(PREF_KEY_PROFILE_IMP_WEIGHT, 130.0f);
		}
		
		return fvalue;
	}

	/**
	 * Always reads the kilogram key, whatever getUnitWeight returns, with 60 as the default.
	 */
	public static float getProfileWeightForGoalValue()
	{
		float fvalue;
		fvalue = getFloat(PREF_KEY_PROFILE_METRIC_WEIGHT, 60.0f);
		return fvalue;
	}
	
	public static String getProfileWeightString() {
		float fvalue;
		String szValue;
		if (getUnitWeight() == PREF_VALUE_UNIT_WEIGHT_KG) {
			fvalue = getFloat(PREF_KEY_PROFILE_METRIC_WEIGHT, 60.0f);
			szValue = String.format("%.1f kg", fvalue);
		} else {
			fvalue = getFloat(PREF_KEY_PROFILE_IMP_WEIGHT, 130.0f);
			szValue = String.format("%.1f lb", fvalue);
		}
		return szValue;
	}
	
	public static void setProfileAge(int nAge)
	{
		putInt(PREF_KEY_PROFILE_AGE, nAge);
	}

	public static int getProfileAge()
	{
		return getInt(PREF_KEY_PROFILE_AGE, 20);
	}

	public static void setProfileSex(int nSex)
	{
		putInt(PREF_KEY_PROFILE_SEX, nSex);
	}

	public static int getProfileSex()
	{
		return getInt(PREF_KEY_PROFILE_SEX, 0);
	}

	/**
	 * Walk stride is 37% of the height and run stride is 60%. So 170 gives 62.9 and 102.0, whose
	 * imperial copies are 62.9/2.54 ≈ 24.8 and 102/2.54 ≈ 40.2.
	 */
	public static void setProfileOneStepDistance(float fHeight) {
		float fWalk = fHeight * 0.37f;
		float fRun = fHeight * 0.60f;
		
		setProfileWalkDistance(fWalk);
		setProfileRunDistance(fRun);
	}
	
	/**
	 * Also writes the value divided by 2.54 under the imperial key; setProfileImpWalkDistance does
	 * the reverse by multiplying by 2.54.
	 */
	public static void setProfileWalkDistance(float distance) {
		putFloat(PREF_KEY_PROFILE_WALK_DISTANCE, distance);
		putFloat(PREF_KEY_PROFILE_IMP_WALK_DISTANCE, (float)(distance /2.54));
	}
	
	public static final String PREF_KEY_PROFILE_IMP_WALK_DISTANCE = "profile.imperial.walkdistance";
	/**
	 * Chooses the key by isMetric, not getUnitLength. When PREF_KEY_UNITS was never written,
	 * isMetric returns false, so the imperial copy (default 31.5) comes back even though
	 * getUnitLength defaults to metric.
	 */
	public static float getProfileWalkDistance() {
		float fValue;
		if (isMetric()) {
			fValue = getFloat(PREF_KEY_PROFILE_WALK_DISTANCE, 61.0f);
		} else {
			fValue = getFloat(PREF_KEY_PROFILE_IMP_WALK_DISTANCE, 31.5f);
		}
		return fValue;
	}
	
	public static final String PREF_KEY_PROFILE_IMP_RUN_DISTANCE = "profile.imperial.rundistance";
	public static void setProfileImpWalkDistance(float distance) {
		putFloat(PREF_KEY_PROFILE_WALK_DISTANCE, (float)(distance * 2.54));
		putFloat(PREF_KEY_PROFILE_IMP_WALK_DISTANCE, distance);
	}
	public static float getProfileImpWalkDistance() {
		return getFloat(PREF_KEY_PROFILE_IMP_WALK_DISTANCE, 24.0f);
	}
	
	/**
	 * Uses the same feet-and-inches split as getProfileHeightString; for example, 30.0 inches
	 * prints as 2' 6".
	 */
	public static String getProfileWalkDistanceString() {
		String szDistance;
		if (isMetric()) {
			float fvalue = getFloat(PREF_KEY_PROFILE_WALK_DISTANCE, 61.0f);
			szDistance = String.format("%.1f cm", fvalue);
		} else {
			float fvalue = getFloat(PREF_KEY_PROFILE_IMP_WALK_DISTANCE, 31.5f);
			int nFeet = (int)fvalue / 12;
			float nDivid = (fvalue % 12);
			szDistance = String.format("%d' %.0f\" ", nFeet, nDivid);
		}
		return szDistance;
	}

	public static void setProfileRunDistance(float distance) {
		putFloat(PREF_KEY_PROFILE_RUN_DISTANCE, distance);
		putFloat(PREF_KEY_PROFILE_IMP_RUN_DISTANCE, (float)(distance /2.54));
	}
	
	public static float getProfileRunDistance() {
		float fValue;
		if (isMetric()) {
			fValue = getFloat(PREF_KEY_PROFILE_RUN_DISTANCE, 99.0f);
		} else {
			fValue = getFloat(PREF_KEY_PROFILE_IMP_RUN_DISTANCE, 39f);
		}
		return fValue;
	}
	
	public static void setProfileImpRunDistance(float distance) {
		putFloat(PREF_KEY_PROFILE_RUN_DISTANCE, (float)(distance * 2.54));
		putFloat(PREF_KEY_PROFILE_IMP_RUN_DISTANCE, distance);
	}
	public static float getProfileImpRunDistance() {
		return getFloat(PREF_KEY_PROFILE_IMP_RUN_DISTANCE, 39.0f);
	}
	
	public static String getProfileRunDistanceString() {
		String szDistance;
		if (isMetric()) {
			float fvalue = getFloat(PREF_KEY_PROFILE_RUN_DISTANCE, 99.0f);
			szDistance = String.format("%.1f cm", fvalue);
		} else {
			float fvalue = getFloat(PREF_KEY_PROFILE_IMP_RUN_DISTANCE, 39f);
			int nFeet = (int)fvalue / 12;
			float nDivid = (fvalue % 12);
			szDistance = String.format("%d' %.0f\" ", nFeet, nDivid);
		}
		return szDistance;
	}
	
	public static void setBestStepDate(long d)
	{
		putLong(PREF_KEY_SHOW_BEST_NOTI_DATE, d);
	}

	public static String getSensitivity()
	{
		return getString(PREF_KEY_SENSITIVITY, "10");
	}

	/**
	 * Any stored value other than "running" counts as not running. With nothing stored, the
	 * default makes this true, though initPreference stores "walking".
	 */
	public static boolean isRunning()
	{
		boolean bExercise;
		String szType = getString(PREF_KEY_EXERCISE_TYPE, "running");
		if (szType.equals("running")) {
			bExercise = true;
		} else {
			bExercise = false;
		}
		return bExercise;
	}
	
	public static void setExerciseType(String szType) {
		putString(PREF_KEY_EXERCISE_TYPE, szType);
	}
	
	public static boolean isMetric()
	{
		boolean bMKS;
		String s = getString(PREF_KEY_UNITS, "imperial");
		if (s.equals("metric")) {
			bMKS = true;
		} else {
			bMKS = false;
		}

		return bMKS;
	}

	/**
	 * True when the last-seen time is more than 10 minutes (600000 ms) before now. An unset value
	 * defaults to 0, so it counts as a new start.
	 */
	public static boolean isNewStart()
	{
		return (getLong(PREF_KEY_LAST_SEEN, 0) < (Utils.currentTimeInMillis() - 10 * 60 * 1000));
	}

	/**
	 * Reads the same key as keepScreenOn, so at most one of the two is true; the default
	 * "run_in_background" makes both false.
	 */
	public static boolean wakeAggressively()
	{
		return getString(PREF_KEY_OPERATION_LEVEL, "run_in_background").equals("wake_up");
	}

	public static boolean keepScreenOn()
	{
		return getString(PREF_KEY_OPERATION_LEVEL, "run_in_background").equals("keep_screen_on");
	}

	public static long getBestStepDate()
	{
		return getLong(PREF_KEY_SHOW_BEST_NOTI_DATE, 0);
	}

	public static void setGoalStep(int nGoalStep)
	{
		putInt(PREF_KEY_GOAL_STEP, nGoalStep);
	}

	public static int getGoalStep()
	{
		return getInt(PREF_KEY_GOAL_STEP, 10000);
	}

	// week
	public static int getGoalStepWeek() {
		return getInt(PREF_KEY_GOAL_STEP_WEEK, 70000);
	}

	public static void setGoalStepWeek(int nGoalStep) {
		putInt(PREF_KEY_GOAL_STEP_WEEK, nGoalStep);
	}

	// month
	public static int getGoalStepMonth() {
		return getInt(PREF_KEY_GOAL_STEP_MONTH, 300000);
	}

	public static void setGoalStepMonth(int nGoalStep) {
		putInt(PREF_KEY_GOAL_STEP_MONTH, nGoalStep);
	}

	// year
	public static int getGoalStepYEAR() {
		return getInt(PREF_KEY_GOAL_STEP_YEAR, 3600000);
	}

	public static void setGoalStepYEAR(int nGoalStep) {
		putInt(PREF_KEY_GOAL_STEP_YEAR, nGoalStep);
	}

	/**
	 * Writes the int and the matching string together so getUnitLength and isMetric agree; any
	 * value other than metric maps to "imperial".
	 */
	public static void setUnitLength(int unitlenght)
	{
		putInt(PREF_KEY_UNIT_LENGTH, unitlenght);
		String szUnit;
		if (unitlenght == PREF_VALUE_UNIT_TYPE_METRIC) {
			szUnit = "metric";
		} else {
			szUnit = "imperial";
		}
		putString(PREF_KEY_UNITS, szUnit);
	}

	public static int getUnitLength()
	{
		return getInt(PREF_KEY_UNIT_LENGTH, PREF_VALUE_UNIT_TYPE_METRIC);
	}

	public static void setUnitWeight(int weight)
	{
		putInt(PREF_KEY_UNIT_WEIGHT, weight);
	}

	public static int getUnitWeight()
	{
		return getInt(PREF_KEY_UNIT_WEIGHT, PREF_VALUE_UNIT_WEIGHT_KG);
	}

	/**
	 * The count is stored as a string, so a non-numeric value makes Integer.valueOf throw
	 * NumberFormatException; the default is "1".
	 */
	public static int getAvailableWalkCount()
	{
		return Integer.valueOf(getString(PREF_KEY_AVAILABLE_WALK_COUNT, "1"));
		
	}

	public static boolean getNotificationEnable()
	{
		return getBoolean(PREF_KEY_NOTIFICATION_ENABLE, true);
		
	}

	public static boolean getActivityHourSetting()
	{
		return getBoolean(PREF_KEY_ACTIVE_HOUR_SETTIING, false);
	}

	/**
	 * Only the hour and minute of the stored time are used; TimeUtils.getActiveTimeMillis places
	 * them relative to the current time. If that result is still ahead of now, it moves back one
	 * INTERVAL_DAY, so a start that has not yet arrived is replaced by the earlier one. For
	 * example, with a stored 08:00 and a current time of 07:30, the start becomes that 08:00 minus
	 * INTERVAL_DAY.
	 */
	public static long getActivityHourStartTime()
	{
		long lTime = getLong(PREF_KEY_ACTIVE_HOUR_START, TimeUtils.getSomeHourMillis(System.currentTimeMillis(), 8));
		long startTime = TimeUtils.getActiveTimeMillis(System.currentTimeMillis(), TimeUtils.getHour(lTime), TimeUtils.getMinute(lTime));
		
		if (System.currentTimeMillis() < startTime) {
			startTime = startTime - Constant.INTERVAL_DAY;
		}
		
		return startTime;
	}

	/**
	 * Resolves the end like the start, then shifts it by one INTERVAL_DAY so it lies between the
	 * start and one INTERVAL_DAY after it. An end before the start gets INTERVAL_DAY added, and
	 * one more than INTERVAL_DAY after the start has it subtracted. For example, with a start at
	 * 08:00 and an end resolving to 02:00 the same day, the end becomes 02:00 plus INTERVAL_DAY.
	 */
	public static long getActivityHourEndTimr()
	{
		long lTime = getLong(PREF_KEY_ACTIVE_HOUR_END, TimeUtils.getSomeHourMillis(System.currentTimeMillis(), 22));
		long startTime = getActivityHourStartTime();
		long endTime = TimeUtils.getActiveTimeMillis(System.currentTimeMillis(), TimeUtils.getHour(lTime), TimeUtils.getMinute(lTime));
		
		if ((endTime-startTime) < 0) {
			endTime = endTime + Constant.INTERVAL_DAY;
		} else if ((endTime-startTime) > Constant.INTERVAL_DAY) {
			endTime = endTime - Constant.INTERVAL_DAY;
		}
		
		return endTime;
	}

	public static void setDataViewType(int kk)
	{
		putInt(PREF_KEY_DATAVIEW_TYPE, kk);
	}
	
	public static int getDataViewType()
	{
		return getInt(PREF_KEY_DATAVIEW_TYPE, 0);
	}
	
	public static void setRateDialogDisabled(boolean disable) {
		putBoolean(PREF_KEY_DIALOG_RATE, disable);
	}
	
	public static boolean getRateDialogDisabled() {
		return getBoolean(PREF_KEY_DIALOG_RATE, false);
	}
	
	public static void setRateDialogShowTime(long time) {
		putLong(PREF_KEY_DIALOG_RATE_SHOW_TIME, time);
	}
	
	public static long getRateDialogShowTime() {
		return getLong(PREF_KEY_DIALOG_RATE_SHOW_TIME, 0);
	}
	
	/**
	 * Cached totals kept under private keys, each defaulting to 0 when unset.
	 */
	public static void setSteps(int steps) {
		putInt(PREF_KEY_STEPS, steps);
	}

	public static int getSteps() {
		return getInt(PREF_KEY_STEPS, 0);
	}
	
	public static void setPace(int pace) {
		putInt(PREF_KEY_PACE, pace);
	}

	public static int getPace() {
		return getInt(PREF_KEY_PACE, 0);
	}
	
	public static void setDistance(float distance) {
		putFloat(PREF_KEY_DISTANCE, distance);
	}

	public static float getDistance() {
		return getFloat(PREF_KEY_DISTANCE, 0);
	}

	public static void setSpeed(float speed) {
		putFloat(PREF_KEY_SPEED, speed);
	}

	public static float getSpeed() {
		return getFloat(PREF_KEY_SPEED, 0);
	}

	public static void setCalories(float calories) {
		putFloat(PREF_KEY_CALORIES, calories);
	}

	public static float getCalories() {
		return getFloat(PREF_KEY_CALORIES, 0);
	}

	/**
	 * Binds the default SharedPreferences for the context; calling it again replaces the handle
	 * that all helpers use.
	 */
	public static void load(Context context) {
		pref = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * commit saves before returning; its boolean success result is discarded by this helper and
	 * the other put helpers.
	 */
	public static void putBoolean(String key, boolean value) {
		pref.edit().putBoolean(key, value).commit();
	}

	/**
	 * When pref is null this logs through TLog, and then pref.getBoolean throws
	 * NullPointerException.
	 */
	public static boolean getBoolean(String key, boolean defValue) {
		if (pref == null)
		{
			TLog.d("pref == null");
		}
		return pref.getBoolean(key, defValue);
	}

	public static void putInt(String key, int value) {
		pref.edit().putInt(key, value).commit();
	}

	public static int getInt(String key, int defValue) {
		return pref.getInt(key, defValue);
	}

	public static void putLong(String key, long value) {
		pref.edit().putLong(key, value).commit();
	}

	public static long getLong(String key, long defValue) {
		return pref.getLong(key, defValue);
	}
	
	public static void putString(String key, String value) {
		pref.edit().putString(key, value).commit();
	}

	public static String getString(String key, String defValue) {
		return pref.getString(key, defValue);
	}
	
	public static void putFloat(String key, float value) {
		pref.edit().putFloat(key, value).commit();
	}

	public static float getFloat(String key, float defValue) {
		return pref.getFloat(key, defValue);
	}
}
