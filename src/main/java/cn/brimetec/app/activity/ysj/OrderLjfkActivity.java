/*
 * Shows one order's details before payment. On create it posts a detail request built from the
 * launching intent's id, goodsid and optionid extras, and the shared callback parses the reply
 * into an OrderljfkBean and fills the bound views. Address, totals and invoice fields are filled
 * only when the reply carries an address; the goods rows go into a ListView whose height is set to
 * the sum of its measured rows. Tapping a row opens a detail screen chosen by the goods model, and
 * the pay button posts a second request through the same callback. The loading dialog is shown
 * before each request and dismissed in every callback method.
 */
package cn.brimetec.app.activity.ysj;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brimetec.app.R;
import cn.brimetec.app.activity.CommodityActivity;
import cn.brimetec.app.activity.banquet_college.ZhiBoDetailActivity;
import cn.brimetec.app.activity.banquet_helper.BanqueDetailActivity;
import cn.brimetec.app.activity.global.GlobalCommodityActivity;
import cn.brimetec.app.activity.mini_programs.ProgramsCommodityActivity;
import cn.brimetec.app.activity.toolFactory.ToolFactoryShoppingDetailActivity;
import cn.brimetec.app.activity.ysh.YshDetailActivity;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.bean.OrderDetailsBean;
import cn.brimetec.app.bean.OrderljfkBean;
import cn.brimetec.app.commadater.CommonAdapter;
import cn.brimetec.app.commadater.ViewHolder;
import cn.brimetec.app.widget.JSONHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views bound below are injected by ButterKnife.bind in onCreate; the order-level ones are written
 * by the 1073 reply handler, and orderLjfk's tap goes to onViewClicked.
 */
public class OrderLjfkActivity extends BaseActivity {

    @Bind(R.id.order_title)
    TextView orderTitle;
    @Bind(R.id.order_set_name)
    TextView orderSetName;
    @Bind(R.id.order_set_title)
    TextView orderSetTitle;
    @Bind(R.id.order_statusstr)
    TextView orderStatusstr;
    @Bind(R.id.member_addser)
    TextView memberAddser;
    @Bind(R.id.addr_msg_layout)
    LinearLayout addrLayout;
    @Bind(R.id.order_image)
    ImageView orderImage;
    @Bind(R.id.order_title_name)
    TextView orderTitleName;
    @Bind(R.id.order_price1)
    TextView orderPrice1;
    @Bind(R.id.order_price2)
    TextView orderPrice2;
    @Bind(R.id.order_set_ddbh)
    TextView orderSetDdbh;
    @Bind(R.id.order_set_time)
    TextView orderSetTime;
    @Bind(R.id.member_phone)
    TextView memberPhone;
    @Bind(R.id.goods_listview)
    ListView goodsLv;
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
    @Bind(R.id.order_ddbz)
    TextView orderDdbz;
    @Bind(R.id.order_fplx)
    TextView orderFplx;
    @Bind(R.id.order_ttlx)
    TextView orderTtlx;
    @Bind(R.id.order_fptt)
    TextView orderFptt;
    @Bind(R.id.order_sbh)
    TextView orderSbh;
    @Bind(R.id.orid_xj)
    TextView oridXj;
    @Bind(R.id.orid_yf)
    TextView oridYf;
    @Bind(R.id.orid_melj)
    TextView oridMelj;
    @Bind(R.id.order_yhq)
    TextView orderYhq;
    @Bind(R.id.order_ddje)
    TextView orderDdje;
    @Bind(R.id.orid_fk)
    TextView oridFk;
    @Bind(R.id.order_zfsj)
    TextView orderZfsj;
    @Bind(R.id.order_num)
    TextView orderNum;
    @Bind(R.id.layoutContent)
    RelativeLayout layoutContent;


