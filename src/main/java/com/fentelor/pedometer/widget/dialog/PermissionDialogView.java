/*
 * Shows a non-draggable bottom popup with cancel and submit buttons and reports the user's choice
 * to a listener the caller supplies. ButterKnife binds the three text views and routes taps on
 * both buttons into onClick once onCreate has run. onClick dismisses the popup and then calls the
 * matching listener method, so setOnClickSubmitListener has to be called before the user can tap
 * either button.
 */
package com.fentelor.pedometer.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentelor.pedometer.R;
import com.lxj.xpopup.core.BottomPopupView;

public class PermissionDialogView extends BottomPopupView implements View.OnClickListener {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_content)
    TextView tvContent;

    private Context mContext;
    private String content;

    public PermissionDialogView(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    @OnClick({R.id.tv_submit, R.id.tv_cancel})
    public void onClick(View v) {
        // Each branch dismisses first and then notifies the listener; ids outside the @OnClick
        // list fall to default and do nothing.
        switch (v.getId()) {
            case R.id.tv_submit:
                dismiss();
                submitListener.onClickSubmit();
                break;
            case R.id.tv_cancel:
                dismiss();
                submitListener.onClickCancel();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_layout_permissions;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        popupInfo.enableDrag = false;//禁止拖拽
        // Binding here is what connects tv_submit and tv_cancel to onClick; until it runs, taps
        // reach no handler.
        ButterKnife.bind(this);
    }

    private SubmitListener submitListener;

    public void setOnClickSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }


    public interface SubmitListener {
        void onClickSubmit();


        void onClickCancel();
    }
}
