/*
 * Reads and writes pedometer records through the ContentResolver at PedoProvider.PEDO_CONTENT_URI.
 * Each record holds a millisecond create_date, step, walk, run, calorie and distance figures,
 * walktime, updatetime, and a copy of the day, week, month and year goals taken from
 * PreferencesManager when it is written. Queries cover a day, week, month or year range built from
 * TimeUtils around a given instant. Many of them append a GROUP BY clause to the selection so that
 * rows of one local day, hour or month come back as a single summed row. Methods that return a
 * Cursor leave it on its first row and the caller must close it; methods that return values or
 * PedometerData close their own cursor. Deletes that can touch the current period send the
 * "com.elravex.pedo.deleteTodayData" broadcast before deleting.
 */
package com.elravex.pedo.data;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.elravex.pedo.PedoApplication;
import com.elravex.pedo.common.Constant;
import com.elravex.pedo.preferences.PreferencesManager;
import com.elravex.pedo.provider.PedoProvider;
import com.elravex.pedo.utils.TLog;
import com.elravex.pedo.utils.TimeUtils;

import java.util.ArrayList;

public class DBUtils {
	private static final String TAG = DBUtils.class.getSimpleName();
	
public static long insertitemPedoData(
    Context context,
    int stepcount,
    float calorie,
    float distance,
    int walkstep,
    int runstep,
    long time) {
  // create_date is stamped with the current clock, not with the time argument; time is stored as
  // walktime. updatetime starts at 0, so getLastDataCursorByDate can find the row until
  // updateDurationByID or updatePedoDataByID sets a non-zero value.
  ContentValues values = new ContentValues();
  values.put("create_date", System.currentTimeMillis());
  values.put("updatetime", 0);
  values.put("stepcount", stepcount);
  values.put("calorie", calorie);
  values.put("distance", distance);
  values.put("walksteps", walkstep);
  values.put("runsteps", runstep);
  // Goals are copied from the current preferences, so a row keeps the goals that were in force
  // when it was written, even if they change later.
  values.put("goalstep", PreferencesManager.getGoalStep());
  values.put("goalstep_week", PreferencesManager.getGoalStepWeek());
  values.put("goalstep_month", PreferencesManager.getGoalStepMonth());
  values.put("goalstep_year", PreferencesManager.getGoalStepYEAR());
  values.put("walktime", time);

  // inserts a record
  Uri rawContactUri= context.getContentResolver().insert(PedoProvider.PEDO_CONTENT_URI, values);
  // The provider returns the URI of the new row, and its last path segment is the new _id that
  // callers later pass to the update-by-id methods.
  return ContentUris.parseId(rawContactUri);
}

/**
 * Collects the _id of every row in the day around createDate that has steps. An empty list means
 * there is no such row, and the result is never null.
 */
public static ArrayList<Long> isExistData(Context context, long createDate) {
	Cursor c = null;
	ArrayList<Long> _id = new ArrayList<Long>();
	
	final String[] projection = new String[] { 
		"_id", "create_date",
		"stepcount"};
	
	// Both bounds are strict here, so a row stamped exactly at the start value is not matched,
	// unlike the >= used by the other day queries.
	final String selection = "create_date" + ">? AND "
							+"create_date" + "<? AND "
							+"stepcount" + ">?";
	
	final String[] Args = new String[] {
			Long.toString(TimeUtils.getStartDateMillis(createDate)),
			Long.toString(TimeUtils.getEndDateMillis(createDate)),
			Long.toString(0)};
	
	try {
		c = context.getContentResolver().query(
									PedoProvider.PEDO_CONTENT_URI, projection,
									selection, Args, null);
		
		// The loop runs getCount times from the first row, and moveToNext past the last row is
		// harmless because nothing is read after it.
		if (c != null) {
			if (c.getCount() > 0) {
				c.moveToFirst();
					
				for (int i=0; i < c.getCount(); i++) {
					_id.add(c.getLong(c.getColumnIndex("_id")));
					                  
					c.moveToNext();
				}
			}
		}
	}finally {
		if(c != null) {
			c.close();
		}
	}
	
	return _id;
}
/**
 * Rewrites every measured column of one row, re-snapshots the four goals from preferences and
 * stores duration in updatetime. Returns the number of rows changed, which is 0 when rowID does
 * not exist.
 */
public static int updatePedoDataByID(Context context, long rowID, int stepcount, int walkstepcount, int runstepcount, float calorie, float distance, int walkstep, int runstep, long time, long duration) {
	final String selection = "_id" + "=?";
	final String[] Args = new String[] {Long.toString(rowID)};
	
	final ContentValues values = new ContentValues();
	values.put("updatetime", duration);
	values.put("stepcount", stepcount);
	values.put("runsteps", runstepcount);
	values.put("walksteps", walkstepcount);
	values.put("calorie", calorie);
	values.put("distance", distance);
	values.put("walksteps", walkstep);
	values.put("runsteps", runstep);
	values.put("goalstep", PreferencesManager.getGoalStep());
	values.put("goalstep_week", PreferencesManager.getGoalStepWeek());
	values.put("goalstep_month", PreferencesManager.getGoalStepMonth());
	values.put("goalstep_year", PreferencesManager.getGoalStepYEAR());
	values.put("walktime", time);
	return context.getContentResolver().update(PedoProvider.PEDO_CONTENT_URI, values,
																selection, Args);

}

/**
 * Changes only updatetime for one row. A non-zero value takes the row out of the updatetime = 0
 * match used by getLastDataCursorByDate.
 */
public static int updateDurationByID(Context context, long rowID, long duration) {
	final String selection = "_id" + "=?";
	final String[] Args = new String[] {Long.toString(rowID)};
	
	final ContentValues values = new ContentValues();
	values.put("updatetime", duration);
	
	return context.getContentResolver().update(PedoProvider.PEDO_CONTENT_URI, values,
																selection, Args);

}

/**
 * Overrides only the daily goal of one row and leaves the week, month and year goals as they were.
 */
public static int updateGoalDatainPedoDataByID(Context context, long rowID, int goalstep) {
	final String selection = "_id" + "=?";
	final String[] Args = new String[] {Long.toString(rowID)};
	
	final ContentValues values = new ContentValues();
	values.put("goalstep", goalstep);
	
	return context.getContentResolver().update(PedoProvider.PEDO_CONTENT_URI, values,
																selection, Args);


}
/**
 * Returns the current day's totals as one summed row, or an empty cursor if nothing was recorded
 * today. The caller owns the cursor and must close it.
 */
public static Cursor getCurrentDataCursor(Context context) {	
	Cursor c = null;
	final String[] projection = new String[] { 
		"_id", 
  		"SUM(stepcount) AS stepcount",
  		"SUM(distance) AS distance",
		"SUM(calorie) AS calorie",
		"SUM(walksteps) AS walksteps",
		"SUM(runsteps) AS runsteps",
		"SUM(walktime) AS walktime",
		"SUM(updatetime) AS updatetime",
		"goalstep",
		"goalstep_week",
		"goalstep_month",
		"goalstep_year",
  		"create_date"};
  
	// The bounds are inclusive at the start and exclusive at the end, so a row stamped exactly at
	// the end value falls outside the day.
	String selection = "create_date" + ">=? AND "
							+"create_date" + "<?";

	final String[] Args = new String[] {
			Long.toString(TimeUtils.getStartDateMillis(System.currentTimeMillis())),
			Long.toString(TimeUtils.getEndDateMillis(System.currentTimeMillis()))};
	
    // The leading ")" and trailing "(" make sense only if the selection is wrapped in parentheses
    // when the SQL is built, so the final text becomes WHERE (range) GROUP BY (day). create_date
    // is in milliseconds, so it is divided by 1000 before 'unixepoch' reads it. For example, rows
    // at 08:00 with 1200 steps and 19:00 with 800 steps on the same local day become one row with
    // stepcount 2000.
    selection += ") GROUP BY (strftime(\"%d-%m-%Y\",([create_date]/1000),'unixepoch','localtime')";

	// _id and the goal columns are not aggregated, so SQLite fills them from one row of each
	// group; the ordering only matters if more than one group is returned.
	final String orderby = "_id" + " DESC ";
	
	c = context.getContentResolver().query(PedoProvider.PEDO_CONTENT_URI, projection, selection, Args, orderby);
	if(c != null) {
		c.moveToFirst();			
	}
	
  	return c;
}

/**
 * Same summed-day query as getCurrentDataCursor, but for the day around date. This one also sums
 * the week, month and year goals across the day's rows instead of taking them from one row, while
 * goalstep is taken from one row.
 */
public static Cursor getSelectedDataCursor(Context context, long date) {	
	Cursor c = null;
	final String[] projection = new String[] { 
				"_id", 
		  		"SUM(stepcount) AS stepcount",
		  		"SUM(updatetime) AS updatetime",
		  		"SUM(distance) AS distance",
				"SUM(calorie) AS calorie",
				"SUM(walksteps) AS walksteps",
				"SUM(runsteps) AS runsteps",
				"SUM(goalstep_week) AS goalstep_week",
				"SUM(goalstep_month) AS goalstep_month",
				"SUM(goalstep_year) AS goalstep_year",
				"goalstep",
		  		"create_date"};
  
	String selection = "create_date" + ">=? AND "
			+"create_date" + "<?";

	final String[] Args = new String[] {
			Long.toString(TimeUtils.getStartDateMillis(date)),
			Long.toString(TimeUtils.getEndDateMillis(date))};

    selection += ") GROUP BY (strftime(\"%d-%m-%Y\",([create_date]/1000),'unixepoch','localtime')";
    
	final String orderby = "_id" + " DESC ";

	c = context.getContentResolver().query(PedoProvider.PEDO_CONTENT_URI, projection, selection, Args, orderby);
	if(c != null) {
		c.moveToFirst();			
	}
	
  	return c;
}

/**
 * Returns the raw rows (all columns) with steps in the day, week, month or year around date,
 * newest first. A type matching none of the four constants leaves the cursor null, and null is
 * returned.
 */
public static Cursor getLastDataCursorByDateArray(Context context, long date, int type) {	
	Cursor c = null;
	final String selection_daily = "create_date" + ">=? AND "
							+"create_date" + "<? AND "
							+"stepcount" + ">?";
  
	final String[] Args_daily = new String[] {
			Long.toString(TimeUtils.getStartDateMillis(date)),
			Long.toString(TimeUtils.getEndDateMillis(date)),
			Long.toString(0)};
	
	// The four selection strings are identical, so pairing one of them with another period's
	// argument array gives the same SQL; only the argument arrays differ by period.
	final String selection_month = "create_date" + ">=? AND "
			+"create_date" + "<? AND "
			+"stepcount" + ">?";

	final String[] Args_week = new String[] {
			Long.toString(TimeUtils.getStartWeekMillis(date)),
			Long.toString(TimeUtils.getEndWeekMillis(date)),
			Long.toString(0)};
	
	final String selection_week = "create_date" + ">=? AND "
			+"create_date" + "<? AND "
			+"stepcount" + ">?";

	final String[] Args_month = new String[] {
			Long.toString(TimeUtils.getStartMonthMillis(date)),
			Long.toString(TimeUtils.getEndMonthMillis(date)),
			Long.toString(0)};
	
	final String selection_year = "create_date" + ">=? AND "
			+"create_date" + "<? AND "
			+"stepcount" + ">?";

	final String[] Args_year = new String[] {
			Long.toString(TimeUtils.getStartYearMillis(date)),
			Long.toString(TimeUtils.getEndYearMillis(date)),
			Long.toString(0)};

	final String orderby = "create_date" + " DESC ";
	
	if(type == Constant.DATA_VIEW_TYPE_DAILY) {
		c = context.getContentResolver().query(PedoProvider.PEDO_CONTENT_URI, null, selection_daily, Args_daily, orderby);
	}	
	else if(type == Constant.DATA_VIEW_TYPE_WEEK) {
		c = context.getContentResolver().query(PedoProvider.PEDO_CONTENT_URI, null, selection_week, Args_week, orderby);
	}
	else if(type == Constant.DATA_VIEW_TYPE_MONTH) {
		c = context.getContentResolver().query(PedoProvider.PEDO_CONTENT_URI, null, selection_month, Args_month, orderby);
	}
	else if(type == Constant.DATA_VIEW_TYPE_YEAR) {
		c = context.getContentResolver().query(PedoProvider.PEDO_CONTENT_URI, null, selection_year, Args_year, orderby);
	}
	
	// Every cursor returned by this and the following cursor getters is already moved to its first
	// row, so callers can read straight away when getCount is above 0.
	if(c != null) {
		c.moveToFirst();			
	}
	
  	return c;
}

/**
 * Picks the single newest row with steps in the day around date. "LIMIT 1" rides on the sort-order
 * argument because the resolver query has no separate limit parameter.
 */
public static Cursor getRecentDataCursorByDate(Context context, long date) {	
	Cursor c = null;
	final String selection = "create_date" + ">=? AND "
							+"create_date" + "<? AND "
							+"stepcount" + ">?";
  
	final String[] Args = new String[] {
			Long.toString(TimeUtils.getStartDateMillis(date)),
			Long.toString(TimeUtils.getEndDateMillis(date)),
			Long.toString(0)};

	final String orderby = "create_date" + " DESC LIMIT 1";
	
	c = context.getContentResolver().query(PedoProvider.PEDO_CONTENT_URI, null, selection, Args, orderby);
	if(c != null) {
		c.moveToFirst();			
	}
	
  	return c;
}

/**
 * Picks the newest row of the day whose updatetime is still 0, meaning a row that neither
 * updateDurationByID nor updatePedoDataByID has given a non-zero duration since insert or since
 * resetUpdateTime.
 */
public static Cursor getLastDataCursorByDate(Context context, long date) {	
	Cursor c = null;
	final String selection = "create_date" + ">=? AND "
							+"create_date" + "<? AND "
							+"updatetime" + "=?";
  
	final String[] Args = new String[] {
			Long.toString(TimeUtils.getStartDateMillis(date)),
			Long.toString(TimeUtils.getEndDateMillis(date)),
			Long.toString(0)};

	final String orderby = "create_date" + " DESC LIMIT 1";
	
	c = context.getContentResolver().query(PedoProvider.PEDO_CONTENT_URI, null, selection, Args, orderby);
	if(c != null) {
		c.moveToFirst();			
	}
	
  	return c;
}

/**
 * Reads all columns of one row by _id. The cursor is empty when the id is missing, and the caller
 * closes it.
 */
public static Cursor getSelectedDataCursorById(Context context, long id) {	
	Cursor c = null;
	final String selection = "_id" + "=?";
	final String[] Args = new String[] {Long.toString(id)};
	
	c = context.getContentResolver().query(PedoProvider.PEDO_CONTENT_URI, null, selection, Args, null);
	if(c != null) {
		c.moveToFirst();			
	}
	
  	return c;
}

/**
 * The date check has to run before the delete, because afterwards the row's create_date can no
 * longer be read. The broadcast is sent only when the row was created today.
 */
public static int deletePedoData(Context context, long rowId) {
	final String selection = "_id" + "=?";
	final String[] Args = new String[] {Long.toString(rowId)};
	
	final boolean isTodayData = isTodayPedoData(context, rowId);
	
	if(isTodayData) {
		context.sendBroadcast(new Intent("com.elravex.pedo.deleteTodayData"));
	}

	return context.getContentResolver().delete(PedoProvider.PEDO_CONTENT_URI,
																  selection, Args);
}

/**
 * Same as the long overload, but the id arrives as text. Long.parseLong throws
 * NumberFormatException before anything is deleted if the text is not a number.
 */
public static int deletePedoData(Context context, String rowId) {
	final String selection = "_id" + "=?";
	final String[] Args = new String[] {rowId};

	final boolean isTodayData = isTodayPedoData(context, Long.parseLong(rowId));

	if(isTodayData) {
		context.sendBroadcast(new Intent("com.elravex.pedo.deleteTodayData"));
	}

	return context.getContentResolver().delete(PedoProvider.PEDO_CONTENT_URI,
			selection, Args);


}

/**
 * Maps today's summed row into a PedometerData. Returns null when nothing was recorded today,
 * unlike getSelectedPedoData, which returns an all-zero object.
 */
public static PedometerData getTodayPedoData(Context context) {
	Cursor c = null;
	PedometerData data = null;
	
	try{
		c = getCurrentDataCursor(context);
		
		if(c != null) {
			if(c.getCount() > 0) {			
				c.moveToFirst();
				
				data = new PedometerData(c.getLong(c.getColumnIndex("_id")),
									c.getLong(c.getColumnIndex("create_date")),
									c.getLong(c.getColumnIndex("updatetime")),
									c.getInt(c.getColumnIndex("stepcount")),
									c.getInt(c.getColumnIndex("runsteps")),
									c.getInt(c.getColumnIndex("walksteps")),
									c.getFloat(c.getColumnIndex("calorie")),
									c.getFloat(c.getColumnIndex("distance")),
									c.getInt(c.getColumnIndex("goalstep")),
									c.getInt(c.getColumnIndex("goalstep_week")),
									c.getInt(c.getColumnIndex("goalstep_month")),
									c.getInt(c.getColumnIndex("goalstep_year")));		
			}
		}
	}finally {
		c.close();
	}
	
	return data;
}

/**
 * Today's summed step count from the same day grouping as getCurrentDataCursor. Returns 0 when no
 * row exists, and the cursor is closed on every path.
 */
public static int getTodayPedoSteps(Context context) {
	Cursor c = null;
	int steps = 0;
	
	final String[] projection = new String[] { 
		"SUM(stepcount) AS stepcount",
  		"create_date"};
  
	String selection = "create_date" + ">=? AND "
							+"create_date" + "<?";

	final String[] Args = new String[] {
			Long.toString(TimeUtils.getStartDateMillis(System.currentTimeMillis())),
			Long.toString(TimeUtils.getEndDateMillis(System.currentTimeMillis()))};
	
    selection += ") GROUP BY (strftime(\"%d-%m-%Y\",([create_date]/1000),'unixepoch','localtime')";
	
    try {
		c = context.getContentResolver().query(PedoProvider.PEDO_CONTENT_URI, projection, selection, Args, null);
		
		if(c != null) { 
			if(c.getCount() > 0) {
				c.moveToFirst();
				steps = c.getInt(c.getColumnIndex("stepcount"));
			}
		}					
	}finally {
		if(c != null) {
			c.close();
		}
	}
	
	return steps;
}

/**
 * True only when lId is the row with the highest stepcount across the whole table. An empty table
 * gives false, and on a tie only the row SQLite happens to return first counts as best.
 */
public static boolean checkBestData(Context context, long lId) {
	Cursor c = null;
	long BestId;
	
	final String[] projection = new String[] { 
		"_id",
  		"stepcount"};
  
	final String orderby = "stepcount" + " DESC LIMIT 1";

	try{		
		c = context.getContentResolver().query(PedoProvider.PEDO_CONTENT_URI, projection, null, null, orderby);
		
		// Returning from inside try still runs the finally block, so the cursor is closed on this
		// early exit too.
		if(c == null || c.getCount() == 0) {
			return false;
		}					
		
		c.moveToFirst();
		BestId = c.getLong(c.getColumnIndex("_id"));					
	}finally {
		if(c != null) {
			c.close();
		}
	}
	
	if(lId == BestId) {
		return true;
	}else {
		return false;
	}
}

/**
 * Reads updatetime from the row with the highest _id, which is the most recently inserted row, or
 * 0 if the table is empty. The value is boxed in a Long.
 */
public static Long getLastUpdateTime(Context context) {
	Cursor c = null;
	Long updatetime;
	
	final String[] projection = new String[] { 
		"_id",
  		"updatetime"};
  
	final String orderby = "_id" + " DESC LIMIT 1";

	try{		
		c = context.getContentResolver().query(PedoProvider.PEDO_CONTENT_URI, projection, null, null, orderby);
		
		if(c == null||c.getCount()==0) {
			return 0L;
		}					
		
		c.moveToFirst();
		updatetime = c.getLong(c.getColumnIndex("updatetime"));					
	}finally {
		if(c != null) {
			c.close();
		}
	}
	
	return updatetime;
}

/**
 * Compares the end of the row's day with the end of the current day, so any two instants on the
 * same local day match. A missing row gives false.
 */
public static boolean isTodayPedoData(Context context, long RowId) {
	Cursor c = null;
	boolean isTodayData = false;
	
	final String[] projection = new String[] { 
  		"create_date"};
  
	final String selection = "_id" + "=?";
	final String[] Args = new String[] {Long.toString(RowId)};

	try{		
		c = context.getContentResolver().query(PedoProvider.PEDO_CONTENT_URI, projection, selection, Args, null);
		
		if(c != null) {
			if(c.getCount() > 0) {
				c.moveToFirst();
				
				long createtime = c.getLong(c.getColumnIndex("create_date"));
				
				if(TimeUtils.getEndDateMillis(createtime) == TimeUtils.getEndDateMillis(System.currentTimeMillis())) {
					isTodayData = true;
				}
			}
		}
	}finally {
		if(c != null) {
			c.close();
		}
	}
	
	return isTodayData;
}

public static long getTodayGoalRowId(Context context) {
	return 0;

}

/**
 * Builds one entry per local month that has rows with steps, newest first. Each entry is the start
 * of that month as computed by TimeUtils, for example a row from the 17th becomes the 1st at the
 * start boundary. Returns null, not an empty array, when nothing matches.
 */
public static long[] getMonthGraphCount(Context context) {

	Cursor c = null;
	final String[] projection = new String[]{
		"create_date", "_id"
	};

	String selection = "stepcount" + ">?";
	selection += ") GROUP BY (strftime(\"%m-%Y\",([create_date]/1000),'unixepoch','localtime')";
	
	final String[] Args = new String[] {Long.toString(0)};
	final String orderby = "create_date" + " DESC ";
	long[] startMonthmillis = null;
	
	try {
		c = context.getContentResolver().query(PedoProvider.PEDO_CONTENT_URI, projection, selection, Args, orderby);
		
		if(c != null) {
			if(c.getCount() > 0) {
				c.moveToFirst();

				startMonthmillis = new long[c.getCount()];
				for (int i=0; i<c.getCount(); i++) {
					startMonthmillis[i] = TimeUtils.getStartMonthMillis(c.getLong(c.getColumnIndex("create_date")));
					c.moveToNext();
				}
			}
		}			
	} finally {
		if(c != null) {
			c.close();
		}
	}
	
	return startMonthmillis;

	
}

/**
 * strTime and enTime are pasted into the SQL text as literal numbers, so they must be plain
 * millisecond values; both bounds are inclusive. Returns one PedometerData per local day with
 * summed values, or null when no day qualifies.
 */
public static ArrayList<PedometerData> getMonthData(Context context, String strTime , String enTime) {

  Cursor c = null;
  final String[] projection = new String[] {
		  "_id", 
		  "SUM(stepcount) AS stepcount",
		  "SUM(distance) AS distance",
		  "SUM(calorie) AS calorie",
		  "SUM(walksteps) AS walksteps",
		  "SUM(runsteps) AS runsteps",
		  "SUM(goalstep_week) AS goalstep_week",
		  "SUM(goalstep_month) AS goalstep_month",
		  "SUM(goalstep_year) AS goalstep_year",
		  "SUM(updatetime) AS updatetime",
		  "create_date",
		  "goalstep"};
  
  String selection = "stepcount" + " > 0" + " AND " + "create_date" + " >= " + strTime + " AND " + "create_date" + " <= " + enTime;
  selection += ") GROUP BY (strftime(\"%d-%m-%Y\",([create_date]/1000),'unixepoch','localtime')";
  final String[] Args = null;

  final String orderby = "_id" + " DESC ";
  ArrayList<PedometerData> list = null;

  try {
	  c = context.getContentResolver().query(PedoProvider.PEDO_CONTENT_URI, projection, selection, Args, orderby);
	  
	  if(c != null) {
		  if(c.getCount() > 0) {
			  c.moveToFirst();
			  list = new ArrayList<PedometerData>(c.getCount());
			  
			  for (int i=0; i<c.getCount(); i++) {
				  PedometerData data = new PedometerData(
						  c.getLong(c.getColumnIndex("_id")),
						  c.getLong(c.getColumnIndex("create_date")),
						  c.getLong(c.getColumnIndex("updatetime")),
						  c.getInt(c.getColumnIndex("stepcount")),
						  c.getInt(c.getColumnIndex("runsteps")),
						  c.getInt(c.getColumnIndex("walksteps")),
						  c.getFloat(c.getColumnIndex("calorie")),
						  c.getFloat(c.getColumnIndex("distance")),
						  c.getInt(c.getColumnIndex("goalstep")),
						  c.getInt(c.getColumnIndex("goalstep_week")),
						  c.getInt(c.getColumnIndex("goalstep_month")),
						  c.getInt(c.getColumnIndex("goalstep_year")));
				  
				  // Because i always equals the current list size, add(i, data) appends in cursor
				  // order.
				  list.add(i,data);
				  c.moveToNext();
			  }
		  }
	  }
  } finally {
	  if(c != null) {
		  c.close();
	  }
  }

  return list;
}

// type: 11 = steps, 12 = calorie, 13 = distance
public static double getMaxDataInMonthByType(Context context, long time, int type) {
	// The type picks which column feeds MAX, and the same type picks how the single result is
	// read. A type matching none of the three leaves projection null, reads nothing and returns 0.
	double maxData = 0;
	String[] projection = null;
	
	Cursor c = null;
	if(type == Constant.ACTION_CHANGE_BY_STEPS) {
		projection = new String[] {
				"MAX(stepcount) AS " + "maxcount"};
	}
	else if(type == Constant.ACTION_CHANGE_BY_CAL) {
		projection = new String[] {
				"MAX(calorie) AS " + "maxcount"};		
	}
	else if(type == Constant.ACTION_CHANGE_BY_DISTANCE) {
		projection = new String[] {
				"MAX(distance) AS " + "maxcount"};		
	}
	
	// The month bounds are pasted into the SQL as literals and are inclusive on both ends, with no
	// stepcount filter.
	String selection = "create_date" + " >= " + Long.toString(TimeUtils.getStartMonthMillis(time)) + " AND "
			+ "create_date" + " <= " + Long.toString(TimeUtils.getEndMonthMillis(time));
	
	try {
		c = context.getContentResolver().query(PedoProvider.PEDO_CONTENT_URI, projection, selection, null, null);

		if(c != null && c.getCount() > 0) {
			c.moveToFirst();
			
			if(type == Constant.ACTION_CHANGE_BY_STEPS) {
				maxData = c.getInt(c.getColumnIndex("maxcount"));
			}
			else if(type == Constant.ACTION_CHANGE_BY_CAL) {
				maxData = c.getFloat(c.getColumnIndex("maxcount"));		
			}
			else if(type == Constant.ACTION_CHANGE_BY_DISTANCE) {
				maxData = c.getFloat(c.getColumnIndex("maxcount"));		
			}
		}
	}finally {
		if(c != null) {
			c.close();
		}
	}
	
	return maxData;
}


/**
 * Same as getMonthData but grouped by local month, giving one summed PedometerData per month in
 * the range, or null when none.
 */
public static ArrayList<PedometerData> getYearData(Context context, String strTime , String enTime) {

  Cursor c = null;
  final String[] projection = new String[] {
		  "_id", 
		  "SUM(stepcount) AS stepcount",
		  "SUM(distance) AS distance",
		  "SUM(calorie) AS calorie",
		  "SUM(walksteps) AS walksteps",
		  "SUM(runsteps) AS runsteps",
		  "SUM(goalstep_week) AS goalstep_week",
		  "SUM(goalstep_month) AS goalstep_month",
		  "SUM(goalstep_year) AS goalstep_year",
		  "SUM(updatetime) AS updatetime",
		  "create_date",
		  "goalstep"
};
  
  String selection = "stepcount" + " > 0" + " AND " + "create_date" + " >= " + strTime + " AND " + "create_date" + " <= " + enTime;
  selection += ") GROUP BY (strftime(\"%m-%Y\",([create_date]/1000),'unixepoch','localtime')";
  final String[] Args = null;

  final String orderby = "_id" + " DESC ";
  ArrayList<PedometerData> list = null;

  try {
	  c = context.getContentResolver().query(PedoProvider.PEDO_CONTENT_URI, projection, selection, Args, orderby);
	  
	  if(c != null) {
		  if(c.getCount() > 0) {
			  c.moveToFirst();
			  list = new ArrayList<PedometerData>(c.getCount());

			  for (int i=0; i<c.getCount(); i++) {
				  PedometerData data = new PedometerData(
						  c.getLong(c.getColumnIndex("_id")),
						  c.getLong(c.getColumnIndex("create_date")),
						  c.getLong(c.getColumnIndex("updatetime")),
						  c.getInt(c.getColumnIndex("stepcount")),
						  c.getInt(c.getColumnIndex("runsteps")),
						  c.getInt(c.getColumnIndex("walksteps")),
						  c.getFloat(c.getColumnIndex("calorie")),
						  c.getFloat(c.getColumnIndex("distance")),
						  c.getInt(c.getColumnIndex("goalstep")),
						  c.getInt(c.getColumnIndex("goalstep_week")),
						  c.getInt(c.getColumnIndex("goalstep_month")),
						  c.getInt(c.getColumnIndex("goalstep_year")));
				  
				  list.add(i,data);
				  c.moveToNext();
				  
			  }
		  }
	  }
  } finally {
	  if(c != null) {
		  c.close();
	  }
  }
  
  return list;
}

/**
 * Finds the largest stepcount held by any single row created before the end of the current day.
 * The value is taken per day with MAX rather than SUM, so several rows on one day are not added
 * together. Because SQLite takes bare columns from the row holding the MAX, ordering by stepcount
 * ranks the days by their best row. Returns 0 when no rows exist.
 */
public static int getBestSteps(Context context) {
	Cursor c = null;
	int steps = 0;
	
	final String[] projection = new String[] { 
			"_id", 
	  		"MAX(stepcount) AS " + "beststep",
	  		"create_date"};
  
	String selection = "create_date" + "<?";
	final String[] Args = new String[] {Long.toString(TimeUtils.getEndDateMillis(System.currentTimeMillis()))};
    selection += ") GROUP BY (strftime(\"%d-%m-%Y\",([create_date]/1000),'unixepoch','localtime')";
	final String orderby = "stepcount" + " DESC LIMIT 1";
		
    try {
		c = context.getContentResolver().query(PedoProvider.PEDO_CONTENT_URI, projection, selection, Args, orderby);
		
		if(c != null && c.getCount() > 0) {
			c.moveToFirst();
			steps = c.getInt(c.getColumnIndex("beststep"));
		}					
	}finally {
		if(c != null) {
			c.close();
		}
	}
	
	return steps;
}

/**
 * Returns the create_date of the latest row before the start of date's day, or 0 when there is
 * none. Callers use 0 as the "no earlier data" signal, as checkNotUseNoti does.
 */
public static long getPrvDate(Context context, long date) {
	Cursor c = null;
	long prevDate;
	
	final String[] projection = new String[] { 
		"create_date"};
  
	String selection = "create_date" + "<?";
	final String[] Args = new String[] {Long.toString(TimeUtils.getStartDateMillis(date))};
	final String orderby = "create_date" + " DESC LIMIT 1";
		
    try {
		c = context.getContentResolver().query(PedoProvider.PEDO_CONTENT_URI, projection, selection, Args, orderby);
		
		if(c != null && c.getCount() > 0) {
			c.moveToFirst();
			
			prevDate = c.getLong(c.getColumnIndex("create_date"));		
			}
		else {
			prevDate = 0;
		}
	}finally {
		if(c != null) {
			c.close();
		}
	}
	
	return prevDate;
}

/**
 * Returns the create_date of the earliest row after the end of date's day, or 0 when none. The
 * ascending sort without a limit still leaves the earliest row first.
 */
public static long getNextDate(Context context, long date) {
	Cursor cursor = null;
	long nextDate;

    final String[] projection = new String[]{
            "create_date"
    };
    final String selection = "create_date" + ">?";
    final String[] Args = new String[]{
            Long.toString(TimeUtils.getEndDateMillis(date))
    };
    // Sortby
    final String orderby = "create_date" + " ASC ";

    try {

        cursor = context.getContentResolver().query(
                PedoProvider.PEDO_CONTENT_URI,
                projection, // Which columns to return
                selection, // Which rows to return
                Args, // Selection arguments
                orderby // Ordering
        );

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            nextDate = cursor.getLong(cursor
                    .getColumnIndexOrThrow("create_date"));
        } else {
            nextDate = 0;
        }

    } finally {
        if (cursor != null) {
            cursor.close();
        }
    }

