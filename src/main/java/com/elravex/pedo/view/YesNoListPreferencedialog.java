/*
 * Shows a unit-settings dialog with two pairs of checkable rows, one for weight (kg or lb) and one
 * for distance. The rows start checked from PreferencesManager, and each click writes the chosen
 * unit straight back to it. The first button closes the dialog and notifies the listener set
 * through setListener, while the other buttons are hidden. The int given to newInstance travels in
 * the fragment arguments and is read in onCreate for getDialogType.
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

public class YesNoListPreferencedialog extends DialogFragment implements View.OnClickListener {

    private static final String FRAGMENT_PARAM_DTYPE = "DialogFragment.dtype";

    public static final int FRAGMENT_TYPE_BACKUP = 0;
    public static final int FRAGMENT_TYPE_RESTORE = 1;

    /**
     * Callback for the first button; it is not kept in the arguments, so after the fragment is
     * recreated it is null until setListener is called again.
     */
    private OnDialogFragmentInteractionListener mListener;
    private int mFragmentDType;
    private TextView vtvPoint;
    private TextView vtvUnit;

    private NumberPicker vNumPic1;
    private NumberPicker vNumPic2;

    private ViewGroup vBtn1;

    private ViewGroup vBtn2;

    private ViewGroup vBtn3;

    private CheckableLinearLayout viewchkKg;
    private CheckableLinearLayout viewchklb;
    private CheckableLinearLayout viewchkKm;
    private CheckableLinearLayout viewchkm;

    public void setListener(OnDialogFragmentInteractionListener listen) {
        mListener = listen;
    }

    /**
     * Puts the type in the arguments Bundle, which the fragment framework restores on recreation,
     * unlike constructor parameters.
     */
    public static YesNoListPreferencedialog newInstance(int dType) {
        YesNoListPreferencedialog f = new YesNoListPreferencedialog();
        Bundle bundle = new Bundle();
        bundle.putInt(FRAGMENT_PARAM_DTYPE, dType);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the type stays 0, the same value as FRAGMENT_TYPE_BACKUP.
        if (getArguments() != null) {
            mFragmentDType = getArguments().getInt(FRAGMENT_PARAM_DTYPE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_yesnopreferencedialog, container, false);

        // The title bar is removed here because Window.requestFeature only works before the window
        // content is set, which the dialog does after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        initView(rootView);

        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();

        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
    }

    private void initView(View rootView) {
        TextView view = rootView.findViewById(R.id.tvContent);
        viewchkKg = rootView.findViewById(R.id.lay_data_weight_kg);
        viewchklb = rootView.findViewById(R.id.lay_data_weight_lb);
        viewchkKm = rootView.findViewById(R.id.lay_data_distance_km);
        viewchkm = rootView.findViewById(R.id.lay_data_distance_m);
        viewchkKg.setOnClickListener(this);
        viewchklb.setOnClickListener(this);
        viewchkKm.setOnClickListener(this);
        viewchkm.setOnClickListener(this);

        // Any stored weight unit other than the kg value checks the lb row, so exactly one weight
        // row starts checked.
        if (PreferencesManager.getUnitWeight() == PreferencesManager.PREF_VALUE_UNIT_WEIGHT_KG) {
            viewchkKg.setChecked(true);
            viewchklb.setChecked(false);
        } else {
            viewchklb.setChecked(true);
            viewchkKg.setChecked(false);
        }

        // Likewise, any length unit other than metric checks the second distance row, whose click
        // stores the imperial value.
        if (PreferencesManager.getUnitLength() == PreferencesManager.PREF_VALUE_UNIT_TYPE_METRIC) {
            viewchkKm.setChecked(true);
            viewchkm.setChecked(false);
        } else {
            viewchkm.setChecked(true);
            viewchkKm.setChecked(false);
        }

        ViewGroup id_lay_btn_1 = rootView.findViewById(R.id.id_lay_btn_1);
        ViewGroup id_lay_btn_2 = rootView.findViewById(R.id.id_lay_btn_2);
        ViewGroup id_lay_btn_3 = rootView.findViewById(R.id.id_lay_btn_3);

        // Only the first button stays visible, so it is the only way onClick closes the dialog.
        id_lay_btn_3.setVisibility(View.GONE);
        id_lay_btn_2.setVisibility(View.GONE);

        id_lay_btn_1.setOnClickListener(this);
        id_lay_btn_2.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each row click checks its own row, unchecks its partner and saves the unit at once,
            // so the choice persists even if the dialog is cancelled instead of closed with the
            // first button.
            case R.id.lay_data_weight_kg:
                //weight
                viewchkKg.setChecked(true);
                viewchklb.setChecked(false);
                PreferencesManager.setUnitWeight(PreferencesManager.PREF_VALUE_UNIT_WEIGHT_KG);

                break;
            case R.id.lay_data_weight_lb:
                //weight
                viewchkKg.setChecked(false);
                viewchklb.setChecked(true);
                PreferencesManager.setUnitWeight(PreferencesManager.PREF_VALUE_UNIT_WEIGHT_POUND);

                break;

            case R.id.lay_data_distance_km:
                //distance
                viewchkKm.setChecked(true);
                viewchkm.setChecked(false);
                PreferencesManager.setUnitLength(PreferencesManager.PREF_VALUE_UNIT_TYPE_METRIC);

                break;
            case R.id.lay_data_distance_m:
                //distance
                viewchkKm.setChecked(false);
                viewchkm.setChecked(true);
                PreferencesManager.setUnitLength(PreferencesManager.PREF_VALUE_UNIT_TYPE_IMPERIAL);

                break;
            case R.id.id_lay_btn_1:
                // Without a listener the click neither dismisses nor notifies; with one, the
                // dialog is dismissed before doPositiveClick runs.
                if (mListener != null) {
                    dismiss();
                    mListener.doPositiveClick();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropped so the destroyed fragment stops referencing the host.
        mListener = null;
    }

    public int getDialogType() {
        return mFragmentDType;
    }

    /**
     * Host callback; this dialog's onClick calls only doPositiveClick.
     */
    public interface OnDialogFragmentInteractionListener {
        void doNegativeClick();

        void doPositiveClick();
    }
}
