/*
 * Runs a purchase screen where the user picks hour quantities for three priced items (sound,
 * light, LED), sees a running total and pays for them by WeChat, Alipay or account balance.
 * onCreate fills the views from Intent extras, computes a first total and asks the server which
 * payment methods are enabled (request 1109). Clicks on the plus and minus buttons move each
 * quantity in steps and recompute the total. Checkout opens a payment chooser that places an order
 * (1110). The shared callback then starts the chosen payment and finally posts completion (1111),
 * ending on a success dialog. The fields index, logid and the three jy* flags carry state between
 * these steps.
 */
package cn.brimetec.app.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brimetec.app.R;
import cn.brimetec.app.activity.message.MessageActivity;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.kefueaseui.ui.ChatActivity;
import cn.brimetec.app.utils.PayResult;
import cn.brimetec.app.utils.ToastUtil;
import cn.brimetec.app.widget.MD5Util;
import cn.brimetec.app.widget.keyboard.PopEnterPassword;

import com.alipay.sdk.app.PayTask;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yang.base.utils.LoadImageUtil;
import com.yang.base.widgets.dialog.BaseDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 声光电商品界面
 * */
public class AcousticShoppActivity extends BaseActivity {
    @Bind(R.id.acoustic_shop_dgtime)
    TextView acousticShopDgtime;
    @Bind(R.id.acoustic_shop_yxtime)
    TextView acousticShopYxtime;
    @Bind(R.id.acoustic_shop_ledtime)
    TextView acousticShopLedtime;
    @Bind(R.id.acoustic_totalPrice)
    TextView acousticTotalPrice;
    @Bind(R.id.iacoustic_dg_count)
    TextView iacousticDgCount;
    @Bind(R.id.iacoustic_yx_count)
    TextView iacousticYxCount;
    @Bind(R.id.iacoustic_led_count)
    TextView iacousticLedCount;
    @Bind(R.id.acoustic_shop_linear)
    LinearLayout acousticShopLinear;
    @Bind(R.id.acoustic_shop_bg)
    ImageView acousticShopBg;
    @Bind(R.id.acoustic_shop_title)
    TextView acousticShopTitle;
    @Bind(R.id.acoustic_shop_name)
    TextView acousticShopName;


    /**
     * Raw Intent extras, kept as strings because several are sent back unchanged in the order
     * request and min is re-parsed on every minus click.
     */
    String min = "";
    String hour = "";
    String soundprice = "";
    String lightprice = "";
    String ledprice = "";
    String id = "";
    String name="";
    String readme="";
    String thumb="";
    /**
     * Step size for every plus/minus click, parsed from the "hour" extra.
     */
    int count = 0;
    /**
     * Current hour quantities for the three items; each starts at min and changes only by
     * multiples of count.
     */
    int dgnum = 0;
    int yxnum = 0;
    int lednum = 0;
    /**
     * Parsed unit prices: dgsoundprice comes from soundprice and yxlightprice from lightprice,
     * despite the prefixes.
     */
    double dgsoundprice = 0;
    double yxlightprice = 0;
    double ledledprice = 0;

    /**
     * Running total; it is shown through df and sent as "totalprice" when ordering.
     */
    double price = 0;

    /**
     * Selected payment method: "1" WeChat, "2" Alipay, "3" balance, "0" before any choice. It is
     * kept after the chooser closes, so a reopened chooser pre-checks the last choice and the 1110
     * response handler knows which payload to use.
     */
    String index = "0";
    /**
     * Payment flags from the 1109 response; a value of "0" hides that option in the chooser, and
     * any other value, including the initial one, leaves it visible.
     */
    String jywechat = "";
    String jyalipay = "";
    String jycredit = "";
    /**
     * Order id returned by the 1110 order request; every 1111 completion request sends it, so
     * those requests depend on that response having arrived.
     */
    String logid = "";
    String IM_number="";

