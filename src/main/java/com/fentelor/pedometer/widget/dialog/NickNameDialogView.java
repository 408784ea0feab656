/*
 * Bottom popup that asks for a non-empty text entry. Cancel simply dismisses it. Submit rejects
 * empty input with a toast; otherwise it dismisses, hides the keyboard and passes the text to the
 * SubmitListener.
 */
package com.fentelor.pedometer.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentelor.androidlib.utils.ToastUtil;
import com.lxj.xpopup.core.BottomPopupView;

public class NickNameDialogView extends BottomPopupView implements View.OnClickListener {

    private final Context mContext;

    private SubmitListener submitListener;
    /**
     * Filled by ButterKnife.bind in onCreate, so it is null before the popup is created.
     */
    @BindView(2131297676)
    EditText etContent;

    public void setOnClickSubmitListener(SubmitListener listener) {
        this.submitListener = listener;
    }

    public interface SubmitListener {
        void onClickSubmit(String data);

    }

    public NickNameDialogView(Context context) {
        super(context);
        mContext = context;
    }

    @OnClick({2131297677, 2131297678})
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131297677:
                dismiss();
                break;
            case 2131297678:
                // Only an empty string is rejected; input made of spaces passes and is submitted
                // as is.
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    ToastUtil.showMidleToast("内容不能为空");
                } else {
                    dismiss();
                    // Hiding the keyboard uses the tapped button's window token, since the popup
                    // is already being dismissed.
                    closeSoftInput(view);
                    // The listener must be set before submitting, because it is called without a
                    // null check.
                    submitListener.onClickSubmit(etContent.getText().toString());
                }
                break;
        }
    }

    /**
     * Works from any view attached to the window whose keyboard should close; a flag of 0 hides it
     * unconditionally.
     */
    public static void closeSoftInput(View v) {
        InputMethodManager inputManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The popup is told not to move up for the keyboard, and dragging is disabled.
        popupInfo.isMoveUpToKeyboard = false;
        popupInfo.enableDrag = false;
        //绑定黄油刀
        ButterKnife.bind(this);
    }

    @Override
    protected int getImplLayoutId() {
        return 2131493221;
    }

}
