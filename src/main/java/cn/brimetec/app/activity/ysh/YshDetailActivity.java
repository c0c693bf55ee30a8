/*
 * Shows one goods item on three tabbed pages, keeps its favourite state and cart count in the
 * header, and runs a bottom sheet for picking options and quantity before ordering. A String[]
 * event received while the screen is resumed fills the prices, stock, flags and chat data that the
 * buttons and the sheet read later. The add button, the ljgm button or a group broadcast sets
 * shopping_detail and calls dialog(), which posts request 1051 and builds the sheet. The shared
 * callback fills the sheet from the 1051 reply. Confirming the sheet posts 1060, whose reply opens
 * OrderLjgmActivity.
 */
package cn.brimetec.app.activity.ysh;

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

public class YshDetailActivity extends BaseActivity {
    @Bind(R.id.ysh_detail_pager)
    NoScrollViewPager commodityPager;
    /**
     * Page order matters: index 2 is the evaluation page that gotopj() jumps to.
     */
    private List<Fragment> mFragments;
    private BaseFragmentPagerAdapter mAdapter;
    @Bind(R.id.ysh_detail_tab)
    PagerSlidingTabStrip commodityTab;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.ysh_detail_shop_cart)
    CheckBox commodityShopCart;  //收藏
    @Bind(R.id.ysh_detail_cars_num)
    TextView commodityCarsNum;
    /**
     * Static, so every reader sees the id of the screen shown last. It is overwritten from the
     * "goodsId" intent extra in onCreate and onResume.
     */
    public static String goodsId = "";
    @Bind(R.id.ysh_detail_marketprice)
    TextView yshDetailMarketprice;    //商品现价
    @Bind(R.id.ysh_detail_productprice)
    TextView yshDetailProductprice;  //商品原价
    @Bind(R.id.ysh_detail_linear)
    LinearLayout commodityLinear;
    @Bind(R.id.ysh_detail_left)
    ImageButton commodityLeft;
    @Bind(R.id.ysh_detail_right)
    ImageButton commodityRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ysh_detail);
        ButterKnife.bind(this);

        disableSwipeBack();
        // Both lists are created once here and only cleared afterwards, so the adapter built in
        // dialog() and the 1051 branch of the callback always work on the same instances.
        list = new ArrayList<CommodityDialogBean>();
        zhlistbean = new ArrayList<CommodityZHBean>();
        // Tab titles, one for each of the three fragments added below, in the same order.
        String[] mtitle = {"商品", "详情", "评价"};
        // The id is handed by value to the details and evaluation fragments as they are created,
        // so later writes to the static do not reach them. The first page gets no id argument.
        goodsId = getIntent().getStringExtra("goodsId");
        mFragments = new ArrayList<Fragment>();
        mFragments.add(new YshCommdityInfoFragment());
        mFragments.add(CommodityDetailsFragment.getInstance(goodsId));
        mFragments.add(CommodityEvaluaFragment.getInstance(goodsId));
        mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mtitle, mFragments);
        commodityPager.setAdapter(mAdapter);
        // With three pages, a limit of 3 keeps every page built, so switching tabs does not
        // recreate them.
        commodityPager.setOffscreenPageLimit(3);
        commodityTab.setViewPager(commodityPager);
        // Only on API 20 and up is the header pushed down by the height from getStatuesHeight(),
        // so its content sits below the status bar.
        if (Build.VERSION.SDK_INT > 19) {
            commodityLinear.setPadding(0, getStatuesHeight(), 0, 0);
        }
        // A CheckBox flips its own checked state when clicked. The 1038 reply then sets both state
        // and text from the server's status, so the click's local toggle is only temporary.
        commodityShopCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                Map<String, String> map = new HashMap<>();
                map.put(constManage.APPI, constManage.APPID);
                map.put(constManage.APPR, constManage.MEMBER_FAVORITE);
                map.put("userId", AppContext.getInstance().getUserId_2());
                map.put("goodsid", goodsId);
                // Flag 1038 routes the reply to the favourite branch of the shared callback.
                RequestManager.post(true, (short) 1038, constManage.TOTAL, map, callback);
            }
        });
        // Paired with unregisterReceiver in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerBoradcastReceiver(); //初始化广播
    }

    /**
     * One callback serves flags 1038, 1051 and 1060. Every path first dismisses the loading
     * dialog, and any other flag is ignored.
     */
    CallBack callback = new CallBack() {

        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case 1038:
                    if (data != null) {
                        try {
                            ArrayList<Object> array = (ArrayList<Object>) data;
                            // Each reply arrives as a list whose element at index 1 is JSON text.
                            // The useful fields are inside its "data" object.
                            JSONObject jsondata = new JSONObject(((ArrayList<Object>) array).get(1).toString()).optJSONObject("data");
                            String status = jsondata.optString("status");
                            // Status "0" shows the item as not favourited and "1" as favourited.
                            // Any other value leaves the box as the click left it.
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
                            // Clearing first means reopening the sheet replaces the old specs and
                            // options instead of appending duplicates.
                            list.clear();
                            zhlistbean.clear();
                            ArrayList<Object> array = (ArrayList<Object>) data;
                            JSONObject jsondata = new JSONObject(((ArrayList<Object>) array).get(1).toString()).optJSONObject("data");
                            JSONArray jsonArray = jsondata.getJSONArray("specs");
                            JSONArray options = jsondata.optJSONArray("options");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                CommodityDialogBean bean = JSONHelper.parseObject(jsonArray.getJSONObject(i), CommodityDialogBean.class);
                                list.add(bean);
                            }
                            // The adapter holds these same list objects, so this refresh shows the
                            // new spec groups. zhlistbean is filled further down and reaches the
                            // adapter by reference.
                            adapter.notifyDataSetChanged();
                            JSONObject jsongoods = jsondata.optJSONObject("goods");
                            String thumb = jsongoods.optString("thumb");
                            String marketprice = jsongoods.optString("marketprice");
                            String groupsprice = jsongoods.optString("groupsprice");
                            minbuy = jsongoods.optInt("minbuy");
                            // A missing or zero minimum becomes 1. For example, minbuy 0 gives
                            // count 1, and both the label and the quantity show 1.
                            if (minbuy == 0) minbuy = 1;
                            count = minbuy;
                            addcars_dialog_minbuy.setText("（" + minbuy + "件起购）");
                            addcars_dialog_now.setText(String.valueOf(minbuy));
                            LoadImageUtil.load(YshDetailActivity.this, thumb, addcars_dialog_image);
                            // The price shown depends on how the sheet was opened: "1" shows
                            // marketprice, "2" and "3" show groupsprice, and any other value
                            // leaves the price view unchanged.
                            if (shopping_detail.equals("1")) {
                                addcars_dialog_jg.setText(marketprice);
                            } else if (shopping_detail.equals("2") || shopping_detail.equals("3")) {
                                addcars_dialog_jg.setText(groupsprice);
                            }
                            // Each option's specs string is later compared with the selected item
                            // ids joined by "_" to find the option the user picked.
                            for (int i = 0; i < options.length(); i++) {
                                CommodityZHBean bean = JSONHelper.parseObject(options.getJSONObject(i), CommodityZHBean.class);
                                zhlistbean.add(bean);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1060: //添加购物车
                    if (data != null) {
                        try {
                            Log.e("===添加购物车和立即购买===", data.toString());
                            ArrayList<Object> array = (ArrayList<Object>) data;
                            JSONObject jsondata = new JSONObject(((ArrayList<Object>) array).get(1).toString()).optJSONObject("data");
                            String cartcount = jsondata.optString("cartcount");
                            // The server's cart count replaces the header badge.
                            commodityCarsNum.setText(cartcount);
                            Intent intent = new Intent(YshDetailActivity.this, OrderLjgmActivity.class);
                            // is_member_goods comes from index 4 of the last event. Values other
                            // than "1" or "0" put no "zf" extra.
                            if (is_member_goods.equals("1")) {
                                intent.putExtra("zf", "hy");
                            } else if (is_member_goods.equals("0")) {
                                intent.putExtra("zf", "pt");
                            }
                            // Maps the sheet's mode to the "shopping_detail" extra: "1" to "dd",
                            // "2" to "tg", "3" to "qpt".
                            if (shopping_detail.equals("1")) {
                                intent.putExtra("shopping_detail", "dd");
                            } else if (shopping_detail.equals("2")) {
                                intent.putExtra("shopping_detail", "tg");
                            } else if (shopping_detail.equals("3")) {
                                intent.putExtra("shopping_detail", "qpt");
                            }
                            intent.putExtra("groupItemid", groupItemid);
                            intent.putExtra("color", "#FF6161");
                            intent.putExtra("id", goodsId);
                            intent.putExtra("optionid", optionid);
                            // optionid is cleared right after it is copied into the intent, so the
                            // next sheet starts with no option chosen.
                            optionid = "";
                            intent.putExtra("module", module);
                            // The quantity is read from the sheet's text view, which the +/-
                            // handlers keep equal to count.
                            intent.putExtra("total", addcars_dialog_now.getText().toString());
                            // CLEAR_TOP reuses an OrderLjgmActivity already in the task and closes
                            // the screens above it.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }

        public void onFailure(short flag, String message) {
            dismissLoadingDialog();
            // Failures show the server's message. A reply with no data only hides the loading
            // dialog.
            newUtils.show(message);
        }

        public void onNoData(short flag) {
            dismissLoadingDialog();
        }
    };

    /**
     * Spec groups from the 1051 reply. Each group's items carry a check flag that the adapter
     * sets.
     */
    private List<CommodityDialogBean> list;
    CommodityDialogAdapter adapter;

    /**
     * These view fields are rebound each time dialog() runs, so they always point at the newest
     * sheet, and the callback writes into that one.
     */
    ImageView addcars_dialog_image;
    TextView addcars_dialog_yx;
    TextView addcars_dialog_mj;
    TextView addcars_dialog_jg;
    TextView addcars_dialog_now;
    TextView addcars_dialog_qx;
    TextView addcars_dialog_minbuy;
    ImageView addcars_dialog_reduce;
    ImageView addcars_dialog_add;
    TextView addcars_dialog_qd;
    LinearLayout addcars_dialog_mj_linear;
    /**
     * The checked item ids joined by "_", set by the selection listener and cleared once an option
     * matches on confirm.
     */
    String idbean = "";
    String manjian = "";
    String merchId = "";
    String is_member_goods = "";
    String optionid = "";
    /**
     * "1", "2" or "3", set by the add button, the ljgm button or the group broadcast before
     * dialog() runs. It decides the request type and which price is shown.
     */
    String shopping_detail = "";
    String groupItemid = "";
    String goodsnum = "";
    String single = "";
    String canGroup = "";
    String module = "";
    String imNumber = "";

    /**
     * One handler for six views, told apart by view id.
     */
    @OnClick({R.id.ysh_kf, R.id.ysh_detail_left, R.id.ysh_detail_right, R.id.ysh_detail_cars_relat, R.id.ysh_detail_addcars, R.id.ysh_detail_ljgm})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ysh_kf: //客服
                // chatImage, title, price and imNumber all come from the last String[] event, at
                // indices 11, 12, 6 and 13. Before any event they are empty strings.
                intent.putExtra("goodsId", goodsId);
                intent.putExtra("chatImage", chatImage);
                intent.putExtra("title", title);
                intent.putExtra("price", price);
                intent.putExtra("imNumber", imNumber);
                intent.setClass(this, HxLoginActivity.class);
                startActivity(intent);
                break;
            case R.id.ysh_detail_left:
                finish();
                break;
            case R.id.ysh_detail_right:
                // Opens the invitation dialog for this goods with the module value from index 10
                // of the event.
                InvitationDetailDialog.getInstance(goodsId, module, "").show(getSupportFragmentManager(), "");
                break;
            case R.id.ysh_detail_cars_relat:// 跳转购物车
                intent.setClass(this, ShoppingCarActivity.class);
                startActivity(intent);
                break;
            case R.id.ysh_detail_addcars: //添加购物车
                // single comes from index 8 of the event. "0" shows a toast, "1" opens the sheet,
                // and any other value, such as empty before the first event, does nothing.
                if (single.equals("0")) {
                    newUtils.show("该商品不允许单买");
                } else if (single.equals("1")) {
                    shopping_detail = "1";
                    dialog();
                }
                break;
            case R.id.ysh_detail_ljgm: //立即购买
                // canGroup comes from index 9: "0" shows a toast, "1" opens the sheet in mode "2",
                // and other values do nothing.
                if (canGroup.equals("0")) {
                    newUtils.show("您已经参与过拼团");
                } else if (canGroup.equals("1")) {
                    shopping_detail = "2";
                    dialog();
                }
                break;
        }
    }

    public void gotopj() {
        // Switches to the third page, the evaluation fragment.
        commodityPager.setCurrentItem(2);
    }

    //接收拼团广播
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        // Only this one action is delivered to myReceiver.
        myIntentFilter.addAction(constManage.GROUPSHOPPINGINDEX);
        // 注册广播
        registerReceiver(myReceiver, myIntentFilter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(myReceiver);
        super.onDestroy();
    }

    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The action is trimmed before the compare. On a match, the broadcast's groupItemid is
            // kept for the order intent and the sheet opens in mode "3".
            if (action.trim().equals(constManage.GROUPSHOPPINGINDEX)) {
                groupItemid = intent.getStringExtra("groupItemid");
                shopping_detail = "3";
                dialog();
            }
        }
    };
    List<CommodityZHBean> zhlistbean;

    @Override
    protected void initData() {

    }

    /**
     * Set from the 1051 reply. Until that reply arrives, dialog() shows the value from the
     * previous reply, 0 on first opening, and the reply then rewrites the label and the quantity.
     */
    int minbuy = 0;
    private String chatImage = "";
    private String title = "";

    /**
     * Posts request 1051 for the picker data, then builds the sheet, binds its views and
     * listeners, and shows it. The sheet is on screen before the 1051 reply fills it in.
     */
    public void dialog() {
        final Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.GOODS_PICKER);
        map.put("id", goodsId);
        // Mode "1" asks for type 1. Modes "2" and "3" both ask for type 2. Any other mode sends no
        // type.
        if (shopping_detail.equals("1")) {
            map.put("type", "1");
        } else if (shopping_detail.equals("2") || shopping_detail.equals("3")) {
            map.put("type", "2");
        }
        RequestManager.post(true, (short) 1051, constManage.TOTAL, map, callback);
        final BaseDialog mBaseDialog = new BaseDialog(YshDetailActivity.this, R.layout.commodity_addcars, 1.0f);
        mBaseDialog.setCancelable(true).setCanceledOnTouchOutside(true).setShowOnBottom().setWindowAnimations(R.style.DialogBottomAnim);
        addcars_dialog_image = (ImageView) mBaseDialog.getView(R.id.addcars_dialog_image);
        addcars_dialog_yx = (TextView) mBaseDialog.getView(R.id.addcars_dialog_yx);
        addcars_dialog_mj = (TextView) mBaseDialog.getView(R.id.addcars_dialog_mj);
        addcars_dialog_jg = (TextView) mBaseDialog.getView(R.id.addcars_dialog_jg);
        addcars_dialog_now = (TextView) mBaseDialog.getView(R.id.addcars_dialog_now);
        addcars_dialog_qx = (TextView) mBaseDialog.getView(R.id.addcars_dialog_qx);
        addcars_dialog_minbuy = (TextView) mBaseDialog.getView(R.id.addcars_dialog_qx);
        addcars_dialog_reduce = (ImageView) mBaseDialog.getView(R.id.addcars_dialog_reduce);
        addcars_dialog_add = (ImageView) mBaseDialog.getView(R.id.addcars_dialog_add);
        addcars_dialog_qd = (TextView) mBaseDialog.getView(R.id.addcars_dialog_qd);
        addcars_dialog_mj_linear = (LinearLayout) mBaseDialog.getView(R.id.addcars_dialog_mj_linear);
        addcars_dialog_minbuy = (TextView) mBaseDialog.getView(R.id.addcars_dialog_minbuy);
        addcars_dialog_minbuy.setText("（" + minbuy + "件起购）");
        // Each new sheet starts its quantity at the current minimum.
        count = minbuy;
        addcars_dialog_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus never goes below minbuy. With minbuy 2, count 2 stays 2, and count 3
                // becomes 2.
                if (count > minbuy) {
                    count = count - 1;
                    addcars_dialog_now.setText(String.valueOf(count));
                }
            }
        });
        addcars_dialog_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plus is capped by goodsnum parsed as an integer. With goodsnum "5", count 5
                // shows the limit toast, and count 4 becomes 5. goodsnum is the event's stock
                // until an option is selected, then that option's stock.
                if (count >= Integer.valueOf(goodsnum)) {
                    newUtils.show("该商品最多只能购买" + goodsnum + "件");
                } else {
                    count = count + 1;
                    addcars_dialog_now.setText(String.valueOf(count));
                }
            }
        });
        ListViewForScrollView addcars_dialog_list = (ListViewForScrollView) mBaseDialog.getView(R.id.addcars_dialog_list);
        adapter = new CommodityDialogAdapter(YshDetailActivity.this, list, zhlistbean);
        addcars_dialog_list.setAdapter(adapter);
        // Called by the adapter after a spec item is chosen. The position argument is not used
        // here.
        adapter.setFolwListener(new CommodityDialogAdapter.FlowListener() {
            @Override
            public void folwbean(String flowbean, int postion) {
                // Any change of selection resets the quantity to the minimum.
                addcars_dialog_minbuy.setText("（" + minbuy + "件起购）");
                count = minbuy;
                addcars_dialog_now.setText(String.valueOf(count));
                String flow = "";
                String id = "";
                // Walks every group in order and appends each checked item. For example, checked
                // items titled Red and L with ids 12 and 34 give flow " Red L" and id "_12_34".
                // The last checked item that has a thumb sets the image.
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < list.get(i).getItems().size(); j++) {
                        if (list.get(i).getItems().get(j).isCheck()) {
                            flow = flow + " " + list.get(i).getItems().get(j).getTitle();
                            id = id + "_" + list.get(i).getItems().get(j).getId();
                            String thumb1 = list.get(i).getItems().get(j).getThumb();
                            if (!StringUtil.isEmpty(thumb1)) {
                                LoadImageUtil.load(YshDetailActivity.this, thumb1, addcars_dialog_image);
                            }
                        }
                    }
                }
                addcars_dialog_yx.setText("已选:" + flow);
                optionid = "";
                // Drops the leading "_", so "_12_34" becomes "12_34", the form matched against
                // each option's specs.
                idbean = id.substring(1, id.length());
                // A matching option replaces the price with its market price after "¥", and sets
                // goodsnum to its stock and the image to its thumb.
                for (int i = 0; i < zhlistbean.size(); i++) {
                    if (idbean.equals(zhlistbean.get(i).getSpecs())) {
                        addcars_dialog_jg.setText("¥" + zhlistbean.get(i).getMarketprice());
                        goodsnum = zhlistbean.get(i).getStock();
                        String thumb = zhlistbean.get(i).getThumb();
                        if (!StringUtil.isEmpty(thumb)) {
                            LoadImageUtil.load(YshDetailActivity.this, thumb, addcars_dialog_image);
                        }
                    }
                }
            }
        });
        //取消弹窗
        addcars_dialog_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaseDialog.dismiss();
            }
        });
        //确定加到购物车
        addcars_dialog_qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the goods has specs, confirming needs a matching option. idbean is cleared
                // once matched, so a second confirm without a new selection finds no match.
                if (list.size() > 0) {
                    for (int i = 0; i < zhlistbean.size(); i++) {
                        if (idbean.equals(zhlistbean.get(i).getSpecs())) {
                            optionid = zhlistbean.get(i).getId();
                            idbean = "";
                        }
                    }
                    // optionid stays empty when nothing matched, so the user is asked to pick a
                    // spec and the sheet stays open.
                    if (!optionid.equals("")) {
                        showLoadingDialog();
                        Map<String, String> map = new HashMap<>();
                        map.put(constManage.APPI, constManage.APPID);
                        map.put(constManage.APPR, constManage.MEMBER_ADDCART);
                        map.put("userId", AppContext.getInstance().getUserId_2());
                        map.put("goodsid", goodsId);
                        map.put("total", addcars_dialog_now.getText().toString());
                        map.put("optionid", optionid);
                        RequestManager.post(true, (short) 1060, constManage.TOTAL, map, callback);
                        mBaseDialog.dismiss();
                    } else {
                        Toast.makeText(YshDetailActivity.this, "请选择商品规格", Toast.LENGTH_SHORT).show();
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
                    RequestManager.post(true, (short) 1060, constManage.TOTAL, map, callback);
                    mBaseDialog.dismiss();
                }
            }
        });
        // manjian comes from index 2 of the event. An empty value hides the row.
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
        // Registered in onResume and unregistered in onPause, so events arrive only while this
        // screen is in the foreground.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Quantity shared by the minus, plus and selection handlers and by the 1051 reply.
     */
    int count = 1;

    /**
     * Expects at least 14 entries. Index 0 is the cart count, 1 the favourite status, 2 to 4
     * manjian, merchId and is_member_goods, 5 and 6 the two prices, 7 the stock, 8 to 10 single,
     * canGroup and module, and 11 to 13 the chat fields.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onShoppEvent(String[] postBean) {
        commodityCarsNum.setText(postBean[0]);
        // The same status codes as the 1038 reply: "0" is not favourited, "1" is favourited.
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
        yshDetailMarketprice.setText("¥" + postBean[5]);
        yshDetailProductprice.setText("¥" + postBean[6]);
        // Index 6 is also kept as the price passed to the chat screen.
        price = postBean[6];
        goodsnum = postBean[7];
        single = postBean[8];
        canGroup = postBean[9];
        module = postBean[10];
        chatImage = postBean[11];
        title = postBean[12];
        imNumber = postBean[13];
    }

    private String price = "";
}
