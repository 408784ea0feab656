/*
 * Shows a bottom popup that displays an id and asks the user to cancel or confirm, then reports
 * the choice to a listener. The constructor stores the id, and onCreate writes it into tvId once
 * the views are bound. Each button dismisses the popup before it calls the listener.
 */
package com.fentelor.pedometer.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentelor.pedometer.R;
import com.lxj.xpopup.core.BottomPopupView;

public class UserCancellationDialogView extends BottomPopupView implements View.OnClickListener {

  @BindView(R.id.tv_cancellation_id)
  TextView tvId;
  private SubmitListener submitListener;

  private Context mContext;
  private String id;

  public interface SubmitListener {

    void onClickCancel();

    void onClickSubmit();
  }

  public UserCancellationDialogView(@NonNull Context context, String id) {
    super(context);

    this.mContext = context;
    this.id = id;
  }

  @Override
  protected int getImplLayoutId() {
    return R.layout.dialog_user_cancellation;
  }

  @Override
  @OnClick({R.id.tv_cancellation_cancel, R.id.tv_cancellation_submit})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_cancellation_cancel:
        dismiss();

        submitListener.onClickCancel();
        break;
      case R.id.tv_cancellation_submit:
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
    // Back presses and taps outside are turned off, so the user must pick one of the two buttons.
    popupInfo.isDismissOnBackPressed = false;
    popupInfo.isDismissOnTouchOutside = false;
    ButterKnife.bind(this);

    // String.valueOf shows a null id as the text "null" instead of failing.
    tvId.setText(String.valueOf(id));
  }

  public void setOnClickSubmitListener(SubmitListener submitListener) {
    this.submitListener = submitListener;
  }
}
