/*
 * Shows a bottom popup with an id and an optional description, and passes the user's cancel or
 * confirm choice to a listener. onCreate binds the views, then fills them. A given id is shown as
 * is. An empty id is replaced by a device identifier: read from the phone on older Android
 * versions, or taken from the cached OAID on newer ones. The id row is hidden when no identifier
 * is found. Each button dismisses the popup before it calls the listener.
 */
package com.fentelor.pedometer.widget.dialog;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentelor.pedometer.MyApplication;
import com.fentelor.pedometer.R;
import com.fentelor.pedometer.common.UserDataCacheManager;
import com.lxj.xpopup.core.BottomPopupView;

public class UserDisableDialogView extends BottomPopupView implements View.OnClickListener {

  @BindView(R.id.ll_id)
  LinearLayout llId;
  @BindView(R.id.tv_id)
  TextView tvId;
  @BindView(R.id.tv_des)
  TextView tvDes;
  private SubmitListener submitListener;

  private Context mContext;
  private String id;
  private String des;

  public interface SubmitListener {

    void onClickCancel();

    void onClickSubmit();
  }

  public UserDisableDialogView(@NonNull Context context, String id) {
    super(context);

    this.mContext = context;
    this.id = id;
  }

  /**
   * The three-argument form also sets des, which replaces the layout's description text only when
   * it is not empty.
   */
  public UserDisableDialogView(@NonNull Context context, String id, String des) {
    super(context);

    this.mContext = context;
    this.id = id;
    this.des = des;
  }

  @Override
  protected int getImplLayoutId() {
    return R.layout.dialog_user_disable;
  }

  @Override
  @OnClick({R.id.tv_disable_cancel, R.id.tv_disable_submit})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_disable_cancel:
        dismiss();

        submitListener.onClickCancel();
        break;
      case R.id.tv_disable_submit:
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
    // With back presses and outside taps turned off, the user can close the popup only through its
    // two buttons.
    popupInfo.isDismissOnBackPressed = false;
    popupInfo.isDismissOnTouchOutside = false;
    ButterKnife.bind(this);

    if (TextUtils.isEmpty(id)) {
      // Without a given id, show the device id (up to API 28) or the cached OAID instead
      String deviceId = "";

      // On API 28 and below the telephony device id is read, which needs READ_PHONE_STATE. Without
      // that permission deviceId stays empty, and the id row is hidden.
      if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
        if (ActivityCompat.checkSelfPermission(MyApplication.getInstance().getApplicationContext(),
            Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
          // Any exception while reading leaves deviceId empty, and only a non-empty value replaces
          // it.
          try {
            TelephonyManager telephonyManager = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
              telephonyManager = (TelephonyManager) MyApplication.getInstance()
                  .getApplicationContext()
                  .getSystemService(Context.TELEPHONY_SERVICE);
            }
            if (!TextUtils.isEmpty(telephonyManager.getDeviceId())) {
              deviceId = telephonyManager.getDeviceId();
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      } else {
        if (!TextUtils.isEmpty(UserDataCacheManager.getInstance().getOaid())) {
          deviceId = UserDataCacheManager.getInstance().getOaid();
        }
      }

      // For example, a denied permission on API 28 leaves deviceId empty and hides the whole id
      // row, while a cached OAID on API 29 is shown in tvId.
      if (TextUtils.isEmpty(deviceId)) {
        llId.setVisibility(View.GONE);
      } else {
        tvId.setText(deviceId);
      }
    } else {
      tvId.setText(String.valueOf(id));
    }

    if (!TextUtils.isEmpty(des)) {
      tvDes.setText(String.valueOf(des));
    }
  }

  public void setOnClickSubmitListener(SubmitListener submitListener) {
    this.submitListener = submitListener;
  }
}
