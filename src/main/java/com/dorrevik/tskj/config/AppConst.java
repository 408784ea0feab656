/*
 * Log tag strings; TAG_PRE is prepended to each ad manager's own class tag.
 */
package com.dorrevik.tskj.config;

public class AppConst {

    public static final String TAG_PRE = "TMediationSDK_DEMO_";
    public static final String TAG = "TTMediationSDK";
}