    return nextDate;
}

/**
 * Week version of getPrvDate: the latest create_date before the start of the week containing date,
 * or 0.
 */
public static long getPrvWeek(Context context, long date) {
	Cursor c = null;
	long prevDate;
	
	final String[] projection = new String[] { 
		"create_date"};
  
	String selection = "create_date" + "<?";
	final String[] Args = new String[] {Long.toString(TimeUtils.getStartWeekMillis(date))};
	final String orderby = "create_date" + " DESC LIMIT 1";
		
    try {
		c = context.getContentResolver().query(PedoProvider.PEDO_CONTENT_URI, projection, selection, Args, orderby);
		
		if(c != null && c.getCount() > 0) {
			c.moveToFirst();
			
			prevDate = c.getLong(c.getColumnIndex("create_date"));		
			}
		else {
			prevDate = 0;
		}
	}finally {
		if(c != null) {
			c.close();
		}
	}
	
	return prevDate;
}

/**
 * Week version of getNextDate: the earliest create_date after the end of the week containing date,
 * or 0.
 */
public static long getNextWeek(Context context, long date) {
	Cursor cursor = null;
	long nextDate;

    final String[] projection = new String[]{
            "create_date"
    };
    final String selection = "create_date" + ">?";
    final String[] Args = new String[]{
            Long.toString(TimeUtils.getEndWeekMillis(date))
    };
    // Sortby
    final String orderby = "create_date" + " ASC ";

    try {

        cursor = context.getContentResolver().query(
                PedoProvider.PEDO_CONTENT_URI,
                projection, // Which columns to return
                selection, // Which rows to return
                Args, // Selection arguments
                orderby // Ordering
        );

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            nextDate = cursor.getLong(cursor
                    .getColumnIndexOrThrow("create_date"));
        } else {
            nextDate = 0;
        }

    } finally {
        if (cursor != null) {
            cursor.close();
        }
    }

    return nextDate;
}

