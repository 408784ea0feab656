/*
 * Bottom popup that shows an account, an amount and a name, then reports a cancel or submit tap to
 * a listener after dismissing itself. The three strings come from the constructor and are written
 * into the views in onCreate, after binding.
 */
package com.dorrevik.tskj.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevik.tskj.R;
import com.lxj.xpopup.core.BottomPopupView;

public class CheckWithdrawalDialogView extends BottomPopupView implements View.OnClickListener {

    private Context mContext;
    private SubmitListener submitListener;
    private String account;
    private String money;
    private String name;
    @BindView(R.id.tv_money) TextView tvMoney;
    @BindView(R.id.tv_account) TextView tvAccount;
    @BindView(R.id.tv_name) TextView tvName;


    public CheckWithdrawalDialogView(Context context, String account, String money, String name) {
        super(context);
        this.mContext = context;
        this.account = account;
        this.money = money;
        this.name = name;
    }

    /**
     * Both buttons dismiss first and then call the listener. setOnClickSubmitListener must be
     * called before any tap, or submitListener is null and the call throws NullPointerException.
     */
    @Override
    @OnClick({R.id.tv_cancel, R.id.tv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                submitListener.onClickCancel();
                break;

            case R.id.tv_submit:
                dismiss();
                submitListener.onClickSubmit();
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_check_withdrawal;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Turns off moving up with the keyboard and drag-to-dismiss for this popup.
        popupInfo.isMoveUpToKeyboard = false;
        popupInfo.enableDrag = false;
        // Binding must come before the setText calls, because it is what assigns the three
        // TextView fields.
        ButterKnife.bind(this);
        tvAccount.setText(account);
        tvMoney.setText(money);
        tvName.setText(name);
    }

    public void setOnClickSubmitListener(SubmitListener listener) {
        this.submitListener = listener;
    }

    public interface SubmitListener {
        void onClickCancel();

        void onClickSubmit();

    }

}
