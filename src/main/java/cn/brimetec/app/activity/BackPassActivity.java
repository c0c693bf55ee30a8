/*
 * Runs the first step of phone password recovery: request a verification code, then pass the phone
 * number and code on to BackPasswordActivity. Tapping the get-code text runs check(1) and posts an
 * SMS request with flag 1013. A success status starts a one-second Handler countdown that disables
 * the control and shows the seconds left. Tapping next runs check(2) and starts the next screen
 * with the entered values. onDestroy removes pending Handler messages so the countdown stops with
 * the screen.
 */
package cn.brimetec.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brimetec.app.R;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 手机找回密码
 */

public class BackPassActivity extends BaseActivity {


    @Bind(R.id.back_pass_phone_edit)
    EditText backPassPhoneEdit;
    @Bind(R.id.back_pass_yzm_edit)
    EditText backPassYzmEdit;
    @Bind(R.id.back_pass_hqyzm)
    TextView backPassHqyzm;
    @Bind(R.id.back_pass_xia_btn)
    Button backPassxiaBtn;
    /**
     * Seconds left in the resend countdown; the Handler sets it back to 60 when it reaches zero.
     */
    private int mCount = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_pass);
        ButterKnife.bind(this);
        setTitle();
        mTvForTitle.setText("找回密码");
    }

    @Override
    protected void initData() {
        ;
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending tick, so no message updates the views after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    @OnClick({R.id.back_pass_hqyzm, R.id.back_pass_xia_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_pass_hqyzm:
                if (check(1)) {
                    //将请求参数添加到集合中
                    Map<String, String> allparams = new HashMap<String, String>();
                    allparams.put("i", constManage.APPID);
                    allparams.put("r", constManage.SMS_FORGET);
                    //接受参数
                    allparams.put("mobile", backPassPhoneEdit.getText().toString());
                    allparams.put("flag", "1");
                    RequestManager.post(true, (short) 1013, constManage.TOTAL, allparams, callback);
                }

                break;
            case R.id.back_pass_xia_btn:
                if (check(2)) {
                    Intent intent = new Intent(BackPassActivity.this, BackPasswordActivity.class);
                    intent.putExtra("phone", backPassPhoneEdit.getText().toString());
                    intent.putExtra("yzm", backPassYzmEdit.getText().toString());
                    // FLAG_ACTIVITY_CLEAR_TOP means that if BackPasswordActivity is already in the
                    // task, the activities above it are closed and it receives this intent, rather
                    // than a second copy being stacked.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                break;
        }
    }

    //请求回调
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                //获取验证码
                case 1013:
                    if (data != null) {
                        ArrayList<String> delist = (ArrayList<String>) data;
                        int status = Integer.parseInt(delist.get(0));
                        if (status == SUCCESS) {
                            // Removing any pending tick first keeps a repeated success from
                            // running two countdowns at once. mCount is not reset here, so the
                            // countdown continues from its current value.
                            handler.removeMessages(0);
                            // The first tick comes one second later, and the label then shows 59.
                            handler.sendEmptyMessageDelayed(0, 1000);
                            newUtils.show("验证码发送成功!");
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
     * The no-argument Handler uses the looper of the thread that creates the activity, so its
     * ticks run on that thread and can update views.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            mCount--;
            if (mCount > 0) {//计数count大于0则设置button不可点击并且开始发送延时消息
                // The control is disabled only from the first tick, so it stays enabled during the
                // first second after the success message.
                backPassHqyzm.setEnabled(false);
                handler.sendEmptyMessageDelayed(0, 1000);
                backPassHqyzm.setText(mCount + "秒");
            } else {//计数count等于0则设置button可点击，设置btn文本为获取验证码
                backPassHqyzm.setText("获取验证码");
                mCount = 60;//初始化倒计时常量
                backPassHqyzm.setEnabled(true);
            }
        }
    };

    /**
     * @param type 1点击获取验证码->是否有网络->手机号是否为空
     *             2点击下一步->是否有网络->手机号是否为空->验证码是否为空
     * @return
     */
    private boolean check(int type) {
        // The network check runs first for both types, so no field message appears while the
        // device is offline.
        if (!newUtils.getNetWorkStatus()) {
            newUtils.show("网络不稳定");
            return false;
        }
        // Any type other than 1 or 2 passes as soon as the network is available.
        if (type == 1) {
            if (TextUtils.isEmpty(backPassPhoneEdit.getText())) {
                newUtils.show("手机号不能为空,请输入手机号");
                return false;
            }
        } else if (type == 2) {
            // Type 2 repeats the phone check before the code check, so an empty phone field is
            // reported first.
            if (TextUtils.isEmpty(backPassPhoneEdit.getText())) {
                newUtils.show("手机号不能为空,请输入手机号");
                return false;
            } else if (TextUtils.isEmpty(backPassYzmEdit.getText())) {
                newUtils.show("验证码不能为空，请输入验证码");
                return false;
            }
        }
        return true;
    }
}
