/*
 * Shows a banquet goods detail screen with three tabbed fragments. It lets the user favorite the
 * goods, open the cart, or pick a spec and quantity in a bottom dialog that adds the goods to the
 * cart and then opens the order screen. Goods state arrives as a string array over EventBus in
 * onShoppEvent, and the Add and Buy buttons read single and canGroup from it, so they do nothing
 * until that event has arrived. dialog() posts a spec request whose reply fills the shared list,
 * zhlistbean and minbuy fields. The dialog's confirm button posts the add-cart request, whose
 * reply builds the order intent from shopping_detail, optionid and the quantity text.
 */
package cn.brimetec.app.activity.banquet_helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brimetec.app.R;
import cn.brimetec.app.activity.OrderLjgmActivity;
import cn.brimetec.app.activity.common.InvitationDetailDialog;
import cn.brimetec.app.activity.shopping.ShoppingCarActivity;
import cn.brimetec.app.adapter.CommodityDialogAdapter;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.bean.CommodityDialogBean;
import cn.brimetec.app.bean.CommodityZHBean;
import cn.brimetec.app.fragment.CommodityDetailsFragment;
import cn.brimetec.app.fragment.CommodityEvaluaFragment;
import cn.brimetec.app.kefueaseui.ui.HxLoginActivity;
import cn.brimetec.app.widget.JSONHelper;
import cn.brimetec.app.widget.ListViewForScrollView;

import com.gxz.PagerSlidingTabStrip;
import com.yang.base.adapter.BaseFragmentPagerAdapter;
import com.yang.base.utils.LoadImageUtil;
import com.yang.base.utils.StringUtil;
import com.yang.base.widgets.NoScrollViewPager;
import com.yang.base.widgets.dialog.BaseDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：宴席包桌商品详情
 */

public class BanqueDetailActivity extends BaseActivity {

    @Bind(R.id.banque_detail_left)
    ImageButton commodityLeft;
    @Bind(R.id.banque_detail_right)
    ImageButton commodityRight;
    /**
     * Cart count badge, set from event slot 0 and from the cartcount field of the 1060 reply.
     */
    @Bind(R.id.banque_detail_cars_num)
    TextView commodityCarsNum;
    /**
     * Favorite toggle; its checked state and label are overwritten from event slot 1 and from the
     * status in the 1038 reply.
     */
    @Bind(R.id.banque_detail_shop_cart)
    CheckBox commoditbanqueopCart;
    @Bind(R.id.banque_detail_tab)
    PagerSlidingTabStrip commodityTab;
    @Bind(R.id.banque_detail_pager)
    NoScrollViewPager commodityPager;
    /**
     * Header row that onCreate pads at the top by the status bar height on newer SDKs.
     */
    @Bind(R.id.banque_detail_linear)
    LinearLayout commodityLinear;
    @Bind(R.id.banque_detail_productprice)
    TextView banqueDetailProductprice;
    @Bind(R.id.banque_detail_marketprice)
    TextView banqueDetailMarketprice;
    @Bind(R.id.tv_title)
    TextView tv_title;

    private BaseFragmentPagerAdapter mAdapter;
    /**
     * 3个Fragment
     */
    private List<Fragment> mFragments;
    /**
     * Static, so it holds the id of the screen shown last. onCreate and onResume set it from the
     * "goodsId" extra.
     */
    public static String goodsId = "";

