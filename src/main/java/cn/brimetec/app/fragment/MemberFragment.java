/*
 * Runs a member checkout screen. On creation and on most resumes it posts an order-summary request
 * with flag 1059 and fills the address, goods thumbnails, price, coupon label and password flag
 * from the reply. One CallBack handles every reply by its flag. Checkout chains create-order
 * (1067) into a credit-payment request (1068), which opens a password pop-up; entering the
 * password posts the completion request (1070), and that reply broadcasts a string event through
 * EventBus. Coupons are picked in a bottom dialog fed by flag 1066. The note, invoice and address
 * screens return their values through onActivityResult into fields that checkout reads later.
 */
package cn.brimetec.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brimetec.app.R;
import cn.brimetec.app.activity.DetailedActivity;
import cn.brimetec.app.activity.InvoiceActivity;
import cn.brimetec.app.activity.LeavingActivity;
import cn.brimetec.app.activity.ModPassActivity;
import cn.brimetec.app.activity.MyOrderActivity;
import cn.brimetec.app.activity.SelectAddressActivity;
import cn.brimetec.app.adapter.CommentsImageAdapter;
import cn.brimetec.app.adapter.MemberYHQAdapter;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseFragment;
import cn.brimetec.app.bean.MemberBean;
import cn.brimetec.app.bean.MemberYhqBean;
import cn.brimetec.app.widget.CustomGridView;
import cn.brimetec.app.widget.JSONHelper;
import cn.brimetec.app.widget.MD5Util;
import cn.brimetec.app.widget.keyboard.PopEnterPassword;

