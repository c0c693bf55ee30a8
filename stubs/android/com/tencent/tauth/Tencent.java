/* Stand-in for the unserved QQ open SDK (com.tencent.tauth / com.tencent.connect): only the members this app calls. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

/**
 * QQ sign-in is not rebuilt: there is no QQ client or server behind this stand-in. login fails
 * (onError) and never hands out a user; the session stays invalid unless a token is set, and
 * logout drops it. Listeners are told on the main thread.
 */
public class Tencent {

    /** This stand-in's own error code: QQ cannot be reached. */
    private static final int ERROR_UNAVAILABLE = -1;

    private final String appId;
    private QQToken token;

    private Tencent(String appId) {
        this.appId = appId;
        this.token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * Hands a sign-in activity result to the listener. No QQ sign-in screen is ever opened here, so
     * such a result can only mean the sign-in did not finish: the listener is told onCancel.
     */
    public static void onActivityResultData(int requestCode, int resultCode, Intent data, final IUiListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        });
    }

    public boolean isSessionValid() {
        return token.isSessionValid() && token.getOpenId() != null;
    }

    public QQToken getQQToken() {
        return token;
    }

    public void login(Activity activity, String scope, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(ERROR_UNAVAILABLE, "QQ sign-in is not available", null));
            }
        });
    }

    public void logout(Context context) {
        token = new QQToken(appId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }
}
