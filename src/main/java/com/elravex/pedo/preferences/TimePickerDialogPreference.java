/*
 * Lets the user pick a time in a dialog and stores it. onCreateDialogView builds the picker, and
 * onBindDialogView loads the hour and minute from the stored milliseconds. On OK, onDialogClosed
 * turns the picked hour and minute back into milliseconds of today through
 * TimeUtils.getActiveTimeMillis, then saves and shows them only if the change listener accepts.
 */
package com.elravex.pedo.preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TimePicker;

import com.elravex.pedo.utils.TimeUtils;

/**
 * A time of day picked in a dialog. It is stored as epoch milliseconds of that time today, of
 * which readers use only the hour and minute (PreferencesManager.getActivityHourStartTime). The
 * default value in XML is written "HH:mm". The summary shows the stored time.
 */
public class TimePickerDialogPreference extends DialogPreference {
    private TimePicker mTimePicker;

    public TimePickerDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPositiveButtonText(android.R.string.ok);
        setNegativeButtonText(android.R.string.cancel);
    }

    @Override
    protected View onCreateDialogView() {
        mTimePicker = new TimePicker(getContext());
        // Follows the device's 12- or 24-hour setting.
        mTimePicker.setIs24HourView(DateFormat.is24HourFormat(getContext()));
        return mTimePicker;
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        // With nothing stored, the picker opens at the current time.
        long time = getPersistedLong(System.currentTimeMillis());
        mTimePicker.setCurrentHour(TimeUtils.getHour(time));
        mTimePicker.setCurrentMinute(TimeUtils.getMinute(time));
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        if (positiveResult) {
            long time = TimeUtils.getActiveTimeMillis(System.currentTimeMillis(),
                    mTimePicker.getCurrentHour(), mTimePicker.getCurrentMinute());
            // When the listener returns false, nothing is saved and the summary stays as it was.
            if (callChangeListener(time)) {
                persistLong(time);
                updateSummary();
            }
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // "07:30" splits into hour 7 and minute 30.
        String[] hourMinute = a.getString(index).split(":");
        return TimeUtils.getActiveTimeMillis(System.currentTimeMillis(),
                Integer.parseInt(hourMinute[0]), Integer.parseInt(hourMinute[1]));
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        // When restorePersistedValue is true, a stored value exists and is kept; otherwise the
        // parsed default is saved.
        if (!restorePersistedValue && defaultValue != null) {
            persistLong((Long) defaultValue);
        }
        updateSummary();
    }

    private void updateSummary() {
        // Checking the key avoids formatting the fallback 0 as a time.
        if (getSharedPreferences().contains(getKey())) {
            setSummary(DateFormat.getTimeFormat(getContext()).format(getPersistedLong(0)));
        }
    }
}
