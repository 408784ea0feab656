/*
 * Shows a bottom popup that asks for consent, with cancel and confirm buttons plus two links that
 * open web pages. onCreate fixes the popup in place and binds the four views to onClick. For the
 * two buttons, onClick dismisses the popup and notifies the listener; for the links, it leaves the
 * popup open.
 */
package com.fentelor.pedometer.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentelor.pedometer.R;
import com.fentelor.pedometer.activity.WebYXActivity;
import com.lxj.xpopup.core.BottomPopupView;

public class TipsPermissionDialogView extends BottomPopupView implements View.OnClickListener {
  /**
   * Must be set before cancel or confirm is tapped, since both branches call it directly.
   */
  private SubmitListener submitListener;

  private Context mContext;

  public interface SubmitListener {

    void onClickCancel();

    void onClickSubmit();
  }

  public TipsPermissionDialogView(@NonNull Context context) {
    super(context);

    this.mContext = context;
  }

  @Override
  protected int getImplLayoutId() {
    return R.layout.dialog_tips_permission;
  }

  @Override
  @OnClick({R.id.tv_permission_cancel, R.id.tv_permission_submit, R.id.tv_privacy, R.id.tv_data})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_permission_cancel:
        dismiss();

        submitListener.onClickCancel();
        break;
      case R.id.tv_permission_submit:
        dismiss();

        submitListener.onClickSubmit();
        break;
      // The link cases open WebYXActivity with a title and a page address through the stored
      // context, without dismissing, so the user comes back to the same popup.
      case R.id.tv_privacy:
        WebYXActivity.startActivity(mContext, "用户协议",
            "https://legal.example/app/user_agreement.html");
        break;
      case R.id.tv_data:
        WebYXActivity.startActivity(mContext, "隐私政策",
            "https://legal.example/app/privacy.html");
        break;
    }
  }

  @Override
  protected void onCreate() {
    super.onCreate();

    popupInfo.isMoveUpToKeyboard = false;
    popupInfo.enableDrag = false;

    ButterKnife.bind(this);
  }

  public void setOnClickSubmitListener(SubmitListener submitListener) {
    this.submitListener = submitListener;
  }
}