    /**
     * Left empty; all setup happens in onCreate.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banque_detail);
        ButterKnife.bind(this);
        disableSwipeBack();
        // Both lists must exist before dialog() hands them to the adapter and before the 1051
        // reply clears and refills them.
        list = new ArrayList<>();
        zhlistbean = new ArrayList<>();

        // Title order must match the order of mFragments below, because the adapter pairs them by
        // position.
        String[] titles = new String[]{"商品", "详情", "评价"};
        // Read before the fragments are built, because the detail and evaluation fragments take
        // the id.
        goodsId = getIntent().getStringExtra("goodsId");
        mFragments = new ArrayList<>();
        mFragments.add(new BanqueCommdityInfoFragment());
        mFragments.add(CommodityDetailsFragment.getInstance(goodsId));
        mFragments.add(CommodityEvaluaFragment.getInstance(goodsId));
        mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), titles, mFragments);
        commodityPager.setAdapter(mAdapter);
        // With three pages, a limit of 3 keeps every page alive while the user switches tabs.
        commodityPager.setOffscreenPageLimit(3);
        commodityTab.setViewPager(commodityPager);
        // Only API levels above 19 get the status bar padding.
        if (Build.VERSION.SDK_INT > 19) {
            commodityLinear.setPadding(0, getStatuesHeight(), 0, 0);
        }

        //点击收藏
        commoditbanqueopCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each callback method dismisses this loading dialog, whatever the outcome.
                showLoadingDialog();
                Map<String, String> map = new HashMap<>();
                map.put(constManage.APPI, constManage.APPID);
                map.put(constManage.APPR, constManage.MEMBER_FAVORITE);
                map.put("userId", AppContext.getInstance().getUserId_2());
                map.put("goodsid", goodsId);
                // Flag 1038 routes the reply to the favorite case in callback, which sets the
                // checkbox from the returned status.
                RequestManager.post(true, (short) 1038, ConstManage.TOTAL, map, callback);
            }
        });

        // Registered here and unregistered in onDestroy, so the two calls must stay paired across
        // the activity's life.
        registerBoradcastReceiver();

    }

    @OnClick({R.id.banque_detail_left, R.id.banque_detail_right, R.id.banque_detail_cars_relat, R.id.banque_kf, R.id.banque_detail_addcars, R.id.banque_detail_ljgm})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.banque_detail_left:
                finish();
                break;
            case R.id.banque_detail_right:
                // module comes from event slot 10 and is an empty string until onShoppEvent has
                // run.
                InvitationDetailDialog.getInstance(goodsId, module, "").show(getSupportFragmentManager(), "");
                break;
            case R.id.banque_detail_cars_relat:
                intent.setClass(this, ShoppingCarActivity.class);
                startActivity(intent);
                break;
            case R.id.banque_kf:
                // These extras come from onShoppEvent; before it runs they are empty strings.
                intent.putExtra("goodsId", goodsId);
                intent.putExtra("chatImage", chatImage);
                intent.putExtra("title", title);
                intent.putExtra("price", price);
                intent.putExtra("imNumber", imNumber);
                intent.setClass(this, HxLoginActivity.class);
                startActivity(intent);

                break;
            case R.id.banque_detail_addcars:
                // single starts as "", so before the event neither branch runs and the tap is
                // ignored; any value other than "0" or "1" is ignored too.
                if (single.equals("0")) {
                    newUtils.show("该商品不允许单买");
                } else if(single.equals("1")){
                    // Set before dialog(), which reads it to choose the request type; the 1051 and
                    // 1060 replies read it again for the price and the order extra.
                    shopping_detail = "1";
                    dialog();
                }
                break;
            case R.id.banque_detail_ljgm:
                // canGroup behaves like single: "0" shows a message, "1" opens the dialog in group
                // mode, and anything else does nothing.
                if (canGroup.equals("0")) {
                    newUtils.show("您已经参与过拼团");
                } else if (canGroup.equals("1")) {
                    shopping_detail = "2";
                    dialog();
                }

                break;
        }
    }

    /**
     * Switches the pager to index 2, the evaluation fragment.
     */
    public void gotopj() {
        commodityPager.setCurrentItem(2);
    }

    //========================================
    List<CommodityZHBean> zhlistbean;
    /**
     * Spec groups parsed from the specs array; the dialog adapter renders them and marks the
     * checked items.
     */
    private List<CommodityDialogBean> list;
    /**
     * Checked item ids joined by "_", for example items 12 and 30 give "12_30"; cleared after a
     * match at confirm.
     */
    String idbean = "";
    String manjian = "";
    String merchId = "";
    String is_member_goods = "";
    /**
     * Combination id found at confirm; sent with the add-cart request and cleared once the 1060
     * reply has copied it into the order intent.
     */
    String optionid = "";
    /**
     * Purchase mode: "1" single buy, "2" group buy from the button, "3" group buy from the
     * broadcast.
     */
    String shopping_detail = "";
    String groupItemid = "";
    String chatImage = "";
    String title = "";
    String price = "";
    String goodsnum = "";
    String single = "";
    String canGroup = "";
    String module = "";
    String imNumber = "";

