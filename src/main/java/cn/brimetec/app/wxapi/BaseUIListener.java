/*
 * Receives the QQ SDK's reply to a user-info request and turns a JSON reply into a broadcast for
 * the login screen. The scope given at construction only labels log lines. A reply that is not a
 * JSONObject, an error or a cancel is logged and nothing is sent.
 */
package cn.brimetec.app.wxapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.brimetec.app.api.ConstManage;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ 取用户信息（scope 如 get_simple_userinfo）的回调：取到后以广播 ConstManage.LOGINQQ 发出
 * nickname、gender（"男"/"女"）、figureurl，由登录页接收后去登录。
 */
public class BaseUIListener implements IUiListener {

    private static final String TAG = "BaseUIListener";

    private Context mContext;
    private String mScope;

    public BaseUIListener(Context context, String scope) {
        this.mContext = context;
        this.mScope = scope;
    }

    @Override
    public void onComplete(Object response) {
        if (!(response instanceof JSONObject)) {
            Log.e(TAG, mScope + " onComplete: " + response);
            return;
        }
        JSONObject json = (JSONObject) response;
        Intent intent = new Intent(new ConstManage().LOGINQQ);
        // Delivery is limited to receivers in this app's own package. It is a normal broadcast,
        // not a local one, so it reaches receivers registered through a Context and not through
        // LocalBroadcastManager.
        intent.setPackage(mContext.getPackageName());
        // optString yields an empty string for a missing key, so absent fields arrive as "" rather
        // than null.
        intent.putExtra("nickname", json.optString("nickname"));
        intent.putExtra("gender", json.optString("gender"));
        intent.putExtra("figureurl", json.optString("figureurl"));
        mContext.sendBroadcast(intent);
    }

    @Override
    public void onError(UiError e) {
        Log.e(TAG, mScope + " onError");
    }

    @Override
    public void onCancel() {
        Log.e(TAG, mScope + " onCancel");
    }
}
