/*
 * Shows one product, identified by goodsId, in three tabbed fragments, and lets the user favorite
 * it, open chat, the shop or the cart, and buy it alone or in a group through a bottom spec picker
 * dialog. Product facts such as prices, quantity limit, buy permissions and discount text arrive
 * as a String array over EventBus while the activity is resumed. They fill the fields that the
 * buttons and the dialog read. Every request goes through RequestManager.post with a numeric flag,
 * and one shared callback dispatches on it: 1038 sets the favorite state, 1051 fills the picker
 * and 1060 adds to the cart and then opens the order screen. The shopping_detail field carries the
 * purchase mode from the button or broadcast that opened the picker through to the order intent.
 */
package cn.brimetec.app.activity.global;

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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brimetec.app.R;
import cn.brimetec.app.activity.OrderLjgmActivity;
import cn.brimetec.app.activity.ShoppHomeActivity;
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

public class GlobalCommodityActivity extends BaseActivity {

    /**
     * Product id read from the launching intent in onCreate; it is passed to every fragment, the
     * share dialog, the chat screen and each request.
     */
    private String goodsId = "";

    /**
     * Filled from the EventBus product event (indices 11, 12 and 6) and only forwarded to the chat
     * screen; price holds the same value shown in globalDetailProductprice.
     */
    private String chatImage = "", title = "", price = "";

    private List<Fragment> mFragments;

    private BaseFragmentPagerAdapter mAdapter;

    /**
     * is_member_goods selects the zf extra ("1" gives hy, "0" gives pt). optionid is the chosen
     * option id sent with the cart request and cleared after the order intent reads it.
     * shopping_detail is the purchase mode: "1" single, "2" group, "3" join a group. groupItemid
     * is only set by the broadcast and never cleared here, so later orders carry the last received
     * value.
     */
    String is_member_goods = "", optionid = "", shopping_detail = "",groupItemid = "";
    /**
     * Discount text from event index 2; when non-empty the picker shows its discount row,
     * otherwise the row is hidden.
     */
    String manjian = "";
    /**
     * Underscore-joined ids of the checked spec items, e.g. "12_34", compared with each option's
     * specs string to find the chosen option; dialog() resets it on every open.
     */
    String idbean = "";

    /**
     * Shop id from event index 3, passed to the shop screen.
     */
    String merchId = "";

    /**
     * Minimum purchase count from the 1051 response, with 0 raised to 1; it stays 0 until the
     * first response arrives. The quantity counter is reset to it and cannot go below it.
     */
    int minbuy;
    ImageView addcars_dialog_add;
    ImageView addcars_dialog_reduce;
    ImageView addcars_dialog_image;
    TextView addcars_dialog_qx;
    TextView addcars_dialog_qd;
    TextView addcars_dialog_yx;
    TextView addcars_dialog_mj;
    TextView addcars_dialog_jg;
    TextView addcars_dialog_now;
    LinearLayout addcars_dialog_mj_linear;
    TextView addcars_dialog_minbuy;

    CommodityDialogAdapter adapter;
    /**
     * Spec groups (list) and purchasable options (zhlistbean) from the 1051 response. Both lists
     * are created once in onCreate and cleared and refilled on each response, so the adapter built
     * in dialog() always sees the same list objects.
     */
    List<CommodityZHBean> zhlistbean;
    private List<CommodityDialogBean> list;
    /**
     * Upper bound for the quantity counter, held as a numeric string: event index 7 at first, then
     * the stock of whichever option matches the selection.
     */
    String goodsnum = "";
    //根据字段值显示按钮
    String single = "";
    /**
     * single (event index 8) and canGroup (index 9) gate the add-to-cart and buy-now buttons: "1"
     * opens the picker, "0" shows a toast, and any other value, including the empty start value
     * before the event arrives, does nothing.
     */
    String canGroup = "";

    /**
     * module (event index 10) goes to the share dialog and the order intent; imNumber (index 13)
     * goes only to the chat screen.
     */
    String module = "", imNumber = "";

