// Stand-in for the Aliyun phone-number auth SDK's AbstractPnsViewDelegate (com.mobile.auth.gatewayauth.ui),
// not served by any registry: the app's hook into the layout it registers for the auth page
// (AuthRegisterXmlConfig.Builder.setLayout). LoginAuthActivity inflates that layout, hands its root here and
// calls onViewCreated, in which findViewById looks inside that layout.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {

    private View mRootView;

    public abstract void onViewCreated(View view);

    public void setRootView(View view) {
        mRootView = view;
    }

    public View findViewById(int id) {
        return mRootView.findViewById(id);
    }
}
