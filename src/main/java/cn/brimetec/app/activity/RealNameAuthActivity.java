/*
 * The submit button runs check() and only then initData(), which posts the trimmed name and id
 * number under tag 1133. When the returned status equals SUCCESS, the callback stores the
 * realNameAuth flag and closes the screen. initData is not called from onCreate, so nothing is
 * sent until the button is pressed.
 */
package cn.brimetec.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.brimetec.app.R;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.utils.YBHPreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 实名认证：填写真实姓名和身份证号，提交到 mycenter.userCertification。
 * 成功后本地记下 realNameAuth = "1"，充值、支付入口据此放行（下一步再判断支付密码）。
 */
public class RealNameAuthActivity extends BaseActivity {

    EditText realNameEdit;
    EditText realIdcardEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_auth);
        setTitle();
        mTvForTitle.setText("实名认证");
        realNameEdit = (EditText) findViewById(R.id.real_name_edit);
        realIdcardEdit = (EditText) findViewById(R.id.real_idcard_edit);
        findViewById(R.id.real_name_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check()) {
                    initData();
                }
            }
        });
    }

    /**
     * Stops at the first problem and shows one message, testing the network first, then the name,
     * then the id number. Only blankness is tested, so "  " fails while any other text passes,
     * "abc" included.
     */
    private boolean check() {
        if (!newUtils.getNetWorkStatus()) {
            newUtils.show("网络不稳定");
        } else if (TextUtils.isEmpty(realNameEdit.getText().toString().trim())) {
            newUtils.show("请输入真实姓名");
        } else if (TextUtils.isEmpty(realIdcardEdit.getText().toString().trim())) {
            newUtils.show("请输入身份证号");
        } else {
            return true;
        }
        return false;
    }

    @Override
    protected void initData() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.REAL_NAME_UPLOAD);
        map.put("userId", AppContext.getInstance().getUserId_2());
        // Both fields are read again at send time, trimmed the same way check() saw them.
        map.put("realname", realNameEdit.getText().toString().trim());
        map.put("idcard", realIdcardEdit.getText().toString().trim());
        RequestManager.post(true, (short) 1133, ConstManage.TOTAL, map, callback);
    }

    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case 1133:
                    if (data != null) {
                        // Element 0 of the result list is the status as text; a non-numeric value
                        // makes parseInt throw.
                        int status = Integer.parseInt(((ArrayList<String>) data).get(0));
                        // Any other status leaves the form open with no message; the dialog is
                        // already closed.
                        if (status == SUCCESS) {
                            // The flag is stored as the string "1", not a boolean, so readers must
                            // compare text.
                            YBHPreference.setPref(RealNameAuthActivity.this, "realNameAuth", "1");
                            newUtils.show("认证成功");
                            finish();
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
}
