package cn.brimetec.app.utils;

import android.text.TextUtils;

/**
 * 支付宝同步返回结果，形如 resultStatus={9000};result={...};memo={...}
 * resultStatus 为 "9000" 表示支付成功，result 为需要交给服务端验证的信息（memo 不读取）。
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        int pos = 0;
        while (pos < rawResult.length()) {
            int eq = rawResult.indexOf("={", pos);
            if (eq < 0) {
                break;
            }
            String key = rawResult.substring(pos, eq);
            int start = eq + 2;
            int end = findValueEnd(rawResult, start);
            String value = rawResult.substring(start, end);
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            } else if ("result".equals(key)) {
                result = value;
            }
            // skip "}" and the ";" before the next key
            pos = end + 2;
        }
    }

    private static boolean isKey(String s) {
        return "resultStatus".equals(s) || "result".equals(s) || "memo".equals(s);
    }

    /**
     * The value ends at the "}" that is followed by ";key={" or by the end of the text, so braces
     * and semicolons inside result stay part of it.
     */
    private static int findValueEnd(String raw, int start) {
        int close = raw.indexOf("};", start);
        while (close >= 0) {
            int next = close + 2;
            int eq = raw.indexOf("={", next);
            if (eq > next && isKey(raw.substring(next, eq))) {
                return close;
            }
            close = raw.indexOf("};", close + 1);
        }
        int last = raw.lastIndexOf('}');
        return last >= start ? last : raw.length();
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
