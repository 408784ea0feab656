/*
 * Shows a centered consent dialog that only its buttons can close, because dragging, back press
 * and outside touch are all turned off. Its two text links open web pages in WebYXActivity. Its
 * agree and cancel buttons dismiss the dialog and report to an optional SubmitListener.
 * ButterKnife.bind in onCreate routes the four taps through the companion binding class into
 * onClick, so tvAgree stays null until onCreate has run.
 */
package com.dorrevik.tskj.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.activity.WebYXActivity;
import com.dorrevik.tskj.common.UserDataCacheManager;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 权限申请弹框
 *
 */
public class PermissionRequestDialog extends CenterPopupView implements View.OnClickListener {
    @BindView(R.id.diolog_permission_tips_btn_agree2)
    TextView tvAgree;

    private final Context mContext;
    private SubmitListener submitListener;

    public PermissionRequestDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @OnClick({R.id.diolog_permission_tips_tv_user_Agreement,
            R.id.diolog_permission_tips_tv_user_yisi,
            R.id.diolog_permission_tips_btn_cancel,
            R.id.diolog_permission_tips_btn_agree2
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.diolog_permission_tips_tv_user_Agreement:
                WebYXActivity.startActivity(mContext, "用户协议", "http://cdn.app.example/jibuqi_userAgreement.html");
                break;
            case R.id.diolog_permission_tips_tv_user_yisi:
                WebYXActivity.startActivity(mContext, "隐私政策", "http://cdn.app.example/jibuqi_privacy.html");
                break;
            case R.id.diolog_permission_tips_btn_agree2:
                // The agree button is disabled first so a second tap cannot record the choice or
                // notify the listener twice; onCreate turns it back on.
                tvAgree.setClickable(false);
                tvAgree.setEnabled(false);
                UserDataCacheManager.getInstance().setFirst();
                // Agree dismisses before calling onClickSubmit, while cancel calls onClickClose
                // before dismissing; with no listener set, only the dismiss happens.
                dismiss();
                if (submitListener != null) {
                    submitListener.onClickSubmit();
                }
                break;
            case R.id.diolog_permission_tips_btn_cancel:
                if (submitListener != null) {
                    submitListener.onClickClose();
                }
                dismiss();
                break;
        }
    }


    @Override
    protected int getMaxWidth() {
        // Caps the dialog at 94% of the screen width, truncated to whole pixels, e.g. a 1080 px
        // screen gives 1015.
        return (int) (getResources().getDisplayMetrics().widthPixels * 0.94f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        popupInfo.enableDrag = false;
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;
        ButterKnife.bind(this);
        // Resets the agree button to enabled, clickable and fully opaque each time onCreate runs,
        // undoing the disable from an earlier agree tap.
        tvAgree.setEnabled(true);
        tvAgree.setClickable(true);
        tvAgree.setAlpha(1f);
    }


    public void setOnClickSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }


    public interface SubmitListener {

        void onClickClose();

        void onClickSubmit();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_permission_request;
    }
}