    @Bind(R.id.order_ljfk)
    TextView orderLjfk;
    /**
     * Overwritten with the tapped row's goodsid just before a detail screen is launched.
     */
    private String goodsId = "";
    /**
     * After a detail reply the handler clears this and adds the one parsed bean, so the row
     * adapter always reads index 0.
     */
    List<OrderljfkBean> mylist;
    String index = "1";
    String extraMsg;
    OrderDetailsBean bean;
    OrderljfkBean mOrderljfkBean;
    /**
     * Rebuilt on every successful detail reply over that reply's goods list.
     */
    CommonAdapter<OrderljfkBean.DataBean.GoodsListBean> orderDetailsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_ljfk);
        // Binding has to follow setContentView and come before initcall, because the reply handler
        // writes into these fields.
        ButterKnife.bind(this);
        setTitle();
        mTvForTitle.setText("立即付款");
        // Created before the request goes out, since the callback clears and fills it.
        mylist = new ArrayList<>();
        // Starts the detail request at once; nothing else on the screen is filled until the reply
        // arrives.
        initcall();

    }

    /**
     * Left empty; all loading starts from initcall in onCreate.
     */
    @Override
    protected void initData() {

    }

    /**
     * Reads the order keys from the launching intent and posts the detail request; any extra that
     * is absent goes into the map as null.
     */
    public void initcall() {
        Intent intent = this.getIntent();
        // With no intent there is nothing to query, so no dialog is shown and no request is sent.
        if (intent==null) return;
        String id = intent.getStringExtra("id");
        String goodsid = intent.getStringExtra("goodsid");
        String optionid = intent.getStringExtra("optionid");
        // Shown before the post; each of onSuccess, onFailure and onNoData dismisses it.
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.USERORDER_DETAIL);
        // The user id and token come from the app-wide AppContext singleton, so the user must be
        // signed in before this screen opens.
        map.put("userId", AppContext.getInstance().getUserId_2());
        map.put("id", id);
        map.put("goodsid", goodsid);
        map.put("optionid", optionid);
        map.put("token", AppContext.getInstance().getToken());
        // Flag 1073 is passed back to the callback and selects the detail case in onSuccess.
        RequestManager.post(true, (short) 1073, ConstManage.TOTAL, map, callback);

    }

    /**
     * Shared by the detail request and the pay request; onSuccess switches on the flag each
     * request passed to post.
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case 1073:
                    if (data != null) {
                        try {
                            // Clearing first keeps mylist at exactly one bean if a reply arrives
                            // more than once.
                            mylist.clear();
                            // The reply arrives as a list, and only its element at index 1 is
                            // parsed as the order JSON.
                            ArrayList<Object> dataList = (ArrayList<Object>) data;
                            JSONObject jsonObject = new JSONObject(dataList.get(1).toString());
                            mOrderljfkBean = JSONHelper.parseObject(jsonObject, OrderljfkBean.class);
                            mylist.add(mOrderljfkBean);
                            // Declared final so the row click listener below can read it after
                            // this method returns.
                            final List<OrderljfkBean.DataBean.GoodsListBean> mGoodsList = mOrderljfkBean.getData().getGoodsList();
                            orderSetTitle.setText(mOrderljfkBean.getData().getMerchname() + " >");
                            // Every order-level field, not only the address, is filled inside this
                            // branch; without an address the whole address block is hidden and
                            // totals and invoice views keep their layout text.
                            if (mOrderljfkBean.getData().getAddress() != null) {

                                String realname = mOrderljfkBean.getData().getAddress().getRealname();
                                String mobile = mOrderljfkBean.getData().getAddress().getMobile();
                                String province = mOrderljfkBean.getData().getAddress().getProvince();
                                String city = mOrderljfkBean.getData().getAddress().getCity();
                                String area = mOrderljfkBean.getData().getAddress().getArea();
                                String address = mOrderljfkBean.getData().getAddress().getAddress();
                                String remark = mOrderljfkBean.getData().getOrder().getRemark();
                                String deductenough = mOrderljfkBean.getData().getOrder().getDeductenough();
                                String goodsprice = mOrderljfkBean.getData().getOrder().getGoodsprice();
                                String price = mOrderljfkBean.getData().getOrder().getPrice();
                                String dispatchprice = mOrderljfkBean.getData().getOrder().getDispatchprice();
                                String couponprice = mOrderljfkBean.getData().getOrder().getCouponprice();
                                String paytime = mOrderljfkBean.getData().getOrder().getPaytime();
                                String billType = mOrderljfkBean.getData().getOrder().getBillType();
                                String billTitleType = mOrderljfkBean.getData().getOrder().getBillTitleType();
                                String billTitle = mOrderljfkBean.getData().getOrder().getBillTitle();
                                String taxpayer = mOrderljfkBean.getData().getOrder().getTaxpayer();
                                String ordersn = mOrderljfkBean.getData().getOrder().getOrdersn();
                                String createtime = mOrderljfkBean.getData().getOrder().getCreatetime();
                                String statusstr = mOrderljfkBean.getData().getOrder().getStatusstr();
                                String refundtext = mOrderljfkBean.getData().getOrder().getRefundtext();
                                // A null realname leaves name, phone and address untouched; an
                                // empty one shows a prompt to add a shipping address instead.
                                if (realname != null) {
                                    if (!realname.equals("")) {
                                        orderSetName.setText(realname);
                                        memberPhone.setText(mobile);
                                        memberAddser.setText(province + " " + city + " " + area + " " + address);
                                    } else {
                                        orderSetName.setText("请添加收货地址");
                                    }
                                }
                                // Status is shown only when both parts exist, as status followed
                                // by the refund text in parentheses, e.g. statusstr "Paid" and
                                // refundtext "none" give "Paid(none)".
                                if (statusstr != null && refundtext != null) {
                                    orderStatusstr.setText(statusstr + "(" + refundtext + ")");
                                }
                                if (ordersn != null) {
                                    orderSetDdbh.setText("订单编号：" + ordersn);
                                }
                                if (createtime != null) {
                                    orderSetTime.setText("下单时间：" + createtime);
                                }
                                if (remark != null) {
                                    orderDdbz.setText("订单备注：" + remark);
                                }
                                if (couponprice != null) {
                                    orderYhq.setText("-￥" + couponprice);
                                }
                                if (goodsprice != null) {
                                    oridXj.setText("￥" + goodsprice);
                                }
                                // The same price goes into both the order-amount line, which
                                // includes shipping, and the payment line.
                                if (price != null) {
                                    orderDdje.setText("订单金额(含运费)：￥" + price);
                                    oridFk.setText("￥" + price);
                                }
                                if (dispatchprice != null) {
                                    oridYf.setText("￥" + dispatchprice);
                                }
                                if (deductenough != null) {
                                    oridMelj.setText("￥" + deductenough);
                                }
                                if (paytime != null) {
                                    orderZfsj.setText("支付时间：" + paytime);
                                }

                                // Only codes "1" and "2" change the text (electronic and VAT
                                // invoice); any other non-empty code leaves the view as laid out.
                                if (billType != null && !billType.isEmpty()) {
                                    if (billType.equals("1")) {
                                        orderFplx.setText("发票类型：电子发票");
                                    }
                                    if (billType.equals("2")) {
                                        orderFplx.setText("发票类型：增值发票");
                                    }
                                }

                                // Code "1" shows a personal title type and "2" a company one;
                                // other codes leave the view unchanged.
                                if (billTitleType != null && !billTitleType.isEmpty()) {
                                    if (billTitleType.equals("1")) {
                                        orderTtlx.setText("抬头类型：个人");
                                    }
                                    if (billTitleType.equals("2")) {

                                        orderTtlx.setText("抬头类型：单位");
                                    }
                                }

                                if (billTitle != null) {
                                    orderFptt.setText("发票抬头：" + billTitle);
                                }

                                if (taxpayer != null) {
                                    orderSbh.setText("纳税人识别号：" + taxpayer);
                                }

                            } else {
                                addrLayout.setVisibility(View.GONE);
                            }
                            // Always true here, because the bean was added to mylist just above.
                            if (mylist.size() != 0) {
                                orderDetailsAdapter = new CommonAdapter<OrderljfkBean.DataBean.GoodsListBean>(mContext, mGoodsList, R.layout.item_order_detail) {
                                    @Override
                                    public void convert(ViewHolder mHolder, OrderljfkBean.DataBean.GoodsListBean item, int position) {
                                        //设置图片
                                        mHolder.loadImage(mContext, mylist.get(0).getData().getGoodsList().get(position).getThumb(), R.id.order_image);
                                        // Row fields are read through mylist index 0 at the row's
                                        // position, which is the same goods list the adapter was
                                        // built on.
                                        mHolder.setText(R.id.order_title, mylist.get(0).getData().getGoodsList().get(position).getCateName());
                                        // The category label's background comes from the item's
                                        // modelColor string, parsed by Color.parseColor.
                                        mHolder.getView(R.id.order_title).setBackgroundColor(Color.parseColor(mylist.get(0).getData().getGoodsList().get(position).getModelColor()));
                                        mHolder.setText(R.id.order_title_name, mylist.get(0).getData().getGoodsList().get(position).getTitle());
                                        mHolder.setText(R.id.order_price1, mylist.get(0).getData().getGoodsList().get(position).getMarketprice());
                                        mHolder.setText(R.id.order_price2, mylist.get(0).getData().getGoodsList().get(position).getProductprice());
                                        View view = mHolder.getConvertView();
                                        // The order remark is shown in every row when it is
                                        // neither null nor the literal text "null"; tapping it
                                        // copies it.
                                        if (mylist.get(0).getData().getOrder().getRemark() != null && !mylist.get(0).getData().getOrder().getRemark().equals("null")) {
                                            mHolder.setText(R.id.download_addrs_tv, mylist.get(0).getData().getOrder().getRemark());
                                            final TextView addrTv = (TextView) view.findViewById(R.id.download_addrs_tv);
                                            // setFlags replaces all paint flags, so anti-aliasing
                                            // has to be turned back on in the next call.
                                            addrTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                                            addrTv.getPaint().setAntiAlias(true);
                                            addrTv.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                                    // Copies the remark text through the legacy
                                                    // android.text ClipboardManager, then shows a
                                                    // confirmation message.
                                                    cm.setText(addrTv.getText());
                                                    newUtils.show("内容已复制到剪贴板");
                                                }
                                            });
                                        }
                                        TextView price2Tv = (TextView) view.findViewById(R.id.order_price2);
                                        // Both flags are set together because setFlags overwrites;
                                        // the second price is drawn struck through.
                                        price2Tv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                                        mHolder.setText(R.id.order_num, "x " + mylist.get(0).getData().getGoodsList().get(position).getTotal());
                                        // Only the first spec item's name and value are shown,
                                        // even when a goods item carries several.
                                        if (mylist.get(0).getData().getGoodsList().get(position).getSpecItem().size() != 0) {
                                            mHolder.setText(R.id.order_specs_name1, mylist.get(0).getData().getGoodsList().get(position).getSpecItem().get(0).getName() + ":");
                                            mHolder.setText(R.id.order_specs_value1, mylist.get(0).getData().getGoodsList().get(position).getSpecItem().get(0).getValue());
                                        }

                                    }
                                };
                                // Called on the new adapter before it is attached; the list draws
                                // from it once setAdapter runs.
                                orderDetailsAdapter.notifyDataSetChanged();
                                goodsLv.setAdapter(orderDetailsAdapter);
                                // Sums each row's measured height so the list can be sized to show
                                // every row at once.
                                int totalHeight = 0;
                                int count = orderDetailsAdapter.getCount();
                                for (int i = 0; i < count; i++) {
                                    View temp = orderDetailsAdapter.getView(i, null, goodsLv);
                                    // Measuring with 0, 0 uses unspecified specs, so each row
                                    // reports its natural height; e.g. three rows of 180, 180 and
                                    // 240 pixels give 600.
                                    temp.measure(0, 0);
                                    totalHeight += temp.getMeasuredHeight();
                                }
                                ViewGroup.LayoutParams params = goodsLv.getLayoutParams();
                                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                // Fixing the height to the sum means the ListView itself never
                                // needs to scroll.
                                params.height = totalHeight;
                                goodsLv.setLayoutParams(params);
                                // Routes a tapped row to a detail screen by the goods model
                                // string, checked in order, passing the goodsId extra each time.
                                goodsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        Intent intent = new Intent();
                                        goodsId = mGoodsList.get(position).getGoodsid();
                                        intent.putExtra("goodsId", goodsId);
                                        // Video models, or a category name of "led", also pass the
                                        // thumbnail as the image extra.
                                        if (mGoodsList.get(position).getModel().equals("video") || mGoodsList.get(position).getCateName().equals("led")) {
                                            //视频、led
                                            intent.putExtra("image", mGoodsList.get(position).getThumb());  //图片
                                            //开转Activity
                                            intent.setClass(getApplicationContext(), YSJShopActivity.class);
                                            startActivity(intent);

                                        } else if (mGoodsList.get(position).getModel().equals("prop")) {
                                            //工具工厂
                                            intent.setClass(getApplicationContext(), ToolFactoryShoppingDetailActivity.class);
                                            // The "prop" model opens the tool-factory detail
                                            // screen.
                                            startActivity(intent);

                                        } else if (mGoodsList.get(position).getModel().equals("food")) {
                                            //厨房
                                            intent.setClass(getApplicationContext(), YshDetailActivity.class);
                                            // The "food" model opens the kitchen detail screen.
                                            startActivity(intent);

                                        } else if (mGoodsList.get(position).getModel().equals("world")) {
                                            intent.setClass(getApplicationContext(), GlobalCommodityActivity.class);
                                            // The "world" model opens the global commodity screen.
                                            startActivity(intent);

                                        } else if (mGoodsList.get(position).getModel().equals("tools") || mGoodsList.get(position).getCateName().equals("scene")) {
                                            // The "tools" model, or a category name of "scene",
                                            // opens the banquet detail screen.
                                            intent.setClass(getApplicationContext(), BanqueDetailActivity.class);
                                            startActivity(intent);

                                        } else if (mGoodsList.get(position).getModel().equals("app")) {
                                            //小程序
                                            intent.setClass(getApplicationContext(), ProgramsCommodityActivity.class);
                                            // The "app" model opens the mini-program commodity
                                            // screen.
                                            startActivity(intent);

                                        } else if (mGoodsList.get(position).getModel().equals("live")) {
                                            //直播、录播
                                            intent.setClass(getApplicationContext(), ZhiBoDetailActivity.class);
                                            // The "live", "broadcast" and "school" models all open
                                            // the same ZhiBoDetailActivity.
                                            startActivity(intent);

                                        } else if (mGoodsList.get(position).getModel().equals("broadcast")) {
                                            intent.setClass(getApplicationContext(), ZhiBoDetailActivity.class);
                                            startActivity(intent);

                                        } else if (mGoodsList.get(position).getModel().equals("school")) {
                                            //学校
                                            intent.setClass(getApplicationContext(), ZhiBoDetailActivity.class);
                                            startActivity(intent);

                                        } else if (mGoodsList.get(position).getModel().equals("program") || mGoodsList.get(position).getModel().equals("cases")) {
//                                        解决方案、案列
                                            intent.putExtra("goodsType", mGoodsList.get(position).getGoodsOriType());
                                            // Program and case goods also pass goodsType, taken
                                            // from the item's original goods type.
                                            intent.putExtra("goodsId", goodsId);
                                            intent.setClass(OrderLjfkActivity.this, CommodityActivity.class);
                                            startActivity(intent);

                                        } else if (mGoodsList.get(position).getModel().equals("wedding")) {
//                                        宴会助手
                                            intent.putExtra("goodsId", goodsId);
                                            intent.setClass(OrderLjfkActivity.this, BanqueDetailActivity.class);
                                            // FLAG_ACTIVITY_CLEAR_TOP makes Android close the
                                            // activities above an existing BanqueDetailActivity in
                                            // the task instead of stacking a new one.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                        } else if (mGoodsList.get(position).getModel().equals("music")) {
                                            // Music goods have no detail page, so only a short
                                            // toast appears.
                                            Toast.makeText(mContext, "该商品没有详情页", Toast.LENGTH_SHORT).show();

                                        } else {
                                            // Any model not matched above is reported to the user
                                            // as off the shelf.
                                            Toast.makeText(mContext, "商品已下架", Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                });
                            }
                        } catch (JSONException e) {
                            // A parse failure is only printed; the dialog is already dismissed and
                            // the views keep what they showed before.
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }

        @Override
        public void onFailure(short flag, String message) {
            dismissLoadingDialog();
            // Shows the failure message from RequestManager to the user.
            newUtils.show(message);
        }

        @Override
        public void onNoData(short flag) {
            // An empty reply only dismisses the dialog, leaving the screen as it was.
            dismissLoadingDialog();
        }
    };

    @OnClick(R.id.order_ljfk)
    public void onViewClicked() {
        // Shown here and dismissed by the shared callback when the pay reply arrives.
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.ORDER_LJGM_NOWPAY);
        map.put("userId", AppContext.getInstance().getUserId_2());
        map.put("orderid", "");
        // Posted with flag 1075 through post56; onSuccess has a case only for 1073, so a
        // successful pay reply just dismisses the dialog.
        RequestManager.post56((short) 1075, ConstManage.TOTAL, map, callback);
    }
}
