/*
 * Fills each home-screen widget instance with today's date, step count, calories and distance, and
 * makes a tap open LaunchActivity. onUpdate reads the figures from DBUtils once, then builds one
 * RemoteViews per widget id with the same values. onReceive passes every broadcast to the
 * AppWidgetProvider base class, which routes update broadcasts to onUpdate, and then logs the
 * action.
 */
package com.elravex.pedo.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.RemoteViews;

import com.elravex.pedo.Activity.LaunchActivity;
import com.elravex.pedo.PedoApplication;
import com.elravex.pedo.R;
import com.elravex.pedo.data.DBUtils;
import com.elravex.pedo.data.PedometerData;
import com.elravex.pedo.utils.TLog;

public class PedometerFullWidget extends AppWidgetProvider {

	private String TAG = "PedometerFullWidget";

	private String date;
	@Override
	public void onEnabled(Context context) {
		Log.i(TAG, "onEnabled");
		super.onEnabled(context);
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		Log.i(TAG, "onUpdate");

		// When this returns null, calories and distance stay 0; steps come from a separate query
		// and are shown either way.
		PedometerData data = DBUtils.getSelectedPedoData(context, System.currentTimeMillis());

		int steps = DBUtils.getTodayPedoSteps(PedoApplication.getPedoApplicationContext());

		float calorie = 0;
		float distance = 0;

		if(null != data){
			calorie = data.getCalorie();
			distance = data.getDistance();
		}

		// Built from the current time as year/month/day with slashes and kept in the field for the
		// per-widget loop.
		date = DateFormat.format("yyyy/MM/dd", System.currentTimeMillis()).toString();

		super.onUpdate(context,appWidgetManager, appWidgetIds);

		for (int i = 0; i < appWidgetIds.length; i++) {
			int appWidgetId = appWidgetIds[i];

			RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.pedo_widget);

			views.setTextViewText(R.id.title_date, date);
			views.setTextViewText(R.id.step_value, String.valueOf(steps));
			// The cast drops the fraction, so 12.9 calories show as 12.
			views.setTextViewText(R.id.cal_value, String.valueOf((int)calorie));
			// The tiny addend nudges a value stored just below a rounding boundary upward before
			// %.1f rounds it to one decimal; 1.24 becomes 1.240001 and still shows 1.2. The
			// decimal separator follows the default locale.
			views.setTextViewText(R.id.distance_value, String.format("%.1f",distance + 0.000001f));

			// Every widget id gets the same request code and intent, so all instances share one
			// PendingIntent; FLAG_UPDATE_CURRENT reuses it with the current intent, and
			// FLAG_IMMUTABLE keeps receivers from altering it.
			PendingIntent pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 1014, LaunchPedometer(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			views.setOnClickPendingIntent(R.id.pedo_layout, pendingIntent);

			appWidgetManager.updateAppWidget(appWidgetId, views);
		}
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		Log.i(TAG, "======================= onDeleted() =======================");
		super.onDeleted(context, appWidgetIds);
	}

	@Override
	public void onDisabled(Context context) {
		Log.i(TAG, "======================= onDisabled() =======================");
		super.onDisabled(context);
	}

	private Intent LaunchPedometer(){
		//START PEDOMETER
		return new Intent(PedoApplication.getPedoApplicationContext(), LaunchActivity.class);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The base class routes widget broadcasts to onUpdate, onDeleted, onEnabled and
		// onDisabled, so any redraw happens there before the action is logged.
		super.onReceive(context, intent);

		String action = intent.getAction();

		TLog.d("onReceive() action = " + action);
		if (AppWidgetManager.ACTION_APPWIDGET_ENABLED.equals(action)) {

		} else if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)) {
			AppWidgetManager.getInstance(context);
		} else if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action)) {

		} else if (AppWidgetManager.ACTION_APPWIDGET_DISABLED.equals(action)) {

		}
	}


	/**
	 * Decodes the resource and draws it at the origin of a new ARGB_8888 bitmap of the same size,
	 * giving a mutable copy with an alpha channel.
	 */
	private Bitmap getIconBitmap(Context cx, int resId) {
		Bitmap res = BitmapFactory.decodeResource(cx.getResources(), resId);
		Bitmap bitmap = Bitmap.createBitmap(res.getWidth(), res.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		canvas.drawBitmap(res, 0, 0, paint);
		return bitmap;
	}
}
