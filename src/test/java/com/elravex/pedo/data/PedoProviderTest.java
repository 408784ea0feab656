/*
 * Checks the pedometer database queries by inserting rows through PedoProvider's content URI and
 * reading them back with DBUtils. One test writes one record yesterday and three today, one of
 * them with zero steps, then checks today's total, the per-day rows, moving to the previous or
 * next day, and the two deletes. The other compares TimeUtils's end of the year with a Calendar
 * set by hand.
 */
package com.elravex.pedo.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.database.Cursor;

import com.elravex.pedo.PedoTestSupport;
import com.elravex.pedo.provider.PedoProvider;
import com.elravex.pedo.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;

/** DBUtils's queries through PedoProvider: per-day sums, neighbouring days, deletes. */
public class PedoProviderTest extends PedoTestSupport {
    private static final long HOUR = 60 * 60 * 1000L;

    /**
     * Inserts one pedometer row and returns its id, read from the last path segment of the URI the
     * insert gives back; the goal is always 8000.
     */
    private long record(long createDate, int steps, float distance) {
        ContentValues values = new ContentValues();
        values.put(DBTables.PEDOMETER_TABLE.KEY_CREATE_DATE, createDate);
        values.put(DBTables.PEDOMETER_TABLE.KEY_STEP_COUNT, steps);
        values.put(DBTables.PEDOMETER_TABLE.KEY_DISTANCE, distance);
        values.put(DBTables.PEDOMETER_TABLE.KEY_GOALSTEP, 8000);
        return Long.parseLong(app.getContentResolver().insert(PedoProvider.PEDO_CONTENT_URI, values).getLastPathSegment());
    }

    @Test
    public void recordsAreSummedPerLocalDay() {
        long today = TimeUtils.getStartDateMillis(System.currentTimeMillis());
        // One millisecond before today's start falls in yesterday, so this is yesterday's start.
        long yesterday = TimeUtils.getStartDateMillis(today - 1);
        record(yesterday + 9 * HOUR, 300, 0.2f);
        record(today + 9 * HOUR, 1000, 0.6f);
        record(today + 21 * HOUR, 500, 0.3f);
        long zero = record(today + 22 * HOUR, 0, 0f);

        // 1000 + 500 + 0 from today; yesterday's 300 is left out.
        assertEquals(1500, DBUtils.getTodayPedoSteps(app));
        Cursor c = DBUtils.getCurrentDataCursor(app);
        assertEquals(1, c.getCount());
        // One row for today, whose distance is the sum 0.6 + 0.3.
        assertEquals(0.9f, c.getFloat(c.getColumnIndex("distance")), 0.0001f);
        c.close();

        ArrayList<PedometerData> days = DBUtils.getCurrentPedoDataByMonthArray();
        assertEquals(2, days.size());
        // The days are expected newest first: today's 1500, then yesterday's 300.
        assertEquals(1500, days.get(0).getStepCount());
        assertEquals(300, days.get(1).getStepCount());
        assertEquals(2, DBUtils.getCurrentPedoDataByDateArray(app, today, 0).size());

        // Expects the time of the nearest earlier record, not the start of that day.
        assertEquals(yesterday + 9 * HOUR, DBUtils.getPrvDate(app, today));
        assertEquals(today + 9 * HOUR, DBUtils.getNextDate(app, yesterday));
        // Expects 0 when no later day has a record.
        assertEquals(0, DBUtils.getNextDate(app, today));

        // records with no steps are left out of the lists, and stopping a walk removes today's
        assertEquals(1, DBUtils.deleteZeroStepDataOnToday(app));
        assertNull(DBUtils.getCurrentPedoData(app, zero));
        // The two records left for today after the zero-step delete.
        assertEquals(2, DBUtils.deleteSelectedPedoDataByDate(app, today));
        assertEquals(0, DBUtils.getTodayPedoSteps(app));
        assertEquals(1, DBUtils.getCurrentPedoDataByMonthArray().size());
    }

    @Test
    public void theYearEndsOnDecember31OfTheSameYear() {
        Calendar end = Calendar.getInstance();
        end.set(end.get(Calendar.YEAR), Calendar.DECEMBER, 31, 23, 59, 59);
        end.set(Calendar.MILLISECOND, 999);
        assertEquals(end.getTimeInMillis(), TimeUtils.getEndYearMillis(System.currentTimeMillis()));
    }
}
