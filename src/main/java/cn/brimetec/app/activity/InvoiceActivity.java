/*
 * Collects invoice details, validates them and submits them to the server, then hands the server's
 * reply back to the calling screen. Three radio groups drive the form. The first sets type, the
 * second switches between two invoice kinds that each reveal their own panel, and the third sets
 * content. The listeners also toggle which of three submit buttons is visible. Each button runs
 * check with its own code, builds a request map and posts it with flag 1132 to the shared
 * callback. On success the callback closes the screen with the reply's data field as the result.
 */
package cn.brimetec.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every bound view field stays null until ButterKnife.bind runs in onCreate, so nothing may touch
 * these views before that call.
 */
public class InvoiceActivity extends BaseActivity {
    @Bind(R.id.invoice_checkbox_dw)
    RadioButton invoiceCheckboxDw;
    @Bind(R.id.invoice_checkbox_gr)
    RadioButton invoiceCheckboxGr;
    @Bind(R.id.invoice_radio_gr)
    RadioGroup invoiceRadioGr;
    @Bind(R.id.invoice_dzfp)
    RadioButton invoiceDzfp;
    @Bind(R.id.invoice_zzsfp)
    RadioButton invoiceZzsfp;
    @Bind(R.id.invoice_radio)
    RadioGroup invoiceRadio;
    @Bind(R.id.invoice_spmx)
    RadioButton invoiceSpmx;
    @Bind(R.id.invoice_splb)
    RadioButton invoiceSplb;
    @Bind(R.id.invoice_radio_sp)
    RadioGroup invoiceRadioSp;
    @Bind(R.id.invoice_gr_checked)
    LinearLayout invoiceGrChecked;
    @Bind(R.id.invoice_dzfp_checked)
    LinearLayout invoiceDzfpChecked;
    @Bind(R.id.invoice_zzsfp_checked)
    LinearLayout invoiceZzsfpChecked;
    @Bind(R.id.invoice_dwmc1_edit)
    EditText invoiceDwmc1Edit;
    @Bind(R.id.invoice_nsrsbh1_edit)
    EditText invoiceNsrsbh1Edit;
    @Bind(R.id.invoice_phone_edit)
    EditText invoicePhoneEdit;
    @Bind(R.id.invoice_mail_edit)
    EditText invoiceMailEdit;
    @Bind(R.id.invoice_dwmc2_edit)
    EditText invoiceDwmc2Edit;
    @Bind(R.id.invoice_nsrsbh2_edit)
    EditText invoiceNsrsbh2Edit;
    @Bind(R.id.invoice_zcdz_edit)
    EditText invoiceZcdzEdit;
    @Bind(R.id.invoice_zcdh_edit)
    EditText invoiceZcdhEdit;
    @Bind(R.id.invoice_khyh_edit)
    EditText invoiceKhyhEdit;
    @Bind(R.id.invoice_yhzh_edit)
    EditText invoiceYhzhEdit;
    @Bind(R.id.invoice_sjr_edit)
    EditText invoiceSjrEdit;
    @Bind(R.id.invoice_sjdz_edit)
    EditText invoiceSjdzEdit;
    @Bind(R.id.invoice_gr_qd)
    TextView invoice_gr_qd;
    @Bind(R.id.invoice_dw_qd)
    TextView invoice_dw_qd;
    @Bind(R.id.invoice_zzsfp_qd)
    TextView invoice_zzsfp_qd;
    /**
     * Read by the invoice-kind listener to decide which of the two title-dependent submit buttons
     * to show, and kept in step by the title listener.
     */
    int type = 1;//1:个人   2:单位
    /**
     * Sent unchanged as the content parameter by all three submit handlers; it starts at "1", so a
     * submit before any tap on the goods group still sends a value.
     */
    String content = "1";//1 商品明细  2 商品类别

    /**
     * Left empty; all setup happens in onCreate and initview.
     */
    @Override
    protected void initData() {

    }

