/*
 * Drives three password flows chosen by the "pass" intent extra: "1" changes the login password,
 * "2" sets a six-digit payment password and "3" changes the payment password. onCreate sets the
 * title, help text, input types and the visibility of the old-password row for the chosen mode.
 * The button's click handler reads pass again and validates the fields with initedit. It then
 * hashes each entered password with MD5Util.MD5 and posts a form to ConstManage.TOTAL tagged with
 * a short flag. The shared callback switches on that flag and finishes the activity when the first
 * returned element parses to SUCCESS.
 */
package cn.brimetec.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.utils.YBHPreference;
import cn.brimetec.app.widget.MD5Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Uses inherited members (mTvForTitle, constManage, newUtils, mContext, SUCCESS and the
 * loading-dialog methods), none of which are declared in this class.
 */
public class ModPassActivity extends BaseActivity {
    @Bind(R.id.oldciphe)
    EditText oldciphe;
    @Bind(R.id.newciphe)
    EditText newciphe;
    @Bind(R.id.zcnewciphe)
    EditText zcnewciphe;
    @Bind(R.id.mod_pass_btn)
    TextView modPassBtn;
    @Bind(R.id.mod_pass_help)
    TextView mod_pass_help;
    @Bind(R.id.old_linear)
    LinearLayout old_linear;
    /**
     * Mode string from the "pass" extra, read in onCreate, on each click and in initedit. Any
     * value other than "1", "2" or "3" leaves the layout's defaults in place and makes the button
     * do nothing.
     */
    String pass;

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mod_pass);
        // The fields below are null until this call fills them through the view binder, so it must
        // come before any of them is touched.
        ButterKnife.bind(this);
        setTitle();
        Intent intent = getIntent();
        if (intent != null) {
            pass = intent.getStringExtra("pass");
            if (pass.equals("1")) {
                mTvForTitle.setText("修改密码");
                mod_pass_help.setText("密码长度为6到12个字符，建议使用英文字母、数字和符号的组合");
                old_linear.setVisibility(View.VISIBLE);
                // Text password inputs accept letters and symbols, and this mode applies no length
                // filter.
                oldciphe.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                newciphe.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                zcnewciphe.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                modPassBtn.setText("确定修改");
            } else if (pass.equals("2")) {
                mTvForTitle.setText("支付密码");
                mod_pass_help.setText("密码长度为6数字组成");
                // Setting a payment password needs no old one, so its row is hidden, and initedit
                // ignores the old field when pass is "2".
                old_linear.setVisibility(View.GONE);
                newciphe.setHint("设置密码");
                newciphe.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                zcnewciphe.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                // LengthFilter stops typing after 6 characters, and initedit still requires
                // exactly 6, so a 5-digit entry is rejected there.
                newciphe.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                zcnewciphe.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                modPassBtn.setText("确定");
            } else if (pass.equals("3")) {
                mTvForTitle.setText("修改支付密码");
                mod_pass_help.setText("密码长度为6数字组成");
                old_linear.setVisibility(View.VISIBLE);
                // Numeric password inputs, but unlike mode 2 no LengthFilter is set, so only
                // initedit's length check limits the new password.
                oldciphe.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                newciphe.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                zcnewciphe.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                modPassBtn.setText("确定修改");
            }
        }

        modPassBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch sends only after initedit returns true; on failure initedit has
                // already shown its message. Modes 2 and 3 share validation type 2.
                if (pass.equals("1")) {
                    if (initedit(1)) {
                        showLoadingDialog();
                        Map<String, String> map = new HashMap<>();
                        map.put(constManage.APPI, constManage.APPID);
                        map.put(constManage.APPR, constManage.ACCOUNT_PASS);
                        map.put("userId", AppContext.getInstance().getUserId_2());
                        // All three values are hashed. Validation has already made the new and
                        // repeated text equal, so password and repassword carry the same hash.
                        map.put("oldpassword", MD5Util.MD5(oldciphe.getText().toString()));
                        map.put("password", MD5Util.MD5(newciphe.getText().toString()));
                        map.put("repassword", MD5Util.MD5(zcnewciphe.getText().toString()));
                        // The short flag comes back to callback.onSuccess, whose switch uses it to
                        // choose the success message. A changed flag here needs the same change in
                        // the matching case.
                        RequestManager.post(true, (short) 1030, ConstManage.TOTAL, map, callback);
                    }
                } else if (pass.equals("2")) {
                    if (initedit(2)) {
                        showLoadingDialog();
                        Map<String, String> map = new HashMap<>();
                        map.put(constManage.APPI, constManage.APPID);
                        map.put(constManage.APPR, constManage.ACCOUNT_SETCREDIT);
                        map.put("userId", AppContext.getInstance().getUserId_2());
                        map.put("password", MD5Util.MD5(newciphe.getText().toString()));
                        // type "2" is sent with both payment-password requests, but not with the
                        // login-password change.
                        map.put("type", "2");
                        RequestManager.post(true, (short) 1130, ConstManage.TOTAL, map, callback);
                    }
                } else if (pass.equals("3")) {
                    if (initedit(2)) {
                        showLoadingDialog();
                        Map<String, String> map = new HashMap<>();
                        map.put(constManage.APPI, constManage.APPID);
                        map.put(constManage.APPR, constManage.ACCOUNT_CHANGE);
                        map.put("userId", AppContext.getInstance().getUserId_2());
                        map.put("oldpassword", MD5Util.MD5(oldciphe.getText().toString()));
                        map.put("password", MD5Util.MD5(newciphe.getText().toString()));
                        map.put("repassword", MD5Util.MD5(zcnewciphe.getText().toString()));
                        map.put("type", "2");
                        RequestManager.post(true, (short) 1129, ConstManage.TOTAL, map, callback);
                    }
                }
            }
        });
    }

    /**
     * 校验输入框，输入有效时返回 true
     */
    public boolean initedit(int type) {
        // Checks run in order and only the first failure is shown. For example, in type 1 an empty
        // new field plus a mismatched repeat reports only the empty field. Any type other than 1
        // or 2 passes unchecked.
        boolean Status = false;
        if (type == 1) {
            if (TextUtils.isEmpty(oldciphe.getText())) {
                newUtils.show("旧密码不能为空,请输入旧密码");
            } else if (TextUtils.isEmpty(newciphe.getText())) {
                newUtils.show("新密码不能为空,请输入新密码");
            } else if (TextUtils.isEmpty(zcnewciphe.getText())) {
                newUtils.show("再次输入密码不能为空，请输入密码");
            } else if (!newciphe.getText().toString().equals(zcnewciphe.getText().toString())) {
                newUtils.show("两次输入密码不一致，请重新输入密码");
            } else {
                Status = true;
            }
        } else if (type == 2) {
            // The old field is required only when pass is "3". In mode 2 its row is hidden and its
            // content is ignored.
            if ("3".equals(pass) && TextUtils.isEmpty(oldciphe.getText())) {
                newUtils.show("旧密码不能为空,请输入旧密码");
            } else if (TextUtils.isEmpty(newciphe.getText())) {
                newUtils.show("新密码不能为空,请输入新密码");
            } else if (newciphe.getText().length() != 6) {
                newUtils.show("密码长度为6数字组成");
            } else if (TextUtils.isEmpty(zcnewciphe.getText())) {
                newUtils.show("再次输入密码不能为空，请输入密码");
            } else if (!newciphe.getText().toString().equals(zcnewciphe.getText().toString())) {
                newUtils.show("两次输入密码不一致，请重新输入密码");
            } else {
                Status = true;
            }
        } else {
            Status = true;
        }
        return Status;
    }

    /**
     * One callback serves all three requests. Each response arrives with the flag that was passed
     * to RequestManager.post.
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            // The dialog is dismissed before anything else, so it also closes when status differs
            // from SUCCESS. In that case the screen stays open and shows no message.
            dismissLoadingDialog();
            switch (flag) {
                case 1030:
                    if (data != null) {
                        // data is read as a list of strings whose first element is a numeric
                        // status. For example, Integer.parseInt turns "1" into 1 for the
                        // comparison with SUCCESS.
                        ArrayList<String> delist = (ArrayList<String>) data;
                        int status = Integer.parseInt(delist.get(0));
                        if (status == SUCCESS) {
                            newUtils.show("登录密码修改成功!");
                            ModPassActivity.this.finish();
                        }
                    }
                    break;
                case 1130:
                    if (data != null) {
                        ArrayList<String> delist = (ArrayList<String>) data;
                        int status = Integer.parseInt(delist.get(0));
                        if (status == SUCCESS) {
                            newUtils.show("支付密码设置成功!");
                            // Records "1" under isSetPwd in preferences after a successful
                            // payment-password set. The login change at 1030 never writes it.
                            YBHPreference.setPref(mContext, "isSetPwd", "1");
                            ModPassActivity.this.finish();
                        }
                    }
                    break;
                case 1129:
                    if (data != null) {
                        ArrayList<String> delist = (ArrayList<String>) data;
                        int status = Integer.parseInt(delist.get(0));
                        if (status == SUCCESS) {
                            newUtils.show("支付密码修改成功!");
                            // Also written after a payment-password change, so isSetPwd holds "1"
                            // after either payment success.
                            YBHPreference.setPref(mContext, "isSetPwd", "1");
                            ModPassActivity.this.finish();
                        }
                    }
                    break;
                default:
                    break;
            }

        }

        @Override
        public void onFailure(short flag, String message) {
            dismissLoadingDialog();
            // Shows the failure message as given. The fields keep their contents, so the user can
            // submit again.
            newUtils.show(message);
        }

        @Override
        public void onNoData(short flag) {
            // Only closes the dialog. No message is shown and the activity stays open.
            dismissLoadingDialog();
        }
    };

}
