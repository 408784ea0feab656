/*
 * Confirmation popup with submit and cancel buttons, built on XPopup's CenterPopupView. onCreate
 * binds the buttons through ButterKnife, and both routes end in onClick, which dismisses the popup
 * and then calls the optional SubmitListener.
 */
package com.dorrevik.tskj.widget.dialog;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevik.tskj.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 绑定手机号提示：填写邀请人前需要先绑定手机号。
 */
public class BingPhoneTipsDialogView extends CenterPopupView implements View.OnClickListener {

    private Context mContext;
    /**
     * Set through setOnClickSubmitListener and may stay null, in which case taps only close the
     * dialog.
     */
    private SubmitListener submitListener;

    public interface SubmitListener {
        void onClickSubmit();

        void onClickCancel();
    }

    public BingPhoneTipsDialogView(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Both buttons close the dialog first and then notify the listener, when one is set.
     */
    @Override
    @OnClick({R.id.layout_bing_phone_tips_dialog_tv_cancel, R.id.layout_bing_phone_tips_dialog_tv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_bing_phone_tips_dialog_tv_submit:
                dismiss();
                if (submitListener != null) {
                    submitListener.onClickSubmit();
                }
                break;
            case R.id.layout_bing_phone_tips_dialog_tv_cancel:
                dismiss();
                if (submitListener != null) {
                    submitListener.onClickCancel();
                }
                break;
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        popupInfo.enableDrag = false;
        // Creates BingPhoneTipsDialogView_ViewBinding. A layout missing either button id throws
        // here.
        ButterKnife.bind(this);
    }

    public void setOnClickSubmitListener(SubmitListener listener) {
        // Replaces any earlier listener; it must be set before the user taps to be notified.
        this.submitListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_bing_phone_tips_dialog;
    }
}
