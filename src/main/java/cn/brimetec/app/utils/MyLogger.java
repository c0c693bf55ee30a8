/*
 * Thin logging helpers over android.util.Log. e logs at error level, and json logs at debug level
 * after pretty-printing text that parses as a JSON object or array.
 */
package cn.brimetec.app.utils;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志工具：e 输出错误级日志，json 把 JSON 文本缩进后输出（不是 JSON 时原样输出）
 */
public class MyLogger {

    public static void e(String tag, String msg) {
        // String.valueOf makes a null message log as the text null.
        Log.e(tag, String.valueOf(msg));
    }

    public static void json(String tag, String json) {
        if (json == null) {
            Log.d(tag, "null");
            return;
        }
        String text = json.trim();
        try {
            if (text.startsWith("{")) {
                // toString(2) indents each nested level by two spaces; text that starts with { but
                // fails to parse goes to the catch and is logged trimmed.
                text = new JSONObject(text).toString(2);
            } else if (text.startsWith("[")) {
                text = new JSONArray(text).toString(2);
            }
        } catch (JSONException e) {
            // not JSON: logged as it is
        }
        Log.d(tag, text);
    }
}
