/*
 * Runs a one-product checkout screen. The launching intent sets member ("hy") or ordinary ("pt")
 * mode, the product, option, quantity and group flags, and onCreate at once asks the server for
 * the order details. One shared CallBack handles every reply by its short flag, and the replies
 * chain: a submit (1067) leads to a payment setup (1068), which opens a password popup, the WeChat
 * SDK or the Alipay SDK. Each of those ends in a completion request (1070), and its reply sends
 * the user to the order list or an invitation screen. The payment and coupon dialogs, and the
 * address, remark and invoice screens, write into fields (index, yhqid, addressid, jsondata) that
 * later requests read.
 */
package cn.brimetec.app.activity;

import android.content.Intent;
import android.graphics.Color;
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
import cn.brimetec.app.activity.toolFactory.InvitationActivity;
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
import cn.brimetec.app.utils.YBHPreference;
import cn.brimetec.app.widget.CustomGridView;
import cn.brimetec.app.widget.JSONHelper;
import cn.brimetec.app.widget.MD5Util;
import cn.brimetec.app.widget.keyboard.PopEnterPassword;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yang.base.widgets.dialog.BaseDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderLjgmActivity extends BaseActivity {
    /**
     * Request codes passed to gotoActivityForResult and matched in onActivityResult: USERNAME for
     * the remark editor, BILLID for the invoice screen, SWITCHADDR for address selection.
     */
    public static final int BILLID = 2;
    public static final int SWITCHADDR = 3;
    public static final int USERNAME = 1;
    @Bind(R.id.member_ly_text)
    TextView memberLyText;
    @Bind(R.id.member_image_grid)
    CustomGridView member_image_grid;
    @Bind(R.id.layoutContent)
    RelativeLayout layoutContent;
    @Bind(R.id.member_zffs_text)
    TextView member_zffs_text;
    @Bind(R.id.member_qjs)
    TextView memberQjs;
    @Bind(R.id.member_name)
    TextView memberName;
    @Bind(R.id.member_phone)
    TextView memberPhone;
    @Bind(R.id.member_addser)
    TextView memberAddser;
    @Bind(R.id.member_money)
    TextView member_money;
    @Bind(R.id.member_image_num)
    TextView member_image_num;
    @Bind(R.id.member_yhq_text)
    TextView member_yhq_text;
    /**
     * Backs the thumbnail grid with the mylistimage instance itself, so clearing and refilling
     * that list followed by notifyDataSetChanged is enough to refresh the grid.
     */
    CommentsImageAdapter adapter;
    /**
     * Created only inside dialogview(2); the 1066 reply handler refreshes it after rebuilding
     * yhqlist.
     */
    MemberYHQAdapter adapteryhq;
    List<String> mylistimage;
    /**
     * Coupons from the 1066 reply; each bean's check flag marks the one the user tapped in the
     * coupon dialog.
     */
    List<MemberYhqBean> yhqlist;
    /**
     * Goods parsed from the 1075 reply and handed as a parcelable list to DetailedActivity; it is
     * empty if the row is tapped before that reply arrives.
     */
    ArrayList<MemberBean> listbean;
    @Bind(R.id.member_qbsp)
    LinearLayout memberQbsp;
    @Bind(R.id.member_zffs)
    LinearLayout memberZffs;
    @Bind(R.id.member_yhj)
    LinearLayout member_yhj;

    /**
     * One popup reused for both password payments; its password listener is replaced every time a
     * 1068 reply arrives, so only the latest listener fires.
     */
    PopEnterPassword popEnterPassword;


    /**
     * index is the chosen payment method: "1" WeChat, "2" Alipay, "3" balance, matching the labels
     * set in the dialog. It defaults to "1", so the first dialog opens with WeChat checked. yhqid
     * stays "" until a coupon is confirmed and is sent as-is. submitdata is the order id from the
     * 1067 reply and is reused by the 1068 and 1070 requests.
     */
    String index = "1", yhqid = "",
            addressid, submitdata = "";    //yhqcheck 只为优惠券存储定位 用户判断
    /**
     * Position of the last tapped coupon. The 1066 handler re-checks this position after a reload
     * if it is still in range, so the first coupon starts out checked.
     */
    int yhqcheck = 0;
    /**
     * Label of the confirmed coupon. While it is non-empty, the 1075 handler leaves the coupon
     * text alone, and onResume puts this label back.
     */
    String couponname = "";
    /**
     * Launch parameters read in onCreate, plus values filled in later. isgroup, isfounder and
     * groupItemids are copied from the 1075 reply. jsondata holds the invoice string returned
     * under BILLID and is sent as "billid".
     */
    String zf = "", goodsId = "", optionid = "", total = "", shopping_detail = "", color = "",//传过来的商品id
            groupItemid = "", isgroup = "", isfounder = "", groupItemids = "", module = "", jsondata = "", diyformdata = "";//接收参数
    /**
     * When non-empty, it is added to the detail request and to the dialog's submit request.
     */
    String orderid = "";//接收参数
    private Map<String, String> mMap;
    /**
     * Price string from the 1075 reply. Coupon confirmation subtracts from this value but never
     * writes back to it, so switching coupons always starts from the server price.
     */
    private String mRealprice;
    private boolean isSwitchAddr = false; //是否切换默认地址
    /**
     * Per the code's comments, 1 means a payment password is set and 0 means none. The starting
     * value 11 matches neither branch. It is overwritten from preferences on checkout and from the
     * 1075 reply.
     */
    private int isSetPwd = 11;//是否设置支付密码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView, because the @Bind fields are looked up in
        // the inflated layout and stay null until bind runs.
        setContentView(R.layout.activity_order_ljgm);
        ButterKnife.bind(this);
        setTitle();

        // Static handle on the live screen; onDestroy clears it only if it still points here.
        AppContext.orderLjgmActivity = this;
        Intent in = getIntent();
        // When zf is empty, none of the other extras are read and those fields keep their ""
        // defaults.
        zf = in.getStringExtra("zf");//是否是会员支付或者是普通支付
        if (!TextUtils.isEmpty(zf)) {
            if (zf.equals("hy")) {
                mTvForTitle.setText("会员订单");
            } else if (zf.equals("pt")) {
                mTvForTitle.setText("普通订单");
            }
            goodsId = in.getStringExtra("id");
            optionid = in.getStringExtra("optionid");
            total = in.getStringExtra("total");
            shopping_detail = in.getStringExtra("shopping_detail");
            color = in.getStringExtra("color");
            groupItemid = in.getStringExtra("groupItemid");
            module = in.getStringExtra("module");
            diyformdata = in.getStringExtra("diyformdata");
            orderid = in.getStringExtra("orderid");
            if (!TextUtils.isEmpty(color)) {
                // The color extra must be in a form Color.parseColor accepts, such as "#RRGGBB";
                // otherwise that call throws IllegalArgumentException.
                mTitleView.setBackgroundColor(Color.parseColor(color));
                memberQjs.setBackgroundColor(Color.parseColor(color));
            }
        }
        mylistimage = new ArrayList<String>();//图片列表
        yhqlist = new ArrayList<MemberYhqBean>();
        listbean = new ArrayList<MemberBean>();
        // The adapter and the 1075 handler share the same mylistimage list.
        adapter = new CommentsImageAdapter(OrderLjgmActivity.this, mylistimage);
        member_image_grid.setAdapter(adapter);
        // Turning off clicks, the pressed state and enabled status makes the grid a static strip
        // of thumbnails.
        member_image_grid.setClickable(false);
        member_image_grid.setPressed(false);
        member_image_grid.setEnabled(false);

        // The details request goes out right away; its reply fills the images, price, address and
        // coupon count.
        initcall();
        popEnterPassword = new PopEnterPassword(OrderLjgmActivity.this);
        // When the popup fires chicktrue, wxCancel opens the order list at position 1 and closes
        // this screen.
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
        // The identity check keeps a newer instance's reference from being wiped when an older one
        // is destroyed.
        if (AppContext.orderLjgmActivity == this) {
            AppContext.orderLjgmActivity = null;
        }
        super.onDestroy();
    }

    public void initcall() {
        // The loading dialog is dismissed in onSuccess, onFailure and onNoData alike, so any reply
        // closes it.
        showLoadingDialog();
        mMap = new HashMap<String, String>();
        mMap.put(constManage.APPI, constManage.APPID);
        mMap.put(constManage.APPR, constManage.ORDER_LJGM_CREATEM);//路由地址
        mMap.put("userId", AppContext.getInstance().getUserId_2());
        // Type "1" is sent for "hy" and "2" for "pt"; any other zf value sends no type.
        if (zf.equals("hy")) {
            mMap.put("type", "1");
        } else if (zf.equals("pt")) {
            mMap.put("type", "2");
        }
        mMap.put("id", goodsId);
        mMap.put("optionid", optionid);
        mMap.put("total", total);
        // Maps shopping_detail to three group flags (isgroup, isfounder, groupItemid): "dd" gives
        // 0,0,0; "tg" gives 1,1,0; "qpt" gives 1,0 plus the groupItemid extra. An empty or other
        // value sends none of them. The two submit builders below repeat this same mapping.
        if (!TextUtils.isEmpty(shopping_detail)) {
            if (shopping_detail.equals("dd")) {
                mMap.put("isgroup", "0");
                mMap.put("isfounder", "0");
                mMap.put("groupItemid", "0");
            } else if (shopping_detail.equals("tg")) {
                mMap.put("isgroup", "1");
                mMap.put("isfounder", "1");
                mMap.put("groupItemid", "0");
            } else if (shopping_detail.equals("qpt")) {
                mMap.put("isgroup", "1");
                mMap.put("isfounder", "0");
                mMap.put("groupItemid", groupItemid);
            }
        }
        if (!TextUtils.isEmpty(orderid)) {
            mMap.put("orderid", orderid);
        }
        // Tagged 1075, so the reply lands in the 1075 case of callback.onSuccess.
        RequestManager.post56((short) 1075, constManage.TOTAL, mMap, callback);//请求
    }

    @OnClick({R.id.member_zffs, R.id.member_shdz, R.id.member_qbsp, R.id.member_yhj, R.id.member_ly, R.id.member_fp, R.id.member_qjs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.member_zffs://选择支付方式
                dialogview(1);
                break;
            case R.id.member_shdz://收货地址
                gotoActivityForResult(SelectAddressActivity.class, SWITCHADDR);
                break;
            case R.id.member_qbsp://全部商品
                Intent in = new Intent();
                in.putParcelableArrayListExtra("member", listbean);
                in.setClass(OrderLjgmActivity.this, DetailedActivity.class);
                startActivity(in);
                break;
            case R.id.member_yhj://优惠券
                // Sends the coupon query (flag 1066, type "0") and opens the coupon dialog at
                // once. The list first shows the current yhqlist and refreshes when the reply
                // rebuilds it.
                showLoadingDialog();
                Map<String, String> map = new HashMap<String, String>();
                map.put(constManage.APPI, constManage.APPID);
                map.put(constManage.APPR, constManage.SALE_QUERY);
                map.put("userId", AppContext.getInstance().getUserId_2());
                map.put("type", "0");
                if (zf.equals("hy")) {
                    map.put("goodsType", "1");//商品类型 会员(1)普通(2)
                } else if (zf.equals("pt")) {
                    map.put("goodsType", "2");
                }
                map.put("id", goodsId);//商品id
                map.put("total", total);//商品总量
                map.put("optionid", optionid);//商品属性id
                RequestManager.post56((short) 1066, constManage.TOTAL, map, callback);
                dialogview(2);
                break;
            case R.id.member_ly://多行备注
                Bundle bd = new Bundle();
                // Passes the current remark so the editor can show it. The result comes back under
                // "leaving".
                bd.putString("lytext", memberLyText.getText().toString());
                gotoActivityForResult(bd, LeavingActivity.class, USERNAME);
                break;
            case R.id.member_fp://发票
                Bundle bundle = new Bundle();
                // Sends an empty bundle. The invoice screen's result comes back as the "jsondata"
                // string.
                gotoActivityForResult(bundle, InvoiceActivity.class, BILLID);
                break;
            case R.id.member_qjs://去结算
                // Reads the flag that the 1075 handler stored as isSetPwd + "". The fallback is
                // "0" when nothing was stored, so a fresh install counts as having no password.
                isSetPwd = Integer.parseInt(YBHPreference.getPref(this, "isSetPwd", "0"));
                // Ordinary orders go through the payment-method dialog, whose confirm button
                // submits. Every other mode submits directly when the password flag is 1, opens
                // password setup when it is 0, and does nothing for any other value.
                if (zf.equals("pt")) {
                    dialogview(1);
                } else {
                    if (isSetPwd == 1) {//已经设置支付密码
                        showLoadingDialog();
                        Map<String, String> map1 = new HashMap<String, String>();
                        map1.put(constManage.APPI, constManage.APPID);
                        map1.put(constManage.APPR, constManage.ORDER_CREATEM_SUBMIT);
                        map1.put("userId", AppContext.getInstance().getUserId_2());
                        // addressid is "" when the detail reply had no address, and null if no
                        // reply or address result has arrived yet. This path does not check the
                        // phone field the way the dialog's confirm does.
                        map1.put("addressid", addressid);//地址id
                        map1.put("couponid", yhqid);//优惠券id，不使用时传空
                        map1.put("fromcart", "0");//0从商品页面进入，1从购物车进入
                        map1.put("remark", memberLyText.getText().toString());//订单备注
                        if (zf.equals("hy")) {
                            map1.put("type", "1");
                        } else if (zf.equals("pt")) {
                            map1.put("type", "2");
                        }
                        map1.put("id", goodsId);//商品id
                        map1.put("billid", jsondata);//发票信息 不使用时传空
                        map1.put("total", total);//商品总量
                        map1.put("optionid", optionid);//商品属性id
                        if (!TextUtils.isEmpty(diyformdata)) {
                            map1.put("diyformdata", diyformdata);
                        }
                        if (!TextUtils.isEmpty(shopping_detail)) {
                            if (shopping_detail.equals("dd")) {
                                map1.put("isgroup", "0");
                                map1.put("isfounder", "0");
                                map1.put("groupItemid", "0");
                            } else if (shopping_detail.equals("tg")) {
                                map1.put("isgroup", "1");
                                map1.put("isfounder", "1");
                                map1.put("groupItemid", "0");
                            } else if (shopping_detail.equals("qpt")) {
                                map1.put("isgroup", "1");
                                map1.put("isfounder", "0");
                                map1.put("groupItemid", groupItemid);
                            }
                        }
                        // Tagged 1067; the reply handler turns the returned order id into a
                        // payment setup request.
                        RequestManager.post56((short) 1067, constManage.TOTAL, map1, callback);
                    } else if (isSetPwd == 0) {//还没有设置支付密码
                        Intent intent = new Intent(OrderLjgmActivity.this, ModPassActivity.class);
                        intent.putExtra("pass", "2");
                        // CLEAR_TOP reuses an existing ModPassActivity in the task and closes the
                        // activities above it, instead of stacking a second copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * Builds a bottom sheet from one layout holding two sections. Type 1 shows payment methods and
     * type 2 shows coupons. Any other value shows the dialog with neither section changed.
     */
    public void dialogview(int type) {
        final BaseDialog mBaseDialog = new BaseDialog(this, R.layout.member_zffs, 1.0f);
        mBaseDialog.setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setShowOnBottom()
                .setWindowAnimations(R.style.DialogBottomAnim);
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
            // Pre-checks the box that matches the last confirmed method.
            if (index.equals("1")) {
                member_check_wx.setChecked(true);
            } else if (index.equals("2")) {
                member_check_zfb.setChecked(true);
            } else if (index.equals("3")) {
                member_check_yezf.setChecked(true);
            }
            // Each of the three listeners unchecks the other two boxes when its own box becomes
            // checked, so at most one stays checked. Unchecking a box directly can leave none
            // checked, which the confirm button reports with a toast.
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
            // Tapping a whole row checks its box and clears the other two, the same as tapping the
            // box.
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
            // Confirm saves the chosen method into index and the payment label, then submits the
            // order. The dialog is dismissed on every branch, including both error toasts.
            member_qd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
                        // An empty phone field stands for "no address": the 1075 handler clears it
                        // when the reply has no address, and an address result fills it with the
                        // mobile number.
                        if (!TextUtils.isEmpty(memberPhone.getText())) {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put(constManage.APPI, constManage.APPID);
                            map.put(constManage.APPR, constManage.ORDER_CREATEM_SUBMIT);
                            map.put("userId", AppContext.getInstance().getUserId_2());
                            map.put("addressid", addressid);//地址id
                            map.put("couponid", yhqid);//优惠券id，不使用时传空
                            map.put("fromcart", "0");//0从商品页面进入，1从购物车进入
                            map.put("remark", memberLyText.getText().toString());//订单备注
                            if (zf.equals("hy")) {
                                map.put("type", "1");
                            } else if (zf.equals("pt")) {
                                map.put("type", "2");
                            }
                            if (!TextUtils.isEmpty(diyformdata)) {
                                map.put("diyformdata", diyformdata);
                            }
                            map.put("id", goodsId);//商品id
                            map.put("billid", jsondata);//发票信息 不使用时传空
                            map.put("total", total);//商品总量
                            map.put("optionid", optionid);//商品属性id
                            if (!TextUtils.isEmpty(shopping_detail)) {
                                if (shopping_detail.equals("dd")) {
                                    map.put("isgroup", "0");
                                    map.put("isfounder", "0");
                                    map.put("groupItemid", "0");
                                } else if (shopping_detail.equals("tg")) {
                                    map.put("isgroup", "1");
                                    map.put("isfounder", "1");
                                    map.put("groupItemid", "0");
                                } else if (shopping_detail.equals("qpt")) {
                                    map.put("isgroup", "1");
                                    map.put("isfounder", "0");
                                    map.put("groupItemid", groupItemid);
                                }
                            }
                            // Unlike the direct checkout submit, this request carries orderid when
                            // one was passed in.
                            if (!TextUtils.isEmpty(orderid)) {
                                map.put("orderid", orderid);
                            }
                            // This path does not check the password flag; the balance case is
                            // checked when the 1067 reply arrives.
                            RequestManager.post56((short) 1067, constManage.TOTAL, map, callback);
                        } else {
                            Toast.makeText(mContext, "请添加收货地址", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mContext, "请选择一种支付方式", Toast.LENGTH_SHORT).show();
                    }
                    mBaseDialog.dismiss();
                }
            });
        } else if (type == 2) {
            member_linear_zffs.setVisibility(View.GONE);
            member_linear_yhq.setVisibility(View.VISIBLE);
            ListView member_yhq_list = (ListView) mBaseDialog.getView(R.id.member_yhq_list);
            TextView member_yhq_qx = (TextView) mBaseDialog.getView(R.id.member_yhq_qx);
            TextView member_yhq_qd = (TextView) mBaseDialog.getView(R.id.member_yhq_qd);
            // A new adapter is bound over yhqlist each time the dialog opens, replacing the field.
            adapteryhq = new MemberYHQAdapter(this, yhqlist);
            member_yhq_list.setAdapter(adapteryhq);
            member_yhq_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Clears every check flag before setting the tapped one, so exactly one coupon
                    // is marked, and records its position in yhqcheck.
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
            // Applies the first checked coupon. If none is checked, nothing happens and the dialog
            // stays open.
            member_yhq_qd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < yhqlist.size(); i++) {
                        if (yhqlist.get(i).isCheck()) {
                            yhqid = yhqlist.get(i).getId();
                            // Builds a label such as "Name ￥100-10优惠券" from the coupon's name,
                            // threshold and deduction.
                            couponname = yhqlist.get(i).getCouponname() + " ￥" + yhqlist.get(i).getEnough() + "-" + yhqlist.get(i).getDeduct() + "优惠券";
                            member_yhq_text.setText(couponname);
                            // Example: realprice "100.00" with deduct "10" gives 90.0, shown as
                            // "￥90.0". Both strings must parse as numbers; a null or non-numeric
                            // value throws.
                            Double price = Double.parseDouble(mRealprice) - Double.parseDouble(yhqlist.get(i).getDeduct());
                            member_money.setText("￥" + price);
                            mBaseDialog.dismiss();
                        }
                    }
                }
            });
        }
        mBaseDialog.showDialog();

    }

    /**
     * Each reply carries the short flag its request was posted with. The payload is a list whose
     * element at index 1 holds the JSON text.
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case 1075:    //拼团 会员购买商品详情
                    JSONObject jsonObject;
                    JSONObject jsondata;
                    if (data != null) {
                        if (zf.equals("hy")) {
                            Log.e("===会员商品===", data.toString());
                        } else if (zf.equals("pt")) {
                            Log.e("===普通商品===", data.toString());
                        }
                        try {
                            // Clears both lists first, so a repeated reply replaces the images and
                            // goods instead of adding duplicates.
                            mylistimage.clear();
                            listbean.clear();
                            Object object = data;
                            ArrayList<Object> list = (ArrayList<Object>) object;
                            jsonObject = new JSONObject(list.get(1).toString());
                            jsondata = jsonObject.optJSONObject("data");
                            /**
                             * 是否设置支付密码
                             * */
                            isSetPwd = jsondata.optInt("isSetPwd");

                            // Stores the flag as a string so that the checkout click can read it
                            // back from preferences.
                            YBHPreference.setPref(OrderLjgmActivity.this, "isSetPwd", isSetPwd + "");

                            JSONArray jsongoodsThumb = jsondata.optJSONArray("goodsThumb");//商品图片
                            mRealprice = jsondata.optString("realprice");
                            String addressnull = jsondata.optString("address");
                            // optString returns "" when the "address" key is missing, so this
                            // branch handles a reply with no address and resets addressid to "".
                            if (addressnull.equals("")) {
                                memberName.setText("请添加收货地址");
                                memberPhone.setText("");
                                memberAddser.setText("");
                                addressid = "";
                            }
                            member_money.setText("￥" + mRealprice);
                            // Copies thumbnail URLs in order into the shared list and then
                            // refreshes the grid.
                            for (int i = 0; i < jsongoodsThumb.length(); i++) {
                                mylistimage.add(jsongoodsThumb.getString(i));
                            }
                            adapter.notifyDataSetChanged();
                            String goodsCounts = jsondata.optString("goodsCounts");//商品总数
                            member_image_num.setText("全部" + goodsCounts + "件");
                            String couponcount = jsondata.optString("couponcount");//优惠券数量
                            // A count of "0" also disables the coupon row, but only while no
                            // coupon has been confirmed.
                            if (!couponcount.equals("0")) {
                                if (couponname.equals("")) {
                                    member_yhq_text.setText("可用优惠券" + couponcount + "张");
                                }
                            } else if (couponcount.equals("0")) {
                                if (couponname.equals("")) {
                                    member_yhq_text.setText("暂无优惠券可用");
                                    member_yhj.setEnabled(false);
                                }
                            }
                            JSONArray goodsList = jsondata.optJSONArray("goodsList");//商品列表
                            for (int j = 0; j < goodsList.length(); j++) {
                                // Each goods entry is mapped onto a MemberBean through
                                // JSONHelper.parseObject.
                                MemberBean memberBean = JSONHelper.parseObject(goodsList.getJSONObject(j), MemberBean.class);
                                listbean.add(memberBean);
                            }
                            JSONObject jsonadder = jsondata.optJSONObject("address");//地址
                            // optJSONObject returns null when "address" is not an object, which
                            // keeps the fields cleared above.
                            if (jsonadder != null) {
                                String realname = jsonadder.optString("realname");
                                String mobile = jsonadder.optString("mobile");
                                String province = jsonadder.optString("province");
                                String city = jsonadder.optString("city");
                                String area = jsonadder.optString("area");
                                String address = jsonadder.optString("address");

                                memberName.setText(realname);
                                memberPhone.setText(mobile);
                                memberAddser.setText(province + " " + city + " " + area + " " + address);

                                // This id is what the submit requests send as "addressid".
                                addressid = jsonadder.optString("id");
                            }
                            isgroup = jsondata.optString("isgroup");
                            isfounder = jsondata.optString("isfounder");
                            groupItemids = jsondata.optString("groupItemid");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1066:  //优惠券列表
                    if (data != null) {
                        try {
                            // Rebuilds the coupon list from scratch on every reply.
                            yhqlist.clear();
                            Object objectyhq = data;
                            ArrayList<Object> listyhq = (ArrayList<Object>) objectyhq;
                            jsonObject = new JSONObject(listyhq.get(1).toString());
                            jsondata = jsonObject.optJSONObject("data");
                            // getJSONArray throws when "list" is missing; the catch below then
                            // leaves yhqlist empty.
                            JSONArray jsonlist = jsondata.getJSONArray("list");
                            for (int i = 0; i < jsonlist.length(); i++) {
                                MemberYhqBean mybean = JSONHelper.parseObject(jsonlist.getJSONObject(i), MemberYhqBean.class);
                                yhqlist.add(mybean);
                            }
                            // Restores the last tapped position only if it still exists. For
                            // example, with yhqcheck 2 and two coupons, nothing is checked.
                            if (yhqcheck < yhqlist.size()) {
                                yhqlist.get(yhqcheck).setCheck(true);
                            }
                            adapteryhq.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1067: //提交订单
                    if (data != null) {
                        try {
                            Log.e("提交订单成功", data.toString());
                            Object object = data;
                            ArrayList<Object> list = (ArrayList<Object>) object;
                            jsonObject = new JSONObject(list.get(1).toString());
                            // The "data" field of the submit reply is taken as the new order id.
                            submitdata = jsonObject.optString("data");//提交订单返回的
                            Map<String, String> mapcom = new HashMap<String, String>();
                            mapcom.put(constManage.APPI, constManage.APPID);
                            mapcom.put(constManage.APPR, constManage.ORDER_PAYO);
                            mapcom.put("userId", AppContext.getInstance().getUserId_2());
                            mapcom.put("orderid", submitdata);
                            // Member orders always pay by "credit". Ordinary orders pick "wechat",
                            // "alipay" or "credit" from index; balance ("3") needs the password
                            // flag to be 1.
                            if (zf.equals("hy")) {
                                mapcom.put("goodsType", "1");
                                mapcom.put("type", "credit");
                                RequestManager.post56((short) 1068, constManage.TOTAL, mapcom, callback);
                            } else if (zf.equals("pt")) {
                                mapcom.put("goodsType", "2");
                                if (index.equals("1")) {
                                    mapcom.put("type", "wechat");
                                    RequestManager.post56((short) 1068, constManage.TOTAL, mapcom, callback);
                                } else if (index.equals("2")) {
                                    mapcom.put("type", "alipay");
                                    RequestManager.post56((short) 1068, constManage.TOTAL, mapcom, callback);
                                } else if (index.equals("3")) {
                                    // With no password set, the user is sent to password setup and
                                    // no payment request is made.
                                    if (isSetPwd == 0) {
                                        newUtils.show("请先设置支付密码");
                                        Intent intent = new Intent(OrderLjgmActivity.this, ModPassActivity.class);
                                        intent.putExtra("pass", "2");
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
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
                case 1068://支付时候
                    JSONObject pay;
                    JSONObject order;
                    if (data != null) {
                        try {
                            Object object = data;
                            ArrayList<Object> list = (ArrayList<Object>) object;
                            jsonObject = new JSONObject(list.get(1).toString());
                            jsondata = jsonObject.optJSONObject("data");
                            order = jsondata.optJSONObject("order");
                            order.optString("ordersn");
                            pay = jsondata.optJSONObject("pay");
                            pay.optString("success");
                            // Member payment shows the price label currently on screen, including
                            // any coupon reduction, and sends the MD5 of the entered password with
                            // goodsType "1".
                            if (zf.equals("hy")) {
                                Log.e("==会员支付==", data.toString());
                                popEnterPassword.myprice(member_money.getText().toString());
                                popEnterPassword.amountType("会员支付密码");
                                popEnterPassword.showAtLocation(findViewById(R.id.layoutContent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                popEnterPassword.setPasswordLinear(new PopEnterPassword.PasswordLinear() {
                                    @Override
                                    public void passwordmain(String pass) {
                                        Map<String, String> map = new HashMap<String, String>();
                                        map.put(constManage.APPI, constManage.APPID);
                                        map.put(constManage.APPR, constManage.ORDER_PAYO_COMLETE);
                                        map.put("userId", AppContext.getInstance().getUserId_2());
                                        map.put("orderid", submitdata);
                                        map.put("type", "credit");
                                        map.put("pwd", MD5Util.MD5(pass));
                                        map.put("alidata", "");
                                        map.put("goodsType", "1");
                                        RequestManager.post56((short) 1070, constManage.TOTAL, map, callback);
                                    }
                                });
                            } else if (zf.equals("pt")) {
                                if (index.equals("1")) {
                                    // Copies the server's "payinfo" fields one to one into the
                                    // WeChat PayReq. setWxtypeid("2") is set before sendReq, and
                                    // the result comes back outside this handler; tradewx and
                                    // wxCancel are the public methods that continue the flow.
                                    JSONObject jsonpay = pay.optJSONObject("payinfo");
                                    String appid = jsonpay.optString("appid");
                                    IWXAPI iwxapi = WXAPIFactory.createWXAPI(OrderLjgmActivity.this, "YOUR_WECHAT_APP_ID", true);
                                    if (iwxapi != null && iwxapi.isWXAppInstalled()) {
                                        AppContext.getInstance().setWxtypeid("2");
                                        iwxapi.registerApp(appid);
                                        PayReq request = new PayReq();
                                        request.appId = jsonpay.optString("appid");
                                        request.partnerId = jsonpay.optString("partnerid");
                                        request.prepayId = jsonpay.optString("prepayid");
                                        request.nonceStr = jsonpay.optString("noncestr");
                                        request.timeStamp = jsonpay.optString("timestamp");
                                        request.packageValue = jsonpay.optString("package");
                                        request.sign = jsonpay.optString("sign");
                                        iwxapi.sendReq(request);
                                    } else {
                                        ToastUtil.TextToast("用户未安装微信");
                                    }
                                } else if (index.equals("2")) {
                                    // For Alipay, "payinfo" is a plain string handed to the SDK.
                                    String payinfo = pay.optString("payinfo");
                                    tradeAlipay(payinfo);
                                } else if (index.equals("3")) {
                                    // Balance payment works like member payment but shows the
                                    // loading dialog and sends goodsType "2".
                                    popEnterPassword.myprice(member_money.getText().toString());
                                    popEnterPassword.amountType("余额支付密码");
                                    popEnterPassword.showAtLocation(findViewById(R.id.layoutContent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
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
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1070://支付完成
                    if (data != null) {
                        try {
                            Log.e("===支付完成===", data.toString());
                            // The "支付完成" event is posted before the reply is parsed, so
                            // subscribers get it even if parsing then fails.
                            EventBus.getDefault().post("支付完成");
                            Object object = data;
                            ArrayList<Object> list = (ArrayList<Object>) object;
                            jsonObject = new JSONObject(list.get(1).toString());
                            jsondata = jsonObject.optJSONObject("data");
                            order = jsondata.optJSONObject("order");
                            String status = order.optString("status");
                            String itemid = order.optString("itemid");
                            String orderStatus = jsondata.optString("orderStatus");
                            newUtils.show(status);
                            // An itemid of "0" opens the order list: orderStatus "1" opens
                            // position 2 and "3" opens position 4, and any other status stays on
                            // this screen. A non-zero itemid opens the invitation screen with the
                            // item, goods and module.
                            if (itemid.equals("0")) {
                                if (orderStatus.equals("1")) {
                                    Intent intent = new Intent(OrderLjgmActivity.this, MyOrderActivity.class);
                                    intent.putExtra("position", "2");
                                    startActivity(intent);
                                    finish();
                                } else if (orderStatus.equals("3")) {
                                    Intent intent = new Intent(OrderLjgmActivity.this, MyOrderActivity.class);
                                    intent.putExtra("position", "4");
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                Intent intent = new Intent(OrderLjgmActivity.this, InvitationActivity.class);
                                // CLEAR_TOP reuses an existing invitation screen in the task
                                // instead of stacking a second copy.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("itemid", itemid);
                                intent.putExtra("goodsid", goodsId);
                                intent.putExtra("module", module);
                                startActivity(intent);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }

        @Override
        public void onFailure(short flag, String message) {
            Intent intent = new Intent();
            dismissLoadingDialog();
            Log.e("message", message);
            newUtils.show(message);
            if (message.equals("请先设置支付密码")) {
                intent.setClass(OrderLjgmActivity.this, ModPassActivity.class);
                intent.putExtra("pass", "2");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else if (message.equals("密码错误")) {
                intent.setClass(OrderLjgmActivity.this, MyOrderActivity.class);
                intent.putExtra("position", "1");
                startActivity(intent);
                finish();
            }
        }

        @Override
        public void onNoData(short flag) {
            // Only closes the loading dialog; screen state is left as it was.
            dismissLoadingDialog();
        }
    };

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a background thread. The catch
     * covers only creating and starting that thread, not exceptions thrown inside run.
     */
    public void tradeAlipay(String payinfo) {
        try {
            final String orderInfo = payinfo;   // 订单信息
            new Thread() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(OrderLjgmActivity.this);
                    // 调用支付接口，获取支付结果
                    String result = alipay.pay(orderInfo, true);
                    // PayResult parses the SDK's raw result string into a status and a result
                    // body.
                    PayResult payResult = new PayResult(result);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                        // Sends the synchronous result string as "alidata" with the same order id,
                        // flagged 1070. The request is posted from the background thread.
                        Map<String, String> map = new HashMap<String, String>();
                        map.put(constManage.APPI, constManage.APPID);
                        map.put(constManage.APPR, constManage.ORDER_PAYO_COMLETE);
                        map.put("userId", AppContext.getInstance().getUserId_2());
                        map.put("orderid", submitdata);
                        map.put("alidata", resultInfo);
                        map.put("type", "alipay");
                        RequestManager.post56((short) 1070, constManage.TOTAL, map, callback);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (TextUtils.equals(resultStatus, "6001")) {
                            // Status "6001" opens the order list at position 1 and closes this
                            // screen; any other non-success status does nothing.
                            Intent intent = new Intent(OrderLjgmActivity.this, MyOrderActivity.class);
                            intent.putExtra("position", "1");
                            startActivity(intent);
                            finish();
                        }
                    }
                }
            }.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Puts back the confirmed coupon label whenever the screen returns to the foreground.
        if (!couponname.equals("")) {
            member_yhq_text.setText(couponname);
        }
    }

    /**
     * 回调
     *
     * @param requestCode 返回跳转到下页面的请求码
     * @param resultCode  结果码
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. Cancelled results, or results without an intent, are ignored.
        if (resultCode == -1 && data != null) {
            switch (requestCode) {
                case USERNAME:
                    String memoes = data.getStringExtra("leaving");
                    memberLyText.setText(memoes);
                    break;
                case BILLID:
                    // Sets the String field; the JSONObject named jsondata inside the callback is
                    // a separate local variable.
                    jsondata = data.getStringExtra("jsondata");
                    break;
                case SWITCHADDR:
                    /**
                     * 切换地址
                     * realName 姓名
                     * mobile 电话
                     * province 省
                     * city 市
                     * area 地区
                     * detailAddr 详细地址
                     * addrId 地址ID
                     */
                    isSwitchAddr = true;
                    // The address screen returns its parts as separate extras, and they are joined
                    // with spaces just as in the 1075 handler.
                    String realname = data.getStringExtra("realName");
                    String mobile = data.getStringExtra("mobile");
                    String province = data.getStringExtra("province");
                    String city = data.getStringExtra("city");
                    String area = data.getStringExtra("area");
                    String detailAddr = data.getStringExtra("detailAddr");

                    memberName.setText(realname);
                    memberPhone.setText(mobile);
                    memberAddser.setText(province + " " + city + " " + area + " " + detailAddr);

                    // The next submit sends this id in place of the one from the 1075 reply.
                    addressid = data.getStringExtra("addrId");
                    break;
            }
        }
        // The superclass handler runs after the local handling, for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    //微信支付回调
    public void tradewx() {
        // Sends the WeChat completion request, flag 1070, for the order id saved from the 1067
        // reply. It relies on submitdata already being set. It uses post instead of post56, with
        // true as its first argument.
        showLoadingDialog();
        Map<String, String> map = new HashMap<String, String>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.ORDER_PAYO_COMLETE);
        map.put("userId", AppContext.getInstance().getUserId_2());
        map.put("orderid", submitdata);
        map.put("alidata", "");
        map.put("type", "wechat");
        map.put("goodsType", "2");
        RequestManager.post(true, (short) 1070, constManage.TOTAL, map, callback);
    }
    /**
     * 微信支付取消
     * 跳转订单页面待付款
     */
    public void wxCancel() {
        // Opens the order list at position 1 and closes this screen. The password popup's
        // chicktrue callback also leads here.
        Intent intent = new Intent(this, MyOrderActivity.class);
        intent.putExtra("position", "1");
        startActivity(intent);
        finish();
    }
}