/**
 * Month version of getPrvDate, bounded by the start of the month containing date.
 */
public static long getPrvMonth(Context context, long date) {
	Cursor c = null;
	long prevDate;
	
	final String[] projection = new String[] { 
		"create_date"};
  
	String selection = "create_date" + "<?";
	final String[] Args = new String[] {Long.toString(TimeUtils.getStartMonthMillis(date))};
	final String orderby = "create_date" + " DESC LIMIT 1";
		
    try {
		c = context.getContentResolver().query(PedoProvider.PEDO_CONTENT_URI, projection, selection, Args, orderby);
		
		if(c != null && c.getCount() > 0) {
			c.moveToFirst();
			
			prevDate = c.getLong(c.getColumnIndex("create_date"));		
			}
		else {
			prevDate = 0;
		}
	}finally {
		if(c != null) {
			c.close();
		}
	}
	
	return prevDate;
}

/**
 * Month version of getNextDate, bounded by the end of the month containing date.
 */
public static long getNextMonth(Context context, long date) {
	Cursor cursor = null;
	long nextDate;

    final String[] projection = new String[]{
            "create_date"
    };
    final String selection = "create_date" + ">?";
    final String[] Args = new String[]{
            Long.toString(TimeUtils.getEndMonthMillis(date))
    };
    // Sortby
    final String orderby = "create_date" + " ASC ";

    try {

        cursor = context.getContentResolver().query(
                PedoProvider.PEDO_CONTENT_URI,
                projection, // Which columns to return
                selection, // Which rows to return
                Args, // Selection arguments
                orderby // Ordering
        );

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            nextDate = cursor.getLong(cursor
                    .getColumnIndexOrThrow("create_date"));
        } else {
            nextDate = 0;
        }

    } finally {
        if (cursor != null) {
            cursor.close();
        }
    }

    return nextDate;
}

