/*
 * Shows a fixed bottom popup after a withdrawal; its OK button dismisses it and then calls the
 * FinishListener's onNext. Drag, back press and outside touch are turned off in onCreate, so that
 * button is the only way to close it.
 */
package com.fentelor.pedometer.widget.dialog;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentelor.pedometer.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.PopupInfo;

public class WithdrawalSucessDialogView extends BottomPopupView implements View.OnClickListener {

    private Context mContext;

    public WithdrawalSucessDialogView(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();

    }

    @OnClick({R.id.tv_ok})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                dismiss();
                // There is no null check here: a listener must be set before OK is pressed, or
                // this throws.
                finishListener.onNext();
                break;
            default:
                break;
        }
    }

    public interface FinishListener {
        void onNext();
    }

    private FinishListener finishListener;

    /**
     * Needs to be called before the popup is shown so that OK has a listener.
     */
    public void setOnClickFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        popupInfo.enableDrag = false;
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;
        // Hooks tv_ok to onClick through the binding class.
        ButterKnife.bind(this);


    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_withdrawal_sucess;
    }

}
