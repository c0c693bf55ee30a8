/*
 * Shows the membership offer and takes the user through buying it. onCreate requests the offer
 * with flag 1092 and fills in the price and the HTML description. A buy click checks the real-name
 * and payment-password flags, then requests the pay ways with flag 1093; dialogview turns them
 * into a sheet of exclusive choices. Confirming submits an order with flag 1094, whose reply
 * supplies logId and the WeChat, Alipay or credit-password data. Each path reports back with flag
 * 1095. One CallBack routes all four replies by flag, while payWay and logId carry the chosen
 * method and the order between steps.
 */
package cn.brimetec.app.activity.ysj;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.activity.MemberCardActivity;
import cn.brimetec.app.activity.ModPassActivity;
import cn.brimetec.app.activity.RealNameAuthActivity;
import cn.brimetec.app.adapter.MemberYHQAdapter;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.utils.PayResult;
import cn.brimetec.app.utils.PreferencesUtil;
import cn.brimetec.app.utils.ToastUtil;
import cn.brimetec.app.utils.YBHPreference;
import cn.brimetec.app.widget.MD5Util;
import cn.brimetec.app.widget.TranslucentScrollView;
import cn.brimetec.app.widget.keyboard.PopEnterPassword;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yang.base.widgets.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetVipActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.card_money)
    TextView cardMoney;
    @Bind(R.id.mScrollView)
    TranslucentScrollView mScrollView;


    @Bind(R.id.ysj_vip_title_life)
    ImageButton ysjVipTitleLife;
    @Bind(R.id.ysj_vip_title_linear)
    LinearLayout ysjVipTitleLinear;
    @Bind(R.id.vip_page_content)
    TextView vipPageContent;
    @Bind(R.id.vip_page_bottom_price)
    TextView vipPageBottomPrice;
    @Bind(R.id.vip_page_get_vip_button)
    Button vipPageGetVipButton;
    @Bind(R.id.vip_page_get_vip_button_bottom)
    Button vipPageGetVipButtonBottom;

    MemberYHQAdapter adapteryhq;
    /**
     * Starts as "1" and becomes "wechat", "alipay" or "credit" when the pay-way dialog is
     * confirmed; the 1094 branch dispatches on this value, so it must be set before that order
     * request is sent.
     */
    private String payWay = "1";
    /**
     * Order log id taken from the 1094 response and sent as "logid" in every completion request;
     * it stays empty until an order has been submitted.
     */
    private String logId = "";
    /**
     * Built lazily on the first dialogview call and reused afterwards; the 1094 branch dismisses
     * it.
     */
    private BaseDialog mBaseDialog;
    /**
     * Password popup for the credit path; its cancel listener is set once in onCreate, and its
     * password listener is set again each time a credit order comes back.
     */
    PopEnterPassword popEnterPassword;
    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_vip);
        ButterKnife.bind(this);
        // Publishes this instance through a static field of AppContext.
        AppContext.getVipActivity = this;
        // status bar height
        if (Build.VERSION.SDK_INT > 19) {
            // Pushes the title bar down by the status bar height on API levels above 19, so its
            // content is not drawn under the status bar.
            ysjVipTitleLinear.setPadding(0, getStatuesHeight(), 0, 0);
        }
        // Closed in the callback by onSuccess, onFailure or onNoData once the 1092 request
        // finishes.
        showLoadingDialog();
        vipPageGetVipButton.setOnClickListener(this);
        vipPageGetVipButtonBottom.setOnClickListener(this);
        Map<String, String> map = new HashMap<String, String>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.YSJ_VIP_GET_INFO);
        map.put("userId", AppContext.getInstance().getUserId_2());
        // Flag 1092 routes the reply to the branch that fills in the price and the description.
        RequestManager.post(true, (short) 1092, constManage.TOTAL, map, callback);
        ysjVipTitleLife.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetVipActivity.this.finish();
            }
        });


        // Created once here so the credit branch can reuse it; its cancel listener only shows a
        // payment-cancelled toast.
        popEnterPassword = new PopEnterPassword(GetVipActivity.this);
        popEnterPassword.setChilddissListener(new PopEnterPassword.ChilddissListener() {
            @Override
            public void chicktrue() {
                newUtils.show("已取消支付");
            }
        });



    }

    /**
     * Shared by both buy buttons. A realNameAuth flag of "0" sends the user to real-name
     * authentication, and "1" goes on to the password check. Any other value, including the empty
     * default, does nothing.
     */
    @Override
    public void onClick(View v) {
        //判断实名认证
        String realNameAuth=YBHPreference.getPref(mContext,"realNameAuth","");
        if(realNameAuth.equals("0")){
            newUtils.show("请先进行实名认证");
            gotoActivity(RealNameAuthActivity.class);
        }else if(realNameAuth.equals("1")){
            // An isSetPwd flag of "0" opens ModPassActivity with the extra pass=2; any other value
            // requests the pay ways with flag 1093.
            if(YBHPreference.getPref(mContext,"isSetPwd","").equals("0")){
                newUtils.show("请先设置支付密码");
                Intent intent=new Intent(mContext,ModPassActivity.class);
                intent.putExtra("pass","2");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }else{
                Map<String, String> map = new HashMap<>();
                map.put(constManage.APPI, constManage.APPID);
                map.put(constManage.APPR, constManage.YSJ_VIP_GET_PAY_WAYS);
                map.put("userId", AppContext.getInstance().getUserId_2());
                RequestManager.post(true, (short) 1093, constManage.TOTAL, map, callback);
            }
        }
    }

    /**
     * Handles all four requests of this screen. Each success branch dismisses the loading dialog
     * first and then parses the JSON text at index 1 of the response list.
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object response) {
            dismissLoadingDialog();
            switch (flag) {
                case 1092:
                    if (response != null) {
                        try {
                            ArrayList<Object> list = (ArrayList<Object>) response;
                            // Index 1 of the response list holds the JSON body.
                            JSONObject jsonObject = new JSONObject(list.get(1).toString());
                            JSONObject jsondata = jsonObject.optJSONObject("data");
                            // A missing data object becomes a JSONException, so it gets the same
                            // failure toast as a malformed body or a missing key.
                            if (jsondata == null) {
                                throw new JSONException("data");
                            }
                            // initial_money arrives as a string and is parsed to a double; a
                            // non-numeric value lands in the NumberFormatException catch. The
                            // number goes through changedLengthTo with 2, the yuan sign is
                            // prepended, and the same text fills both price views; the credit
                            // popup later reads it back.
                            String price = "¥" + newUtils.changedLengthTo(Double.parseDouble(jsondata.getString("initial_money")), 2);
                            vipPageBottomPrice.setText(price);
                            cardMoney.setText(price);
                            String contentStr = jsondata.getString("content");
                            // The scrolling movement method lets long HTML content scroll inside
                            // the TextView.
                            vipPageContent.setMovementMethod(ScrollingMovementMethod.getInstance());
                            vipPageContent.setText(Html.fromHtml(contentStr));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            newUtils.show("获取会员信息失败");
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            newUtils.show("获取会员信息失败");
                        }
                    }
                    break;
                case 1093:
                    if (response != null) {
                        try {
                            ArrayList<Object> list = (ArrayList<Object>) response;
                            JSONObject jsonObject = new JSONObject(list.get(1).toString());
                            JSONObject jsondata = jsonObject.optJSONObject("data");
                            // The data object carries wechat, alipay and credit flags that decide
                            // which rows the dialog shows.
                            dialogview(jsondata);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1094:
                    if (response != null) {
                        try {
                            // The pay-way dialog closes before parsing, so it goes away even when
                            // the body turns out to be invalid.
                            mBaseDialog.dismiss();
                            ArrayList<Object> list = (ArrayList<Object>) response;
                            JSONObject jsonObject = new JSONObject(list.get(1).toString());
                            JSONObject jsondata = jsonObject.optJSONObject("data");
                            // Without data the server's message is shown and the break leaves the
                            // switch, so no payment starts.
                            if (jsondata == null) {
                                newUtils.show(jsonObject.optString("message"));
                                break;
                            }
                            // orderInfo and logId are read for every pay way, but orderInfo is
                            // used only on the alipay path.
                            String orderInfo = jsondata.optString("alipay");
                            logId = jsondata.optString("logid");
                            if (payWay.equals("wechat")) {
                                Log.e("===微信支付vip===",response.toString());
                                JSONObject pay = jsondata.optJSONObject("wechat");
                                JSONObject jsonpay = pay.optJSONObject("payinfo");
                                String appid = jsonpay.optString("appid");
                                IWXAPI mApi = WXAPIFactory.createWXAPI(GetVipActivity.this, "YOUR_WECHAT_APP_ID", true);
                                // The request is sent only when the WeChat app is installed;
                                // otherwise a toast says it is missing.
                                if (mApi != null && mApi.isWXAppInstalled()) {
                                    AppContext.getInstance().setWxtypeid("5");
                                    mApi.registerApp(appid);
                                    // Each PayReq field is copied from the server's payinfo object
                                    // under the matching lowercase key, for example prepayId from
                                    // "prepayid".
                                    PayReq req = new PayReq();
                                    req.appId = jsonpay.optString("appid");
                                    req.partnerId = jsonpay.optString("partnerid");
                                    req.prepayId = jsonpay.optString("prepayid");
                                    req.nonceStr = jsonpay.optString("noncestr");
                                    req.timeStamp = jsonpay.optString("timestamp");
                                    req.packageValue = jsonpay.optString("package");
                                    req.sign = jsonpay.optString("sign");
                                    mApi.sendReq(req);
                                } else {
                                    ToastUtil.TextToast("用户未安装微信");
                                }
                            } else if (payWay.equals("alipay")) {
                                // Runs the Alipay flow on a worker thread; see tradeAlipay.
                                tradeAlipay(orderInfo);
                            } else if (payWay.equals("credit")) {
                                // The popup shows the price text that the 1092 branch placed in
                                // vipPageBottomPrice.
                                popEnterPassword.myprice(vipPageBottomPrice.getText().toString());
                                popEnterPassword.amountType("会员支付密码");
                                popEnterPassword.showAtLocation(findViewById(R.id.layoutContent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                // Replaced on every credit order; it reads the logId field at the
                                // moment the password is entered.
                                popEnterPassword.setPasswordLinear(new PopEnterPassword.PasswordLinear() {
                                    @Override
                                    public void passwordmain(String pass) {
                                        showLoadingDialog();
                                        popEnterPassword.dismiss();
                                        Map<String, String> map = new HashMap<>();
                                        map.put(constManage.APPI, constManage.APPID);
                                        map.put(constManage.APPR, constManage.YSJ_VIP_BUY_CARD_COMPLETE);
                                        map.put("userId", AppContext.getInstance().getUserId_2());
                                        map.put("logid", logId);
                                        map.put("type", "credit");
                                        // The entered password is passed through MD5Util.MD5, and
                                        // alidata is sent empty because this path has no Alipay
                                        // result.
                                        map.put("pwd", MD5Util.MD5(pass));
                                        map.put("alidata", "");
                                        // Flag 1095 sends the reply to the completion branch,
                                        // whose onSuccess closes the loading dialog shown above.
                                        RequestManager.post56((short) 1095, constManage.TOTAL, map, callback);
                                    }
                                });
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1095:
                    if (response != null) {
                        try {
                            Log.e("===vip支付完成===",response.toString());
                            ArrayList<Object> list = (ArrayList<Object>) response;
                            JSONObject jsonObject = new JSONObject(list.get(1).toString());
                            String message = jsonObject.optString("message");
                            // An error of 0 means success: ismember is stored as "1", this screen
                            // closes and MemberCardActivity opens. Any other code shows the
                            // server's message.
                            if (jsonObject.optInt("error") == 0) {
                                newUtils.show("购买成功");
                                PreferencesUtil.put(mContext, "ismember", "1");
                                GetVipActivity.this.finish();
                                gotoActivity(MemberCardActivity.class);
                            } else {
                                newUtils.show(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        // For any flag, shows the error text and closes the loading dialog.
        @Override
        public void onFailure(short flag, String error) {
            newUtils.show(error);
            dismissLoadingDialog();
        }

        // Only closes the loading dialog; no message is shown.
        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
        }
    };

    /**
     * Runs PayTask.pay on a new thread because that Alipay SDK call blocks until the user
     * finishes. On status 9000 the synchronous result goes as alidata, with logId, in a 1095
     * completion request. On 6001 a cancellation toast is posted to the main looper, because this
     * code runs off the UI thread. Any other status is ignored.
     */
    public void tradeAlipay(final String orderInfo) {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(GetVipActivity.this);
                // The second argument, true, asks the SDK to show its own loading indicator during
                // payment.
                String result = alipay.pay(orderInfo,true);
                PayResult payResult = new PayResult(result);
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    Map<String, String> map = new HashMap<String, String>();
                    map.put(constManage.APPI, constManage.APPID);
                    map.put(constManage.APPR, constManage.YSJ_VIP_BUY_CARD_COMPLETE);
                    map.put("userId", AppContext.getInstance().getUserId_2());
                    map.put("logid", logId);
                    map.put("alidata", resultInfo);
                    map.put("type", "alipay");
                    RequestManager.post56((short) 1095, constManage.TOTAL, map, callback);
                } else if(TextUtils.equals(resultStatus, "6001")){
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            newUtils.show("充值已取消");
                        }
                    });
                }
            }
        };
        try {
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }catch(Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * Sends the completion request for a WeChat payment. It uses the same fields as the Alipay
     * path, but with type "wechat" and an empty alidata, and relies on logId from the preceding
     * 1094 response.
     */
    public void tradewx(){
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.YSJ_VIP_BUY_CARD_COMPLETE);
        map.put("userId", AppContext.getInstance().getUserId_2());
        map.put("logid", logId);
        map.put("alidata", "");
        map.put("type", "wechat");
        RequestManager.post56((short) 1095, constManage.TOTAL, map, callback);
    }

    /**
     * Builds the pay-way sheet on the first call and shows it on every call. Row visibility comes
     * from the flags in jsonObject: 1 shows a row, and a missing key or any other value hides it.
     * The flags are read only while building, so later calls show the cached dialog with the rows
     * chosen the first time.
     */
    public void dialogview (JSONObject jsonObject) {
        if (mBaseDialog == null) {
            mBaseDialog = new BaseDialog(GetVipActivity.this, R.layout.member_zffs, 1F);
            mBaseDialog.setCancelable(true).setCanceledOnTouchOutside(true).setShowOnBottom().setWindowAnimations(R.style.DialogBottomAnim);
            LinearLayout member_linear_zffs = (LinearLayout) mBaseDialog.getView(R.id.member_linear_zffs);
            final LinearLayout member_linear_yhq = (LinearLayout) mBaseDialog.getView(R.id.member_linear_yhq);
            member_linear_zffs.setVisibility(View.VISIBLE);
            member_linear_yhq.setVisibility(View.GONE);
            final CheckBox member_check_wx = (CheckBox) mBaseDialog.getView(R.id.member_check_wx);
            final CheckBox member_check_zfb = (CheckBox) mBaseDialog.getView(R.id.member_check_zfb);
            CheckBox member_check_yezf = (CheckBox) mBaseDialog.getView(R.id.member_check_yezf);
            LinearLayout layout_wx = (LinearLayout) mBaseDialog.getView(R.id.layout_member_check_wx);
            LinearLayout layout_zfb = (LinearLayout) mBaseDialog.getView(R.id.layout_member_check_zfb);
            LinearLayout layout_yezf = (LinearLayout) mBaseDialog.getView(R.id.layout_member_check_yezf);
            // A final alias so the anonymous listeners below can reach the credit checkbox.
            final CheckBox member_check_yezf1 = member_check_yezf;
            layout_wx.setVisibility(jsonObject.optInt("wechat",0)==1?View.VISIBLE:View.GONE);
            layout_zfb.setVisibility(jsonObject.optInt("alipay",0)==1?View.VISIBLE:View.GONE);
            layout_yezf.setVisibility(jsonObject.optInt("credit",0)==1?View.VISIBLE:View.GONE);
            final TextView member_qd = (TextView) mBaseDialog.getView(R.id.member_qd);
            TextView member_qx = (TextView) mBaseDialog.getView(R.id.member_qx);

            // When a checkbox becomes checked, its listener unchecks the other two, so at most one
            // choice stays selected.
            member_check_wx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        member_check_zfb.setChecked(false);
                        member_check_yezf1.setChecked(false);
                    }

                }
            });
            member_check_zfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        member_check_wx.setChecked(false);
                        member_check_yezf1.setChecked(false);
                    }

                }
            });

            member_check_yezf1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        member_check_wx.setChecked(false);
                        member_check_zfb.setChecked(false);
                    }

                }
            });
            // Tapping a row checks its box, and the other two are cleared again.
            layout_wx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    member_check_wx.setChecked(true);
                    if (member_check_wx.isChecked()) {
                        member_check_zfb.setChecked(false);
                        member_check_yezf1.setChecked(false);
                    }
                }
            });
            layout_zfb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    member_check_zfb.setChecked(true);
                    if (member_check_zfb.isChecked()) {
                        member_check_wx.setChecked(false);
                        member_check_yezf1.setChecked(false);
                    }
                }
            });
            layout_yezf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    member_check_yezf1.setChecked(true);
                    if (member_check_yezf1.isChecked()) {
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

            // With nothing checked, a toast asks for a choice. Otherwise payWay is set in the
            // order wechat, alipay, credit, and the order is submitted with flag 1094.
            member_qd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!member_check_wx.isChecked() && !member_check_zfb.isChecked() && !member_check_yezf1.isChecked()) {
                        Toast.makeText(mContext, "请选择一种支付方式", Toast.LENGTH_SHORT).show();
                    } else {
                        if (member_check_wx.isChecked()) {
                            payWay = "wechat";
                        } else if (member_check_zfb.isChecked()) {
                            payWay = "alipay";
                        } else if (member_check_yezf1.isChecked()) {
                            payWay = "credit";
                        }
                        Map<String, String> map = new HashMap<>();
                        map.put(constManage.APPI, constManage.APPID);
                        map.put(constManage.APPR, constManage.YSJ_VIP_SUBMIT_ORDER);
                        map.put("userId", AppContext.getInstance().getUserId_2());
                        map.put("type", payWay);
                        RequestManager.post(true, (short) 1094, constManage.TOTAL, map, callback);
                    }
                }
            });
        }
        mBaseDialog.showDialog();
    }

}
