/*
 * Runs the login screen for account-and-password sign-in and for QQ, WeChat and Alipay sign-in.
 * The password path and the third-party paths shown here finish with a POST flagged 1002, and its
 * success branch saves the session fields, registers the JPush alias and opens MainActivity. One
 * CallBack routes every reply by its flag: WeChat goes from token to user info to 1002, and Alipay
 * goes from the 1120 sign string to AuthTask on a worker thread, then mHandler, then 1002. The
 * fields name, imageUrl, unionid, gendersex, thirdOarth, auth_code and loginType are written by
 * these flows and read later when the server says no phone is bound. onCreate registers both
 * receivers and onDestroy unregisters them.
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
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import cn.brimetec.app.widget.MD5Util;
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
 * Implements AuthListener so the results of JShare authorize, getUserInfo and removeAuthorize come
 * back to onComplete, onError and onCancel below.
 */
public class LoginActivity extends BaseActivity implements AuthListener {

    @Bind(R.id.login_pass_edit)
    EditText login_pass;
    @Bind(R.id.login_user_edit)
    EditText loginUserEdit;
    @Bind(R.id.login_pass_visib)
    CheckBox loginpassvisib;
    @Bind(R.id.login_wjmm_text)
    TextView loginWjmmText;
    @Bind(R.id.login_yzm_text)
    TextView loginYzmText;
    @Bind(R.id.login_xzc_text)
    TextView loginXzcText;
    @Bind(R.id.login_jzmm_text)
    CheckBox loginJzmmText;
    @Bind(R.id.login_mm_btn)
    TextView loginMmBtn;

