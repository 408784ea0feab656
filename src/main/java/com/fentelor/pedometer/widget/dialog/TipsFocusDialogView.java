/*
 * Shows a bottom popup with cancel and confirm buttons and reports the user's choice to a listener
 * the caller supplies. onCreate fixes the popup in place and binds the buttons, and their taps
 * arrive in onClick. Each tap first dismisses the popup, then calls the matching listener method.
 */
package com.fentelor.pedometer.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentelor.pedometer.R;
import com.lxj.xpopup.core.BottomPopupView;

public class TipsFocusDialogView extends BottomPopupView implements View.OnClickListener {

  /**
   * Set through setOnClickSubmitListener and called without a check, so it must be set before
   * either button is tapped.
   */
  private SubmitListener submitListener;

  private Context mContext;

  public interface SubmitListener {

    void onClickCancel();

    void onClickSubmit();
  }

  public TipsFocusDialogView(@NonNull Context context) {
    super(context);

    this.mContext = context;
  }

  @Override
  protected int getImplLayoutId() {
    return R.layout.dialog_tips_focus;
  }

  @Override
  @OnClick({R.id.tv_focus_cancel, R.id.tv_focus_submit})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_focus_cancel:
        dismiss();

        submitListener.onClickCancel();
        break;
      case R.id.tv_focus_submit:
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

    ButterKnife.bind(this);
  }

  public void setOnClickSubmitListener(SubmitListener submitListener) {
    this.submitListener = submitListener;
  }
}
