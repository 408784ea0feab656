/*
 * Bottom popup that shows a title and a message and reports a single confirm tap through
 * SubmitListener. The constructor takes both texts, and onCreate applies them after binding. A
 * null or empty text leaves the layout's own text in place. The confirm button dismisses the popup
 * and then calls the listener, which must be set first.
 */
package com.dorrevik.tskj.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevik.tskj.R;
import com.lxj.xpopup.core.BottomPopupView;

public class OperateTipDialogView extends BottomPopupView implements View.OnClickListener {


    private Context mContext;

    private String title;
    private String content;

    private SubmitListener submitListener;
    @BindView(R.id.layout_operate_tip_dialog_content)
    TextView tvContent;

    @BindView(R.id.layout_operate_tip_dialog_commit)
    TextView tvSubmit;
    @BindView(R.id.layout_operate_tip_dialog_title)
    TextView tvTitle;

    /**
     * title and content may be null or empty; only non-empty values replace the layout text.
     */
    public OperateTipDialogView(Context context,String title,String content) {
        super(context);

        this.mContext = context;
        this.title = title;
        this.content = content;

    }

    @OnClick({R.id.layout_operate_tip_dialog_commit})
    @Override
    public void onClick(View v) {


        int i = v.getId();
        if (i == R.id.layout_operate_tip_dialog_commit) {

            dismiss();
            // Called after dismiss, with no null check on the listener.
            submitListener.onClickSubmit();

        }

    }

    @Override
    protected int getImplLayoutId() {

        return R.layout.layout_operate_tips_dialog;

    }

    @Override
    protected void onCreate() {

        super.onCreate();
        popupInfo.enableDrag = false;

        // Binding must come before setText, because the text views are null until then.
        ButterKnife.bind(this);

        if(!TextUtils.isEmpty(title)){
            tvTitle.setText(title);

        }

        if(!TextUtils.isEmpty(content)){
            tvContent.setText(content);

        }


    }

    public void setOnClickSubmitListener(SubmitListener submitListener) {

        this.submitListener = submitListener;

    }

    public interface SubmitListener {

        void onClickSubmit();

    }

}