    //对话框控件
    ImageView addcars_dialog_image;
    TextView addcars_dialog_yx, addcars_dialog_mj, addcars_dialog_jg, addcars_dialog_now;
    ImageView addcars_dialog_reduce, addcars_dialog_add;
    TextView addcars_dialog_qd;
    LinearLayout addcars_dialog_mj_linear;
    TextView addcars_dialog_qx;
    TextView addcars_dialog_minbuy;
    /**
     * count is the chosen quantity and minbuy its lower bound; minbuy stays 0 until a 1051 reply
     * sets it, and that reply raises 0 to 1.
     */
    int count = 1;
    int minbuy;

    /**
     * 注册广播监听拼团购物
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(constManage.GROUPSHOPPINGINDEX);
        registerReceiver(myReceiver, myIntentFilter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(myReceiver);
        super.onDestroy();
    }

    /**
     * On the group-shopping action, stores the group item id and switches to mode "3" before
     * opening the dialog, so the reply and the order intent see that mode.
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            //收到拼团广播，弹出规格对话框
            String action = intent.getAction();
            if (action.trim().equals(constManage.GROUPSHOPPINGINDEX)) {
                groupItemid = intent.getStringExtra("groupItemid");
                shopping_detail = "3";
                dialog();
            }

        }
    };

    /**
     * Posts the spec request, then builds and shows the dialog. The 1051 reply writes into the
     * dialog views and the adapter assigned here, so it relies on those fields being set by the
     * time it is handled.
     */
    public void dialog() {
        //添加规格
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.GOODS_PICKER);
        map.put("id", goodsId);
        // Mode "1" sends type 1, modes "2" and "3" send type 2, and any other mode sends no type.
        if (shopping_detail.equals("1")) {
            //单独购买
            map.put("type", "1");
        } else if (shopping_detail.equals("2") || shopping_detail.equals("3")) {
            //拼团
            map.put("type", "2");
        }
        RequestManager.post(true, (short) 1051, ConstManage.TOTAL, map, callback);

