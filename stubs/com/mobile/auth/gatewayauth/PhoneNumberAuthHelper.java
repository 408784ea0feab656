// Stand-in for the Aliyun phone-number auth SDK's PhoneNumberAuthHelper (com.mobile.auth.gatewayauth), not
// served by any registry. There is no carrier gateway here: the device's own SIM stands in for it.
// - The environment is available when TelephonyManager.getSimState() is SIM_STATE_READY and
//   getLine1Number() gives a number (reading it needs READ_PHONE_STATE; without it: unavailable).
// - checkEnvAvailable answers on the main thread: onTokenSuccess {"code":"600024"} when available, else
//   onTokenFailed {"code":"600007"}.
// - getLoginToken: unavailable → onTokenFailed {"code":"600007"}; available → opens LoginAuthActivity (the
//   auth page), which answers onTokenSuccess {"code":"600001"} once shown. Its login button
//   ("本机号码一键登录") reports click code "700002" with {"isChecked"} to the AuthUIControlClickListener
//   (the privacy checkbox reports "700003" when toggled); with the privacy box checked it answers
//   onTokenSuccess {"code":"600000","token":"sim:" + Base64(line-1 number, UTF-8, NO_WRAP)}: the stand-in
//   server takes the phone number out of that token. Back on the page answers onTokenFailed {"code":"700000"}.
// - quitLoginPage finishes the auth page; hideLoginLoading enables its login button again.
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class PhoneNumberAuthHelper {

    public static final int SERVICE_TYPE_LOGIN = 2;

    static final String CODE_GET_TOKEN_SUCCESS = "600000";
    static final String CODE_START_AUTH_PAGE_SUCCESS = "600001";
    static final String CODE_NO_SIM = "600007";
    static final String CODE_ENV_AVAILABLE = "600024";
    static final String CODE_USER_CANCEL = "700000";
    static final String CODE_CLICK_LOGIN = "700002";
    static final String CODE_CLICK_CHECKBOX = "700003";

    private static PhoneNumberAuthHelper sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final PnsReporter mReporter = new PnsReporter();
    private Context mContext;
    private TokenResultListener mListener;
    private AuthUIControlClickListener mUIClickListener;
    private AuthUIConfig mUIConfig = new AuthUIConfig.Builder().create();
    private AuthRegisterXmlConfig mXmlConfig;
    private LoginAuthActivity mAuthPage;

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (sInstance == null) {
            sInstance = new PhoneNumberAuthHelper();
        }
        sInstance.mContext = context.getApplicationContext();
        sInstance.mListener = listener;
        return sInstance;
    }

    static PhoneNumberAuthHelper current() {
        return sInstance;
    }

    public PnsReporter getReporter() {
        return mReporter;
    }

    /**
     * The vendor's secret; nothing here checks it.
     */
    public void setAuthSDKInfo(String info) {
        mReporter.log("setAuthSDKInfo");
    }

    public void setAuthListener(TokenResultListener listener) {
        mListener = listener;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        mUIClickListener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        mUIConfig = config;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        mXmlConfig = config;
    }

    public void removeAuthRegisterXmlConfig() {
        mXmlConfig = null;
    }

    /**
     * The page takes no single added views (only a registered layout), so there is none to remove.
     */
    public void removeAuthRegisterViewConfig() {
    }

    /**
     * Availability here rests only on a ready SIM with a readable line-1 number, and serviceType
     * is only logged. The real SDK also needs mobile data and asks the carrier.
     */
    public void checkEnvAvailable(int serviceType) {
        final TokenResultListener listener = mListener;
        final boolean available = simNumber() != null;
        mReporter.log("checkEnvAvailable " + serviceType + ": " + available);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (available) {
                    listener.onTokenSuccess(result(CODE_ENV_AVAILABLE, "终端支持认证", null));
                } else {
                    listener.onTokenFailed(result(CODE_NO_SIM, "未检测到可用的SIM卡", null));
                }
            }
        });
    }

    /**
     * The number is read on the device, so there is nothing to wait for and timeout is not used.
     */
    public void getLoginToken(Activity activity, int timeout) {
        if (simNumber() == null) {
            final TokenResultListener listener = mListener;
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onTokenFailed(result(CODE_NO_SIM, "未检测到可用的SIM卡", null));
                    }
                }
            });
            return;
        }
        activity.startActivity(new Intent(activity, LoginAuthActivity.class));
    }

    public void hideLoginLoading() {
        if (mAuthPage != null) {
            mAuthPage.setLoading(false);
        }
    }

    public void quitLoginPage() {
        if (mAuthPage != null) {
            mAuthPage.finish();
            mAuthPage = null;
        }
    }

    AuthUIConfig getUIConfig() {
        return mUIConfig;
    }

    AuthRegisterXmlConfig getXmlConfig() {
        return mXmlConfig;
    }

    void onAuthPageShown(LoginAuthActivity page) {
        mAuthPage = page;
        if (mListener != null) {
            mListener.onTokenSuccess(result(CODE_START_AUTH_PAGE_SUCCESS, "唤起授权页成功", null));
        }
    }

    void onAuthPageClosed(LoginAuthActivity page) {
        if (mAuthPage == page) {
            mAuthPage = null;
        }
    }

    void onCheckboxClick(LoginAuthActivity page, boolean checked) {
        reportClick(CODE_CLICK_CHECKBOX, page, checked);
    }

    void onLoginClick(LoginAuthActivity page, boolean checked) {
        reportClick(CODE_CLICK_LOGIN, page, checked);
        if (!checked) {
            if (!mUIConfig.logBtnToastHidden) {
                Toast.makeText(page, "请先阅读并同意服务条款", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        String number = simNumber();
        if (mListener == null) {
            return;
        }
        if (number == null) {
            mListener.onTokenFailed(result(CODE_NO_SIM, "未检测到可用的SIM卡", null));
            return;
        }
        page.setLoading(true);
        // The real token is an opaque one issued through the carrier. Here it is the number
        // itself, readable by anyone: for example, 13812345678 gives "sim:MTM4MTIzNDU2Nzg=".
        String token = "sim:" + Base64.encodeToString(number.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        mListener.onTokenSuccess(result(CODE_GET_TOKEN_SUCCESS, "获取token成功", token));
    }

    void onBackPressed() {
        if (mListener != null) {
            mListener.onTokenFailed(result(CODE_USER_CANCEL, "用户取消登录", null));
        }
    }

    /**
     * The line-1 number of a ready SIM, or null.
     */
    String simNumber() {
        // Many SIMs do not store their own number, so getLine1Number gives null or empty and this
        // stub reports no SIM. The real SDK would still go through the carrier on such a device.
        TelephonyManager manager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null || manager.getSimState() != TelephonyManager.SIM_STATE_READY) {
            return null;
        }
        try {
            String number = manager.getLine1Number();
            return TextUtils.isEmpty(number) ? null : number;
        } catch (SecurityException e) {
            return null;
        }
    }

    private void reportClick(String code, Context context, boolean checked) {
        if (mUIClickListener == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("isChecked", checked);
        } catch (JSONException e) {
            return;
        }
        mUIClickListener.onClick(code, context, json.toString());
    }

    private static String result(String code, String msg, String token) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", msg);
            if (token != null) {
                json.put("token", token);
            }
        } catch (JSONException e) {
            // put with a String name and value does not throw
        }
        return json.toString();
    }
}
