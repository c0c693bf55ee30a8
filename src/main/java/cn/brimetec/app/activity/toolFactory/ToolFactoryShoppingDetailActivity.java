/*
 * Shows one product's detail screen as a three-tab pager (goods info, details, reviews) and
 * handles favoriting, adding to cart and group-buy purchases from it. Goods-level values such as
 * prices, stock, purchase flags and chat details arrive as a String array event while the screen
 * is resumed. They are kept in fields that the buy buttons and the spec dialog read later. A buy
 * button, or the group-join broadcast, sets a purchase mode and calls dialog(), which requests the
 * spec picker data and opens a bottom sheet for choosing specs and quantity. One callback object
 * handles all three request flags: favorite status, picker data that refills the shared spec and
 * option lists, and the add-to-cart result that opens the order screen.
 */
package cn.brimetec.app.activity.toolFactory;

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

public class ToolFactoryShoppingDetailActivity extends BaseActivity {
    @Bind(R.id.factory_shopping_detail_left)
    ImageButton commodityLeft;
    @Bind(R.id.factory_shopping_detail_right)
    ImageButton commodityRight;
    @Bind(R.id.factory_shopping_detail_tab)
    PagerSlidingTabStrip commodityTab;
    @Bind(R.id.factory_shopping_detail_pager)
    NoScrollViewPager commodityPager;
    private BaseFragmentPagerAdapter mAdapter;
    private List<Fragment> mFragments;
    private LinearLayout addcars_dialog_mj_linear;
    /**
     * Shared by every instance of this screen and overwritten from the intent extras on each
     * onCreate (goodsId also on each onResume).
     */
    public static String goodsId = "";
    /**
     * Static like goodsId and taken from the launching intent in onCreate.
     */
    public static String shareUserId = "";
    @Bind(R.id.factory_shopping_detail_productprice)
    TextView factoryShoppingDetailProductprice;

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.factory_shopping_detail_marketprice)
    TextView factoryShoppingDetailMarketprice;

    /**
     * These dialog view fields stay null until the first dialog() call and are reassigned on each
     * call. The listeners and the picker response therefore write to the most recently built
     * sheet.
     */
    ImageView addcars_dialog_add;
    ImageView addcars_dialog_reduce;
    TextView addcars_dialog_minbuy;

    TextView addcars_dialog_jg;
    /**
     * Minimum purchase quantity from the goods object of the picker response; a missing or zero
     * value becomes 1.
     */
    int minbuy;


    @Bind(R.id.factory_shopping_detail_shop_cart)
    CheckBox commodityShopCart;

    @Bind(R.id.factory_shopping_detail_cars_num)
    TextView commodityCarsNum;

    @Bind(R.id.factory_shopping_detail_linear)
    LinearLayout commodityLinear;

    /**
     * Set from the event. "1" sends zf=hy and "0" sends zf=pt to the order screen; any other value
     * sends no zf extra.
     */
    String is_member_goods = "";
    String optionid = "";
    /**
     * Purchase mode set before each dialog() call: "1" buys singly from the add-cart button, "2"
     * starts a group from the buy-now button, "3" joins a group from the broadcast. It picks the
     * picker type (1 for mode 1, 2 for modes 2 and 3), the price first shown, and the
     * shopping_detail extra (dd, tg, qpt).
     */
    String shopping_detail = "";
    String groupItemid = "";
    /**
     * Promotion text from the event; when it is empty the dialog hides its row.
     */
    String manjian = "";
    /**
     * Chosen spec ids joined by underscores, for example "12_34", compared with each option's
     * specs string.
     */
    String idbean = "";

    String merchId = "";
    /**
     * Stock as a decimal string, used as the upper bound of the quantity stepper.
     */
    String goodsnum = "";
    String single = "";//是否可以单独购买 1表示是 0表示否
    String canGroup = "";//是否可以发起拼团 1表示是 0表示否
    String module = "";
    private String chatImage = "";//商品图片
    private String title = "";//商品标题
    private String price = "";//商品价格
    private String imNumber = "";//环信账号

    /**
     * Reacts only to the GROUPSHOPPINGINDEX action. It stores the group item id from the
     * broadcast, switches to join-group mode "3" and opens the picker, so the order screen later
     * receives that groupItemid.
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.trim().equals(constManage.GROUPSHOPPINGINDEX)) {
                groupItemid = intent.getStringExtra("groupItemid");
                shopping_detail = "3";
                dialog();
            }
        }
    };

    /**
     * Spec groups from the picker response, each with selectable items carrying a check flag. The
     * dialog adapter is built on this same instance, so clearing and refilling it in place
     * followed by notifyDataSetChanged keeps the sheet current.
     */
    private List<CommodityDialogBean> list;

    CommodityDialogAdapter adapter;

    /**
     * Option combinations from the picker response; each carries specs, id, market price, stock
     * and thumb, and is matched against idbean.
     */
    List<CommodityZHBean> zhlistbean;

    @Override
    protected void initData() {
    }

    /**
     * Builds the pager and favorite button, and registers the group broadcast receiver that
     * onDestroy unregisters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_factory_shopping_detail);
        ButterKnife.bind(this);
        disableSwipeBack();
        list = new ArrayList<>();
        zhlistbean = new ArrayList<CommodityZHBean>();
        String[] titles = new String[]{"商品", "详情", "评价"};
        Intent intent = getIntent();
        // goodsId must be read before the fragments below, because the detail and review fragments
        // receive it when they are created.
        goodsId = intent.getStringExtra("goodsId");
        shareUserId = intent.getStringExtra("shareUserId");

        mFragments = new ArrayList<>();
        mFragments.add(new ToolFactoryCommdityInfoFragment());
        mFragments.add(CommodityDetailsFragment.getInstance(goodsId));
        mFragments.add(CommodityEvaluaFragment.getInstance(goodsId));
        mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), titles, mFragments);
        commodityPager.setAdapter(mAdapter);
        // With three tabs, a limit of 3 keeps every page alive, so no fragment is rebuilt when
        // switching tabs.
        commodityPager.setOffscreenPageLimit(3);
        commodityTab.setViewPager(commodityPager);
        //沉浸式导航栏适配
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = getStatuesHeight();
            commodityLinear.setPadding(0, statusBarHeight, 0, 0);
        }

        // Each tap posts flag 1038. The returned status then overwrites the checkbox's checked
        // state and label, whatever the tap itself toggled.
        commodityShopCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                Map<String, String> map = new HashMap<>();
                map.put(constManage.APPI, constManage.APPID);
                map.put(constManage.APPR, constManage.MEMBER_FAVORITE);
                map.put("userId", AppContext.getInstance().getUserId_2());
                map.put("goodsid", goodsId);
                RequestManager.post(true, (short) 1038, ConstManage.TOTAL,
                        map, callback);

            }
        });
        registerBoradcastReceiver();
    }

    /**
     * Routes the bound buttons. The chat button passes the goods fields captured from the event,
     * so they are still empty strings if the event has not arrived.
     */
    @OnClick({R.id.factory_shopping_detail_left, R.id.factory_shopping_detail_right,
            R.id.factory_shopping_detail_cars_relat, R.id.factory_shopping_detail_addcars,
            R.id.factory_shopping_detail_ljgm, R.id.djgc_kf})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.factory_shopping_detail_left:
                finish();
                break;
            case R.id.factory_shopping_detail_right:
                InvitationDetailDialog.getInstance(goodsId, module, "").show(getSupportFragmentManager(), "");
                break;
            case R.id.djgc_kf:
                intent.putExtra("goodsId", goodsId);
                intent.putExtra("chatImage", chatImage);
                intent.putExtra("title", title);
                intent.putExtra("price", price);
                intent.putExtra("imNumber", imNumber);
                intent.setClass(this, HxLoginActivity.class);
                startActivity(intent);


                break;
            case R.id.factory_shopping_detail_cars_relat:
                intent.setClass(this, ShoppingCarActivity.class);
                startActivity(intent);
                break;
            case R.id.factory_shopping_detail_addcars:
                // single comes from the event. Until then it is empty, neither branch runs, and
                // the tap does nothing.
                if (single.equals("0")) {
                    newUtils.show("该商品不允许单买");
                } else if (single.equals("1")) {
                    shopping_detail = "1";
                    dialog();

                }
                break;
            case R.id.factory_shopping_detail_ljgm:
                // Same rule with canGroup: "1" opens the picker in start-group mode, "0" shows a
                // notice, and any other value is ignored.
                if (canGroup.equals("0")) {
                    newUtils.show("您不能发起拼团");
                } else if (canGroup.equals("1")) {
                    shopping_detail = "2";
                    dialog();

                }
                break;
        }
    }

    int count = 1;
    TextView addcars_dialog_now, addcars_dialog_yx, addcars_dialog_mj, addcars_dialog_qx, addcars_dialog_qd;
    ImageView addcars_dialog_image;

    /**
     * Switches the pager to the third tab, index 2, the reviews page.
     */
    public void gotopj() {
        commodityPager.setCurrentItem(2);
    }

    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(constManage.GROUPSHOPPINGINDEX);
        // 注册广播
        registerReceiver(myReceiver, myIntentFilter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(myReceiver);
        super.onDestroy();
    }

    /**
     * Posts the picker request for the current purchase mode, then builds a new bottom sheet and a
     * new adapter whose views replace the dialog fields. The 1051 response later fills the shared
     * lists and resets price, image and quantity in that sheet.
     */
    public void dialog() {
        Map<String, String> map = new HashMap<String, String>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.GOODS_PICKER);
        map.put("id", goodsId);
        // For any other mode the type parameter is left out of the request.
        if (shopping_detail.equals("1")) {
            map.put("type", "1");
        } else if (shopping_detail.equals("2") || shopping_detail.equals("3")) {
            map.put("type", "2");
        }
        RequestManager.post(true, (short) 1051, ConstManage.TOTAL,
                map, callback);

        final BaseDialog mBaseDialog = new BaseDialog(this,
                R.layout.commodity_addcars, 1.0F);
        mBaseDialog.setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setShowOnBottom()
                .setWindowAnimations(R.style.DialogBottomAnim);
        addcars_dialog_image = (ImageView) mBaseDialog.getView(R.id.
                addcars_dialog_image);

        addcars_dialog_yx = (TextView) mBaseDialog.getView(R.id.
                addcars_dialog_yx);

        addcars_dialog_mj = (TextView) mBaseDialog.getView(R.id.
                addcars_dialog_mj);
        addcars_dialog_jg = (TextView) mBaseDialog.getView(R.id.
                addcars_dialog_jg);

        addcars_dialog_now = (TextView) mBaseDialog.getView(R.id.
                addcars_dialog_now);

        addcars_dialog_qx = (TextView) mBaseDialog.getView(R.id.
                addcars_dialog_qx);
        addcars_dialog_reduce = (ImageView) mBaseDialog.getView(R.id.
                addcars_dialog_reduce);
        addcars_dialog_add = (ImageView) mBaseDialog.getView(R.id.
                addcars_dialog_add);
        addcars_dialog_qd = (TextView) mBaseDialog.getView(R.id.
                addcars_dialog_qd);
        addcars_dialog_mj_linear = (LinearLayout) mBaseDialog.getView(R.id.
                addcars_dialog_mj_linear);
        addcars_dialog_minbuy = (TextView) mBaseDialog.getView(R.id.
                addcars_dialog_minbuy);
        // Shows minbuy as left by the previous picker response. Before the first response it is
        // the int default 0, and the response corrects the text.
        addcars_dialog_minbuy.setText("（" +
                minbuy + "件起购）");
        // Quantity always restarts at the minimum purchase. Reduce never goes below minbuy, and
        // add stops once count reaches or exceeds goodsnum.
        count = minbuy;
        addcars_dialog_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with minbuy 2 and count 3, one tap gives 2 and the next tap does
                // nothing.
                if (count > minbuy) {
                    count--;
                    addcars_dialog_now.setText(String.valueOf(count));
                }
            }
        });
        addcars_dialog_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the current stock value. goodsnum starts as the goods-level stock from
                // the event and is replaced by the matched option's stock once a spec combination
                // is chosen. The count stops climbing once it reaches or exceeds that value.
                if (count >= Integer.valueOf(goodsnum)) {
                    newUtils.show("该商品最多只能购买" + goodsnum + "件");
                } else {
                    count++;
                    addcars_dialog_now.setText(String.valueOf(count));
                }
            }
        });
        ListViewForScrollView addcars_dialog_list = (ListViewForScrollView) mBaseDialog.getView(R.id.
                addcars_dialog_list);
        adapter = new CommodityDialogAdapter(this, list, zhlistbean);
        addcars_dialog_list.setAdapter(adapter);
        // Runs after each spec tap. It resets the quantity to minbuy, then walks every group and
        // item to collect the checked ones.
        adapter.setFolwListener(new CommodityDialogAdapter.FlowListener() {
            @Override
            public void folwbean(String flowbean, int postion) {

                addcars_dialog_minbuy.setText("（" +
                        minbuy + "件起购）");
                count = minbuy;
                addcars_dialog_now.setText(String.valueOf(count));

                String flow = "";
                String id = "";
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < list.get(i).getItems().size(); j++) {
                        if (list.get(i).getItems().get(j).isCheck()) {
                            // Titles are joined with leading spaces and ids with leading
                            // underscores, in list order. Checked ids 12 and 34 give "_12_34", and
                            // the substring below drops the first underscore to leave "12_34".
                            flow += " " + list.get(i).getItems().get(j)
                                    .getTitle();
                            id = id + "_" + list.get(i).getItems().get(j)
                                    .getId();
                            String thumb = list.get(i).getItems().get(j)
                                    .getThumb();
                            if (!StringUtil.isEmpty(thumb)) {
                                // Each checked item with a thumb replaces the image, so the last
                                // such item wins; a matched option's thumb below overrides it.
                                LoadImageUtil.load(ToolFactoryShoppingDetailActivity.this, thumb,
                                        addcars_dialog_image);
                            }
                        }
                    }
                }
                addcars_dialog_yx.setText("已选:" + flow);
                // optionid is cleared here and only set again when the confirm button finds a
                // match.
                optionid = "";
                idbean = id.substring(1, id.length());

                // When no option's specs equal idbean, price, stock and image keep their previous
                // values.
                for (int i = 0; i < zhlistbean.size(); i++) {
                    if (idbean.equals(zhlistbean.get(i)
                            .getSpecs())) {
                        // After a match the shown price is the option's marketprice, whatever the
                        // purchase mode.
                        addcars_dialog_jg.setText("¥" + zhlistbean.get(i)
                                .getMarketprice());

                        goodsnum = zhlistbean.get(i).getStock();

                        String thumb = zhlistbean.get(i).getThumb();

                        if (!StringUtil.isEmpty(thumb)) {
                            LoadImageUtil.load(ToolFactoryShoppingDetailActivity.this, thumb,
                                    addcars_dialog_image);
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


                // When spec groups exist, a matching option id is required before posting. When
                // there are none, the cart request goes out with an empty optionid.
                if (list.size() > 0) {
                    for (int i = 0; i < zhlistbean.size(); i++) {
                        if (idbean.equals(zhlistbean.get(i)
                                .getSpecs())) {
                            optionid = zhlistbean.get(i).getId();
                            // idbean is cleared once matched, so a later match needs a fresh spec
                            // selection through the flow listener.
                            idbean = "";
                        }
                    }
                    if (!optionid.equals("")) {
                        showLoadingDialog();
                        Map<String, String> map = new HashMap<String, String>();
                        map.put(constManage.APPI, constManage.APPID);
                        map.put(constManage.APPR, constManage.MEMBER_ADDCART);
                        map.put("userId", AppContext.getInstance().getUserId_2());
                        map.put("goodsid", goodsId);
                        // The quantity is read from the displayed text, which the stepper, the
                        // flow listener and the picker response all set from count.
                        map.put("total", addcars_dialog_now.getText().toString());
                        map.put("optionid", optionid);
                        RequestManager.post(true, (short) 1060, ConstManage.TOTAL,
                                map, callback);
                        // The sheet closes right away, and the loading dialog stays up until the
                        // callback dismisses it.
                        mBaseDialog.dismiss();
                    } else {
                        Toast.makeText(ToolFactoryShoppingDetailActivity.this, "请选择商品规格", Toast.LENGTH_SHORT).show();
                    }
                } else if (list.size() == 0) {
                    showLoadingDialog();
                    Map<String, String> map = new HashMap<String, String>();
                    map.put(constManage.APPI, constManage.APPID);
                    map.put(constManage.APPR, constManage.MEMBER_ADDCART);
                    map.put("userId", AppContext.getInstance().getUserId_2());
                    map.put("goodsid", goodsId);
                    map.put("total", addcars_dialog_now.getText().toString());
                    map.put("optionid", "");
                    RequestManager.post(true, (short) 1060, ConstManage.TOTAL,
                            map, callback);
                    mBaseDialog.dismiss();
                }
            }
        });

        if (!manjian.isEmpty()) {
            addcars_dialog_mj_linear.setVisibility(View.VISIBLE);
            addcars_dialog_mj.setText(manjian);
        } else {
            addcars_dialog_mj_linear.setVisibility(View.GONE);
        }

        mBaseDialog.showDialog();
    }


    /**
     * Shared by the favorite, picker and cart requests, which are told apart by the short flag
     * given to RequestManager.post. Success, failure and no-data all first dismiss the loading
     * dialog.
     */
    CallBack callback = new CallBack() {

        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case 1060:
                    //添加购物车或立即购买
                    if (data != null) {
                        try {
                            Log.e("===添加购物车和立即购买===", data.toString());
                            // The response is a list whose second element holds the JSON text; its
                            // data object carries the new cart count.
                            ArrayList arrayList = (ArrayList) data;
                            JSONObject jsondata =
                                    new JSONObject(arrayList.get(1).toString())
                                            .optJSONObject("data");
                            String cartcount = jsondata.optString("cartcount");
                            commodityCarsNum.setText(cartcount);
                            Intent intent = new Intent(ToolFactoryShoppingDetailActivity.this, OrderLjgmActivity.class);

                            if (is_member_goods.equals("1")) {
                                intent.putExtra("zf", "hy");
                            } else if (is_member_goods.equals("0")) {
                                intent.putExtra("zf", "pt");
                            }

                            if (shopping_detail.equals("1")) {
                                intent.putExtra("shopping_detail", "dd");
                            } else if (shopping_detail.equals("2")) {
                                intent.putExtra("shopping_detail", "tg");
                            } else if (shopping_detail.equals("3")) {
                                intent.putExtra("shopping_detail", "qpt");
                            }
                            intent.putExtra("groupItemid", groupItemid);
                            intent.putExtra("color", "#3295EB");
                            intent.putExtra("id", goodsId);
                            intent.putExtra("module", module);
                            intent.putExtra("optionid", optionid);
                            // optionid is cleared after it is passed on, so the next purchase
                            // starts without a chosen option.
                            optionid = "";
                            intent.putExtra("total", addcars_dialog_now.getText().toString());
                            // CLEAR_TOP makes an order screen already in the back stack come
                            // forward, finishing the activities above it, instead of stacking a
                            // second one.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                    break;

                case 1051:
                    //获取商品规格
                    if (data != null) {
                        try {
                            // list and zhlistbean are rebuilt from "specs" and "options" on every
                            // picker response.
                            list.clear();
                            zhlistbean.clear();
                            Log.e("====data====", String.valueOf(data.toString()));

                            ArrayList arrayList = (ArrayList) data;
                            JSONObject jsondata =
                                    new JSONObject(arrayList.get(1).toString())
                                            .optJSONObject("data");
                            // specs is read with getJSONArray, so a response without it throws
                            // JSONException. That exception is only logged, and the lists stay
                            // empty after the clears above.
                            JSONArray jsonArray = jsondata.getJSONArray("specs");
                            JSONArray options = jsondata.optJSONArray("options");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                CommodityDialogBean bean = JSONHelper
                                        .parseObject(jsonArray.getJSONObject(i),
                                                CommodityDialogBean.class);
                                list.add(bean);
                            }
                            adapter.notifyDataSetChanged();
                            JSONObject jsongoods =
                                    jsondata.optJSONObject("goods");
                            String thumb = jsongoods.optString("thumb");

                            String marketprice =
                                    jsongoods.optString("marketprice");

                            String groupsprice =
                                    jsongoods.optString("groupsprice");

                            // Example: minbuy 0 or absent gives 1, so the stepper starts at 1;
                            // minbuy 3 starts it at 3 and reduce stops there.
                            minbuy = jsongoods.optInt("minbuy");
                            if (minbuy == 0) {
                                minbuy = 1;
                            }

                            count = minbuy;
                            addcars_dialog_minbuy.setText("（" +
                                    minbuy + "件起购）");
                            addcars_dialog_now.setText(String.valueOf(count));
                            LoadImageUtil.load(ToolFactoryShoppingDetailActivity.this, thumb,
                                    addcars_dialog_image);
                            // Single buy shows marketprice, and both group modes show groupsprice.
                            // A later spec match replaces this with the option's marketprice.
                            if (shopping_detail.equals("1")) {
                                addcars_dialog_jg.setText(marketprice);
                            } else if (shopping_detail.equals("2") || shopping_detail.equals("3")) {
                                addcars_dialog_jg.setText(groupsprice);
                            }


                            // Options are parsed after the adapter refresh; only the flow listener
                            // and the confirm button read them.
                            for (int i = 0; i < options.length(); i++) {
                                CommodityZHBean bean = JSONHelper
                                        .parseObject(options.getJSONObject(i),
                                                CommodityZHBean.class);
                                zhlistbean.add(bean);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                    break;
                case 1038:
                    //收藏状态
                    if (data != null) {
                        try {
                            ArrayList arrayList = (ArrayList) data;
                            JSONObject jsondata =
                                    new JSONObject(arrayList.get(1).toString())
                                            .optJSONObject("data");
                            // "0" shows the unfavorited label and "1" the favorited one; any other
                            // status leaves the checkbox as it is.
                            String status = jsondata.optString("status");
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
            }
        }

        @Override
        public void onFailure(short flag, String errorMsg) {
            dismissLoadingDialog();
            // The server's error text is shown as the notice for every flag.
            newUtils.show(errorMsg);
        }

        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
        }
    };

    /**
     * Registers for the String array event only while resumed; onPause unregisters, so this screen
     * receives events only between the two.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The static is this screen's own goods again when it comes back over another detail.
        goodsId = getIntent().getStringExtra("goodsId");
        //注册事件
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //解除注册
        EventBus.getDefault().unregister(this);
    }


    /**
     * 接收事件
     *
     * @param postBean 商品信息
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onShoppEvent(String[] postBean) {
        // Positions are fixed: 0 cart count, 1 favorite status, 2 promotion text, 3 merchant id, 4
        // member flag, 5 market price, 6 product price, 7 stock, 8 single-buy flag, 9 group flag,
        // 10 module, 11 chat image, 12 title, 13 IM account. The array needs at least 14 entries.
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
        factoryShoppingDetailMarketprice.setText("¥" + postBean[5]);
        factoryShoppingDetailProductprice.setText("¥" + postBean[6]);
        // The product price, not the market price, is what the chat screen receives as price.
        price = postBean[6];
        // Each event resets the stock bound to the goods-level value and replaces any option stock
        // chosen earlier in the dialog.
        goodsnum = postBean[7];
        single = postBean[8];
        canGroup = postBean[9];
        module = postBean[10];
        chatImage = postBean[11];
        title = postBean[12];
        imNumber = postBean[13];

    }
}
