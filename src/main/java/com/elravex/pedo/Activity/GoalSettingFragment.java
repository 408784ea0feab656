/*
 * Shows the daily, weekly, monthly and yearly step goals and lets the user change each one.
 * initView wires the four rows to this fragment's click handler, and initData fills their labels
 * from PreferencesManager. A row tap opens a UnitSelectdialog for that period, and its positive
 * button re-reads only that period's goal into the matching label. The fragment clears the options
 * menu while shown and sends the com.elravex.pedo.uini_change broadcast when it detaches.
 */
package com.elravex.pedo.Activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elravex.pedo.R;
import com.elravex.pedo.preferences.PreferencesManager;
import com.elravex.pedo.view.UnitSelectdialog;

public class GoalSettingFragment extends BaseFragmet implements View.OnClickListener {


    /**
     * Clickable rows, one per goal period; each opens the dialog for its own period.
     */
    private ViewGroup vlayDaily, vlayWeekly,vlayMonthly,vlayYearly;
    /**
     * Labels showing the stored goal per period, filled by initData and refreshed by the dialog
     * listener.
     */
    private TextView vTDailyData, vTWeeklyData,vTMontlyData,vTYearlyData;

    @Override
    protected boolean onBackPress() {
        return false;
    }

    public GoalSettingFragment() {
        // Required empty public constructor
    }

    /**
     * param1 is ignored; every call returns a fresh fragment with no arguments.
     */
    public static GoalSettingFragment newInstance(String param1) {
        return new GoalSettingFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_init_goal_setting, container, false);
        initView(rootView);
        initData();
        return rootView;
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears every existing item, including those the activity added, before the base call, so
        // no menu entries show while this fragment is up.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDetach() {
        // Each detach sends this action as a broadcast, whether or not any goal changed.
        getActivity().sendBroadcast(new Intent("com.elravex.pedo.uini_change"));
        super.onDetach();
    }

    private void initData() {
        // Each label shows the stored goal for its period as a plain number via String.valueOf,
        // with no grouping separators.
        vTDailyData.setText(String.valueOf(PreferencesManager.getGoalStep()));
        vTWeeklyData.setText(String.valueOf(PreferencesManager.getGoalStepWeek()));
        vTMontlyData.setText(String.valueOf(PreferencesManager.getGoalStepMonth()));
        vTYearlyData.setText(String.valueOf(PreferencesManager.getGoalStepYEAR()));
    }
    private void initView(View rootView) {

        vlayDaily = rootView.findViewById(R.id.vlayDaily);
        vTDailyData = rootView.findViewById(R.id.vTDailyData);

        vlayWeekly = rootView.findViewById(R.id.vlayWeekly);
        vTWeeklyData = rootView.findViewById(R.id.vTWeeklyData);

        vlayMonthly = rootView.findViewById(R.id.vlayMonthly);
        // The layout id is vTMonthlyData while the field is spelled vTMontlyData.
        vTMontlyData = rootView.findViewById(R.id.vTMonthlyData);

        vlayYearly = rootView.findViewById(R.id.vlayYearly);
        vTYearlyData = rootView.findViewById(R.id.vTYearlyData);


        // All four rows share this fragment as listener; onClick tells them apart by view id.
        vlayDaily.setOnClickListener(this);
        vlayWeekly.setOnClickListener(this);
        vlayMonthly.setOnClickListener(this);
        vlayYearly.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // Maps each row id to the dialog type for its period; any other id does nothing.
        switch (v.getId()){
            case R.id.vlayDaily:
                showDialog(UnitSelectdialog.DIALOG_UNIT_TYPE_GOAL_DAY);
                break;
            case R.id.vlayWeekly:
                showDialog(UnitSelectdialog.DIALOG_UNIT_TYPE_GOAL_WEEK);
                break;
            case R.id.vlayMonthly:
                showDialog(UnitSelectdialog.DIALOG_UNIT_TYPE_GOAL_MONTH);
                break;
            case R.id.vlayYearly:
                showDialog(UnitSelectdialog.DIALOG_UNIT_TYPE_GOAL_YEAR);
                break;
        }
    }



    /**
     * Builds one transaction that removes any fragment already tagged dialog and records the step
     * on the back stack, so Back dismisses the new dialog. It then shows a fresh UnitSelectdialog
     * of the given type under that same tag, replacing the previous one.
     */
    private void showDialog(int nType){
        FragmentTransaction ft = this.getFragmentManager().beginTransaction();
        Fragment prev = this.getFragmentManager().findFragmentByTag("dialog");

        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        // Final copy of the type so the anonymous listener below can capture it.
        final int nType2 = nType;
        UnitSelectdialog newFragment = UnitSelectdialog.newInstance(nType);
        newFragment.setListener(new UnitSelectdialog.OnDialogFragmentInteractionListener(){
            @Override
            public void doPositiveClick(){
                switch (nType2){
                    case UnitSelectdialog.DIALOG_UNIT_TYPE_GOAL_DAY:
                        vTDailyData.setText(String.valueOf(PreferencesManager.getGoalStep()));
                        break;
                    case UnitSelectdialog.DIALOG_UNIT_TYPE_GOAL_WEEK:
                        vTWeeklyData.setText(String.valueOf(PreferencesManager.getGoalStepWeek()));
                        break;
                    case UnitSelectdialog.DIALOG_UNIT_TYPE_GOAL_MONTH:
                        vTMontlyData.setText(String.valueOf(PreferencesManager.getGoalStepMonth()));
                        break;
                    case UnitSelectdialog.DIALOG_UNIT_TYPE_GOAL_YEAR:
                        vTYearlyData.setText(String.valueOf(PreferencesManager.getGoalStepYEAR()));
                        break;
                }
            }
            @Override
            public void doNegativeClick(){

            }
        });
        newFragment.show(ft, "dialog");
    }
}
