/*
 * Shows a bottom popup that displays an account, an amount and a name passed to the constructor,
 * and lets the user confirm or cancel. onCreate turns off dragging and keyboard shifting, binds
 * the three text views and fills them. Each button dismisses the popup and then calls the matching
 * SubmitListener method.
 */
package com.fentelor.pedometer.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.BottomPopupView;

public class CheckWithdrawalDialogView extends BottomPopupView implements View.OnClickListener {

    private Context mContext;

    private SubmitListener submitListener;


    @BindView(2131297606)
    TextView tvMoney;
    @BindView(2131297605)
    TextView tvAccount;
    @BindView(2131297607)
    TextView tvName;

    /**
     * Shown exactly as given; money is not formatted here.
     */
    private String account,money,name;


    public CheckWithdrawalDialogView(Context context,String account,String money,String name) {
        super(context);
        this.mContext = context;
        this.account = account;
        this.money = money;
        this.name = name;
    }


    /**
     * Both ids lead to dismiss followed by a listener call made without a null check, so
     * setOnClickSubmitListener must be called before either button is tapped.
     */
    @OnClick({2131297603, 2131297604})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131297603:
                dismiss();
                submitListener.onClickCancel();
                break;
            case 2131297604:
                dismiss();
                submitListener.onClickSubmit();
                break;
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Keeps the popup fixed in place: it neither moves up for the keyboard nor closes by
        // dragging.
        popupInfo.isMoveUpToKeyboard = false;
        popupInfo.enableDrag = false;
        ButterKnife.bind(this);
        tvAccount.setText(account);
        tvMoney.setText(money);
        tvName.setText(name);
    }

    @Override
    protected int getImplLayoutId() {
        return 2131493192;
    }

    public interface SubmitListener {
        void onClickSubmit();
        void onClickCancel();

    }

    public void setOnClickSubmitListener(SubmitListener listener) {
        submitListener = listener;
    }
}
