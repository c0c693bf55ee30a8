/*
 * Shows one order's details and lets the user pay for it, all through one shared `callback` that
 * branches on the request flag. `initcall` reads the intent extras and posts the detail request
 * (flag 1073). Its reply fills the header views, stores the parsed bean in `mOrderljfkBean` and
 * `mylist`, and builds the goods list adapter; binding row 0 records the first item's type, price
 * and id for the pay button. Tapping pay opens `dialogview`, which stores the chosen method in
 * `index` and posts flag 1068. That reply opens a password popup, starts WeChat or Alipay, and
 * leads to flag 1070. The 1070 reply broadcasts "支付完成" on EventBus and finishes the activity.
 */
package cn.brimetec.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brimetec.app.R;
import cn.brimetec.app.activity.banquet_college.ZhiBoDetailActivity;
import cn.brimetec.app.activity.banquet_helper.BanqueDetailActivity;
import cn.brimetec.app.activity.global.GlobalCommodityActivity;
import cn.brimetec.app.activity.mini_programs.ProgramsCommodityActivity;
import cn.brimetec.app.activity.toolFactory.ToolFactoryShoppingDetailActivity;
import cn.brimetec.app.activity.ysh.YshDetailActivity;
import cn.brimetec.app.activity.ysj.YSJShopActivity;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.bean.OrderDetailsBean;
import cn.brimetec.app.bean.OrderljfkBean;
import cn.brimetec.app.commadater.CommonAdapter;
import cn.brimetec.app.commadater.ViewHolder;
import cn.brimetec.app.utils.PayResult;
import cn.brimetec.app.utils.StringUtil;
import cn.brimetec.app.utils.ToastUtil;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * While it is alive, the activity is reachable through the static `AppContext.orderSetActivity`,
 * set in `onCreate` and cleared in `onDestroy`.
 */
public class OrderSetActivity extends BaseActivity {

    @Bind(R.id.order_title)
    TextView orderTitle;//商品类型
    @Bind(R.id.order_title_name)
    TextView orderTitleName;//商品名称
    @Bind(R.id.order_image)
    ImageView orderImage;//商品图片
    @Bind(R.id.order_num)
    TextView orderNum;//购买商品数量
    @Bind(R.id.order_specs_linear)
    LinearLayout orderSpecsLinear;//商品规格linearlayout
    @Bind(R.id.order_specs_name1)
    TextView orderSpecsName1;//规格名称1
    @Bind(R.id.order_specs_value1)
    TextView orderSpecsValue1;//规格类型1
    @Bind(R.id.order_specs_name2)
    TextView orderSpecsName2;//规格名称2
    @Bind(R.id.order_specs_value2)
    TextView orderSpecsValue2;//规格类型2
    @Bind(R.id.order_price1)
    TextView orderPrice1;//商品现价
    @Bind(R.id.order_price2)
    TextView orderPrice2;//商品原价
    @Bind(R.id.member_phone)
    TextView memberPhone;//收货人电话
    @Bind(R.id.member_addser)
    TextView memberAddser;//收货人地址
    @Bind(R.id.order_sbh)
    TextView orderSbh;//纳税人识别号
    @Bind(R.id.order_fptt)
    TextView orderFptt;//发票抬头
    @Bind(R.id.order_ttlx)
    TextView orderTtlx;//抬头类型
    @Bind(R.id.order_fplx)
    TextView orderFplx;//发票类型
    @Bind(R.id.order_zfsj)
    TextView orderZfsj;//支付时间
    @Bind(R.id.orid_melj)
    TextView oridMelj;//满额立减
    @Bind(R.id.orid_yf)
    TextView oridYf;//运费
    @Bind(R.id.orid_xj)
    TextView oridXj;//售价
    @Bind(R.id.orid_fk)
    TextView oridFk;//付款
    @Bind(R.id.order_ddje)
    TextView orderDdje;//订单金额
    @Bind(R.id.order_ddbz)
    TextView orderDdbz;//订单备注
    @Bind(R.id.order_yhq)
    TextView orderYhq;//优惠券
    @Bind(R.id.order_set_title)
    TextView orderSetTitle;//商家标题
    @Bind(R.id.order_set_name)
    TextView orderSetName;//用户姓名
    @Bind(R.id.order_set_time)
    TextView orderSetTime;//下单时间
    @Bind(R.id.order_statusstr)
    TextView orderStatusstr;//订单状态
    @Bind(R.id.order_set_ddbh)
    TextView orderSetDdbh;//订单编号
    @Bind(R.id.addr_msg_layout)
    LinearLayout addrLayout;//收货地址
    @Bind(R.id.goods_listview)
    ListView goodsLv;//商品列表
    @Bind(R.id.order_ljfk)
    TextView orderLjfk;//立即付款
    @Bind(R.id.layoutContent)
    RelativeLayout layoutContent;
    OrderDetailsBean bean;
    /**
     * Rebuilt from scratch on every successful detail reply, then used both as the list adapter
     * and to measure rows for the list height.
     */
    CommonAdapter<OrderljfkBean.DataBean.GoodsListBean> orderDetailsAdapter;
    @Bind(R.id.sl_scrollview)
    ScrollView slScrollview;

