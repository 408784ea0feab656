// Stand-in for the Aliyun phone-number auth SDK's AuthUIConfig (com.mobile.auth.gatewayauth), not served by
// any registry: the settings of the auth page. LoginAuthActivity applies the number's look, the privacy
// checkbox and its text, the login button's toast and the orientation; the vendor page's other looks
// (navigation and status bars, colours, images, logo, slogan, switch link, animations, web pages) are
// accepted and not applied by that plain page.
package com.mobile.auth.gatewayauth;

import android.content.pm.ActivityInfo;
import android.graphics.Color;

public class AuthUIConfig {

    final String privacyOneName;
    final String privacyTwoName;
    final String privacyPrefix;
    final String privacySuffix;
    final boolean privacyState;
    final boolean checkboxHidden;
    final boolean logBtnToastHidden;
    final int numberColor;
    final int numberSizeDp;
    final int screenOrientation;

    private AuthUIConfig(Builder builder) {
        privacyOneName = builder.privacyOneName;
        privacyTwoName = builder.privacyTwoName;
        privacyPrefix = builder.privacyPrefix;
        privacySuffix = builder.privacySuffix;
        privacyState = builder.privacyState;
        checkboxHidden = builder.checkboxHidden;
        logBtnToastHidden = builder.logBtnToastHidden;
        numberColor = builder.numberColor;
        numberSizeDp = builder.numberSizeDp;
        screenOrientation = builder.screenOrientation;
    }

    public static class Builder {
        private String privacyOneName;
        private String privacyTwoName;
        private String privacyPrefix = "";
        private String privacySuffix = "";
        private boolean privacyState = false;
        private boolean checkboxHidden = false;
        private boolean logBtnToastHidden = false;
        private int numberColor = Color.BLACK;
        private int numberSizeDp = 24;
        private int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

        /**
         * The url is dropped, so the privacy names show as plain text on the page here. The real
         * SDK makes each name a link that opens that url in its web page.
         */
        public Builder setAppPrivacyOne(String name, String url) {
            privacyOneName = name;
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            privacyTwoName = name;
            return this;
        }

        public Builder setVendorPrivacyPrefix(String prefix) {
            privacyPrefix = prefix;
            return this;
        }

        public Builder setVendorPrivacySuffix(String suffix) {
            privacySuffix = suffix;
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            privacyState = checked;
            return this;
        }

        public Builder setCheckboxHidden(boolean hidden) {
            checkboxHidden = hidden;
            return this;
        }

        public Builder setLogBtnToastHidden(boolean hidden) {
            logBtnToastHidden = hidden;
            return this;
        }

        public Builder setNumberColor(int color) {
            numberColor = color;
            return this;
        }

        public Builder setNumberSizeDp(int sizeDp) {
            numberSizeDp = sizeDp;
            return this;
        }

        public Builder setScreenOrientation(int orientation) {
            screenOrientation = orientation;
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            return this;
        }

        public Builder setNavHidden(boolean hidden) {
            return this;
        }

        public Builder setNavColor(int color) {
            return this;
        }

        public Builder setStatusBarColor(int color) {
            return this;
        }

        public Builder setStatusBarUIFlag(int flag) {
            return this;
        }

        public Builder setLightColor(boolean light) {
            return this;
        }

        public Builder setWebViewStatusBarColor(int color) {
            return this;
        }

        public Builder setWebNavColor(int color) {
            return this;
        }

        public Builder setWebNavTextSizeDp(int sizeDp) {
            return this;
        }

        public Builder setLogoHidden(boolean hidden) {
            return this;
        }

        public Builder setLogoImgPath(String path) {
            return this;
        }

        public Builder setSloganHidden(boolean hidden) {
            return this;
        }

        public Builder setSwitchAccHidden(boolean hidden) {
            return this;
        }

        public Builder setAuthPageActIn(String enterAnim, String exitAnim) {
            return this;
        }

        public Builder setAuthPageActOut(String enterAnim, String exitAnim) {
            return this;
        }

        public Builder setPageBackgroundPath(String path) {
            return this;
        }

        public Builder setCheckedImgPath(String path) {
            return this;
        }

        public Builder setLogBtnBackgroundPath(String path) {
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(this);
        }
    }
}
