/*
 * Central list of the database file name and, in the nested PEDOMETER_TABLE class, the table and
 * column names. PedometerData.getContentValue uses these column strings as its keys, so changing a
 * value here changes the column that method writes.
 */
package com.elravex.pedo.data;

public interface DBTables {

	public static final String DATABASE_NAME = "healthpedometer.db";

	// for pedometer
	class PEDOMETER_TABLE {
		/**
		 * getContentValue writes PedometerData.rowId under this key, including the -1 that a new
		 * object starts with.
		 */
		public static final String KEY_ROWID = "_id";
		public static final String KEY_CREATE_DATE = "create_date";
		public static final String KEY_UPDATE_TIME = "updatetime";
		public static final String KEY_STEP_COUNT = "stepcount";
		public static final String KEY_RUN_STEP = "runsteps";
		public static final String KEY_WALK_STEP = "walksteps";
		public static final String KEY_CALORIE = "calorie";
		public static final String KEY_DISTANCE = "distance";
		public static final String KEY_GOALSTEP = "goalstep";
		public static final String KEY_GOALSTEP_WEEK = "goalstep_week";
		public static final String KEY_GOALSTEP_MONTH = "goalstep_month";
		public static final String KEY_GOALSTEP_YEAR = "goalstep_year";
		public static final String KEY_WALK_TIME = "walktime";
		public static final String TABLE_NAME = "health_pedometer";
		public static final String KEY_SPEED = "speed";
	}

}
