/*
 * Shows a centered consent popup that the user can leave only through its agree or close controls,
 * because drag, back press and outside touch are all turned off. onCreate binds the views and uses
 * MyApplication.isCanGame() to choose which consent controls are visible. onClick then does one of
 * three things: it records acceptance in UserDataCacheManager and notifies the listener, it
 * reports a close, or it opens the user agreement or privacy policy page in WebYXActivity. The
 * listener is optional, since each callback is guarded by a null check.
 */
package com.fentelor.pedometer.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentelor.pedometer.MyApplication;
import com.fentelor.pedometer.R;
import com.fentelor.pedometer.activity.WebYXActivity;
import com.fentelor.pedometer.common.UserDataCacheManager;
import com.lxj.xpopup.core.CenterPopupView;

public class PermissionRequestDialog extends CenterPopupView implements View.OnClickListener {

    @BindView(R.id.tv_agree)
    LinearLayout tvAgree;
    @BindView(R.id.check_box3)
    CheckBox checkBox3;
    @BindView(R.id.check_box2)
    CheckBox checkBox2;
    @BindView(R.id.textView3)
    TextView textView3;
    private Context mContext;

    public PermissionRequestDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    @OnClick({R.id.tv_agree, R.id.img_close_btn, R.id.tv_user, R.id.tv_private})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_agree:
                // 只有勾选了协议之后才能点击
                if (MyApplication.getInstance().isCanGame() || checkBox3.isChecked()) {
                    // Disabling the row keeps a second tap from calling setFirst and onClickSubmit
                    // again while the popup closes.
                    tvAgree.setClickable(false);
                    tvAgree.setEnabled(false);
                    UserDataCacheManager.getInstance().setFirst();
                    dismiss();
                    if (submitListener != null) {
                        submitListener.onClickSubmit();
                    }
                } else {
                    Toast.makeText(mContext, "阅读并勾选同意协议后才能正常使用", Toast.LENGTH_SHORT).show();
                    // The box is ticked for the user after the toast, so the next tap on agree
                    // passes the check.
                    checkBox3.setChecked(true);
                }
                break;
            case R.id.img_close_btn:
                if (submitListener != null) {
                    // Close notifies the listener before dismissing, which is the reverse of the
                    // agree branch.
                    submitListener.onClickClose();
                }
                dismiss();
                break;
            case R.id.tv_user:
                // Opening either document records through setLookPrivate that one was viewed; the
                // popup stays open.
                UserDataCacheManager.getInstance().setLookPrivate();
                WebYXActivity.startActivity(mContext, "用户协议", "https://legal.example/app/userAgreement.html");
                break;
            case R.id.tv_private:
                UserDataCacheManager.getInstance().setLookPrivate();
                WebYXActivity.startActivity(mContext, "隐私政策", "https://legal.example/app/privacy.html");
                break;
            default:
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_layout_permission_request;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        popupInfo.enableDrag = false;//禁止拖拽
        popupInfo.isDismissOnBackPressed = false;//禁止返回，默认为true
        popupInfo.isDismissOnTouchOutside = false;//禁止点击外围，默认为true
        ButterKnife.bind(this);

        // checkBox3 starts hidden. When isCanGame() is false it is shown, and checkBox2 and
        // textView3 are hidden instead, so only one set of consent controls appears.
        checkBox3.setVisibility(GONE);
        if (!MyApplication.getInstance().isCanGame()) {
            checkBox3.setVisibility(VISIBLE);
            checkBox2.setVisibility(GONE);
            textView3.setVisibility(GONE);
        }
    }

    private SubmitListener submitListener;

    public void setOnClickSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }


    public interface SubmitListener {
        void onClickSubmit();

        void onClickClose();
    }
}
