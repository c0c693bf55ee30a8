/*
 * Lets a user who signed in through QQ, WeChat or Alipay link a mobile number. One request asks
 * for a verification code for the typed number, and a second binds the third-party account to that
 * number. When an Alipay auth code comes in the intent, a third request fetches the Alipay profile
 * first. All three requests share one callback, which routes each reply by its short flag (1005,
 * 1121, 1122). The profile values read from the intent, possibly overwritten by the Alipay reply,
 * are what the bind request sends, and a Handler runs a sixty-second countdown on the code button.
 */
package cn.brimetec.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brimetec.app.MainActivity;
import cn.brimetec.app.R;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.utils.PreferencesUtil;
import cn.brimetec.app.utils.YBHPreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BindingPhoneActivity extends BaseActivity {

    @Bind(R.id.binding_phone_edit)
    EditText bindingPhoneEdit;
    @Bind(R.id.binding_yzm_edit)
    EditText bindingYzmEdit;
    @Bind(R.id.binding_yzm_text)
    TextView bindingYzmText;
    @Bind(R.id.binding_btn)
    TextView bindingBtn;
    /**
     * Profile and login values passed in the intent; onCreate replaces these defaults with the
     * extras, and the Alipay reply may overwrite name, imageUrl and gendersex before the bind
     * request reads them.
     */
    String name = "";
    String imageUrl = "";
    String openid = "";
    String thirdOarth = "";
    String gendersex = "";
    String auth_code = "";

    /**
     * Seconds left on the code-button countdown; each handler tick decrements it, and it is reset
     * to 60 once it reaches 0.
     */
    private int mCount = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_phone);
        ButterKnife.bind(this);
        setTitle();
        mTvForTitle.setText("绑定手机");

        // The listeners and the Alipay request are set up only inside this branch, so they depend
        // on the extras from the screen that started this one.
        Intent intent = getIntent();
        if (intent != null) {
            thirdOarth = intent.getStringExtra("thirdOarth");
            name = intent.getStringExtra("name");
            imageUrl = intent.getStringExtra("imageUrl");
            openid = intent.getStringExtra("openid");
            gendersex = intent.getStringExtra("gendersex");
            auth_code = intent.getStringExtra("auth_code");

            //获取验证码
            bindingYzmText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (check(1)) {
                        showLoadingDialog();
                        Map<String, String> allparams = new HashMap<String, String>();
                        allparams.put("i", constManage.APPID);
                        allparams.put("r", constManage.SMS_LOGIN);
                        allparams.put("mobile",bindingPhoneEdit.getText().toString());
                        allparams.put("flag", "2");
                        // Flag 1005 makes the shared callback treat the reply as a code request
                        // and start the countdown.
                        RequestManager.post(true, (short) 1005, ConstManage.TOTAL, allparams, callback);
                    }
                }
            });

            //绑定
            bindingBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (check(2)) {
                        showLoadingDialog();
                        Map<String, String> map = new HashMap<>();
                        map.put("i", constManage.APPID);
                        map.put("r", constManage.ACCOUNT_BINDMOBILE);
                        // The numeric login type from the intent becomes the provider name sent to
                        // the server; "1" is QQ, "2" WeChat and "3" Alipay, and any other value
                        // sends no thirdOarth entry.
                        if (thirdOarth.equals("1")) {
                            //QQ
                            map.put("thirdOarth", "qq");
                        } else if (thirdOarth.equals("2")) {
                            //微信
                            map.put("thirdOarth", "wechat");
                        } else if (thirdOarth.equals("3")) {
                            //支付宝
                            map.put("thirdOarth", "zfb");
                        }
                        map.put("thirdOpenid", openid);
                        map.put("deviceid", AppContext.getInstance().getRegistrationid());
                        map.put("mobile",bindingPhoneEdit.getText().toString());
                        map.put("verifyCode", bindingYzmEdit.getText().toString());
                        map.put("nickname", name);
                        map.put("avatar", imageUrl);
                        // Intent gender "1" is sent as "1" and "2" as "0"; any other value sends
                        // no gender entry.
                        if (gendersex.equals("1")) {
                            map.put("gender", "1");
                        } else if (gendersex.equals("2")) {
                            map.put("gender", "0");
                        }
                        // Flag 1121 routes the reply to the branch that stores the login data and
                        // opens the main screen.
                        RequestManager.post(true, (short) 1121, ConstManage.TOTAL, map, callback);
                    }
                }
            });

            //支付宝获取用户信息
            if (!TextUtils.isEmpty(auth_code)) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("i", constManage.APPID);
                map.put("r", constManage.ACCOUNT_ALIOAUTH);
                map.put("code", auth_code);
                RequestManager.post(true, (short) 1122, ConstManage.TOTAL, map, callback);
            }
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * 验证
     *
     * @param type 1：发送验证码 2：提交绑定
     */
    private boolean check(int type) {
        if (!newUtils.getNetWorkStatus()) {
            newUtils.show("网络不稳定");
            return false;
        }
        if (type == 1) {
            if (TextUtils.isEmpty(bindingPhoneEdit.getText())) {
                newUtils.show("手机号不能为空,请输入手机号");
                return false;
            }
        } else if (type == 2) {
            if (TextUtils.isEmpty(bindingPhoneEdit.getText())) {
                newUtils.show("手机号不能为空,请输入手机号");
                return false;
            }
            if (TextUtils.isEmpty(bindingYzmEdit.getText())) {
                newUtils.show("验证码不能为空，请输入验证码");
                return false;
            }
        }
        return true;
    }

    /**
     * One callback serves all three requests, and every outcome dismisses the loading dialog
     * opened before the request. In onSuccess, data is a list whose item 0 is a numeric status
     * string and whose item 1 is the response body JSON.
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case 1005:
                    if (data != null) {
                        // Any pending tick is removed before a new one is queued, so a repeated
                        // reply never runs two countdowns. The countdown starts whenever data is
                        // non-null, whatever the status.
                        handler.removeMessages(0);
                        handler.sendEmptyMessageDelayed(0, 1000);
                        ArrayList<String> delist = (ArrayList<String>) data;
                        int status = Integer.parseInt(delist.get(0));
                        if (status == SUCCESS) {
                            newUtils.show("验证码发送成功!");
                        }
                    }
                    break;
                case 1121:
                    if (data != null) {
                        ArrayList<String> delist = (ArrayList<String>) data;
                        int status = Integer.parseInt(delist.get(0));
                        if (status == SUCCESS) {
                            try {
                                // The body's "data" object carries userId, token, ismember, avatar,
                                // autoname and isSetPwd.
                                JSONObject jsondata = new JSONObject(delist.get(1).toString()).optJSONObject("data");
                                final String userId = jsondata.optString("userId");
                                final String token = jsondata.optString("token");
                                final String mobile = jsondata.optString("mobile");
                                // Token, user id and profile flags are saved so later screens see
                                // a logged-in user; userphone takes the number typed here.
                                PreferencesUtil.put(BindingPhoneActivity.this, "token", token);
                                PreferencesUtil.put(BindingPhoneActivity.this, "id", userId);
                                PreferencesUtil.put(BindingPhoneActivity.this, "ismember", jsondata.optString("ismember"));
                                PreferencesUtil.put(BindingPhoneActivity.this, "avatar", jsondata.optString("avatar"));
                                PreferencesUtil.put(BindingPhoneActivity.this, "userphone", bindingPhoneEdit.getText().toString());
                                //实名认证
                                YBHPreference.setPref(mContext, "realNameAuth", jsondata.optString("autoname"));
                                //是否设置密码
                                YBHPreference.setPref(mContext, "isSetPwd", jsondata.optString("isSetPwd"));

                                Intent intent = new Intent(BindingPhoneActivity.this, MainActivity.class);
                                // With FLAG_ACTIVITY_CLEAR_TOP, if a MainActivity is already in
                                // the task, the activities above it, this one included, are
                                // cleared from the back stack.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);

                                newUtils.show("登录成功!");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                case 1122:
                    if (data != null) {
                        Log.e("====支付宝获取用户信息====", data.toString());
                        ArrayList<String> delist = (ArrayList<String>) data;
                        int status = Integer.parseInt(delist.get(0));
                        if (status == SUCCESS) {
                            try {
                                JSONObject jsondata = new JSONObject(delist.get(1).toString()).optJSONObject("data");
                                imageUrl = jsondata.optString("avatar");//头像
                                name = jsondata.optString("nick_name");//昵称
                                String gender = jsondata.optString("gender");//性别
                                // Alipay gender "m" is stored as "1" and "f" as "0"; any other
                                // value keeps the gendersex taken from the intent.
                                if (gender.equals("m")) {
                                    gendersex = "1";
                                } else if (gender.equals("f")) {
                                    gendersex = "0";
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
            }
        }

        @Override
        public void onFailure(short flag, String message) {
            dismissLoadingDialog();
            newUtils.show(message);
        }

        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
        }
    };

    /**
     * Each message is a one-second tick. Starting from 60, the button shows 59 down to 1 and the
     * handler re-queues itself each time. On the 60th tick mCount reaches 0, so the text is
     * restored, mCount goes back to 60 and the button is enabled again. Overriding dispatchMessage
     * handles every message, whatever its what value.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            --mCount;
            if (mCount > 0) {
                bindingYzmText.setEnabled(false);
                handler.sendEmptyMessageDelayed(0, 1000);
                bindingYzmText.setText(mCount + "秒");
            } else {
                bindingYzmText.setText("获取验证码");
                mCount = 60;
                bindingYzmText.setEnabled(true);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Queued ticks are dropped here so none of them touches the views of the destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 忽略大小写比较两个字符串
     */
    public static boolean ignoreCaseEquals(String str1, String str2) {
        // Two nulls compare equal, while a null and a non-null string never do.
        return (str1 == null ? str2 == null : str1.equalsIgnoreCase(str2));
    }
}
