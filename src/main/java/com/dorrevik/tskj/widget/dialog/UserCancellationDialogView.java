/*
 * Shows a locked bottom popup for account cancellation that displays the given id and reports
 * which of its two buttons was pressed. The caller builds it with an id, registers a
 * SubmitListener through setOnClickSubmitListener, and shows it. onCreate then turns off keyboard
 * shift, drag, back press and outside-touch dismissal, binds the views and writes the id. Each
 * button dismisses the popup before calling its listener method, so the popup closes only through
 * these buttons.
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

/**
 * 用户注销处理dialog
 */

public class UserCancellationDialogView  extends BottomPopupView implements View.OnClickListener {
    @BindView(R.id.layout_user_cancellation_dialog_tv_id)
    TextView tvId;
    private Context mContext;
    private String id;
    private SubmitListener submitListener;

    public UserCancellationDialogView(Context context, String id) {
        super(context);
        this.mContext = context;
        this.id = id;
    }

    @OnClick({R.id.layout_user_cancellation_dialog_cancel, R.id.layout_user_cancellation_dialog_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_user_cancellation_dialog_cancel:
                dismiss();
                submitListener.onClickCancel();
                break;
            case R.id.layout_user_cancellation_dialog_commit:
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
        // String.valueOf shows a null id as the text "null" instead of throwing.
        tvId.setText(String.valueOf(id));
    }

    /**
     * Must be called before either button is tapped, because onClick calls the listener without a
     * null check.
     */
    public void setOnClickSubmitListener(SubmitListener listener) {
        this.submitListener = listener;
    }

    public interface SubmitListener {
        void onClickSubmit();
        void onClickCancel();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_user_cancellation_dialog;
    }
}