        final BaseDialog mBaseDialog = new BaseDialog(this, R.layout.commodity_addcars, 1.0F);
        mBaseDialog.setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setShowOnBottom()
                .setWindowAnimations(R.style.DialogBottomAnim);
        addcars_dialog_image = (ImageView) mBaseDialog.getView(R.id.addcars_dialog_image);
        addcars_dialog_yx = (TextView) mBaseDialog.getView(R.id.addcars_dialog_yx);
        addcars_dialog_mj = (TextView) mBaseDialog.getView(R.id.addcars_dialog_mj);
        addcars_dialog_jg = (TextView) mBaseDialog.getView(R.id.addcars_dialog_jg);
        addcars_dialog_now = (TextView) mBaseDialog.getView(R.id.addcars_dialog_now);
        addcars_dialog_qx = (TextView) mBaseDialog.getView(R.id.addcars_dialog_qx);
        addcars_dialog_reduce = (ImageView) mBaseDialog.getView(R.id.addcars_dialog_reduce);
        addcars_dialog_add = (ImageView) mBaseDialog.getView(R.id.addcars_dialog_add);
        addcars_dialog_qd = (TextView) mBaseDialog.getView(R.id.addcars_dialog_qd);
        addcars_dialog_mj_linear = (LinearLayout) mBaseDialog.getView(R.id.addcars_dialog_mj_linear);
        addcars_dialog_qx = (TextView) mBaseDialog.getView(R.id.addcars_dialog_qx);
        addcars_dialog_minbuy = (TextView) mBaseDialog.getView(R.id.addcars_dialog_minbuy);
        // minbuy here is whatever the last 1051 reply left (0 before the first reply); the reply
        // for this dialog resets both the label and count.
        addcars_dialog_minbuy.setText("（" + minbuy + "件起购）");
        count = minbuy;
        // Stops at minbuy: with minbuy 2 and count 2, a tap leaves the quantity at 2.
        addcars_dialog_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (count > minbuy) {
                    count--;
                    addcars_dialog_now.setText(String.valueOf(count));
                }
            }
        });
        addcars_dialog_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // goodsnum starts as the stock count from the detail event and is replaced by the
                // chosen combination's stock when a spec is picked. The count stops rising once it
                // reaches or exceeds that value. goodsnum must parse as an integer.
                if (count >= Integer.valueOf(goodsnum)) {
                    newUtils.show("该商品最多只能购买" + goodsnum + "件");
                } else {
                    count++;
                    addcars_dialog_now.setText(String.valueOf(count));
                }

            }
        });

        // A new adapter is built for each dialog over the shared lists, so the reply's
        // notifyDataSetChanged refreshes the list in the dialog now showing.
        ListViewForScrollView addcars_dialog_list = (ListViewForScrollView) mBaseDialog.getView(R.id.addcars_dialog_list);
        adapter = new CommodityDialogAdapter(BanqueDetailActivity.this, list, zhlistbean);
        addcars_dialog_list.setAdapter(adapter);
        // Runs on each spec tap. It resets the quantity to minbuy, then rebuilds the selection
        // text and the id key from every checked item across all groups.
        adapter.setFolwListener(new CommodityDialogAdapter.FlowListener() {
            @Override
            public void folwbean(String flowbean, int postion) {
                //规格选择回调
                addcars_dialog_minbuy.setText("（" + minbuy + "件起购）");
                count = minbuy;
                addcars_dialog_now.setText(String.valueOf(count));
                String flow = "";
                String id = "";
                // Checked titles are joined with spaces and ids with "_". Each checked item with a
                // thumb reloads the image, so the last one wins unless a matching combination's
                // thumb follows.
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < list.get(i).getItems().size(); j++) {
                        if (list.get(i).getItems().get(j).isCheck()) {
                            flow = flow + " " + list.get(i).getItems().get(j).getTitle();
                            id = id + "_" + list.get(i).getItems().get(j).getId();
                            String thumb = list.get(i).getItems().get(j).getThumb();
                            if (!StringUtil.isEmpty(thumb)) {
                                LoadImageUtil.load(BanqueDetailActivity.this, thumb, addcars_dialog_image);
                            }
                        }

                    }
                }
                addcars_dialog_yx.setText("已选:" + flow);
                optionid = "";
                // Drops the leading "_": "_12_30" becomes "12_30".
                idbean = id.substring(1, id.length());
                // A matching combination sets the shown price to its marketprice and goodsnum to
                // its stock, which is the limit the add button checks.
                for (int s = 0; s < zhlistbean.size(); s++) {
                    if (idbean.equals(zhlistbean.get(s).getSpecs())) {
                        addcars_dialog_jg.setText("¥" + zhlistbean.get(s).getMarketprice());
                        goodsnum = zhlistbean.get(s).getStock();
                        String thumb = zhlistbean.get(s).getThumb();
                        if (!StringUtil.isEmpty(thumb)) {
                            LoadImageUtil.load(BanqueDetailActivity.this, thumb, addcars_dialog_image);
                        }
                    }
                }
            }
        });
        addcars_dialog_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaseDialog.dismiss();
            }
        });
        //加入购物车或者立即购买数据请求
        addcars_dialog_qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the goods have specs, the request goes out only if idbean matches a
                // combination.
                if (list.size() > 0) {
                    for (int c = 0; c < zhlistbean.size(); c++) {
                        if (idbean.equals(zhlistbean.get(c).getSpecs())) {
                            optionid = zhlistbean.get(c).getId();
                            // Cleared so that a second confirm without a new pick finds no match.
                            idbean = ""; //还原成初值
                        }
                    }
                    // An empty optionid means no full combination matched, so the dialog stays
                    // open with a prompt.
                    if (!optionid.equals("")) {
                        Map<String, String> map = new HashMap<>();
                        map.put(constManage.APPI, constManage.APPID);
                        map.put(constManage.APPR, constManage.MEMBER_ADDCART);
                        map.put("userId", AppContext.getInstance().getUserId_2());
                        map.put("goodsid", goodsId);
                        // Quantity is read from the label, which the plus, minus and spec
                        // listeners keep equal to count.
                        map.put("total", addcars_dialog_now.getText().toString());
                        map.put("optionid", optionid);
                        RequestManager.post(true, (short) 1060, ConstManage.TOTAL, map, callback);
                        mBaseDialog.dismiss();
                    } else {
                        Toast.makeText(BanqueDetailActivity.this, "请选择商品规格", Toast.LENGTH_SHORT).show();
                    }
                } else if (list.size() == 0) {
                    Map<String, String> map = new HashMap<>();
                    map.put(constManage.APPI, constManage.APPID);
                    map.put(constManage.APPR, constManage.MEMBER_ADDCART);
                    map.put("userId", AppContext.getInstance().getUserId_2());
                    map.put("goodsid", goodsId);
                    map.put("total", addcars_dialog_now.getText().toString());
                    map.put("optionid", "");
                    RequestManager.post(true, (short) 1060, ConstManage.TOTAL, map, callback);
                    mBaseDialog.dismiss();
                }
            }
        });
        // manjian comes from event slot 2; its row is shown only when it is non-empty.
        if (!manjian.isEmpty()) {
            addcars_dialog_mj_linear.setVisibility(View.VISIBLE);
            addcars_dialog_mj.setText(manjian);
        } else {
            addcars_dialog_mj_linear.setVisibility(View.GONE);
        }

        mBaseDialog.showDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The static is this screen's own goods again when it comes back over another detail.
        goodsId = getIntent().getStringExtra("goodsId");
        // Registered in onResume and unregistered in onPause, so events reach this screen only
        // while it is in the foreground.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    //EventBus跳转传值
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onShoppEvent(String[] postBean) {
        commodityCarsNum.setText(postBean[0]);
        // Slot 1 is "0" for not favorited and "1" for favorited; any other value leaves the toggle
        // unchanged.
        if (postBean[1].equals("0")) {
            commoditbanqueopCart.setChecked(false);
            commoditbanqueopCart.setText("收藏");
        } else if (postBean[1].equals("1")) {
            commoditbanqueopCart.setChecked(true);
            commoditbanqueopCart.setText("已收藏");
        }
        manjian = postBean[2];
        merchId = postBean[3];
        is_member_goods = postBean[4];
        // Slot 5 is shown as the market price and slot 6 as the product price; slot 6 is also kept
        // in price for the banque_kf extras.
        banqueDetailMarketprice.setText("¥" + postBean[5]);
        banqueDetailProductprice.setText("¥" + postBean[6]);
        price = postBean[6];
        // Slot 7 is the starting stock limit for the add button, until a spec pick replaces it.
        goodsnum = postBean[7];
        // Slots 8 and 9 gate the Add and Buy buttons in onViewClicked.
        single = postBean[8];
        canGroup = postBean[9];
        module = postBean[10];
        chatImage = postBean[11];
        title = postBean[12];
        imNumber = postBean[13];
    }

    /**
     * Assigned in dialog(); the 1051 reply calls notifyDataSetChanged on it.
     */
    CommodityDialogAdapter adapter;

    /**
     * One callback serves all three requests and picks the case by the flag passed to
     * RequestManager.post.
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case 1051: //添加规格
                    if (data != null) {
                        try {
                            list.clear();
                            zhlistbean.clear();
                            // The reply is a list whose element 1 is a JSON string holding a
                            // "data" object.
                            ArrayList<?> arrayList = (ArrayList<?>) data;
                            JSONObject jsondata = new JSONObject(arrayList.get(1).toString()).optJSONObject("data");
                            // A missing "specs" array throws JSONException, which the catch below
                            // handles; "options" is read with opt and is not guarded the same way.
                            JSONArray jsonArray = jsondata.getJSONArray("specs");
                            JSONArray options = jsondata.optJSONArray("options");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                CommodityDialogBean bean = JSONHelper.parseObject(jsonArray.getJSONObject(i), CommodityDialogBean.class);
                                list.add(bean);
                            }
                            // Refreshes the spec list before the goods block is parsed.
                            adapter.notifyDataSetChanged();
                            JSONObject jsongoods = jsondata.optJSONObject("goods");
                            String thumb = jsongoods.optString("thumb");
                            String marketprice = jsongoods.optString("marketprice");
                            LoadImageUtil.load(BanqueDetailActivity.this, thumb, addcars_dialog_image);
                            String groupsprice = jsongoods.optString("groupsprice");
                            // A missing or zero minbuy becomes 1, so the quantity starts at 1 at
                            // least.
                            minbuy = jsongoods.optInt("minbuy");
                            if (minbuy == 0) {
                                minbuy = 1;
                            }
                            count = minbuy;
                            addcars_dialog_minbuy.setText("（" + minbuy + "件起购）");
                            addcars_dialog_now.setText(String.valueOf(minbuy));
                            // Mode "1" shows the market price, and modes "2" and "3" show the
                            // group price.
                            if (shopping_detail.equals("1")) {
                                //判断是单独购买
                                addcars_dialog_jg.setText("¥" + marketprice);
                            } else if (shopping_detail.equals("2") || shopping_detail.equals("3")) {
                                //判断是拼团购买
                                addcars_dialog_jg.setText("¥" + groupsprice);
                            }

                            // Combinations are added after the specs, so a spec tap made before
                            // this loop ends finds no match in zhlistbean.
                            for (int m = 0; m < options.length(); m++) {
                                CommodityZHBean bean = JSONHelper.parseObject(options.getJSONObject(m), CommodityZHBean.class);
                                zhlistbean.add(bean);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // Handles both add-to-cart and buy-now: it updates the badge, then opens the order
                // screen in either case.
                case 1060: //添加购物车和立即购买
                    if (data != null) {
                        try {
                            Log.e("===添加购物车和立即购买===", data.toString());
                            ArrayList<?> arrayList = (ArrayList<?>) data;
                            JSONObject jsondata = new JSONObject(arrayList.get(1).toString()).optJSONObject("data");
                            String cartcount = jsondata.optString("cartcount");
                            commodityCarsNum.setText(cartcount);
                            Intent intent = new Intent(BanqueDetailActivity.this, OrderLjgmActivity.class);
                            // is_member_goods from event slot 4 picks the "zf" extra; other values
                            // add none.
                            if (is_member_goods.equals("1")) {
                                //会员价
                                intent.putExtra("zf", "hy");
                            } else if (is_member_goods.equals("0")) {
                                //非会员价
                                intent.putExtra("zf", "pt");
                            }
                            // The purchase mode maps to the "shopping_detail" extra; an unset mode
                            // adds none.
                            if (shopping_detail.equals("1")) {
                                //单独购买
                                intent.putExtra("shopping_detail", "dd");
                            } else if (shopping_detail.equals("2")) {
                                //普通拼团
                                intent.putExtra("shopping_detail", "tg");
                            } else if (shopping_detail.equals("3")) {
                                //去拼团
                                intent.putExtra("shopping_detail", "qpt");
                            }
                            // groupItemid is set only by the broadcast, so in modes "1" and "2" it
                            // carries whatever an earlier broadcast stored, or "".
                            intent.putExtra("groupItemid", groupItemid);
                            intent.putExtra("color", "#FF6161");
                            intent.putExtra("id", goodsId);
                            intent.putExtra("optionid", optionid);
                            // Cleared after being copied, so the next confirm must find a
                            // combination again.
                            optionid = "";
                            intent.putExtra("module", module);
                            // Read from the dismissed dialog's label, which still holds the
                            // quantity that was confirmed.
                            intent.putExtra("total", addcars_dialog_now.getText().toString());
                            // CLEAR_TOP reuses an order screen already in the task instead of
                            // stacking a new one on top.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1038: //点击收藏
                    if (data != null) {
                        try {
                            ArrayList<?> arrayList = (ArrayList<?>) data;
                            JSONObject jsondata = new JSONObject(arrayList.get(1).toString()).optJSONObject("data");
                            // Status "0" clears the toggle and "1" sets it; any other value leaves
                            // it as the tap left it.
                            String status = jsondata.optString("status");
                            if (status.equals("0")) {
                                commoditbanqueopCart.setChecked(false);
                                commoditbanqueopCart.setText("收藏");
                            } else if (status.equals("1")) {
                                commoditbanqueopCart.setChecked(true);
                                commoditbanqueopCart.setText("已收藏");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }

        @Override
        public void onFailure(short flag, String falg2) {
            dismissLoadingDialog();
            newUtils.show(falg2);
        }

        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
        }
    };
}