/**
 * Year version of getPrvDate, bounded by the start of the year containing date.
 */
public static long getPrvYear(Context context, long date) {
	Cursor c = null;
	long prevDate;
	
	final String[] projection = new String[] { 
		"create_date"};
  
	String selection = "create_date" + "<?";
	final String[] Args = new String[] {Long.toString(TimeUtils.getStartYearMillis(date))};
	final String orderby = "create_date" + " DESC LIMIT 1";
		
    try {
		c = context.getContentResolver().query(PedoProvider.PEDO_CONTENT_URI, projection, selection, Args, orderby);
		
		if(c != null && c.getCount() > 0) {
			c.moveToFirst();
			
			prevDate = c.getLong(c.getColumnIndex("create_date"));		
			}
		else {
			prevDate = 0;
		}
	}finally {
		if(c != null) {
			c.close();
		}
	}
	
	return prevDate;
}

/**
 * Year version of getNextDate, bounded by the end of the year containing date.
 */
public static long getNextYear(Context context, long date) {
	Cursor cursor = null;
	long nextDate;

    final String[] projection = new String[]{
            "create_date"
    };
    final String selection = "create_date" + ">?";
    final String[] Args = new String[]{
            Long.toString(TimeUtils.getEndYearMillis(date))
    };
    // Sortby
    final String orderby = "create_date" + " ASC ";

    try {

        cursor = context.getContentResolver().query(
                PedoProvider.PEDO_CONTENT_URI,
                projection, // Which columns to return
                selection, // Which rows to return
                Args, // Selection arguments
                orderby // Ordering
        );

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            nextDate = cursor.getLong(cursor
                    .getColumnIndexOrThrow("create_date"));
        } else {
            nextDate = 0;
        }

    } finally {
        if (cursor != null) {
            cursor.close();
        }
    }

    return nextDate;
}

