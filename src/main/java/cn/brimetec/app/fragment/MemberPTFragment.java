/*
 * Drives a checkout screen for a member-goods order: it loads an order summary, lets the user pick
 * an address, note, invoice, coupon and payment method, then submits the order and runs payment.
 * Every server reply arrives in one shared callback keyed by a request flag, and the replies
 * chain. 1059 fills the summary and 1066 fills the coupon list. 1067 returns an order id that
 * triggers 1068, whose reply starts WeChat, Alipay or balance payment, and 1070 reports
 * completion. Fields such as index, yhqid, addressid, submitdata and jsondata carry choices
 * between dialogs, child screens and these replies.
 */
package cn.brimetec.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brimetec.app.R;
import cn.brimetec.app.activity.ConfOrderActivity;
import cn.brimetec.app.activity.DetailedActivity;
import cn.brimetec.app.activity.InvoiceActivity;
import cn.brimetec.app.activity.LeavingActivity;
import cn.brimetec.app.activity.ModPassActivity;
import cn.brimetec.app.activity.MyOrderActivity;
import cn.brimetec.app.activity.SelectAddressActivity;
import cn.brimetec.app.adapter.CommentsImageAdapter;
import cn.brimetec.app.adapter.MemberYHQAdapter;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseFragment;
import cn.brimetec.app.bean.MemberBean;
import cn.brimetec.app.bean.MemberYhqBean;
import cn.brimetec.app.utils.PayResult;
import cn.brimetec.app.utils.ToastUtil;
import cn.brimetec.app.widget.CustomGridView;
import cn.brimetec.app.widget.JSONHelper;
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

/**
 * Keeps the user's choices in fields that outlive each dialog, so a reopened dialog or a later
 * reply sees the last confirmed values.
 */
public class MemberPTFragment extends BaseFragment {
    @Bind(R.id.member_name)
    TextView memberName;
    @Bind(R.id.member_phone)
    TextView memberPhone;
    @Bind(R.id.member_addser)
    TextView memberAddser;
    @Bind(R.id.member_image_grid)
    CustomGridView member_image_grid;
    @Bind(R.id.member_image_num)
    TextView member_image_num;
    @Bind(R.id.member_yhj)
    LinearLayout member_yhj;
    @Bind(R.id.member_money)
    TextView member_money;
    @Bind(R.id.member_zffs_text)
    TextView member_zffs_text;
    @Bind(R.id.member_ly_text)
    TextView memberLyText;
    @Bind(R.id.member_qjs)
    TextView memberQjs;
    @Bind(R.id.member_yhq_text)
    TextView member_yhq_text;
    @Bind(R.id.layoutContent)
    RelativeLayout layoutContent;
    @Bind(R.id.member_qbsp)
    LinearLayout memberQbsp;
    @Bind(R.id.member_zffs)
    LinearLayout memberZffs;

    /**
     * True from the address-row click until the next onResume, which then skips one reload so the
     * address returned from the picker is not replaced by a fresh 1059 reply.
     */
    private boolean isSwitchAddr;
    /** Set once an address is picked on the address screen; later 1059 replies keep it. */
    private boolean isAddrChosen;
    /**
     * Thumbnail URLs for the read-only grid; this is the list handed to adapter, cleared and
     * refilled on every 1059 reply and followed by a notify.
     */
    List<String> mylistimage;
    CommentsImageAdapter adapter;
    MemberYHQAdapter adapteryhq;
    /**
     * Chosen payment method as set by the payment dialog's confirm button: "1" WeChat, "2" Alipay,
     * "3" balance. It starts at "1", so WeChat is pre-checked the first time the dialog opens.
     */
    String index = "1";
    /**
     * Id of the confirmed coupon, sent as couponid on submit; it stays empty until a coupon is
     * confirmed in the coupon dialog.
     */
    String yhqid = "";
    /**
     * Address id sent on submit; filled from the 1059 reply or from the address picker, and set to
     * empty when the reply has no address and none was picked.
     */
    String addressid;
    /**
     * Order id taken from the 1067 reply; reused by the 1068 payment request and by every 1070
     * completion request, including the one tradewx sends.
     */
    String submitdata = "";
    /**
     * Position of the last tapped coupon. Each 1066 reply re-checks that position when it is in
     * range, so with the default 0 the first coupon starts checked.
     */
    int yhqcheck = 0;
    /**
     * Label of the confirmed coupon. onResume writes it to the coupon row when not empty. The
     * 1059 reply writes the count text only while this is still empty.
     */
    String couponname="";
    /**
     * Invoice data string returned by the invoice screen and sent as billid. The callback's locals
     * named jsondata are JSON objects that shadow this field and leave it unchanged.
     */
    String jsondata="";
    /**
     * Copied from the 1059 reply. When it is "0", choosing balance payment also opens the password
     * screen.
     */
    String isSetPwd ="";


