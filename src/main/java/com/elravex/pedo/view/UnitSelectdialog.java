/*
 * Dialog that lets the user pick one profile or goal value with one or two NumberPickers and
 * writes the result to PreferencesManager. newInstance puts the value type into the arguments,
 * onCreate reads it back, and onCreateView inflates the layout and calls initView. initView sets
 * each picker's range and starting value from the stored preference in the current unit system.
 * The OK button saves the pickers and calls doPositiveClick, and the cancel button only calls
 * doNegativeClick. Both buttons do nothing unless setListener has been called, and the listener is
 * cleared again in onDestroy.
 */
package com.elravex.pedo.view;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.elravex.pedo.R;
import com.elravex.pedo.preferences.PreferencesManager;
import com.elravex.pedo.utils.DisplayUtil;
import com.elravex.pedo.utils.UnitUtils;

public class UnitSelectdialog extends DialogFragment implements View.OnClickListener{
	private static final String FRAGMENT_PARAM_UNITTYPE = "DialogFragment.unittype";

	/**
	 * Value-type codes passed to newInstance; initView and onClick branch on them.
	 */
	public static final int DIALOG_UNIT_TYPE_HEIGHT = 0;
	public static final int DIALOG_UNIT_TYPE_WEIGHT = 1;
	public static final int DIALOG_UNIT_TYPE_AGE = 2;
	public static final int DIALOG_UNIT_TYPE_WALK = 3;
	public static final int DIALOG_UNIT_TYPE_RUN = 4;
	public static final int DIALOG_UNIT_TYPE_GOAL_DAY = 5;
	public static final int DIALOG_UNIT_TYPE_GOAL_WEEK = 6;
	public static final int DIALOG_UNIT_TYPE_GOAL_MONTH = 7;
	public static final int DIALOG_UNIT_TYPE_GOAL_YEAR = 8;

	private OnDialogFragmentInteractionListener mListener;

	private ViewGroup vBtn1;
	private ViewGroup vBtn2;
	private ViewGroup vBtn3;
	private NumberPicker vNumPic1,vNumPic2;
	private TextView vtvPoint, vtvUnit;

	/**
	 * Read in onCreate and stays 0 (height) when no arguments were set.
	 */
	private int mFragmentUnitType;

	/**
	 * Must be called by the host before the buttons can work; the reference is not kept across
	 * recreation because onDestroy clears it.
	 */
	public void setListener(OnDialogFragmentInteractionListener listen)
	{
		mListener = listen;
	}

	public static UnitSelectdialog newInstance(int unitType){
		UnitSelectdialog f = new UnitSelectdialog();

		Bundle bundle = new Bundle();
		bundle.putInt(FRAGMENT_PARAM_UNITTYPE, unitType);
		f.setArguments(bundle);

		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if(getArguments() != null){
			mFragmentUnitType = getArguments().getInt(FRAGMENT_PARAM_UNITTYPE);
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_unitselectdialog, container, false);

		// The title bar is removed here, before the DialogFragment puts the inflated view into the
		// dialog window, because window features must be requested before content is added.
		this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		initView(rootView);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();

		Window window = this.getDialog().getWindow();
		// The window is fixed at 300×300 dp and centred each time the dialog resumes.
		window.setLayout(DisplayUtil.dp2px(300), DisplayUtil.dp2px(300));
		window.setGravity(Gravity.CENTER);
	}