/**
 * Starts from an all-zero PedometerData so callers always get an object. It is replaced only when
 * the day around date has a summed row. The cursor from getSelectedDataCursor is already on its
 * first row, so no moveToFirst is needed here.
 */
public static PedometerData getSelectedPedoData(Context context, long date) {
	Cursor c = null;
	PedometerData data = new PedometerData(0,0,0,0,0,0,0,0,0,0,0,0);
	
	try{
		c = getSelectedDataCursor(context, date);
		
		if(c != null) {
			if(c.getCount() > 0) {			
				TLog.d("c.getCount: "+c.getColumnIndex("_id"));
				data = new PedometerData(c.getLong(c.getColumnIndex("_id")),
									c.getLong(c.getColumnIndex("create_date")),
									c.getLong(c.getColumnIndex("updatetime")),									
									c.getInt(c.getColumnIndex("stepcount")),
									c.getInt(c.getColumnIndex("runsteps")),
									c.getInt(c.getColumnIndex("walksteps")),
									c.getFloat(c.getColumnIndex("calorie")),
									c.getFloat(c.getColumnIndex("distance")),
									c.getInt(c.getColumnIndex("goalstep")),
									c.getInt(c.getColumnIndex("goalstep_week")),
									c.getInt(c.getColumnIndex("goalstep_month")),
									c.getInt(c.getColumnIndex("goalstep_year")));
			}
		}
	}finally {
		if(c != null) {
			c.close();
		}
	}
	
	return data;
}

