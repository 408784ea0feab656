/*
 * Sets up the one-click phone-number login page of the gateway auth SDK. It registers a UI click
 * callback that tracks the privacy checkbox, replaces any earlier custom layout with
 * act_key_login_real, and wires that layout's close, account-login and WeChat buttons. It also
 * applies the page's look and its privacy-link settings. The isCheckedBox field is written by the
 * SDK callback and read by the WeChat button, so the button only knows about the checkbox through
 * the states the SDK has reported.
 */
package com.dorrevik.tskj.keyphone;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import cn.frank.androidlib.utils.ToastUtil;

import com.dorrevik.tskj.MyApplication;
import com.dorrevik.tskj.R;
import com.dorrevik.tskj.activity.user.AccountLoginActivity;
import com.hwangjr.rxbus.RxBus;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomXmlConfig extends BaseUIConfig {
    /**
     * Mirrors the privacy checkbox as reported by SDK callbacks. It starts false, which matches
     * setPrivacyState(false) below, and it blocks WeChat login until a callback reports the box as
     * checked.
     */
    private boolean isCheckedBox = false;
    public CustomXmlConfig(Activity activity, PhoneNumberAuthHelper helper) {
        super(activity, helper);
    }

    @Override
    public void configAuthPage(){
        mAuthHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonString) {
                // Starts as an empty object so that an empty or unparsable payload leaves nothing
                // in it. In that case optBoolean("isChecked") below returns false.
                JSONObject jsonObj = new JSONObject();
                try {
                    if (!TextUtils.isEmpty(jsonString)) {
                        jsonObj = new JSONObject(jsonString);

                        // A callback without the isChecked key keeps the last state.
                        isCheckedBox = jsonObj.optBoolean("isChecked", isCheckedBox);
                    }

                }catch (JSONException e){
                    jsonObj = new JSONObject();
                }catch (Exception e) {
                    jsonObj = new JSONObject();
                }

                // Only the "700002" code is acted on. Every other code only updates isCheckedBox.
                switch (code) {
                    case "700002":
                        // This reads the current payload, not isCheckedBox. A payload without
                        // isChecked, or one that failed to parse, therefore shows the privacy
                        // toast.
                        if (!jsonObj.optBoolean("isChecked")) {
                            ToastUtil.showMidleToast("请阅读并同意隐私协议");
                        }
                        break;
                }
            }
        });

        // Removes the custom XML and view configs registered earlier, so the layout added below is
        // the only custom one.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();

        // API 26 alone gets SCREEN_ORIENTATION_BEHIND, which takes the orientation of the activity
        // underneath. Android 8.0 throws when a translucent activity requests a fixed orientation.
        // All other levels lock the page to sensor portrait.
        int orientation = (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) ? ActivityInfo.SCREEN_ORIENTATION_BEHIND :
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        mAuthHelper.addAuthRegisterXmlConfig( new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.act_key_login_real, new AbstractPnsViewDelegate() {

                    @Override
                    public void onViewCreated(View view) {
                        // The new-user tips row is shown only when MyApplication reports
                        // isCanGame, and is removed from the layout otherwise.
                        findViewById(R.id.activity_key_login_real_ll_newTips).setVisibility(MyApplication.getInstance().isCanGame() ? View.VISIBLE : View.GONE);

                        findViewById(R.id.act_key_login_real_iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing quits the SDK login page, posts an empty "SHOW_AD_KEY"
                                // event on RxBus, and then finishes the host activity.
                                mAuthHelper.quitLoginPage();
                                RxBus.get().post("SHOW_AD_KEY", "");
                                mActivity.finish();
                            }
                        });
                        findViewById(R.id.act_key_login_real_tv_toAccount).setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Opens the account login screen with argument 1. The auth page is
                                // not quit here.
                                AccountLoginActivity.startActivity(mContext,1);
                            }
                        });

                        findViewById(R.id.act_key_login_real_tv_wxLogin).setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // The gate uses the tracked isCheckedBox, so a tap before any
                                // callback has reported the box as checked only shows the toast.
                                if(!isCheckedBox){
                                    ToastUtil.showMidleToast("请阅读并同意隐私协议");
                                    return;
                                }
                                // This only posts the "WX_CALLBACK_ON_KEY" event on RxBus.
                                // Whatever subscribes to that event carries out the WeChat login.
                                RxBus.get().post("WX_CALLBACK_ON_KEY", "");
                            }
                        });
                    }
                })
                .build());

        // Two app privacy links with gray and green text are shown, and the vendor privacy name is
        // wrapped in 《》. The navigation bar, logo, slogan and switch-account control are hidden,
        // along with the SDK's toast on the login button. The checkbox stays visible and starts
        // unchecked, and the computed orientation is applied last.
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                // 页面特性设置
                .setAppPrivacyOne("用户协议", "http://cdn.app.example/jibuqi_userAgreement.html")
                .setAppPrivacyTwo("隐私政策", "http://cdn.app.example/jibuqi_privacy.html")
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#3EB573"))
                .setNavHidden(true)
                .setLogBtnToastHidden(true)

                // 授权页LOGO特性设置
                .setLogoHidden(true)

                // 授权页slogan特性设置
                .setSloganHidden(true)

                // 授权页切换按钮特性设置
                .setSwitchAccHidden(true)

                .setPrivacyState(false)
                .setCheckboxHidden(false)
                .setLightColor(true)

                //页面布局设置
                .setNavColor(Color.parseColor("#3EB573"))
                .setStatusBarColor(Color.parseColor("#ffffff"))
                .setWebViewStatusBarColor(Color.parseColor("#3EB573"))
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LOW_PROFILE)
                .setWebNavTextSizeDp(20)
                .setWebNavColor(Color.parseColor("#3EB573"))
                .setNumberSizeDp(20)
                .setNumberColor(Color.BLACK)
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")

                // 样式文件
                .setPageBackgroundPath("page_background_color")
                .setLogoImgPath("mytel_app_launcher")
                .setCheckedImgPath("bg_login_checkbox_btn")
                .setLogBtnBackgroundPath("bg_accout_login_selector")
                .setScreenOrientation(orientation)
                .create());
    }

}