import com.yang.base.widgets.dialog.BaseDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberFragment extends BaseFragment {
    /**
     * ButterKnife fills these views when onCreateView binds the root view, and onDestroyView
     * unbinds them, so they are only usable between those two calls.
     */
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
    @Bind(R.id.member_money)
    TextView member_money;
    @Bind(R.id.member_yhj)
    LinearLayout member_yhj;
    @Bind(R.id.layoutContent)
    RelativeLayout layoutContent;
    @Bind(R.id.member_yhq_text)
    TextView member_yhq_text;
    @Bind(R.id.member_zffs_text)
    TextView member_zffs_text;
    @Bind(R.id.member_ly_text)
    TextView memberLyText;
    @Bind(R.id.member_qjs)
    TextView memberQjs;
    @Bind(R.id.member_qbsp)
    LinearLayout memberQbsp;


    /**
     * This is the same list object the grid adapter was built on, so the 1059 reply clears and
     * refills it in place rather than replacing it.
     */
    List<String> mylistimage;
    CommentsImageAdapter adapter;
    /**
     * Request codes passed when opening the note, invoice and address screens, and matched again
     * in onActivityResult to route each returned Intent.
     */
    public static final int USERNAME = 1;
    public static final int BILLID = 2;
    public static final int SWITCHADDR = 3;
    /**
     * Comes from the summary reply or from the address screen, and is cleared to empty when the
     * reply has no address; checkout sends it as addressid.
     */
    String addressid;
    /**
     * Set when the address row is clicked, so the single onResume after returning skips the
     * summary reload; onResume then clears it.
     */
    private boolean isSwitchAddr = false;
    /**
     * Once an address comes back from the address screen, this stays true, and every later summary
     * reply leaves the shown address and addressid alone.
     */
    private boolean isAddrChosen = false;
    PopEnterPassword popEnterPassword;
    /**
     * Shared by the 1066 reply, which refills it, and by the coupon dialog's adapter and click
     * handlers, which read and mark it.
     */
    List<MemberYhqBean> yhqlist;
    MemberYHQAdapter adapteryhq;
    ArrayList<MemberBean> listbean;
    /**
     * yhqid and couponname stay empty until a coupon is confirmed in the dialog; a non-empty
     * couponname stops the summary reply from overwriting the coupon label.
     */
    String yhqid = "";
    /**
     * Holds the order id from the 1067 reply; the 1068 request and the password listener that
     * posts 1070 both send it as orderid.
     */
    String submitdata = "";
    String couponname = "";
    /**
     * Index of the coupon last tapped in the dialog, reapplied after each 1066 reload only if
     * still in range. For example, index 2 with two coupons loaded marks nothing.
     */
    int yhqcheck = 0;
    /**
     * Invoice string returned by the invoice screen and sent as billid at checkout, empty by
     * default; inside the callback, local variables of the same name hide this field.
     */
    String jsondata = "";
    /**
     * Filled by the 1059 reply. "1" lets checkout submit and "0" opens the password screen; any
     * other value, including the initial empty string, makes the checkout click do nothing.
     */
    String isSetPwd = "";
    @Override
    protected int getLayoutId() {
        return R.layout.memberfrag;
    }

    @Override
    protected void initView() {
        // Starts the summary request; its reply later fills the lists and adapter created below.
        initcall();
        mylistimage = new ArrayList<>();
        yhqlist = new ArrayList<>();
        listbean = new ArrayList<>();

        adapter = new CommentsImageAdapter(getActivity(), mylistimage);
        member_image_grid.setAdapter(adapter);
        // The thumbnail grid only displays images, so it is made non-clickable and disabled.
        member_image_grid.setClickable(false);
        member_image_grid.setPressed(false);
        member_image_grid.setEnabled(false);
        //输入密码
        popEnterPassword = new PopEnterPassword(getActivity());
        // chicktrue opens the order list at position "0" and finishes the host activity, the same
        // exit that onFailure takes for a wrong password.
        popEnterPassword.setChilddissListener(new PopEnterPassword.ChilddissListener() {


            @Override
            public void chicktrue() {
                Intent intent = new Intent(getActivity(), MyOrderActivity.class);
                intent.putExtra("position", "0");
                startActivity(intent);
                getActivity().finish();

            }
        });

    }

    @Override
    protected void initData() {

    }

    //初始化数据地址
    public void initcall() {

        showLoadingDialog();
        Map<String, String> map = new HashMap<String, String>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.ORDER_CREATEM);
        map.put("userId", AppContext.getInstance().getUserId_2());
        map.put("type", "1");
        RequestManager.post56((short) 1059, ConstManage.TOTAL, map, callback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The resume right after the address screen skips the reload; later reloads keep the
        // address set in onActivityResult (isAddrChosen) instead of the one the summary returns.
        if (!isSwitchAddr) {
            initcall();
        } else {
            isSwitchAddr = false;
        }
        // Restores the chosen coupon label after returning to this screen. If it is empty, the
        // label is left as it is and the summary response fills in the count text.
        if (!couponname.equals("")) {
            member_yhq_text.setText(couponname);
        }
    }

    /**
     * Every request in this fragment uses this one callback, so the short flag passed to post56 is
     * the only thing that says which reply arrived. Each outcome first hides the loading dialog.
     */
    CallBack callback = new CallBack() {

        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                //查询优惠券
                case 1066:
                    // The reply data is a list whose second element holds the JSON text; the
                    // coupon entries sit under data.list.
                    if (data != null) {
                        try {
                            yhqlist.clear();
                            ArrayList<String> list = (ArrayList<String>) data;
                            JSONObject jsonObject = new JSONObject(list.get(1).toString());
                            JSONObject jsondata = jsonObject.optJSONObject("data");
                            JSONArray jsonlist = jsondata.getJSONArray("list");
                            for (int i = 0; i < jsonlist.length(); i++) {
                                MemberYhqBean bean = JSONHelper.parseObject(jsonlist.getJSONObject(i), MemberYhqBean.class);
                                yhqlist.add(bean);
                            }
                            if (yhqcheck < yhqlist.size()) {
                                yhqlist.get(yhqcheck).setCheck(true);
                            }
                            // adapteryhq is created by dialogview, which the coupon click runs
                            // right after posting this request.
                            adapteryhq.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                //初始化数据
                case 1059:
                    // Rebuilds the thumbnail and goods lists from scratch on each reply, so
                    // reloads from onResume do not duplicate entries.
                    if (data != null) {
                        try {

                            mylistimage.clear();
                            listbean.clear();
                            ArrayList<String> list = (ArrayList<String>) data;
                            JSONObject jsonObject = new JSONObject(list.get(1).toString());
                            JSONObject jsondata = jsonObject.optJSONObject("data");

                            JSONArray jsongoodsThumb = jsondata.optJSONArray("goodsThumb");
                            String realprice = jsondata.optString("realprice");
                            String addressnull = jsondata.optString("address");
                            // A missing address key makes optString return an empty string; then,
                            // unless the user already picked an address, a prompt replaces the
                            // name and addressid is cleared.
                            if (addressnull.equals("") && !isAddrChosen) {
                                memberName.setText("请添加收货地址");
                                memberPhone.setText("");
                                memberAddser.setText("");
                                addressid = "";
                            }
                            // The price is shown with a yuan sign, and this same text is later
                            // passed to the password pop-up as the amount.
                            member_money.setText("￥" + realprice);

                            for (int i = 0; i < jsongoodsThumb.length(); i++) {
                                mylistimage.add(jsongoodsThumb.getString(i));
                            }
                            adapter.notifyDataSetChanged();
                            String goodsCounts = jsondata.optString("goodsCounts");
                            // For example, goodsCounts "3" shows as 全部3件.
                            member_image_num.setText("全部" + goodsCounts + "件");
                            String couponcount = jsondata.optString("couponcount");
                            // couponcount is compared as a string. "0" shows the no-coupon label
                            // and disables the coupon row; any other value, including empty, shows
                            // the count. Both only apply while no coupon has been chosen.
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
                            //获取所有商品信息
                            JSONArray goodsList = jsondata.optJSONArray("goodsList");
                            for (int i = 0; i < goodsList.length(); i++) {
                                MemberBean bean = JSONHelper.parseObject(goodsList.getJSONObject(i), MemberBean.class);
                                listbean.add(bean);
                            }
                            //收货地址数据
                            JSONObject jsonadder = jsondata.optJSONObject("address");
                            // The parts are joined with single spaces; province "A", city "B",
                            // area "C" and address "D" give "A B C D".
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
                            // Read on every reply, so a password set elsewhere is picked up on the
                            // next resume.
                            isSetPwd = jsondata.optString("isSetPwd");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                //提交订单
                case 1067:
                    // The data field of this reply is the new order id; it is stored and used at
                    // once to request credit payment under flag 1068.
                    if (data != null) {
                        try {
                            Log.e("提交订单成功", data.toString());
                            ArrayList<String> list = (ArrayList<String>) data;
                            JSONObject jsonObject = new JSONObject(list.get(1).toString());
                            submitdata = jsonObject.optString("data");
                            Map<String, String> mapcom = new HashMap<String, String>();
                            mapcom.put(constManage.APPI, constManage.APPID);
                            mapcom.put(constManage.APPR, constManage.ORDER_PAYO);
                            mapcom.put("userId", AppContext.getInstance().getUserId_2());
                            mapcom.put("orderid", submitdata);
                            mapcom.put("goodsType", "1");
                            mapcom.put("type", "credit");
                            RequestManager.post56((short) 1068, ConstManage.TOTAL, mapcom, callback);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                //支付方式请求数据
                case 1068:
                    // After the payment reply, the password pop-up is shown with the displayed
                    // price. Its listener is set again on each reply, so only the latest one posts
                    // 1070.
                    if (data != null) {
                        try {
                            ArrayList<String> list = (ArrayList<String>) data;
                            JSONObject jsonObject = new JSONObject(list.get(1).toString());
                            JSONObject jsondata = jsonObject.optJSONObject("data");
                            JSONObject jsonorder = jsondata.optJSONObject("order");
                            jsonorder.optString("ordersn");
                            JSONObject pay = jsondata.optJSONObject("pay");
                            pay.optString("success");
                            Log.e("==会员支付==", data.toString());
                            popEnterPassword.myprice(member_money.getText().toString());
                            popEnterPassword.amountType("会员支付密码");
                            // The pop-up is anchored at the bottom centre of the activity's
                            // layoutContent view.
                            popEnterPassword.showAtLocation(getActivity().findViewById(R.id.layoutContent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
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
                                    // The password is sent as its MD5 hash, together with the
                                    // order id stored from the 1067 reply.
                                    map.put("pwd", MD5Util.MD5(pass));
                                    map.put("alidata", "");
                                    map.put("goodsType", "1");
                                    RequestManager.post56((short) 1070, ConstManage.TOTAL, map, callback);
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                //支付
                case 1070:
                    // Shows the order status text from the reply, then posts a string event on the
                    // default EventBus so subscribers elsewhere can react to the finished payment.
                    if (data != null) {
                        try {
                            Log.e("===支付完成===", data.toString());
                            ArrayList<String> list = (ArrayList<String>) data;
                            JSONObject jsonObject = new JSONObject(list.get(1).toString());
                            JSONObject jsondata = jsonObject.optJSONObject("data");
                            JSONObject jsonorder = jsondata.optJSONObject("order");
                            String status = jsonorder.optString("status");
                            newUtils.show(status);
                            EventBus.getDefault().post("支付完成");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }

        @Override
        public void onFailure(short flag, String message) {
            dismissLoadingDialog();
            newUtils.show(message);
            if (message.equals("密码错误")) {
                Intent intent = new Intent(getActivity(), MyOrderActivity.class);
                intent.putExtra("position", "0");
                startActivity(intent);
                getActivity().finish();
            }

        }

        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout from getLayoutId; binding here must happen before any
        // bound view is used.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super releases the view references so the fragment does not hold a
        // destroyed view tree.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.member_qbsp, R.id.member_shdz, R.id.member_qjs, R.id.member_yhj, R.id.member_ly, R.id.member_fp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.member_qbsp:
                //	返回详情商品列表
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("member", listbean);
                intent.setClass(getActivity(), DetailedActivity.class);
                startActivity(intent);
                break;
            case R.id.member_shdz://点击收货地址
                // The flag must be set before leaving, so the resume that follows the address
                // screen skips the reload that would follow it.
                isSwitchAddr = true;
                gotoActivity(SelectAddressActivity.class, SWITCHADDR);
                break;


            case R.id.member_yhj:
                // The coupon query with flag 1066 is posted and the dialog opens at once; its list
                // fills in when the reply arrives and refreshes the adapter.
                showLoadingDialog();
                Map<String, String> map = new HashMap<String, String>();
                map.put(constManage.APPI, constManage.APPID);
                map.put(constManage.APPR, constManage.SALE_QUERY);
                map.put("userId", AppContext.getInstance().getUserId_2());
                map.put("type", "0");
                map.put("goodsType", "1");
                map.put("id", "0");
                map.put("total", "0");
                map.put("optionid", "0");
                RequestManager.post56((short) 1066, ConstManage.TOTAL, map, callback);
                dialogview();
                break;


            case R.id.member_ly://	留言
                Bundle bundle = new Bundle();
                // The current note text is passed in, so the note screen can start from it.
                bundle.putString("lytext", memberLyText.getText().toString());
                gotoActivityForResult(bundle, LeavingActivity.class, USERNAME);

                break;
            case R.id.member_fp://	发票
                Bundle bundle2 = new Bundle();
                gotoActivityForResult(bundle2, InvoiceActivity.class, BILLID);

                break;
            case R.id.member_qjs://点击结算
                // Checkout needs isSetPwd from a summary reply. An empty phone field stands for a
                // missing address, because the placeholder path clears it. Empty yhqid and
                // jsondata are sent when no coupon or invoice was chosen.
                if (isSetPwd.equals("1")) {
                    if (!TextUtils.isEmpty(memberPhone.getText())) {
                        showLoadingDialog();
                        Map<String, String> map2 = new HashMap<String, String>();
                        map2.put(constManage.APPI, constManage.APPID);
                        map2.put(constManage.APPR, constManage.ORDER_CREATEM_SUBMIT);
                        map2.put("userId", AppContext.getInstance().getUserId_2());
                        map2.put("addressid", addressid);
                        map2.put("couponid", yhqid);
                        map2.put("fromcart", "1");
                        map2.put("remark", memberLyText.getText().toString());
                        map2.put("billid", jsondata);
                        map2.put("type", "1");
                        map2.put("id", "0");
                        map2.put("total", "0");
                        map2.put("optionid", "0");
                        RequestManager.post56((short) 1067, ConstManage.TOTAL, map2, callback);
                        break;
                    } else {
                        Toast.makeText(mContext, "请添加收货地址", Toast.LENGTH_SHORT).show();
                        break;
                    }
                } else if (isSetPwd.equals("0")) {
                    // With no payment password set, checkout opens the password screen with pass
                    // "2" and FLAG_ACTIVITY_CLEAR_TOP instead of submitting.
                    Intent intent2 = new Intent(getActivity(), ModPassActivity.class);
                    intent2.putExtra("pass", "2");
                    intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent2);
                }

                break;
        }
    }


    //优惠卷弹出框
    public void dialogview() {
        final BaseDialog mBaseDialog = new BaseDialog(getActivity(), R.layout.member_zffs, 1.0F);
        mBaseDialog.setCancelable(true).
                setCanceledOnTouchOutside(true).
                setShowOnBottom().setWindowAnimations(R.style.DialogBottomAnim);
        LinearLayout member_linear_zffs = (LinearLayout) mBaseDialog.getView(R.id.member_linear_zffs);//支付方式
        LinearLayout member_linear_yhq = (LinearLayout) mBaseDialog.getView(R.id.member_linear_yhq);//优惠卷
        member_linear_zffs.setVisibility(View.GONE);
        member_linear_yhq.setVisibility(View.VISIBLE);
        ListView member_yhq_list = (ListView) mBaseDialog.getView(R.id.member_yhq_list);//列表
        TextView member_yhq_qx = (TextView) mBaseDialog.getView(R.id.member_yhq_qx);//取消
        TextView member_yhq_qd = (TextView) mBaseDialog.getView(R.id.member_yhq_qd);//确定
        //优惠卷list
        adapteryhq = new MemberYHQAdapter(getActivity(), yhqlist);
        member_yhq_list.setAdapter(adapteryhq);
        member_yhq_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Keeps a single selection: every coupon is unchecked before the tapped one is
                // checked, and its index is kept in yhqcheck.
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
                // Copies the checked coupon's id and builds its label. For example, couponname
                // "Full", enough "100" and deduct "10" give "Full ￥100-10优惠券". With nothing
                // checked, the dialog stays open.
                for (int i = 0; i < yhqlist.size(); i++) {
                    if (yhqlist.get(i).isCheck()) {
                        yhqid = yhqlist.get(i).getId();
                        couponname = yhqlist.get(i).getCouponname() + " ￥" + yhqlist.get(i).getEnough() + "-" + yhqlist.get(i).getDeduct() + "优惠券";
                        member_yhq_text.setText(couponname);
                        mBaseDialog.dismiss();
                    }
                }

            }
        });
        mBaseDialog.showDialog();

    }

    /*
     * 返回界面内容
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results count only with resultCode -1, which is Activity.RESULT_OK, and with an Intent
        // present; cancelled screens change nothing.
        if (resultCode == -1 && data != null) {
            switch (requestCode) {
                case USERNAME:
                    String memoes = data.getStringExtra("leaving");
                    memberLyText.setText(memoes);
                    break;
                case BILLID:
                    jsondata = data.getStringExtra("jsondata");
                    break;
                case SWITCHADDR:   //获取选择的地址
                    String realname = data.getStringExtra("realName");
                    String mobile = data.getStringExtra("mobile");
                    String province = data.getStringExtra("province");
                    String city = data.getStringExtra("city");
                    String area = data.getStringExtra("area");
                    String detailAddr = data.getStringExtra("detailAddr");
                    memberName.setText(realname);
                    memberPhone.setText(mobile);
                    memberAddser.setText(province + " " + city + " " + area + " " + detailAddr);
                    addressid = data.getStringExtra("addrId");
                    // Setting this stops later summary replies from replacing the address the user
                    // just picked.
                    isAddrChosen = true;

                    break;
                default:
                    break;
            }

        }
        // The base class still receives every result, including ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }


}
