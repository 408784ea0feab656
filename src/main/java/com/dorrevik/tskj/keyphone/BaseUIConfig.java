/*
 * Base for one-key-login auth page setups. A subclass receives the activity and the
 * PhoneNumberAuthHelper through this constructor and applies its page in configAuthPage(); init()
 * picks the subclass by type.
 */
package com.dorrevik.tskj.keyphone;

import android.app.Activity;
import android.content.Context;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * 一键登录授权页配置基类：子类在 configAuthPage() 里把自己的页面交给 mAuthHelper。
 */
public abstract class BaseUIConfig {

    public Activity mActivity;
    /**
     * The activity itself, not its application context: subclasses start activities with it.
     */
    public Context mContext;
    public PhoneNumberAuthHelper mAuthHelper;

    /**
     * The same activity fills both mActivity and mContext, so the two fields always name one
     * object.
     */
    public BaseUIConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        mActivity = activity;
        mContext = activity;
        mAuthHelper = authHelper;
    }

    /**
     * type 0 is the page built from the app's own layout (CustomXmlConfig), the only one the app
     * has; any other type gives null.
     */
    public static BaseUIConfig init(int type, Activity activity, PhoneNumberAuthHelper authHelper) {
        switch (type) {
            case 0:
                return new CustomXmlConfig(activity, authHelper);
            default:
                return null;
        }
    }

    /**
     * 设置授权页
     */
    public abstract void configAuthPage();
}
