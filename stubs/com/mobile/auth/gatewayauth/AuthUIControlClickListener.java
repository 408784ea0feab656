// Stand-in for the Aliyun phone-number auth SDK's AuthUIControlClickListener (com.mobile.auth.gatewayauth),
// not served by any registry: told of clicks on the auth page's own controls, with the control's code and a
// JSON string {"isChecked": <privacy checkbox state>} (see PhoneNumberAuthHelper for the codes).
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {

    void onClick(String code, Context context, String jsonString);
}
