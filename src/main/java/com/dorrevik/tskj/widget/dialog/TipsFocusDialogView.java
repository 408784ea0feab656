/*
 * Shows a confirm-or-cancel bottom sheet that carries no data of its own. onCreate turns off
 * dragging and moving up for the keyboard, then binds the layout. Each of the two buttons
 * dismisses the sheet and then calls the matching SubmitListener method. The listener is set
 * through setOnClickSubmitListener and must be in place before a button is pressed, since it is
 * called without a null check.
 */
package com.dorrevik.tskj.widget.dialog;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevik.tskj.R;
import com.lxj.xpopup.core.BottomPopupView;

public class TipsFocusDialogView extends BottomPopupView implements View.OnClickListener{
    private Context mContext;
    private SubmitListener submitListener;

    public interface SubmitListener{
        /**点击确认**/
        void onClickSubmit();
        /**点击取消**/
        void onClickCancel();
    }

    public TipsFocusDialogView(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    @OnClick({R.id.layout_tips_focus_dialog_cancel,R.id.layout_tips_focus_dialog_commit})
    public void onClick(View v) {
        // Dismissing comes first in both cases, so the listener runs after the sheet has begun to
        // close.
        switch (v.getId()){
            case R.id.layout_tips_focus_dialog_cancel:{
                dismiss();
                submitListener.onClickCancel();
                break;
            }
            case R.id.layout_tips_focus_dialog_commit:{
                dismiss();
                submitListener.onClickSubmit();
                break;
            }
        }
    }

    /**弹窗配置回调**/
    @Override
    protected void onCreate() {
        super.onCreate();
        //配置
        popupInfo.isMoveUpToKeyboard = false;
        // Back press and outside touch are not set here, so they keep the popup library's
        // defaults.
        popupInfo.enableDrag = false;
        //绑定
        ButterKnife.bind(this);

    }

    /**点击监听**/
    public void setOnClickSubmitListener(SubmitListener listener){
        this.submitListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_tips_focus_dialog;
    }
}
