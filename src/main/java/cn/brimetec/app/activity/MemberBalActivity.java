/*
 * Balance top-up screen. On creation, flag 1112 asks which payment methods are on and hides the
 * rows of those that are off. Pressing recharge sends the amount and the chosen method as flag
 * 1113; the reply holds a logid and payment data, which goes to the WeChat app or to an Alipay
 * PayTask run on a new thread. A successful Alipay payment then posts flag 1114 with the logid and
 * result, and tradewx posts the same flag for WeChat. While it exists the activity is reachable
 * through AppContext.memberBalActivity.
 */
package cn.brimetec.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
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

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberBalActivity extends BaseActivity {

    @Override
    protected void initData() {
    }

    @Bind(R.id.bal_edit)
    EditText balEdit;
    @Bind(R.id.bal_wx)
    CheckBox balWx;
    @Bind(R.id.bal_wx_linear)
    LinearLayout balWxLinear;
    @Bind(R.id.bal_zfb)
    CheckBox balZfb;
    @Bind(R.id.bal_zfb_linear)
    LinearLayout balZfbLinear;
    @Bind(R.id.bal_ljcz)
    TextView balLjcz;
    /**
     * Set from the 1113 reply and sent by both 1114 paths, so completion only carries a logid
     * after a submit has succeeded; before that it is null.
     */
    String logid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_bal);
        ButterKnife.bind(this);
        // Static reference to the live screen; onDestroy clears it only if it still points here,
        // so a newer instance is not cleared by an older one.
        AppContext.memberBalActivity = this;
        setTitle();
        mTvForTitle.setText("余额充值");
        initjy();
        // The two boxes exclude each other: checking one clears the other, but unchecking leaves
        // both clear.
        balWx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    balZfb.setChecked(false);
                }
            }
        });
        balZfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    balWx.setChecked(false);
                }
            }
        });

        balLjcz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked; the amount is sent as the typed text, with no parse
                // or range check.
                if (!TextUtils.isEmpty(balEdit.getText())){
                    showLoadingDialog();
                    Map<String, String> map = new HashMap<String, String>();
                    map.put(constManage.APPI, constManage.APPID);
                    map.put(constManage.APPR, constManage.MEMBER_CREDITRECHARGE_SUB);
                    map.put("userId", AppContext.getInstance().getUserId_2());
                    map.put("money", balEdit.getText().toString());

                    // With neither box checked no type key is sent; if both were checked, alipay
                    // would overwrite wechat.
                    if (balWx.isChecked()) {
                        map.put("type", "wechat");
                    }
                    if (balZfb.isChecked()) {
                        map.put("type", "alipay");
                    }

                    RequestManager.post(true, (short) 1113, ConstManage.TOTAL, map, callback);
                }else {
                    Toast.makeText(MemberBalActivity.this,"请输入充值金额",Toast.LENGTH_SHORT).show();
                }


            }
        });
    }

    @Override
    protected void onDestroy() {
        if (AppContext.memberBalActivity == this) {
            AppContext.memberBalActivity = null;
        }
        super.onDestroy();
    }

    /**
     * Fetches the recharge settings with no userId; flag 1112 routes the reply to the case that
     * shows or hides the payment rows.
     */
    public void initjy() {

        showLoadingDialog();
        Map<String, String> map = new HashMap<String, String>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.MEMBER_CREDITRECHARGE);
        RequestManager.post(true, (short) 1112, ConstManage.TOTAL, map, callback);
    }

    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {

            dismissLoadingDialog();

            switch (flag) {
                case 1112:
                    if (null != data) {
                        try {
                            // The second string of the data is the JSON body; the settings are
                            // read from its data object.
                            JSONObject jsondata = new JSONObject(((ArrayList<String>) data).get(1).toString()).optJSONObject("data");

                            String wechat = jsondata.optString("wechat");
                            String alipay = jsondata.optString("alipay");

                            // Only "1" or "0" change visibility; any other value, including an
                            // empty string from a missing key, keeps the layout's visibility.
                            if (wechat.equals("1")) {
                                balWxLinear.setVisibility(View.VISIBLE);
                            } else if (wechat.equals("0")) {
                                balWxLinear.setVisibility(View.GONE);
                            }

                            if (alipay.equals("1")) {
                                balZfbLinear.setVisibility(View.VISIBLE);
                            } else if (alipay.equals("0")) {
                                balZfbLinear.setVisibility(View.GONE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1113:
                    if (null != data) {
                        try {
                            JSONObject jsondata = new JSONObject(((ArrayList<String>) data).get(1).toString()).optJSONObject("data");
                            // Kept in a field so the later completion request, sent from another
                            // call, can send it back.
                            logid = jsondata.optString("logid");
                            if (balWx.isChecked()) {
                                JSONObject jsonpayinfo = jsondata.optJSONObject("wechat").optJSONObject("payinfo");

                                String appid = jsonpayinfo.optString("appid");

                                // The loading dialog is already closed at the top of onSuccess, so
                                // returning early here leaves no dialog up.
                                IWXAPI mApi = WXAPIFactory.createWXAPI(MemberBalActivity.this, "WECHAT_APP_ID", true);
                                if (mApi == null || !mApi.isWXAppInstalled()) {
                                    ToastUtil.TextToast("用户未安装微信");
                                    return;
                                }
                                AppContext.getInstance().setWxtypeid("7");
                                // The app id comes from the server's payinfo and is registered
                                // before sending the request.
                                mApi.registerApp(appid);
                                PayReq req = new PayReq();
                                // Each PayReq field is copied from the payinfo key of the same
                                // meaning; package maps to packageValue.
                                req.appId = jsonpayinfo.optString("appid");
                                req.partnerId = jsonpayinfo.optString("partnerid");
                                req.prepayId = jsonpayinfo.optString("prepayid");
                                req.nonceStr = jsonpayinfo.optString("noncestr");
                                req.timeStamp = jsonpayinfo.optString("timestamp");
                                req.packageValue = jsonpayinfo.optString("package");
                                req.sign = jsonpayinfo.optString("sign");

                                mApi.sendReq(req);
                            } else if (balZfb.isChecked()) {
                                // The alipay value from the reply is passed as the full order
                                // string to PayTask.
                                String alipay = jsondata.optString("alipay");

                                tradeAlipay(alipay);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1114:
                    if (null != data) {
                        // On a successful completion the amount field is cleared so the same sum
                        // is not sent twice by mistake.
                        int status = Integer.parseInt(((ArrayList<String>) data).get(0));
                        if (status == SUCCESS) {
                            newUtils.show("充值成功");
                            balEdit.setText("");
                        }
                    }
                    break;

            }
        }

        @Override
        public void onFailure(short flag, String message) {
            dismissLoadingDialog();
            // The server message is shown as given; a failed 1113 leaves logid as it was.
            newUtils.show(message);
        }

        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
        }
    };

    /**
     * 支付宝支付
     */
    public void tradeAlipay(final String orderInfo) {
        try {

            // 必须异步调用
            Thread payThread = new Thread() {
                @Override
                public void run() {
                    // PayTask.pay blocks until the user finishes or leaves the payment, which is
                    // why it runs on a separate thread.
                    PayTask alipay = new PayTask(MemberBalActivity.this);
                    String result = alipay
                            .pay(orderInfo, true);

                    PayResult payResult = new PayResult(result);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {


                        // The completion request is built and posted from the payment thread, with
                        // the raw result text as alidata.
                        Map<String, String> map = new HashMap<String, String>();
                        map.put(constManage.APPI, constManage.APPID);
                        map.put(constManage.APPR, constManage.MEMBER_CREDITRECHARGE_COMP);
                        map.put("userId", AppContext.getInstance().getUserId_2());
                        map.put("logid", logid);
                        map.put("alidata", resultInfo);
                        map.put("type", "alipay");

                        // Flag 1114 sends the reply to the completion case, which clears the
                        // amount on success.
                        RequestManager.post(true, (short) 1114, ConstManage.TOTAL, map, callback);
                    }

                }
            };

            // Any other result status ends the thread with no request and no message to the user.
            payThread.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 微信支付
     */
    public void tradewx(){

        // WeChat completion: same 1114 request as the Alipay path but with an empty alidata and
        // type wechat; it sends the logid stored from the 1113 reply.
        showLoadingDialog();
        Map<String, String> map = new HashMap<String, String>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.MEMBER_CREDITRECHARGE_COMP);
        map.put("userId", AppContext.getInstance().getUserId_2());

        map.put("logid", logid);
        map.put("alidata", "");
        map.put("type", "wechat");

        RequestManager.post(true, (short) 1114, ConstManage.TOTAL, map, callback);
    }
}
