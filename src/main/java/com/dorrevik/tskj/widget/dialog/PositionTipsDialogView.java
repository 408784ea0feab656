/*
 * Shows a bottom sheet with a commit control and a close control, with dragging and moving up for
 * the keyboard turned off. ButterKnife.bind in onCreate routes both taps to onClick. onClick
 * dismisses the sheet and then tells the SubmitListener given to setOnClickSubmitListener which
 * control was chosen.
 */
package com.dorrevik.tskj.widget.dialog;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevik.tskj.R;
import com.lxj.xpopup.core.BottomPopupView;

public class PositionTipsDialogView extends BottomPopupView implements View.OnClickListener {

    private Context mContext;
    private SubmitListener submitListener;

    public PositionTipsDialogView(Context context) {
        super(context);
        this.mContext = context;
    }


    @OnClick({R.id.layout_position_tips_dialog_tv_commit, R.id.layout_position_tips_dialog_tv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_position_tips_dialog_tv_commit:
                // Both branches dismiss first, so the listener runs while the sheet is already
                // closing.
                dismiss();
                submitListener.onClickSubmit();
                break;
            case R.id.layout_position_tips_dialog_tv_close:
                dismiss();
                submitListener.onClickClose();
                break;
        }
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        popupInfo.enableDrag = false;
        popupInfo.isMoveUpToKeyboard = false;
        ButterKnife.bind(this);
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
        return R.layout.layout_position_tips_dialog;
    }
}
