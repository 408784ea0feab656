/*
 * Bottom popup with cancel and confirm buttons that dismisses itself and tells SubmitListener
 * which button was tapped. The views are bound in onCreate, and drag to dismiss is disabled. The
 * listener must be set through setOnClickSubmitListener before any tap, since both branches call
 * it without a null check.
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

public class PermissionDialogView extends BottomPopupView implements View.OnClickListener {


    private Context mContext;

    private String content;

    private SubmitListener submitListener;
    @BindView(R.id.layout_high_praise_tip_dialog_cancel)
    TextView tvCancel;

    @BindView(R.id.layout_high_praise_tip_dialog_commit)
    TextView tvSubmit;
    @BindView(R.id.layout_high_praise_tip_dialog_content)
    TextView tvContent;

    public PermissionDialogView(Context context) {
        super(context);

        this.mContext = context;

    }

    @OnClick({R.id.layout_high_praise_tip_dialog_cancel, R.id.layout_high_praise_tip_dialog_commit})
    @Override
    public void onClick(View v) {


        int i = v.getId();
        if (i == R.id.layout_high_praise_tip_dialog_cancel) {
            // Each button dismisses before its callback, so the listener runs while the popup is
            // already closing.
            dismiss();
            submitListener.onClickCancel();

        } else if (i == R.id.layout_high_praise_tip_dialog_commit) {
            dismiss();
            submitListener.onClickSubmit();

        }

    }

    @Override
    protected int getImplLayoutId() {

        return R.layout.layout_permission_tip;

    }

    @Override
    protected void onCreate() {

        super.onCreate();
        popupInfo.enableDrag = false;

        ButterKnife.bind(this);

    }

    public void setOnClickSubmitListener(SubmitListener submitListener) {

        this.submitListener = submitListener;

    }

    /**
     * Only the two buttons call these methods; closing the popup any other way calls neither.
     */
    public interface SubmitListener {

        void onClickCancel();
        void onClickSubmit();


    }

}
