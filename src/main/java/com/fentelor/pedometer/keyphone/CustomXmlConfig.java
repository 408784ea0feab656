/*
 * Configures the phone-number one-tap login page through PhoneNumberAuthHelper. It registers a
 * click listener that tracks the agreement checkbox, a custom XML layout with close, other-account
 * and tv_wx_login buttons, and the page's colours, links and images. The checkbox flag is written
 * by the helper's click callback and read by the tv_wx_login handler. That button therefore does
 * nothing but toast until a callback has reported the box as checked. The host activity, context,
 * helper and findViewById come from BaseUIConfig.
 */
package com.fentelor.pedometer.keyphone;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.fentelor.androidlib.utils.ToastUtil;
import com.fentelor.pedometer.MyApplication;
import com.fentelor.pedometer.activity.user.AccountLoginActivity;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.tskj.jibuq.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一键登录授权页配置
 */
public class CustomXmlConfig extends BaseUIConfig{

    public CustomXmlConfig(Activity activity, PhoneNumberAuthHelper phoneNumberAuthHelper) {
        super(activity, phoneNumberAuthHelper);
    }

    /**
     * Starts false, matching setPrivacyState(false) below, so tv_wx_login is refused until a
     * callback reports the box as checked.
     */
    private  boolean isCheckedBox = false;

    @Override
    public void configAuthPage() {
        //设置授权点击监听事件回调（可解析json自定义参数）
        mAuthHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                // Starts empty so the switch below always has an object to read. A null, blank or
                // malformed payload leaves it empty.
                JSONObject jsonObject = new JSONObject();
                try {

                    // Any callback whose JSON has no isChecked key keeps the previous flag value.
                    if (!TextUtils.isEmpty(jsonObj)) {
                        jsonObject = new JSONObject(jsonObj);
                        //获取checkbox状态值
                        isCheckedBox = jsonObject.optBoolean("isChecked", isCheckedBox);
                    }
                } catch (JSONException e) {
                    jsonObject = new JSONObject();
                } catch (Exception e) {
                    jsonObject = new JSONObject();
                }
                //根据code来区分按钮类型
                switch (code) {
                    // Reads the checkbox from this callback's own payload with a default of false,
                    // unlike the flag above. An empty or unparsable payload, for example "" or
                    // "{", therefore shows the toast.
                    case "700002":
                        //返回一个是否选中CheckBox的值
                        if(!jsonObject.optBoolean("isChecked")){
                            //CheckBox未选中时的操作
                            ToastUtil.showMidleToast("请阅读并同意隐私协议");
                        }
                        break;
                }
            }
        });
        //自定义授权界面布局xml文件
        mAuthHelper.removeAuthRegisterXmlConfig();
        // Together with the previous call, drops earlier XML and view registrations, so only the
        // layout added below remains registered even if configAuthPage runs again.
        mAuthHelper.removeAuthRegisterViewConfig();
        int screenOrientation;


        // Only API level 26 gets SCREEN_ORIENTATION_BEHIND; every other version uses sensor
        // portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }else {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }
        mAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.register_view_customized_ui,new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View pnsView) {
                        // tv_game is shown only when the application reports isCanGame as true.
                        findViewById(R.id.tv_game).setVisibility(MyApplication.getInstance().isCanGame()? View.VISIBLE:View.GONE);

                        //关闭授权页并返回
                        findViewById(R.id.un_icon).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                // In this order, leaves the login page, posts "SHOW_AD_KEY" to
                                // RxBus subscribers and finishes the host activity.
                                mAuthHelper.quitLoginPage();
                                RxBus.get().post("SHOW_AD_KEY", "");
                                mActivity.finish();
                            }
                        });



                        //账户切换
                        findViewById(R.id.tv_other_login).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AccountLoginActivity.startActivity(mContext, 1);
                            }
                        });

                        //微信登录
                        findViewById(R.id.tv_wx_login).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Checks the flag kept by the helper's click listener, not the
                                // state of any view here. The login itself is left to subscribers
                                // of "WX_CALLBACK_ON_KEY".
                                if (!isCheckedBox) {
                                    ToastUtil.showMidleToast("请阅读并同意隐私协议");
                                    return;
                                }
                                RxBus.get().post("WX_CALLBACK_ON_KEY","");

                            }
                        });

                    }
                })
                        .build());

        // Hides the helper's own navigation bar, logo, slogan, switch-account entry and
        // login-button toast, while keeping the checkbox visible and initially unchecked. It adds
        // two agreement links in gray with green highlighting. Image, background and animation
        // values are passed as resource names in strings.
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setAppPrivacyOne("用户协议", "https://legal.example/app/userAgreement.html")
                .setAppPrivacyTwo("隐私政策", "https://legal.example/app/privacy.html")
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#3EB573"))
                .setNavHidden(true)
                .setLogBtnToastHidden(true)
                .setLogoHidden(true)
                .setSloganHidden(true)
                .setSwitchAccHidden(true)
                .setPrivacyState(false)

                .setCheckboxHidden(false)
                .setLightColor(true) // 状态栏白底黑字

                .setNavColor(Color.parseColor("#3EB573"))

                .setStatusBarColor(Color.parseColor("#ffffff"))
                .setWebViewStatusBarColor(Color.parseColor("#3EB573"))
                .setStatusBarUIFlag(1)
                .setWebNavTextSizeDp(20)//协议页标题字体大小
                .setWebNavColor(Color.parseColor("#3EB573"))

                .setNumberSizeDp(20) //手机号 字体大小
                .setNumberColor(Color.BLACK) //手机号 字体颜色

                .setAuthPageActIn("in_activity", "out_activity")  //进入授权页动画
                .setAuthPageActOut("in_activity", "out_activity") //退出授权页动画
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setPageBackgroundPath("page_background_color")   //授权页背景

                .setLogoImgPath("mytel_app_launcher")  //LOGO图片资源

                .setCheckedImgPath("bg_login_checkbox_btn")

                //登录按钮背景
                .setLogBtnBackgroundPath("bg_accout_login_selector")
                .setScreenOrientation(screenOrientation)
                .create());



    }

}
