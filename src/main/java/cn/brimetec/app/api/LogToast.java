/*
 * Wraps android.util.Log with numbered levels in three loggers: one with a fixed tag, one for
 * network output tagged "UrlData", and one that takes a caller tag and can append a stack trace.
 * Levels 1 to 6 map to verbose, debug, info, warn, error and wtf, and any other number is dropped.
 * Two flags gate the output, and the constructor switches both on.
 */
package cn.brimetec.app.api;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

/**
 * 日志工具类
 */
public class LogToast {

    private boolean isLog = false;
    private boolean urlLog = false;
    private String Tag = "ONEZ";


    /**
     * Both flags start false, but the constructor sets them true, so every new instance logs.
     */
    public LogToast() {
        isLog = true;
        urlLog = true;
    }


    /**
     * 输出日志
     *
     * @param type 日志级别 1为详细，6为wtf
     * @param text 日志内容
     */
    public void showLog(int type, String text) {
        // A level such as 0, 7 or a negative number matches no case and logs nothing, without
        // raising an error.
        if (isLog) {
            switch (type) {
                case 1:
                    Log.v(Tag, text);
                    break;
                case 2:
                    Log.d(Tag, text);
                    break;
                case 3:
                    Log.i(Tag, text);
                    break;
                case 4:
                    Log.w(Tag, text);
                    break;
                case 5:
                    Log.e(Tag, text);
                    break;
                case 6:
                    Log.wtf(Tag, text);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 网络请求日志
     *
     * @param type
     * @param text
     */
    public void showUrl(int type, String text) {
        // This method is gated by urlLog rather than isLog, so network output can be switched off
        // separately.
        if (urlLog) {
            switch (type) {
                case 1:
                    Log.v("UrlData", text);
                    break;
                case 2:
                    Log.d("UrlData", text);
                    break;
                case 3:
                    Log.i("UrlData", text);
                    break;
                case 4:
                    Log.w("UrlData", text);
                    break;
                case 5:
                    Log.e("UrlData", text);
                    break;
                case 6:
                    Log.wtf("UrlData", text);
                    break;
                default:
                    break;
            }
        }
    }

    public void log(String tag, String msg, int level) {
        if (isLog) {
            switch (level) {
                case 1:
                    Log.v(tag, msg);
                    break;
                case 2:
                    Log.d(tag, msg);
                    break;
                case 3:
                    Log.i(tag, msg);
                    break;
                case 4:
                    Log.w(tag, msg);
                    break;
                case 5:
                    Log.e(tag, msg);
                    break;
                case 6:
                    Log.wtf(tag, msg);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns an empty string for a null throwable, or when any throwable in the cause chain is an
     * UnknownHostException. Otherwise it prints the full trace of the top throwable into a string.
     */
    private String getStackTraceString(Throwable tr) {
        if (tr == null) {
            return "";
        }
        // No stack trace when the cause chain contains an UnknownHostException.
        Throwable t = tr;
        while (t != null) {
            if (t instanceof UnknownHostException) {
                return "";
            }
            t = t.getCause();
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    public void log(String tag, String msg, Throwable tr, int level) {
        // The trace is appended directly after msg with no separator. The result then goes through
        // the three-argument overload, so it obeys isLog and the same level rules.
        String s = msg + getStackTraceString(tr);
        log(tag, s, level);
    }

}
