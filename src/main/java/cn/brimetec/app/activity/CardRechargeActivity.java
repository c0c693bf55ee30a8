/*
 * Runs a member-card top-up screen: it asks the server which payment channels are enabled, shows
 * or hides the WeChat and Alipay rows, and lets the user pick at most one of WeChat, Alipay or
 * balance before submitting an amount. Every request shares one callback and is told apart by a
 * short flag: 1052 loads the channel switches, 1053 creates a recharge and returns a logid plus
 * channel payment data, and 1054 completes it. The logid stored in the 1053 branch is read by
 * every completion path, so completion must follow a 1053 reply. While alive, the activity keeps
 * itself in AppContext.cardRechargeActivity.
 */
package cn.brimetec.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.utils.PayResult;
import cn.brimetec.app.utils.ToastUtil;
import cn.brimetec.app.widget.MD5Util;
import cn.brimetec.app.widget.keyboard.PopEnterPassword;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CardRechargeActivity extends BaseActivity {


    @Bind(R.id.charge_wx)
    CheckBox chargeWx;
    @Bind(R.id.charge_wx_linear)
    LinearLayout chargeWxLinear;
    @Bind(R.id.charge_zfb)
    CheckBox chargeZfb;
    @Bind(R.id.charge_zfb_linear)
    LinearLayout chargeZfbLinear;
    @Bind(R.id.charge_edit)
    EditText chargeEdit;
    @Bind(R.id.charge_ljcz)
    TextView chargeLjcz;
    @Bind(R.id.charge_ye)
    CheckBox chargeYe;
    @Bind(R.id.charge_ye_linear)
    LinearLayout chargeYeLinear;


    /**
     * Password keypad popup created once in onCreate and reused for every balance payment; its
     * dismiss listener reports cancellation.
     */
    PopEnterPassword popEnterPassword;
    /**
     * Recharge record id from the latest 1053 reply; every 1054 completion request sends it, so it
     * stays null until a recharge has been created.
     */
    String logid;

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        // The static slot is cleared only if it still points at this instance, so a newer instance
        // that has already stored itself is not wiped out.
        if (AppContext.cardRechargeActivity == this) {
            AppContext.cardRechargeActivity = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_recharge);
        ButterKnife.bind(this);
        setTitle();
        mTvForTitle.setText("会员卡充值");
        // Starts the 1052 channel query at once; until its reply arrives, the rows keep the
        // visibility the layout gives them.
        initjy();
        AppContext.cardRechargeActivity=CardRechargeActivity.this;
        // The three check listeners form a mutual exclusion, where checking one box unchecks the
        // other two. The unchecks fire these listeners with isChecked false, which do nothing, so
        // no loop occurs, and the user can still uncheck all three.
        chargeWx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    chargeZfb.setChecked(false);
                    chargeYe.setChecked(false);
                }
            }
        });
        chargeZfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    chargeWx.setChecked(false);
                    chargeYe.setChecked(false);
                }
            }
        });
        chargeYe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    chargeWx.setChecked(false);
                    chargeZfb.setChecked(false);
                }
            }
        });

        chargeLjcz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked, and the raw text is sent as money, so format and
                // range are left to the server.
                if (!TextUtils.isEmpty(chargeEdit.getText())){
                    showLoadingDialog();
                    Map<String,String> map=new HashMap<>();
                    map.put(constManage.APPI,constManage.APPID);
                    map.put(constManage.APPR,constManage.MEMBER_SUB);
                    map.put("userId", AppContext.getInstance().getUserId_2());
                    map.put("money",chargeEdit.getText().toString());
                    // type comes from the checked box. Because of the exclusion above, at most one
                    // of these puts runs, and with no box checked the map has no type key.
                    if (chargeWx.isChecked())
                        map.put("type","wechat");
                    if (chargeZfb.isChecked())
                        map.put("type","alipay");
                    if (chargeYe.isChecked())
                        map.put("type","credit");
                    // Flag 1053 routes the reply to the recharge-creation branch of callback.
                    RequestManager.post(true, (short) 1053, ConstManage.TOTAL,map, callback);
                }else {
                    Toast.makeText( CardRechargeActivity.this, "请输入充值金额",Toast.LENGTH_SHORT).show();
                }
            }
        });
        popEnterPassword=new PopEnterPassword(this);
        // When the popup reports dismissal through this listener, a payment-cancelled notice is
        // shown.
        popEnterPassword.setChilddissListener(new PopEnterPassword.ChilddissListener() {
            @Override
            public void chicktrue() {
                newUtils.show("已取消支付");
            }
        });
    }
    /**
     * Shared by every request on this screen. Each method first dismisses the loading dialog so
     * none is left showing. onSuccess then dispatches on the flag. A reply arrives as a list whose
     * index 0 holds a status and index 1 a JSON body.
     */
    CallBack callback = new CallBack() {
        @SuppressWarnings("unchecked")
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case 1052:
                    if (data != null) {
                        try {
                            ArrayList<String> ret_data = (ArrayList<String>) data;
                            JSONObject jsondata = new JSONObject(ret_data.get(1)).optJSONObject("data");
                            String wechat = jsondata.optString("wechat");
                            String alipay = jsondata.optString("alipay");
                            // Only the exact strings "1" and "0" change visibility. Any other
                            // value, including the empty string optString gives for a missing key,
                            // leaves the row as it was.
                            if (wechat.equals("1")) {
                                chargeWxLinear.setVisibility(View.VISIBLE);
                            } else if (wechat.equals("0")) {
                                chargeWxLinear.setVisibility(View.GONE);
                            }
                            if (alipay.equals("1")) {
                                chargeZfbLinear.setVisibility(View.VISIBLE);
                            } else if (alipay.equals("0")) {
                                chargeZfbLinear.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1053:
                    if (data != null) {
                        try {
                            ArrayList<String> ret_data = (ArrayList<String>) data;
                            final JSONObject jsondata = new JSONObject(ret_data.get(1)).optJSONObject("data");
                            // Stored before branching, so the balance password callback and the
                            // Alipay thread, both of which run later, read this logid.
                            logid =jsondata.optString("logid");
                            // The branch follows the checkboxes as they are when the reply
                            // arrives, not as they were when the request was sent.
                            if (chargeWx.isChecked()) {
                                // The WeChat data sits under wechat.payinfo, and its fields are
                                // copied one-to-one into the PayReq below.
                                JSONObject jsonpayinfo = jsondata.optJSONObject("wechat").optJSONObject("payinfo");
                                String appid = jsonpayinfo.optString("appid");
                                IWXAPI mApi = WXAPIFactory.createWXAPI(CardRechargeActivity.this, "YOUR_WECHAT_APP_ID",true);
                                // The order goes out only when the WeChat app is installed;
                                // otherwise a toast is shown and no completion request follows
                                // from here.
                                if (mApi != null && mApi.isWXAppInstalled()) {
                                    AppContext.getInstance().setWxtypeid("1");
                                    mApi.registerApp(appid);
                                    PayReq request = new PayReq();
                                    request.appId = jsonpayinfo.optString("appid");
                                    request.partnerId = jsonpayinfo.optString("partnerid");
                                    request.prepayId = jsonpayinfo.optString("prepayid");
                                    request.nonceStr = jsonpayinfo.optString("noncestr");
                                    request.timeStamp = jsonpayinfo.optString("timestamp");
                                    request.packageValue = jsonpayinfo.optString("package");
                                    request.sign = jsonpayinfo.optString("sign");
                                    // sendReq only hands the order off, and nothing here waits for
                                    // the result. The 1054 completion for WeChat is sent by
                                    // tradewx instead.
                                    mApi.sendReq(request);
                                } else {
                                    ToastUtil.TextToast("用户未安装微信");
                                }
                            } else if (chargeZfb.isChecked()){
                                // For Alipay the server returns a ready order string under alipay,
                                // which is passed unchanged to tradeAlipay.
                                String alipay = jsondata.optString("alipay");
                                tradeAlipay(alipay);
                            } else if (chargeYe.isChecked()){
                                // Balance payment asks for the password first. The popup shows the
                                // amount exactly as typed, prefixed with a currency sign.
                                popEnterPassword.myprice("￥"+chargeEdit.getText().toString());
                                popEnterPassword.amountType("余额支付密码");
                                popEnterPassword.showAtLocation(findViewById(R.id.layoutContent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                // Setting this replaces any earlier password listener, so the
                                // popup always submits with the logid from the latest 1053 reply.
                                popEnterPassword.setPasswordLinear(new PopEnterPassword.PasswordLinear() {
                                    @Override
                                    public void passwordmain(String passwordEdit) {
                                        jsondata.optString("credit");
                                        Map<String,String> map=new HashMap<>();
                                        map.put(constManage.APPI,constManage.APPID);
                                        map.put(constManage.APPR,constManage.MEMBER_SUB_COMPLETE);
                                        map.put("userId", AppContext.getInstance().getUserId_2());
                                        map.put("logid", logid);
                                        // Only the MD5 hash of the password from MD5Util is sent.
                                        // alidata is sent empty, so this request carries the same
                                        // keys as the Alipay completion.
                                        map.put("pwd", MD5Util.MD5(passwordEdit));
                                        map.put("alidata", "");
                                        map.put("type","credit");
                                        // Flag 1054 routes the reply to the completion branch
                                        // below.
                                        RequestManager.post(true, (short) 1054, ConstManage.TOTAL, map, callback);
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    break;
                case 1054:
                    if (data != null) {
                        ArrayList<String> ret_data = (ArrayList<String>) data;
                        // Index 0 holds the status as text. Only a value equal to SUCCESS shows
                        // the success notice and clears the amount field; any other status changes
                        // nothing here.
                        int state = Integer.parseInt(ret_data.get(0));
                        if (state == SUCCESS) {
                            newUtils.show("充值成功");
                            chargeEdit.setText("");
                        }
                    }
                    break;
            }

        }

        @Override
        public void onFailure(short flag, String errormsg) {
            dismissLoadingDialog();
            // For any flag, the message handed over by the request layer is shown as is.
            newUtils.show(errormsg);
        }

        @Override
        public void onNoData(short flag) {
            // With no data, only the dialog is dismissed and the screen keeps its current state.
            dismissLoadingDialog();
        }
    };
    /**
     * Asks which channels are enabled. The 1052 reply toggles only the WeChat and Alipay rows and
     * never touches the balance row.
     */
    public void initjy() {
        showLoadingDialog();
        Map<String,String> map=new HashMap<>();
        map.put(constManage.APPI,constManage.APPID);
        map.put(constManage.APPR,constManage.MEMBER_APPCHARG);
        RequestManager.post(true, (short) 1052, ConstManage.TOTAL,map, callback);
    }


    /**
     * 支付宝调用
     */
    public void tradeAlipay(final String orderInfo) {

        try {
            // PayTask.pay blocks until the user finishes in Alipay, so it runs on a new thread
            // rather than the UI thread.
            Thread payThread = new Thread() {
                @Override
                public void run() {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(CardRechargeActivity.this);
                    // 调用支付接口，获取支付结果
                    final String result = alipay.pay(orderInfo, true);

                    // PayResult splits the raw result string into a status and a result payload.
                    PayResult payResult = new PayResult(result);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // The completion request is sent only for status "9000". Any other status ends
                    // the thread with no request and no notice.
                    if ("9000".equals(resultStatus)) {
                        Map<String,String> map=new HashMap<>();
                        map.put(constManage.APPI,constManage.APPID);
                        map.put(constManage.APPR,constManage.MEMBER_SUB_COMPLETE);
                        map.put("userId", AppContext.getInstance().getUserId_2());
                        map.put("logid", logid);
                        // The result payload from the SDK is forwarded unchanged as alidata.
                        map.put("alidata", resultInfo);
                        map.put("type","alipay");
                        RequestManager.post(true, (short) 1054, ConstManage.TOTAL, map, callback);
                    }
                }
            };

            payThread.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
    /**
     * Sends the WeChat completion for the stored logid with an empty alidata. Its 1054 reply is
     * handled by the same branch as the other channels.
     */
    public void tradewx(){
        showLoadingDialog();
        Map<String,String> map=new HashMap<>();
        map.put(constManage.APPI,constManage.APPID);
        map.put(constManage.APPR,constManage.MEMBER_SUB_COMPLETE);
        map.put("userId", AppContext.getInstance().getUserId_2());
        map.put("logid", logid);
        map.put("alidata", "");
        map.put("type","wechat");
        RequestManager.post(true, (short) 1054, ConstManage.TOTAL, map, callback);
    }
}