    /**
     * Formats to at least one integer digit and exactly two decimals, e.g. 12.5 becomes "12.50".
     */
    DecimalFormat df = new DecimalFormat("######0.00");
    /**
     * Password popup for balance payment; it is built once in onCreate and reused for each balance
     * payment.
     */
    PopEnterPassword popEnterPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acoustic_shopp);
        ButterKnife.bind(this);
        // The activity publishes itself in AppContext only above KitKat; onDestroy clears that
        // reference only while it still points to this instance, so a newer instance is not
        // cleared by an older one.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            AppContext.acousticShoppActivity = this;
        }
        // Top padding equal to the status bar height keeps the layout below it.
        acousticShopLinear.setPadding(0, getStatuesHeight(), 0, 0);
        Intent intent = getIntent();
        if (intent!=null){
            min=intent.getStringExtra("min");
            hour=intent.getStringExtra("hour");
            soundprice=intent.getStringExtra("soundprice");
            lightprice=intent.getStringExtra("lightprice");
            ledprice=intent.getStringExtra("ledprice");
            id=intent.getStringExtra("id");
            name=intent.getStringExtra("name");
            readme=intent.getStringExtra("readme");
            thumb=intent.getStringExtra("thumb");
            IM_number=intent.getStringExtra("IM_number");
            // All three counters start at min, the smallest quantity a minus click can return to.
            iacousticDgCount.setText(min);
            iacousticYxCount.setText(min);
            iacousticLedCount.setText(min);
            acousticShopYxtime.setText("¥" + soundprice);
            acousticShopDgtime.setText("¥" + lightprice);
            acousticShopLedtime.setText("¥" + ledprice);
            // Integer.valueOf and Double.valueOf throw on missing or non-numeric extras, so
            // onCreate stops here unless every numeric extra is present and valid.
            count = Integer.valueOf(hour);
            dgnum = Integer.valueOf(min);
            yxnum = Integer.valueOf(min);
            lednum = Integer.valueOf(min);
            dgsoundprice = Double.valueOf(soundprice);
            yxlightprice = Double.valueOf(lightprice);
            ledledprice = Double.valueOf(ledprice);
            // Example: min "2" with soundprice 10, lightprice 20 and ledprice 5 gives 2*10 + 2*20
            // + 2*5 = 70, shown as "￥70.00".
            price = dgnum * dgsoundprice + yxnum * yxlightprice + lednum * ledledprice;
            acousticTotalPrice.setText("￥" + df.format(price));
            acousticShopName.setText(name);
            acousticShopTitle.setText(name);
            LoadImageUtil.load(AcousticShoppActivity.this,thumb,acousticShopBg);

        }

        // Asks for the enabled payment methods; the answer arrives in the callback under flag 1109
        // and sets the jy* flags that dialogview reads.
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.MEMBER_SGDRECHARGE);

        RequestManager.post56((short) 1109, constManage.TOTAL, map, callback);

        popEnterPassword = new PopEnterPassword(this);

        // Runs when the password popup is dismissed without paying and tells the user the payment
        // was cancelled.
        popEnterPassword.setChilddissListener(new PopEnterPassword.ChilddissListener() {
            @Override
            public void chicktrue() {
                AcousticShoppActivity.this.newUtils.show("已取消支付");
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        if (AppContext.acousticShoppActivity == this) {
            AppContext.acousticShoppActivity = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.acoustic_shop_sysm, R.id.acoustic_dg_reduce, R.id.iacoustic_dg_add, R.id.acoustic_yx_reduce, R.id.iacoustic_yx_add, R.id.acoustic_led_reduce, R.id.iacoustic_led_add, R.id.acoustic_shop_lift, R.id.acoustic_shop_rigth1, R.id.acoustic_shop_rigth2, R.id.acoustic_totalCount_jiesuan})
    public void onViewClicked(View view) {
        // Each plus adds count and each minus subtracts it. Example: min 2, hour 2, so plus gives
        // 4, minus gives 2, and another minus returns early because the value equals min.
        switch (view.getId()) {
            case R.id.acoustic_shop_sysm:
                initdialog(readme);
                break;
            case R.id.acoustic_dg_reduce:
                if (dgnum != Integer.valueOf(min).intValue()) {
                    dgnum = dgnum - count;
                    iacousticDgCount.setText(String.valueOf(dgnum));
                } else {
                    // The early return also skips the total recomputation at the end of the
                    // method, which is not needed because nothing changed.
                    return;
                }
                break;
            case R.id.iacoustic_dg_add:
                dgnum = dgnum + count;
                iacousticDgCount.setText(String.valueOf(dgnum));
                break;
            case R.id.acoustic_yx_reduce:
                if (yxnum != Integer.valueOf(min).intValue()) {
                    yxnum = yxnum - count;
                    iacousticYxCount.setText(String.valueOf(yxnum));
                } else {
                    return;
                }
                break;
            case R.id.iacoustic_yx_add:
                yxnum = yxnum + count;
                iacousticYxCount.setText(String.valueOf(yxnum));
                break;
            case R.id.acoustic_led_reduce:
                if (lednum != Integer.valueOf(min).intValue()) {
                    lednum = lednum - count;
                    iacousticLedCount.setText(String.valueOf(lednum));
                } else {
                    return;
                }
                break;
            case R.id.iacoustic_led_add:
                lednum = lednum + count;
                iacousticLedCount.setText(String.valueOf(lednum));
                break;
            case R.id.acoustic_shop_lift:
                finish();
                break;
            case R.id.acoustic_shop_rigth1://客服
                // Opens the help-desk chat with the IM_number from the Intent, and adds type "2"
                // to the chat Intent.
                Intent intent = new IntentBuilder(AcousticShoppActivity.this).setTargetClass(ChatActivity.class).setServiceIMNumber(IM_number).setTitleName("声光电客服").setShowUserNick(true).build();
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.acoustic_shop_rigth2://消息中心
                Intent intent1 = new Intent(AcousticShoppActivity.this, MessageActivity.class);
                intent1.putExtra("position", "0");
                startActivity(intent1);
                break;
            case R.id.acoustic_totalCount_jiesuan:
                // Checkout needs at least one non-zero quantity; otherwise it only shows a prompt.
                if (dgnum == 0 && lednum == 0 && yxnum == 0) {
                    newUtils.show("请选择充值项目");
                } else {
                    dialogview();
                }
                break;

        }
        // Recomputes the total after every handled click, including navigation ones. Here dgnum is
        // multiplied by yxlightprice and yxnum by dgsoundprice. Example: dgnum 4, yxnum 2, lednum
        // 2 with soundprice 10, lightprice 20, ledprice 5 gives 4*20 + 2*10 + 2*5 = 110, shown as
        // "￥110.00".
        price = dgnum * yxlightprice + yxnum * dgsoundprice + lednum * ledledprice;
        acousticTotalPrice.setText("￥" + df.format(price));
    }

    /**
     * Shows the item description as HTML in a dialog. Touching outside is disabled, so the close
     * image or the back key dismisses it.
     */
    public void initdialog(String comm) {
        final BaseDialog mBaseDialog = new BaseDialog(this, R.layout.acousticroom_dialog, 1.0f);
        mBaseDialog.setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setWindowAnimations(R.style.DialogBottomAnim);


        ImageView acoustic_dialog_image = mBaseDialog.getView(R.id.acoustic_dialog_image);
        TextView romm_dialog_text = mBaseDialog.getView(R.id.romm_dialog_text);
        romm_dialog_text.setText(Html.fromHtml(comm));
        acoustic_dialog_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaseDialog.dismiss();
            }
        });
        mBaseDialog.showDialog();

    }
    /**
     * Builds the bottom payment chooser. Only the payment-method section is shown and the coupon
     * section is hidden.
     */
    public void dialogview(){
        final BaseDialog mBaseDialog = new BaseDialog(this, R.layout.member_zffs, 1.0f);
        mBaseDialog.setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setShowOnBottom()
                .setWindowAnimations(R.style.DialogBottomAnim);
        LinearLayout member_linear_zffs = mBaseDialog.getView(R.id.member_linear_zffs);
        LinearLayout member_linear_yhq = mBaseDialog.getView(R.id.member_linear_yhq);
        member_linear_zffs.setVisibility(View.VISIBLE);
        member_linear_yhq.setVisibility(View.GONE);
        final CheckBox member_check_wx = mBaseDialog.getView(R.id.member_check_wx);
        final CheckBox member_check_zfb = mBaseDialog.getView(R.id.member_check_zfb);
        final CheckBox member_check_yezf = mBaseDialog.getView(R.id.member_check_yezf);
        LinearLayout layout_wx = mBaseDialog.getView(R.id.layout_member_check_wx);
        LinearLayout layout_zfb = mBaseDialog.getView(R.id.layout_member_check_zfb);
        LinearLayout layout_yezf = mBaseDialog.getView(R.id.layout_member_check_yezf);
        TextView member_qd = mBaseDialog.getView(R.id.member_qd);
        TextView member_qx = mBaseDialog.getView(R.id.member_qx);
        // Each option row is hidden only when its server flag is exactly "0".
        if (jywechat.equals("0")) {
            layout_wx.setVisibility(View.GONE);
        } else {
            layout_wx.setVisibility(View.VISIBLE);
        }
        if (jyalipay.equals("0")) {
            layout_zfb.setVisibility(View.GONE);
        } else {
            layout_zfb.setVisibility(View.VISIBLE);
        }
        if (jycredit.equals("0")) {
            layout_yezf.setVisibility(View.GONE);
        } else {
            layout_yezf.setVisibility(View.VISIBLE);
        }
        // Pre-checks the method chosen last time; with index "0" nothing is checked.
        if (index.equals("1")) {
            member_check_wx.setChecked(true);
        } else if (index.equals("2")) {
            member_check_zfb.setChecked(true);
        } else if (index.equals("3")) {
            member_check_yezf.setChecked(true);
        }
        // Tapping a row checks its box and unchecks the other two, so at most one method is ever
        // selected.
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
        // The same exclusivity applies when the checkbox itself is tapped. Unchecking a box clears
        // nothing, so the user can end up with no selection.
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
        member_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaseDialog.dismiss();

            }
        });
        member_qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm requires a checked method. It stores the method in index before building
                // the order, because the 1110 response handler reads index to pick the payment
                // path.
                if (member_check_wx.isChecked() || member_check_zfb.isChecked() || member_check_yezf.isChecked()) {
                    if (member_check_wx.isChecked()) {
                        index = "1";
                    } else if (member_check_zfb.isChecked()) {
                        index = "2";
                    } else if (member_check_yezf.isChecked()) {
                        index = "3";
                    }
                    Map<String, String> dataMap = new HashMap<>();
                    dataMap.put(constManage.APPI, constManage.APPID);
                    dataMap.put(constManage.APPR, constManage.MEMBER_SGDRECHARGE_SUB);
                    dataMap.put("userId", AppContext.getInstance().getUserId_2());
                    // String.valueOf gives the plain double form, e.g. 110.0 becomes "110.0", not
                    // the two-decimal display text.
                    dataMap.put("totalprice", String.valueOf(price));
                    if (index.equals("1")) {
                        dataMap.put("type", "wechat");
                    } else if (index.equals("2")) {
                        dataMap.put("type", "alipay");
                    } else if (index.equals("3")) {
                        dataMap.put("type", "credit");
                    }
                    dataMap.put("deviceid", id);
                    dataMap.put("soundprice", soundprice);
                    dataMap.put("lightprice", lightprice);
                    dataMap.put("ledprice", ledprice);
                    // soundhour is taken from the yx counter and lighthour from the dg counter.
                    dataMap.put("soundhour", String.valueOf(yxnum));
                    dataMap.put("lighthour", String.valueOf(dgnum));
                    dataMap.put("ledhour", String.valueOf(lednum));

                    // Places the order; the response returns in the callback under flag 1110 with
                    // logid and the payment data.
                    RequestManager.post56((short) 1110, constManage.TOTAL, dataMap, callback);

                    mBaseDialog.dismiss();
                } else {
                    Toast.makeText(mContext, "请选择一种支付方式", Toast.LENGTH_SHORT).show();
                }
            }
        });
        mBaseDialog.showDialog();
    }

    /**
     * One callback serves every request on this screen and branches on the request flag. Each
     * success payload is expected to be an ArrayList whose element 1 is a JSON string with a
     * "data" object.
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            switch (flag) {
                case 1110://声光电下单
                    if (data != null) {
                        try {
                            Log.e("===声光电支付===", data.toString());
                            ArrayList<?> arrayList = (ArrayList<?>) data;
                            JSONObject jsondata = new JSONObject(
                                    arrayList.get(1).toString()).optJSONObject("data");
                            // Stores the order id that every later 1111 completion request sends.
                            logid = jsondata.optString("logid");
                            if(index.equals("1")) {
                                JSONObject jsonpay = jsondata.optJSONObject("wechat");
                                JSONObject payinfo = jsonpay.optJSONObject("payinfo");
                                // The API is created with the AppId constant but registered with
                                // the appid from the server, and the PayReq fields are copied
                                // one-to-one from payinfo.
                                String appid=payinfo.optString("appid");
                                final String AppId = "WX_APP_ID_PLACEHOLDER";
                                IWXAPI mApi = WXAPIFactory.createWXAPI(AcousticShoppActivity.this, AppId, true);
                                if (mApi != null && mApi.isWXAppInstalled()) {
                                    // Stores "6" in AppContext before WeChat opens.
                                    AppContext.getInstance().setWxtypeid("6");
                                    mApi.registerApp(appid);
                                    PayReq req = new PayReq();
                                    req.appId = payinfo.optString("appid");
                                    req.partnerId = payinfo.optString("partnerid");
                                    req.prepayId = payinfo.optString("prepayid");
                                    req.nonceStr = payinfo.optString("noncestr");
                                    req.timeStamp = payinfo.optString("timestamp");
                                    req.packageValue = payinfo.optString("package");
                                    req.sign = payinfo.optString("sign");
                                    mApi.sendReq(req);
                                }else {
                                    // If WeChat is missing, the order stays placed but no payment
                                    // is started.
                                    ToastUtil.TextToast("用户未安装微信");
                                }

                            }else if(index.equals("2")){
                                // The Alipay order string from the server goes to tradeAlipay,
                                // which runs the payment off the main thread.
                                String alidata=jsondata.optString("alipay");
                                tradeAlipay(alidata);
                            }else if (index.equals("3")) {
                                jsondata.optString("credit");
                                // The popup shows the same total text as the screen. On entry it
                                // posts completion with the MD5 hash of the password, never the
                                // plain text, along with logid and goodsType "2".
                                popEnterPassword.myprice(acousticTotalPrice.getText().toString());
                                popEnterPassword.amountType("余额支付密码");
                                popEnterPassword.showAtLocation(findViewById(R.id.layoutContent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                popEnterPassword.setPasswordLinear(new PopEnterPassword.PasswordLinear() {
                                    @Override
                                    public void passwordmain(String pass) {
                                        Map<String, String> dataMap = new HashMap<>();
                                        dataMap.put(constManage.APPI, constManage.APPID);
                                        dataMap.put(constManage.APPR, constManage.MEMBER_SGDRECHARGE_COM);
                                        dataMap.put("userId", AppContext.getInstance().getUserId_2());
                                        dataMap.put("logid", logid);
                                        dataMap.put("alidata","");
                                        dataMap.put("pwd", MD5Util.MD5(pass));
                                        dataMap.put("type", "credit");
                                        dataMap.put("goodsType","2");
                                        RequestManager.post(true, (short) 1111, constManage.TOTAL, dataMap, callback);
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1109://可用支付方式
                    if (data != null) {
                        try {
                            ArrayList<?> arrayList = (ArrayList<?>) data;
                            JSONObject jsondata = new JSONObject(
                                    arrayList.get(1).toString()).optJSONObject("data");
                            // Saves the enabled flags read later by dialogview; a chooser opened
                            // before this response arrives shows every option.
                            jywechat = jsondata.optString("wechat");
                            jyalipay = jsondata.optString("alipay");
                            jycredit = jsondata.optString("credit");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // Completion succeeded: the payload is parsed only to confirm it is valid JSON,
                // then the success dialog is shown, and cancelling it closes this screen.
                case 1111://声光电支付成功回调
                    if (data != null) {
                        try {
                            Log.e("===结算成功===", data.toString());
                            ArrayList<?> arrayList = (ArrayList<?>) data;
                            new JSONObject(
                                    arrayList.get(1).toString()).optJSONObject("data");
                            dialog("结算成功");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }

        @Override
        public void onFailure(short flag, String failureMsg) {

            // Any failed request closes the loading dialog and shows the server's message.
            AcousticShoppActivity.this.dismissLoadingDialog();
            AcousticShoppActivity.this.newUtils.show(failureMsg);
        }

        @Override
        public void onNoData(short flag) {

            // A response without data only closes the loading dialog.
            AcousticShoppActivity.this.dismissLoadingDialog();
        }
    };

    /**
     * Posts WeChat completion for the current order; it must run after the 1110 response has set
     * logid, and its result returns under flag 1111.
     */
    public void tradewx() {
        Map<String,String> amap = new HashMap<>();
        amap.put(constManage.APPI, constManage.APPID);
        amap.put(constManage.APPR, constManage.MEMBER_SGDRECHARGE_COM);
        amap.put("userId", AppContext.getInstance().getUserId_2());
        amap.put("logid", logid);
        amap.put("alidata","");
        amap.put("type", "wechat");
        RequestManager.post(true, (short) 1111, constManage.TOTAL,amap, callback);
    }
    /**
     * PayTask.pay blocks until the user leaves Alipay, so it runs on a new thread. Status "9000"
     * posts completion (1111) with the Alipay result; "6001" shows a cancel message, posted to the
     * main looper because toasts need the UI thread; any other status does nothing.
     */
    public  void tradeAlipay(final  String  orderInfo){
        try {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(AcousticShoppActivity.this);
                    // 调用支付接口，获取支付结果
                    String result = alipay.pay(orderInfo, true);
                    // 构造PayResult 对象
                    PayResult payResult = new PayResult(result);
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        String result_info = payResult.getResult();
                        Map<String,String> amap = new HashMap<>();
                        amap.put(constManage.APPI, constManage.APPID);
                        amap.put(constManage.APPR, constManage.MEMBER_SGDRECHARGE_COM);
                        amap.put("userId", AppContext.getInstance().getUserId_2());
                        amap.put("logid", logid);
                        amap.put("alidata", result_info);
                        amap.put("type", "alipay");
                        RequestManager.post(true, (short) 1111, constManage.TOTAL,amap, callback);
                    }else if (TextUtils.equals(resultStatus, "6001")) {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            public void run() {
                                newUtils.show("充值已取消");
                            }
                        });
                    }
                }
            };
            thread.start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows the final status dialog with the recharge image and the two status text views, and
     * with the buy button and close image hidden. Cancelling it finishes the activity, so a
     * completed payment leaves this screen.
     */
    public void dialog(String comm) {
        final BaseDialog mBaseDialog = new BaseDialog(this, R.layout.room_dialog, 1.0f);
        mBaseDialog.setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setWindowAnimations(R.style.DialogBottomAnim);
        TextView room_text_status = mBaseDialog.getView(R.id.room_text_status);
        room_text_status.setText(comm);
        ImageView room_dialog_image = mBaseDialog.getView(R.id.room_dialog_image);
        room_dialog_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaseDialog.dismiss();
            }
        });
        TextView room_ljgm = mBaseDialog.getView(R.id.room_ljgm);
        room_dialog_image.setVisibility(View.GONE);
        ImageView room_image_status = mBaseDialog.getView(R.id.room_image_status);
        TextView room_zs_status = mBaseDialog.getView(R.id.room_zs_status);
        TextView room_zstime_status = mBaseDialog.getView(R.id.room_zstime_status);
        room_zs_status.setVisibility(View.VISIBLE);
        room_zstime_status.setVisibility(View.VISIBLE);

        room_image_status.setImageResource(R.mipmap.acoustic_image_cz);
        room_ljgm.setVisibility(View.GONE);
        mBaseDialog.showDialog();
        mBaseDialog.setOnCancelListener(new BaseDialog.OnCancelListener() {
            @Override
            public void cancel() {
                finish();
            }
        });
    }

}
