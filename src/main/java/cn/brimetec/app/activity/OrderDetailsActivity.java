/*
 * Shows one order fetched from the server and lets the user change the delivery address and the
 * payment method. It then submits the order and runs payment through WeChat, Alipay or a
 * password-protected balance or member payment. Control runs as a chain of requests that all
 * report to one shared callback. The detail reply fills the views and the id fields; the pay
 * button submits the order; the submit reply requests payment data; that reply starts the chosen
 * payment; the completion reply opens the order list. The fields index and submitdata carry the
 * chosen method and the submitted order id between these steps.
 */
package cn.brimetec.app.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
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
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.bean.OrderDetailsBean;
import cn.brimetec.app.utils.PayResult;
import cn.brimetec.app.utils.ToastUtil;
import cn.brimetec.app.widget.JSONHelper;
import cn.brimetec.app.widget.MD5Util;
import cn.brimetec.app.widget.keyboard.PopEnterPassword;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yang.base.utils.LoadImageUtil;
import com.yang.base.widgets.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only the first goods item of the order is shown and submitted. The bound view fields stay null
 * until ButterKnife.bind runs in onCreate, so nothing may touch them before that.
 */
public class OrderDetailsActivity extends BaseActivity {
    @Bind(R.id.order_image)
    ImageView orderImage;
    @Bind(R.id.order_title)
    TextView orderTitle;
    @Bind(R.id.order_title_name)
    TextView orderTitleName;
    @Bind(R.id.order_price1)
    TextView orderPrice1;
    @Bind(R.id.order_price2)
    TextView orderPrice2;
    @Bind(R.id.order_num)
    TextView orderNum;
    @Bind(R.id.order_specs_name1)
    TextView orderSpecsName1;
    @Bind(R.id.order_specs_value1)
    TextView orderSpecsValue1;
    @Bind(R.id.order_specs_name2)
    TextView orderSpecsName2;
    @Bind(R.id.order_specs_value2)
    TextView orderSpecsValue2;
    @Bind(R.id.order_specs_linear)
    LinearLayout orderSpecsLinear;
    @Bind(R.id.order_name)
    TextView orderName;
    @Bind(R.id.order_phone)
    TextView orderPhone;
    @Bind(R.id.order_addser)
    TextView orderAddser;
    @Bind(R.id.order_shdz)
    LinearLayout orderShdz;
    @Bind(R.id.order_Linear_yhq)
    TextView orderLinearYhq;
    @Bind(R.id.order_Linear_ly)
    TextView orderLinearLy;
    @Bind(R.id.order_Linear_num)
    TextView orderLinearNum;
    @Bind(R.id.order_Linear_price)
    TextView orderLinearPrice;
    @Bind(R.id.order_Linear_ddbh)
    TextView orderLinearDdbh;
    @Bind(R.id.order_Linear_cjsj)
    TextView orderLinearCjsj;
    @Bind(R.id.order_Linear_fplx)
    TextView orderLinearFplx;
    @Bind(R.id.order_Linear_ljfk)
    TextView orderLinearLjfk;
    /**
     * Bottom popup that collects the payment password for the balance and member paths. Its
     * dismiss listener, set in onCreate, routes to wxCancel.
     */
    PopEnterPassword popEnterPassword;
    /**
     * Goods items parsed from the detail reply. Every later step reads mylist.get(0), so the
     * submit and payment steps rely on the detail reply having produced at least one item.
     */
    List<OrderDetailsBean> mylist;
    /**
     * Selected payment method: "1" sends type wechat, "2" sends alipay and "3" sends credit in the
     * payment-data request. It is changed only by the confirm button of the method dialog.
     */
    String index="1";//默认微信
    @Bind(R.id.member_zffs)
    LinearLayout memberZffs;
    @Bind(R.id.member_zffs_text)
    TextView memberZffsText;
    /**
     * Delivery address id, taken from the detail reply and replaced by the address picker result.
     * It is sent as addressid when the order is submitted.
     */
    private String addressid = "";
    /**
     * Coupon id from the detail reply. It stays empty when the reply has no coupon object, and it
     * is sent as couponid on submit.
     */
    private String couponId = "";
    private String remarks = "";
    private String goodsId = "";
    /**
     * goodsId, goodsTotal and optionid come from the first element of the goods array and are sent
     * unchanged on submit.
     */
    private String goodsTotal = "";
    private String optionid = "";
    /**
     * Order id from the detail reply, sent back as orderid in the submit request.
     */
    private String orderId = "";
    /**
     * Order id returned by the submit request (flag 1067). The payment-data request and every
     * completion request send it as orderid, so it must be set before any payment starts.
     */
    private String submitdata = "";//订单orderid

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
        // Publishes this instance through a static field of AppContext so other components can
        // reach the screen. onDestroy clears it again.
        AppContext.orderDetailsActivity=this;
        setTitle();
        mTvForTitle.setText("订单详情");
        mylist = new ArrayList<>();
        // Starts the detail request (flag 1073). Its reply fills the views asynchronously, after
        // onCreate has returned.
        initcall();
        orderShdz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 starts the address picker. The result is handled in
                // onActivityResult, which does not check the request code.
                gotoActivityForResult(SelectAddressActivity.class, 1);
            }
        });
        popEnterPassword = new PopEnterPassword(this);
        // When the password popup reports this event, the screen leaves for the order list through
        // wxCancel.
        popEnterPassword.setChilddissListener(new PopEnterPassword.ChilddissListener() {
            @Override
            public void chicktrue() {
                wxCancel();
            }
        });
    }
    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points to this instance, so a newer
        // instance registered since then is not removed.
        if (AppContext.orderDetailsActivity == this) {
            AppContext.orderDetailsActivity = null;
        }
        super.onDestroy();
    }
    /**
     * One callback serves every request on this screen, and the short flag passed with each
     * request selects the branch. Each successful reply arrives as an ArrayList whose element 1
     * holds the response JSON text. The flags chain in this order: 1073 detail, 1067 submit, 1068
     * payment data, 1070 completion.
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            // The loading dialog is dismissed first for every flag, including the ones that then
            // start the next request without showing it again.
            dismissLoadingDialog();
            switch (flag) {
                case 1073:
                    if (data != null) {
                        try {Log.e("===订单详情===", data.toString());
                            // Clears the list so that a repeated detail reply replaces the items
                            // instead of appending to them.
                            mylist.clear();
                            ArrayList list = (ArrayList) data;
                            JSONObject jsonObject = new JSONObject(list.get(1).toString());
                            JSONObject jsopnObjectdata=jsonObject.optJSONObject("data");
                            JSONObject order=jsopnObjectdata.optJSONObject("order");
                            JSONObject address=jsopnObjectdata.optJSONObject("address");
                            JSONObject coupon=jsopnObjectdata.optJSONObject("coupon");
                            // The code reads order, address and goods without a null check, so a
                            // reply missing any of them ends in an exception rather than the
                            // JSONException branch. Only coupon is optional.
                            JSONArray goods=jsopnObjectdata.optJSONArray("goods");

                            for (int i = 0;i<goods.length(); i++){
                                OrderDetailsBean bean=JSONHelper.parseObject(goods.getJSONObject(i),OrderDetailsBean.class);
                                mylist.add(bean);
                            }
                            if(mylist.size()!=0){

                                LoadImageUtil.load(OrderDetailsActivity.this, mylist.get(0).getThumb(), orderImage);
                                orderTitle.setText(mylist.get(0).getCateName());
                                orderTitleName.setText(mylist.get(0).getTitle());
                                orderPrice1.setText(mylist.get(0).getMarketprice());
                                orderPrice2.setText(mylist.get(0).getProductprice());
                                // Setting the paint flags this way replaces any earlier flags with
                                // strike-through plus anti-aliasing. The product price is
                                // therefore shown struck out beside the market price.
                                orderPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                                orderNum.setText("x " + mylist.get(0).getTotal());
                                orderLinearNum.setText("共"+mylist.get(0).getTotal()+"件商品");
                                // The market price with a currency prefix. This exact text is
                                // later handed to the password popup as the amount, for example "¥
                                // 99".
                                orderLinearPrice.setText("¥ "+mylist.get(0).getMarketprice());
                                // Shows at most two spec name and value pairs. A third or later
                                // spec is ignored, and with one spec the second row keeps its
                                // layout text.
                                if(mylist.get(0).getSpecsItems().size()!=0){
                                    orderSpecsName1.setText(mylist.get(0).getSpecsItems().get(0).getName()+":");
                                    orderSpecsValue1.setText(mylist.get(0).getSpecsItems().get(0).getValue());
                                    if(mylist.get(0).getSpecsItems().size()>=2){
                                        orderSpecsName2.setText(mylist.get(0).getSpecsItems().get(1).getName()+":");
                                        orderSpecsValue2.setText(mylist.get(0).getSpecsItems().get(1).getValue());
                                    }
                                }
                                //普通商品显示支付方式，会员商品隐藏
                                if(mylist.get(0).getIs_member_goods().equals("0")){
                                    memberZffs.setVisibility(View.VISIBLE);
                                }else if(mylist.get(0).getIs_member_goods().equals("1")){
                                    memberZffs.setVisibility(View.GONE);
                                }
                            }
                            String realname = address.optString("realname");
                            String mobile = address.optString("mobile");
                            String province = address.optString("province");
                            String city = address.optString("city");
                            String area = address.optString("area");
                            String address1 = address.optString("address");
                            addressid = address.optString("id");
                            // A blank realname means the user has no address. The name line then
                            // shows a prompt while phone and address stay unset, and the pay
                            // button later refuses to submit because the phone text is empty.
                            if (!realname.equals("")) {
                                orderName.setText(realname);
                                orderPhone.setText(mobile);
                                orderAddser.setText(province + " " + city + " " + area + " " + address1);
                            } else {
                                orderName.setText("请添加收货地址");
                            }
                            // Without a coupon object, couponId keeps its previous value, which is
                            // empty on a first load.
                            if(coupon!=null){
                                String couponname = coupon.optString("couponname");
                                orderLinearYhq.setText(couponname);
                                couponId = coupon.optString("id");
                            }
                            String remark = order.optString("remark");
                            String createtime = order.optString("createtime");
                            String billType = order.optString("billType");
                            String ordersn = order.optString("ordersn");
                            // The submit parameters come from the first goods element only,
                            // matching the single item displayed above.
                            goodsId = goods.optJSONObject(0).optString("id");
                            goodsTotal = goods.optJSONObject(0).optString("total");
                            optionid = goods.optJSONObject(0).optString("optionid");
                            orderId=order.optString("id");
                            remarks = remark;
                            orderLinearLy.setText(remark);
                            orderLinearDdbh.setText(ordersn);
                            orderLinearCjsj.setText(createtime);
                            orderLinearFplx.setText(billType);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                case 1067:
                    if (data != null) {
                        Log.e("提交订单成功",data.toString());
                            try {
                            ArrayList list = (ArrayList) data;
                            JSONObject jsonObject = new JSONObject(list.get(1).toString());
                            // The submit reply's data string is the order id used by all following
                            // payment requests.
                            submitdata = jsonObject.optString("data");
                                Map<String, String> mapcom = new HashMap<>();
                                mapcom.put(constManage.APPI, constManage.APPID);
                                mapcom.put(constManage.APPR, constManage.ORDER_PAYO);
                                mapcom.put("userId", AppContext.getInstance().getUserId_2());
                                mapcom.put("orderid",submitdata);

                            // Ordinary goods ("0") send goodsType 2 and the type chosen in index.
                            // Member goods ("1") always send goodsType 1 with type credit. Any
                            // other flag value sends no payment-data request, and the flow stops
                            // here. For example, flag "0" with index "2" posts type alipay and
                            // goodsType 2.
                            if(mylist.get(0).getIs_member_goods().equals("0")){
                                mapcom.put("goodsType","2");//普通商品2
                                if(index.equals("1")){
                                    mapcom.put("type","wechat");//微信wechat  支付宝alipay  余额credit
                                    RequestManager.post56((short) 1068, ConstManage.TOTAL, mapcom, callback);
                                }else if(index.equals("2")){
                                    mapcom.put("type","alipay");
                                    RequestManager.post56((short) 1068, ConstManage.TOTAL, mapcom, callback);
                                }
                                else if(index.equals("3")) {
                                    mapcom.put("type","credit");
                                    RequestManager.post56((short) 1068, ConstManage.TOTAL, mapcom, callback);
                                }
                            }else if(mylist.get(0).getIs_member_goods().equals("1")){
                                mapcom.put("goodsType","1");//会员商品1
                                mapcom.put("type","credit");
                                RequestManager.post56((short) 1068, ConstManage.TOTAL, mapcom, callback);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1068:
                    if (data != null) {
                        try {
                            ArrayList list = (ArrayList) data;
                            JSONObject jsonObject = new JSONObject(list.get(1).toString());
                            JSONObject data1 = jsonObject.optJSONObject("data");
                            JSONObject order= data1.optJSONObject("order");
                            String ordersn= order.optString("ordersn");
                            JSONObject pay=data1.optJSONObject("pay");
                            String success = pay.optString("success");

                            // Starts the payment that matches the same member flag and index used
                            // when the request was sent.
                            if(mylist.get(0).getIs_member_goods().equals("0")){
                                if(index.equals("1")){
                                    JSONObject payinfo=pay.optJSONObject("payinfo");
                                    String appid = payinfo.optString("appid");
                                    // Creates the WeChat API client with a fixed id string, then
                                    // registers the appid from the server payinfo before sending.
                                    IWXAPI mApi = WXAPIFactory.createWXAPI(OrderDetailsActivity.this, "YOUR_WECHAT_APP_ID", true);
                                    if (mApi != null && mApi.isWXAppInstalled()) {
                                        // Stores "4" in the app context before the request goes
                                        // out, so whatever reads it later sees this value for this
                                        // payment.
                                        AppContext.getInstance().setWxtypeid("4");
                                        mApi.registerApp(appid);
                                        // Every PayReq field is copied one-to-one from the server
                                        // payinfo object. This client computes no signature; the
                                        // server supplies sign.
                                        PayReq req = new PayReq();
                                        req.appId = payinfo.optString("appid");
                                        req.partnerId = payinfo.optString("partnerid");
                                        req.prepayId = payinfo.optString("prepayid");
                                        req.nonceStr = payinfo.optString("noncestr");
                                        req.timeStamp = payinfo.optString("timestamp");
                                        req.packageValue = payinfo.optString("package");
                                        req.sign = payinfo.optString("sign");
                                        mApi.sendReq(req);
                                    } else {
                                        ToastUtil.TextToast("用户未安装微信");
                                    }
                                }else if(index.equals("2")){
                                    // For Alipay, payinfo is a ready-made order string rather than
                                    // an object, and it is passed unchanged to tradeAlipay.
                                    String payinfo1 = pay.optString("payinfo");
                                    tradeAlipay(payinfo1);
                                }else if(index.equals("3")){
                                    //余额支付
                                    popEnterPassword.myprice(orderLinearPrice.getText().toString());
                                    popEnterPassword.amountType("余额支付密码");
                                    popEnterPassword.showAtLocation(findViewById(R.id.layoutContent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    // Each call replaces the popup's password listener. Only the
                                    // listener from the latest payment-data reply sends the
                                    // completion request.
                                    popEnterPassword.setPasswordLinear(new PopEnterPassword.PasswordLinear() {
                                        @Override
                                        public void passwordmain(String pass) {
                                            Map<String, String> map = new HashMap<>();
                                            map.put(constManage.APPI, constManage.APPID);
                                            map.put(constManage.APPR, constManage.ORDER_PAYO_COMLETE);
                                            map.put("userId", AppContext.getInstance().getUserId_2());
                                            map.put("orderid",submitdata);
                                            map.put("type","credit");
                                            // Only the MD5 digest of the entered password is sent.
                                            map.put("pwd", MD5Util.MD5(pass));
                                            map.put("alidata",  "");
                                            map.put("goodsType",  "2");
                                            RequestManager.post56((short) 1070, ConstManage.TOTAL, map, callback);
                                        }
                                    });
                                }
                            }else if(mylist.get(0).getIs_member_goods().equals("1")){
                                //会员支付密码
                                popEnterPassword.myprice(orderLinearPrice.getText().toString());
                                popEnterPassword.amountType("会员支付密码");
                                popEnterPassword.showAtLocation(findViewById(R.id.layoutContent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                popEnterPassword.setPasswordLinear(new PopEnterPassword.PasswordLinear() {
                                    @Override
                                    public void passwordmain(String pass) {
                                        // Shows the loading dialog, which the 1070 reply or a
                                        // failure dismisses.
                                        showLoadingDialog();
                                        Map<String, String> map = new HashMap<>();
                                        map.put(constManage.APPI, constManage.APPID);
                                        map.put(constManage.APPR, constManage.ORDER_PAYO_COMLETE);
                                        map.put("userId", AppContext.getInstance().getUserId_2());
                                        map.put("orderid",submitdata);
                                        map.put("type","credit");
                                        map.put("pwd", MD5Util.MD5(pass));
                                        map.put("alidata",  "");
                                        map.put("goodsType",  "1");
                                        RequestManager.post56((short) 1070, ConstManage.TOTAL, map, callback);
                                    }
                                });
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    break;
                case 1070:
                    if (data != null) {
                        try {
                            Log.e("===支付完成===", data.toString());
                            ArrayList list = (ArrayList) data;
                            JSONObject jsonObject = new JSONObject(list.get(1).toString());
                            JSONObject data1 = jsonObject.optJSONObject("data");
                            JSONObject order= data1.optJSONObject("order");
                            String status= order.optString("status");
                            // Shows the server's order status text as a message, then always opens
                            // the order list at position "1" and closes this screen.
                            newUtils.show(status);

                            Intent intent=new Intent(OrderDetailsActivity.this,MyOrderActivity.class);
                            intent.putExtra("position","1");
                            startActivity(intent);
                            finish();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }

        // Every failed request dismisses the loading dialog and shows the server message, whatever
        // the flag. No retry is made.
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
    /**
     * Builds the detail request from the id, goodsid and optionid extras of the launching intent.
     * Missing extras are sent as null values in the map.
     */
    public void initcall() {
        Intent intent = getIntent();
        if (intent != null) {
            String id = intent.getStringExtra("id");
            String goodsid = intent.getStringExtra("goodsid");
            String optionid = intent.getStringExtra("optionid");
            showLoadingDialog();
            Map<String, String> map = new HashMap<>();
            map.put(constManage.APPI, constManage.APPID);
            map.put(constManage.APPR, constManage.USERORDER_DETAIL);
            map.put("userId", AppContext.getInstance().getUserId_2());
            map.put("id", id);
            map.put("goodsid", goodsid);
            map.put("optionid", optionid);
            // The detail request uses RequestManager.post with true, while the later steps use
            // post56.
            RequestManager.post(true, (short) 1073, ConstManage.TOTAL, map, callback);
        }
    }
    /**
     * Runs the blocking Alipay PayTask.pay on a new thread so the UI thread is not held while the
     * payment page is open.
     */
    public void tradeAlipay( final String orderInfo) {
        try {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(OrderDetailsActivity.this);
                    String result = alipay.pay(orderInfo, true);
                    PayResult payResult = new PayResult(result);
                    String resultStatus = payResult.getResultStatus();
                    // Status "9000" sends the completion request with the Alipay result as
                    // alidata. Status "6001" opens the order list at position "0" and closes the
                    // screen. Any other status does nothing, and the user stays here.
                    if ("9000".equals(resultStatus)) {
                        String resultInfo = payResult.getResult();
                        Map<String, String> map = new HashMap<>();
                        map.put(constManage.APPI, constManage.APPID);
                        map.put(constManage.APPR, constManage.ORDER_PAYO_COMLETE);
                        map.put("userId", AppContext.getInstance().getUserId_2());
                        map.put("orderid",submitdata);
                        map.put("alidata",resultInfo);
                        map.put("goodsType",  "2");
                        map.put("alidata",resultInfo);
                        // This request is posted from the worker thread, and its reply is handled
                        // by the shared callback.
                        RequestManager.post56((short) 1070, ConstManage.TOTAL, map, callback);


                    } else if ("6001".equals(resultStatus)) {
                        // startActivity and finish are called from the worker thread on this path.
                        Intent intent = new Intent(OrderDetailsActivity.this, MyOrderActivity.class);
                        intent.putExtra("position","0");
                        startActivity(intent);
                        finish();
                    }
                }
            };
            thread.start();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends the WeChat completion request (type wechat, goodsType 2) for submitdata and shows the
     * loading dialog. The 1070 reply then leads to the order list.
     */
    public void tradewx(){
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.ORDER_PAYO_COMLETE);
        map.put("userId", AppContext.getInstance().getUserId_2());
        map.put("orderid",submitdata);
        map.put("alidata",  "");
        map.put("type",  "wechat");
        map.put("goodsType",  "2");
        RequestManager.post(true,(short) 1070, ConstManage.TOTAL, map, callback);
    }
    @OnClick({R.id.member_zffs,R.id.order_Linear_ljfk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_Linear_ljfk:
                    // Submitting needs a phone number on screen. It comes either from the detail
                    // reply's address or from the address picker.
                    if (!TextUtils.isEmpty(orderPhone.getText())) {
                        showLoadingDialog();
                        Map<String, String> map = new HashMap<>();
                        map.put(constManage.APPI, constManage.APPID);
                        map.put(constManage.APPR, constManage.ORDER_CREATEM_SUBMIT);
                        map.put("userId", AppContext.getInstance().getUserId_2());
                        map.put("addressid", addressid);
                        map.put("couponid", couponId);
                        map.put("fromcart",  "0");
                        map.put("remark",remarks);
                        // Maps the member flag to the submit type: "0" sends "2" and "1" sends
                        // "1". Any other flag sends no type parameter.
                        if(mylist.get(0).getIs_member_goods().equals("0")){
                            map.put("type", "2");//0 普通商品  1会员商品
                        }else if(mylist.get(0).getIs_member_goods().equals("1")){
                            map.put("type", "1");//0 普通商品  1会员商品
                        }
                        map.put("id", goodsId);
                        map.put("total", goodsTotal);
                        map.put("optionid", optionid);
                        map.put("orderid", orderId);
                        // The submit reply (flag 1067) immediately triggers the payment-data
                        // request, using the method selected at that moment.
                        RequestManager.post56((short) 1067, ConstManage.TOTAL, map, callback);
                    } else {
                        Toast.makeText(mContext, "请添加收货地址", Toast.LENGTH_SHORT).show();
                    }
                break;
            case R.id.member_zffs:
                // Opens the payment-method chooser in its payment section (type 1).
                dialogview(1);
                break;
            default:
                break;
        }
    }

    /**
     * Bottom dialog. With type 1 it shows only the payment section, preselected from index, and
     * the confirm button writes the choice back to index and the on-screen label. Other type
     * values leave both sections at their layout visibility and wire no buttons.
     */
    public void dialogview(int type) {
        final BaseDialog mBaseDialog = new BaseDialog(this, R.layout.member_zffs, 1.0F);
        mBaseDialog.setCancelable(true).setCanceledOnTouchOutside(true).
                setShowOnBottom().setWindowAnimations(R.style.DialogBottomAnim);
        LinearLayout member_linear_zffs = (LinearLayout) mBaseDialog.getView(R.id.member_linear_zffs);
        LinearLayout member_linear_yhq = (LinearLayout) mBaseDialog.getView(R.id.member_linear_yhq);
        if (type == 1) {
            member_linear_zffs.setVisibility(View.VISIBLE);
            member_linear_yhq.setVisibility(View.GONE);
            final CheckBox member_check_wx = (CheckBox) mBaseDialog.getView(R.id.member_check_wx);
            final CheckBox member_check_zfb = (CheckBox) mBaseDialog.getView(R.id.member_check_zfb);
            final CheckBox member_check_yezf = (CheckBox) mBaseDialog.getView(R.id.member_check_yezf);
            final LinearLayout layoutwx = (LinearLayout) mBaseDialog.getView(R.id.layout_member_check_wx);
            final LinearLayout layoutzfb = (LinearLayout) mBaseDialog.getView(R.id.layout_member_check_zfb);
            final LinearLayout layoutye = (LinearLayout) mBaseDialog.getView(R.id.layout_member_check_yezf);
            final TextView qd = (TextView) mBaseDialog.getView(R.id.member_qd);
            final TextView qx = (TextView) mBaseDialog.getView(R.id.member_qx);

            if (index.equals("1")) {
                member_check_wx.setChecked(true);
            } else if (index.equals("2")) {
                member_check_zfb.setChecked(true);
            } else if (index.equals("3")) {
                member_check_yezf.setChecked(true);
            }
            // The three check listeners make the boxes act as one radio group: checking one
            // unchecks the other two. Unchecking the last checked box is still allowed.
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
            // Tapping a whole row checks its box. The box's own listener already clears the
            // others; the explicit unchecks repeat that.
            layoutwx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    member_check_wx.setChecked(true);
                    if (member_check_wx.isChecked()) {
                        member_check_zfb.setChecked(false);
                        member_check_yezf.setChecked(false);
                    }
                }
            });

            layoutzfb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    member_check_zfb.setChecked(true);
                    if (member_check_zfb.isChecked()) {
                        member_check_wx.setChecked(false);
                        member_check_yezf.setChecked(false);
                    }
                }
            });
            layoutye.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    member_check_yezf.setChecked(true);
                    if (member_check_yezf.isChecked()) {
                        member_check_wx.setChecked(false);
                        member_check_zfb.setChecked(false);
                    }
                }
            });

            qx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBaseDialog.dismiss();
                }
            });

            qd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With nothing checked, confirm shows a prompt and keeps the old index. If
                    // several boxes were checked, WeChat takes priority over Alipay and Alipay
                    // over balance.
                    if (member_check_wx.isChecked() == false && member_check_zfb.isChecked() == false && member_check_yezf.isChecked() == false) {
                        Toast.makeText(mContext, "请选择一种支付方式", Toast.LENGTH_SHORT).show();
                    } else {
                        if (member_check_wx.isChecked()) {
                            index = "1";//微信
                            memberZffsText.setText("微信");
                        } else if (member_check_zfb.isChecked()) {
                            index = "2";//支付宝
                            memberZffsText.setText("支付宝");
                        } else if (member_check_yezf.isChecked()) {
                            index = "3";//余额
                            memberZffsText.setText("余额");
                        }
                    }
                    // The dialog closes after confirm even when no method was chosen.
                    mBaseDialog.dismiss();
                }
            });
        }
        mBaseDialog.showDialog();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or empty result leaves the current address and addressid untouched.
        if (resultCode == RESULT_OK && data != null) {
            orderName.setText(data.getStringExtra("realName"));
            orderPhone.setText(data.getStringExtra("mobile"));
            orderAddser.setText(data.getStringExtra("province") + " " + data.getStringExtra("city") + " "
                    + data.getStringExtra("area") + " " + data.getStringExtra("detailAddr"));
            // The picked address id replaces the one from the detail reply and is sent with the
            // next submit.
            addressid = data.getStringExtra("addrId");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //取消微信支付
    public void wxCancel() {
        Intent intent=new Intent(this,MyOrderActivity.class);
        intent.putExtra("position","0");
        startActivity(intent);
        finish();
    }
}