	private void initView(View rootView){
		vNumPic1 = rootView.findViewById(R.id.id_text_data1);
		vtvPoint = rootView.findViewById(R.id.id_text_point);
		vNumPic2 = rootView.findViewById(R.id.id_text_data2);
		vtvUnit = rootView.findViewById(R.id.id_text_unit);

		vBtn1 = rootView.findViewById(R.id.id_lay_btn_1);
		vBtn1.setOnClickListener(this);

		vBtn2 = rootView.findViewById(R.id.id_lay_btn_2);
		vBtn2.setOnClickListener(this);

		if(mFragmentUnitType == DIALOG_UNIT_TYPE_HEIGHT) {
			float fValue1 = PreferencesManager.getProfileHeight();

			if (PreferencesManager.getUnitLength() == PreferencesManager.PREF_VALUE_UNIT_TYPE_METRIC) {
				// Metric height is split into whole centimetres and tenths, e.g. 172.4 gives 172
				// and 4.
				int nValue1 = (int)fValue1;
				int nDivid = Math.round((fValue1 - nValue1) * 10);
				vNumPic1.setMinValue(50);
				vNumPic1.setMaxValue(220);
				vNumPic1.setValue(nValue1);
				vNumPic2.setMinValue(0);
				vNumPic2.setMaxValue(9);
				vNumPic2.setValue(nDivid);

				vtvUnit.setText(getString(R.string.cm));
			} else {
				// stored in inches: feet / inches
				int nValue1 = (int)(fValue1 / 12);
				float nDivid = fValue1 % 12;
				int nValue2 = (int)nDivid;
				vNumPic1.setMinValue(1);
				vNumPic1.setMaxValue(10);
				vNumPic1.setValue(nValue1);
				vNumPic2.setMinValue(0);
				vNumPic2.setMaxValue(11);
				vNumPic2.setValue(nValue2);

				vtvPoint.setText("'");
				vtvUnit.setText("\"");
			}
		} else if(mFragmentUnitType == DIALOG_UNIT_TYPE_WEIGHT) {
			float fValue1 = PreferencesManager.getProfileWeight();
			int nValue1 = (int)fValue1;
			// The fraction becomes one decimal digit, e.g. 65.37 gives 65 and round(3.7) = 4.
			int nDivid = Math.round((fValue1 - nValue1) * 10);

			if (PreferencesManager.getUnitWeight()== PreferencesManager.PREF_VALUE_UNIT_WEIGHT_KG) {
				vNumPic1.setMinValue(10);
				vNumPic1.setMaxValue(200);
				vNumPic1.setValue(nValue1);
				vNumPic2.setMinValue(0);
				vNumPic2.setMaxValue(9);
				vNumPic2.setValue(nDivid);
				vtvPoint.setText(".");
				vtvUnit.setText("kg");
			} else {
				vNumPic1.setMinValue(20);
				vNumPic1.setMaxValue(400);
				vNumPic1.setValue(nValue1);
				vNumPic2.setMinValue(0);
				vNumPic2.setMaxValue(9);
				vNumPic2.setValue(nDivid);
				vtvPoint.setText(".");
				vtvUnit.setText("lb");
			}
		} else if(mFragmentUnitType == DIALOG_UNIT_TYPE_AGE) {
			vtvPoint.setVisibility(View.GONE);
			vNumPic2.setVisibility(View.GONE);
			vtvUnit.setVisibility(View.GONE);

			vNumPic1.setMinValue(3);
			vNumPic1.setMaxValue(120);
			vNumPic1.setValue(PreferencesManager.getProfileAge());
		} else if(mFragmentUnitType == DIALOG_UNIT_TYPE_WALK) {
			vNumPic2.setVisibility(View.GONE);
			vtvPoint.setVisibility(View.GONE);

			int nValue = (int)PreferencesManager.getProfileWalkDistance();
			// Both unit systems share the 10–180 range and differ only in the unit label; the
			// stored value is truncated to whole units.
			if(PreferencesManager.isMetric()) {
				vNumPic1.setMinValue(10);
				vNumPic1.setMaxValue(180);
				vNumPic1.setValue(nValue);
				vtvUnit.setText("cm");
			} else {
				vNumPic1.setMinValue(10);
				vNumPic1.setMaxValue(180);
				vNumPic1.setValue(nValue);
				vtvUnit.setText("\"");
			}
		} else if(mFragmentUnitType == DIALOG_UNIT_TYPE_RUN) {
			vNumPic2.setVisibility(View.GONE);
			vtvPoint.setVisibility(View.GONE);

			int nValue = (int)PreferencesManager.getProfileRunDistance();
			if(PreferencesManager.isMetric()) {
				vNumPic1.setMinValue(10);
				vNumPic1.setMaxValue(180);
				vNumPic1.setValue(nValue);
				vtvUnit.setText("cm");
			} else {
				vNumPic1.setMinValue(10);
				vNumPic1.setMaxValue(180);
				vNumPic1.setValue(nValue);
				vtvUnit.setText("\"");
			}
		} else if (mFragmentUnitType == DIALOG_UNIT_TYPE_GOAL_DAY
				||mFragmentUnitType == DIALOG_UNIT_TYPE_GOAL_WEEK
				||mFragmentUnitType == DIALOG_UNIT_TYPE_GOAL_MONTH
				||mFragmentUnitType == DIALOG_UNIT_TYPE_GOAL_YEAR){
			int nValue_np1 = 0;
			int nValue_np2 = 0;
			int nValue = 0;

				if(mFragmentUnitType == DIALOG_UNIT_TYPE_GOAL_DAY){
					nValue = PreferencesManager.getGoalStep();
					// A goal is split into thousands and remainder, e.g. 10500 gives 10 on the
					// upper picker and 500 on the lower one.
					nValue_np1 = nValue / 1000;
					nValue_np2 = nValue % 1000;
					vNumPic1.setMinValue(1);
					vNumPic1.setMaxValue(9999);
					vNumPic1.setValue(nValue_np1);
					vtvPoint.setText("");
					vNumPic2.setMinValue(0);
					vNumPic2.setMaxValue(999);
					vNumPic2.setValue(nValue_np2);
					vtvUnit.setText(getString(R.string.steps));
				} else if(mFragmentUnitType == DIALOG_UNIT_TYPE_GOAL_WEEK) {
					nValue = PreferencesManager.getGoalStepWeek();
					nValue_np1 = nValue / 1000;
					nValue_np2 = nValue % 1000;
					vNumPic1.setMinValue(1);
					vNumPic1.setMaxValue(9999);
					vNumPic1.setValue(nValue_np1);
					vtvPoint.setText("");
					vNumPic2.setMinValue(0);
					vNumPic2.setMaxValue(999);
					vNumPic2.setValue(nValue_np2);
					vtvUnit.setText(getString(R.string.steps));
				} else if(mFragmentUnitType == DIALOG_UNIT_TYPE_GOAL_MONTH) {
					nValue = PreferencesManager.getGoalStepMonth();
					nValue_np1 = nValue / 1000;
					nValue_np2 = nValue % 1000;
					vNumPic1.setMinValue(1);
					vNumPic1.setMaxValue(9999);
					vNumPic1.setValue(nValue_np1);
					vtvPoint.setText("");
					vNumPic2.setMinValue(0);
					vNumPic2.setMaxValue(999);
					vNumPic2.setValue(nValue_np2);
					vtvUnit.setText(getString(R.string.steps));
				} else if(mFragmentUnitType == DIALOG_UNIT_TYPE_GOAL_YEAR) {
					nValue = PreferencesManager.getGoalStepYEAR();
					nValue_np1 = nValue / 1000;
					nValue_np2 = nValue % 1000;
					vNumPic1.setMinValue(1);
					vNumPic1.setMaxValue(9999);
					vNumPic1.setValue(nValue_np1);
					vtvPoint.setText("");
					vNumPic2.setMinValue(0);
					vNumPic2.setMaxValue(999);
					vNumPic2.setValue(nValue_np2);
					vtvUnit.setText(getString(R.string.steps));
				}
			// zero-padded labels 000..999 for the lower picker
			String []		val_str = new String[1000];

			// One label for each value in the lower picker's 0–999 range, so that 7005 shows as 7
			// and "005"; setDisplayedValues needs at least as many entries as the range holds.
			for (int i = 0; i < 1000; i++) {
				if (i < 10){
					val_str[i] = "00" + i;
				} else if (i >= 10 && i < 100){
					val_str[i] = "0" + i;
				} else {
					val_str[i] = "" + i;
				}
			}
			vNumPic2.setDisplayedValues(val_str);

		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
			case R.id.id_lay_btn_1:
			{
				// Clearing focus makes a value typed into a picker's text field take effect before
				// getValue is read below.
				vNumPic1.clearFocus();
				vNumPic2.clearFocus();

				if(mListener != null)
				{
					switch (mFragmentUnitType) {
						case DIALOG_UNIT_TYPE_HEIGHT:
							if(PreferencesManager.getUnitLength() == PreferencesManager.PREF_VALUE_UNIT_TYPE_METRIC) {
								// Joins the pickers as text and parses it, e.g. 172 and 4 give
								// "172.4" and then 172.4f.
								String szdata = vNumPic1.getValue() + "." + vNumPic2.getValue();
								PreferencesManager.setProfileHeight(Float.valueOf(szdata));
							} else {
								// Imperial height is stored in inches: 5 feet 10 gives 5 * 12 + 10
								// = 70.
								int nValue = vNumPic1.getValue() * 12 + vNumPic2.getValue();
								PreferencesManager.setProfileHeight((float)nValue);
							}
							break;

						case DIALOG_UNIT_TYPE_WEIGHT:
							if(PreferencesManager.getUnitWeight() == PreferencesManager.PREF_VALUE_UNIT_WEIGHT_KG) {
								String szdata = vNumPic1.getValue() + "." + vNumPic2.getValue();
								// Both weights are saved in the order kg, lb: the picked value
								// goes in its own unit's slot and the converted value goes in the
								// other.
								float fvalue = UnitUtils.changeWeightUnitValue(Float.valueOf(szdata), UnitUtils.KgtoLb);
								PreferencesManager.setProfileWeight(Float.valueOf(szdata),fvalue);

							} else {
								String szdata = vNumPic1.getValue() + "." + vNumPic2.getValue();
								float fvalue = UnitUtils.changeWeightUnitValue(Float.valueOf(szdata), UnitUtils.LbtoKg);
								PreferencesManager.setProfileWeight(fvalue,Float.valueOf(szdata));

							}
							break;

						case DIALOG_UNIT_TYPE_AGE:
							PreferencesManager.setProfileAge(vNumPic1.getValue());
							break;

						case DIALOG_UNIT_TYPE_WALK: {
							float fData = vNumPic1.getValue();
							if (PreferencesManager.getUnitLength() == PreferencesManager.PREF_VALUE_UNIT_TYPE_METRIC) {
								// Metric and imperial stride lengths are stored by separate
								// setters, so switching units does not overwrite the other
								// system's value.
								PreferencesManager.setProfileWalkDistance(fData);
							} else {
								PreferencesManager.setProfileImpWalkDistance(fData);
							}
							break;
						}
						case DIALOG_UNIT_TYPE_RUN: {
							float fData = vNumPic1.getValue();
							if (PreferencesManager.getUnitLength() == PreferencesManager.PREF_VALUE_UNIT_TYPE_METRIC) {
								PreferencesManager.setProfileRunDistance(fData);
							} else {
								PreferencesManager.setProfileImpRunDistance(fData);
							}
							break;
						}

						case DIALOG_UNIT_TYPE_GOAL_DAY : {
							// Rebuilds the goal from the two pickers, e.g. 10 and 500 give 10 *
							// 1000 + 500 = 10500.
							int nGoalStep = vNumPic1.getValue() * 1000 + vNumPic2.getValue();
							PreferencesManager.setGoalStep(nGoalStep);
							break;
						}

						case DIALOG_UNIT_TYPE_GOAL_WEEK : {
							int nGoalStep = vNumPic1.getValue() * 1000 + vNumPic2.getValue();
							PreferencesManager.setGoalStepWeek(nGoalStep);
							break;
						}

						case DIALOG_UNIT_TYPE_GOAL_MONTH : {
							int nGoalStep = vNumPic1.getValue() * 1000 + vNumPic2.getValue();
							PreferencesManager.setGoalStepMonth(nGoalStep);
							break;
						}

						case DIALOG_UNIT_TYPE_GOAL_YEAR : {
							int nGoalStep = vNumPic1.getValue() * 1000 + vNumPic2.getValue();
							PreferencesManager.setGoalStepYEAR(nGoalStep);
							break;
						}
						default:
							break;
					}
					// The preferences are already written at this point, so the listener can read
					// the new value in doPositiveClick.
					UnitSelectdialog.this.dismiss();
					mListener.doPositiveClick();
				}
			}
			break;

			case R.id.id_lay_btn_2:
			if(mListener != null)
			{
				// Cancel leaves every preference unchanged.
				UnitSelectdialog.this.dismiss();
				mListener.doNegativeClick();
			}
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The listener reference is dropped so the destroyed dialog no longer holds on to it; the
		// host must call setListener again on any new instance.
		mListener = null;
	}

	/**
	 * Implemented by the host: doPositiveClick is called after the picked value has been saved,
	 * and doNegativeClick is called after a cancel.
	 */
	public  interface OnDialogFragmentInteractionListener
	{
		void doPositiveClick();
		void doNegativeClick();
	}
}
