/*
 * Shows a bottom sheet with cancel and confirm buttons and two text links to the user agreement
 * and privacy policy pages. The buttons dismiss the sheet and then call the SubmitListener set
 * through setOnClickSubmitListener. The links open WebYXActivity from mContext with a page title
 * and address and leave the sheet open. onCreate turns off dragging and keyboard repositioning,
 * then binds the layout so all four clicks reach onClick.
 */
package com.dorrevik.tskj.widget.dialog;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.activity.WebYXActivity;
import com.lxj.xpopup.core.BottomPopupView;

public class TipsPermissionDialogView extends BottomPopupView implements View.OnClickListener{
    private Context mContext;
    private SubmitListener submitListener;

    public interface SubmitListener{
        /**点击确认**/
        void onClickSubmit();
        /**点击取消**/
        void onClickCancel();
    }

    public TipsPermissionDialogView(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    @OnClick({R.id.layout_tips_permission_dialog_cancel,R.id.layout_tips_permission_dialog_commit,R.id.layout_tips_permission_dialog_tvXieYi,R.id.layout_tips_permission_dialog_tvYinSi})
    public void onClick(View v) {
        // Only cancel and commit dismiss. The two link cases start an activity and leave the sheet
        // showing, so the user can read a page and come back to choose.
        switch (v.getId()){
            case R.id.layout_tips_permission_dialog_cancel:{
                dismiss();
                // The listener has no null check, so it must be set before either button is
                // pressed.
                submitListener.onClickCancel();
                break;
            }
            case R.id.layout_tips_permission_dialog_commit:{
                dismiss();
                submitListener.onClickSubmit();
                break;
            }
            case R.id.layout_tips_permission_dialog_tvXieYi:{
                // The page title is passed along with its address, using the context given to the
                // constructor.
                WebYXActivity.startActivity(mContext, "用户协议", "http://cdn.provider.example/jibuqi_userAgreement.html");
                break;
            }
            case R.id.layout_tips_permission_dialog_tvYinSi:{
                WebYXActivity.startActivity(mContext, "隐私政策", "http://cdn.provider.example/jibuqi_privacy.html");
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
        // Back press and outside touch keep the popup library's defaults, since they are not set
        // here.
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
        return R.layout.layout_tips_permission_dialog;
    }
}
