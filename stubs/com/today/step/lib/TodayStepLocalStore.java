// Stand-in for the step store of the TodayStepCounter library (com.today.step.lib), which no registry serves:
// one step total per day, kept in the SharedPreferences file "today_step" under "steps_yyyy-MM-dd".
// TodayStepService writes today's total on every step; CalendarFragment reads a range of days.
package com.today.step.lib;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TodayStepLocalStore {

    private static final String PREFS_NAME = "today_step";
    private static final String KEY_PREFIX = "steps_";

    public static class DayStepSummary {
        /**
         * "yyyy-MM-dd" in the default time zone.
         */
        public final String dateKey;
        /**
         * Local midnight of the day.
         */
        public final long dayStartMillis;
        public final long stepCount;

        DayStepSummary(String dateKey, long dayStartMillis, long stepCount) {
            this.dateKey = dateKey;
            this.dayStartMillis = dayStartMillis;
            this.stepCount = stepCount;
        }
    }

    /**
     * One summary per day for dayCount days starting on the day of startDay, oldest first. A day with no
     * record counts 0; today's entry holds what the service has counted so far.
     */
    public static List<DayStepSummary> getDailySummaries(Context context, Calendar startDay, int dayCount) {
        SharedPreferences prefs = prefs(context);
        Calendar day = (Calendar) startDay.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        List<DayStepSummary> summaries = new ArrayList<>();
        for (int i = 0; i < dayCount; i++) {
            String dateKey = dateKey(day.getTimeInMillis());
            summaries.add(new DayStepSummary(dateKey, day.getTimeInMillis(), prefs.getLong(KEY_PREFIX + dateKey, 0L)));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return summaries;
    }

    static String dateKey(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(millis);
    }

    static long getSteps(Context context, String dateKey) {
        return prefs(context).getLong(KEY_PREFIX + dateKey, 0L);
    }

    static void saveSteps(Context context, String dateKey, long steps) {
        prefs(context).edit().putLong(KEY_PREFIX + dateKey, steps).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
