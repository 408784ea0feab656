/*
 * Static helpers for the pedometer app: reading the clock, starting the step service, building a
 * launch intent, copying an icon bitmap, parsing day numbers, naming weekdays, classifying step
 * gaps, and sharing a workout summary. The sharing path runs startShare → getResult, which joins
 * three text blocks: an invitation with the profile name, the workout lines read from the Bundle,
 * and a store link. Display strings come from the application context returned by
 * PedoApplication.getPedoApplicationContext(), and profile values come from PreferencesManager.
 * Nothing is kept between calls except the lazily created singleton.
 */
package com.elravex.pedo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.text.format.Time;

import com.elravex.pedo.Activity.LaunchActivity;
import com.elravex.pedo.PedoApplication;
import com.elravex.pedo.R;
import com.elravex.pedo.common.Constant;
import com.elravex.pedo.preferences.PreferencesManager;
import com.elravex.pedo.service.StepService;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;

public class Utils {
	
	private static final String		TAG = Utils.class.getSimpleName();
	private static Utils			instance = null;
	
	private Utils() {}
	
	/**
	 * Creates the single instance on the first call and returns that same object afterwards; the
	 * helpers below are static and do not need it.
	 */
	public static Utils getInstance() {
		if(instance == null)
			instance = new Utils();
		
		return instance;
	}	
	
	// get GMT Current Time Millis
	public static long currentTimeInMillis() {
		// Time.setToNow fills the fields from the current clock, and toMillis(false) converts them
		// using the DST flag that setToNow set.
		Time now = new Time();
		now.setToNow();
		return now.toMillis(false);
	}
	
	// start the step counting service
	public static void startStepService(Context c){
		// The service is started each time this is called, so repeated calls reach the same
		// running StepService.
		c.startService(new Intent(c, StepService.class));
	}
	// intent that launches the pedometer
	public static Intent LaunchPedometer(){
		return new Intent(PedoApplication.getPedoApplicationContext(), LaunchActivity.class);
	}
	
	/**
	 * Decodes the resource and draws it onto a new ARGB_8888 bitmap of the same width and height
	 * with an anti-aliased paint, so the caller gets a separate 32-bit copy of the icon.
	 */
	public static Bitmap getIconBitmap(Context c, int id) {
		Bitmap src = BitmapFactory.decodeResource(c.getResources(), id);
		Bitmap bitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		canvas.drawBitmap(src, 0, 0, paint);

		return bitmap;
	}

	/**
	 * Maps a two-digit day string to its number by comparing it with "01".."09" and "10".."31":
	 * "07" gives 7 and "31" gives 31, but "7", "32" or "" give 0. str must not be null, because
	 * str.equals is called on it.
	 */
	public static int dateCompare(String str)
	{
		String     	compareStr;
		int 		date  = 0;
		for(int i = 1; i < 32 ;i++)
		{
			if(i>0 && i<10)
			{
				compareStr = "0" + String.valueOf(i);
			}else{
				compareStr = String.valueOf(i);
			}
			if(str.equals(compareStr))
			{
				date = i;
			}
		}
		return date;
	}

	public static String getDayOfWeekString(int day) {
		String str = null;
		// The cases are the Calendar.SUNDAY..Calendar.SATURDAY constants; any other value falls
		// through and the method returns null.
		switch(day) {
		case Calendar.SUNDAY:
			str = PedoApplication.getPedoApplicationContext().getString(R.string.sunday);
			break; 
		case Calendar.MONDAY:
			str = PedoApplication.getPedoApplicationContext().getString(R.string.monday);
			break; 
		case Calendar.TUESDAY:
			str = PedoApplication.getPedoApplicationContext().getString(R.string.tuesday);
			break; 
		case Calendar.WEDNESDAY:
			str = PedoApplication.getPedoApplicationContext().getString(R.string.wednesday);
			break; 
		case Calendar.THURSDAY:
			str = PedoApplication.getPedoApplicationContext().getString(R.string.thursday);
			break; 
		case Calendar.FRIDAY:
			str = PedoApplication.getPedoApplicationContext().getString(R.string.friday);
			break; 
		case Calendar.SATURDAY:
			str = PedoApplication.getPedoApplicationContext().getString(R.string.saturday);
			break; 
		}

		return str;
	}

