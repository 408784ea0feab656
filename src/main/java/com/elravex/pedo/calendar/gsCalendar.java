/*
 * Builds a month calendar from plain views and keeps two dates: mShown, always the first of the
 * month on screen, and mSelected. redraw rebuilds every row from mShown and fills mDayCells, which
 * selectedCell and applyHoliday then look up by day number. The year and month buttons move
 * mShown, then call redraw and applyHoliday. A tapped day moves mSelected and updates the text
 * targets, but the cells are not recoloured. Sizes, colours and targets are read during redraw, so
 * set them before initCalendar.
 */
package com.elravex.pedo.calendar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elravex.pedo.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A month calendar drawn into the given LinearLayout: a row of weekday names (Sunday first), then
 * six rows of seven day cells. Tapping a day selects it and calls myClickEvent. The optional
 * controls go to the previous and next year (btns[0], btns[1]) and month (btns[2], btns[3]); the
 * optional view targets show the shown year (tvs[0]), month (tvs[1]) and the selected day
 * (tvs[2]). Holidays are kept as month * 100 + day, for example 324 for March 24, and drawn in the
 * Sunday colour by applyHoliday.
 */
public class gsCalendar {

    /**
     * Colours of the calendar as ARGB ints.
     */
    public static class gsCalendarColorParam {
        public int m_cellColor = 0xffffffff;
        public int m_textColor = 0xff000000;
        public int m_sundayTextColor = 0xffff3333;
        public int m_saturdayTextColor = 0xff3333ff;
        public int m_lineColor = 0xff999999;
        public int m_topCellColor = 0xffdddddd;
        public int m_topTextColor = 0xff000000;
        public int m_topSundayTextColor = 0xffff3333;
        public int m_topSaturdatTextColor = 0xff3333ff;
    }

    private final Context mContext;
    private final LinearLayout mTarget;
    /**
     * Replacing it changes nothing on screen until the next redraw.
     */
    private gsCalendarColorParam mColorParam = new gsCalendarColorParam();
    private int mWidth;
    private int mHeight;
    /**
     * Empty until setViewTarget; setTarget skips any index past its end or any null entry.
     */
    private TextView[] mViewTargets = new TextView[0];
    /**
     * Kept across months and redraws and never cleared; it may hold duplicates.
     */
    private final List<Integer> mHolidays = new ArrayList<>();
    /** Day of the month to its cell, for the month shown. */
    private final Map<Integer, TextView> mDayCells = new HashMap<>();

    /** The month shown, on its first day. */
    private final Calendar mShown = Calendar.getInstance();
    /**
     * May lie in a month other than mShown once the buttons move the view.
     */
    private final Calendar mSelected = Calendar.getInstance();
    private int mSelectedDayTextColor;
    /**
     * Lets redraw re-apply the colour, and tells "never set" apart from a colour value of 0.
     */
    private boolean mSelectedDayColorSet;

    public gsCalendar(Context context, LinearLayout target) {
        mContext = context;
        mTarget = target;
    }

    public void setColorParam(gsCalendarColorParam param) {
        mColorParam = param;
    }

    /**
     * Size of the whole calendar in pixels; the weekday row and each week row take a seventh of
     * the height. A size of 0 or less lets the layout size it.
     */
    public void setCalendarSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public void setControl(ImageButton[] btns) {
        // The button's index picks the field and the direction.
        bindControl(btns, 0, Calendar.YEAR, -1);
        bindControl(btns, 1, Calendar.YEAR, 1);
        bindControl(btns, 2, Calendar.MONTH, -1);
        bindControl(btns, 3, Calendar.MONTH, 1);
    }

    public void setViewTarget(TextView[] tvs) {
        mViewTargets = tvs;
    }

    /** Shows the current month with today selected. */
    public void initCalendar() {
        mSelected.setTimeInMillis(System.currentTimeMillis());
        mShown.setTimeInMillis(mSelected.getTimeInMillis());
        // Keeping mShown on day 1 lets month steps land exactly: adding a month to January 31
        // would give February 28, but from January 1 it gives February 1.
        mShown.set(Calendar.DAY_OF_MONTH, 1);
        redraw();
    }

    /** Draws the shown month again, with the selected day in its colour. */
    public void redraw() {
        // Every child of the target is dropped, including any view not made here.
        mTarget.removeAllViews();
        mDayCells.clear();
        mTarget.setOrientation(LinearLayout.VERTICAL);
        // This colour shows through the one-pixel cell margins as the grid lines.
        mTarget.setBackgroundColor(mColorParam.m_lineColor);

        LinearLayout top = newRow();
        // Calendar.SUNDAY is 1 and SATURDAY is 7, so this makes seven cells, Sunday first.
        for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
            TextView cell = newCell(top, mColorParam.m_topCellColor);
            cell.setText(Utils.getDayOfWeekString(day));
            cell.setTextColor(day == Calendar.SUNDAY ? mColorParam.m_topSundayTextColor
                    : day == Calendar.SATURDAY ? mColorParam.m_topSaturdatTextColor : mColorParam.m_topTextColor);
        }

