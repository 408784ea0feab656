/*
 * Shows a locked bottom popup with a single commit button, which dismisses it and then notifies a
 * SubmitListener. onCreate turns off keyboard shift, drag, back press and outside-touch dismissal,
 * then binds the button's click to onClick, so the popup closes only through that button. The
 * listener must be set with setOnClickSubmitListener before the button is tapped, because onClick
 * calls it without a check.
 */
package com.dorrevik.tskj.widget.dialog;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevik.tskj.R;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * Vip,弹框
 */

public class VipTipsDialogView extends BottomPopupView implements View.OnClickListener {
    private final Context mContext;
    private SubmitListener submitListener;

    public VipTipsDialogView(Context context) {
        super(context);
        mContext = context;
    }

    @OnClick({R.id.layout_vip_tips_dialog_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_vip_tips_dialog_commit:
                dismiss();
                submitListener.onClickSubmit();
                break;
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        popupInfo.isMoveUpToKeyboard = false;
        popupInfo.enableDrag = false;
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;
        ButterKnife.bind(this);
    }

    public void setOnClickSubmitListener(SubmitListener listener) {
        this.submitListener = listener;
    }

    public interface SubmitListener {
        void onClickSubmit();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_vip_tips_dialog_bao;
    }
}
