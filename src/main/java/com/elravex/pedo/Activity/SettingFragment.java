/*
 * Shows the app's preference screen from R.xml.preferences and reacts to changes in sensitivity,
 * the active-schedule checkbox and the schedule start and end times. The checkbox enables or
 * disables both time pickers. This happens once from the stored value during onCreate and again on
 * each change. A change to either time sends the ACTION_SETTING_ACTIVE_SETTING broadcast. Clicking
 * the unit setting opens a list dialog of type 1. The reset menu item is hidden, and the
 * uini_change broadcast is sent whenever the fragment detaches.
 */
package com.elravex.pedo.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.support.v4.preference.PreferenceFragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.elravex.pedo.R;
import com.elravex.pedo.preferences.TimePickerDialogPreference;
import com.elravex.pedo.utils.TLog;
import com.elravex.pedo.view.YesNoListPreferencedialog;

public class SettingFragment extends PreferenceFragment  implements
        Preference.OnPreferenceChangeListener {


    private Preference prefer_sensitivity;

    private Preference prefer_acvite_schedule_enable;

    private TimePickerDialogPreference prefer_start_time;
    private TimePickerDialogPreference prefer_end_time;

    public static SettingFragment newInstance() {
        return new SettingFragment();

    }

    public SettingFragment() {
    }

    /***
     * 4. Life cycle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        addPreferencesFromResource(R.xml.preferences);

        // Each key must exist in the preferences XML; a missing one makes findPreference return
        // null and the following call throw.
        prefer_sensitivity = findPreference("sensitivity");
        prefer_sensitivity.setOnPreferenceChangeListener(this);

        prefer_acvite_schedule_enable = (CheckBoxPreference) findPreference("active_schedule_time_enable");
        prefer_acvite_schedule_enable.setOnPreferenceChangeListener(this);

        prefer_start_time = (TimePickerDialogPreference ) findPreference("schedule_start_time");
        prefer_end_time = (TimePickerDialogPreference) findPreference("schedule_end_time");
        prefer_start_time.setOnPreferenceChangeListener(this);
        prefer_end_time.setOnPreferenceChangeListener(this);

        // The listener fires only on later changes, so the time pickers' initial enabled state is
        // set here from the stored checkbox value.
        if(((CheckBoxPreference) prefer_acvite_schedule_enable).isChecked()) {
            prefer_start_time.setEnabled(true);
            prefer_end_time.setEnabled(true);
        }
        else {
            prefer_start_time.setEnabled(false);
            prefer_end_time.setEnabled(false);
        }

        Preference unitSettingPreference = findPreference("unit_setting");

        unitSettingPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                showYesNoDialog(1);

                // Returning false reports the click as not handled, after the dialog has already
                // been requested.
                return false;
            }
        });

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        rootView.setBackgroundColor(Color.WHITE);

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        if (menu != null) {
            TLog.d("onCreateOptionsMenu 2:");
            // Hides the reset item; menu_reset must be present in the inflated menu or findItem
            // returns null and setVisible throws.
            MenuItem delete = menu.findItem(R.id.menu_reset);
            delete.setVisible(false);
        }
    }

    @Override
    public void onDetach() {
        getActivity().sendBroadcast(new Intent("com.elravex.pedo.uini_change"));
        super.onDetach();
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {

        // True lets the new value be saved; any preference not listed below is rejected with
        // false.
        boolean bRet = true;
        if (preference == prefer_sensitivity)
        {
            // accepted without further action
        }
        else if(preference == prefer_acvite_schedule_enable)
        {
            // Boolean.valueOf on the string form is true only for "true" in any case, so a Boolean
            // true enables the pickers and anything else disables them.
            if(Boolean.valueOf(newValue.toString())) {
                prefer_start_time.setEnabled(true);
                prefer_end_time.setEnabled(true);
            }
            else {
                prefer_start_time.setEnabled(false);
                prefer_end_time.setEnabled(false);
            }
        }
        else if(preference == prefer_start_time ||  preference == prefer_end_time ) {
            // The listener runs before the new time is stored, so receivers of this broadcast may
            // still read the old value.
            getActivity().sendBroadcast(new Intent("ACTION_SETTING_ACTIVE_SETTING"));
        }
        else {
            bRet = false;
        }
        return bRet;
    }



    public void showYesNoDialog(final int nDialogType) {
        // DialogFragment.show() will take care of adding the fragment
        // in a transaction.  We also want to remove any currently showing
        // dialog, so make our own transaction and take care of that here.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // Uses the child fragment manager, so the "dialog" tag is looked up only among this
        // fragment's children.
        Fragment  prev = getChildFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }

        // The back-stack entry lets back dismiss the dialog by popping this transaction.
        ft.addToBackStack(null);

        // Create and show the dialog.
        YesNoListPreferencedialog newFragment = YesNoListPreferencedialog.newInstance(nDialogType);
        newFragment.setListener(new YesNoListPreferencedialog.OnDialogFragmentInteractionListener() {
            @Override
            public void doPositiveClick() {
            }

            @Override
            public void doNegativeClick() {
            }
        });
        // Show the dialog.

        newFragment.show(ft, "dialog");

    }

    @Override
    protected boolean onBackPress() {
        // Never consumes back, so the host's default handling always runs.
        return false;
    }
}
