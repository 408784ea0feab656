/*
 * Shows a bottom popup that cannot be dragged or pushed up by the keyboard and offers a report
 * choice and a completed choice. ButterKnife, bound in onCreate, routes taps on tv_report and
 * tv_completed to onClick. onClick dismisses the popup and then calls the listener set through
 * setOnClickSubmitListener: onClickSubmit for report, or onClickClose for completed.
 */
package com.fentelor.pedometer.widget.dialog;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentelor.pedometer.R;
import com.lxj.xpopup.core.BottomPopupView;

public class PositionTipsDialogView extends BottomPopupView implements View.OnClickListener {
    private Context mContext;

    public PositionTipsDialogView(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    @OnClick({R.id.tv_completed, R.id.tv_report})
    public void onClick(View v) {
        // Only report maps to onClickSubmit; completed is reported to the listener as a close.
        switch (v.getId()) {
            case R.id.tv_report:
                dismiss();
                submitListener.onClickSubmit();
                break;
            case R.id.tv_completed:
                dismiss();
                submitListener.onClickClose();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_layout_position_tips;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        popupInfo.enableDrag = false;//禁止拖拽
        popupInfo.isMoveUpToKeyboard = false;//禁止因为输入法而上移弹窗
        ButterKnife.bind(this);
    }

    private SubmitListener submitListener;

    public void setOnClickSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }


    public interface SubmitListener {
        void onClickSubmit();

        void onClickClose();
    }
}
