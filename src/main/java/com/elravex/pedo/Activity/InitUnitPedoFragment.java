/*
 * Shows two pairs of checkable rows for the weight and length units and keeps them in step with
 * the preferences. Setup resets the preferences to their defaults on first creation only. A tap
 * writes the chosen unit at once, and showUnits then rereads both preferences to set the checks.
 * The host activity, required to implement OnFragmentInteractionListener, receives the step change
 * from the "next" menu item and the title in onResume.
 */
package com.elravex.pedo.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.elravex.pedo.R;
import com.elravex.pedo.preferences.PreferencesManager;
import com.elravex.pedo.view.CheckableLinearLayout;

/**
 * First step of the profile setup: the weight unit (kg or lb) and the length unit (km or mi).
 * Setup starts from the default preferences (PreferencesManager.initPreference); each choice is
 * saved when tapped, and "next" moves on to the user step.
 */
public class InitUnitPedoFragment extends BaseFragmet implements View.OnClickListener {
    /**
     * Key under which newInstance stores the caller's tag in the fragment arguments.
     */
    private static final String FRAGMENT_TAG = "FragmentTag";

    private OnFragmentInteractionListener mListener;
    private CheckableLinearLayout vCheckKg, vCheckLb, vCheckKm, vCheckMi;

    /**
     * Arguments survive recreation because the framework restores them when it rebuilds the
     * fragment through its no-argument constructor.
     */
    public static InitUnitPedoFragment newInstance(String tag) {
        InitUnitPedoFragment fragment = new InitUnitPedoFragment();
        Bundle args = new Bundle();
        args.putString(FRAGMENT_TAG, tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Skipped on recreation, so units chosen before a rotation are not reset to the defaults.
        if (savedInstanceState == null) {
            PreferencesManager.initPreference();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_init_unit, container, false);
        vCheckKg = rootView.findViewById(R.id.lay_data_weight_kg);
        vCheckLb = rootView.findViewById(R.id.lay_data_weight_lb);
        vCheckKm = rootView.findViewById(R.id.lay_data_distance_km);
        vCheckMi = rootView.findViewById(R.id.lay_data_distance_m);
        vCheckKg.setOnClickListener(this);
        vCheckLb.setOnClickListener(this);
        vCheckKm.setOnClickListener(this);
        vCheckMi.setOnClickListener(this);
        showUnits();
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first drops items already in the menu, so only menu_userdata's items show for
        // this step.
        menu.clear();
        inflater.inflate(R.menu.menu_userdata, menu);
        // The first step has no previous one.
        menu.removeItem(R.id.action_prev);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_next) {
            // 1 asks the host for the user step.
            mListener.onFragmentInteraction(1);
            // Consuming the event stops the host from handling "next" as well.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onAttach runs before onResume, so mListener is set here.
        mListener.onFragmentsetTitle(getResources().getString(R.string.app_name));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the listener fails at attach time rather than at the first callback.
        if (!(context instanceof OnFragmentInteractionListener)) {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
        mListener = (OnFragmentInteractionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached fragment no longer holds the activity.
        mListener = null;
    }

    @Override
    public void onClick(View v) {
        // Each case writes one preference at once; an unknown id writes nothing but still
        // refreshes the checks.
        switch (v.getId()) {
            case R.id.lay_data_weight_kg:
                PreferencesManager.setUnitWeight(PreferencesManager.PREF_VALUE_UNIT_WEIGHT_KG);
                break;
            case R.id.lay_data_weight_lb:
                PreferencesManager.setUnitWeight(PreferencesManager.PREF_VALUE_UNIT_WEIGHT_POUND);
                break;
            case R.id.lay_data_distance_km:
                PreferencesManager.setUnitLength(PreferencesManager.PREF_VALUE_UNIT_TYPE_METRIC);
                break;
            case R.id.lay_data_distance_m:
                PreferencesManager.setUnitLength(PreferencesManager.PREF_VALUE_UNIT_TYPE_IMPERIAL);
                break;
            default:
                break;
        }
        showUnits();
    }

    private void showUnits() {
        // Any stored value other than KG checks lb, and any other than METRIC checks mi, so
        // exactly one row of each pair is checked.
        boolean kg = PreferencesManager.getUnitWeight() == PreferencesManager.PREF_VALUE_UNIT_WEIGHT_KG;
        vCheckKg.setChecked(kg);
        vCheckLb.setChecked(!kg);
        boolean metric = PreferencesManager.getUnitLength() == PreferencesManager.PREF_VALUE_UNIT_TYPE_METRIC;
        vCheckKm.setChecked(metric);
        vCheckMi.setChecked(!metric);
    }

    @Override
    protected boolean onBackPress() {
        return false;
    }

    /**
     * onFragmentInteraction receives the step to move to: 1 from "next".
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(int nProcess);

        /**
         * This step sends app_name from onResume.
         */
        void onFragmentsetTitle(String title);
    }
}
