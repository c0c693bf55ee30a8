/* Stand-in for the unserved QQ open SDK (com.tencent.tauth / com.tencent.connect): only the members this app calls. */
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Asks QQ for the signed-in user's profile. With no QQ server behind this stand-in, the request
 * fails (onError, on the main thread); no profile is ever made up.
 */
public class UserInfo {

    /** This stand-in's own error code: QQ cannot be reached. */
    private static final int ERROR_UNAVAILABLE = -1;

    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(ERROR_UNAVAILABLE, "QQ user info is not available", null));
            }
        });
    }
}
