/*
 * Sets a new password from two entries, using the "phone" and "yzm" extras of the launching
 * Intent. A click on the button runs check(), and a request with flag 1014 is posted only if
 * check() passes. The request carries phone, yzm and both entries passed through MD5Util.MD5. The
 * callback closes the loading dialog. On a SUCCESS status it opens PassSuccActivity, removes the
 * saved "pass" preference and shows a toast.
 */
package cn.brimetec.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import cn.brimetec.app.utils.PreferencesUtil;
import cn.brimetec.app.widget.MD5Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 找回密码--设置新密码页面
 */
public class BackPasswordActivity extends BaseActivity {


    @Bind(R.id.back_pass_btn)
    TextView backPassBtn;
    @Bind(R.id.backword_pass1_edit)
    EditText backwordPass1Edit;
    @Bind(R.id.backword_pass2_edit)
    EditText backwordPass2Edit;

    /**
     * Both are read once in onCreate and sent unchanged as mobile and verifyCode; getStringExtra
     * gives null when the launcher did not supply the extra.
     */
    String phone;
    String yzm;

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_password);
        // Binding must come after setContentView, because the @Bind fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        setTitle();
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        yzm = intent.getStringExtra("yzm");
    }


    /**
     * Rules are checked in order and only the first failure's message is shown. For example, with
     * both fields empty only the new-password message appears. The network check comes first, so
     * offline input is never inspected. It returns true only when every rule passes.
     */
    private boolean check(){

        if (!newUtils.getNetWorkStatus()) {
            newUtils.show("网络不稳定");
        }
        else if (TextUtils.isEmpty(backwordPass1Edit.getText())) {
            newUtils.show("新密码不能为空,请输入密码");
        } else if (TextUtils.isEmpty(backwordPass2Edit.getText())) {
            newUtils.show("再次输入密码不能为空,请输入密码");
        } else if (!backwordPass1Edit.getText().toString().equals(backwordPass2Edit.getText().toString())) {
            newUtils.show("两次密码不一致，请重新输入");
        } else {
            return true;
        }
        return false;
    }

    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case 1014:
                    if (data != null) {
                        // The response is read as a list whose first element is the status as
                        // text, parsed to int and compared with SUCCESS; any other status closes
                        // the dialog with no message.
                        int status = Integer.parseInt(((ArrayList<String>) data).get(0));
                        if (status == SUCCESS) {
                            gotoActivity(PassSuccActivity.class);
                            PreferencesUtil.remove(BackPasswordActivity.this, "pass");//清除原来保存的密码
                            newUtils.show("修改密码成功");
                        }
                    }
                    break;
            }
        }

        @Override
        public void onFailure(short flag, String message) {
            dismissLoadingDialog();
            // Every failure, for any flag, shows the server's message as a toast.
            newUtils.show(message);
        }

        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
        }
    };
    @OnClick(R.id.back_pass_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_pass_btn:

                if(check()){
                    Map<String,String> allparams=new HashMap<String,String>();
                    // The i and r keys carry the app id and the ACCOUNT_FOR_PASS value from
                    // constManage; the server distinguishes the action by r.
                    allparams.put("i",constManage.APPID);
                    allparams.put("r",constManage.ACCOUNT_FOR_PASS);
                    allparams.put("mobile",phone);
                    allparams.put("verifyCode",yzm);
                    // Both entries are put through MD5Util.MD5; since check() already found them
                    // equal, password and repassword hold equal values.
                    allparams.put("password"
                            , MD5Util.MD5(backwordPass1Edit.getText().toString()));
                    allparams.put("repassword"
                            , MD5Util.MD5(backwordPass2Edit.getText().toString()));
                    // The flag 1014 given here is the case the callback's switch handles.
                    RequestManager.post(true,(short) 1014,ConstManage.TOTAL,allparams,callback);
                }
                break;
        }
    }
}
