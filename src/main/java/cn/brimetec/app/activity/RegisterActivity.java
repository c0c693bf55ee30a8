/*
 * Runs the registration screen, where the user requests a verification code for a phone number and
 * then submits phone, password, repeated password and code. Clicks reach onViewClicked, which
 * validates input through check, shows the loading dialog and posts a request tagged with a short
 * flag. The shared callback matches that flag to either start the 60-second resend countdown or
 * move on to LoginActivity. The countdown lives in handler and mCount, and onDestroy stops it. Two
 * check boxes toggle whether each password field shows its text.
 */
package cn.brimetec.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brimetec.app.R;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.widget.MD5Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity {

    @Bind(R.id.register_btn)
    TextView registerBtn;
    @Bind(R.id.regis_phone_edit)
    EditText regisPhoneEdit;
    @Bind(R.id.regis_yzm_edit)
    EditText regisYzmEdit;
    @Bind(R.id.regis_hqyzm_text)
    TextView regisHqyzmText;
    @Bind(R.id.regis_poss1_edit)
    EditText regisPoss1Edit;
    @Bind(R.id.regis_poss1_check)
    CheckBox regisPoss1Check;
    @Bind(R.id.regis_poss2_edit)
    EditText regisPoss2Edit;
    @Bind(R.id.regis_poss2_check)
    CheckBox regisPoss2Check;
    /**
     * Seconds left in the resend countdown; reset to 60 when a countdown finishes.
     */
    private int mCount = 60;
    /**
     * Each delayed message is one tick: mCount drops by one, and while it is above zero the code
     * view shows the seconds left and the next tick is queued a second later. Starting at 60, the
     * first tick shows 59 and the sixtieth tick reaches 0, restores the original text, resets
     * mCount and re-enables the view.
     */
    Handler handler = new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            mCount--;
            if(mCount>0) {
                regisHqyzmText.setEnabled(false);
                handler.sendEmptyMessageDelayed(0, 1000);
                regisHqyzmText.setText(mCount + "秒");
            }else{
                regisHqyzmText.setText("获取验证码");
                mCount = 60;
                regisHqyzmText.setEnabled(true);
            }
        }
    };

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must follow setContentView so the views can be found, and init must follow
        // binding because it uses the bound check boxes.
        ButterKnife.bind(this);
        setTitle();
        init();

    }

    @Override
    protected void onDestroy() {
        // Drops any queued countdown tick so no tick touches this screen's views after it is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void init(){
        // Both check boxes work the same way on their own password field: checked shows the text
        // as plain, unchecked masks it again, and the cursor is put at the end either way.
        regisPoss1Check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // 设置为可见的密码
                    regisPoss1Edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    // 光标移到文本末尾
                    regisPoss1Edit.setSelection(regisPoss1Edit.getText().length());
                } else {
                    // 设置为加密的密码
                    regisPoss1Edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // 光标移到文本末尾
                    regisPoss1Edit.setSelection(regisPoss1Edit.getText().length());
                }
            }
        });
        regisPoss2Check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // 设置为可见的密码
                    regisPoss2Edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    // 光标移到文本末尾
                    regisPoss2Edit.setSelection(regisPoss2Edit.getText().length());
                } else {
                    // 设置为加密的密码
                    regisPoss2Edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // 光标移到文本末尾
                    regisPoss2Edit.setSelection(regisPoss2Edit.getText().length());
                }
            }
        });

    }

    /**
     * Shared by both requests; the short flag passed to RequestManager.post comes back here to
     * tell them apart, and any other flag does nothing on success beyond closing the dialog.
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            dismissLoadingDialog();
            switch (flag) {
                case 1003:
                    if (data != null) {
                        // Expects a list whose first element is a numeric status; an empty list or
                        // a non-numeric value throws. A status other than SUCCESS does nothing
                        // further.
                        ArrayList<String> delist = (ArrayList<String>) data;
                        int status = Integer.parseInt(delist.get(0));
                        if (status == SUCCESS) {
                            regisHqyzmText.setEnabled(false);
                            // Removing any pending tick first means only one chain of countdown
                            // messages runs at a time.
                            handler.removeMessages(0);
                            handler.sendEmptyMessageDelayed(0,1000);
                            newUtils.show("验证码发送成功!");
                        }
                    }
                    break;
                case 1001:
                    //注册
                    if (data != null) {
                        final ArrayList<String> delist = (ArrayList<String>) data;
                        int status = Integer.parseInt(delist.get(0));
                        if (status == SUCCESS) {
                            newUtils.show("注册成功!");
                            gotoActivity(LoginActivity.class);
                        }
                    }
                    break;
            }
        }

        @Override
        public void onFailure(short flag, String message) {
            // Failure shows the message passed in and closes the loading dialog; onNoData only
            // closes the dialog.
            newUtils.show(message);
            dismissLoadingDialog();
        }

        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
        }
    };

    @OnClick({R.id.register_btn, R.id.regis_hqyzm_text,R.id.register_yhxy_text, R.id.register_yhxy_ystk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.regis_hqyzm_text:
                // The request is only sent when check passes, so nothing is posted while offline
                // or with an empty phone number.
                if (check(1)) {
                    showLoadingDialog();
                    String phone = regisPhoneEdit.getText().toString();
                    Map<String, String> allparams = new HashMap<>();
                    allparams.put("i", constManage.APPID);
                    allparams.put("r", constManage.SMS_REGISTER);
                    allparams.put("mobile", phone);
                    allparams.put("flag", "0");
                    // Flag 1003 routes the reply to the countdown branch of callback.
                    RequestManager.post(true, (short) 1003, ConstManage.TOTAL, allparams, callback);
                }
                break;

            case R.id.register_btn:
                if (check(2)) {
                    showLoadingDialog();
                    Map<String, String> allparams = new HashMap<>();
                    allparams.put("i", constManage.APPID);
                    allparams.put("r", constManage.REGISTER);
                    allparams.put("mobile", regisPhoneEdit.getText().toString());
                    // Both passwords are hashed with MD5Util.MD5 before sending; check has already
                    // required their plain texts to match.
                    allparams.put("password", MD5Util.MD5(regisPoss1Edit.getText().toString()));
                    allparams.put("repassword", MD5Util.MD5(regisPoss2Edit.getText().toString()));
                    allparams.put("verifyCode", regisYzmEdit.getText().toString());
                    // Flag 1001 routes the reply to the branch that opens LoginActivity.
                    RequestManager.post(true, (short) 1001, ConstManage.TOTAL, allparams, callback);
                }
                break;
            case R.id.register_yhxy_text:
                // The two agreement links open the same AgreementActivity and differ only in the
                // type extra; FLAG_ACTIVITY_CLEAR_TOP closes anything above an existing
                // AgreementActivity in the task instead of stacking another.
                Intent intent = new Intent(this, AgreementActivity.class);
                intent.putExtra("type","1");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.register_yhxy_ystk:
                Intent i = new Intent(this, AgreementActivity.class);
                i.putExtra("type","3");
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                break;
        }
    }

    /**
     * @param type 1：获取验证码  2：注册校验
     * @return 校验是否通过
     */
    private boolean check(int type) {
        // Checks run in a fixed order and stop at the first failure, whose message is the only one
        // shown; for type 2 with mismatched passwords and an empty code, only the mismatch message
        // appears. Network status comes before any field, and a type other than 1 or 2 passes
        // whenever the network is up.
        boolean valid = false;
        if (!newUtils.getNetWorkStatus()) {
            newUtils.show("网络不稳定");
        } else if(type == 1){
            if (TextUtils.isEmpty(regisPhoneEdit.getText())) {
                newUtils.show("手机号不能为空,请输入手机号");
            }else {
                valid = true;
            }
           } else if(type == 2){
            if (TextUtils.isEmpty(regisPhoneEdit.getText())) {
                newUtils.show("手机号不能为空,请输入手机号");
            }else if (TextUtils.isEmpty(regisPoss1Edit.getText())) {
                newUtils.show("密码不能为空，请输入密码");
            } else if (TextUtils.isEmpty(regisPoss2Edit.getText())) {
                newUtils.show("再次输入不能为空，请输入密码");
            } else if(!regisPoss1Edit.getText().toString().equals(regisPoss2Edit.getText().toString())){
                newUtils.show("两次密码不同，请重新输入");
            } else if(TextUtils.isEmpty(regisYzmEdit.getText())){
                newUtils.show("验证码不能为空，请输入验证码");
            }else {
                valid = true;
            }
        } else {
            valid = true;
        }
        return valid;
    }


}
