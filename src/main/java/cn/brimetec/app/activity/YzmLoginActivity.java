/*
 * Runs the login screen: phone plus SMS code, or third-party login through QQ, WeChat (via JShare)
 * or Alipay. The click handler validates input and posts requests through RequestManager, each
 * tagged with an action id. The shared callback dispatches replies by that id, and each chain ends
 * in a 1002 login request; on success it stores session values and opens MainActivity. The fields
 * name, imageUrl, unionid, gendersex, thirdOarth and auth_code are filled by whichever route ran,
 * and are forwarded to BindingPhoneActivity when the server says no phone is bound. Both receivers
 * are registered in onCreate and unregistered in onDestroy.
 */
package cn.brimetec.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.share.android.api.AuthListener;
import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.model.AccessTokenInfo;
import cn.jiguang.share.android.model.BaseResponseInfo;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.wechat.Wechat;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.brimetec.app.MainActivity;
import cn.brimetec.app.R;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.bean.WeChatTokenBean;
import cn.brimetec.app.bean.WeChatUserInfoBean;
import cn.brimetec.app.utils.PreferencesUtil;
import cn.brimetec.app.utils.ToastUtil;
import cn.brimetec.app.utils.YBHPreference;
import cn.brimetec.app.widget.JSONHelper;
import cn.brimetec.app.wxapi.AuthResult;
import cn.brimetec.app.wxapi.BaseUIListener;

import com.alipay.sdk.app.AuthTask;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing AuthListener makes JShare report authorize (action 1), remove-authorize (action 7)
 * and get-user-info (action 8) results to onComplete, onError and onCancel below.
 */
public class YzmLoginActivity extends BaseActivity implements AuthListener {

