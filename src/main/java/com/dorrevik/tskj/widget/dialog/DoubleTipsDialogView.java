/*
 * Shows a bottom popup with a message and two buttons, and reports which button was tapped to a
 * SubmitListener supplied by the caller. The constructor keeps the message until onCreate, which
 * binds the views and sets the text. Clicks then reach onClick, which dismisses the popup and
 * calls the listener. With the three-argument constructor and false, tapping submit leaves the
 * popup open, so the caller can finish its work and then call toDismiss.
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
 * 双按钮弹窗
 */
public class DoubleTipsDialogView extends BottomPopupView implements View.OnClickListener {

    @BindView(R.id.tv_double_tips_cancel)
    TextView tvCancel;

    @BindView(R.id.tv_double_tips_submit)
    TextView tvSubmit;

    @BindView(R.id.tv_double_tips_content)
    TextView tvContent;

    private SubmitListener submitListener;
    private String content;
    private Context mContext;
    /**
     * When false, submit leaves the popup open and the caller closes it with toDismiss.
     */
    private boolean isDismissOnSubmit = true;

    public interface SubmitListener {
        void onClickSubmit();

        void onClickCancel();
    }

    public DoubleTipsDialogView(Context context, String data) {
        super(context);
        this.mContext = context;
        this.content=data;
    }

    /**
     * Delegates to the two-argument constructor first, so the context and content are set before
     * the flag is overridden.
     */
    public DoubleTipsDialogView(Context context, String data, boolean isDismissOnSubmit) {
        this(context, data);
        this.isDismissOnSubmit = isDismissOnSubmit;
    }

    @Override
    @OnClick({R.id.tv_double_tips_submit, R.id.tv_double_tips_cancel})
    public void onClick(View v) {
        // Dismisses first (submit only when isDismissOnSubmit), then notifies.
        // setOnClickSubmitListener must be called before the popup is shown, because neither
        // branch checks the listener for null.
        switch (v.getId()) {

            case R.id.tv_double_tips_submit:
                if (isDismissOnSubmit) {
                    dismiss();
                }
                submitListener.onClickSubmit();
                break;
            case R.id.tv_double_tips_cancel:
                dismiss();
                submitListener.onClickCancel();
                break;
        }
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        // Turns off drag-to-close. Binding has to come before tvContent is read, because the bound
        // fields stay null until then.
        popupInfo.enableDrag = false;
        ButterKnife.bind(this);
        tvContent.setText(content);
    }

    public void setOnClickSubmitListener(SubmitListener listener) {
        this.submitListener = listener;
    }

    public void toDismiss() {
        dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_double_tips_dialog;
    }

}
