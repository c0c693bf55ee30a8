/* Stand-in for the unserved JShare SDK (cn.jiguang.share): only the members this app calls. */
package cn.jiguang.share.android.api;

import android.os.Handler;
import android.os.Looper;

/**
 * Third-party sign-in is not rebuilt: there is no platform client or server behind this stand-in.
 * Nothing is ever authorized, so authorize and getUserInfo fail (onError) and never hand out a
 * user; removing the (absent) authorization completes with no data. Listeners are told on the
 * main thread.
 */
public class JShareInterface {

    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_REMOVE_AUTHORIZING = 7;
    private static final int ACTION_USER_INFO = 8;
    /** This stand-in's own error code: the platform cannot be reached. */
    private static final int ERROR_UNAVAILABLE = -1;

    private JShareInterface() {
    }

    public static void authorize(String platformName, AuthListener listener) {
        error(platformName, ACTION_AUTHORIZING, listener);
    }

    public static void removeAuthorize(String platformName, final AuthListener listener) {
        final Platform platform = new Platform();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, ACTION_REMOVE_AUTHORIZING, null);
            }
        });
    }

    public static void getUserInfo(String platformName, AuthListener listener) {
        error(platformName, ACTION_USER_INFO, listener);
    }

    private static void error(final String platformName, final int action, final AuthListener listener) {
        final Platform platform = new Platform();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(platform, action, ERROR_UNAVAILABLE,
                        new IllegalStateException(platformName + " sign-in is not available"));
            }
        });
    }
}
