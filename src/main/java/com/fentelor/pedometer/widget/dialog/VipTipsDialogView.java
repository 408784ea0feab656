/*
 * Shows a bottom popup with a single action button, which dismisses the popup and then calls the
 * listener's onClickSubmit. onCreate turns off dragging, keyboard lift, back-press and outside-tap
 * dismissal, so that button is the user's only way to close it. It then binds the button to
 * onClick.
 */
package com.fentelor.pedometer.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentelor.pedometer.R;
import com.lxj.xpopup.core.BottomPopupView;

public class VipTipsDialogView extends BottomPopupView implements View.OnClickListener {

  /**
   * Called without a null check, so it must be set before the button is tapped.
   */
  private SubmitListener submitListener;

  private final Context mContext;

  public interface SubmitListener {

    void onClickSubmit();
  }

  public VipTipsDialogView(@NonNull Context context) {
    super(context);

    this.mContext = context;
  }

  @Override
  protected int getImplLayoutId() {
    return R.layout.dialog_vip_tips;
  }

  @Override
  @OnClick({R.id.tv_go_vip})
  public void onClick(View view) {
    if (view.getId() == R.id.tv_go_vip) {
      dismiss();
      submitListener.onClickSubmit();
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
  }

  public void setOnClickSubmitListener(SubmitListener submitListener) {
    this.submitListener = submitListener;
  }
}
