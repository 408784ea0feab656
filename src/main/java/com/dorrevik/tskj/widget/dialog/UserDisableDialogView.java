/*
 * Shows a locked bottom popup about a disabled device, with an identifier, an optional description
 * and two buttons whose presses go to a SubmitListener. onCreate blocks keyboard shift, drag, back
 * press and outside touch, binds the views, then fills them. If the caller's id is empty, it finds
 * an identifier itself. On Android 9 and below it uses the telephony device id, but only when
 * READ_PHONE_STATE is granted. On later versions it uses the OAID cached in UserDataCacheManager.
 * If neither gives any text, it hides the id row. Each button dismisses the popup before calling
 * its listener method.
 */
package com.dorrevik.tskj.widget.dialog;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevik.tskj.MyApplication;
import com.dorrevik.tskj.R;
import com.dorrevik.tskj.common.UserDataCacheManager;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * 用户设备禁用dialog
 */

public class UserDisableDialogView  extends BottomPopupView implements View.OnClickListener {
    @BindView(R.id.layout_user_disable_dialog_ll_id)
    LinearLayout llId;
    @BindView(R.id.layout_user_disable_dialog_tv_id)
    TextView tvId;
    @BindView(R.id.layout_user_disable_dialog_tv_des)
    TextView tvDes;
    private Context mContext;
    private String id;
    private String des;
    private SubmitListener submitListener;

    public UserDisableDialogView(Context context, String id) {
        super(context);
        this.mContext = context;
        this.id = id;
    }

    /**
     * With the two-argument constructor des stays null, and the layout's own description text is
     * left in place.
     */
    public UserDisableDialogView(Context context, String id, String des) {
        super(context);
        this.mContext = context;
        this.id = id;
        this.des = des;
    }

    @OnClick({R.id.layout_user_disable_dialog_cancel, R.id.layout_user_disable_dialog_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_user_disable_dialog_cancel:
                dismiss();
                submitListener.onClickCancel();
                break;
            case R.id.layout_user_disable_dialog_commit:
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
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;
        ButterKnife.bind(this);

        if (TextUtils.isEmpty(id)) {
            String deviceId = "";
            // The device id is tried only up to API 28, and later versions fall back to the OAID.
            // Without the permission on these versions, deviceId stays empty.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                if (ActivityCompat.checkSelfPermission(MyApplication.getInstance().getApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    TelephonyManager tm = null;
                    // Any exception from the lookup is printed and swallowed, which leaves
                    // deviceId empty so that the row is hidden below.
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            tm = (TelephonyManager) MyApplication.getInstance().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
                        }
                        if (!TextUtils.isEmpty(tm.getDeviceId())) {
                            deviceId = tm.getDeviceId();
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
            // Hiding the whole LinearLayout removes the label along with the empty value rather
            // than showing a blank id.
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

    public void setOnClickSubmitListener(SubmitListener listener) {
        this.submitListener = listener;
    }

    public interface SubmitListener {
        void onClickSubmit();
        void onClickCancel();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_user_disable_dialog;
    }
}