    /**
     * The order matters: the layout must be set before ButterKnife.bind looks up the ids, and bind
     * must run before initview attaches listeners to the bound views.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        ButterKnife.bind(this);
        setTitle();
        initview();
    }


    /**
     * Only attaches listeners and sets no initial visibility, so the starting state comes from the
     * layout until the user changes a radio group.
     */
    public void initview() {
        invoiceRadioGr.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The branches test the buttons rather than checkedId, so the outcome depends only
                // on which button is checked now; if neither is checked, nothing changes.
                if (invoiceCheckboxDw.isChecked()) {
                    invoiceGrChecked.setVisibility(View.VISIBLE);
                    invoice_dw_qd.setVisibility(View.VISIBLE);
                    invoice_gr_qd.setVisibility(View.GONE);
                    invoice_zzsfp_qd.setVisibility(View.GONE);
                    type = 2;

                } else if (invoiceCheckboxGr.isChecked()) {
                    invoiceGrChecked.setVisibility(View.GONE);
                    invoice_gr_qd.setVisibility(View.VISIBLE);
                    invoice_dw_qd.setVisibility(View.GONE);
                    invoice_zzsfp_qd.setVisibility(View.GONE);
                    type = 1;
                }

            }
        });
        // Choosing the second invoice kind hides both title-dependent submit buttons; choosing the
        // first restores the one matching type, e.g. type 2 shows invoice_dw_qd and hides
        // invoice_gr_qd.
        invoiceRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (invoiceDzfp.isChecked()) {
                    invoiceDzfp.setTextColor(Color.WHITE);
                    invoiceZzsfp.setTextColor(Color.BLACK);
                    invoiceDzfpChecked.setVisibility(View.VISIBLE);
                    invoiceZzsfpChecked.setVisibility(View.GONE);
                    if (type == 1) {
                        invoice_gr_qd.setVisibility(View.VISIBLE);
                        invoice_dw_qd.setVisibility(View.GONE);
                    } else if (type == 2) {
                        invoice_gr_qd.setVisibility(View.GONE);
                        invoice_dw_qd.setVisibility(View.VISIBLE);
                    }
                    invoice_zzsfp_qd.setVisibility(View.GONE);
                } else if (invoiceZzsfp.isChecked()) {
                    invoiceDzfp.setTextColor(Color.BLACK);
                    invoiceZzsfp.setTextColor(Color.WHITE);
                    invoiceDzfpChecked.setVisibility(View.GONE);
                    invoiceZzsfpChecked.setVisibility(View.VISIBLE);
                    invoice_gr_qd.setVisibility(View.GONE);
                    invoice_dw_qd.setVisibility(View.GONE);
                    invoice_zzsfp_qd.setVisibility(View.VISIBLE);
                }
            }
        });
        // Only updates content and the text colors; the value is read later, when a submit handler
        // builds its map.
        invoiceRadioSp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (invoiceSpmx.isChecked()) {
                    invoiceSpmx.setTextColor(Color.WHITE);
                    invoiceSplb.setTextColor(Color.BLACK);
                    content = "1";
                } else if (invoiceSplb.isChecked()) {
                    invoiceSpmx.setTextColor(Color.BLACK);
                    invoiceSplb.setTextColor(Color.WHITE);
                    content = "2";
                }
            }
        });
        // Takes only phone and email from the form, with type "1" and billTitle "1"; every other
        // key is sent as an empty string, so all three handlers send the same sixteen keys.
        invoice_gr_qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check(1)) {
                    // The dialog opened here is closed by whichever callback method runs, so each
                    // callback path must call dismissLoadingDialog.
                    showLoadingDialog();
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("i", constManage.APPID);
                    map.put("r", constManage.BILL_SUBMIT);
                    map.put("userId", AppContext.getInstance().getUserId_2());
                    map.put("type", "1");
                    map.put("billTitle", "1");
                    map.put("content", content);
                    map.put("companyName", "");
                    map.put("taxpayer", "");
                    map.put("mobile", invoicePhoneEdit.getText().toString());
                    map.put("email", invoiceMailEdit.getText().toString());
                    map.put("registryAddress", "");
                    map.put("registryPhone", "");
                    map.put("bankName", "");
                    map.put("bankAccount", "");
                    map.put("receiveName", "");
                    map.put("receiveAddress", "");
                    // The short 1132 is the flag handed back to the callback, and onSuccess only
                    // acts on that value, so changing it here means changing the switch case too.
                    RequestManager.post(true, (short) 1132, ConstManage.TOTAL, map, callback);
                }
            }
        });
        // Same request as the first handler but with billTitle "2", plus the company name and
        // taxpayer number from the first company panel, validated by check(2).
        invoice_dw_qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check(2)) {
                    showLoadingDialog();
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("i", constManage.APPID);
                    map.put("r", constManage.BILL_SUBMIT);
                    map.put("userId", AppContext.getInstance().getUserId_2());
                    map.put("type", "1");
                    map.put("billTitle", "2");
                    map.put("content", content);
                    map.put("companyName", invoiceDwmc1Edit.getText().toString());
                    map.put("taxpayer", invoiceNsrsbh1Edit.getText().toString());
                    map.put("mobile", invoicePhoneEdit.getText().toString());
                    map.put("email", invoiceMailEdit.getText().toString());
                    map.put("registryAddress", "");
                    map.put("registryPhone", "");
                    map.put("bankName", "");
                    map.put("bankAccount", "");
                    map.put("receiveName", "");
                    map.put("receiveAddress", "");
                    RequestManager.post(true, (short) 1132, ConstManage.TOTAL, map, callback);
                }
            }
        });
        // Uses type "2" and billTitle "0" and sends mobile and email empty. The registry, bank and
        // receiver fields come from the second company panel after check(3) confirms all eight
        // inputs are non-empty.
        invoice_zzsfp_qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check(3)) {
                    showLoadingDialog();
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("i", constManage.APPID);
                    map.put("r", constManage.BILL_SUBMIT);
                    map.put("userId", AppContext.getInstance().getUserId_2());
                    map.put("type", "2");
                    map.put("billTitle", "0");
                    map.put("content", content);
                    map.put("companyName", invoiceDwmc2Edit.getText().toString());
                    map.put("taxpayer", invoiceNsrsbh2Edit.getText().toString());
                    map.put("mobile", "");
                    map.put("email", "");
                    map.put("registryAddress", invoiceZcdzEdit.getText().toString());
                    map.put("registryPhone", invoiceZcdhEdit.getText().toString());
                    map.put("bankName", invoiceKhyhEdit.getText().toString());
                    map.put("bankAccount", invoiceYhzhEdit.getText().toString());
                    map.put("receiveName", invoiceSjrEdit.getText().toString());
                    map.put("receiveAddress", invoiceSjdzEdit.getText().toString());
                    RequestManager.post(true, (short) 1132, ConstManage.TOTAL, map, callback);
                }
            }
        });
    }

    /**
     * Shared by the three submit buttons; it tells requests apart only by flag, and all three use
     * 1132, so the reply is handled the same way for each.
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case 1132:
                    // When data is null the dialog is still dismissed, but the screen stays open
                    // and no message is shown.
                    if (data != null) {
                        try {
                            Log.e("------发票------", data.toString());
                            // Expects data to be a list whose element at index 1 is JSON text;
                            // optString returns an empty string when the data field is missing, so
                            // that case still closes the screen.
                            JSONObject obj = new JSONObject(((ArrayList<Object>) data).get(1).toString());
                            String jsondata = obj.optString("data");
                            // The caller receives RESULT_OK with the reply's data string under the
                            // key jsondata, and finish then closes this screen.
                            Intent datatostring = new Intent();
                            datatostring.putExtra("jsondata", jsondata);
                            setResult(RESULT_OK, datatostring);
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // On a parse failure the screen stays open, so the user can submit
                            // again after the message.
                            newUtils.show("数据解析失败，请稍后重试");
                        }
                    }
                    break;
            }
        }


        // Shows the message passed in by the request layer and leaves the form filled in, so the
        // user can resubmit.
        @Override
        public void onFailure(short flag, String message) {
            dismissLoadingDialog();
            newUtils.show(message);
        }

        // Only closes the dialog; the screen stays open and no message is shown.
        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
        }
    };

    /**
     * Returns true only when the network is up and every required field for the given code is
     * non-empty; it stops at the first failure and shows one message for it. The parameter hides
     * the field of the same name, so only the code passed by the button counts.
     */
    private boolean check(int type) {
        boolean flag = false;
        // The network check comes first for every code, so no field is validated while offline.
        if (!newUtils.getNetWorkStatus()) {
            newUtils.show("网络不稳定");
        } else if (type == 1) {
            if (TextUtils.isEmpty(invoicePhoneEdit.getText())) {
                newUtils.show("手机号不能为空,请输入手机号");
            } else if (TextUtils.isEmpty(invoiceMailEdit.getText())) {
                newUtils.show("邮箱不能为空，请输入邮箱");
            } else {
                flag = true;
            }
        } else if (type == 2) {
            // Code 2 checks company name and taxpayer number before the phone and email checks of
            // code 1; for example, an empty company name fails on the name even when phone and
            // email are filled.
            if (TextUtils.isEmpty(invoiceDwmc1Edit.getText())) {
                newUtils.show("单位名称不能为空,请输入单位名称");
            } else if (TextUtils.isEmpty(invoiceNsrsbh1Edit.getText())) {
                newUtils.show("纳税人识别号不能为空，请输入纳税人识别号");
            } else if (TextUtils.isEmpty(invoicePhoneEdit.getText())) {
                newUtils.show("手机号不能为空,请输入手机号");
            } else if (TextUtils.isEmpty(invoiceMailEdit.getText())) {
                newUtils.show("邮箱不能为空，请输入邮箱");
            } else {
                flag = true;
            }
        } else if (type == 3) {
            if (TextUtils.isEmpty(invoiceDwmc2Edit.getText())) {
                newUtils.show("单位名称不能为空,请输入单位名称");
            } else if (TextUtils.isEmpty(invoiceNsrsbh2Edit.getText())) {
                newUtils.show("纳税人识别号不能为空，请输入纳税人识别号");
            } else if (TextUtils.isEmpty(invoiceZcdzEdit.getText())) {
                newUtils.show("注册地址不能为空,请输入注册地址");
            } else if (TextUtils.isEmpty(invoiceZcdhEdit.getText())) {
                newUtils.show("注册电话不能为空，请输入注册电话");
            } else if (TextUtils.isEmpty(invoiceKhyhEdit.getText())) {
                newUtils.show("开户银行不能为空，请输入开户银行");
            } else if (TextUtils.isEmpty(invoiceYhzhEdit.getText())) {
                newUtils.show("银行账户不能为空，请输入银行账户");
            } else if (TextUtils.isEmpty(invoiceSjrEdit.getText())) {
                newUtils.show("收件人户不能为空，请输入收件人");
            } else if (TextUtils.isEmpty(invoiceSjdzEdit.getText())) {
                newUtils.show("收件地址不能为空，请输入收件地址");
            } else {
                flag = true;
            }
        } else {
            // Any other code passes once the network is up, e.g. check(4) returns true without
            // reading a field.
            flag = true;
        }
        return flag;
    }
}