/**
 * True when data exists before the given day but the latest such row's day ends more than six day
 * intervals before the end of today. For example, a gap of 7 intervals gives true and a gap of
 * exactly 6 gives false. When prevDate is 0 (no earlier data) the result is false.
 */
public static boolean checkNotUseNoti(Context context, long date) {
	boolean notUse = false;
	
	long prevDate = getPrvDate(context, date); // Millisecond
	long one_day = Constant.INTERVAL_DAY;
	long date_diff = TimeUtils.getEndDateMillis(System.currentTimeMillis()) - TimeUtils.getEndDateMillis(prevDate);

	if(prevDate != 0 && date_diff > one_day * 6) {
		notUse = true;
	}

	return notUse;
}

/**
 * Sends the today-data broadcast unconditionally, then removes every row, since null selection and
 * arguments match the whole table. Returns the number of rows removed.
 */
public static int deleteAllPedoData(Context context) {

	context.sendBroadcast(new Intent("com.elravex.pedo.deleteTodayData"));
	return context.getContentResolver().delete(PedoProvider.PEDO_CONTENT_URI,
																  null, null);
}

/**
 * Counts every row created before the end of date's day, including rows with zero steps and
 * several rows from one day; it does not count distinct days.
 */
public static int getCountWorkoutDate(Context context, long date) {
	Cursor c = null;
	
	final String[] projection = new String[] { 
		"create_date"};
  
	String selection = "create_date" + "<?";
	final String[] Args = new String[] {Long.toString(TimeUtils.getEndDateMillis(date))};
	final String orderby = "create_date";
		
    try {
		c = context.getContentResolver().query(PedoProvider.PEDO_CONTENT_URI, projection, selection, Args, orderby);
		
		if(c != null && c.getCount() > 0) {
			c.moveToFirst();
			
			return c.getCount();
		}
		else {
			return 0;
		}
	}finally {
		if(c != null) {
			c.close();
		}
	}	
}


/**
 * Maps the single row with this _id into a PedometerData, or returns null when it does not exist.
 */
public static PedometerData getCurrentPedoData(Context context, long id) {
	Cursor c = null;
	PedometerData data = null;
	
	try{
		c = getSelectedDataCursorById(context, id);

		if(c != null) {
			if(c.getCount() > 0) {
				data = new PedometerData(c.getLong(c.getColumnIndex("_id")),
						c.getLong(c.getColumnIndex("create_date")),
						c.getLong(c.getColumnIndex("updatetime")),
						c.getInt(c.getColumnIndex("stepcount")),
						c.getInt(c.getColumnIndex("runsteps")),
						c.getInt(c.getColumnIndex("walksteps")),
						c.getFloat(c.getColumnIndex("calorie")),
						c.getFloat(c.getColumnIndex("distance")),
						c.getInt(c.getColumnIndex("goalstep")),
						c.getInt(c.getColumnIndex("goalstep_week")),
						c.getInt(c.getColumnIndex("goalstep_month")),
						c.getInt(c.getColumnIndex("goalstep_year")));
			}
		}
	}finally {
		if(c != null) {
			c.close();
		}
	}
	
	return data;
}
/**
 * Maps the newest row of date's day whose updatetime is still 0, or returns null when there is
 * none.
 */
public static PedometerData getCurrentPedoDataByDate(Context context, long date) {
	Cursor c = null;
	PedometerData data = null;
	
	try{
		c = getLastDataCursorByDate(context, date);
		
		if(c != null) {
			if(c.getCount() > 0) {			
				data = new PedometerData(c.getLong(c.getColumnIndex("_id")),
									c.getLong(c.getColumnIndex("create_date")),
									c.getLong(c.getColumnIndex("updatetime")),
									c.getInt(c.getColumnIndex("stepcount")),
									c.getInt(c.getColumnIndex("runsteps")),
									c.getInt(c.getColumnIndex("walksteps")),
									c.getFloat(c.getColumnIndex("calorie")),
									c.getFloat(c.getColumnIndex("distance")),
									c.getInt(c.getColumnIndex("goalstep")),
									c.getInt(c.getColumnIndex("goalstep_week")),
									c.getInt(c.getColumnIndex("goalstep_month")),
									c.getInt(c.getColumnIndex("goalstep_year")));		
			}
		}
	}finally {
		if(c != null) {
			c.close();
		}
	}
	
	return data;
}

/**
 * Uses the application context from PedoApplication rather than a caller's context. Builds one
 * item per local day with steps, newest first, filling only the id, date, summed steps, distance,
 * calorie and goal.
 */
