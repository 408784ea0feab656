/*
 * Shows a bottom popup with cancel and submit buttons, using the layout from getImplLayoutId, and
 * forwards each tap to a SubmitListener. The views are bound in onCreate. Both taps dismiss the
 * popup before the listener is called.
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
public class HighPraiseDialogView extends BottomPopupView implements View.OnClickListener {

    @BindView(R.id.tv_high_praise_cancel)
    TextView tvCancel;

    @BindView(R.id.tv_high_praise_submit)
    TextView tvSubmit;

    @BindView(R.id.tv_high_praise_content)
    TextView tvContent;


    private SubmitListener submitListener;
    private String content;
    private Context mContext;

    public interface SubmitListener {
        void onClickSubmit();

        void onClickCancel();
    }

    public HighPraiseDialogView(Context context) {
        super(context);
        this.mContext = context;

    }

    @Override
    @OnClick({R.id.tv_high_praise_submit, R.id.tv_high_praise_cancel})
    public void onClick(View v) {
        // Neither branch checks submitListener, so setOnClickSubmitListener has to be called
        // before the buttons can be tapped. Ids other than the two buttons fall through with no
        // effect.
        switch (v.getId()) {

            case R.id.tv_high_praise_submit:
                dismiss();
                submitListener.onClickSubmit();
                break;
            case R.id.tv_high_praise_cancel:
                dismiss();
                submitListener.onClickCancel();
                break;
        }
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        // Turns off dragging the bottom sheet closed.
        popupInfo.enableDrag = false;
        ButterKnife.bind(this);
    }

    public void setOnClickSubmitListener(SubmitListener listener) {
        this.submitListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_dialog_highpraise;
    }

}
