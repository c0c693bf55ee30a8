/*
 * Runs checkout for one cart order: it loads the order summary, lets the user pick an address,
 * remark, invoice, coupon and payment method, then submits the order and runs payment. Every
 * server call goes through RequestManager with a short tag, and the single callback switches on
 * that tag, so the flow is a chain: 1059 loads the order, 1066 loads coupons, 1067 submits and
 * returns the order number, 1068 fetches payment data, and 1070 reports completion. The zf extra
 * ("hy" or "pt") chooses the type codes sent and the payment path: "hy" always pays by credit
 * behind a password popup, while "pt" follows the method held in index. Fields such as addressid,
 * yhqid, jsondata, index and submitdata carry state between child screens, dialogs and replies,
 * and child results come back through onActivityResult.
 */
package cn.brimetec.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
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
import cn.brimetec.app.adapter.CommentsImageAdapter;
import cn.brimetec.app.adapter.MemberYHQAdapter;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseActivity;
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
 * 订单支付
 */
public class OrderZFActivity extends BaseActivity {
    /**
     * Root content view; the password popup is anchored to this same view through findViewById.
     */
    @Bind(R.id.layoutContent)
    RelativeLayout layoutContent;
    @Bind(R.id.member_name)
    TextView memberName;
    @Bind(R.id.member_phone)
    TextView memberPhone;
    @Bind(R.id.member_addser)
    TextView memberAddser;
    @Bind(R.id.member_image_num)
    TextView member_image_num;
    @Bind(R.id.member_ly_text)
    TextView memberLyText;
    @Bind(R.id.member_zffs)
    LinearLayout memberZffs;
    /**
     * Label of the confirmed payment method, written by the payment dialog's confirm button.
     */
    @Bind(R.id.member_zffs_text)
    TextView member_zffs_text;
    @Bind(R.id.member_qbsp)
    LinearLayout memberQbsp;
    @Bind(R.id.member_yhj)
    LinearLayout member_yhj;
    @Bind(R.id.member_qjs)
    TextView memberQjs;
    @Bind(R.id.member_image_grid)
    CustomGridView member_image_grid;
    /**
     * Order total shown as "￥" plus realprice; this text is also what the password popup displays
     * as the amount.
     */
    @Bind(R.id.member_money)
    TextView member_money;
    /**
     * Coupon row label: either the available count, a none-available note, or the confirmed
     * coupon's text.
     */
    @Bind(R.id.member_yhq_text)
    TextView member_yhq_text;

    /**
     * Chosen payment method: "1" WeChat, "2" Alipay, "3" balance, as set by the payment dialog's
     * confirm button. It starts at "1", so the dialog first opens with WeChat ticked, and the 1067
     * reply for "pt" orders routes payment on it.
     */
    String index = "1";
    /**
     * Id of the confirmed coupon, sent as couponid on submit; stays empty until a coupon is
     * confirmed in the coupon dialog.
     */
    String yhqid = "";
    /**
     * Order number taken from the 1067 reply's data field; the 1068 setup and each 1070 completion
     * (password popups, the Alipay thread and tradewx) send it as orderid, so it must be set
     * before payment starts.
     */
    String submitdata = "";
    /**
     * List position of the last tapped coupon; the 1066 reply re-ticks that position only if it
     * still exists, e.g. position 3 is ignored when only 2 coupons come back.
     */
    int yhqcheck = 0;
    /**
     * Display text of the confirmed coupon; while it is empty, 1059 replies may overwrite the
     * coupon label with the available count, and onResume puts it back when set.
     */
    String couponname = "";
    /**
     * Order kind from the launching intent, "hy" or "pt"; many branches compare it with equals, so
     * it is read in onCreate before the first initcall.
     */
    String zf = "";
    /**
     * Copy of the server's isSetPwd flag from the 1059 reply. The checkout code acts only on 0
     * (open password setup) or 1 (proceed), so the initial 11 makes the "hy" checkout button do
     * nothing until the first order load arrives.
     */
    private int isSetPwd = 11;
    CommentsImageAdapter adapter;
    /**
     * Goods thumbnail URLs shown by adapter in the grid; rebuilt from scratch on each 1059 reply.
     */
    List<String> mylistimage;
    /**
     * Coupons from the latest 1066 reply; shared with adapteryhq, whose check flags decide which
     * coupon the dialog confirms.
     */
    List<MemberYhqBean> yhqlist;
    MemberYHQAdapter adapteryhq;
    /**
     * Goods lines parsed from the 1059 reply, passed whole to DetailedActivity when the goods row
     * is tapped.
     */
    ArrayList<MemberBean> listbean;
    /**
     * Password popup reused for every credit payment; its password callback is replaced on each
     * 1068 reply so it carries the current order's goodsType.
     */
    PopEnterPassword popEnterPassword;