    //获取商品id
    private String goodsId = "";//商品id
    /**
     * Taken from the intent and forwarded unchanged as "optionid" in the detail request.
     */
    private String optionid;
    private String logid;//订单id
    /**
     * Order id from the intent extra "id"; sent as "id" in the detail request and as "orderid" in
     * every payment request.
     */
    private String mId;//订单id传递
    /**
     * Id of the first goods row, captured when the adapter binds position 0; passed as "id" to
     * `DownLoadMusicActivity` for type "33" goods.
     */
    private String mId_goods;
    @Bind(R.id.order_fzxx)
    TextView mOrderFzxx;

    @Bind(R.id.order_fhxx)
    TextView mOrderFhxx;

    /**
     * Type of the first goods row, set when the adapter binds position 0; stays null until the
     * list is built, and `onViewClicked` treats null or "" like an ordinary payment.
     */
    private String mGoodsOriType;
    /**
     * Price of the first goods row, captured with `mGoodsOriType`; `onViewClicked` strips ".00"
     * from it before passing it on.
     */
    private String mPrice;

    /**
     * Created once and reused for both member-card and balance payments; its password listener is
     * replaced each time a 1068 reply arrives, so a confirmed password always posts the latest
     * request.
     */
    private PopEnterPassword popEnterPassword;

