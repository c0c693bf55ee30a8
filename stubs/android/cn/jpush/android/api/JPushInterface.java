/* Stand-in for the unserved JPush SDK (cn.jpush.android.api): only the members this app calls. */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

/**
 * Push is not rebuilt: there is no push server behind this stand-in, so the device never gets a
 * registration id ("") and setting the alias and tags is answered, on the main thread, with
 * 6002 (the push server did not answer in time).
 */
public class JPushInterface {

    private static final int NO_ANSWER = 6002;

    /** The text of a custom message, in the broadcast cn.jpush.android.intent.MESSAGE_RECEIVED. */
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    private JPushInterface() {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(NO_ANSWER, alias, tags);
            }
        });
    }
}