        // 0 when the month starts on Sunday and 6 when it starts on Saturday; for a month starting
        // on Wednesday, DAY_OF_WEEK is 4 and firstColumn is 3.
        int firstColumn = mShown.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = mShown.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Six weeks always fit: a 31-day month starting on Saturday needs 6 + 31 = 37 of the 42
        // cells.
        for (int week = 0; week < 6; week++) {
            LinearLayout row = newRow();
            for (int column = 0; column < 7; column++) {
                // With firstColumn 3, week 0 column 3 gives day 1 and column 0 gives -2, a blank
                // cell.
                final int day = week * 7 + column - firstColumn + 1;
                // Blank cells are still made, so every row keeps seven equal columns.
                TextView cell = newCell(row, mColorParam.m_cellColor);
                if (day < 1 || day > days) {
                    continue;
                }
                cell.setText(String.valueOf(day));
                cell.setTextColor(column == 0 ? mColorParam.m_sundayTextColor
                        : column == 6 ? mColorParam.m_saturdayTextColor : mColorParam.m_textColor);
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies the shown year and month; day is the final value captured for
                        // this cell.
                        mSelected.setTimeInMillis(mShown.getTimeInMillis());
                        mSelected.set(Calendar.DAY_OF_MONTH, day);
                        showTargets();
                        myClickEvent(mSelected.get(Calendar.YEAR), mSelected.get(Calendar.MONTH) + 1, day);
                    }
                });
                mDayCells.put(day, cell);
            }
        }
        // redraw does not apply holidays; the buttons call applyHoliday after it.
        showTargets();
        if (mSelectedDayColorSet) {
            // Applied after the new cells exist, so it overrides the weekday colour of the
            // selected cell.
            setSelectedDayTextColor(mSelectedDayTextColor);
        }
    }

    /** Colours the selected day's number, when that day is in the month shown. */
    public void setSelectedDayTextColor(int color) {
        mSelectedDayTextColor = color;
        mSelectedDayColorSet = true;
        TextView cell = selectedCell();
        if (cell != null) {
            cell.setTextColor(color);
        }
    }

    /** mmdd is month * 100 + day, for example 1225 for December 25. */
    public void addHoliday(int mmdd) {
        mHolidays.add(mmdd);
    }

    /** Draws the holidays of the month shown in the Sunday colour. */
    public void applyHoliday() {
        int month = mShown.get(Calendar.MONTH) + 1;
        for (int mmdd : mHolidays) {
            // For 324: 324 / 100 gives 3 (March) and 324 % 100 gives 24.
            if (mmdd / 100 == month) {
                // A day the month lacks, such as 230 in February, finds no cell and is skipped.
                TextView cell = mDayCells.get(mmdd % 100);
                if (cell != null) {
                    // When called after redraw, this also overrides the selected-day colour on a
                    // holiday.
                    cell.setTextColor(mColorParam.m_sundayTextColor);
                }
            }
        }
    }

    /**
     * Called after a day was tapped, with the new selection (MM counts from 1). A subclass
     * redraws here to show it.
     */
    public void myClickEvent(int yyyy, int MM, int dd) {
    }

    private TextView selectedCell() {
        // Year and month are compared here; the day is matched through the map lookup.
        if (mSelected.get(Calendar.YEAR) != mShown.get(Calendar.YEAR)
                || mSelected.get(Calendar.MONTH) != mShown.get(Calendar.MONTH)) {
            return null;
        }
        return mDayCells.get(mSelected.get(Calendar.DAY_OF_MONTH));
    }

    private void showTargets() {
        setTarget(0, String.valueOf(mShown.get(Calendar.YEAR)));
        // Month counts from 0 in Calendar, so March becomes "03".
        setTarget(1, String.format("%02d", mShown.get(Calendar.MONTH) + 1));
        setTarget(2, String.format("%02d", mSelected.get(Calendar.DAY_OF_MONTH)));
    }

    private void setTarget(int index, String text) {
        if (index < mViewTargets.length && mViewTargets[index] != null) {
            mViewTargets[index].setText(text);
        }
    }

    private void bindControl(ImageButton[] btns, int index, final int field, final int amount) {
        if (index < btns.length && btns[index] != null) {
            btns[index].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calendar.add carries over: one month back from January lands on December of
                    // the year before. mShown stays on day 1.
                    mShown.add(field, amount);
                    redraw();
                    applyHoliday();
                }
            });
        }
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // One weekday row and six week rows make seven; a height of 700 gives 100 per row.
        int height = mHeight > 0 ? mHeight / 7 : ViewGroup.LayoutParams.WRAP_CONTENT;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                mWidth > 0 ? mWidth : ViewGroup.LayoutParams.MATCH_PARENT, height);
        mTarget.addView(row, params);
        return row;
    }

    /** A cell a seventh of the row wide; the one-pixel margin lets the line colour show between cells. */
    private TextView newCell(LinearLayout row, int color) {
        TextView cell = new TextView(mContext);
        cell.setGravity(Gravity.CENTER);
        cell.setBackgroundColor(color);
        // A width of 0 with weight 1 splits the row into equal sevenths.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        params.setMargins(1, 1, 1, 1);
        row.addView(cell, params);
        return cell;
    }
}
