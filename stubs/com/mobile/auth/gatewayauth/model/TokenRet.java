// Stand-in for the Aliyun phone-number auth SDK's TokenRet (com.mobile.auth.gatewayauth.model), not served by
// any registry: the JSON {"code", "msg", "token"} that TokenResultListener receives.
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRet {

    /**
     * Only code and token are kept. The JSON's msg, which the real TokenRet also exposes, is not
     * read.
     */
    private String code;
    private String token;

    /**
     * Null when the text is not such a JSON object.
     */
    public static TokenRet fromJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            TokenRet ret = new TokenRet();
            ret.code = object.optString("code", null);
            ret.token = object.optString("token", null);
            return ret;
        } catch (JSONException e) {
            return null;
        }
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
