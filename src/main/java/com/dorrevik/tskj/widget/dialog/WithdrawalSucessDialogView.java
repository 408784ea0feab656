/*
 * Shows a withdrawal-success bottom popup whose OK button dismisses it and then calls the
 * FinishListener's onNext. onCreate blocks drag, back press and outside touch so the OK button is
 * the only way out, and then binds the button's click. Unlike the other popups in this package, it
 * leaves isMoveUpToKeyboard at the library default.
 */
package com.dorrevik.tskj.widget.dialog;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevik.tskj.R;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * 提现成功，弹框
 */

public class WithdrawalSucessDialogView  extends BottomPopupView implements View.OnClickListener {
    private Context mContext;
    private FinishListener finishListener;

    public WithdrawalSucessDialogView(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @OnClick(R.id.layout_withdrawal_sucess_dialog_tv_ok)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_withdrawal_sucess_dialog_tv_ok:
                dismiss();
                finishListener.onNext();
                break;
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        popupInfo.enableDrag = false;
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;
        ButterKnife.bind(this);
    }

    /**
     * Must be called before the OK button is tapped, because onClick calls onNext without a null
     * check.
     */
    public void setOnClickFinishListener(FinishListener listener) {
        this.finishListener = listener;
    }

    public interface FinishListener {
        void onNext();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_withdrawal_sucess_dialog;
    }
}