    @Bind(R.id.login_yzm_phone_edit)
    EditText loginYzmPhoneEdit;
    @Bind(R.id.login_phon_yzm_text)
    TextView loginYzmText;
    @Bind(R.id.login_yzm_yzm_edit)
    EditText loginYzmYzmEdit;
    @Bind(R.id.login_yzm_btn)
    TextView loginYzmBtn;
    @Bind(R.id.login_mm_text)
    TextView loginMmText;
    @Bind(R.id.login_yzmxzc_text)
    TextView loginYzmxzcText;
    /**
     * Kept as fields so onDestroy can unregister the same receiver instance that
     * registerBoradcastReceiver registered.
     */
    private LocalBroadcastManager localBroadcastManager;
    private WxBroadcastReceiver broadcastReceiver;
    private IntentFilter intentFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yzm_login);
        ButterKnife.bind(this);
        disableSwipeBack();
        // Prefills the phone field with the value stored under "userphone" by the last successful
        // 1002 login, or an empty string if none.
        loginYzmPhoneEdit.setText(PreferencesUtil.get(YzmLoginActivity.this, "userphone", "").toString());

        // mTencent is static, so an instance created by an earlier instance of this activity is
        // reused and only created on first use.
        if (mTencent == null) {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        }
        // onDestroy unregisters both receivers and dereferences localBroadcastManager, so this
        // registration has to happen here for onDestroy to work.
        registerBoradcastReceiver();
    }

    @Override
    protected void initData() {
    }


    /**
     * Each third-party branch sets thirdOarth (1 QQ, 2 WeChat, 3 Alipay) and loginType before
     * starting, because onFailure reads thirdOarth to pick which collected fields to pass to the
     * binding screen.
     */
    @OnClick({R.id.login_with_qq, R.id.login_with_wx, R.id.login_with_zfb, R.id.login_phon_yzm_text,
            R.id.login_yzm_btn, R.id.login_mm_text, R.id.login_yzmxzc_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_yzm_btn:
                // check(2) needs network, a phone and a code; the typed code is sent in the
                // "password" parameter of the YZM_LOGIN request, whose reply arrives under action
                // 1002.
                if (check(2)) {
                    showLoadingDialog();
                    Map<String, String> map = new HashMap<>();
                    map.put("i", constManage.APPID);
                    map.put("r", constManage.YZM_LOGIN);
                    map.put("account", loginYzmPhoneEdit.getText().toString());
                    map.put("password", loginYzmYzmEdit.getText().toString());
                    // The loading dialog shown above is dismissed by each of the callback's
                    // onSuccess, onFailure and onNoData, so every reply closes it.
                    RequestManager.post(true, (short) 1002, constManage.TOTAL, map, callback);
                }
                break;
            case R.id.login_mm_text:
                gotoActivity(LoginActivity.class);
                break;
            // Alipay login first asks the server for a signed auth string (action 1120); the
            // Alipay SDK is only started from that reply in the callback.
            case R.id.login_with_zfb:
                thirdOarth = "3";
                loginType = 1;

                Map<String, String> map = new HashMap<>();
                map.put("i", constManage.APPID);
                map.put("r", constManage.ACCOUNT_BUILDSIGN);
                RequestManager.post(true, (short) 1120, constManage.TOTAL, map, callback);
                break;
            case R.id.login_with_qq:
                thirdOarth = "1";
                loginType = 1;
                // The QQ result comes back through onActivityResult into loginListener, which
                // stores the openid and fetches the user profile.
                onClickLogin();

                break;
            case R.id.login_with_wx:
                // WeChat login starts by removing any existing JShare authorization; action 7 in
                // onComplete, or in onError, then calls otherLogin, so the user always authorizes
                // again.
                showLoadingDialog();
                thirdOarth = "2";
                platformName = Wechat.Name;
                loginType = 1;
                //取消授权
                cancelAuthorizing();
                break;
            case R.id.login_yzmxzc_text:
                gotoActivity(RegisterActivity.class);
                break;
            case R.id.login_phon_yzm_text:
                // Requesting a code only needs network and a phone number; a SUCCESS reply under
                // 1005 starts the 60-second countdown on loginYzmText.
                if (check(1)) {
                    Map<String, String> allparams = new HashMap<>();
                    allparams.put("i", constManage.APPID);
                    allparams.put("r", constManage.SMS_LOGIN);
                    allparams.put("mobile", loginYzmPhoneEdit.getText().toString());
                    allparams.put("flag", "2");     //来源   1:注册 2:登录
                    RequestManager.post(true, (short) 1005, constManage.TOTAL, allparams, callback);
                }
                break;
        }
    }

    /**
     * Uses the user id as the JPush alias and as the only tag; with an empty id the tag set stays
     * empty but the alias is passed as given, and the outcome is logged by mAliasCallback.
     */
    private void setTagAndAlias(String id) {
        Set<String> sets = new HashSet<>();
        String alias = id;
        if (!TextUtils.isEmpty(alias)) {
            sets.add(alias);
        }
        JPushInterface.setAliasAndTags(mContext, alias, sets, mAliasCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only these two request codes are forwarded to Tencent.onActivityResultData with
        // loginListener; every result still reaches the superclass.
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Type 1 checks only the phone field, type 2 the phone then the code; any other type passes
     * once the network is up. The network check comes first, and only the first failing message is
     * shown, e.g. both fields empty with type 2 shows just the phone message.
     */
    private boolean check(int type) {
        boolean flag = false;
        if (!newUtils.getNetWorkStatus()) {
            newUtils.show("网络不稳定");
            flag = false;
        } else {
            if (type == 1) {
                if (TextUtils.isEmpty(loginYzmPhoneEdit.getText())) {
                    newUtils.show("手机号不能为空,请输入手机号");
                    flag = false;
                    return flag;
                }
            } else if (type == 2) {
                if (TextUtils.isEmpty(loginYzmPhoneEdit.getText())) {
                    newUtils.show("手机号不能为空,请输入手机号");
                    flag = false;
                    return flag;
                }
                if (TextUtils.isEmpty(loginYzmYzmEdit.getText())) {
                    newUtils.show("验证码不能为空，请输入验证码");
                    flag = false;
                    return flag;
                }
            }
            flag = true;
        }
        return flag;
    }


    /**
     * platformName selects the JShare platform for authorize, remove-authorize and user-info
     * calls; only the WeChat branch sets it here.
     */
    private String platformName = "";
    String name = "";
    String imageUrl = "";
    /**
     * Holds the third-party id later sent as thirdOpenid and forwarded as "openid" to
     * BindingPhoneActivity; each route overwrites it with its own value.
     */
    String unionid = "";
    //第三方类型1:qq,2:微信,3:支付宝
    String thirdOarth = "";
    /**
     * "1" for male and "2" for female; any other gender value leaves the previous content
     * unchanged.
     */
    String gendersex = "";
    ///-------------极光分享--------
    private void otherLogin() {
        // The authorize result arrives in onComplete with action 1, which then asks for user info.
        JShareInterface.authorize(platformName, this);

    }

    /**
     * 取消第三方平台的授权
     * 清除第三方平台登录信息后，再次登录时，需要重新授权
     */
    private void cancelAuthorizing() {
        JShareInterface.removeAuthorize(platformName, this);

    }

    /**
     * User info is only requested when platformName is WeChat; for any other platform nothing is
     * called and the chain stops here.
     */
    private void getOthgerUserInfo() {
        if (platformName.equals(Wechat.Name)) {
            JShareInterface.getUserInfo(platformName, this);
        }
    }

    @Override
    public void onComplete(Platform platform, int action, BaseResponseInfo data) {

        // Each step of the WeChat chain posts the next one to the main-thread handler after 200
        // ms: action 7 leads to authorize, action 1 to user info, and action 8 to the token
        // request.
        switch (action) {
            case 1: {
                //授权成功
                if (data instanceof AccessTokenInfo) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getOthgerUserInfo();
                        }
                    }, 200);
                }
                break;
            }

            case 7: {
                //清除授权成功
                //清除授权完成后 重新登录
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        otherLogin();

                    }
                }, 200);
                break;
            }

            case 8: {
                //获取用户信息成功

                if (data instanceof cn.jiguang.share.android.model.UserInfo) {
                    // The openid from the JShare user info is stored in unionid and then used as
                    // the code parameter of the WeChat access_token request.
                    unionid = ((cn.jiguang.share.android.model.UserInfo) data).getOpenid();
                    name = ((cn.jiguang.share.android.model.UserInfo) data).getName();
                    imageUrl = ((cn.jiguang.share.android.model.UserInfo) data).getImageUrl();
                    int gender = ((cn.jiguang.share.android.model.UserInfo) data).getGender();
                    if (gender == 1) {
                        gendersex = "1";
                    } else if (gender == 2) {
                        gendersex = "2";
                    }
                    String s = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=" + unionid + "&grant_type=authorization_code";
                    // Its reply arrives under GET_WECHAT_TOKEN (276), which in turn requests the
                    // WeChat user info.
                    RequestManager.getHasData(GET_WECHAT_TOKEN, s, callback);
                }
                break;
            }
        }

    }

    @Override
    public void onError(Platform platform, int action, int errorCode, Throwable error) {

        // Every error closes the loading dialog; for action 7 the authorize step is still started,
        // so failing to remove the old authorization does not stop a new login.
        String toastMsg = null;
        dismissLoadingDialog();

        switch (action) {
            case 1: {
                toastMsg = "授权失败";
                break;

            }

            case 7: {
                toastMsg = "删除授权失败";

                //删除授权失败 则重新登录
                otherLogin();
                break;
            }

            case 8: {
                toastMsg = "获取个人信息失败";
                break;

            }
        }

        Toast.makeText(this, toastMsg, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onCancel(Platform platform, int action) {
        // Action 7 has no case here, so a cancelled remove-authorize only closes the dialog and
        // shows a toast built from a null text.
        dismissLoadingDialog();
        String toastMsg = null;
        switch (action) {
            case 1:
                toastMsg = "取消授权";
                break;
            case 8:
                toastMsg = "取消获取个人信息";
                break;
        }
        Toast.makeText(this, toastMsg, Toast.LENGTH_SHORT).show();

    }

///-------------极光分享结束--------

    @Override
    protected void onDestroy() {
        // Clears pending countdown ticks so the handler does not update loginYzmText after the
        // activity is gone.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(broadcastReceiver);
        unregisterReceiver(myReceiver);
    }

    /**
     * Set to 1 by every third-party branch; nothing shown here reads it.
     */
    int loginType = 0;

    /**
     * dispatchMessage is overridden, so every message counts as one tick regardless of its
     * content. Each tick decrements mCount; while it stays above zero the label is disabled, shows
     * the seconds left and the tick is rescheduled after 1000 ms. From 60 the first tick shows
     * "59秒", the 59th shows "1秒", and the 60th restores "获取验证码", resets mCount to 60 and
     * re-enables the label.
     */
    Handler countdownHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            mCount--;
            if (mCount > 0) {
                loginYzmText.setEnabled(false);
                countdownHandler.sendEmptyMessageDelayed(0, 1000);
                loginYzmText.setText(mCount + "秒");
            } else {
                loginYzmText.setText("获取验证码");
                mCount = 60;
                loginYzmText.setEnabled(true);
            }
        }
    };
    /**
     * Created as a field on the main thread, so results sent from the Alipay worker thread are
     * handled on the main looper where UI work is allowed.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);

            // resultStatus 为9000且resultCode为200则代表授权成功
            if (TextUtils.equals(authResult.getResultStatus(), "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                // auth_code is kept so onFailure can forward it to BindingPhoneActivity if the
                // server reports an unbound phone.
                auth_code = authResult.getAuthCode();
                Map<String, String> map = new HashMap<>();
                map.put("i", constManage.APPID);
                map.put("r", constManage.ACCOUNT_OPENOAUTH);
                map.put("thirdOarth", "zfb");
                map.put("thirdOpenid", authResult.getUser_id());
                map.put("deviceid", AppContext.getInstance().getRegistrationid());
                // Alipay login uses the Alipay user id as thirdOpenid and the JPush registration
                // id as deviceid; the reply comes back under 1002.
                RequestManager.post(true, (short) 1002, constManage.TOTAL, map, callback);
            } else {
                // 其他状态值则为授权失败
                Toast.makeText(YzmLoginActivity.this, "授权失败" +
                        String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

            }
        }

    };

    String auth_code = "";
    String zfbdata = "";
    private int mCount = 60;
    /**
     * One callback serves every request; each success branch treats obj as an ArrayList<String>
     * whose element 0 is the numeric status and element 1 the JSON body.
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short actionId, Object obj) {
            dismissLoadingDialog();
            switch (actionId) {
                case 1005:
                    if (obj != null) {
                        ArrayList<String> delist = (ArrayList<String>) obj;
                        int code = Integer.parseInt(delist.get(0));
                        // Only SUCCESS starts the countdown; any other status does nothing
                        // further, since the dialog is already closed.
                        if (code == SUCCESS) {
                            newUtils.show("验证码发送成功!");
                            loginYzmText.setEnabled(false);
                            // Removing queued ticks first keeps a single countdown chain; two
                            // chains would each decrement mCount and halve the interval.
                            countdownHandler.removeMessages(0);
                            countdownHandler.sendEmptyMessageDelayed(0, 1000);
                            Log.e("获取登录验证码", obj.toString());
                        }
                    }
                    break;
                case 1120://阿里
                    try {
                        ArrayList<String> delist = (ArrayList<String>) obj;
                        JSONObject jsonObject = new JSONObject(delist.get(1).toString());
                        // The "data" field of the reply is the signed string passed to authV2.
                        zfbdata = jsonObject.optString("data");
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                // authV2 waits for the Alipay flow to finish, which is why it runs
                                // on a separate thread and hands its result map to mHandler.
                                AuthTask alipay = new AuthTask(YzmLoginActivity.this);
                                Map<String, String> result = alipay.authV2(zfbdata, true);
                                Message msg = new Message();
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 281:
                    try {
                        ArrayList<String> delist = (ArrayList<String>) obj;
                        JSONObject jsonObject = new JSONObject(delist.get(1).toString());
                        // The WeChat profile overwrites the fields taken from JShare; unionid now
                        // holds the WeChat unionid, sent as thirdOpenid.
                        WeChatUserInfoBean wx = JSONHelper.parseObject(jsonObject, WeChatUserInfoBean.class);
                        gendersex = wx.getSex() + "";
                        name = wx.getNickname();
                        imageUrl = wx.getHeadimgurl();
                        unionid = wx.getUnionid();
                        Map<String, String> map = new HashMap<>();
                        map.put("i", constManage.APPID);
                        map.put("r", constManage.ACCOUNT_OPENOAUTH);
                        // Sends "wechat" unless platformName equals QQ.Name; this branch is
                        // reached from the WeChat token reply.
                        map.put("thirdOarth", platformName.equals(QQ.Name) ? "qq" : "wechat");
                        map.put("thirdOpenid", unionid);
                        map.put("deviceid", AppContext.getInstance().getRegistrationid());
                        RequestManager.post(true, (short) 1002, constManage.TOTAL, map, callback);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 276://微信
                    try {
                        ArrayList<String> delist = (ArrayList<String>) obj;
                        JSONObject jsonObject = new JSONObject(delist.get(1).toString());
                        // The token reply supplies access_token and openid for the userinfo
                        // request, answered under GET_WECHAT_USER_INFO (281).
                        WeChatTokenBean wx = JSONHelper.parseObject(jsonObject, WeChatTokenBean.class);
                        String s = "https://api.weixin.qq.com/sns/userinfo?access_token=" + wx.getAccess_token() + "&openid=" + wx.getOpenid();
                        RequestManager.getHasData(GET_WECHAT_USER_INFO, s, callback);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case 1002://登录
                    if (obj != null) {
                        ArrayList<String> delist = (ArrayList<String>) obj;
                        int code = Integer.parseInt(delist.get(0));
                        // On SUCCESS it stores user id, token, ismember, avatar, autoname and
                        // isSetPwd, saves the phone field text as "userphone" (possibly empty for
                        // third-party logins), sets the JPush alias and opens MainActivity. Any
                        // other status leaves the screen as it is.
                        if (code == SUCCESS) {
                            try {
                                JSONObject jsonObject = new JSONObject(delist.get(1).toString());
                                JSONObject jsondata = jsonObject.optJSONObject("data");
                                PreferencesUtil.put(YzmLoginActivity.this, "id", jsondata.optString("userId"));
                                PreferencesUtil.put(YzmLoginActivity.this, "userphone", loginYzmPhoneEdit.getText()
                                        .toString());
                                PreferencesUtil.put(YzmLoginActivity.this, "token", jsondata.optString("token"));
                                PreferencesUtil.put(YzmLoginActivity.this, "ismember", jsondata.optString("ismember"));
                                PreferencesUtil.put(YzmLoginActivity.this, "avatar", jsondata.optString("avatar"));//头像
                                YBHPreference.setPref(mContext, "realNameAuth", jsondata.optString("autoname"));
                                YBHPreference.setPref(mContext, "isSetPwd", jsondata.optString("isSetPwd"));
                                setTagAndAlias(jsondata.optString("userId"));
                                gotoActivity(MainActivity.class);
                                newUtils.show("登录成功!");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                    break;
            }
        }

        @Override
        public void onFailure(short actionId, String Message) {
            dismissLoadingDialog();
            newUtils.show(Message);
            // Only this exact server message opens the binding screen; any other failure text is
            // just shown.
            if (Message.equals("未绑定手机号码")) {
                Intent intent = new Intent(YzmLoginActivity.this, BindingPhoneActivity.class);
                intent.putExtra("thirdOarth", thirdOarth);
                //  第三方类型1:qq,2:微信,3:支付宝
                if (thirdOarth.equals("1") || thirdOarth.equals("2")) {
                    intent.putExtra("name", name);
                    intent.putExtra("imageUrl", imageUrl);
                    intent.putExtra("openid", unionid);
                    intent.putExtra("gendersex", gendersex);
                } else if (thirdOarth.equals("3")) {
                    intent.putExtra("auth_code", auth_code);
                }

                // CLEAR_TOP removes activities above an existing BindingPhoneActivity in the task
                // instead of stacking another one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                YzmLoginActivity.this.startActivity(intent);
            }
        }

        @Override
        public void onNoData(short actionId) {
            dismissLoadingDialog();
        }
    };


    //设置Tag和别名
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs = null;
            // Only success (0) and the timeout code 6002 are logged; no retry is scheduled here,
            // and other codes are ignored.
            switch (code) {
                case 0:
                    logs = "Set tag and alias success极光推送别名设置成功";
                    Log.e("TAG", logs);

                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.极光推送别名设置失败，60秒后重试";
                    Log.e("TAG", logs);
                    break;

                default:
                    break;
            }
        }

    };


/* *******QQ登录*******/


    /**
     * qq登陆
     */
    private static boolean isServerSideLogin = false;

    /**
     * These ids match cases 276 and 281 in the callback, which is how the two WeChat GET replies
     * are told apart.
     */
    private final short GET_WECHAT_TOKEN = 276;
    private final short GET_WECHAT_USER_INFO = 281;
    /**
     * Main-thread handler used only for the 200 ms delays between JShare steps.
     */
    Handler handler = new Handler();
    private UserInfo mInfo;
    /**
     * Static so the static ready() can check the session, and so every instance of this activity
     * shares one Tencent instance.
     */
    public static Tencent mTencent;

    /**
     * QQ登录信息广播
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handles the LOGINQQ broadcast carrying nickname, gender and figureurl; it posts the
            // QQ open-auth login using the unionid that initOpenidAndToken stored earlier.
            String action = intent.getAction();
            if (action.trim().equals(constManage.LOGINQQ)) {
                name = intent.getStringExtra("nickname");
                String gender = intent.getStringExtra("gender");
                imageUrl = intent.getStringExtra("figureurl");
                // "男" maps to "1" and "女" to "2"; other values keep the previous gendersex.
                if (gender.equals("男")) {
                    gendersex = "1";
                } else if (gender.equals("女")) {
                    gendersex = "2";
                }
                Map<String, String> map = new HashMap<>();
                map.put("i", constManage.APPID);
                map.put("r", constManage.ACCOUNT_OPENOAUTH);
                map.put("thirdOarth", "qq");
                map.put("thirdOpenid", unionid);
                map.put("deviceid", AppContext.getInstance().getRegistrationid());
                RequestManager.post(true, (short) 1002, constManage.TOTAL, map, callback);
            }
        }
    };

    /**
     * 登录监听
     */
    IUiListener loginListener = new BaseUiListener() {
        // Stores openid and token first, because updateUserInfo and ready() both need a valid
        // session before fetching get_simple_userinfo.
        @Override
        protected void doComplete(JSONObject values) {
            initOpenidAndToken(values);
            updateUserInfo();
            if (ready(YzmLoginActivity.this)) {
                mInfo.getUserInfo(new BaseUIListener(YzmLoginActivity.this, "get_simple_userinfo"));
            }
        }
    };

    /**
     * 调用SDK已有的登录方法
     */
    private void onClickLogin() {
        // Every branch ends in a fresh login: no valid session logs in directly, a server-side
        // session logs out first and clears the flag, and a client-side session logs out, logs in
        // and calls updateUserInfo.
        if (!mTencent.isSessionValid()) {
            mTencent.login(this, "all", loginListener);
            isServerSideLogin = false;//是否由服务器端获取access_token
        } else if (isServerSideLogin) {
            mTencent.logout(this);
            mTencent.login(this, "all", loginListener);
            isServerSideLogin = false;
        } else {
            mTencent.logout(this);
            mTencent.login(this, "all", loginListener);
            updateUserInfo();
        }
    }

    /**
     * 更新用户信息
     */
    private void updateUserInfo() {
        // Runs only with a valid session; the listener's doComplete is empty, so after the null
        // and empty checks the profile it receives is not used.
        if (mTencent != null && mTencent.isSessionValid()) {
            IUiListener listener = new IUiListener() {

                public void onError(UiError e) {
                }

                public void onComplete(final Object response) {
                    if (response == null) {
                        newUtils.show("qq授权失败");
                        return;
                    }
                    JSONObject jsonResponse = (JSONObject) response;
                    if (jsonResponse != null && jsonResponse.length() == 0) {
                        newUtils.show("qq授权失败");
                        return;
                    }
                    doComplete((JSONObject) response);
                }

                protected void doComplete(JSONObject values) {
                }

                @Override
                public void onCancel() {

                }
            };
            // Builds UserInfo from the current QQ token and keeps it in mInfo, which loginListener
            // uses for the get_simple_userinfo request.
            mInfo = new UserInfo(this, mTencent.getQQToken());
            mInfo.getUserInfo(listener);

        }
    }

    /**
     * 自定义监听器实现IUiListener接口后，需要实现的3个方法
     * <ul>
     * <li>onComplete完成 </li>
     * <li>onError错误 </li>
     * <li>onCancel取消 </li>
     * </ul>
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            // A null response or an empty JSON object counts as failed authorization; anything
            // else goes to the subclass's doComplete.
            if (response == null) {
                newUtils.show("qq授权失败");
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            if (jsonResponse != null && jsonResponse.length() == 0) {
                newUtils.show("qq授权失败");
                return;
            }
            doComplete((JSONObject) response);
        }

        protected void doComplete(JSONObject values) {

        }

        @Override
        public void onError(UiError e) {

        }

        @Override
        public void onCancel() {
            // Cancelling clears the server-side flag, so the next onClickLogin is not treated as a
            // server-side session.
            if (isServerSideLogin) {
                isServerSideLogin = false;
            }
        }
    }

    public void initOpenidAndToken(JSONObject jsonObject) {
        try {
            // getString throws when a key is missing; the catch swallows it, so unionid keeps its
            // previous value if any of the three keys is absent.
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            // unionid is set before the emptiness check, so an empty openid is still stored even
            // though the session is not updated.
            unionid = openId;
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 判断 OpenId 是否可用
     *
     * @return 返回 true 代表可用
     */
    public static boolean ready(Context context) {
        // Returns false without a toast when no Tencent instance exists; otherwise it requires a
        // valid session and a non-null openid, and shows a toast when either is missing.
        if (mTencent == null) {
            return false;
        }
        boolean ready = mTencent.isSessionValid()
                && mTencent.getQQToken().getOpenId() != null;
        if (!ready) {
            Toast.makeText(context, "请先登录并获取OpenID", Toast.LENGTH_SHORT).show();
        }
        return ready;
    }

    /**
     * --------微信-------------
     */
    class WxBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("wxCallBack".equals(action)) {
                // Defaults to -4, so a broadcast without errorCode is shown as rejected.
                int errorCode = intent.getIntExtra("errorCode", -4);
                String errStr = intent.getStringExtra("errStr");
                String transaction = intent.getStringExtra("transaction");
                String openId = intent.getStringExtra("openId");
                String unionid = intent.getStringExtra("unionid");
                dismissLoadingDialog();

                // Code 0 requests the WeChat token using the openId extra as the code; codes other
                // than -4, 0 and -2 only close the dialog.
                switch (errorCode) {
                    case -4:
                        ToastUtil.TextToast(" 操作被拒绝");
                        break;
                    case 0:

                        Log.e("===微信===", errorCode + "");
                        String s = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=" +
                                openId + "&grant_type=authorization_code";
                        RequestManager.getHasData(GET_WECHAT_TOKEN, s, callback);
                        break;
                    case -2:
                        ToastUtil.TextToast(" 操作取消");
                        break;
                }
            }
        }
    }

    public void registerBoradcastReceiver() {
        // LOGINQQ is registered through the context, while "wxCallBack" goes through
        // LocalBroadcastManager, so WeChat results are only received if they are sent as local
        // broadcasts.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(constManage.LOGINQQ);
        //注册广播
        registerReceiver(myReceiver, myIntentFilter);

        //创建广播管理器
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        //创建接收
        broadcastReceiver = new WxBroadcastReceiver();
        //创建过滤
        intentFilter = new IntentFilter("wxCallBack");
        //给管理器注册接收器和过滤器
        localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter);
    }
}