    /**
     * Id of the delivery address sent on submit, filled from the order's default address or from
     * the address picker, and set to empty when the order has none.
     */
    String addressid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_zf);
        ButterKnife.bind(this);
        setTitle();
        // Publishes this instance in a static AppContext field; onDestroy clears it only while it
        // still points here.
        AppContext.orderZFActivity = this;
        // Read before initcall, which uses zf to choose the type code it sends.
        zf = getIntent().getStringExtra("zf");
        if (!TextUtils.isEmpty(zf)) {
            if (zf.equals("hy")) {
                mTvForTitle.setText("会员订单");
            } else if (zf.equals("pt")) {
                mTvForTitle.setText("普通订单");
            }

        }
        // Lists are created before the adapters and initcall, because replies fill them in place
        // rather than replacing them.
        mylistimage = new ArrayList<>();
        yhqlist = new ArrayList<>();
        listbean = new ArrayList<>();
        adapter = new CommentsImageAdapter(this, mylistimage);
        member_image_grid.setAdapter(adapter);
        // The grid only displays thumbnails; it is made non-clickable and disabled so it takes no
        // touches or pressed state of its own.
        member_image_grid.setClickable(false);
        member_image_grid.setPressed(false);
        member_image_grid.setEnabled(false);
        // Loads the order summary under tag 1059; onResume sends the same load on later returns.
        initcall();
        popEnterPassword = new PopEnterPassword(this);
        // When the popup reports chicktrue, the screen leaves through wxCancel for the order list
        // at position 0.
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
        // Another instance may already have replaced the static reference, so it is cleared only
        // when it still points to this one.
        if (AppContext.orderZFActivity == this) {
            AppContext.orderZFActivity = null;
        }
        super.onDestroy();
    }

    /**
     * Requests the order summary under tag 1059 for the current user; type is "1" for "hy" and "2"
     * for "pt". The reply fills the address, goods, total, coupon count and isSetPwd, and each
     * callback method hides the loading dialog shown here.
     */
    public void initcall() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.ORDER_CREATEM);
        map.put("userId", AppContext.getInstance().getUserId_2());
        if (zf.equals("hy")) {
            map.put("type", "1");
        } else if (zf.equals("pt")) {
            map.put("type", "2");
        }
        RequestManager.post56((short) 1059, constManage.TOTAL, map, callback);
    }

    /**
     * One handler for the page's rows; each case opens a child screen whose result returns through
     * onActivityResult, opens a bottom dialog, or sends a request whose reply lands in callback.
     */
    @OnClick({R.id.member_zffs, R.id.member_shdz, R.id.member_qbsp, R.id.member_yhj, R.id.member_ly, R.id.member_fp, R.id.member_qjs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.member_shdz://收货地址
                // Makes the next onResume skip its reload, so coming back from the address picker
                // does not trigger a fresh 1059 request.
                isSwitchAddr = true;
                gotoActivityForResult(SelectAddressActivity.class, SWITCHADDR);
                break;
            case R.id.member_zffs://支付方式
                dialogview(1);
                break;
            case R.id.member_qbsp://全部商品
                Intent intent = new Intent();
                // The goods list is sent as parcelables, so MemberBean has to implement
                // Parcelable.
                intent.putParcelableArrayListExtra("member", listbean);
                intent.setClass(this, DetailedActivity.class);
                startActivity(intent);
                break;
            case R.id.member_yhj:
                // Sends the coupon query (tag 1066) and opens the coupon dialog at once; the
                // dialog starts with whatever yhqlist holds and the reply refreshes it through
                // adapteryhq.
                showLoadingDialog();
                //  查询优惠券
                Map<String, String> map = new HashMap<>();
                map.put(constManage.APPI, constManage.APPID);
                map.put(constManage.APPR, constManage.SALE_QUERY);
                map.put("userId", AppContext.getInstance().getUserId_2());
                map.put("type", "0");
                if (zf.equals("hy")) {
                    map.put("goodsType", "1");
                } else if (zf.equals("pt")) {
                    map.put("goodsType", "2");
                }
                // id, total and optionid go as fixed "0" values, as they also do on submit.
                map.put("id", "0");
                map.put("total", "0");
                map.put("optionid", "0");
                RequestManager.post56((short) 1066, constManage.TOTAL, map, callback);
                dialogview(2);
                break;
            case R.id.member_ly://留言
                Bundle bundle = new Bundle();
                // The current remark is passed so LeavingActivity can prefill it; the edited text
                // comes back under USERNAME.
                bundle.putString("lytext", memberLyText.getText().toString());
                gotoActivityForResult(bundle, LeavingActivity.class, USERNAME);
                break;
            case R.id.member_fp://发票
                Bundle bundle2 = new Bundle();
                // Invoice data comes back under BILLID as a string stored in jsondata.
                gotoActivityForResult(bundle2, InvoiceActivity.class, BILLID);
                break;
            case R.id.member_qjs://去结算
                // For "pt" orders the payment-method dialog does the submitting, so checkout just
                // opens it.
                if (zf.equals("pt")) {
                    dialogview(1);
                    return;
                }
                // For "hy" orders: 1 means a payment password exists, so the order is submitted
                // straight away; 0 sends the user to set one; any other value, including the
                // initial 11, does nothing.
                if (isSetPwd == 1) {
                    showLoadingDialog();
                    // 提交订单
                    Map<String, String> map1 = new HashMap<>();
                    map1.put(constManage.APPI, constManage.APPID);
                    map1.put(constManage.APPR, constManage.ORDER_CREATEM_SUBMIT);
                    map1.put("userId", AppContext.getInstance().getUserId_2());
                    map1.put("addressid", addressid);
                    map1.put("couponid", yhqid);
                    map1.put("fromcart", "1");// 固定是1

                    map1.put("remark", memberLyText.getText().toString());
                    // 1 会员商品 2普通商品
                    if (zf.equals("hy")) {
                        map1.put("type", "1");
                    } else if (zf.equals("pt")) {
                        map1.put("type", "2");
                    }
                    // billid carries the invoice string from InvoiceActivity, empty if none was
                    // chosen.
                    map1.put("billid", jsondata);
                    map1.put("id", "0");
                    map1.put("total", "0");
                    map1.put("optionid", "0");
                    RequestManager.post56((short) 1067, constManage.TOTAL, map1, callback);
                } else if (isSetPwd == 0) {
                    newUtils.show("请先设置支付密码");
                    Intent intent1 = new Intent(this, ModPassActivity.class);
                    intent1.putExtra("pass", "2");
                    // CLEAR_TOP brings back an existing ModPassActivity in the task and closes
                    // whatever sits above it.
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent1);
                }

                break;


        }
    }

    /**
     * Builds a bottom dialog from one layout holding two panels: type 1 shows the payment-method
     * panel, type 2 the coupon panel, and the other panel is hidden. Each call creates a new
     * dialog, so its checkboxes and list are set up afresh from the current index and yhqlist.
     */
    public void dialogview(int type) {
        final BaseDialog mBaseDialog = new BaseDialog(this, R.layout.member_zffs, 1);
        mBaseDialog.setCancelable(true).setCanceledOnTouchOutside(true);
        mBaseDialog.setShowOnBottom().setWindowAnimations(R.style.DialogBottomAnim);
        LinearLayout member_linear_zffs = (LinearLayout) mBaseDialog.getView(R.id.member_linear_zffs);
        LinearLayout member_linear_yhq = (LinearLayout) mBaseDialog.getView(R.id.member_linear_yhq);
        if (type == 1) {
            member_linear_zffs.setVisibility(View.VISIBLE);
            member_linear_yhq.setVisibility(View.GONE);
            final CheckBox member_check_wx = (CheckBox) mBaseDialog.getView(R.id.member_check_wx);
            final CheckBox member_check_zfb = (CheckBox) mBaseDialog.getView(R.id.member_check_zfb);
            final CheckBox member_check_yezf = (CheckBox) mBaseDialog.getView(R.id.member_check_yezf);
            TextView member_qd = (TextView) mBaseDialog.getView(R.id.member_qd);
            TextView member_qx = (TextView) mBaseDialog.getView(R.id.member_qx);
            // Pre-ticks the box that matches the last confirmed method.
            if (index.equals("1")) {
                member_check_wx.setChecked(true);
            } else if (index.equals("2")) {
                member_check_zfb.setChecked(true);
            } else if (index.equals("3")) {
                member_check_yezf.setChecked(true);

            }
            // These three listeners keep the boxes mutually exclusive: ticking one unticks the
            // other two. Unticking a box leaves none ticked, which the confirm button rejects with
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
            // Cancel closes the dialog without changing index or the method label.
            member_qx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBaseDialog.dismiss();
                }
            });
            member_qd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm records the method in index and the label first, so the 1067 reply
                    // that follows routes payment on it.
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
                        }
                        // A non-empty phone stands in for a known address: the 1059 reply clears
                        // the phone when the order has none, so this blocks submit until an
                        // address is set.
                        if (!TextUtils.isEmpty(memberPhone.getText())) {
                            showLoadingDialog();
                            // 提交订单
                            Map<String, String> map = new HashMap<>();
                            map.put(constManage.APPI, constManage.APPID);
                            map.put(constManage.APPR, constManage.ORDER_CREATEM_SUBMIT);

                            map.put("userId", AppContext.getInstance().getUserId_2());

                            map.put("addressid", addressid);
                            map.put("couponid", yhqid);
                            map.put("fromcart", "1");
                            // The hint text counts as no remark and is sent as empty.
                            if (memberLyText.getText().toString().equals("选填50字以内")) {
                                map.put("remark", "");
                            } else {
                                map.put("remark", memberLyText.getText().toString());
                            }
                            if (zf.equals("hy")) {
                                map.put("type", "1");
                            } else if (zf.equals("pt")) {
                                map.put("type", "2");
                            }
                            map.put("billid", jsondata);
                            map.put("id", "0");
                            map.put("total", "0");
                            map.put("optionid", "0");
                            // Submits the order under tag 1067; its reply starts the payment step.
                            RequestManager.post56((short) 1067, constManage.TOTAL, map, callback);
                        } else {
                            Toast.makeText(mContext, "请添加收货地址", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(mContext, "请选择一种支付方式", Toast.LENGTH_SHORT).show();
                    }
                    // The dialog closes on every path, including the two error toasts.
                    mBaseDialog.dismiss();
                }
            });
        } else if (type == 2) {
            member_linear_zffs.setVisibility(View.GONE);
            member_linear_yhq.setVisibility(View.VISIBLE);
            ListView member_yhq_list = (ListView) mBaseDialog.getView(R.id.member_yhq_list);
            TextView member_yhq_qx = (TextView) mBaseDialog.getView(R.id.member_yhq_qx);
            TextView member_yhq_qd = (TextView) mBaseDialog.getView(R.id.member_yhq_qd);
            // A new adapter is made over the shared yhqlist on each call, and the 1066 reply
            // notifies this adapter, so the open list refreshes in place when coupons arrive.
            adapteryhq = new MemberYHQAdapter(OrderZFActivity.this, yhqlist);
            member_yhq_list.setAdapter(adapteryhq);
            member_yhq_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Single choice: every check flag is cleared, then the tapped row is ticked
                    // and its position kept in yhqcheck.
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

                    // Takes the ticked coupon; taps keep at most one ticked, so at most one
                    // matches. With none ticked the dialog stays open and yhqid is unchanged.
                    for (int i = 0; i < yhqlist.size(); i++) {
                        if (yhqlist.get(i).isCheck()) {
                            yhqid = yhqlist.get(i).getId();
                            // Label example: couponname "A", enough 100, deduct 10 gives "A
                            // ￥100-10优惠券".
                            couponname = yhqlist.get(i).getCouponname() + " ￥" + yhqlist.get(i).getEnough() + "-" + yhqlist.get(i).getDeduct() + "优惠券";
                            member_yhq_text.setText(couponname);

                            mBaseDialog.dismiss();
                        }
                    }
                }
            });
        }
        mBaseDialog.showDialog();
    }

    /**
     * Single handler for every request on this screen; the short flag given to RequestManager
     * picks the case. Each reply is an ArrayList whose element 1 holds the JSON text, and a JSON
     * error is only printed, leaving the screen as it was.
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            dismissLoadingDialog();
            switch (flag) {
                case 1059:// 订单数据
                    if (data != null) {
                        try {
                            if (zf.equals("hy")) {
                                Log.e("===会员商品===", data.toString());
                            } else if (zf.equals("pt")) {
                                Log.e("===普通商品===", data.toString());
                            }
                            // Both lists are cleared first because this reply arrives on each
                            // reload, and appending would repeat the items.
                            mylistimage.clear();
                            listbean.clear();
                            ArrayList<Object> dataxxx = (ArrayList<Object>) data;
                            JSONObject jsonObject = new JSONObject(dataxxx.get(1).toString());
                            // This local jsondata shadows the invoice field of the same name; the
                            // field is not touched here.
                            JSONObject jsondata = jsonObject.optJSONObject("data");
                            // optInt yields 0 when the key is missing, which checkout treats as no
                            // password set.
                            isSetPwd = jsondata.optInt("isSetPwd");


                            JSONArray jsongoodsThumb = jsondata.optJSONArray("goodsThumb");//图片
                            String realprice = jsondata.optString("realprice");//合计多少钱
                            String addressnull = jsondata.optString("address");//收货地址
                            // optString gives the JSON text when address is an object and "" when
                            // it is missing, so the prompt shows only when the order has no
                            // address and the user has not picked one. Example: no address key
                            // gives the prompt as name, an empty phone and an empty addressid.
                            if (addressnull.equals("") && !isAddrChosen) {

                                memberName.setText("请添加收货地址");
                                memberPhone.setText("");
                                memberAddser.setText("");
                                addressid = "";
                            }
                            member_money.setText("￥" + realprice);
                            for (int i = 0; i < jsongoodsThumb.length(); i++) {
                                mylistimage.add(jsongoodsThumb.getString(i));
                            }
                            adapter.notifyDataSetChanged();
                            String goodsCounts = jsondata.optString("goodsCounts");// 商品总数
                            member_image_num.setText("全部" + goodsCounts + "件");


                            String couponcount = jsondata.optString("couponcount");//优惠卷数量
                            // The coupon label is rewritten only while no coupon is confirmed;
                            // e.g. couponcount "2" shows 可用优惠券2张. With "0" the coupon row is also
                            // disabled so its dialog cannot be opened.
                            if (!couponcount.equals("0")) {
                                //存在优惠券
                                if (couponname.equals("")) {
                                    member_yhq_text.setText("可用优惠券" + couponcount + "张");
                                }

                            } else if (couponcount.equals("0")) {
                                //不存在优惠券
                                if (couponname.equals("")) {
                                    member_yhq_text.setText("暂无优惠券可用");
                                    member_yhj.setEnabled(false);

                                }
                            }
                            JSONArray goodsList = jsondata.optJSONArray("goodsList");
                            for (int i = 0; i < goodsList.length(); i++) {
                                // Each goods entry becomes a MemberBean for the detail screen.
                                MemberBean bean = JSONHelper.parseObject(goodsList.getJSONObject(i), MemberBean.class);
                                listbean.add(bean);
                            }

                            JSONObject jsonadder = jsondata.optJSONObject("address");//用户地址
                            // The default address fills the header only when present and no
                            // address was picked; addressid comes from its id field.
                            if (jsonadder != null && !isAddrChosen) {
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
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1066:// 优惠券
                    if (data != null) {
                        try {
                            // The list is refilled in place so adapteryhq, which shares it, sees
                            // the new coupons.
                            yhqlist.clear();
                            ArrayList<Object> dataxxx = (ArrayList<Object>) data;
                            JSONObject jsonObject = new JSONObject(dataxxx.get(1).toString());
                            JSONObject jsondata = jsonObject.optJSONObject("data");
                            // getJSONArray throws when list is missing, which goes to the catch
                            // and leaves yhqlist empty.
                            JSONArray jsonlist = jsondata.getJSONArray("list");
                            for (int i = 0; i < jsonlist.length(); i++) {
                                MemberYhqBean bean = JSONHelper.parseObject(jsonlist.getJSONObject(i), MemberYhqBean.class);
                                yhqlist.add(bean);
                            }
                            // Restores the last tapped position only if it is still in range.
                            if (yhqcheck < yhqlist.size()) {
                                yhqlist.get(yhqcheck).setCheck(true);
                            }
                            adapteryhq.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    break;
                case 1067:// 提交订单成功
                    if (data != null) {
                        try {
                            Log.e("提交订单成功", data.toString());
                            ArrayList<Object> dataxxx = (ArrayList<Object>) data;
                            JSONObject jsonObject = new JSONObject(dataxxx.get(1).toString());
                            // data here is the order number as a string; submitdata keeps it for
                            // each later payment call.
                            submitdata = jsonObject.optString("data");//提交订单订单号
                            Map<String, String> mapcom = new HashMap<>();
                            mapcom.put(constManage.APPI, constManage.APPID);
                            mapcom.put(constManage.APPR, constManage.ORDER_PAYO);
                            mapcom.put("userId", AppContext.getInstance().getUserId_2());
                            // The submit reply's id is forwarded alongside orderid.
                            mapcom.put("id", jsonObject.optString("id"));
                            mapcom.put("orderid", submitdata);
                            // "hy" orders always request credit payment; the password is asked for
                            // once the 1068 reply arrives.
                            if (zf.equals("hy")) {
                                mapcom.put("goodsType", "1");
                                //会员余额支付
                                mapcom.put("type", "credit");
                                RequestManager.post56((short) 1068, constManage.TOTAL, mapcom, callback);
                            } else if (zf.equals("pt")) {
                                mapcom.put("goodsType", "2");
                                // "pt" orders map index to the payment type: "1" wechat, "2"
                                // alipay, "3" credit. For credit, an isSetPwd of 0 sends the user
                                // to set a password and no payment request goes out; 1 proceeds;
                                // other values do nothing.
                                if (index.equals("1")) {
                                    //微信支付
                                    mapcom.put("type", "wechat");
                                    RequestManager.post56((short) 1068, constManage.TOTAL, mapcom, callback);
                                } else if (index.equals("2")) {
                                    //支付宝
                                    mapcom.put("type", "alipay");
                                    RequestManager.post56((short) 1068, constManage.TOTAL, mapcom, callback);
                                } else if (index.equals("3")) {
                                    //余额支付
                                    if (isSetPwd == 0) {
                                        newUtils.show("请先设置支付密码");
                                        Intent intent1 = new Intent(OrderZFActivity.this, ModPassActivity.class);
                                        intent1.putExtra("pass", "2");
                                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent1);
                                    } else if (isSetPwd == 1) {
                                        mapcom.put("type", "credit");
                                        RequestManager.post56((short) 1068, constManage.TOTAL, mapcom, callback);
                                    }

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                // Second step of the payment chain; what happens next depends on zf and index.
                case 1068:// 提交订单支付结果
                    if (data != null) {
                        try {
                            ArrayList<Object> dataxxx = (ArrayList<Object>) data;
                            JSONObject jsonObject = new JSONObject(dataxxx.get(1).toString());
                            JSONObject jsondata = jsonObject.optJSONObject("data");
                            // Order details sit under data.order and payment data under data.pay.
                            JSONObject jsonorder = jsondata.optJSONObject("order");
                            String ordersn = jsonorder.optString("ordersn");//支付成功订单号
                            JSONObject pay = jsondata.optJSONObject("pay");
                            String h5pay = pay.optString("success");//微信H5支付
                            if (zf.equals("hy")) {
                                Log.e("==会员支付==", data.toString());
                                // The popup shows the displayed total text, e.g. "￥99.00", and its
                                // callback is replaced so the completion carries goodsType 1.
                                popEnterPassword.myprice(member_money.getText().toString());
                                popEnterPassword.amountType("会员支付密码");
                                popEnterPassword.showAtLocation(findViewById(R.id.layoutContent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                                popEnterPassword.setPasswordLinear(new PopEnterPassword.PasswordLinear() {
                                    @Override
                                    public void passwordmain(String pass) {
                                        showLoadingDialog();
                                        Map<String, String> map = new HashMap<>();
                                        map.put(constManage.APPI, constManage.APPID);
                                        map.put(constManage.APPR, constManage.ORDER_PAYO_COMLETE);
                                        map.put("userId", AppContext.getInstance().getUserId_2());
                                        map.put("orderid", submitdata);
                                        map.put("type", "credit");
                                        // Only the MD5 digest of the entered password goes in the
                                        // request; a 密码错误 failure on 1070 makes onFailure leave
                                        // for the order list.
                                        map.put("pwd", MD5Util.MD5(pass));
                                        map.put("alidata", "");
                                        map.put("goodsType", "1");
                                        RequestManager.post56((short) 1070, constManage.TOTAL, map, callback);
                                    }
                                });

                            } else if (zf.equals("pt")) {

                                if (index.equals("1")) {
                                    //微信支付
                                    JSONObject jsonpay = pay.optJSONObject("payinfo");
                                    String appid = jsonpay.optString("appid");

                                    IWXAPI mApi = WXAPIFactory.createWXAPI(OrderZFActivity.this, "YOUR_WECHAT_APP_ID", true);
                                    // Payment starts only when the WeChat app is installed;
                                    // otherwise a toast is shown and the order stays unpaid on
                                    // this screen.
                                    if (mApi != null && mApi.isWXAppInstalled()) {
                                        // Stores wxtypeid "3" on AppContext before the request
                                        // goes out.
                                        AppContext.getInstance().setWxtypeid("3");
                                        mApi.registerApp(appid);
                                        // PayReq fields are copied one to one from payinfo; the
                                        // sign comes from the server over these exact values, so
                                        // none of them may be changed here.
                                        PayReq req = new PayReq();
                                        req.appId = jsonpay.optString("appid");
                                        req.partnerId = jsonpay.optString("partnerid");
                                        req.prepayId = jsonpay.optString("prepayid");
                                        req.nonceStr = jsonpay.optString("noncestr");
                                        req.timeStamp = jsonpay.optString("timestamp");
                                        req.packageValue = jsonpay.optString("package");
                                        req.sign = jsonpay.optString("sign");
                                        mApi.sendReq(req);//发起微信支付请求
                                    } else {
                                        ToastUtil.TextToast("用户未安装微信");
                                    }

                                } else if (index.equals("2")) {
                                    // For Alipay, payinfo is a ready order string handed unchanged
                                    // to tradeAlipay.
                                    String payinfo = pay.optString("payinfo");//支付宝订单信息
                                    tradeAlipay(payinfo);
                                } else if (index.equals("3")) {
                                    //余额支付
                                    popEnterPassword.myprice(member_money.getText().toString());
                                    popEnterPassword.amountType("余额支付密码");
                                    popEnterPassword.showAtLocation(findViewById(R.id.layoutContent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    // Same as the "hy" password path but the completion carries
                                    // goodsType 2.
                                    popEnterPassword.setPasswordLinear(new PopEnterPassword.PasswordLinear() {
                                        @Override
                                        public void passwordmain(String pass) {
                                            showLoadingDialog();
                                            Map<String, String> map = new HashMap<>();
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
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1070:// 订单支付完成
                    if (data != null) {
                        try {
                            Log.e("===支付完成===", data.toString());
                            ArrayList<Object> dataxxx = (ArrayList<Object>) data;
                            JSONObject jsonObject = new JSONObject(dataxxx.get(1).toString());
                            JSONObject jsondata = jsonObject.optJSONObject("data");
                            JSONObject jsonorder = jsondata.optJSONObject("order");
                            String status = jsonorder.optString("status");
                            // Shows the server's status text, then opens the order list at
                            // position 2 and closes this screen.
                            newUtils.show(status);
                            Intent intent = new Intent(OrderZFActivity.this, MyOrderActivity.class);
                            intent.putExtra("position", "2");
                            startActivity(intent);
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }

        @Override
        public void onFailure(short flag, String message) {
            // Any failure hides the loading dialog and shows the server message as a toast.
            dismissLoadingDialog();
            newUtils.show(message);
            // A wrong-password failure ends checkout and leaves for the order list at position 0
            // through wxCancel.
            if (message.equals("密码错误")){
                wxCancel();
            }

        }

        @Override
        public void onNoData(short flag) {
            // No data only hides the loading dialog; nothing on screen changes.
            dismissLoadingDialog();
        }
    };

    /**
     * 支付宝支付业务
     */
    public void tradeAlipay(final String orderInfo) {

        try {
            // 完整的符合支付宝参数规范的订单信息
            Thread payThread = new Thread() {
                @Override
                public void run() {
                    // PayTask.pay blocks until the Alipay flow ends, so it runs on its own thread
                    // rather than on the UI thread.
                    PayTask alipay = new PayTask(OrderZFActivity.this);
                    // 调用支付接口，获取支付结果
                    String result = alipay.pay(orderInfo, true);
                    // PayResult splits the raw result string; its status picks the branch below.
                    PayResult payResult = new PayResult(result);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //    返回支付宝返回的字符串
                        String resultInfo = payResult.getResult();
                        showLoadingDialog();
                        Map<String, String> map = new HashMap<>();
                        map.put(constManage.APPI, constManage.APPID);
                        map.put(constManage.APPR, constManage.ORDER_PAYO_COMLETE);
                        map.put("userId", AppContext.getInstance().getUserId_2());
                        map.put("orderid", submitdata);
                        // The result string from Alipay goes to the server as alidata to be
                        // checked under tag 1070.
                        map.put("alidata", resultInfo);
                        //type 支付类型：wechat 微信，alipay支付宝，credit 余额支付,
                        map.put("type", "alipay");
                        RequestManager.post56((short) 1070, constManage.TOTAL, map, callback);
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        //跳转订单页面，待支付
                        Intent intent = new Intent(OrderZFActivity.this, MyOrderActivity.class);
                        // Status 6001 opens the order list at position 0 and finishes; any status
                        // other than 9000 or 6001 does nothing and the user stays here.
                        intent.putExtra("position", "0");
                        startActivity(intent);
                        finish();
                    }
                }
            };
            payThread.start();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the order on return unless the return is from the address picker; the flag is
        // reset here so the next return reloads again.
        if (!isSwitchAddr) {
            initcall();
        } else {
            isSwitchAddr = false;
        }
        // A confirmed coupon's label is put back on every return.
        if (!couponname.equals("")) {
            member_yhq_text.setText(couponname);
        }

    }

    /**
     * Set just before opening the address picker; read and reset by onResume.
     */
    private boolean isSwitchAddr = false;
    // An address picked in SelectAddressActivity; later 1059 replies must not put the default back.
    private boolean isAddrChosen = false;

    /**
     * Request codes for the remark, invoice and address child screens; onActivityResult matches on
     * them.
     */
    public static final int USERNAME = 1, BILLID = 2, SWITCHADDR = 3;//调起

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with data is applied; a cancelled child screen leaves every field as it
        // was.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    case USERNAME:
                        String memoes = data.getStringExtra("leaving");
                        memberLyText.setText(memoes);//备注
                        break;
                    case BILLID:
                        // Stored as-is and sent as billid on submit.
                        jsondata = data.getStringExtra("jsondata");
                        break;
                    case SWITCHADDR:
                        String realname = data.getStringExtra("realName");
                        String mobile = data.getStringExtra("mobile");
                        String province = data.getStringExtra("province");
                        String city = data.getStringExtra("city");
                        String area = data.getStringExtra("area");
                        String detailAddr = data.getStringExtra("detailAddr");
                        memberName.setText(realname);
                        memberPhone.setText(mobile);
                        memberAddser.setText(province + " " + city + " " + area + " " + detailAddr);
                        // isAddrChosen stays true from here on; nothing in this screen resets it.
                        addressid = data.getStringExtra("addrId");
                        isAddrChosen = true;
                        break;
                    default:
                        break;
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Invoice data string from InvoiceActivity, sent as billid; empty until an invoice is chosen.
     */
    String jsondata = "";

    /**
     * Reports a WeChat payment for the order in submitdata under tag 1070 with goodsType 2,
     * through RequestManager.post instead of post56; the reply goes to the same callback, which
     * shows the status and opens the order list. It relies on submitdata having been set by a 1067
     * reply.
     */
    public void tradewx() {
        showLoadingDialog();
        Map<String, String> map = new HashMap();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.ORDER_PAYO_COMLETE);
        map.put("userId", AppContext.getInstance().getUserId_2());
        map.put("orderid", submitdata);
        map.put("alidata", "");
        //type 支付类型：wechat 微信，alipay支付宝，credit 余额支付,
        map.put("type", "wechat");
        map.put("goodsType", "2");
        RequestManager.post(true, (short) 1070, constManage.TOTAL, map, callback);
    }

    //  支付取消时跳转到  我的订单页面（待支付）
    public void wxCancel() {
        // finish removes this screen, so back from the order list does not return to checkout.
        Intent i = new Intent(OrderZFActivity.this, MyOrderActivity.class);
        i.putExtra("position", "0");
        startActivity(i);
        finish();
    }
}