    /**
     * Chosen payment method: "1" WeChat, "2" Alipay, "3" balance. It keeps its value between
     * dialog openings, so the previous choice is preselected, and it is read again when the 1068
     * reply arrives.
     */
    String index = "1";
    String extraMsg;
    /**
     * Holds the single bean from the latest detail reply; it is cleared and refilled on each
     * reply, and the adapter and pay button read it with `get(0)`.
     */
    List<OrderljfkBean>mylist;
    /**
     * Latest parsed order detail; the 1068 handler and the dialog's confirm button read its
     * `goodsType` and price, so they need a completed 1073 reply first.
     */
    OrderljfkBean mOrderljfkBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_set);
        // Views must be bound before `initcall`, which changes `orderLjfk` and `slScrollview`.
        ButterKnife.bind(this);
        setTitle();
        AppContext.orderSetActivity = this;
        // Temporary title; `initcall` replaces it with the intent's "title" extra.
        mTvForTitle.setText("订单详情");
        mylist = new ArrayList<>();
        initcall();
        popEnterPassword=new PopEnterPassword(this);
        // The popup calls `chicktrue` when it is dismissed without a payment, so the user sees a
        // cancel notice.
        popEnterPassword.setChilddissListener(new PopEnterPassword.ChilddissListener() {
            @Override
            public void chicktrue() {
                newUtils.show("支付取消");
            }
        });
    }

    /**
     * Reads the order and goods identifiers from the launching intent and requests the order
     * detail. The title extra also decides whether the pay button shows: "订单详情" hides it, any
     * other title shows it.
     */
    public void initcall() {
        Intent intent = getIntent();
        if (null != intent) {
            mId = intent.getStringExtra("id");
            String goodsid = intent.getStringExtra("goodsid");
            optionid=intent.getStringExtra("optionid");
            String title=intent.getStringExtra("title");
            mTvForTitle.setText(title);
            if (title.equals("订单详情")){
                orderLjfk.setVisibility(View.GONE);
            }else {
                orderLjfk.setVisibility(View.VISIBLE);
                slScrollview.post(new Runnable() {
                    public void run() {
                    }

                });
            }
            // The loading dialog is closed by whichever of `onSuccess`, `onFailure` or `onNoData`
            // runs for the request.
            showLoadingDialog();
            Map<String, String> map = new HashMap<>();
            map.put(constManage.APPI, constManage.APPID);
            map.put(constManage.APPR, constManage.USERORDER_DETAIL);
            map.put("userId", AppContext.getInstance().getUserId_2());
            map.put("id",mId);
            map.put("goodsid",goodsid);
            map.put("optionid",optionid);
            map.put("token",AppContext.getInstance().getToken());
            // Flag 1073 is only a routing key; the reply comes back through `callback.onSuccess`
            // with the same flag and lands in the matching case.
            RequestManager.post(true, (short) 1073, ConstManage.TOTAL, map, callback);
        }
    }


    /**
     * Shared by the detail, payment-start and payment-complete requests; the short flag passed to
     * `RequestManager` selects the branch. Each of the three methods first dismisses the loading
     * dialog.
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case 1073://订单详情
                    if (data != null) {//获取数据成功
                        try {
                            mylist.clear();
                            // The reply arrives as a list whose element at index 1 is the JSON
                            // text; index 0 is not read here.
                            ArrayList<Object> list = (ArrayList<Object>) data;
                            JSONObject jsonObject = new JSONObject(list.get(1).toString());
                            mOrderljfkBean=JSONHelper.parseObject(jsonObject,OrderljfkBean.class);
                            mylist.add(mOrderljfkBean);
                            // Kept final so the adapter and the item click listener below can read
                            // it after this method returns.
                            final List<OrderljfkBean.DataBean.GoodsListBean>mGoodsList=mOrderljfkBean.getData().getGoodsList();
                            orderSetTitle.setText(mOrderljfkBean.getData().getMerchname() + " >");
                            String realname = null;
                            String mMobile = null;
                            String mProvince = null;
                            String mCity = null;
                            String mArea = null;
                            String mAddress = null;
                            // Without an address object, the address block is hidden and all
                            // contact strings stay null, so the name and phone block below is
                            // skipped.
                            if(mOrderljfkBean.getData().getAddress()!=null) {
                                realname = mOrderljfkBean.getData().getAddress().getRealname();
                                mMobile = mOrderljfkBean.getData().getAddress().getMobile();
                                mProvince = mOrderljfkBean.getData().getAddress().getProvince();
                                mCity = mOrderljfkBean.getData().getAddress().getCity();
                                mArea = mOrderljfkBean.getData().getAddress().getArea();
                                mAddress = mOrderljfkBean.getData().getAddress().getAddress();
                            }else {
                                addrLayout.setVisibility(View.GONE);
                            }
                            String remark = mOrderljfkBean.getData().getOrder().getRemark();
                            String deductenough = mOrderljfkBean.getData().getOrder().getDeductenough();
                            String goodsprice = mOrderljfkBean.getData().getOrder().getGoodsprice();
                            String price = mOrderljfkBean.getData().getOrder().getPrice();
                            String dispatchprice = mOrderljfkBean.getData().getOrder().getDispatchprice();
                            String couponprice = mOrderljfkBean.getData().getOrder().getCouponprice();
                            String paytime = mOrderljfkBean.getData().getOrder().getPaytime();
                            String billType = mOrderljfkBean.getData().getOrder().getBillType();
                            final String mVirtualsend_info = mOrderljfkBean.getData().getOrder().getVirtualsend_info();
                            String billTitleType = mOrderljfkBean.getData().getOrder().getBillTitleType();
                            String billTitle = mOrderljfkBean.getData().getOrder().getBillTitle();
                            String taxpayer = mOrderljfkBean.getData().getOrder().getTaxpayer();
                            String ordersn = mOrderljfkBean.getData().getOrder().getOrdersn();
                            String createtime = mOrderljfkBean.getData().getOrder().getCreatetime();
                            String statusstr = mOrderljfkBean.getData().getOrder().getStatusstr();
                            String refundtext = mOrderljfkBean.getData().getOrder().getRefundtext();
                            String refundstate = mOrderljfkBean.getData().getOrder().getRefundstate();
                            // An empty real name shows the add-address prompt and leaves
                            // `memberPhone` blank, and the dialog's confirm button refuses to pay
                            // while that text is empty.
                            if (null != realname) {
                                if (realname.equals("")) {
                                    orderSetName.setText("请添加收货地址");
                                } else {
                                    orderSetName.setText(realname);
                                    memberPhone.setText(mMobile);
                                    memberAddser.setText(mProvince + " " + mCity + " " + mArea + " " + mAddress);
                                }
                            }
                            // The status line is set only when both strings exist. A `refundstate`
                            // such as "2" shows "statusstr(refundtext)"; "0" shows the status
                            // alone.
                            if (null != statusstr && null != refundtext) {
                                if (Integer.parseInt(refundstate) > 0) {
                                    orderStatusstr.setText(statusstr + "(" + refundtext + ")");
                                } else {
                                    orderStatusstr.setText(statusstr);
                                }
                            }
                            if (null != ordersn) {
                                orderSetDdbh.setText("订单编号：" + ordersn);
                            }
                            if (null != createtime) {
                                orderSetTime.setText("下单时间：" + createtime);
                            }
                            if (null != remark) {
                                orderDdbz.setText("订单备注：" + remark);
                            }
                            if (null != couponprice) {
                                orderYhq.setText("-￥" + couponprice);
                            }
                            // The first goods row's type decides the unit for the whole order. For
                            // example, `goodsprice` "120.00" shows "120.00宴豆" when that type is
                            // "33", and "￥120.00" otherwise.
                            if (null != goodsprice) {
                                if (mGoodsList.get(0).getGoodsOriType().equals("33")) {
                                    oridXj.setText(goodsprice + "宴豆");
                                } else {
                                    oridXj.setText("￥" + goodsprice);
                                }
                            }
                            if (null != price) {
                                if (mGoodsList.get(0).getGoodsOriType().equals("33")) {
                                    orderDdje.setText("订单金额：" + price + "宴豆");
                                    oridFk.setText(price + "宴豆");
                                } else {
                                    orderDdje.setText("订单金额：￥" + price);
                                    oridFk.setText("￥" + price);
                                }
                            }
                            if (null != dispatchprice) {
                                oridYf.setText("￥" + dispatchprice);
                            }
                            if (null != deductenough) {
                                oridMelj.setText("￥" + deductenough);
                            }
                            if (null != paytime) {
                                orderZfsj.setText("支付时间：" + paytime);
                            }
                            // Only "1" and "2" set a label; any other non-empty value leaves the
                            // view's layout text in place.
                            if (null != billType && !billType.isEmpty()) {
                                if (billType.equals("1")) {
                                    orderFplx.setText("发票类型：电子发票");
                                }
                                if (billType.equals("2")) {
                                    orderFplx.setText("发票类型：增值发票");
                                }

                            }
                            // A positive `isvirtualsend` count shows the virtual delivery info,
                            // indented by four spaces.
                            if (Integer.parseInt(mOrderljfkBean.getData().getOrder().getIsvirtualsend()) > 0) {
                                mOrderFhxx.setText("    " + mVirtualsend_info);
                            }
                            // The copy listener is attached on every reply, whatever the send
                            // flag; it copies only when there is text and otherwise reports that
                            // no delivery info exists.
                            mOrderFzxx.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {//点击复制内容到剪贴板
                                    if (!StringUtil.isEmpty(mVirtualsend_info)) {
                                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                        cm.setText(mVirtualsend_info);
                                        newUtils.show("内容已复制到剪贴板");
                                    } else {
                                        newUtils.show("暂无发货信息");
                                    }
                                }
                            });

                            // "1" means personal and "2" means company; other values leave the
                            // view unchanged.
                            if (null != billTitleType && !billTitleType.isEmpty()) {
                                if (billTitleType.equals("1")) {
                                    orderTtlx.setText("抬头类型：个人");
                                }
                                if (billTitleType.equals("2")) {
                                    orderTtlx.setText("抬头类型：单位");
                                }
                            }
                            if (null != billTitle) {
                                orderFptt.setText("发票抬头：" + billTitle);
                            }
                            if (null != taxpayer) {
                                orderSbh.setText("纳税人识别号：" + taxpayer);
                            }
                            // `mylist` holds exactly the one bean added above at this point, so
                            // the adapter is always built here.
                            if (mylist.size() != 0) {
                                orderDetailsAdapter = new CommonAdapter<OrderljfkBean.DataBean.GoodsListBean>(mContext,
                                        mGoodsList, R.layout.item_order_detail) {

                                    @Override
                                    public void convert(final ViewHolder mHolder, OrderljfkBean.DataBean.GoodsListBean item, final int position) {
                                        mHolder.loadImage(mContext, mylist.get(0).getData().getGoodsList().get(position).getThumb(), R.id.order_image);
                                        String goodsOriType = mylist.get(0).getData().getGoodsList().get(position).getGoodsOriType();
                                        // Only row 0 records the values the pay button uses. The
                                        // height loop below calls `getView` for every row, so row
                                        // 0 is bound before the user can tap pay.
                                        if (position == 0) {
                                            mGoodsOriType = goodsOriType;
                                            mPrice = mylist.get(0).getData().getGoodsList().get(position).getPrice();
                                            mId_goods = mylist.get(0).getData().getGoodsList().get(position).getId();
                                        }
                                        mHolder.setText(R.id.order_title, mylist.get(0).getData().getGoodsList().get(position).getCateName());
                                        // `Color.parseColor` needs a color string such as
                                        // "#FF8800"; any other value throws
                                        // `IllegalArgumentException`.
                                        mHolder.getView(R.id.order_title).setBackgroundColor(Color.parseColor(mylist.get(0).getData().getGoodsList().get(position).getModelColor()));
                                        mHolder.setText(R.id.order_title_name, mylist.get(0).getData().getGoodsList().get(position).getTitle());
                                        // Type "33" rows show the market price with the 宴豆 suffix;
                                        // other rows show the raw value with no currency sign.
                                        if (goodsOriType.equals("33")){
                                            mHolder.setText(R.id.order_price1, mylist.get(0).getData().getGoodsList().get(position).getMarketprice()+"宴豆");
                                        }else {
                                            mHolder.setText(R.id.order_price1, mylist.get(0).getData().getGoodsList().get(position).getMarketprice());
                                        }

                                        mHolder.setText(R.id.order_price2, mylist.get(0).getData().getGoodsList().get(position).getProductprice());
                                        View view = mHolder.getConvertView();
                                        TextView fhdz = (TextView) view.findViewById(R.id.order_fhdz);

                                        // The download button shows only when the row has a
                                        // virtual send value other than "0" and the order status
                                        // is not "等待付款". `statusstr` is captured from the
                                        // enclosing reply handler.
                                        if (!item.getVirtualsend().equals("0")&&!statusstr.equals("等待付款"))
                                        {
                                            fhdz.setVisibility(View.VISIBLE);
                                        }else {
                                            fhdz.setVisibility(View.GONE);
                                        }
                                        fhdz.setOnClickListener(new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View v)
                                            {
                                                //点击复制内容到剪贴板
                                                ClipboardManager cm= (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                                // Copies the row's own virtual send content, or
                                                // reports that no download address exists when it is
                                                // empty.
                                                if (StringUtil.isEmpty(item.getVirtualsendcontent())){
                                                    newUtils.show("暂无下载地址");
                                                }else {
                                                    cm.setText(item.getVirtualsendcontent());
                                                    newUtils.show("内容已复制到剪贴板");
                                                }
                                            }
                                        });

                                        // The order remark is shown as an underlined, copyable
                                        // link only when it is neither null nor the literal text
                                        // "null".
                                        if (mylist.get(0).getData().getOrder().getRemark()!=null&&!mylist.get(0).getData().getOrder().getRemark().equals("null"))
                                        {
                                            mHolder.setText(R.id.download_addrs_tv, mylist.get(0).getData().getOrder().getRemark());
                                            final TextView addrTv = (TextView) view.findViewById(R.id.download_addrs_tv);
                                            // `setFlags` replaces all paint flags, which is why
                                            // anti-aliasing is switched back on in the next line.
                                            addrTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                                            addrTv.getPaint().setAntiAlias(true); //抗锯齿
                                            addrTv.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    //点击复制内容到剪贴板
                                                    ClipboardManager cm= (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                                                    cm.setText(addrTv.getText());
                                                    newUtils.show("内容已复制到剪贴板");
                                                }
                                            });
                                        }

                                        //设置中划线
                                        TextView price2Tv = (TextView) view.findViewById(R.id.order_price2);
                                        // Both flags go in one mask because `setFlags` overwrites
                                        // the existing ones; this strikes through the original
                                        // price.
                                        price2Tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                                        // Quantity is shown with an "x " prefix; for example, a
                                        // total of "2" gives "x 2".
                                        mHolder.setText(R.id.order_num, "x "+mylist.get(0).getData().getGoodsList().get(position).getTotal());

                                        // Only the first spec entry is shown, with ":" added to
                                        // its name; rows without specs keep the layout's default
                                        // text.
                                        if (mylist.get(0).getData().getGoodsList().get(position).getSpecItem().size() != 0) {//规格1
                                            mHolder.setText(R.id.order_specs_name1, mylist.get(0).getData().getGoodsList().get(position).getSpecItem().get(0).getName()+":");
                                            mHolder.setText(R.id.order_specs_value1, mylist.get(0).getData().getGoodsList().get(position).getSpecItem().get(0).getValue());
                                        }
                                    }
                                };
                                orderDetailsAdapter.notifyDataSetChanged();
                                // The adapter is attached before measuring so that `getView` is
                                // given the list as its parent.
                                goodsLv.setAdapter(orderDetailsAdapter);
                                //解决嵌套listview高度只能有一行的BUG
                                int totalHeight = 0;
                                int count = orderDetailsAdapter.getCount();
                                for (int i = 0; i < count; i++) {
                                    View temp = orderDetailsAdapter.getView(i, null, goodsLv);
                                    temp.measure(0, 0);
                                    /* 统计所有子项的总高度 */
                                    totalHeight += temp.getMeasuredHeight();
                                }
                                ViewGroup.LayoutParams params = goodsLv.getLayoutParams();
                                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                params.height = totalHeight;
                                goodsLv.setLayoutParams(params);
                                // Opens a detail screen chosen by the item's model or category
                                // string, passing the goods id under "goodsId". "music" items
                                // report that they have no detail page, and any unmatched model
                                // reports that the goods are off the shelf.
                                goodsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        Intent intent = new Intent();
                                         // Also stored in the `goodsId` field, so the last tapped
                                         // item's id stays available to the activity.
                                         goodsId =mGoodsList.get(position).getGoodsid();
                                        intent.putExtra("goodsId", goodsId);
                                        // A match on the category name "led" routes to the same
                                        // screen as the "video" and "led" models, and also passes
                                        // the thumbnail.
                                        if (mGoodsList.get(position).getModel().equals("video") || mGoodsList.get(position).getCateName().equals("led") || mGoodsList.get(position).getModel().equals("led")) {//宴时计
                                            intent.putExtra("image", mGoodsList.get(position).getThumb());
                                            intent.setClass(getApplicationContext(), YSJShopActivity.class);
                                            startActivity(intent);
                                        } else if (mGoodsList.get(position).getModel().equals("prop")) {//工具工厂
                                            intent.setClass(getApplicationContext(), ToolFactoryShoppingDetailActivity.class);
                                            startActivity(intent);
                                        } else if (mGoodsList.get(position).getModel().equals("food")) {//宴生惠
                                            intent.setClass(getApplicationContext(), YshDetailActivity.class);
                                            startActivity(intent);
                                        } else if (mGoodsList.get(position).getModel().equals("world")) {//全球购
                                            intent.setClass(getApplicationContext(), GlobalCommodityActivity.class);
                                            startActivity(intent);
                                        } else if (mGoodsList.get(position).getModel().equals("tools") || mGoodsList.get(position).getCateName().equals("scene") || mGoodsList.get(position).getModel().equals("scene")) {//宴助手
                                            intent.setClass(getApplicationContext(), BanqueDetailActivity.class);
                                            startActivity(intent);
                                        } else if (mGoodsList.get(position).getModel().equals("app")) {//小程序
                                            intent.setClass(getApplicationContext(), ProgramsCommodityActivity.class);
                                            startActivity(intent);
                                        } else if (mGoodsList.get(position).getModel().equals("live")) {
                                            intent.setClass(getApplicationContext(), ZhiBoDetailActivity.class);
                                            startActivity(intent);
                                        } else if (mGoodsList.get(position).getModel().equals("broadcast")) {//直播
                                            intent.setClass(getApplicationContext(), ZhiBoDetailActivity.class);
                                            startActivity(intent);
                                        } else if (mGoodsList.get(position).getModel().equals("school")) {//商学院
                                            intent.setClass(getApplicationContext(), ZhiBoDetailActivity.class);
                                            startActivity(intent);
                                        } else if (mGoodsList.get(position).getModel().equals("program") || mGoodsList.get(position).getModel().equals("cases")) {
                                            // This extra replaces the "goodsId" set above with the
                                            // row's own id, along with the goods type.
                                            intent.putExtra("goodsType",mGoodsList.get(position).getGoodsOriType());
                                            intent.putExtra("goodsId", mGoodsList.get(position).getId());
                                            intent.setClass(OrderSetActivity.this,CommodityActivity.class);
                                            startActivity(intent);
                                        } else if (mGoodsList.get(position).getModel().equals("wedding")) {
                                            intent.putExtra("goodsId", mGoodsList.get(position).getId());
                                            intent.setClass(OrderSetActivity.this,BanqueDetailActivity.class);
                                            // `CLEAR_TOP` reuses an existing
                                            // `BanqueDetailActivity` in the task instead of
                                            // stacking a new one.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                        } else if (mGoodsList.get(position).getModel().equals("music")) {
                                            Toast.makeText(mContext,"该商品没有详情页",Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(mContext,"商品已下架", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Only `JSONException` is caught here, and it is reported as a parse
                            // failure.
                            newUtils.show("数据解析失败");
                        }
                    }
                    break;
                // Reply to starting a payment. The order's `goodsType` picks the path: "1" asks
                // for the member-card password, and "2" dispatches on `index` to WeChat, Alipay or
                // a balance password. Any other value does nothing.
                case 1068://发起支付
                    if (data != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(((ArrayList) data).get(1).toString());
                            JSONObject jsondata = jsonObject.optJSONObject("data");
                            JSONObject jsonorder = jsondata.optJSONObject("order");
                            String ordersn = jsonorder.optString("ordersn");
                            JSONObject pay = jsondata.optJSONObject("pay");
                            String success = pay.optString("success");

                            String ishuiyuan=mOrderljfkBean.getData().getOrder().getGoodsType();
                            if (ishuiyuan.equals("1")){//假如是会员卡支付
                                Log.e("==会员支付==",data.toString());
                                // The popup shows the order price from the detail reply with a ￥
                                // prefix.
                                popEnterPassword.myprice("￥"+mOrderljfkBean.getData().getOrder().getPrice());
                                popEnterPassword.amountType("会员支付密码");
                                popEnterPassword.showAtLocation(findViewById(R.id.layoutContent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                // Replaces any earlier listener. The entered password is sent as
                                // an MD5 hash with type "credit" and `goodsType` "1", and the
                                // reply is handled under flag 1070.
                                popEnterPassword.setPasswordLinear(new PopEnterPassword.PasswordLinear() {
                                    @Override
                                    public void passwordmain(String pass) {
                                        showLoadingDialog();
                                        Map<String, String> map = new HashMap<>();
                                        map.put(constManage.APPI, constManage.APPID);
                                        map.put(constManage.APPR, constManage.ORDER_PAYO_COMLETE);
                                        map.put("userId", AppContext.getInstance().getUserId_2());
                                        map.put("orderid", mId);
                                        map.put("type", "credit");
                                        map.put("pwd", MD5Util.MD5(pass));
                                        map.put("alidata", "");
                                        map.put("goodsType", "1");
                                        RequestManager.post56((short) 1070, ConstManage.TOTAL, map, callback);
                                    }
                                });
                            }else if (ishuiyuan.equals("2")){//1.微信支付,2.支付宝支付,3.余额支付
                                if (index.equals("1")){//假如是微信支付
                                    // The WeChat branch expects `pay.payinfo` to be a JSON object
                                    // holding the signed request fields.
                                    JSONObject jsonpay = pay.optJSONObject("payinfo");
                                    String appid = jsonpay.optString("appid");
                                    //将该app注册到微信
                                    final IWXAPI mApi = WXAPIFactory.createWXAPI(OrderSetActivity.this, "YOUR_WECHAT_APP_ID", true);
                                    // If WeChat is not installed, only a toast appears and no
                                    // request is sent.
                                    if (mApi != null && mApi.isWXAppInstalled()) {//用户已经安装微信
                                        // The value "9" is stored on `AppContext` before the
                                        // request goes out, so it is in place when WeChat returns
                                        // its result.
                                        AppContext.getInstance().setWxtypeid("9");
                                        mApi.registerApp(appid);
                                        // Each `PayReq` field is copied as is from the matching
                                        // key of the server's `payinfo` object.
                                        PayReq req = new PayReq();
                                        req.appId = jsonpay.optString("appid");
                                        req.partnerId = jsonpay.optString("partnerid");
                                        req.prepayId = jsonpay.optString("prepayid");
                                        req.nonceStr = jsonpay.optString("noncestr");
                                        req.timeStamp = jsonpay.optString("timestamp");
                                        req.packageValue = jsonpay.optString("package");
                                        req.sign = jsonpay.optString("sign");
                                        mApi.sendReq(req);
                                    } else {//用户未安装微信
                                        ToastUtil.TextToast("用户未安装微信");
                                    }
                                }else if (index.equals("2")){//假如是支付宝支付
                                    // For Alipay, `payinfo` is read as a plain string and handed
                                    // to the SDK unchanged.
                                    final String payinfo = pay.optString("payinfo");
                                    tradeAlipay(payinfo);
                                }else if (index.equals("3")){//假如是余额支付
                                    // Balance payment uses the same password popup as the member
                                    // card, but posts `goodsType` "2".
                                    popEnterPassword.myprice("￥"+mOrderljfkBean.getData().getOrder().getPrice());
                                    popEnterPassword.amountType("余额支付密码");
                                    popEnterPassword.showAtLocation(findViewById(R.id.layoutContent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    popEnterPassword.setPasswordLinear(new PopEnterPassword.PasswordLinear() {
                                        @Override
                                        public void passwordmain(String pass) {
                                            showLoadingDialog();
                                            Map<String, String> map = new HashMap<>();
                                            map.put(constManage.APPI, constManage.APPID);
                                            map.put(constManage.APPR, constManage.ORDER_PAYO_COMLETE);
                                            map.put("userId", AppContext.getInstance().getUserId_2());
                                            map.put("orderid", mId);
                                            map.put("type", "credit");
                                            map.put("pwd", MD5Util.MD5(pass));
                                            map.put("alidata", "");
                                            map.put("goodsType", "2");
                                            RequestManager.post56((short) 1070, ConstManage.TOTAL, map, callback);
                                        }
                                    });
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // Reply to completing a payment. It shows the server's order status, posts the
                // string "支付完成" on the default EventBus so subscribers can refresh, and closes
                // this screen.
                case 1070://支付完成
                    if (data != null) {
                        try {
                            Log.e("===支付完成===",data.toString());
                            JSONObject jsonObject = new JSONObject(((ArrayList) data).get(1).toString());
                            JSONObject jsondata = jsonObject.optJSONObject("data");
                            JSONObject jsonorder = jsondata.optJSONObject("order");
                            String status = jsonorder.optString("status");
                            newUtils.show(status);
                            EventBus.getDefault().post("支付完成");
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
            // The server's message is shown as is for any failed request.
            dismissLoadingDialog();
            newUtils.show(message);
        }

        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
        }

    };

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // The static reference is cleared only if it still points to this instance, so a newer
        // instance that has already registered keeps its entry.
        if (AppContext.orderSetActivity == this) {
            AppContext.orderSetActivity = null;
        }
        super.onDestroy();
    }

    //立即付款

    @OnClick(R.id.order_ljfk)
    public void onViewClicked() {
       if (mylist.get(0).getData().getOrder().getGoodsType().equals("1")){
           dialogview(2);
       } else {
            if (mGoodsOriType == null || mGoodsOriType.equals("")) {
                dialogview(1);
            }
            else if (mGoodsOriType.equals("1")) {
                dialogview(1);
            }
            else if (mGoodsOriType.equals("33")) {
                Intent intent = new Intent();
                // Every ".00" in the price is removed: "30.00" becomes "30", while "30.50" is left
                // unchanged.
                if (mPrice.indexOf(".00")!=-1){
                    String removeStr = ".00";
                    mPrice=mPrice.replace(removeStr, "");
                }
                intent.putExtra("price",mPrice);
                intent.putExtra("id", mId_goods);
                intent.putExtra("title", "宴豆付款");
                intent.setClass(OrderSetActivity.this, DownLoadMusicActivity.class);
                startActivity(intent);
            }else if (mGoodsOriType.equals("2")){
                dialogview(1);
            }
           else {
                dialogview(1);
            }
        }

    }

    //支付方式弹窗
    public void dialogview(int type) {
     // Builds the bottom payment-method dialog. Type 2 hides WeChat and Alipay, relabels the
     // balance option as member card and forces `index` to "3"; any other value keeps all three
     // options. Because `index` stays "3" afterwards, a later type 1 dialog starts with balance
     // preselected.
     final    BaseDialog mBaseDialog = new BaseDialog(this, R.layout.member_zffs, 1f);
        mBaseDialog.setCancelable(true).setCanceledOnTouchOutside(true).setShowOnBottom().setWindowAnimations(R.style.DialogBottomAnim);
        final LinearLayout member_linear_zffs= (LinearLayout) mBaseDialog.getView(R.id.member_linear_zffs);
        final LinearLayout member_linear_yhq= (LinearLayout) mBaseDialog.getView(R.id.member_linear_yhq);
        // Only the payment-method section of the shared layout is used; the coupon section is
        // hidden.
        member_linear_zffs.setVisibility(View.VISIBLE);
        member_linear_yhq.setVisibility(View.GONE);
        final CheckBox member_check_wx= (CheckBox) mBaseDialog.getView(R.id.member_check_wx);
        final CheckBox member_check_zfb= (CheckBox) mBaseDialog.getView(R.id.member_check_zfb);
        final CheckBox member_check_yezf= (CheckBox) mBaseDialog.getView(R.id.member_check_yezf);
        TextView yuer= (TextView) mBaseDialog.getView(R.id.tv_yuer);
        LinearLayout layout_member_check_wx = (LinearLayout) mBaseDialog.getView(R.id.layout_member_check_wx);
        LinearLayout layout_member_check_zfb = (LinearLayout) mBaseDialog.getView(R.id.layout_member_check_zfb);
        if (type==2){
            member_check_wx.setVisibility(View.GONE);
            member_check_zfb.setVisibility(View.GONE);
            layout_member_check_wx.setVisibility(View.GONE);
            layout_member_check_zfb.setVisibility(View.GONE);
            yuer.setText("会员卡支付");
            member_check_yezf.setChecked(true);
            index = "3";
        }

        final TextView member_qd= (TextView) mBaseDialog.getView(R.id.member_qd);
        TextView member_qx= (TextView) mBaseDialog.getView(R.id.member_qx);
        // Preselects the box that matches the last confirmed method.
        if (index.equals("1")) {
            member_check_wx.setChecked(true);
        } else if (index.equals("2")) {
            member_check_zfb.setChecked(true);
        } else if (index.equals("3")) {
            member_check_yezf.setChecked(true);
        }
        // The three listeners keep at most one box checked; unchecking a box is still possible, so
        // none may end up checked.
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
        //取消按钮
        member_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaseDialog.dismiss();
            }
        });
        //确定按钮
        member_qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing checked, a toast asks for a method and the dialog still closes in
                // the step below.
                if (!member_check_wx.isChecked() && !member_check_zfb.isChecked() && !member_check_yezf.isChecked()) {
                    Toast.makeText(mContext, "请选择一种支付方式", Toast.LENGTH_SHORT).show();
                } else {
                    if (member_check_wx.isChecked()) {
                        index = "1";
                    }else if (member_check_zfb.isChecked()){
                        index = "2";
                    }else if (member_check_yezf.isChecked()){
                        index = "3";
                    }
                    // Payment starts only if the receiver phone was filled, which happens only
                    // when the address has a non-empty real name.
                    if (!TextUtils.isEmpty(memberPhone.getText())) {
                        Map<String, String> map = new HashMap<>();
                        map.put(constManage.APPI, constManage.APPID);
                        map.put(constManage.APPR, constManage.ORDER_PAYO);
                        map.put("userId", AppContext.getInstance().getUserId_2());
                        map.put("orderid", mId);
                        // Sends the order's own `goodsType` so the 1068 reply can be matched to
                        // the member-card or ordinary path.
                        map.put("goodsType",mOrderljfkBean.getData().getOrder().getGoodsType());
                        // Maps `index` to the server's method name: "1" wechat, "2" alipay, "3"
                        // credit; "wechat" is the fallback.
                        String type = "wechat";
                        if (index.equals("1")){
                            type = "wechat";
                        }else if (index.equals("2")){
                            type = "alipay";
                        }else if (index.equals("3")){
                            type = "credit";
                        }
                        map.put("type",type);
                        RequestManager.post56((short) 1068, ConstManage.TOTAL, map, callback);
                    }else {
                        Toast.makeText(mContext, "请添加收货地址", Toast.LENGTH_SHORT).show();
                    }

                }
                // Runs on every confirm tap, whether or not a request was sent.
                mBaseDialog.dismiss();
            }
        });
        mBaseDialog.showDialog();
    }

    /**
     * Call alipay sdk pay. 调用SDK支付
     */
    public void tradeAlipay(final String orderInfo) {
        try {
            Thread payThread = new Thread() {
                @Override
                public void run() {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(OrderSetActivity.this);
                    // 调用支付接口，获取支付结果
                    String result = alipay.pay(orderInfo, true);
                    PayResult payResult = new PayResult(result);
                    String resultInfo = payResult.getResult(); // 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000"))
                    {
                        //===支付成功后向服务器发送支付成功的请求===
                        Map<String, String> map = new HashMap<>();
                        map.put(constManage.APPI, constManage.APPID);
                        map.put(constManage.APPR, constManage.ORDER_PAYO_COMLETE);
                        map.put("userId", AppContext.getInstance().getUserId_2());
                        map.put("orderid", mId);
                        map.put("alidata","");
                        map.put("type", "wechat");
                        map.put("goodsType", "2");
                        // The completion request is posted from the payment thread, and its reply
                        // goes through case 1070 of the shared callback.
                        RequestManager.post(true, (short) 1070, ConstManage.TOTAL, map, callback);
                    }
                }
            };
            // 必须异步调用
            payThread.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Posts the same payment-completion request, with type "wechat" and `goodsType` "2", under
     * flag 1070. Its reply shows the status, broadcasts "支付完成" and finishes the activity.
     */
    public void tradewx(){
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.ORDER_PAYO_COMLETE);
        map.put("userId", AppContext.getInstance().getUserId_2());
        map.put("orderid", mId);
        map.put("alidata","");
        map.put("type", "wechat");
        map.put("goodsType", "2");
        RequestManager.post(true, (short) 1070, ConstManage.TOTAL, map, callback);
    }

}
