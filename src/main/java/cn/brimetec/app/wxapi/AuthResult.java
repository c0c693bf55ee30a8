/*
 * Parses an authorization result map. resultStatus is copied as is, and the result string is split
 * on '&' into key=value pairs, of which only result_code, auth_code and user_id are kept. A field
 * stays null when the map, the result entry or that key is missing.
 */
package cn.brimetec.app.wxapi;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果。rawResult 的 resultStatus 为 "9000" 且 result 里 result_code 为 "200" 时授权成功，
 * result 形如 success=true&auth_code=xxx&result_code=200&user_id=xxx。
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;
    private String authCode;
    private String user_id;

    /**
     * @param removeBrackets 是否去掉各值外层的引号和花括号
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Pairs without '=' are skipped, and a pair is split at its first '=', so a value may
        // itself contain '='. A repeated key overwrites the earlier value.
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            if (removeBrackets) {
                value = removeBrackets(value);
            }
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            } else if ("user_id".equals(key)) {
                user_id = value;
            }
        }
    }

    private static String removeBrackets(String value) {
        // Strips one matching pair of outer quotes or braces, e.g. "abc" or {abc} becomes abc;
        // values with mismatched ends are left unchanged.
        if (value.length() >= 2 && (value.startsWith("\"") && value.endsWith("\"")
                || value.startsWith("{") && value.endsWith("}"))) {
            return value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getUser_id() {
        return user_id;
    }
}
