/*
 * Gathers app-wide constants: broadcast action strings, walking-state and step-speed codes, dialog
 * and goal identifiers, weekday numbers, unit conversion factors, ad network identifiers, time
 * lengths in milliseconds, and a helper that builds the profile picture path. Most fields are
 * final. DEBUG, the conversion factors and the ad identifiers are plain static fields, so any code
 * can reassign them at run time.
 */
package com.elravex.pedo.common;

import android.content.Context;

public class Constant {
    public static final String ACTION_PEDO_UNIT_CHANGE = "com.elravex.pedo.uini_change";
    public static final String ACTION_PEDO_FORCE_WALKSTOP = "com.elravex.pedo.force_walkstop";
    public static final String ACTION_PEDO_DELETE_TODAY ="com.elravex.pedo.deleteTodayData";

    /*
    DEBUG
     */
    public static boolean DEBUG = false;
    public static final boolean DEVELOP_CRASH_LOG_ENABLE = true;

    /**
     * STEP_STATE_WALK and PAUSE_STATE share the value 1, and WALK_STATE equals STEP_STATE_STOP at
     * 0. Each code therefore has meaning only within its own group.
     */
    public static final int STEP_STATE_STOP = 0;
    public static final int STEP_STATE_WALK = 1;
    public static final int PAUSE_STATE = 1;

    public static final int WALK_STATE = 0;

    /**
     * Ordered from fastest (1) to slowest (5).
     */
    public static final int STEP_TYPE_VERY_FAST = 1;
    public static final int STEP_TYPE_FAST = 2;
    public static final int STEP_TYPE_MODERATE = 3;
    public static final int STEP_TYPE_SLOW = 4;
    public static final int STEP_TYPE_VERY_SLOW = 5;

    /**
     * Each dialog identifier from 1 to 20 is distinct, so the identifiers can key one switch
     * statement.
     */
    public static final int DIALOG_DAILY_RESET = 1;
    public static final int DIALOG_UNIT_CHOICE = 2;
    public static final int DIALOG_HEIGHT = 3;
    public static final int DIALOG_WEIGHT = 4;
    public static final int DIALOG_AGE = 5;
    public static final int DIALOG_WALKING_STRIDE = 6;
    public static final int DIALOG_RUNNING_STRIDE = 7;
    public static final int DIALOG_SET_GOAL = 8;
    public static final int DIALOG_DEL_ALL = 9;
    public static final int DIALOG_DEL_DETAILS = 10;
    public static final int DIALOG_DATE_PICKER = 11;
    public static final int DIALOG_WEEKLY_SET_GOAL = 12;
    public static final int DIALOG_MONTHLY_SET_GOAL = 13;
    public static final int DIALOG_WEEKLY_RESET = 14;
    public static final int DIALOG_MONTHLY_RESET = 15;
    public static final int DIALOG_RATE = 16;
    public static final int DIALOG_BACKUP = 17;
    public static final int DIALOG_RESTORE = 18;
    public static final int DIALOG_YEARLY_RESET = 19;
    public static final int DIALOG_YEARLY_SET_GOAL = 20;

    /**
     * These match java.util.Calendar's DAY_OF_WEEK numbering, where Sunday is 1 and Saturday is 7.
     */
    public static final int MON = 2;
    public static final int TUE = 3;
    public static final int WED = 4;
    public static final int THR = 5;
    public static final int FRI = 6;
    public static final int SAT = 7;
    public static final int SUN = 1;

    /**
     * Day, week, month and year goals are numbered 1 to 4.
     */
    public static final int GOAL_TYPE_DAY = 1;
    public static final int GOAL_TYPE_WEEK = 2;
    public static final int GOAL_TYPE_MONTH = 3;
    public static final int GOAL_TYPE_YEAR = 4;

    public static final String ACTION_START_WALK = "com.elravex.pedo.startpedometer";
    public static final String ACTION_STOP_WALK = "com.elravex.pedo.stoppedometer";
    public static final String ACTION_SETTING_ACTIVE_SETTING = "ACTION_SETTING_ACTIVE_SETTING";

    public static final String ACTION_RECEIVE_ACTIVE_TIME_START = "activetimestart";
    public static final String ACTION_RECEIVE_ACTIVE_TIME_END = "activetimeend";
    public static final String ACTION_RECEIVE_NOT_USE_ALERT = "notusealert";

    public static final String PEDO_DB_NAME = "PedoDatabase";
    /**
     * Computes 86,400,000 milliseconds. The int product fits before it is widened to long.
     */
    public static final long INTERVAL_DAY = 1000 * 60 * 60 * 24;

    public static final String PERMISSION_PEDO = "com.elravex.permission.BROADCAST";

    /**
     * Multiplying a centimetre value by this factor gives inches, so 254 cm becomes 100 in.
     */
    public static float CM_CON_INCH = 1 / 2.54f;
    public static float INCH_CON_CM = 2.54f;
    /**
     * Multiplying kilograms by this factor gives pounds, so 10 kg becomes about 22.05 lb.
     */
    public static float KG_CON_POUND = 2.2046225f;

    public static String AD_API_ID_ADLIB = "YOUR_ADLIB_API_ID";
    public static String AD_API_ID_ADAM = "YOUR_ADAM_API_ID";
    public static String AD_API_ID_ADMOB = "YOUR_ADMOB_BANNER_UNIT_ID";
    public static String AD_API_ID_ADMOB_INSTITUTIAL = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    public static String AD_API_ID_ADPOST = "YOUR_ADPOST_API_ID";

    /**
     * The values 111 and 112 lie outside the range 11 to 16 used by the ACTION_CHANGE_BY codes
     * below.
     */
    public static final int ACTION_MORE_SET_GOAL = 111;
    public static final int ACTION_MORE_RESET = 112;

    public static final int ACTION_CHANGE_BY_STEPS = 11;
    public static final int ACTION_CHANGE_BY_CAL = 12;
    public static final int ACTION_CHANGE_BY_DISTANCE = 13;
    public static final int ACTION_CHANGE_BY_GOAL = 14;
    public static final int ACTION_CHANGE_BY_SPEED = 15;
    public static final int ACTION_CHANGE_BY_DURATION = 16;

    /**
     * The daily, weekly, monthly and yearly views are numbered 0 to 3.
     */
    public static final int DATA_VIEW_TYPE_DAILY = 0;
    public static final int DATA_VIEW_TYPE_WEEK = 1;
    public static final int DATA_VIEW_TYPE_MONTH = 2;
    public static final int DATA_VIEW_TYPE_YEAR = 3;

    /**
     * An hour is 3,600,000 ms and a minute is 60,000 ms.
     */
    public static final long HOUR = 1000 * 60 * 60;
    public static final long MIN = 1000 * 60;
    public static final long SEC = 1000;

    /**
     * String concatenation uses the File's path text, so the picture lives in the app's own
     * external files directory.
     */
    public static String getPathProfilePic(Context con){
        return con.getExternalFilesDir(null) + "/profilepic.jpg";
    }

}