    /**
     * Flags for the two WeChat HTTP GETs; they share one switch with the literal flags 1002 and
     * 1120, so all four values must stay distinct.
     */
    private final short GET_WECHAT_TOKEN = 0x114;
    private final short GET_WECHAT_USER_INFO = 0x119;
    private UserInfo mInfo;
    /**
     * Static, so it outlives a single activity instance; onClickLogin and BaseUiListener.onCancel
     * only ever set it to false.
     */
    private static boolean isServerSideLogin = false;
    /**
     * Static and created once in onCreate; later instances and ready() reuse the same object.
     */
    public static Tencent mTencent;
    /**
     * Set to the WeChat platform name when the WeChat button is pressed; the JShare calls use it,
     * and the user-info branch of callback uses it to choose "qq" or "wechat".
     */
    private String platformName = "";
    String name = "";
    String imageUrl = "";
    String unionid = "";
    /**
     * "1" for QQ, "2" for WeChat, "3" for Alipay, and empty for password login; onFailure uses it
     * to choose which extras go to BindingPhoneActivity.
     */
    String thirdOarth = "";
    String gendersex = "";
    String zfbdata = "";
    String auth_code = "";
    /**
     * 0 for password login; any third-party button sets it to 1, and nothing in this class sets it
     * back. Only 0 lets the remember-password box save or clear "pass".
     */
    int loginType = 0;
    /**
     * Shared by every request in this class; the short flag passed to RequestManager decides which
     * branch handles the reply.
     */
    CallBack callback = new CallBack() {

        @Override
        public void onSuccess(short flag, Object data) {
            // Runs before the switch so the loading dialog closes whatever the flag is.
            dismissLoadingDialog();
            switch (flag) {
                case GET_WECHAT_TOKEN:
                    try {
                        // The reply is a list: index 1 holds the JSON body, and index 0 holds the
                        // status, which the 1002 branch reads.
                        ArrayList<String> respList = (ArrayList<String>) data;
                        JSONObject jsondata = new JSONObject(respList.get(1).toString());
                        WeChatTokenBean tokenBean = JSONHelper.parseObject(jsondata, WeChatTokenBean.class);
                        // The access_token and openid from the token reply build the user-info
                        // URL, and that reply returns to this same callback under
                        // GET_WECHAT_USER_INFO.
                        String url = "https://api.weixin.qq.com/sns/userinfo?" + "access_token=" + tokenBean.getAccess_token() + "&openid=" + tokenBean.getOpenid();
                        RequestManager.getHasData(GET_WECHAT_USER_INFO, url, this);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case GET_WECHAT_USER_INFO:
                    try {
                        ArrayList<String> respList = (ArrayList<String>) data;
                        JSONObject jsondata = new JSONObject(respList.get(1).toString());
                        WeChatUserInfoBean userInfoBean = JSONHelper.parseObject(jsondata, WeChatUserInfoBean.class);
                        // The profile is kept in fields so onFailure can forward it if the server
                        // reports no bound phone.
                        gendersex = "" + userInfoBean.getSex();
                        name = userInfoBean.getNickname();
                        imageUrl = userInfoBean.getHeadimgurl();
                        unionid = userInfoBean.getUnionid();
                        Map<String, String> map = new HashMap<>();
                        map.put("i", constManage.APPID);
                        map.put("r", constManage.ACCOUNT_OPENOAUTH);
                        // Only the QQ platform name gives "qq"; any other value, including the
                        // empty default, gives "wechat".
                        map.put("thirdOarth", platformName.equals(QQ.Name) ? "qq" : "wechat");
                        map.put("thirdOpenid", unionid);
                        map.put("deviceid", AppContext.getInstance().getRegistrationid());
                        RequestManager.post(true, (short) 1002, constManage.TOTAL, map, callback);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1002:
                    if (data != null) {
                        ArrayList<String> delist = (ArrayList<String>) data;
                        // Parses the status at index 0; any status other than SUCCESS falls
                        // through with no message in this branch.
                        int status = Integer.parseInt(delist.get(0));
                        if (status == SUCCESS) {
                            try {
                                JSONObject jsonObject = new JSONObject(delist.get(1).toString());
                                JSONObject jsondata = jsonObject.optJSONObject("data");
                                PreferencesUtil.remove(LoginActivity.this, "ismember");
                                PreferencesUtil.put(LoginActivity.this, "token", jsondata.optString("token"));
                                PreferencesUtil.put(LoginActivity.this, "id", jsondata.optString("userId"));
                                // Stores the phone field text even after a third-party login, and
                                // init prefills the field with it next time.
                                PreferencesUtil.put(LoginActivity.this, "userphone", loginUserEdit.getText().toString());
                                PreferencesUtil.put(LoginActivity.this, "ismember", jsondata.optString("ismember"));
                                PreferencesUtil.put(LoginActivity.this, "avatar", jsondata.optString("avatar"));
                                YBHPreference.setPref(mContext, "realNameAuth", jsondata.optString("autoname"));
                                YBHPreference.setPref(mContext, "isSetPwd", jsondata.optString("isSetPwd"));
                                // Registers this user id as the JPush alias and tag so pushes can
                                // target the account.
                                setTagAndAlias(jsondata.optString("userId"));
                                // Only password logins touch "pass": a checked box stores the raw
                                // typed text, not the MD5 that was sent, and an unchecked box
                                // removes it.
                                if (loginType == 0) {
                                    if (loginJzmmText.isChecked()) {
                                        PreferencesUtil.put(LoginActivity.this, "pass", login_pass.getText().toString());
                                    } else if (!loginJzmmText.isChecked()) {
                                        PreferencesUtil.remove(LoginActivity.this, "pass");
                                    }
                                }
                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                // CLEAR_TOP removes any activities above an existing MainActivity
                                // in the task instead of stacking a second one.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                newUtils.show("登录成功!");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                // Alipay step two: the body's "data" string is the signed request that authV2
                // needs.
                case 1120:
                    try {
                        ArrayList<String> respList = (ArrayList<String>) data;
                        JSONObject jsonObject = new JSONObject(respList.get(1).toString());
                        zfbdata = jsonObject.optString("data");
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // authV2 blocks while the Alipay flow runs, so it runs on its own
                                // thread and passes its result map to mHandler, which handles it
                                // on the main thread.
                                AuthTask alipay = new AuthTask(LoginActivity.this);
                                Map<String, String> result = alipay.authV2(zfbdata, true);
                                Message msg = new Message();
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFailure(short flag, String message) {
            // Closes the dialog first so it does not stay open when a failure screen or activity
            // follows.
            dismissLoadingDialog();
            newUtils.show(message);
            // Only this exact message ("phone number not bound") opens the binding screen; any
            // other failure just shows its toast.
            if (message.equals("未绑定手机号码")) {
                Intent intent = new Intent(LoginActivity.this, BindingPhoneActivity.class);
                intent.putExtra("thirdOarth", thirdOarth);
                // QQ and WeChat forward the collected profile and unionid, Alipay forwards the
                // auth_code saved in mHandler, and password login forwards only thirdOarth.
                if (thirdOarth.equals("1") || thirdOarth.equals("2")) {
                    intent.putExtra("name", name);
                    intent.putExtra("imageUrl", imageUrl);
                    intent.putExtra("openid", unionid);
                    intent.putExtra("gendersex", gendersex);
                } else if (thirdOarth.equals("3")) {
                    intent.putExtra("auth_code", auth_code);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }

        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
        }
    };
    /**
     * 设置极光推送的tag和alias
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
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
    private WxBroadcastReceiver broadcastReceiver;
    private IntentFilter intentFilter;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Created on the main thread during field setup, so handleMessage runs on the UI thread even
     * though the Alipay thread sends the message.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
            // Only the pair of status "9000" and code "200" continues the login; every other pair
            // shows a failure toast with the auth code.
            if (TextUtils.equals(authResult.getResultStatus(), "9000") &&
                    TextUtils.equals(authResult.getResultCode(), "200")) {
                // Saved so onFailure can pass it to BindingPhoneActivity when thirdOarth is "3".
                auth_code = authResult.getAuthCode();
                Map<String, String> map = new HashMap<>();
                map.put("i", constManage.APPID);
                map.put("r", constManage.ACCOUNT_OPENOAUTH);
                map.put("thirdOarth", "zfb");
                map.put("thirdOpenid", authResult.getUser_id());
                map.put("deviceid", AppContext.getInstance().getRegistrationid());
                RequestManager.post(true, (short) 1002, constManage.TOTAL, map, callback);
            } else {
                Toast.makeText(LoginActivity.this, "授权失败" +
                        String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Plain main-thread handler used for the 200 ms delays between the JShare steps.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        init();
        disableSwipeBack();
        // Guarded so the static instance is created only by the first LoginActivity and keeps its
        // session across later ones.
        if (mTencent == null) {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        }
        // Must run once per onCreate, because onDestroy unregisters both receivers without
        // checking.
        registerBoradcastReceiver();
    }

    /**
     * 初始化数据
     */
    public void init() {
        // "pass" exists only after a successful password login with the remember box checked, so
        // the password field is usually empty.
        String phone = PreferencesUtil.get(LoginActivity.this, "userphone", "").toString();
        String pass = PreferencesUtil.get(LoginActivity.this, "pass", "").toString();
        loginUserEdit.setText(phone);
        login_pass.setText(pass);
        loginpassvisib.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Switches between visible and masked text, then moves the cursor back to the end
                // after the input type changes.
                if (b) {// 显示密码
                    login_pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    login_pass.setSelection(login_pass.getText().length());
                } else {
                    login_pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    login_pass.setSelection(login_pass.getText().length());
                }

            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * 设置推送的tag和标签
     */
    private void setTagAndAlias(String userId) {
        // The tag set stays empty for an empty id, but the alias is still passed as given.
        Set<String> tags = new HashSet<String>();
        if (!TextUtils.isEmpty(userId)) {
            tags.add(userId);
        }
        JPushInterface.setAliasAndTags(mContext, userId, tags, mAliasCallback);
    }

    @OnClick({R.id.login_wjmm_text, R.id.login_mm_btn, R.id.login_yzm_text, R.id.login_xzc_text,
            R.id.login_with_qq, R.id.login_with_wx, R.id.login_with_zfb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_wjmm_text:
                gotoActivity(BackPassActivity.class);
                break;
            case R.id.login_mm_btn:// 正常登录
                // Clears the membership flag before validation, so it is removed even when check()
                // fails.
                PreferencesUtil.remove(LoginActivity.this, "ismember");
                if (check()) {
                    showLoadingDialog();
                    Map<String, String> map = new HashMap<>();
                    map.put("i", constManage.APPID);
                    map.put("r", constManage.LOGIN);
                    map.put("account", loginUserEdit.getText().toString());
                    // The password is sent as an MD5 digest; the 1002 branch of callback handles
                    // the reply.
                    map.put("password", MD5Util.MD5(login_pass.getText().toString()));
                    map.put("deviceid", AppContext.getInstance().getRegistrationid());
                    RequestManager.post(true, (short) 1002, constManage.TOTAL, map, callback);
                }
                break;
            case R.id.login_yzm_text:
                gotoActivity(YzmLoginActivity.class);
                break;
            case R.id.login_xzc_text:
                gotoActivity(RegisterActivity.class);
                break;
            case R.id.login_with_qq:
                thirdOarth = "1";
                // The QQ flow continues in onClickLogin and then loginListener.
                loginType = 1;
                onClickLogin();
                break;
            case R.id.login_with_wx:
                showLoadingDialog();
                thirdOarth = "2";
                platformName = Wechat.Name;
                loginType = 1;
                // WeChat starts by removing any existing authorization: action 7 then calls
                // authorize after 200 ms, and action 1 fetches user info.
                cancelAuthorizing();
                break;
            case R.id.login_with_zfb:
                thirdOarth = "3";
                loginType = 1;
                Map<String, String> map = new HashMap<>();
                map.put("i", constManage.APPID);
                map.put("r", constManage.ACCOUNT_BUILDSIGN);
                // Alipay first asks the server for a signed auth string; the 1120 branch of
                // callback then starts AuthTask.
                RequestManager.post(true, (short) 1120, constManage.TOTAL, map, callback);
                break;
            default:
                break;
        }
    }

    /**
     * 上一个Activity页面返回回来：
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only these two request codes go to the Tencent SDK with loginListener; every result
        // still reaches super afterwards.
        if (requestCode == 11101 ||
                requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 判断是否输入用户名密码
     */
    private boolean check() {
        // Checks run in order, network then user name then password, and only the first failure is
        // shown.
        boolean b = false;
        if (!newUtils.getNetWorkStatus()) {
            newUtils.show("网络不稳定");
        } else if (TextUtils.isEmpty(loginUserEdit.getText())) {
            newUtils.show("用户名不能为空,请输入用户名");
        } else if (TextUtils.isEmpty(login_pass.getText())) {
            newUtils.show("密码不能为空，请输入密码");
        } else {
            b = true;
        }
        return b;
    }

    /**
     * 进行第三方登录。
     */
    private void otherLogin() {
        JShareInterface.authorize(platformName, this);
    }

    /**
     * 删除第三方授权
     */
    private void cancelAuthorizing() {
        JShareInterface.removeAuthorize(platformName, this);
    }

    /**
     * 获取第三方用户信息
     */
    private void getOthgerUserInfo() {
        // Fetches a profile only for WeChat; for any other platform name this does nothing.
        if (platformName.equals(Wechat.Name)) {
            JShareInterface.getUserInfo(platformName, this);
        }
    }

    @Override
    public void onComplete(Platform platform, int action, BaseResponseInfo data) {
        // Action codes follow the labels below: 1 authorize, 8 user info, 7 remove authorization;
        // any other action is ignored.
        switch (action) {
            case 1:        //授权
                if (data instanceof AccessTokenInfo) {        //授权信息
                    // After authorization succeeds, the profile request waits 200 ms on the
                    // main-thread handler.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getOthgerUserInfo();
                        }
                    }, 200);
                }
                break;
            case 8:        //获取用户信息
                if (data instanceof cn.jiguang.share.android.model.UserInfo) {        //用户信息
                    // The openid from JShare's user info is stored in unionid and then placed in
                    // the code parameter of the token URL; a gender other than 1 or 2 keeps the
                    // previous gendersex.
                    unionid = ((cn.jiguang.share.android.model.UserInfo) data).getOpenid();
                    name = ((cn.jiguang.share.android.model.UserInfo) data).getName();
                    imageUrl = ((cn.jiguang.share.android.model.UserInfo) data).getImageUrl();
                    int gender = ((cn.jiguang.share.android.model.UserInfo) data).getGender();
                    if (gender == 1) {
                        gendersex = "1";
                    } else if (gender == 2) {
                        gendersex = "2";
                    }
                    String url = "https://api.weixin.qq.com/sns/oauth2/access_token?" +
                            "appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=" + unionid + "&grant_type=authorization_code";
                    // Continues in callback under GET_WECHAT_TOKEN, the same chain the WeChat
                    // broadcast receiver uses.
                    RequestManager.getHasData(GET_WECHAT_TOKEN, url, callback);

                }
                break;
            case 7:        //删除授权
                // The removal step reached here, so authorization starts 200 ms later.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        otherLogin();
                    }
                }, 200);
                break;
        }
    }

    @Override
    public void onError(Platform platform, int action, int errorCode, Throwable error) {
        // A failure at any step ends the loading dialog; a failed removal still calls otherLogin
        // so the WeChat flow goes on.
        dismissLoadingDialog();
        String toastMsg = null;
        switch (action) {
            case 1:
                toastMsg = "授权失败";
                break;
            case 8:
                toastMsg = "获取个人信息失败";
                break;
            case 7:
                toastMsg = "删除授权失败";
                otherLogin();
                break;
        }
        Toast.makeText(this, toastMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // Only authorize and user-info cancellations have texts here.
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

    /**
     * 判断QQ是否已登录并取得OpenID
     */
    public static boolean ready(Context context) {
        // Returns false when no Tencent instance exists, and true only when the session is valid
        // and an OpenID is set; the toast appears only when an instance exists but that test
        // fails.
        boolean b = mTencent == null ? false : true;
        if (!b) return b;
        b = mTencent.isSessionValid() && mTencent.getQQToken().getOpenId() != null ? true : false;
        if (!b) Toast.makeText(context, "请先登录并获取OpenID", Toast.LENGTH_SHORT).show();
        return b;
    }

    /**
     * QQ登录
     */
    private void onClickLogin() {
        // An invalid session logs in directly; a valid session is logged out and logged in again,
        // and the non-server-side branch also calls updateUserInfo at once.
        if (!mTencent.isSessionValid()) {
            mTencent.login(LoginActivity.this, "all", loginListener);
            isServerSideLogin = false;
        } else {
            if (isServerSideLogin) { // Server-Side 模式的登陆, 先退出，再进行SSO登陆
                mTencent.logout(LoginActivity.this);
                mTencent.login(LoginActivity.this, "all", loginListener);
                isServerSideLogin = false;
            } else {
                mTencent.logout(LoginActivity.this);
                mTencent.login(LoginActivity.this, "all", loginListener);
                updateUserInfo();
            }
        }
    }

    /**
     * 获取到用户信息
     */
    private void updateUserInfo() {
        // Does nothing without a valid session; otherwise it replaces mInfo, which loginListener
        // needs before its own getUserInfo call.
        if (mTencent != null && mTencent.isSessionValid()) {
            IUiListener listener = new IUiListener() {

                @Override
                public void onError(UiError e) {

                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onComplete(final Object response) {
                    // A null reply or an empty JSON object shows a failure toast and stops; this
                    // listener's doComplete ignores the rest.
                    if (response == null) {
                        newUtils.show("qq授权失败");
                        return;
                    }
                    JSONObject jsonResponse = (JSONObject) response;
                    if (null != jsonResponse && jsonResponse.length() == 0) {
                        newUtils.show("qq授权失败");
                        return;
                    }
                    doComplete((JSONObject) response);
                }

                protected void doComplete(JSONObject values) {

                }
            };

            mInfo = new UserInfo(this, mTencent.getQQToken());
            mInfo.getUserInfo(listener);

        }
    }

    /**
     * Order matters: initOpenidAndToken loads the token and openid into mTencent and unionid, and
     * updateUserInfo then creates mInfo; without that step, mInfo could still be null when ready()
     * passes.
     */
    IUiListener loginListener = new BaseUiListener() {
        @Override
        protected void doComplete(JSONObject values) {
            initOpenidAndToken(values);
            updateUserInfo();
            if (ready(LoginActivity.this)) {
                mInfo.getUserInfo(new BaseUIListener(LoginActivity.this, "get_simple_userinfo"));
            }
        }
    };

    /**
     * QQ授权回调
     */
    private class BaseUiListener implements IUiListener {

        /**
         * A null reply or an empty JSON object ends with a failure toast; anything else goes to
         * doComplete, which subclasses such as loginListener override.
         */
        public void onComplete(Object response) {
            if (response == null) {
                newUtils.show("qq授权失败");
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            if (null != jsonResponse && jsonResponse.length() == 0) {
                newUtils.show("qq授权失败");
                return;
            }
            doComplete((JSONObject) response);
        }

        protected void doComplete(JSONObject values) {

        }

        /**
         * Errors are ignored, so a failed QQ login leaves no message.
         */
        @Override
        public void onError(UiError e) {

        }

        @Override
        public void onCancel() {
            // A cancelled login always leaves the flag false.
            if (isServerSideLogin) {
                isServerSideLogin = false;
            }
        }
    }

    /**
     * 初始化openid和token
     */
    public void initOpenidAndToken(JSONObject jsonObject) {
        try {
            // getString throws on a missing key, and the empty catch swallows it; unionid is set
            // before the emptiness check, so it can change even when the token is not applied.
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            unionid = jsonObject.getString("openid");
            // The Tencent session gets the token and openid only when all three values are
            // non-empty.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(unionid)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(unionid);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 注册广播接收者
     */
    public void registerBoradcastReceiver() {
        // The LOGINQQ action goes to a context-wide receiver, while "wxCallBack" uses
        // LocalBroadcastManager, so it hears only broadcasts sent inside this app.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(constManage.LOGINQQ);
        //注册广播
        registerReceiver(myReceiver, myIntentFilter);

        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastReceiver = new WxBroadcastReceiver();
        intentFilter = new IntentFilter("wxCallBack");
        localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * 用于接收QQ登录后的用户信息
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The action is trimmed before the compare; the QQ login then goes to the server with
            // the unionid that initOpenidAndToken stored.
            if (action.trim().equals(constManage.LOGINQQ)) {
                name = intent.getStringExtra("nickname");
                String gender = intent.getStringExtra("gender");
                imageUrl = intent.getStringExtra("figureurl");
                // "男" maps to "1" and "女" to "2"; any other value keeps the previous gendersex.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerBoradcastReceiver; both receivers must be removed here so the
        // destroyed activity is not kept alive.
        localBroadcastManager.unregisterReceiver(broadcastReceiver);
        unregisterReceiver(myReceiver);
    }

    /**
     * 接收微信授权结果的广播
     */
    class WxBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if ("wxCallBack".equals(action)) {

                // A missing errorCode defaults to -4 and is reported as "operation rejected".
                int errorCode = intent.getIntExtra("errorCode", -4);

                intent.getStringExtra("errStr");
                intent.getStringExtra("transaction");
                String openId = intent.getStringExtra("openId");
                intent.getStringExtra("unionid");
                // Closes the dialog opened by the WeChat button, whatever the result.
                dismissLoadingDialog();
                switch (errorCode) {
                    // Code 0 is success: the openId extra becomes the code in the token URL and
                    // continues through the GET_WECHAT_TOKEN chain; -2 means cancelled, and any
                    // other code does nothing.
                    case 0:
                        Log.e("===微信===", "" + errorCode);
                        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?" +
                                "appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=" + openId + "&grant_type=authorization_code";
                        RequestManager.getHasData(GET_WECHAT_TOKEN, url, callback);
                        break;
                    case -4:
                        ToastUtil.TextToast(" 操作被拒绝");
                        break;
                    case -2:
                        ToastUtil.TextToast(" 操作取消");
                        break;

                }
            }
        }
    }
}