    @Bind(R.id.commodity_left)
    ImageButton commodityLeft;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.commodity_right)
    ImageButton commodityRight;

    @Bind(R.id.global_detail_marketprice)
    TextView globalDetailMarketprice;
    @Bind(R.id.global_detail_productprice)
    TextView globalDetailProductprice;

    @Bind(R.id.commodity_shop_cart)
    CheckBox commodityShopCart;
    @Bind(R.id.commodity_cars_num)
    TextView commodityCarsNum;
    @Bind(R.id.commodity_tab)
    PagerSlidingTabStrip commodityTab;
    @Bind(R.id.commodity_pager)
    NoScrollViewPager commodityPager;
    @Bind(R.id.commodity_linear)
    LinearLayout commodityLinear;
    @Bind(R.id.commodity_cars_relat)
    RelativeLayout commodityCarsRelat;


    /**
     * Current quantity in the picker. Each change is mirrored into addcars_dialog_now, whose text,
     * not this field, is what the cart request and the order intent send.
     */
    int count = 1;

    /**
     * The group panel's "去拼单" broadcast: join that group, through the picker in mode "3".
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The group id is kept in the field so the 1060 handler can forward it to the order
            // screen.
            groupItemid = intent.getStringExtra("groupItemid");
            shopping_detail = "3";
            dialog();
        }
    };

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate, so broadcasts stop reaching this activity once
        // it is destroyed.
        unregisterReceiver(myReceiver);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_commodity);
        ButterKnife.bind(this);
        disableSwipeBack();
        // The join-group broadcast is received for the activity's whole lifetime, unlike the
        // EventBus subscription, which lasts only from onResume to onPause.
        registerReceiver(myReceiver, new IntentFilter(constManage.GROUPSHOPPINGINDEX));

        list = new ArrayList<>();
        zhlistbean = new ArrayList<>();
        String[] titles = {"商品", "详情", "评价"};
        goodsId = getIntent().getStringExtra("goodsId");
        mFragments = new ArrayList<>();

        // All three pages are built for the same goodsId, in the same order as titles.
        mFragments.add(GlobalCommodityInformFragment.getInstance(goodsId));
        mFragments.add(CommodityDetailsFragment.getInstance(goodsId));
        mFragments.add(CommodityEvaluaFragment.getInstance(goodsId));

        mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), titles, mFragments);
        commodityPager.setAdapter(mAdapter);
        // A limit of 3 covers both pages beside the current one, so no fragment is torn down when
        // switching tabs.
        commodityPager.setOffscreenPageLimit(3);
        commodityTab.setViewPager(commodityPager);

        //android 5.0以上需要将状态栏覆盖，获取假状态栏的高度并填充即可
        if (Build.VERSION.SDK_INT > 19) {
            commodityLinear.setPadding(0, getStatuesHeight(), 0, 0);
        }

        //根据收藏返回的参数设置checkbox是否打钩
        commodityShopCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click toggles the checkbox locally, but the 1038 response then sets its
                // checked state and text from the returned status, "0" or "1".
                showLoadingDialog();
                Map<String, String> map = new HashMap<>();
                map.put(constManage.APPI, constManage.APPID);
                map.put(constManage.APPR, constManage.MEMBER_FAVORITE);
                map.put("userId", AppContext.getInstance().getUserId_2());
                map.put("goodsid", goodsId);
                RequestManager.post(true, (short) 1038, ConstManage.TOTAL, map, callback);
            }
        });

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.commodity_left, R.id.commodity_right, R.id.commodity_kf, R.id.commodity_dp, R.id.commodity_cars_relat, R.id.commodity_addcars, R.id.commodity_ljgm})
    public void onViewClicked(View view) {
        // One intent object is shared by all branches; only the branches that start an activity
        // fill it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.commodity_left:
                finish();
                break;
            case R.id.commodity_right://分享
                InvitationDetailDialog.getInstance(goodsId, module, "").show(getSupportFragmentManager(), "");
                break;
            case R.id.commodity_kf://客服（环信）
                intent.putExtra("goodsId", goodsId);
                intent.putExtra("chatImage", chatImage);
                intent.putExtra("title", title);
                intent.putExtra("price", price);
                intent.putExtra("imNumber", imNumber);
                intent.setClass(GlobalCommodityActivity.this, HxLoginActivity.class);
                startActivity(intent);
                break;
            case R.id.commodity_dp://店铺
                intent.putExtra("merchId", merchId);
                intent.setClass(GlobalCommodityActivity.this, ShoppHomeActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, an existing shop screen in the task is reused and
                // the activities above it are closed.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.commodity_cars_relat://购物车
                intent.setClass(GlobalCommodityActivity.this, ShoppingCarActivity.class);
                startActivity(intent);
                break;
            case R.id.commodity_addcars://加入购物车
                if (single.equals("0")) {
                    newUtils.show("该商品不允许单买");
                    return;
                }
                if (single.equals("1")) {
                    // Mode "1" makes the picker request type 1 and show the marketprice from the
                    // response.
                    shopping_detail = "1";
                    dialog();
                }
                break;
            case R.id.commodity_ljgm://立即购买
                if (canGroup.equals("0")) {
                    newUtils.show("您不能发起拼团");
                    return;
                }
                if (canGroup.equals("1")) {
                    // Mode "2" makes the picker request type 2 and show the groupsprice.
                    shopping_detail = "2";
                    dialog();
                }
                break;
        }
    }

    /**
     * Opens the spec and quantity picker for the current shopping_detail mode. It first posts the
     * picker request (flag 1051), type "1" for single buying and "2" for both group modes, then
     * builds a new bottom dialog and rebinds the addcars_dialog_* fields and the adapter to its
     * views. The 1051 handler writes into those fields and the adapter, so it relies on the
     * response arriving after this method has assigned them. Until then the dialog shows the
     * previous list contents and minbuy.
     */
    public void dialog() {
        // Cleared so that a selection from an earlier dialog cannot match an option in this one.
        idbean = "";
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.GOODS_PICKER);
        map.put("id", goodsId);
        if (shopping_detail.equals("1")) {
            map.put("type", "1");
        } else if (shopping_detail.equals("2") || shopping_detail.equals("3")) {
            map.put("type", "2");
        }
        RequestManager.post(true, (short) 1051, ConstManage.TOTAL, map, callback);
        final BaseDialog mBaseDialog = new BaseDialog(GlobalCommodityActivity.this, R.layout.commodity_addcars, 1);
        mBaseDialog
                .setCancelable(true)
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
        addcars_dialog_minbuy = (TextView) mBaseDialog.getView(R.id.addcars_dialog_minbuy);

        // minbuy here is the value from the previous response (0 on the first open) until the 1051
        // handler overwrites the label and the count.
        addcars_dialog_minbuy.setText("（" + minbuy + "件起购）");
        count = minbuy;

        addcars_dialog_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Counter floor: with minbuy 2 and count 2, pressing minus does nothing.
                if (count > minbuy) {
                    count--;
                    addcars_dialog_now.setText(String.valueOf(count));
                }

            }
        });

        addcars_dialog_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add button stops once the count reaches or exceeds goodsnum, the stock of the
                // selected option or the value from the detail event. goodsnum has to hold an
                // integer string here.
                if (count >= Integer.valueOf(goodsnum)) {
                    newUtils.show("该商品最多只能购买" + goodsnum + "件");
                } else {
                    count++;
                    addcars_dialog_now.setText(String.valueOf(count));
                }

            }
        });

        ListViewForScrollView addcars_dialog_list = (ListViewForScrollView) mBaseDialog.getView(R.id.addcars_dialog_list);
        adapter = new CommodityDialogAdapter(GlobalCommodityActivity.this, list, zhlistbean);
        addcars_dialog_list.setAdapter(adapter);
        // Called by the adapter when a spec item is chosen. It resets the quantity to minbuy, then
        // scans every group for checked items, joining their titles with spaces for the 已选 label
        // and their ids with underscores. For example, checked ids 12 and 34 give id "_12_34" and
        // idbean "12_34". The option whose specs equals idbean sets the price shown, goodsnum as
        // the new quantity limit, and the image.
        adapter.setFolwListener(new CommodityDialogAdapter.FlowListener() {
            @Override
            public void folwbean(String flowbean, int postion) {
                addcars_dialog_minbuy.setText("（" + minbuy + "件起购）");
                count = minbuy;
                addcars_dialog_now.setText(String.valueOf(count));

                String flow = "";
                String id = "";
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < list.get(i).getItems().size(); j++) {
                        if (list.get(i).getItems().get(j).isCheck()) {
                            flow = flow + " " + list.get(i).getItems().get(j).getTitle();
                            id = id + "_" + list.get(i).getItems().get(j).getId();

                            String thumb = list.get(i).getItems().get(j).getThumb();
                            // A checked item with its own thumbnail replaces the picture; a later
                            // checked item overrides an earlier one.
                            if (!StringUtil.isEmpty(thumb)) {
                                LoadImageUtil.load(GlobalCommodityActivity.this, thumb, addcars_dialog_image);
                            }
                        }
                    }
                }
                addcars_dialog_yx.setText("已选:" + flow);
                // Drops the underscore added before the first id.
                idbean = id.substring(1, id.length());

                // An image from the matching option overrides any item image loaded in the loop
                // above.
                for (int i = 0; i < zhlistbean.size(); i++) {
                    if (idbean.equals(zhlistbean.get(i).getSpecs())) {
                        addcars_dialog_jg.setText("¥" + zhlistbean.get(i).getMarketprice());
                        goodsnum = zhlistbean.get(i).getStock();

                        String thumb = zhlistbean.get(i).getThumb();
                        if (!StringUtil.isEmpty(thumb)) {
                            LoadImageUtil.load(GlobalCommodityActivity.this, thumb, addcars_dialog_image);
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
        addcars_dialog_qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With spec groups present, the cart request needs an option that matches the
                // current selection; with no groups, the product is sent with an empty optionid.
                if (list.size() > 0) {
                    optionid = "";
                    for (int i = 0; i < zhlistbean.size(); i++) {
                        if (idbean.equals(zhlistbean.get(i).getSpecs())) {
                            optionid = zhlistbean.get(i).getId();
                            idbean = "";
                        }
                    }

                    if (!optionid.equals("")) {

                        showLoadingDialog();
                        Map<String, String> map = new HashMap<>();
                        map.put(constManage.APPI, constManage.APPID);
                        map.put(constManage.APPR, constManage.MEMBER_ADDCART);
                        map.put("userId", AppContext.getInstance().getUserId_2());
                        map.put("goodsid", goodsId);
                        // The quantity is read from the counter's text, which every counter change
                        // keeps equal to count.
                        map.put("total", addcars_dialog_now.getText().toString());
                        map.put("optionid", optionid);
                        RequestManager.post(true, (short) 1060, ConstManage.TOTAL, map, callback);

                        // The dialog closes right after posting; the order screen opens only when
                        // the 1060 response succeeds.
                        mBaseDialog.dismiss();
                    } else {
                        Toast.makeText(GlobalCommodityActivity.this, "请选择商品规格", Toast.LENGTH_SHORT).show();
                    }
                } else if (list.size() == 0) {

                    showLoadingDialog();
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
        // The discount row appears only when the product event supplied non-empty discount text.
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
        // The product event is handled only between onResume and onPause; events posted while
        // paused reach no handler here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onglobalShoppEvent(String[] postBean) {
        commodityCarsNum.setText(postBean[0]);
        if (postBean[1].equals("0")) {
            commodityShopCart.setChecked(false);
            commodityShopCart.setText("收藏");
        } else if (postBean[1].equals("1")) {
            commodityShopCart.setChecked(true);
            commodityShopCart.setText("已收藏");
        }
        manjian = postBean[2];
        merchId = postBean[3];
        is_member_goods = postBean[4];
        globalDetailMarketprice.setText("¥" + postBean[5]);
        globalDetailProductprice.setText("¥" + postBean[6]);

        price = postBean[6];
        goodsnum = postBean[7];

        single = postBean[8];
        canGroup = postBean[9];
        module = postBean[10];
        chatImage = postBean[11];
        title = postBean[12];
        imNumber = postBean[13];
    }

    /**
     * Shared by all three requests; every outcome dismisses the loading dialog first. In each
     * success payload, element 1 of the ArrayList holds the response JSON text, with the fields
     * used here under "data".
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case 1038:

                    if (data != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(((ArrayList) data).get(1).toString());
                            JSONObject jsonObject2 = jsonObject.optJSONObject("data");
                            String status = jsonObject2.optString("status");
                            // Only "0" and "1" change the checkbox; any other status leaves it as
                            // the click set it.
                            if (status.equals("0")) {
                                commodityShopCart.setChecked(false);
                                commodityShopCart.setText("收藏");
                            } else if (status.equals("1")) {
                                commodityShopCart.setChecked(true);
                                commodityShopCart.setText("已收藏");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    break;
                case 1051:

                    if (data != null) {
                        try {
                            // Both lists are emptied before parsing, so reopening the picker never
                            // appends to the previous response.
                            list.clear();
                            zhlistbean.clear();
                            JSONObject jsonObject = new JSONObject(((ArrayList) data).get(1).toString());
                            JSONObject jsondata = jsonObject.optJSONObject("data");
                            // specs is required: getJSONArray throws if it is missing, leaving
                            // both lists empty. options may be absent, in which case the loop
                            // below adds nothing.
                            JSONArray jsonArray = jsondata.getJSONArray("specs");
                            JSONArray options = jsondata.optJSONArray("options");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                CommodityDialogBean bean = JSONHelper.parseObject(jsonArray.getJSONObject(i), CommodityDialogBean.class);
                                list.add(bean);
                            }
                            adapter.notifyDataSetChanged();

                            JSONObject jsongoods = jsondata.optJSONObject("goods");
                            String thumb = jsongoods.optString("thumb");
                            String marketprice = jsongoods.optString("marketprice");
                            LoadImageUtil.load(GlobalCommodityActivity.this, thumb, addcars_dialog_image);
                            String groupsprice = jsongoods.optString("groupsprice");
                            //商品最少购买件数
                            minbuy = jsongoods.optInt("minbuy");
                            // optInt returns 0 for a missing or non-numeric value, so such a
                            // product starts and stays at a minimum of 1.
                            if (minbuy == 0) {
                                minbuy = 1;
                            }
                            count = minbuy;
                            addcars_dialog_minbuy.setText("（" + minbuy + "件起购）");
                            addcars_dialog_now.setText(String.valueOf(minbuy));


                            // The price shown depends on the mode: marketprice for single buying,
                            // groupsprice for both group modes.
                            if (shopping_detail.equals("1")) {//单独购买
                                addcars_dialog_jg.setText("¥" + marketprice);
                            } else if (shopping_detail.equals("2") || shopping_detail.equals("3")) {//参与团购
                                addcars_dialog_jg.setText("¥" + groupsprice);
                            }


                            // Option entries are stored for later matching against the joined spec
                            // ids; the adapter also receives this list.
                            for (int i = 0; options != null && i < options.length(); i++) {
                                CommodityZHBean bean = JSONHelper.parseObject(options.getJSONObject(i), CommodityZHBean.class);
                                zhlistbean.add(bean);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1060:

                    if (data != null) {
                        try {
                            Log.e("===添加购物车和立即购买===", data.toString());
                            JSONObject jsonObject = new JSONObject(((ArrayList) data).get(1).toString());
                            JSONObject jsondata = jsonObject.optJSONObject("data");
                            String cartcount = jsondata.optString("cartcount");
                            // Updates the cart badge with the server's count after adding.
                            commodityCarsNum.setText(cartcount);

                            // Every successful cart request, from either button or the broadcast,
                            // continues to the order screen with the mode and selection.
                            Intent intent = new Intent(GlobalCommodityActivity.this, OrderLjgmActivity.class);
                            if (is_member_goods.equals("1")) {//会员商品
                                intent.putExtra("zf", "hy");
                            } else if (is_member_goods.equals("0")) {//不是会员商品
                                intent.putExtra("zf", "pt");
                            }

                            // Maps the mode to the order screen's codes: "1" dd, "2" tg, "3" qpt.
                            if (shopping_detail.equals("1")) {//单独购买
                                intent.putExtra("shopping_detail", "dd");
                            } else if (shopping_detail.equals("2")) {//参与团购
                                intent.putExtra("shopping_detail", "tg");
                            } else if (shopping_detail.equals("3")) {//拼团
                                intent.putExtra("shopping_detail", "qpt");
                            }
                            //团购列表团购id
                            intent.putExtra("groupItemid", groupItemid);


                            intent.putExtra("color", "#3295EB");
                            intent.putExtra("id", goodsId);
                            intent.putExtra("optionid", optionid);
                            intent.putExtra("module", module);
                            // Cleared after being put into the intent so that a later order cannot
                            // reuse the option.
                            optionid = "";
                            intent.putExtra("total", addcars_dialog_now.getText().toString());
                            // CLEAR_TOP reuses an order screen already in the task instead of
                            // stacking a second one.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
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
            // A failed request shows the server message; onNoData only hides the loading dialog.
            newUtils.show(message);

        }

        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();

        }
    };
}