public static ArrayList<PedometerData> getCurrentPedoDataByMonthArray() {
	Cursor mCursor = null;
	ArrayList<PedometerData> mArrayList = new ArrayList<PedometerData>();
	
	final String[] projection = new String[] { 
		"_id",
		"SUM(stepcount) AS stepcount",
		"SUM(distance) AS distance",
		"SUM(calorie) AS calorie",
		"create_date",
		"goalstep"};

	String selection = "stepcount" + ">?";
	selection += ") GROUP BY (strftime(\"%d-%m-%Y\",([create_date]/1000),'unixepoch','localtime')";

	final String[] Args = new String[] {Long.toString(0)};
	final String orderby = "create_date" + " DESC ";
		
    try{
    	mCursor = PedoApplication.getPedoApplicationContext().getContentResolver()
				.query(PedoProvider.PEDO_CONTENT_URI, projection, selection, Args, orderby);
    	
    	if (mCursor.getCount() > 0 && mCursor != null) {
    		mCursor.moveToFirst();
    		
    		for (int i = 0; i < mCursor.getCount(); i++) {
				PedometerData item = new PedometerData();
				item.setRowId(mCursor.getLong(mCursor.getColumnIndex("_id")));
				item.setCreateTime(mCursor.getLong(mCursor.getColumnIndex("create_date")));
				item.setStepCount(mCursor.getInt(mCursor.getColumnIndex("stepcount")));
				item.setDistance(mCursor.getFloat(mCursor.getColumnIndex("distance")));
				item.setCalorie(mCursor.getFloat(mCursor.getColumnIndex("calorie")));
				item.setGoalStep(mCursor.getInt(mCursor.getColumnIndex("goalstep")));
				mArrayList.add(item);
				mCursor.moveToNext();
			}
		}
    }finally {
    	if(mCursor != null) {
    		mCursor.close();
    	}
	}
	
	return mArrayList;
}

/**
 * Unlike the summed getters, each PedometerData here is one raw row of the chosen period, newest
 * first. The list is empty, never null, when there are no rows or the type is not recognised.
 */
public static ArrayList<PedometerData> getCurrentPedoDataByDateArray(Context context, long date, int type) {
	Cursor c = null;
	ArrayList<PedometerData> arraydata = new ArrayList<PedometerData>();
	
	try{
		c = getLastDataCursorByDateArray(context, date, type);
		
		if(c != null) {
			if(c.getCount() > 0) {
				c.moveToFirst();
				
				for (int i=0; i<c.getCount(); i++) {
					PedometerData data = new PedometerData(c.getLong(c.getColumnIndex("_id")),
										c.getLong(c.getColumnIndex("create_date")),
										c.getLong(c.getColumnIndex("updatetime")),
										c.getInt(c.getColumnIndex("stepcount")),
										c.getInt(c.getColumnIndex("runsteps")),
										c.getInt(c.getColumnIndex("walksteps")),
										c.getFloat(c.getColumnIndex("calorie")),
										c.getFloat(c.getColumnIndex("distance")),
										c.getInt(c.getColumnIndex("goalstep")),
										c.getInt(c.getColumnIndex("goalstep_week")),
										c.getInt(c.getColumnIndex("goalstep_month")),
										c.getInt(c.getColumnIndex("goalstep_year")));		
				
					arraydata.add(data);
					c.moveToNext();
				}
			}
		}
	}finally {
		if(c != null) {
			c.close();
		}
	}
	
	return arraydata;
}

/**
 * Deletes the newest row with steps in date's day and returns 1, or returns 0 when that day has
 * none. The cursor from getRecentDataCursorByDate is already on its first row, so _id is read
 * without moving.
 */