    /**
     * Coupons from the latest 1066 reply; each bean carries its own check flag, which the coupon
     * dialog reads and sets.
     */
    List<MemberYhqBean> yhqlist;
    /**
     * Goods parsed from the 1059 reply, handed to the detail screen as a parcelable list.
     */
    ArrayList<MemberBean> listbean;


    /**
     * Request codes for the note, invoice and address screens; onActivityResult switches on them
     * to know which extras to read.
     */
    public static final int USERNAME = 1;
    public static final int BILLID = 2;
    public static final int SWITCHADDR = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.memberfrag;
    }


    @Override
    protected void initView() {
        // Stores this instance in AppContext.memberPTFragment, which makes public methods such as
        // tradewx and wxCancel reachable from outside the fragment; onDestroyView clears it.
        AppContext.memberPTFragment = this;
        initcall();
        mylistimage = new ArrayList<>();
        yhqlist = new ArrayList<MemberYhqBean>();
        listbean = new ArrayList<>();
        adapter = new CommentsImageAdapter(getActivity(), mylistimage);
        member_image_grid.setAdapter(adapter);
        // The grid only previews thumbnails, so it is made non-interactive and never reacts to
        // touches itself.
        member_image_grid.setClickable(false);
        member_image_grid.setPressed(false);
        member_image_grid.setEnabled(false);
        // One password popup is reused for every balance payment; whatever it reports through
        // chicktrue sends the user to the order list via wxCancel.
        popEnterPassword = new PopEnterPassword(getActivity());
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

    /**
     * Requests the order summary under flag 1059 for the current user; the shared callback fills
     * the screen from the reply. It is called from initView and again from onResume.
     */
    public void initcall() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<String, String>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.ORDER_CREATEM);
        map.put("userId", AppContext.getInstance().getUserId_2());
        map.put("type", "2");
        RequestManager.post56((short) 1059, constManage.TOTAL, map, callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Clears the shared reference only when it still points here, so a newer instance that
        // already replaced it keeps its entry.
        if (AppContext.memberPTFragment == this) {
            AppContext.memberPTFragment = null;
        }
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Routes taps on the order rows. The address, note and invoice rows open child screens, and
     * the coupon row loads coupons and opens the coupon dialog. The payment and checkout rows both
     * open the payment dialog.
     */
    @OnClick({R.id.member_zffs, R.id.member_shdz, R.id.member_qbsp, R.id.member_yhj, R.id.member_ly, R.id.member_fp, R.id.member_qjs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.member_shdz:
                // Set before leaving, so the onResume that follows the picker skips its reload
                // once.
                isSwitchAddr=true;
                gotoActivity(SelectAddressActivity.class,SWITCHADDR);
                break;
            case R.id.member_qbsp:
                Intent intent = new Intent();
                // Passes the goods parsed from the last 1059 reply; the list is empty if no reply
                // has arrived yet.
                intent.putParcelableArrayListExtra("member", listbean);
                intent.setClass(getActivity(), DetailedActivity.class);
                startActivity(intent);
                break;
            case R.id.member_yhj:
                showLoadingDialog();
                Map<String, String> map = new HashMap<String, String>();
                map.put(constManage.APPI, constManage.APPID);
                map.put(constManage.APPR, constManage.SALE_QUERY);
                map.put("userId", AppContext.getInstance().getUserId_2());
                map.put("type", "0");
                map.put("goodsType", "2");
                map.put("id", "0");
                map.put("total", "0");
                map.put("optionid", "0");
                // The 1066 reply fills yhqlist and refreshes adapteryhq, which dialogview(2)
                // creates on the next line.
                RequestManager.post56((short) 1066, constManage.TOTAL, map, callback);
                dialogview(2);
                break;
            case R.id.member_ly:
                Bundle bundle = new Bundle();
                // The current note is passed in so the note screen can start from it; the edited
                // text comes back under USERNAME.
                bundle.putString("lytext",memberLyText.getText().toString());
                gotoActivityForResult(bundle,LeavingActivity.class,USERNAME);
                break;
            case R.id.member_fp:
                Bundle ginvoice =new Bundle();
                gotoActivityForResult(ginvoice,InvoiceActivity.class,BILLID);
                break;
            case R.id.member_zffs:
            case R.id.member_qjs:
                // Both rows are gated on a static status string held by ConfOrderActivity. Only
                // the exact value "支付完成" opens the payment dialog; otherwise a toast asks the user
                // to pay for the member goods first.
                if (ConfOrderActivity.post.equals("支付完成")){
                    dialogview(1);
                }else{
                    Toast.makeText(mContext, "请先支付会员商品", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * One callback serves every request in this file, and flag tells which request answered. Each
     * success branch expects data to be a list whose element at index 1 holds the JSON reply text.
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            // The loading dialog is dismissed for every reply, whatever its flag, before the reply
            // is parsed.
            dismissLoadingDialog();
            switch (flag) {
                case 1059:
                    if (data != null) {
                        try {
                            Log.e("===普通商品===", data.toString());
                            mylistimage.clear();
                            listbean.clear();
                            ArrayList list = (ArrayList) data;
                            JSONObject jsonObject = new JSONObject(list.get(1).toString());
                            JSONObject jsondata = jsonObject.optJSONObject("data");
                            JSONArray jsongoodsThumb = jsondata.optJSONArray("goodsThumb");
                            String realprice = jsondata.optString("realprice");
                            String addressnull = jsondata.optString("address");
                            // With no address in the reply and none picked by the user, the rows
                            // show a prompt and an empty phone. The submit step tests the phone
                            // text, so this blocks submitting until an address exists.
                            if (!isAddrChosen && addressnull.equals("")){
                                memberName.setText("请添加收货地址");
                                memberPhone.setText("");
                                memberAddser.setText("");
                                addressid ="";
                            }
                            // Example: realprice "99.00" shows as "￥99.00"; the balance popup
                            // later reads this same text as its amount.
                            member_money.setText("￥" + realprice);
                            for (int i = 0; i < jsongoodsThumb.length(); i++) {
                                mylistimage.add(jsongoodsThumb.getString(i));
                            }
                            adapter.notifyDataSetChanged();
                            String goodsCounts = jsondata.optString("goodsCounts");
                            // Example: goodsCounts "3" shows as "全部3件".
                            member_image_num.setText("全部" + goodsCounts + "件");
                            String couponcount = jsondata.optString("couponcount");
                            // A non-zero count only updates the label while no coupon is
                            // confirmed; for example "2" gives "可用优惠券2张". A zero count with no
                            // coupon confirmed also disables the coupon row, so the coupon dialog
                            // cannot be opened.
                            if (!couponcount.equals("0")) {
                                if (couponname.equals("")){
                                    member_yhq_text.setText("可用优惠券" + couponcount + "张");
                                }
                            } else if (couponcount.equals("0")&&couponname.equals("")) {
                                member_yhq_text.setText("暂无优惠券可用");
                                member_yhj.setEnabled(false);
                            }
                            // Goods are appended to listbean, which was cleared at the top of this
                            // branch, so repeated replies do not duplicate entries.
                            JSONArray goodsList = jsondata.optJSONArray("goodsList");
                            for (int i = 0; i < goodsList.length(); i++) {
                                MemberBean bean = JSONHelper.parseObject(goodsList.getJSONObject(i), MemberBean.class);
                                listbean.add(bean);
                            }
                            // The address is read as an object here; when the field holds a
                            // non-object such as an empty string, jsonadder is null and the rows
                            // keep what the earlier check set.
                            JSONObject jsonadder = jsondata.optJSONObject("address");
                            if (!isAddrChosen && jsonadder!=null){
                                String realname = jsonadder.optString("realname");
                                String mobile = jsonadder.optString("mobile");
                                String province = jsonadder.optString("province");
                                String city = jsonadder.optString("city");
                                String area = jsonadder.optString("area");
                                String address = jsonadder.optString("address");
                                memberName.setText(realname);
                                memberPhone.setText(mobile);
                                memberAddser.setText(province + " " + city + " " + area + " " + address);
                                addressid = jsonadder.optString("id");
                            }
                            // Refreshed on every summary reply, so a password set on the password
                            // screen is seen after the next resume reload.
                            isSetPwd = jsondata.optString("isSetPwd");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1066:
                    if (data != null) {
                        try {
                            yhqlist.clear();
                            ArrayList list = (ArrayList) data;
                            JSONObject jsonObject = new JSONObject(list.get(1).toString());
                            JSONObject jsondata = jsonObject.optJSONObject("data");
                            // getJSONArray throws when list is missing; the catch below only
                            // prints it, leaving yhqlist empty after the clear.
                            JSONArray jsonlist = jsondata.getJSONArray("list");
                            for (int i = 0; i < jsonlist.length(); i++) {
                                MemberYhqBean bean = JSONHelper.parseObject(jsonlist.getJSONObject(i), MemberYhqBean.class);
                                yhqlist.add(bean);
                            }
                            // Restores the last tapped position. The bound check keeps a position
                            // from a longer earlier list out of range; for example, yhqcheck 4
                            // with a 3-item list checks nothing.
                            if (yhqcheck < yhqlist.size()) {
                                yhqlist.get(yhqcheck).setCheck(true);
                            }
                            adapteryhq.notifyDataSetChanged();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1067:
                    if (data != null) {
                        try {
                            Log.e("提交订单成功", data.toString());
                            ArrayList list = (ArrayList) data;
                            JSONObject jsonObject = new JSONObject(list.get(1).toString());
                            // The whole data field is the order id, kept in submitdata for the
                            // payment and completion requests.
                            submitdata = jsonObject.optString("data");

                            Map<String, String> mapcom = new HashMap<String, String>();
                            mapcom.put(constManage.APPI, constManage.APPID);
                            mapcom.put(constManage.APPR, constManage.ORDER_PAYO);
                            mapcom.put("userId", AppContext.getInstance().getUserId_2());
                            mapcom.put("orderid", submitdata);
                            mapcom.put("goodsType", "2");
                            // The type sent with 1068 follows index: "1" sends wechat, "2" alipay
                            // and "3" credit. Any other value sends no 1068 request at all.
                            if (index.equals("1")) {
                                mapcom.put("type", "wechat");
                                RequestManager.post56((short) 1068, constManage.TOTAL, mapcom, callback);
                            } else if (index.equals("2")) {
                                mapcom.put("type", "alipay");
                                RequestManager.post56((short) 1068, constManage.TOTAL, mapcom, callback);
                            } else if (index.equals("3")) {
                                mapcom.put("type", "credit");
                                RequestManager.post56((short) 1068, constManage.TOTAL, mapcom, callback);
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
                            JSONObject jsondata = jsonObject.optJSONObject("data");
                            JSONObject jsonorder = jsondata.optJSONObject("order");
                            jsonorder.optString("ordersn");
                            JSONObject pay = jsondata.optJSONObject("pay");
                            pay.optString("success");

                            // Dispatches on the method chosen in the payment dialog; each branch
                            // reads a different shape of the pay object.
                            if (index.equals("1")) {
                                if (index.equals("1")) {
                                    JSONObject jsonpay = pay.optJSONObject("payinfo");
                                    String appid = jsonpay.optString("appid");
                                    IWXAPI mApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", true);
                                    // Without WeChat installed the user only sees a toast, and no
                                    // payment request is sent.
                                    if (mApi == null || !mApi.isWXAppInstalled()) {
                                        ToastUtil.TextToast("用户未安装微信");
                                    } else {
                                        AppContext.getInstance().setWxtypeid("8");
                                        mApi.registerApp(appid);
                                        // Every PayReq field is copied from the matching key of
                                        // payinfo; sign comes from the same reply, so the fields
                                        // go out exactly as received.
                                        PayReq req = new PayReq();
                                        req.appId = jsonpay.optString("appid");
                                        req.partnerId = jsonpay.optString("partnerid");
                                        req.prepayId = jsonpay.optString("prepayid");
                                        req.nonceStr = jsonpay.optString("noncestr");
                                        req.timeStamp = jsonpay.optString("timestamp");
                                        req.packageValue = jsonpay.optString("package");
                                        req.sign = jsonpay.optString("sign");
                                        mApi.sendReq(req);
                                    }
                                }

                            } else if (index.equals("2")) {
                                Log.e("==支付宝支付==", data.toString());
                                // For Alipay, payinfo is read as a ready order string rather than
                                // an object and passed whole to tradeAlipay.
                                String payinfo = pay.optString("payinfo");
                                tradeAlipay(payinfo);
                            } else if (index.equals("3")) {
                                Log.e("==余额支付==", data.toString());
                                // The popup shows the amount currently on the money row and asks
                                // for the balance payment password.
                                popEnterPassword.myprice(member_money.getText().toString());
                                popEnterPassword.amountType("余额支付密码");
                                popEnterPassword.showAtLocation(getActivity().findViewById(R.id.layoutContent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                // The listener is set each time this reply arrives. The entered
                                // password is sent as its MD5 hash with the 1070 completion
                                // request for the same submitdata order.
                                popEnterPassword.setPasswordLinear(new PopEnterPassword.PasswordLinear() {
                                    @Override
                                    public void passwordmain(String pass) {
                                        showLoadingDialog();
                                        Map<String, String> map = new HashMap<String, String>();
                                        map.put(constManage.APPI, constManage.APPID);
                                        map.put(constManage.APPR, constManage.ORDER_PAYO_COMLETE);
                                        map.put("userId", AppContext.getInstance().getUserId_2());
                                        map.put("orderid", submitdata);
                                        map.put("type", "credit");
                                        map.put("pwd", MD5Util.MD5(pass));
                                        map.put("alidata", "");
                                        map.put("goodsType", "2");
                                        RequestManager.post56((short) 1070, constManage.TOTAL, map, callback);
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
                            JSONObject jsondata = jsonObject.optJSONObject("data");
                            JSONObject jsonorder = jsondata.optJSONObject("order");
                            // Only order.status is used: it is handed to newUtils.show and the
                            // host activity is finished, whatever the status value.
                            String status = jsonorder.optString("status");
                            newUtils.show(status);
                            getActivity().finish();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }

        @Override
        public void onFailure(short flag, String message) {
            // Failures from any flag show the server message; only the exact message "密码错误" also
            // leaves through wxCancel, which ends this checkout screen.
            dismissLoadingDialog();
            newUtils.show(message);
            if (message.equals("密码错误")) {
                wxCancel();
            }
        }

        @Override
        public void onNoData(short flag) {
            // An empty reply only dismisses the loading dialog; no fields or views change.
            dismissLoadingDialog();
        }
    };

    /**
     * Builds a bottom dialog from one layout holding two panels: type 1 shows the payment-method
     * panel and type 2 the coupon panel. Any other type shows the dialog without changing either
     * panel's visibility.
     */
    public void dialogview(int type) {
        final BaseDialog mBaseDialog = new BaseDialog(getActivity(), R.layout.member_zffs, 1);
        mBaseDialog.setCancelable(true).setCanceledOnTouchOutside(true)
                .setShowOnBottom().setWindowAnimations(R.style.DialogBottomAnim);
        LinearLayout member_linear_zffs = (LinearLayout) mBaseDialog.getView(R.id.member_linear_zffs);
        LinearLayout member_linear_yhq = (LinearLayout) mBaseDialog.getView(R.id.member_linear_yhq);
        if (type == 1) {
            member_linear_zffs.setVisibility(View.VISIBLE);
            member_linear_yhq.setVisibility(View.GONE);
            final CheckBox member_check_wx = (CheckBox) mBaseDialog.getView(R.id.member_check_wx);
            final CheckBox member_check_zfb = (CheckBox) mBaseDialog.getView(R.id.member_check_zfb);
            final CheckBox member_check_yezf = (CheckBox) mBaseDialog.getView(R.id.member_check_yezf);
            LinearLayout layout_wx = (LinearLayout) mBaseDialog.getView(R.id.layout_member_check_wx);
            LinearLayout layout_zfb = (LinearLayout) mBaseDialog.getView(R.id.layout_member_check_zfb);
            LinearLayout layout_yezf = (LinearLayout) mBaseDialog.getView(R.id.layout_member_check_yezf);
            TextView member_qd = (TextView) mBaseDialog.getView(R.id.member_qd);
            TextView member_qx = (TextView) mBaseDialog.getView(R.id.member_qx);
            // Pre-checks the box matching the last confirmed method, so reopening the dialog shows
            // the current choice.
            if (index.equals("1")) {
                member_check_wx.setChecked(true);
            } else if (index.equals("2")) {
                member_check_zfb.setChecked(true);
            } else if (index.equals("3")) {
                member_check_yezf.setChecked(true);
            }

            // The three change listeners keep at most one box checked: checking one unchecks the
            // other two. Unchecking a box leaves all three clear, which confirm then rejects with
            // a toast.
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

            // Tapping a whole row checks its box; the change listener above already clears the
            // other two, and the explicit clears here repeat that.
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
                    // Confirm first maps the checked box to index and the method label, then
                    // submits the order only when a phone number is shown, which this screen
                    // treats as having an address.
                    if (member_check_wx.isChecked() || member_check_zfb.isChecked() || member_check_yezf.isChecked()) {
                        if (member_check_wx.isChecked()) {
                            index = "1";
                            member_zffs_text.setText("微信");
                        } else if (member_check_zfb.isChecked()) {
                            index = "2";
                            member_zffs_text.setText("支付宝");
                        } else if (member_check_yezf.isChecked()) {
                            index = "3";
                            member_zffs_text.setText("余额");
                            // With no payment password set ("0"), choosing balance also opens the
                            // password screen with clear-top; the order submission below still
                            // proceeds.
                            if (isSetPwd.equals("1")){

                            }else if (isSetPwd.equals("0")) {
                                Intent intent=new Intent(getActivity(),ModPassActivity.class);
                                intent.putExtra("pass","2");
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        }
                        if (!TextUtils.isEmpty(memberPhone.getText())) {
                            showLoadingDialog();
                            Map<String, String> map = new HashMap<String, String>();
                            map.put(constManage.APPI, constManage.APPID);
                            map.put(constManage.APPR, constManage.ORDER_CREATEM_SUBMIT);
                            map.put("userId", AppContext.getInstance().getUserId_2());
                            // Sends the current choices: address id, coupon id (empty for none),
                            // note text and invoice string. The created order id then comes back
                            // through the 1067 branch.
                            map.put("addressid", addressid);
                            map.put("couponid", yhqid);
                            map.put("fromcart", "1");
                            map.put("remark", memberLyText.getText().toString());
                            map.put("billid",jsondata);
                            map.put("type", "2");
                            map.put("id", "0");
                            map.put("total", "0");
                            map.put("optionid", "0");
                            RequestManager.post56((short) 1067, constManage.TOTAL, map, callback);
                        } else {
                            Toast.makeText(mContext, "请添加收货地址", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mContext, "请选择一种支付方式", Toast.LENGTH_SHORT).show();
                    }
                    // The dialog closes after confirm in every branch, including the two toast
                    // cases.
                    mBaseDialog.dismiss();
                }
            });
        } else if (type == 2) {
            member_linear_zffs.setVisibility(View.GONE);
            member_linear_yhq.setVisibility(View.VISIBLE);
            ListView member_yhq_list = (ListView) mBaseDialog.getView(R.id.member_yhq_list);
            TextView member_yhq_qx = (TextView) mBaseDialog.getView(R.id.member_yhq_qx);
            TextView member_yhq_qd = (TextView) mBaseDialog.getView(R.id.member_yhq_qd);
            // A new adapter over yhqlist is made for each coupon dialog and stored in adapteryhq,
            // the one the 1066 reply refreshes.
            adapteryhq = new MemberYHQAdapter(getActivity(), yhqlist);
            member_yhq_list.setAdapter(adapteryhq);
            member_yhq_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Single choice: every check flag is cleared before the tapped one is set, and
                    // the position is remembered in yhqcheck for the next coupon reload.
                    for (int i = 0; i < yhqlist.size(); i++) {
                        yhqlist.get(i).setCheck(false);
                    }
                    yhqcheck = position;
                    yhqlist.get(position).setCheck(true);
                    adapteryhq.notifyDataSetChanged();
                }
            });
            member_yhq_qx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBaseDialog.dismiss();
                }
            });

            member_yhq_qd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Takes the checked coupon's id and builds its label; for example, name A,
                    // enough 100 and deduct 10 give "A ￥100-10优惠券". With nothing checked, the
                    // dialog stays open and no coupon is set.
                    for (int i = 0; i < yhqlist.size(); i++) {
                        if (yhqlist.get(i).isCheck()) {
                            yhqid = yhqlist.get(i).getId();
                            couponname=yhqlist.get(i).getCouponname()+" ￥"+yhqlist.get(i).getEnough()+"-"+
                                    yhqlist.get(i).getDeduct()+"优惠券";
                            member_yhq_text.setText(couponname);
                            mBaseDialog.dismiss();
                        }
                    }
                }
            });
        }
        mBaseDialog.showDialog();
    }

    PopEnterPassword popEnterPassword;

    /**
     * Runs the Alipay PayTask on a new thread, since pay blocks until the Alipay flow returns.
     * Status "9000" sends the 1070 completion request with the raw result as alidata, and "6001"
     * opens the order list at position "0". Any other status does nothing.
     */
    public void tradeAlipay(final String orderInfo) {
        try {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(getActivity());
                    String result = alipay.pay(orderInfo, true);
                    PayResult payResult = new PayResult(result);
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        String resultInfo = payResult.getResult();
                        showLoadingDialog();
                        Map<String, String> map = new HashMap<String, String>();
                        map.put(constManage.APPI, constManage.APPID);
                        map.put(constManage.APPR, constManage.ORDER_PAYO_COMLETE);
                        map.put("userId", AppContext.getInstance().getUserId_2());
                        map.put("orderid", submitdata);
                        map.put("alidata", resultInfo);
                        map.put("type", "alipay");
                        map.put("goodsType", "2");
                        RequestManager.post56((short) 1070, constManage.TOTAL, map, callback);
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        Intent intent = new Intent(getActivity(), MyOrderActivity.class);
                        intent.putExtra("position", "0");
                        startActivity(intent);
                    }
                }
            };
            thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    case USERNAME:
                        String memoes=data.getStringExtra("leaving");
                        memberLyText.setText(memoes);
                        break;
                    case BILLID:
                       // Stored, not shown; it is sent as billid on the next submit.
                       jsondata = data.getStringExtra("jsondata");
                        break;
                    case SWITCHADDR:
                         // Fills the address rows from the picker's extras and sets isAddrChosen,
                         // so later 1059 replies stop overwriting them; isSwitchAddr then makes
                         // onResume skip its reload once.
                         String realname=data.getStringExtra("realName");
                         String mobile=data.getStringExtra("mobile");
                         String province=data.getStringExtra("province");
                         String city=data.getStringExtra("city");
                         String area=data.getStringExtra("area");
                         String detailAddr=data.getStringExtra("detailAddr");
                        memberName.setText(realname);
                        memberPhone.setText(mobile);
                        memberAddser.setText(province+" "+city+" "+area+" "+detailAddr);
                        addressid=data.getStringExtra("addrId");
                        isAddrChosen=true;
                        break;
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends the 1070 completion request for WeChat with empty alidata, using the order id from the
     * last 1067 reply. This file never calls it; it is reached through the instance stored in
     * AppContext.
     */
    public void tradewx() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<String, String>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.ORDER_PAYO_COMLETE);
        map.put("userId", AppContext.getInstance().getUserId_2());
        map.put("orderid", submitdata);
        map.put("alidata", "");
        map.put("type", "wechat");
        map.put("goodsType", "2");
        RequestManager.post56((short) 1070, constManage.TOTAL, map, callback);
    }

    /**
     * Leaves checkout for the order list at position "0" and finishes the host activity. It is
     * called by the password popup's listener and on a wrong-password failure.
     */
    public void wxCancel() {
        Intent intent = new Intent(getActivity(), MyOrderActivity.class);
        intent.putExtra("position", "0");
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading would replace a just-chosen address. The coupon label is rewritten once chosen.
        if (!isSwitchAddr){
            initcall();
        }
        // Reset on every resume, so only the first resume after the address click skips the
        // reload.
        isSwitchAddr=false;
        if (!couponname.equals("")) {
            member_yhq_text.setText(couponname);
        }
    }
}
