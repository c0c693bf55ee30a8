/*
 * Shows a mini-program product page as a tab strip over three fragments built from the "goodsId"
 * intent extra, with bottom buttons for favorite, cart, shop, customer service, share, single buy
 * and group buy. Product state (cart count, favorite status, discount text, shop id, prices,
 * stock, buy flags, module, chat data) arrives as a String array through EventBus while the
 * activity is resumed, and later clicks read those fields. Every purchase goes through dialog(),
 * which posts a picker request (flag 1051) and shows a bottom sheet that the shared callback fills
 * when the reply arrives. Confirming posts an add-cart request (flag 1060), whose reply opens the
 * order activity with extras derived from shopping_detail and is_member_goods.
 */
package cn.brimetec.app.activity.mini_programs;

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

/*
 * 小程序商品详情
 */
public class ProgramsCommodityActivity extends BaseActivity {


    /**
     * The views below are bound by ButterKnife.bind in onCreate, so they are null until that call
     * has run.
     */
    @Bind(R.id.commodity_left)
    ImageButton commodityLeft;
    @Bind(R.id.commodity_right)
    ImageButton commodityRight;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.commodity_tab)
    PagerSlidingTabStrip commodityTab;
    @Bind(R.id.commodity_pager)
    NoScrollViewPager commodityPager;
    @Bind(R.id.commodity_linear)
    LinearLayout commodityLinear;
    @Bind(R.id.commodity_cars_num)
    TextView commodityCarsNum;
    @Bind(R.id.commodity_cars_relat)
    RelativeLayout commodityCarsRelat;
    @Bind(R.id.commodity_shop_cart)
    CheckBox commodityShopCart;
    @Bind(R.id.programs_detail_marketprice)
    TextView programsDetailMarketprice;
    @Bind(R.id.programs_detail_productprice)
    TextView programsDetailProductprice;


    /**
     * Pages in tab order; index 2 is the evaluation page that gotopj switches to.
     */
    private List<Fragment> mFragments;
    private BaseFragmentPagerAdapter mAdapter;
    /**
     * Read from the intent in onCreate and sent as the goods id in every request and in most
     * outgoing intents.
     */
    private String goodsId = "";
    /**
     * Filled from event index 4; "1" adds zf "hy" and "0" adds zf "pt" to the order intent, and
     * any other value adds no zf extra.
     */
    String is_member_goods = "";
    /**
     * Set on confirm to the matched option id, passed to the order intent, then reset to "" so a
     * later purchase cannot reuse it.
     */
    String optionid = "";
    /**
     * "1" is set by the add-to-cart button, "2" by the buy-now button and "3" by the broadcast; it
     * picks the picker type, the shown price and the order extra.
     */
    String shopping_detail = "";   //是单购还是团购
    /**
     * Only the broadcast sets this, but the order intent always carries it, so after a join it
     * keeps the last joined group's id.
     */
    String groupItemid = "";   //是团购的groupItemid
    /**
     * Discount text from event index 3's neighbour, index 2; an empty value hides the discount row
     * in the sheet.
     */
    String manjian = "";
    /**
     * Underscore-joined ids of the checked spec items, in spec-group order, e.g. "12_34"; it is
     * compared against each option's specs string.
     */
    String idbean = "";  //规格
    /**
     * Shop id from event index 3, passed to the shop activity.
     */
    String merchId = ""; //店铺

    /**
     * These sheet views are reassigned on every dialog() call, so the picker reply always writes
     * into the most recently built sheet.
     */
    ImageView addcars_dialog_image;
    TextView addcars_dialog_yx;
    TextView addcars_dialog_mj;
    LinearLayout addcars_dialog_mj_linear;
    TextView addcars_dialog_jg;
    TextView addcars_dialog_now;
    TextView addcars_dialog_qx;
    ImageView addcars_dialog_reduce;
    ImageView addcars_dialog_add;
    TextView addcars_dialog_qd;
    TextView addcars_dialog_minbuy;

    /**
     * Recreated on each dialog() call over the shared list and zhlistbean, which the 1051 reply
     * clears and refills in place.
     */
    CommodityDialogAdapter adapter;
    private List<CommodityDialogBean> list;
    List<CommodityZHBean> zhlistbean;
    /**
     * Upper bound for the quantity: set to the whole stock by the event (index 7) and replaced by
     * the chosen option's stock when a spec combination matches.
     */
    String goodsnum = "";
    /**
     * single and canGroup gate the two buy buttons: "1" opens the sheet, "0" shows a toast, and
     * any other value, such as "" before the event arrives, does nothing.
     */
    String single = "";
    String canGroup = "";
    String module = "";
    /**
     * Lower bound for the quantity, taken from the picker reply with 0 raised to 1.
     */
    int minbuy;
    String imNumber = "";   //客服专用  环信
    String chatImage = "";   //客服专用  环信
    String title = "";   //客服专用  环信
    String price = "";   //客服专用

    /**
     * Left empty; setup happens in onCreate.
     */
    @Override
    protected void initData() {

    }

    /**
     * The group panel's "去拼单" broadcast: join that group, through the picker in mode "3".
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        // Registered in onCreate and unregistered in onDestroy, so it only fires while this
        // activity exists.
        @Override
        public void onReceive(Context context, Intent intent) {
            // Stored before dialog() so the order intent built from the 1060 reply carries this
            // group id.
            groupItemid = intent.getStringExtra("groupItemid");
            shopping_detail = "3";
            dialog();
        }
    };

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in onCreate; leaving it out would leak the receiver
        // after the activity ends.
        unregisterReceiver(myReceiver);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_programs_commodity);
        ButterKnife.bind(this);
        disableSwipeBack();
        // Only broadcasts with the GROUPSHOPPINGINDEX action reach myReceiver.
        registerReceiver(myReceiver, new IntentFilter(constManage.GROUPSHOPPINGINDEX));



        list = new ArrayList<>();
        zhlistbean = new ArrayList<>();
        // Tab titles must stay in the same order as the fragments added to mFragments.
        String[] stringArray = new String[]{"商品", "详情", "评价",};

        goodsId = getIntent().getStringExtra("goodsId");

        mFragments = new ArrayList<>();
        mFragments.add(ProgramsCommodityInformFragment.getInstance(goodsId));
        mFragments.add(CommodityDetailsFragment.getInstance(goodsId));
        mFragments.add(CommodityEvaluaFragment.getInstance(goodsId));
        mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), stringArray, mFragments);
        commodityPager.setAdapter(mAdapter);
        // A limit of 3 with three pages keeps every page alive while the user switches tabs.
        commodityPager.setOffscreenPageLimit(3);
        commodityTab.setViewPager(commodityPager);

        // Above API 19 the header is pushed down by the status bar height from getStatuesHeight.
        if (Build.VERSION.SDK_INT > 19) {
            commodityLinear.setPadding(0, getStatuesHeight(), 0, 0);
        }
        commodityShopCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox state is not trusted here; the 1038 reply sets checked state and
                // label from the server status.
                showLoadingDialog();
                Map<String, String> map = new HashMap<>();
                map.put(constManage.APPI, constManage.APPID);
                map.put(constManage.APPR, constManage.MEMBER_FAVORITE);
                map.put("userId", AppContext.getInstance().getUserId_2());
                map.put("goodsid", goodsId);
                // Flag 1038 routes the reply to the favorite case of callback.
                RequestManager.post(true, (short) 1038, ConstManage.TOTAL, map, callback);
            }
        });

    }

    /*
     * 跳转评价页面
     */
    public void gotopj() {
        // Index 2 is the "评价" tab.
        commodityPager.setCurrentItem(2);
    }



    /**
     * Quantity shown in addcars_dialog_now and sent as total; it is reset to minbuy whenever the
     * sheet opens, a reply arrives or the spec selection changes.
     */
    int count = 1;

    /**
     * One callback serves the favorite (1038), picker (1051) and add-cart (1060) requests, told
     * apart by flag; every path dismisses the loading dialog first.
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {

                case 1038:    //收藏
                    if (data != null) {
                        try {
                            // The reply is expected as an ArrayList whose element 1 holds the JSON
                            // body with a "data" object.
                            ArrayList<String> arrayList = (ArrayList<String>) data;
                            JSONObject jsondata = new JSONObject(arrayList.get(1).toString());
                            JSONObject data1 = jsondata.optJSONObject("data");
                            String status = data1.optString("status");
                            // Status "0" shows "收藏" unchecked and "1" shows "已收藏" checked; any
                            // other status leaves the checkbox as it is.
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
                case 1051:    //规格
                    if (data != null) {
                        try {
                            // Cleared first so opening the sheet again does not append a second
                            // copy of the specs and options.
                            list.clear();
                            zhlistbean.clear();
                            ArrayList<String> arrayList = (ArrayList<String>) data;
                            JSONObject jsondata = new JSONObject(arrayList.get(1).toString());
                            JSONObject data1 = jsondata.optJSONObject("data");
                            JSONArray specs = data1.getJSONArray("specs");
                            JSONArray options = data1.optJSONArray("options");
                            for (int i = 0; i < specs.length(); i++) {
                                CommodityDialogBean bean = JSONHelper.parseObject(specs.getJSONObject(i), CommodityDialogBean.class);
                                list.add(bean);
                            }
                            // The adapter holds the same list, so notifying after the specs are
                            // parsed redraws the sheet; options are added afterwards into
                            // zhlistbean, which the adapter also holds.
                            adapter.notifyDataSetChanged();
                            JSONObject goods = data1.optJSONObject("goods");
                            String thumb = goods.optString("thumb");
                            String marketprice = goods.optString("marketprice");
                            LoadImageUtil.load(ProgramsCommodityActivity.this,thumb,addcars_dialog_image);

                            String groupsprice = goods.optString("groupsprice");

                            // optInt yields 0 when "minbuy" is missing, and 0 is raised to 1, so a
                            // reply without it gives "（1件起购）" and a quantity of 1.
                            minbuy = goods.optInt("minbuy");
                            if (minbuy == 0) {
                                minbuy = 1;
                            }
                            // Overrides the count set when the sheet was built, which used the
                            // minbuy from the previous reply.
                            count = minbuy;
                            addcars_dialog_minbuy.setText("（" + minbuy + "件起购）");
                            addcars_dialog_now.setText(minbuy + "");
                            // Single buy shows marketprice; both group modes ("2" and "3") show
                            // groupsprice.
                            if (shopping_detail.equals("1")) {
                                addcars_dialog_jg.setText("¥" + marketprice);
                            } else if (shopping_detail.equals("2")||shopping_detail.equals("3")) {
                                addcars_dialog_jg.setText("¥" + groupsprice);
                            }
                            for (int i = 0; i < options.length(); i++) {
                                CommodityZHBean bean = JSONHelper.parseObject(options.getJSONObject(i), CommodityZHBean.class);
                                zhlistbean.add(bean);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    break;
                case 1060:    //加入购物车


                    if (data != null) {
                        try {
                            Log.e("===添加购物车和立即购买===", data.toString());
                            ArrayList<String> arrayList = (ArrayList<String>) data;
                            JSONObject jsondata = new JSONObject(arrayList.get(1).toString());
                            JSONObject data1 = jsondata.optJSONObject("data");
                            String cartcount = data1.optString("cartcount");
                            // The cart badge takes the server's cart count before leaving for the
                            // order page.
                            commodityCarsNum.setText(cartcount);
                            Intent intent = new Intent(ProgramsCommodityActivity.this, OrderLjgmActivity.class);
                            // Unlike the favorite and picker cases, a successful add-cart always
                            // opens the order page.
                            if (is_member_goods.equals("1")) {
                                intent.putExtra("zf", "hy");
                            } else if (is_member_goods.equals("0")) {
                                intent.putExtra("zf", "pt");
                            }
                            // Maps the mode to the order page's code: "1" to "dd", "2" to "tg",
                            // "3" to "qpt".
                            if (shopping_detail.equals("1")) {
                                intent.putExtra("shopping_detail", "dd");  //单购
                            } else if (shopping_detail.equals("2")) {
                                intent.putExtra("shopping_detail", "tg");  //团购
                            } else if (shopping_detail.equals("3")) {
                                intent.putExtra("shopping_detail", "qpt");
                            }
                            intent.putExtra("groupItemid", groupItemid);
                            intent.putExtra("color", "#3295EB");
                            intent.putExtra("id", goodsId);
                            intent.putExtra("module", module);
                            intent.putExtra("optionid", optionid);
                            // Reset right after use so the next sheet starts without a chosen
                            // option.
                            optionid = "";
                            // The total is read from the displayed quantity rather than from
                            // count; both are kept equal by the sheet's handlers.
                            intent.putExtra("total", addcars_dialog_now.getText().toString());
                            // CLEAR_TOP reuses an existing order activity in the task instead of
                            // stacking another one.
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
            // Failures show the server or transport message as a toast via newUtils.
            newUtils.show(message);
        }

        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
        }
    };

    @OnClick({R.id.commodity_left, R.id.commodity_right, R.id.commodity_cars_relat, R.id.commodity_addcars, R.id.commodity_ljgm, R.id.commodity_dp,R.id.programs_kf})
    public void onViewClicked(View view) {
        // One Intent is shared by the cases; each case sets its own class and extras.
        Intent intent = new Intent();
        switch (view.getId()) {
            // The customer-service extras come from event indexes 6 and 11 to 13, so they stay ""
            // until the event arrives.
            case R.id.programs_kf:  //在线客服
                intent.putExtra("goodsId", goodsId);
                intent.putExtra("chatImage", chatImage);
                intent.putExtra("title", title);
                intent.putExtra("price", price);
                intent.putExtra("imNumber", imNumber);
                intent.setClass(this, HxLoginActivity.class);
                startActivity(intent);
                break;
            case R.id.commodity_left:   //返回
                finish();
                break;
            case R.id.commodity_right:  //分享
            // Opens the share dialog with the goods id and the module from event index 10.
            InvitationDetailDialog.getInstance(goodsId,module,"").show(getSupportFragmentManager(),"");
                break;
            case R.id.commodity_dp:     //店铺
                intent.putExtra("merchId", merchId);
                intent.setClass(this, ShoppHomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.commodity_cars_relat:    //购物车
                intent.setClass(this, ShoppingCarActivity.class);
                startActivity(intent);
                break;
            case R.id.commodity_addcars:     //加入购物车
                // Add-to-cart runs the sheet in single-buy mode only when the event reported
                // single as "1".
                if (single.equals("0")) {
                    newUtils.show("该商品不允许单买");
                } else if (single.equals("1")) {
                    shopping_detail = "1";
                    dialog();
                }
                break;
            case R.id.commodity_ljgm:      //立即购买
                // Buy-now starts a new group in mode "2" only when canGroup is "1".
                if (canGroup.equals("0")) {
                    newUtils.show("您不能发起拼团");
                } else if (canGroup.equals("1")) {
                    shopping_detail = "2";
                    dialog();
                }
                break;
        }
    }

    /*
     * 规格的弹框
     */
    public void dialog() {
        // The picker reply is handled by callback case 1051, which fills the spec list, image,
        // price and minimum quantity of this sheet.
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.GOODS_PICKER);
        map.put("id", goodsId);
        // Mode "1" asks for type "1"; both group modes ask for type "2"; any other mode sends no
        // type.
        if (shopping_detail.equals("1")) {
            map.put("type", "1");
        } else if (shopping_detail.equals("2")||shopping_detail.equals("3")) {
            map.put("type", "2");
        }
        RequestManager.post(true, (short) 1051, ConstManage.TOTAL, map, callback);


        // A new bottom sheet is built on every call, so its listeners and view references are
        // fresh each time.
        final BaseDialog mBaseDialog = new BaseDialog(ProgramsCommodityActivity.this,R.layout.commodity_addcars, 1.0f);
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
        addcars_dialog_minbuy = (TextView) mBaseDialog.getView(R.id.addcars_dialog_minbuy);
        // Uses the minbuy left by the previous picker reply; case 1051 overwrites this text and
        // count when the new reply arrives.
        addcars_dialog_minbuy.setText("（" + minbuy + "件起购）");
        count = minbuy;
        addcars_dialog_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity never drops below minbuy; with minbuy 2 and count 2 the tap changes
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
                // The increment stops once count reaches or exceeds the stock in goodsnum.
                if (count >= Integer.valueOf(goodsnum).intValue()) {
                    // With goodsnum "5" and count 5 this toast shows and count stays 5; with count
                    // 4 it becomes 5.
                    newUtils.show("该商品最多只能购买" + goodsnum + "件");
                } else {
                    count++;
                    addcars_dialog_now.setText(String.valueOf(count));
                }
            }
        });

        ListViewForScrollView addcars_dialog_list = (ListViewForScrollView) mBaseDialog.getView(R.id.addcars_dialog_list);
        adapter = new CommodityDialogAdapter(ProgramsCommodityActivity.this, list, zhlistbean);
        addcars_dialog_list.setAdapter(adapter);
        // Fires when a spec item is tapped; the whole selection is rebuilt from the items' checked
        // flags.
        adapter.setFolwListener(new CommodityDialogAdapter.FlowListener() {
            @Override
            public void folwbean(String flowbean, int postion) {
                String flow = "";
                String id = "";
                // Any change of spec resets the quantity to minbuy, since the stock bound may
                // change with the option.
                addcars_dialog_minbuy.setText("（" + minbuy + "件起购）");
                count = minbuy;
                addcars_dialog_now.setText(String.valueOf(count));


                // Walks every spec group in list order; each checked item adds " title" to the
                // label and "_id" to the id chain, and its thumb, if any, replaces the image.
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < list.get(i).getItems().size(); j++) {
                        if (list.get(i).getItems().get(j).isCheck()) {
                            flow = flow + " " + list.get(i).getItems().get(j).getTitle();
                            id = id + "_" + list.get(i).getItems().get(j).getId();

                            String thumb = list.get(i).getItems().get(j).getThumb();
                            if(!StringUtil.isEmpty(thumb)){
                                LoadImageUtil.load(ProgramsCommodityActivity.this,thumb,addcars_dialog_image);
                            }
                        }
                    }
                }

                addcars_dialog_yx.setText("已选:" + flow);
                // Cleared so the confirm button must match the new selection again.
                optionid = "";
                // Drops the leading underscore: checked ids 12 and 34 give "_12_34" and then
                // "12_34".
                idbean = id.substring(1, id.length());
                for (int i = 0; i < zhlistbean.size(); i++) {
                    // An exact string match on the option's specs shows that option's marketprice
                    // and stock and its thumb, if any.
                    if (idbean.equals(zhlistbean.get(i).getSpecs())) {


                        addcars_dialog_jg.setText("¥" + zhlistbean.get(i).getMarketprice());
                        goodsnum = zhlistbean.get(i).getStock();

                        String thumb = zhlistbean.get(i).getThumb();
                        if(!StringUtil.isEmpty(thumb)){
                            LoadImageUtil.load(ProgramsCommodityActivity.this,thumb,addcars_dialog_image);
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
                // Goods with specs need a selection that matches an option; goods without specs go
                // straight to add-cart with an empty optionid.
                if (list.size() > 0) {
                    for (int i = 0; i < zhlistbean.size(); i++) {
                        if (idbean.equals(zhlistbean.get(i).getSpecs())) {
                            optionid = zhlistbean.get(i).getId();
                            // Cleared after a match so the next confirm needs a fresh selection.
                            idbean = "";
                        }
                    }
                    // No matching option leaves optionid empty, and the toast asks for a spec
                    // instead of sending the request.
                    if (!optionid.equals("")) {
                        showLoadingDialog();
                        Map<String, String> map = new HashMap<>();
                        map.put(constManage.APPI, constManage.APPID);
                        map.put(constManage.APPR, constManage.MEMBER_ADDCART);
                        map.put("userId", AppContext.getInstance().getUserId_2());
                        map.put("goodsid", goodsId);
                        map.put("total", addcars_dialog_now.getText().toString());
                        map.put("optionid", optionid);

                        RequestManager.post(true, (short) 1060, ConstManage.TOTAL, map, callback);
                        // The sheet closes at once; the order page opens from the 1060 reply.
                        mBaseDialog.dismiss();
                    } else {
                        Toast.makeText(ProgramsCommodityActivity.this, "请选择商品规格", Toast.LENGTH_SHORT).show();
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
        // The discount row is shown only when the event supplied discount text.
        if (!manjian.isEmpty()) {
            addcars_dialog_mj_linear.setVisibility(View.VISIBLE);
            addcars_dialog_mj.setText(manjian);
        } else {
            addcars_dialog_mj_linear.setVisibility(View.GONE);
        }
        mBaseDialog.showDialog();
    }

    /*
     * 注册EventBus
     */
    @Override
    public void onResume() {
        super.onResume();
        // Registered in onResume and unregistered in onPause, so product events are only received
        // while the page is in the foreground.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /*
     * 接受eventbus传过来的值并把购物车提示商品数量显示出来
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onprogramsShoppEvent(String[] postBean) {
        // The array is indexed up to 13, so it must hold at least 14 strings; index 0 is the cart
        // count and index 1 the favorite status.
        commodityCarsNum.setText(postBean[0]);
        if (postBean[1].equals("0")) {
            commodityShopCart.setChecked(false);
            commodityShopCart.setText("收藏");
        } else if (postBean[1].equals("1")) {
            commodityShopCart.setChecked(true);
            commodityShopCart.setText("已收藏");
        }
        manjian = postBean[2];
        merchId = postBean[3];  //店铺id
        is_member_goods = postBean[4];  //会员商品 普通商品
        // Index 5 is the market price and index 6 the product price, which is also kept for the
        // customer-service page.
        programsDetailMarketprice.setText("¥" + postBean[5]);
        programsDetailProductprice.setText("¥" + postBean[6]);
        price=postBean[6];
        // Resets the quantity bound to the whole stock, replacing any per-option stock chosen
        // earlier.
        goodsnum=postBean[7];
        // Indexes 8 and 9 gate the add-to-cart and buy-now buttons, and index 10 is the module
        // sent with share and order intents.
        single=postBean[8];
        canGroup=postBean[9];
        module=postBean[10];
        chatImage=postBean[11];  //客服专用
        title=postBean[12];        //客服专用
        imNumber=postBean[13];     //客服专用
    }

}
