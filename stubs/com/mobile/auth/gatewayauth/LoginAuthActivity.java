// Stand-in for the auth page of the Aliyun phone-number auth SDK (com.mobile.auth.gatewayauth), not served by
// any registry: a plain page holding the app's registered layout (AuthRegisterXmlConfig, its delegate's
// onViewCreated wires the app's own buttons) and, over it, the masked line-1 number, the login button
// "本机号码一键登录" and the privacy checkbox. What it answers is in PhoneNumberAuthHelper.
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoginAuthActivity extends Activity {

    private PhoneNumberAuthHelper mHelper;
    private CheckBox mPrivacyCheck;
    private Button mLoginBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = PhoneNumberAuthHelper.current();
        if (mHelper == null) {
            finish();
            return;
        }
        AuthUIConfig config = mHelper.getUIConfig();
        setRequestedOrientation(config.screenOrientation);

        FrameLayout root = new FrameLayout(this);
        AuthRegisterXmlConfig xmlConfig = mHelper.getXmlConfig();
        View custom = null;
        if (xmlConfig != null) {
            custom = getLayoutInflater().inflate(xmlConfig.layoutId, root, false);
            root.addView(custom);
        }

        LinearLayout panel = new LinearLayout(this);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = dp(24);
        panel.setPadding(padding, padding, padding, padding);

        TextView number = new TextView(this);
        number.setText(mask(mHelper.simNumber()));
        number.setTextColor(config.numberColor);
        number.setTextSize(TypedValue.COMPLEX_UNIT_DIP, config.numberSizeDp);
        panel.addView(number);

        mLoginBtn = new Button(this);
        mLoginBtn.setText("本机号码一键登录");
        mLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = mPrivacyCheck.getVisibility() != View.VISIBLE || mPrivacyCheck.isChecked();
                mHelper.onLoginClick(LoginAuthActivity.this, checked);
            }
        });
        panel.addView(mLoginBtn, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        mPrivacyCheck = new CheckBox(this);
        mPrivacyCheck.setText("同意" + config.privacyPrefix + config.privacyOneName + config.privacySuffix
                + config.privacyPrefix + config.privacyTwoName + config.privacySuffix);
        mPrivacyCheck.setChecked(config.privacyState);
        mPrivacyCheck.setVisibility(config.checkboxHidden ? View.GONE : View.VISIBLE);
        mPrivacyCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mHelper.onCheckboxClick(LoginAuthActivity.this, isChecked);
            }
        });
        panel.addView(mPrivacyCheck);

        root.addView(panel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);

        if (custom != null && xmlConfig.delegate != null) {
            xmlConfig.delegate.setRootView(custom);
            xmlConfig.delegate.onViewCreated(custom);
        }
        mHelper.onAuthPageShown(this);
    }

    @Override
    public void onBackPressed() {
        mHelper.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHelper != null) {
            mHelper.onAuthPageClosed(this);
        }
    }

    /**
     * While loading, the login button takes no further clicks.
     */
    void setLoading(boolean loading) {
        mLoginBtn.setEnabled(!loading);
    }

    /**
     * The real SDK shows a masked number that it gets from the carrier. This stub masks the SIM's
     * line-1 number itself, keeping the first 3 and last 4 characters, so 13812345678 becomes
     * 138****5678 and +8613812345678 becomes +86****5678. A number shorter than 7 characters is
     * shown unmasked.
     */
    private static String mask(String number) {
        if (number == null || number.length() < 7) {
            return number;
        }
        return number.substring(0, 3) + "****" + number.substring(number.length() - 4);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