	// classifies the gap between two steps (ms) into a step type
	public static int getStepType(long gap) {
		// Bands in milliseconds: below 315 is very fast, 315–428 fast, 429–749 moderate, 750–1499
		// slow, and 1500–3000 very slow. For example, 400 gives FAST and 2000 gives VERY_SLOW; a
		// gap above 3000, such as 3500, falls back to MODERATE, the same value as the default.
		int type = Constant.STEP_TYPE_MODERATE;
		if(gap < 315) {
			type = Constant.STEP_TYPE_VERY_FAST;		
		} else if(gap >= 315 && gap < 429) {
			type = Constant.STEP_TYPE_FAST;			
		} else if(gap >= 429 && gap < 750) {
			type = Constant.STEP_TYPE_MODERATE;
		} else if(gap >= 750 && gap < 1500) {
			type = Constant.STEP_TYPE_SLOW;
		} else if(gap >= 1500) {
			if(gap > 3000) {
				type = Constant.STEP_TYPE_MODERATE;
			} else {
				type = Constant.STEP_TYPE_VERY_SLOW;
			}
		}

		return type;
	}

	public static void startShare(Activity activity, Bundle exerciseResultData){
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, getResult(exerciseResultData));
		// NEW_TASK is set on the inner SEND intent, and the chooser built from it is what gets
		// started.
		sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		sendIntent.setType("text/plain");
		activity.startActivity(Intent.createChooser(sendIntent, PedoApplication.getPedoApplicationContext().getText(R.string.share)));
	}

	private static String getResult(Bundle exerciseResultData){
		// Blocks are separated by a blank line, giving invitation, workout result, then
		// recommendation.
		return getInvitationString() + "\n" + "\n" + getWorkoutResult(exerciseResultData)+ "\n" + "\n" + recommendAppString() ;
	}

	private static String getInvitationString(){
		// The invitation format string takes the profile name as its argument; a bracketed
		// app-name line is then placed above it.
		String strInvitation = String.format(PedoApplication.getPedoApplicationContext().getString(R.string.invitation_str), PreferencesManager.getProfileName());
		String appname = PedoApplication.getPedoApplicationContext().getString(R.string.app_name);
		return "[" + appname+"]" + "\n"  + strInvitation;
	}

	private static String getWorkoutResult(Bundle exerciseResultData){
		// calculate distance
		String strDistanceValue;
		// The distance is read from the bundle in kilometres; only the imperial branch converts it
		// with KmtoMile before formatting. Both branches round to two decimals, e.g. 3.456 becomes
		// "3.46".
		if(PreferencesManager.isMetric()) {
			float fDistanceData = exerciseResultData.getFloat("detailsdistance", 0);
			strDistanceValue = String.format(PedoApplication.getPedoApplicationContext().getString(R.string.unit_distance_k),
					String.format("%.2f", fDistanceData));
		} else {
			float fDistanceData = exerciseResultData.getFloat("detailsdistance", 0);
			fDistanceData = UnitUtils.changeHeightUnitValue(fDistanceData, UnitUtils.KmtoMile);
			strDistanceValue = String.format(PedoApplication.getPedoApplicationContext().getString(R.string.unit_distance_m),
					String.format("%.2f", fDistanceData));
		}

		// Each missing key defaults to 0, so an empty bundle still yields all five lines with zero
		// values; calories are rounded to the nearest whole number before formatting.
		String str_exercisedate = PedoApplication.getPedoApplicationContext().getString(R.string.exercise_time) + " : " + DateFormat.format("yyyy/MM/dd", exerciseResultData.getLong("detailstime", 0)).toString();
		String str_exercisetype = PedoApplication.getPedoApplicationContext().getString(R.string.exercise_type_setting) + " : " + PedoApplication.getPedoApplicationContext().getString(R.string.exercise_type_walking);
		String str_exercisestep = PedoApplication.getPedoApplicationContext().getString(R.string.steps_btn) + " : " + String.format(PedoApplication.getPedoApplicationContext().getString(R.string.unit_step), exerciseResultData.getInt("detailsstep", 0));
		String str_exercisecal = PedoApplication.getPedoApplicationContext().getString(R.string.cal_btn) + " : " + String.format(PedoApplication.getPedoApplicationContext().getString(R.string.unit_cal), String.valueOf(Math.round(exerciseResultData.getFloat("detailscal", 0))));
		String str_exercisedistance = PedoApplication.getPedoApplicationContext().getString(R.string.distance_btn) + " : " + strDistanceValue;

		return str_exercisedate + "\n" + str_exercisetype + "\n" + str_exercisestep + "\n" + str_exercisecal + "\n" + str_exercisedistance;
	}

	private static String recommendAppString(){
		URL url = null;
		try {
			url = new URL("https://play.example/store/apps/details?id=com.elravex.pedo");
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

		// The localized title is joined to the store URL built above.
		String url_title = PedoApplication.getPedoApplicationContext().getString(R.string.goto_healthPedometer);
		return url_title + " : "  + url.toString();
	}
}
