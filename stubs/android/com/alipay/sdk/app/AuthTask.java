/* Stand-in for the unserved Alipay SDK (com.alipay.sdk.app): only the members this app calls. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in with Alipay is not rebuilt: there is no Alipay client or server behind this stand-in, so
 * every sign-in comes back unauthorised, answered as the user leaving it ("6001"). It never hands out
 * an auth code or a user id.
 */
public class AuthTask {

    private static final String RESULT_STATUS = "6001";
    private static final String MEMO = "授权未完成";

    public AuthTask(Activity activity) {
    }

    /** The answer as a map with the keys resultStatus, memo and result (empty: nothing authorised). */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", RESULT_STATUS);
        result.put("memo", MEMO);
        result.put("result", "");
        return result;
    }
}
