/*
 * Collects invoice-qualification details (company name, taxpayer number, registered address and
 * phone, bank and account) and submits them as request 1050. On a success status it moves on to
 * ExamineActivity. onCreate binds the views before anything reads them. Clicks on the next-step
 * and confirmation views go through onViewClicked, and the server reply comes back through the
 * shared callback field. The title-bar icon and the confirmation view both open AgreementActivity,
 * with type "2" and "4" respectively.
 */
package cn.brimetec.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brimetec.app.R;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 增票资质
 */
public class QualificationActivity extends BaseActivity {

    @Bind(R.id.qualifi_xyb)
    TextView qualifiXyb;//下一步
    @Bind(R.id.qualifi_dwmc)
    EditText qualifiDwmc;//单位名称
    @Bind(R.id.qualifi_nsrsbh)
    EditText qualifiNsrsbh;//纳税人识别号
    @Bind(R.id.qualifi_zcdz)
    EditText qualifiZcdz;//注册地址
    @Bind(R.id.qualifi_zcdh)
    EditText qualifiZcdh;//注册电话
    @Bind(R.id.qualifi_khyh)
    EditText qualifiKhyh;//开户银行
    @Bind(R.id.qualifi_yhzh)
    EditText qualifiYhzh;//银行账号
    @Bind(R.id.qualifi_check)
    CheckBox qualifiCheck;//复选框
    @Bind(R.id.qualifi_qrs)
    TextView qualifiQrs;//确认书


    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qualification);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout; without it every field stays null.
        ButterKnife.bind(this);
        setTitleImage();
        //标题
        common_title_tv.setText("添加增票资质");
        common_title_right.setImageResource(R.mipmap.wenhap);
        common_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(QualificationActivity.this, AgreementActivity.class);
                intent.putExtra("type", "2");
                // With CLEAR_TOP, an AgreementActivity already in the task is brought forward and
                // the activities above it are closed, rather than a second copy being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    /**
     * Each of the three branches dismisses the loading dialog shown before the request, so the
     * dialog closes whether the request succeeds, fails or returns nothing.
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case 1050://增票资质申请
                    if (data != null) {
                        // The reply is expected as a list whose first element is a numeric status
                        // string. It is parsed and compared with SUCCESS. Any other status leaves
                        // the user on this screen with no message.
                        int status = Integer.parseInt((String) ((ArrayList) data).get(0));
                        if (status == SUCCESS) {
                            gotoActivity(ExamineActivity.class);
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
            // With no data, only the dialog is closed and no message is shown.
            dismissLoadingDialog();
        }
    };

    @OnClick({R.id.qualifi_xyb, R.id.qualifi_qrs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qualifi_xyb://下一步
                // The fields are checked before the checkbox, so the agreement toast only appears
                // once all six fields are filled.
                if (check()) {
                    if (qualifiCheck.isChecked()) { //判断复选框，是否同意增票资质
                        showLoadingDialog();
                        // Values are sent as typed, with no trimming. A field holding only spaces
                        // passes check, because isEmpty only tests for zero length.
                        Map<String, String> map = new HashMap<>();
                        map.put("i", constManage.APPID);
                        map.put("r", constManage.MYCENTER_VSIAPPLY);
                        map.put("userId", AppContext.getInstance().getUserId_2());//用户ID
                        map.put("companyName", qualifiDwmc.getText().toString());//公司名称
                        map.put("taxpayer", qualifiNsrsbh.getText().toString());//纳税人识别号
                        map.put("registryAddress", qualifiZcdz.getText().toString());//注册地址
                        map.put("registryPhone", qualifiZcdh.getText().toString());//注册电话
                        map.put("bankName", qualifiKhyh.getText().toString());//开户银行
                        map.put("bankAccount", qualifiYhzh.getText().toString());//银行账号

                        // The flag 1050 is what routes the reply to the matching case in
                        // callback.onSuccess.
                        RequestManager.post(true, (short) 1050, ConstManage.TOTAL, map, callback);
                    } else {
                        Toast.makeText(mContext, "请同意增票资质确认书", Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            case R.id.qualifi_qrs:
                Intent intent = new Intent(this, AgreementActivity.class);
                intent.putExtra("type", "4");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
        }
    }

    /**
     * Returns true only when the network is available and all six fields are non-empty. It stops
     * at the first failed test and shows just that message, so the user sees one problem at a
     * time, with the network tested first.
     */
    private boolean check() {
        boolean isFeasible = false;
        if (!newUtils.getNetWorkStatus()) {
            newUtils.show("网络不稳定");
        } else if (TextUtils.isEmpty(qualifiDwmc.getText())) {
            newUtils.show("单位名称不能为空,请输入单位名称");
        } else if (TextUtils.isEmpty(qualifiNsrsbh.getText())) {
            newUtils.show("纳税人识别号不能为空，请输入纳税人识别号");
        } else if (TextUtils.isEmpty(qualifiZcdz.getText())) {
            newUtils.show("注册地址不能为空,请输入注册地址");
        } else if (TextUtils.isEmpty(qualifiZcdh.getText())) {
            newUtils.show("注册电话不能为空，请输入注册电话");
        } else if (TextUtils.isEmpty(qualifiKhyh.getText())) {
            newUtils.show("开户银行不能为空,请输入开户银行");
        } else if (TextUtils.isEmpty(qualifiYhzh.getText())) {
            newUtils.show("银行账户不能为空，请输入银行账户");
        } else {
            isFeasible = true;

        }

        return isFeasible;
    }
}
