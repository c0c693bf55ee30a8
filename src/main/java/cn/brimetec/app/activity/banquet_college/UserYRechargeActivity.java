/*
 * Shows the recharge packages for a currency balance and runs the payment for the package the user
 * picks. onCreate shows the balance passed in the launch intent and requests the package list.
 * Every server reply comes back to the one callBack, which switches on the short request flag:
 * 1111 list, 1112 enabled channels, 1113 order, 1114 completion, 1110 balance. Tapping a package
 * requests the enabled channels and opens a bottom dialog; confirming posts an order whose logid
 * then goes to the WeChat, Alipay or balance path held in selectPay. Each path ends with a 1114
 * completion request, and a successful reply reloads the balance at the top.
 */
package cn.brimetec.app.activity.banquet_college;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import cn.brimetec.app.bean.CurrencyData;
import cn.brimetec.app.commadater.CommonAdapter;
import cn.brimetec.app.commadater.ViewHolder;
import cn.brimetec.app.utils.PayResult;
import cn.brimetec.app.utils.ToastUtil;
import cn.brimetec.app.widget.MD5Util;
import cn.brimetec.app.widget.keyboard.PopEnterPassword;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yang.base.widgets.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserYRechargeActivity extends BaseActivity {

    @Bind(R.id.yancueyuan_title_left)
    ImageButton yancueyuanTitleLeft;
    @Bind(R.id.yanxueyuan_title_tv)
    TextView yanxueyuanTitleTv;
    @Bind(R.id.recharge_list_lv)
    ListView rechargeListLv;
    @Bind(R.id.y_bi_tv)
    TextView myYBTv;
    /**
     * Set only by the dialog's confirm button and read when the 1113 order reply arrives; while it
     * is still 0, that reply only stores the logid.
     */
    private int selectPay = 0;//1微信  2支付宝  3余额
    @Bind(R.id.recharge_title_layout)
    LinearLayout rechargeTitleLayout;
    /**
     * Wraps currencyLists, the same list object the 1111 handler appends to, so
     * notifyDataSetChanged is enough to show new rows.
     */
    private CommonAdapter<CurrencyData> currencyDataCommonAdapter;
    private List<CurrencyData> currencyLists = new ArrayList<>();

    private BaseDialog mBaseDialog;
    String aliPayStr = "";
    /**
     * Filled from the 1113 reply and sent back as "logid" by every completion request, so a
     * completion sent before any order reply would carry the empty string.
     */
    String logiId = "";
    /**
     * Amount of the confirmed package, kept for the password popup in yuePay.
     */
    String rechargeMoney;
    /**
     * Starts at 0, so the first list request asks for page "0"; the 1111 reply then overwrites it
     * with the server's "more" value.
     */
    private int page;
    //充值通道布局，通道值不为1时隐藏
    LinearLayout layout_wx, layout_zfb, layout_yezf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_yrecharge);
        ButterKnife.bind(this);
        // On API levels above 19 the title row gets top padding equal to getStatuesHeight(), so it
        // sits below the status bar.
        if (Build.VERSION.SDK_INT > 19) {
            rechargeTitleLayout.setPadding(0, getStatuesHeight(), 0, 0);
        }
        // The caller must start this activity with extras holding "yb"; getExtras() returns null
        // when there are no extras, and this line would then throw.
        String allMyYB = getIntent().getExtras().getString("yb");
        myYBTv.setText(allMyYB);
        Map<String, String> params = new HashMap<>();
        params.put(constManage.APPI, constManage.APPID);
        params.put(constManage.APPR, constManage.YCURRENCY_LIST);
        params.put("userId", AppContext.getInstance().getUserId_2());
        params.put("page", String.valueOf(page));
        // Flag 1111 sends the reply to the list branch of callBack, which fills currencyLists.
        RequestManager.post(true, (short) 1111, constManage.TOTAL, params, callBack);
        currencyDataCommonAdapter = new CommonAdapter<CurrencyData>(this, currencyLists, R.layout.layout_recharge_ycurrency) {
            @Override
            public void convert(ViewHolder mHolder, CurrencyData item, final int position) {
                mHolder.setText(R.id.item_mycurrency_tv, item.getYb());
                mHolder.setText(R.id.item_ycurrencyvalue_btn, "\uffe5" + item.getMoney());
                Button rechargeBtn = (Button) mHolder.getConvertView().findViewById(R.id.item_ycurrencyvalue_btn);
                rechargeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured when the row is bound; rows are only ever appended,
                        // so the index still points at the same package.
                        CurrencyData data = currencyLists.get(position);
                        // The channel request (flag 1112) goes out first; its reply hides channels
                        // through the layout fields that showRechargeDialog assigns on the next
                        // line.
                        rechargeCertification();

                        showRechargeDialog(data);
                    }
                });

            }
        };
        rechargeListLv.setAdapter(currencyDataCommonAdapter);
    }


    @OnClick({R.id.yancueyuan_title_left})
    public void onViewClicked(View view) {
        // Only the back button is wired to this method, both by the binder and by the @OnClick
        // annotation.
        switch (view.getId()) {
            case R.id.yancueyuan_title_left:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void initData() {

    }

    /**
     * One handler for every request on this screen; the short flag given to RequestManager.post
     * picks the case. In each case data is read as a list whose element 1 holds the JSON reply
     * text.
     */
    CallBack callBack = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            switch (flag) {
                case 1111:
                    if (data != null) {
                        try {
                            ArrayList dataList = (ArrayList) data;
                            JSONObject jsonObject = new JSONObject(((ArrayList) dataList).get(1).toString());
                            JSONObject jsondata = jsonObject.optJSONObject("data");
                            page = jsondata.optInt("more");
                            // getJSONArray throws when "rechargeList" is missing; the catch below
                            // swallows it, so no rows are added and the adapter is not refreshed.
                            JSONArray giftListArray = jsondata.getJSONArray("rechargeList");
                            // Rows are appended without clearing currencyLists, so each 1111 reply
                            // adds to what is already shown.
                            for (int i = 0; i < giftListArray.length(); i++) {
                                JSONObject json = giftListArray.getJSONObject(i);
                                CurrencyData currencyData = new CurrencyData();
                                currencyData.setId(json.optString("id"));
                                currencyData.setMoney(json.optString("money"));
                                currencyData.setYb(json.optString("yb"));
                                currencyLists.add(currencyData);
                            }
                            currencyDataCommonAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {

                        }
                    }
                    break;
                case 1114:
                    if (data != null) {
                        try {
                            ArrayList dataList = (ArrayList) data;
                            JSONObject result = new JSONObject(((ArrayList) dataList).get(1).toString());
                            // An "error" value equal to SUCCESS from BaseActivity counts as a
                            // completed recharge; any other value shows the server's message as it
                            // is.
                            int status = result.optInt("error");
                            String message = result.optString("message");
                            if (status == SUCCESS) {
                                newUtils.show("充值成功");
                                // After a successful recharge the balance is fetched again with
                                // flag 1110 so the top value stays current.
                                getYBiData();
                            } else {
                                newUtils.show(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    break;
                case 1113:
                    if (data != null) {
                        try {
                            ArrayList dataList = (ArrayList) data;
                            JSONObject jsonObject = new JSONObject(((ArrayList) dataList).get(1).toString());
                            JSONObject jsondata = jsonObject.optJSONObject("data");
                            // Kept for the completion request that whichever payment path runs
                            // next sends.
                            logiId = jsondata.optString("logid");
                            if (selectPay == 1) {
                                JSONObject jsonwx = jsondata.optJSONObject("wechat");
                                JSONObject jsonpayinfo = jsonwx.optJSONObject("payinfo");
                                String appid = jsonpayinfo.optString("appid");
                                // The API object is created with a fixed app id string, then
                                // registered below with the appid taken from the server's payinfo.
                                IWXAPI mApi = WXAPIFactory.createWXAPI(UserYRechargeActivity.this, "YOUR_WECHAT_APP_ID", true);
                                if (mApi != null && mApi.isWXAppInstalled()) {
                                    AppContext.getInstance().setWxtypeid("10");
                                    mApi.registerApp(appid);
                                    // Every signed field is copied unchanged from the server's
                                    // payinfo; nothing is signed on the device.
                                    PayReq req = new PayReq();
                                    req.appId = jsonpayinfo.optString("appid");
                                    req.partnerId = jsonpayinfo.optString("partnerid");
                                    req.prepayId = jsonpayinfo.optString("prepayid");
                                    req.nonceStr = jsonpayinfo.optString("noncestr");
                                    req.timeStamp = jsonpayinfo.optString("timestamp");
                                    req.packageValue = jsonpayinfo.optString("package");
                                    req.sign = jsonpayinfo.optString("sign");
                                    mApi.sendReq(req);
                                    // The completion request (1114) is posted right after sendReq
                                    // returns, with an empty alidata.
                                    weChatPay();

                                } else {
                                    ToastUtil.TextToast("用户未安装微信");
                                }
                            } else if (selectPay == 2) {
                                // The Alipay path takes the order string from "alipay" and runs it
                                // on a worker thread in tradeAlipay.
                                aliPayStr = jsondata.optString("alipay");
                                tradeAlipay(aliPayStr);//调用支付宝支付
                            } else if (selectPay == 3) {
                                jsondata.optString("credit");

                                // The balance path first asks for a payment password and only then
                                // posts completion.
                                yuePay();
                            }
                        } catch (JSONException e) {

                        }
                    }
                    break;
                case 1112:
                    if (data != null) {
                        try {
                            ArrayList dataList = (ArrayList) data;
                            JSONObject result = new JSONObject(((ArrayList) dataList).get(1).toString());
                            JSONObject jsondata = result.optJSONObject("data");
                            // optInt returns 0 for a missing key, so the three fields hold 1 only
                            // for channels the server marks as enabled.
                            weixin = jsondata.optInt("wechat");
                            zhifubao = jsondata.optInt("alipay");
                            yue = jsondata.optInt("credit");
                            // Any channel not exactly 1 is hidden; for example
                            // {"wechat":1,"alipay":0} with no "credit" leaves WeChat visible and
                            // hides Alipay and balance.
                            if (weixin != 1) {
                                // These rows are only ever hidden here; showRechargeDialog builds
                                // a new BaseDialog and reassigns the layout fields on each tap, so
                                // every dialog starts with all rows shown until its reply arrives.
                                layout_wx.setVisibility(View.GONE);
                            }
                            if (zhifubao != 1) {
                                layout_zfb.setVisibility(View.GONE);
                            }
                            if (yue != 1) {
                                layout_yezf.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {

                        }
                    }
                    break;
                case 1110:
                    try {

                        ArrayList dataList = (ArrayList) data;
                        JSONObject jsonObject = new JSONObject(((ArrayList) dataList).get(1).toString());
                        // The balance arrives as the plain "data" string and replaces the text set
                        // from the intent.
                        String yCurrency = jsonObject.optString("data");
                        myYBTv.setText(yCurrency);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onFailure(short flag, String message) {


        }

        @Override
        public void onNoData(short flag) {


        }
    };

    /**
     * Reloads the balance shown at the top; only a successful 1114 reply calls it.
     */
    private void getYBiData() {
        Map<String, String> map1 = new HashMap<>();
        map1.put(constManage.APPI, constManage.APPID);
        map1.put(constManage.APPR, constManage.MY_CURRENCET);
        RequestManager.post(true, (short) 1110, constManage.TOTAL, map1, callBack);
    }


    int weixin = 0;
    int zhifubao = 0;
    int yue = 0;

    /**
     * Builds a new bottom dialog for one package on every tap and keeps it in mBaseDialog so the
     * confirm and cancel buttons can dismiss it.
     */
    public void showRechargeDialog(final CurrencyData data) {
        mBaseDialog = new BaseDialog(this, R.layout.member_zffs, 1.0F);
        mBaseDialog.setCancelable(true).setCanceledOnTouchOutside(true).setShowOnBottom().setWindowAnimations(R.style.DialogBottomAnim);
        LinearLayout member_linear_zffs = (LinearLayout) mBaseDialog.getView(R.id.member_linear_zffs);
        LinearLayout member_linear_yhq = (LinearLayout) mBaseDialog.getView(R.id.member_linear_yhq);
        // Only the payment-method section shows in this dialog; the other section is hidden.
        member_linear_zffs.setVisibility(View.VISIBLE);
        member_linear_yhq.setVisibility(View.GONE);

        final CheckBox member_check_wx = (CheckBox) mBaseDialog.getView(R.id.member_check_wx);
        final CheckBox member_check_zfb = (CheckBox) mBaseDialog.getView(R.id.member_check_zfb);
        final CheckBox member_check_yezf = (CheckBox) mBaseDialog.getView(R.id.member_check_yezf);
        // Stored in fields rather than locals so the 1112 reply can hide disabled channels.
        layout_wx = (LinearLayout) mBaseDialog.getView(R.id.layout_member_check_wx);
        layout_zfb = (LinearLayout) mBaseDialog.getView(R.id.layout_member_check_zfb);
        layout_yezf = (LinearLayout) mBaseDialog.getView(R.id.layout_member_check_yezf);
        TextView member_qd = (TextView) mBaseDialog.getView(R.id.member_qd);
        TextView member_qx = (TextView) mBaseDialog.getView(R.id.member_qx);
        // Each checkbox clears the other two when it becomes checked, so at most one method is
        // selected; unchecking a box leaves none selected.
        member_check_wx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    member_check_zfb.setChecked(false);
                    member_check_yezf.setChecked(false);
                }
            }
        });
        member_check_zfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    member_check_wx.setChecked(false);
                    member_check_yezf.setChecked(false);
                }
            }
        });
        member_check_yezf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    member_check_wx.setChecked(false);
                    member_check_zfb.setChecked(false);
                }
            }
        });
        // Tapping a whole row checks its box, and the clearing here matches what that box's own
        // listener does.
        layout_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                member_check_wx.setChecked(true);
                if (member_check_wx.isChecked()) {
                    member_check_zfb.setChecked(false);
                    member_check_yezf.setChecked(false);
                }
            }
        });
        layout_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                member_check_zfb.setChecked(true);
                if (member_check_zfb.isChecked()) {
                    member_check_wx.setChecked(false);
                    member_check_yezf.setChecked(false);
                }
            }
        });
        layout_yezf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                member_check_yezf.setChecked(true);
                if (member_check_yezf.isChecked()) {
                    member_check_wx.setChecked(false);
                    member_check_zfb.setChecked(false);
                }
            }
        });
        member_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaseDialog.dismiss();
            }
        });
        member_qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no method checked the dialog stays open and a toast asks for one; otherwise
                // the order request is built for this package.
                if (member_check_wx.isChecked() || member_check_zfb.isChecked() || member_check_yezf.isChecked()) {
                    // Saved for yuePay, which shows this amount in the password popup.
                    rechargeMoney = data.getMoney();
                    Map<String, String> map = new HashMap<>();
                    map.put(constManage.APPI, constManage.APPID);
                    map.put(constManage.APPR, constManage.PRIDICATE_CURRENCY);
                    map.put("userId", AppContext.getInstance().getUserId_2());
                    map.put("money", data.getMoney());
                    map.put("rechargeid", data.getId());
                    // The checks run in this order and each one overwrites selectPay and "type",
                    // so with several boxes checked the last would win; the checkbox listeners
                    // keep only one checked.
                    if (member_check_wx.isChecked()) {
                        mBaseDialog.dismiss();
                        selectPay = 1;
                        map.put("type", "wechat");
                    }
                    if (member_check_zfb.isChecked()) {
                        mBaseDialog.dismiss();
                        selectPay = 2;
                        map.put("type", "alipay");
                    }
                    if (member_check_yezf.isChecked()) {
                        mBaseDialog.dismiss();
                        selectPay = 3;
                        map.put("type", "credit");
                    }

                    // Flag 1113 makes callBack store the logid and continue with the path held in
                    // selectPay.
                    RequestManager.post(true, (short) 1113, constManage.TOTAL, map, callBack);
                } else {
                    Toast.makeText(mContext, "请选择一种支付方式", Toast.LENGTH_SHORT).show();
                }

            }
        });
        mBaseDialog.showDialog();
    }

    /**
     * Asks which payment channels are enabled; the reply is handled under flag 1112, and no user
     * id is sent.
     */
    private void rechargeCertification() {
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.YCURRENCY_CERTIF);
        RequestManager.post(true, (short) 1112, constManage.TOTAL, map, callBack);
    }


    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread rather than the UI
     * thread.
     */
    public void tradeAlipay(final String orderInfo) {
        try {
            final Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(UserYRechargeActivity.this);
                    // The true argument lets the SDK show its loading indicator while paying.
                    String result = alipay.pay(orderInfo, true);
                    PayResult payResult = new PayResult(result);
                    final String resultInfo = payResult.getResult();
                    // Only status "9000" reaches the completion request; any other status ends the
                    // thread without a request or a message.
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Map<String, String> map = new HashMap<>();
                        map.put(constManage.APPI, constManage.APPID);
                        map.put(constManage.APPR, constManage.CURRENCY_COMPLETE);
                        map.put("userId", AppContext.getInstance().getUserId_2());
                        map.put("logid", logiId);
                        // The SDK's result text is sent as "alidata" together with the stored
                        // logid.
                        map.put("alidata", resultInfo);
                        map.put("type", "alipay");
                        RequestManager.post(true, (short) 1114, constManage.TOTAL, map, callBack);
                    }
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * WeChat completion: the same 1114 request as the Alipay one, with type "wechat" and an empty
     * alidata.
     */
    public void weChatPay() {
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.CURRENCY_COMPLETE);
        map.put("userId", AppContext.getInstance().getUserId_2());
        map.put("logid", logiId);
        map.put("alidata", "");
        map.put("type", "wechat");
        RequestManager.post(true, (short) 1114, constManage.TOTAL, map, callBack);
    }

    /**
     * Shows a password popup with the package amount at the bottom of layoutContent; the
     * completion request is posted only once a password is entered.
     */
    public void yuePay() {
        PopEnterPassword popEnterPassword = new PopEnterPassword(this);
        popEnterPassword.myprice(rechargeMoney);
        popEnterPassword.showAtLocation(findViewById(R.id.layoutContent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popEnterPassword.setPasswordLinear(new PopEnterPassword.PasswordLinear() {
            @Override
            public void passwordmain(String passowrds) {
                Map<String, String> map = new HashMap<>();
                map.put(constManage.APPI, constManage.APPID);
                map.put(constManage.APPR, constManage.CURRENCY_COMPLETE);
                map.put("userId", AppContext.getInstance().getUserId_2());
                map.put("logid", logiId);
                map.put("alidata", "");
                // The password is sent as its MD5 hash, not as typed.
                map.put("pwd",MD5Util.MD5(passowrds));
                map.put("type", "credit");
                RequestManager.post(true, (short) 1114, constManage.TOTAL, map, callBack);
            }
        });
    }
}
