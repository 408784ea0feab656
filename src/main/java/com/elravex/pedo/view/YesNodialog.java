/*
 * Shows a confirmation dialog whose title and message go from newInstance into the fragment
 * arguments, are read back in onCreate and are placed on the inflated layout by initView. The
 * window gets a fixed size and is centred each time the fragment resumes. The first two buttons
 * dismiss the dialog and then call the positive or negative method of the listener set through
 * setListener; the third button is hidden.
 */
package com.elravex.pedo.view;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.elravex.pedo.R;
import com.elravex.pedo.utils.DisplayUtil;

public class YesNodialog extends DialogFragment implements View.OnClickListener {

    private static final String FRAGMENT_PARAM_TITLE = "DialogFragment.title";
    private static final String FRAGMENT_PARAM_CONTENT = "DialogFragment.content";
    private static final String FRAGMENT_PARAM_DTYPE = "DialogFragment.dtype";

    public static final int FRAGMENT_TYPE_BACKUP = 0;
    public static final int FRAGMENT_TYPE_RESTORE = 1;

    private OnDialogFragmentInteractionListener mListener;
    private int mFragmentDType;
    private String msTitle;
    private String msContent;
    private TextView vtvPoint;
    private TextView vtvUnit;

    private NumberPicker vNumPic1;
    private NumberPicker vNumPic2;

    private ViewGroup vBtn1;

    private ViewGroup vBtn2;

    private ViewGroup vBtn3;

    public void setListener(OnDialogFragmentInteractionListener listen) {
        mListener = listen;
    }

    /**
     * Title and content go into the arguments Bundle so they survive fragment recreation; either
     * may be null.
     */
    public static YesNodialog newInstance(String title, String content) {
        YesNodialog f = new YesNodialog();
        Bundle bundle = new Bundle();
        bundle.putString(FRAGMENT_PARAM_TITLE, title);
        bundle.putString(FRAGMENT_PARAM_CONTENT, content);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            msTitle = getArguments().getString(FRAGMENT_PARAM_TITLE);
            msContent = getArguments().getString(FRAGMENT_PARAM_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_yesnodialog, container, false);

        // Done before the dialog installs its content view, the only point where
        // Window.requestFeature takes effect.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        initView(rootView);

        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();

        Window window = getDialog().getWindow();
        // A fixed 300 by 200 dp size, passed through DisplayUtil.dp2px, is applied on every
        // resume, after the framework has shown the dialog and set its own window layout.
        window.setLayout(DisplayUtil.dp2px(300), DisplayUtil.dp2px(200));
        window.setGravity(Gravity.CENTER);
    }

    private void initView(View rootView) {
        TextView tv_dialog_title = rootView.findViewById(R.id.tv_dialog_title);
        TextView tvContent = rootView.findViewById(R.id.tvContent);
        // TextUtils.isEmpty is true for both null and an empty string, and in that case the title
        // view is hidden rather than left blank; the content is set as given.
        if (!TextUtils.isEmpty(msTitle)) {
            tv_dialog_title.setText(msTitle);
        } else {
            tv_dialog_title.setVisibility(View.GONE);
        }
        tvContent.setText(msContent);

        ViewGroup id_lay_btn_1 = rootView.findViewById(R.id.id_lay_btn_1);
        ViewGroup id_lay_btn_2 = rootView.findViewById(R.id.id_lay_btn_2);
        ViewGroup id_lay_btn_3 = rootView.findViewById(R.id.id_lay_btn_3);

        // Hiding the third button leaves the two buttons that onClick handles.
        id_lay_btn_3.setVisibility(View.GONE);

        id_lay_btn_1.setOnClickListener(this);
        id_lay_btn_2.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_lay_btn_1:
                // Both buttons act only when a listener is set; otherwise the click is ignored and
                // the dialog stays open.
                if (mListener != null) {
                    dismiss();
                    mListener.doPositiveClick();
                }
                break;
            case R.id.id_lay_btn_2:
                if (mListener != null) {
                    dismiss();
                    mListener.doNegativeClick();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so the destroyed fragment no longer references the host; after recreation
        // setListener must be called again, because the listener is not stored in the arguments.
        mListener = null;
    }

    public int getDialogType() {
        return mFragmentDType;
    }

    public interface OnDialogFragmentInteractionListener {
        void doPositiveClick();

        void doNegativeClick();
    }
}
