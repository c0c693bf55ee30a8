/* Stand-in for the unserved Alipay SDK (com.alipay.sdk.app): only the members this app calls. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Payment is not rebuilt: there is no Alipay client or server behind this stand-in, so every order
 * comes back unpaid, answered as the user leaving the payment ("6001"). The result status is never
 * "9000" (paid).
 */
public class PayTask {

    private static final String RESULT_STATUS = "6001";
    private static final String MEMO = "支付未完成";

    public PayTask(Activity activity) {
    }

    /** The synchronous answer in Alipay's text form: resultStatus={..};memo={..};result={..}. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={" + RESULT_STATUS + "};memo={" + MEMO + "};result={}";
    }

    /** The same answer as a map with the keys resultStatus, memo and result. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", RESULT_STATUS);
        result.put("memo", MEMO);
        result.put("result", "");
        return result;
    }
}