public static int deleteRecentPedoData(Context context, long date) {
	
   	Cursor c = getRecentDataCursorByDate(context, date);
   	int result = 0;
   	
	if(c != null) { 
		if(c.getCount() > 0) {
			long rowId = c.getLong(c.getColumnIndex("_id"));
			
			final String selection = "_id" + "=?";
			final String[] Args = new String[] {Long.toString(rowId)};
			
			// The check runs before the delete for the same reason as in deletePedoData.
			final boolean isTodayData = isTodayPedoData(context, rowId);
			
			if(isTodayData) {
				context.sendBroadcast(new Intent("com.elravex.pedo.deleteTodayData"));
			}
			
			result = context.getContentResolver().delete(PedoProvider.PEDO_CONTENT_URI,
											  selection, Args);
		}
	}
		
	return result;
}

	/**
	 * Same delete-by-id as deletePedoData(Context, long), including the broadcast when the row was
	 * created today.
	 */
	public static int deleteSelectedPedoDataById(Context context, long id) {
		final String selection = "_id" + "=?";
		final String[] Args = new String[] {Long.toString(id)};

		final boolean isTodayData = isTodayPedoData(context, id);

		if(isTodayData) {
			context.sendBroadcast(new Intent("com.elravex.pedo.deleteTodayData"));
		}

		return context.getContentResolver().delete(PedoProvider.PEDO_CONTENT_URI, selection, Args);

	}

	/**
	 * Deletes every row in date's day, with inclusive bounds at both ends, unlike the exclusive
	 * end used by the day queries. The broadcast is sent when the target day is the current day,
	 * decided by comparing day starts before any row is checked.
	 */
	public static int deleteSelectedPedoDataByDate(Context context, long time){
	    final String selection = "create_date" + ">=? AND "
	                            +"create_date" + "<=?";
	    final String[] Args = new String[] {Long.toString(TimeUtils.getStartDateMillis(time)),
	                                       Long.toString(TimeUtils.getEndDateMillis(time))};

	    if(TimeUtils.getStartDateMillis(time) == TimeUtils.getStartDateMillis(System.currentTimeMillis())){
	        context.sendBroadcast(new Intent("com.elravex.pedo.deleteTodayData"));
	    }

	    return context.getContentResolver().delete(PedoProvider.PEDO_CONTENT_URI,
	                                              selection, Args);
	}

	/**
	 * Week version: the broadcast is sent whenever the target week is the current week, even if no
	 * row from today exists.
	 */
	public static int deleteSelectedPedoDataByWeek(Context context, long time){
	    final String selection = "create_date" + ">=? AND "
	                            +"create_date" + "<=?";
	    final String[] Args = new String[] {Long.toString(TimeUtils.getStartWeekMillis(time)),
	    		Long.toString(TimeUtils.getEndWeekMillis(time))};

	    if(TimeUtils.getStartWeekMillis(time) == TimeUtils.getStartWeekMillis(System.currentTimeMillis())){
	        context.sendBroadcast(new Intent("com.elravex.pedo.deleteTodayData"));
	    }

	    return context.getContentResolver().delete(PedoProvider.PEDO_CONTENT_URI,
	                                              selection, Args);
	}

	/**
	 * Month version: the broadcast is sent whenever the target month is the current month.
	 */
	public static int deleteSelectedPedoDataByMonth(Context context, long time){
	    final String selection = "create_date" + ">=? AND "
	                            +"create_date" + "<=?";
	    final String[] Args = new String[] {Long.toString(TimeUtils.getStartMonthMillis(time)),
	    		Long.toString(TimeUtils.getEndMonthMillis(time))};

	    if(TimeUtils.getStartMonthMillis(time) == TimeUtils.getStartMonthMillis(System.currentTimeMillis())){
	        context.sendBroadcast(new Intent("com.elravex.pedo.deleteTodayData"));
	    }

	    return context.getContentResolver().delete(PedoProvider.PEDO_CONTENT_URI,
	                                              selection, Args);
	}

	/**
	 * Year version: the broadcast is sent whenever the target year is the current year.
	 */
	public static int deleteSelectedPedoDataByYear(Context context, long time){
	    final String selection = "create_date" + ">=? AND "
	                            +"create_date" + "<=?";
	    final String[] Args = new String[] {Long.toString(TimeUtils.getStartYearMillis(time)),
	    		Long.toString(TimeUtils.getEndYearMillis(time))};

	    if(TimeUtils.getStartYearMillis(time) == TimeUtils.getStartYearMillis(System.currentTimeMillis())){
	        context.sendBroadcast(new Intent("com.elravex.pedo.deleteTodayData"));
	    }

	    return context.getContentResolver().delete(PedoProvider.PEDO_CONTENT_URI,
	                                              selection, Args);
	}

	/**
	 * The type argument is not read: the result is always the highest goalstep among rows in the
	 * month around time, or 0 when the cursor has no row.
	 */
	public static double getMaxGoalInMonthByType(Context context, long time, int type) {
		double maxData = 0;

		Cursor c = null;

		final String[] projection = new String[] {
				"MAX(goalstep) AS " + "maxcount"};

		String selection = "create_date" + " >= " + Long.toString(TimeUtils.getStartMonthMillis(time)) + " AND "
				+ "create_date" + " <= " + Long.toString(TimeUtils.getEndMonthMillis(time));

		try {
			c = context.getContentResolver().query(PedoProvider.PEDO_CONTENT_URI, projection, selection, null, null);

			if(c != null && c.getCount() > 0) {
				c.moveToFirst();

				maxData = c.getInt(c.getColumnIndex("maxcount"));

			}
		}finally {
			if(c != null) {
				c.close();
			}
		}

		return maxData;
	}

	/**
	 * Returns the goalstep stored on the row with the highest stepcount in the month around time,
	 * or 0 when no row is found.
	 */
	public static int getLatestGoalInMonthByType(Context context, long time) {
		int latestData = 0;

		Cursor c = null;

		final String[] projection = new String[] {
				"goalstep",
				"create_date"
		};
		String selection = "create_date" + " >= " + Long.toString(TimeUtils.getStartMonthMillis(time)) + " AND "
				+ "create_date" + " <= " + Long.toString(TimeUtils.getEndMonthMillis(time));
		String orderby = "stepcount" + " DESC LIMIT 1";

		try {
			c = context.getContentResolver().query(PedoProvider.PEDO_CONTENT_URI, projection, selection, null, orderby);

			if(c != null && c.getCount() > 0) {
				c.moveToFirst();

				latestData = c.getInt(c.getColumnIndex("goalstep"));

			}
		}finally {
			if(c != null) {
				c.close();
			}
		}

		return latestData;
	}

	/**
	 * Returns the create_date of the newest row with steps, or 0 when there is none.
	 */
	public static long getLatestWorkoutDate(Context context) {
		Cursor c = null;
		long time;

		final String[] projection = new String[] {
				"create_date",
				"stepcount"
		};
		String selection = "stepcount" + ">?";
		final String[] selectionArg = new String[]{Long.toString(0)};
		String orderby = "create_date" + " DESC LIMIT 1";

		try {
			c = context.getContentResolver().query(PedoProvider.PEDO_CONTENT_URI, projection, selection, selectionArg, orderby);

			if(c != null && c.getCount() > 0) {
				c.moveToFirst();

				time = c.getLong(c.getColumnIndex("create_date"));

			}else{
				time = 0;
			}
		}finally {
			if(c != null) {
				c.close();
			}
		}

		return time;
	}

	/**
	 * Sets updatetime to 0 on every row. After this, getLastDataCursorByDate can match any row of
	 * a day rather than only rows never given a duration.
	 */
	public static int resetUpdateTime(Context context) {
	    TLog.d("reset", "reset update time");
		final ContentValues values = new ContentValues();
		values.put("updatetime", 0);

		return context.getContentResolver().update(PedoProvider.PEDO_CONTENT_URI, values, null, null);

	}

	/**
	 * Removes today's rows whose stepcount is exactly 0, with both day bounds inclusive, and
	 * returns how many went. No broadcast is sent for this delete.
	 */
	public static int deleteZeroStepDataOnToday(Context context) {
		final String selection = "create_date" + ">=? AND "
								+"create_date" + "<=? AND "
								+"stepcount" + "=?";
		final String[] Args = new String[] {String.valueOf(TimeUtils.getStartDateMillis(System.currentTimeMillis())),
			String.valueOf(TimeUtils.getEndDateMillis(System.currentTimeMillis())),
			Long.toString(0)};

		return context.getContentResolver().delete(PedoProvider.PEDO_CONTENT_URI,
															  selection, Args);

	}

	/**
	 * Day counterpart of getMonthGraphCount: one start-of-day value per local day with steps,
	 * newest first, or null when none.
	 */
	public static long[] getDateGraphCount(Context context) {
		Cursor c = null;
		final String[] projection = new String[]{
				"create_date", "_id"
		};
		
		
		String selection = "stepcount" + ">?";
		selection += ") GROUP BY (strftime(\"%d-%m-%Y\",([create_date]/1000),'unixepoch','localtime')";
		
		final String[] Args = new String[] {Long.toString(0)};
		final String orderby = "create_date" + " DESC ";
		long[] startDatemillis = null;
		
		try {
			c = context.getContentResolver().query(PedoProvider.PEDO_CONTENT_URI, projection, selection, Args, orderby);
			
			if(c != null) {
				if(c.getCount() > 0) {
					c.moveToFirst();
					startDatemillis = new long[c.getCount()];
					for (int i=0; i<c.getCount(); i++) {
						startDatemillis[i] = TimeUtils.getStartDateMillis(c.getLong(c.getColumnIndex("create_date")));
						c.moveToNext();
					}
				}
			}			
		} finally {
			if(c != null) {
				c.close();
			}
		}
		
		return startDatemillis;

		
	}
	
	/**
	 * Groups by local day and hour ("%d-%m-%Y %H"), so each PedometerData sums one hour of the
	 * inclusive literal range. Run steps, walk steps and the week, month and year goals are passed
	 * as 0 because they are not selected. Returns null when no hour qualifies.
	 */
	public static ArrayList<PedometerData> getDateData(Context context, String strTime , String enTime) {
	  Cursor c = null;
		  final String[] projection = new String[] {
				  "_id", 
				  "SUM(stepcount) AS stepcount",
				  "SUM(distance) AS distance",
				  "SUM(calorie) AS calorie",
				  "SUM(updatetime) AS updatetime",
				  "walktime",
				  "create_date",
				  "goalstep"};
		  
		  String selection = "stepcount" + " > 0" + " AND " 
				  + "create_date" + " >= " + strTime 
				  + " AND " + "create_date" + " <= " + enTime;
		  selection += ") GROUP BY (strftime(\"%d-%m-%Y %H\",([create_date]/1000),'unixepoch','localtime')";
		  final String[] Args = null;
	
		  final String orderby = "_id" + " DESC ";
		  ArrayList<PedometerData> list = null;
	
		  try {
			  c = context.getContentResolver().query(PedoProvider.PEDO_CONTENT_URI, projection, selection, Args, orderby);
			  
			  if(c != null) {
				  if(c.getCount() > 0) {
					  c.moveToFirst();
					  list = new ArrayList<PedometerData>(c.getCount());
					  
					  for (int i=0; i<c.getCount(); i++) {
						  PedometerData data = new PedometerData(
								  c.getLong(c.getColumnIndex("_id")),
								  c.getLong(c.getColumnIndex("create_date")),
								  c.getLong(c.getColumnIndex("updatetime")),
								  c.getInt(c.getColumnIndex("stepcount")),
								  0,
								  0,
								  c.getFloat(c.getColumnIndex("calorie")),
								  c.getFloat(c.getColumnIndex("distance")),
								  c.getInt(c.getColumnIndex("goalstep")),
								  0,
								  0,
								  0);

						  list.add(i,data);
						  c.moveToNext();
					  }
				  }
			  }
		  } finally {
			  if(c != null) {
				  c.close();
			  }
		  }

		  return list;
		}
}
