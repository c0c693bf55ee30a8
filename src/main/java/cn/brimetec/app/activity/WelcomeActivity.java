/*
 * Splash screen that, on creation, reads a saved flag telling whether the welcome pages were
 * already shown, posts a version-check request, and schedules a navigation message one second
 * later. The request's callback saves any returned token and the raw response data, and points
 * constManage.webServerIp at the base URL the server returns. The handler picks the next screen
 * from the saved flag and the logged-in user id, then finishes this activity. Navigation runs on
 * its own timer whether or not the version response has arrived, so later screens may start before
 * webServerIp is replaced.
 */
package cn.brimetec.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import cn.brimetec.app.MainActivity;
import cn.brimetec.app.R;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.utils.PreferencesUtil;

import com.yang.base.utils.VersionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 欢迎页
 *
 */
public class WelcomeActivity extends BaseActivity
{
    Boolean WelcomeState=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        disableSwipeBack();
        // Defaults to false when the key was never saved, which sends the user to the guide screen
        // instead of login or main.
        WelcomeState= (Boolean) PreferencesUtil.get(WelcomeActivity.this,"Welcome_State",false);//判断欢迎页是否播放过
        // The message code 0 is never checked by dispatchMessage, so any message sent to this
        // handler triggers navigation.
        handler.sendEmptyMessageDelayed(0,1000);// 延时跳转页面
        cheakUpdate();
    }
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            switch (flag) {
                case 1135:
                    JSONObject jsondata = null;
                    try {
                        // The response text is the element at index 1 of the list passed to the
                        // callback; only its "data" object is read.
                        jsondata = new JSONObject(((ArrayList) data).get(1).toString()).optJSONObject("data");
                        String state = jsondata.optString("state");
                        String android_download = jsondata.optString("android_download");
                        String forced_updating = jsondata.optString("forced_updating");
                        String needUpdate = jsondata.optString("needUpdate");
                        String version = jsondata.optString("version");
                        String baseurl = jsondata.optString("baseurl");
                        // A token is saved only when one is returned, so an empty value leaves any
                        // earlier saved token in place.
                        if(!jsondata.optString("token").equals("")){
                            PreferencesUtil.put(WelcomeActivity.this, "token", jsondata.optString("token"));
                        }
                        // Replaces the fixed root set in cheakUpdate for all later requests, e.g.
                        // a baseurl of "a" gives "a/".
                        constManage.webServerIp = baseurl+"/";
                        // Keeps the whole data object as JSON text under "update" so other screens
                        // can read the version details later.
                        PreferencesUtil.put(WelcomeActivity.this, "update", jsondata.toString());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onFailure(short flag, String msg) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onNoData(short flag) {
        }
    };
    private void cheakUpdate() {
        // Fixed root that serves this request until the response replaces it with the server's
        // base URL.
        constManage.webServerIp="https://app.example/";
        String versionCode = VersionUtil.getVersion(mContext);
        Map<String, String> map = new HashMap<String, String>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.VESION_UPDATE);
        map.put("version", versionCode);
        map.put("comefrom", "android");
        // The short flag 1135 must match the case in callback.onSuccess, which is where the
        // response is handled.
        RequestManager.post(true, (short) 1135, constManage.TOTAL, map, callback);
    }
    /**
     * Handler:跳转到不同页面
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        public void dispatchMessage(Message msg) {
            if (WelcomeState) {
                // Being logged in is judged only by a nonempty user id held in AppContext.
                if (TextUtils.isEmpty(AppContext.getInstance().getUserId_2())) {//判断是否登录
                    Intent intent=new Intent(WelcomeActivity.this,LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }else {
                    Intent intent=new Intent(WelcomeActivity.this,MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                finish();
            }else{
                gotoActivity(GuideActivity.class);
                finish();
            }
        }
    };
    @Override
    protected void onDestroy() {
        // Drops the pending navigation message if the screen closes within the first second, so no
        // activity is started after this one is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    @Override
    protected void initData() {

    }
}
