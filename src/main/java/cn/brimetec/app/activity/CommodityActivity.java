/*
 * Shows one product's detail screen: three swipeable tabs above a bottom bar with favourite,
 * customer service, shop, cart, add-to-cart and buy actions. Every network request goes through
 * RequestManager with a numeric flag, and the one shared callback switches on that flag to update
 * views: 1038 for the favourite state, 1051 to fill the spec picker, 1060 for add-to-cart or
 * buy-now, and the chain 1067, 1068 and 1070 for paying in beans. Shop, discount, member and chat
 * details arrive as a positional String[] through EventBus, and only while the screen is resumed.
 * The addcars flag is set before the spec picker opens and tells the 1060 branch whether to toast
 * or open the order screen.
 */
package cn.brimetec.app.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import cn.brimetec.app.bean.TypeBean;
import cn.brimetec.app.fragment.CommodityDetailsFragment;
import cn.brimetec.app.fragment.CommodityEvaluaFragment;
import cn.brimetec.app.fragment.CommodityInformFragment;
import cn.brimetec.app.kefueaseui.ui.HxLoginActivity;
import cn.brimetec.app.widget.JSONHelper;
import cn.brimetec.app.widget.ListViewForScrollView;

import com.gxz.PagerSlidingTabStrip;
import com.orhanobut.logger.Logger;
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
 * Holds the state shared by the click handlers, the spec picker dialog and the network callback,
 * all of which run on the main thread.
 */
public class CommodityActivity extends BaseActivity {


    @Bind(R.id.commodity_left)
    ImageButton commodityLeft;
    @Bind(R.id.commodity_right)
    ImageButton commodityRight;
    @Bind(R.id.commodity_tab)
    public PagerSlidingTabStrip commodityTab;
    @Bind(R.id.commodity_pager)
    public NoScrollViewPager commodityPager;
    @Bind(R.id.commodity_shop_cart)
    CheckBox commodityShopCart;
    @Bind(R.id.commodity_cars_num)
    TextView commodityCarsNum;
    @Bind(R.id.commodity_addcars)
    TextView commodityAddcars;
    @Bind(R.id.commodity_ljgm)
    TextView commodityLjgm;
    @Bind(R.id.commodity_linear)
    LinearLayout commodityLinear;
    @Bind(R.id.tv_title)
    public TextView tv_title;
    private List<Fragment> mFragments;
    private BaseFragmentPagerAdapter mAdapter;
    /**
     * Spec groups parsed from the 1051 response, cleared and refilled on each response; each
     * group's items carry the check flag that the picker's flow listener reads.
     */
    private List<CommodityDialogBean>list;
    CommodityDialogAdapter adapter;
    /**
     * Spec combinations from the 1051 response; each combination's getSpecs string is compared
     * with idbean to find the option id, price and thumbnail.
     */
    List<CommodityZHBean> zhlistbean;
    private String goodsType="";
    /**
     * Discount text from event index 2; when it is non-empty, dialog() shows the discount row with
     * it, otherwise the row is hidden.
     */
    String manjian = "";
    /**
     * Underscore-joined ids of the checked spec items in group order, such as "12_34", built on
     * each spec tap and cleared by a confirm that finds a match.
     */
    String idbean = "";
    String merchId="";
    String module="";
    /**
     * "1" means add to cart and "2" means buy now; the 1060 branch reads it after the shared
     * add-cart request succeeds.
     */
    String addcars="";
    /**
     * Member flag from event index 4; the 1060 buy-now branch maps "1" to "hy" and "0" to "pt"
     * extras, and any other value adds neither extra.
     */
    String is_member_goods="";

    /*弹框*/
    ImageView addcars_dialog_image;
    TextView addcars_dialog_yx;
    TextView addcars_dialog_mj;
    TextView addcars_dialog_jg;
    TextView addcars_dialog_now;
    TextView addcars_dialog_qx;
    ImageView addcars_dialog_reduce;
    ImageView addcars_dialog_add;
    TextView addcars_dialog_qd;
    /*单与支付弹框*/
    private BaseDialog buyDialog;
    private String marketPrice;
    /**
     * Order id returned by the 1067 order-create response; both the 1068 balance check and the
     * 1070 payment send it as orderid.
     */
    private String submitdata;
    private LinearLayout addcars_dialog_mj_linear;
    /**
     * Option id of the matched spec combination, sent with the add-cart request and passed on to
     * the order screen when buying now.
     */
    String optionid="";
    /**
     * Minimum purchase quantity from the 1051 response. A missing or zero value becomes 1, and the
     * reduce button never goes below it.
     */
    int minbuy;
    TextView addcars_dialog_minbuy;
    /**
     * Static, so every instance of this screen shares one value and the most recent onCreate or
     * onResume overwrites it. Open fragments and dialogs that read it later see that latest id.
     */
    public static String goodsId="";
    /**
     * Chat details passed to the customer service screen. They keep these defaults until an
     * onShoppEvent overwrites them.
     */
    private String chatImage=" ";
    private String title="";
    private String price="";
    private String imNumber="";
    private List<TypeBean> statusList = new ArrayList<TypeBean>();
    private String[] home_sd = {
            "消息", "首页", "我的","分享"
    };
    /**
     * Kept as a field rather than built in the list so showBuyDialog can read the market price
     * from the same fragment that is on screen.
     */
    CommodityInformFragment commodityInformFragment = new CommodityInformFragment();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity);
        ButterKnife.bind(this);
        disableSwipeBack();

        list = new ArrayList<>();
        zhlistbean = new ArrayList<>();
        Intent intent = this.getIntent();
        // A missing goodsType extra makes equals throw; the catch swallows it, so the bottom bar
        // keeps its normal add-to-cart and buy buttons.
        try {
            goodsId =  intent.getStringExtra("goodsId");
            goodsType = intent.getStringExtra("goodsType");
            // Type "33" goods can only be bought with beans: the add-to-cart button is hidden, the
            // buy label changes, and onViewClicked sends the buy tap to showBuyDialog instead of
            // the spec picker.
            if (goodsType.equals("33")){
                commodityAddcars.setVisibility(View.GONE);
                commodityLjgm.setText("宴豆购买");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        String titles[] = new String[]{"商品", "详情", "评价"};
        mFragments = new ArrayList<>();
        mFragments.add(commodityInformFragment);
        // The details and evaluation tabs get the id at creation, so they show the goodsId read
        // above.
        mFragments.add(CommodityDetailsFragment.getInstance(goodsId));
        mFragments.add(CommodityEvaluaFragment.getInstance(goodsId));

        mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), titles, mFragments);
        commodityPager.setAdapter(mAdapter);
        // A limit of 3 keeps all three tabs alive, so switching between them does not rebuild
        // their fragments.
        commodityPager.setOffscreenPageLimit(titles.length);
        // 绑定至ViewPager
        commodityTab.setViewPager(commodityPager);
        // 透明状态栏
        if (Build.VERSION.SDK_INT > 19) {
            commodityLinear.setPadding(0, getStatuesHeight(), 0, 0);
        }
        // The checkbox flips its own checked state on click; the 1038 response then sets it and
        // its label to the server's status, so the server has the final say.
        commodityShopCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                Map<String, String> map = new HashMap<>();
                map.put(constManage.APPI, constManage.APPID);
                map.put(constManage.APPR, constManage.MEMBER_FAVORITE);
                map.put("userId", AppContext.getInstance().getUserId_2());
                map.put("goodsid", goodsId);
                RequestManager.post(true, (short) 1038, constManage.TOTAL, map, callback);
            }
        });
        for (int i = 0; i < home_sd.length; i++) {
            TypeBean bean = new TypeBean();
            bean.setName(home_sd[i]);
            statusList.add(bean);
        }

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.commodity_left, R.id.commodity_right, R.id.commodity_kf, R.id.commodity_dp, R.id.commodity_cars_relat, R.id.commodity_addcars, R.id.commodity_ljgm})
    public void onViewClicked(View view) {
        // A single Intent is built here, and only the branch that uses it fills in its target
        // class and extras.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.commodity_left:
                finish();
                break;
            case R.id.commodity_right:
                // Passes the module value from the last event; before any event it is the empty
                // string.
                InvitationDetailDialog.getInstance(goodsId, module, "").show(getSupportFragmentManager(), "");
                break;
            case R.id.commodity_kf://客服
                // These extras come from the last onShoppEvent; if none has arrived, the chat
                // screen gets the field defaults.
                intent.putExtra("goodsId",goodsId);
                intent.putExtra("chatImage",chatImage);
                intent.putExtra("title",title);
                intent.putExtra("price",price);
                intent.putExtra("imNumber",imNumber);
                intent.setClass(CommodityActivity.this, HxLoginActivity.class);
                startActivity(intent);
                break;
            case R.id.commodity_dp://店铺
                intent.putExtra("merchId",merchId);
                intent.setClass(CommodityActivity.this, ShoppHomeActivity.class);
                // CLEAR_TOP: if the shop screen is already in the back stack, the screens above it
                // are closed and it is brought forward.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.commodity_cars_relat://购物车
                intent.setClass(CommodityActivity.this, ShoppingCarActivity.class);
                startActivity(intent);
                break;
            case R.id.commodity_addcars://加入购物车
                // The mode is set before the picker opens because the 1060 success branch reads it
                // later to decide between a toast and the order screen.
                addcars = "1";
                dialog();
                break;
            case R.id.commodity_ljgm://立即购买
                try {
                    // Written as "33".equals so a null goodsType goes to the spec picker instead
                    // of throwing; the catch also covers a null market price inside showBuyDialog.
                    if("33".equals(goodsType)) {
                        showBuyDialog();
                    } else {
                        addcars = "2";
                        dialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                };

                break;
        }
    }

    /**
     * Moves the pager to index 2, the third tab, the one built from CommodityEvaluaFragment.
     */
    public void gotopj() {
        commodityPager.setCurrentItem(2);
    }

    /**
     * 展示支付的弹窗
     */
    private void showBuyDialog() {
        // A new dialog is built on each call and replaces the previous reference, so later dismiss
        // calls close only the newest one.
        buyDialog = new BaseDialog(mContext, R.layout.dialog_download_layout, 1);
        buyDialog.setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setWindowAnimations(R.style.DialogBottomAnim);
        TextView title = (TextView) buyDialog.getView(R.id.download_title);
        title.setText("宴豆购买");
        TextView payMoney = (TextView) buyDialog.getView(R.id.dialog_music_pay);
        // The shown amount is the market price that commodityInformFragment holds at the moment of
        // the tap.
        String yanDou = commodityInformFragment.getMarketprice();
        // Cuts the market price at its "." for display. For example, "120.00" shows as 120. A
        // price without a "." is shown as it is.
        int yanDouDot = yanDou.indexOf(".");
        String yanDoux = yanDouDot < 0 ? yanDou : yanDou.substring(0,yanDouDot);
        payMoney.setText(yanDoux + "宴豆");

        TextView payProm = (TextView) buyDialog.getView(R.id.pay_prompty);
        payProm.setText("购买此商品需要支付");


        ImageView downloadCancel = (ImageView) buyDialog.getView(R.id.dialog_download_cancel1);
        downloadCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buyDialog != null) {
                    buyDialog.dismiss();
                }

            }
        });

        Button downloadButton = (Button) buyDialog.getView(R.id.dialog_download1);
        downloadButton.setText("立即支付");
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the payment chain: create order (1067), check balance (1068), then pay
                // (1070), each step posted from the previous response.
                yandouPay();
            }
        });
        buyDialog.showDialog();
    }
    //宴豆支付
    private void yandouPay() {
        // Creates an order for exactly one unit with option "0" and fromcart "0", no matter what
        // the spec picker shows; its response comes back under flag 1067.
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.ORDER_CREATEM_SUBMIT);
        map.put("userId", AppContext.getInstance().getUserId_2());
        map.put("fromcart", "0");
        map.put("type", "2");
        map.put("total","1");
        map.put("optionid","0");
        map.put("id",goodsId);
        RequestManager.post56((short) 1067, constManage.TOTAL, map, callback);
    }
    public void dialog() {
        // The 1051 request is posted before the dialog views are looked up, and the 1051 branch
        // writes into the view fields assigned below, so this method must be called before that
        // response can update the picker.
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.GOODS_PICKER);
        map.put("id", goodsId);
        RequestManager.post(true, (short) 1051, constManage.TOTAL, map, callback);
        final BaseDialog mBaseDialog = new BaseDialog(this, R.layout.commodity_addcars, 1);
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
        // minbuy still holds the value from an earlier 1051 response (0 before the first); the
        // 1051 branch rewrites this label and the quantity when its reply lands.
        addcars_dialog_minbuy.setText("（"+minbuy+"件起购）");
        count = minbuy;
        addcars_dialog_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrements only above the minimum: with minbuy 2 and count 3, one tap shows 2
                // and further taps do nothing. The add button below has no upper limit.
                if (count>minbuy){
                    count--;
                    addcars_dialog_now.setText(String.valueOf(count));
                }
            }
        });
        addcars_dialog_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count++;
                addcars_dialog_now.setText(String.valueOf(count));
            }
        });
        ListViewForScrollView addcars_dialog_list = (ListViewForScrollView) mBaseDialog.getView(R.id.addcars_dialog_list);
        // Built on each opening over the same list objects, so the 1051 branch's
        // notifyDataSetChanged refreshes the list in the open dialog.
        adapter = new CommodityDialogAdapter(this, list,zhlistbean);
        addcars_dialog_list.setAdapter(adapter);
        // Runs on every spec tap: the quantity goes back to minbuy, then the label and idbean are
        // rebuilt from all checked items across all groups.
        adapter.setFolwListener(new CommodityDialogAdapter.FlowListener() {
            @Override
            public void folwbean(String flowbean, int postion) {
                addcars_dialog_minbuy.setText("（"+minbuy+"件起购）");
                count = minbuy;
                addcars_dialog_now.setText(String.valueOf(count));
                String name = "";
                String zhid = "";
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < list.get(i).getItems().size(); j++) {
                        if (list.get(i).getItems().get(j).isCheck()) {
                            //取值放在弹框里面
                            name += " " + list.get(i).getItems().get(j).getTitle();
                            // Each checked id gets a leading underscore. With item 12 checked in
                            // the first group and 34 in the second, zhid is "_12_34" and idbean
                            // becomes "12_34".
                            zhid += "_" + list.get(i).getItems().get(j).getId();
                            // With several checked items, the last one that has a thumbnail sets
                            // the image; a matching combination's thumbnail below replaces it.
                            String thumb = list.get(i).getItems().get(j).getThumb();
                            if (!StringUtil.isEmpty(thumb)){
                                LoadImageUtil.load(CommodityActivity.this, thumb, addcars_dialog_image);
                            }
                        }
                    }
                }

                addcars_dialog_yx.setText("已选:" + name);

                idbean = zhid.substring(1, zhid.length());

                // Looks up the combination whose specs string equals idbean and shows its price
                // and thumbnail; with no match, the price from the 1051 response stays.
                for (int i = 0; i < zhlistbean.size(); i++) {
                    if (idbean.equals(zhlistbean.get(i).getSpecs())) {
                        addcars_dialog_jg.setText("¥"+ zhlistbean.get(i).getMarketprice());
                        String thumb = zhlistbean.get(i).getThumb();
                        if (!StringUtil.isEmpty(thumb)){
                            LoadImageUtil.load(CommodityActivity.this, thumb, addcars_dialog_image);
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
                // idbean is cleared once it matches. optionid is reset on each confirm, so a
                // confirm that finds no match asks the user to pick a spec.
                if (list.size()>0){
                    optionid = "";
                    for (int i = 0; i < zhlistbean.size(); i++) {
                        if (idbean.equals(zhlistbean.get(i).getSpecs())) {
                            optionid = zhlistbean.get(i).getId();
                            idbean = "";
                        }
                    }
                    // The quantity sent is the text on screen, which every path keeps equal to
                    // count.
                    if (!optionid.equals("")){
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
                    }else {
                        Toast.makeText(CommodityActivity.this,"请选择商品规格",Toast.LENGTH_SHORT).show();
                    }
                }else if (list.size()==0){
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

        // manjian is only read when the dialog opens, so a discount that arrives by event while
        // the dialog is open shows the next time it opens.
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
        // goodsId is static, so another copy of this screen may have overwritten it; reading this
        // screen's intent again restores its own id when it returns to the front.
        goodsId = getIntent().getStringExtra("goodsId");
        // Registering here and unregistering in onPause means events only reach the screen while
        // it is in the foreground; EventBus throws if the same subscriber registers twice, so the
        // pair must stay balanced.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The single callback for every request this screen posts; the flag is the only thing that
     * tells the replies apart, and each reply's data is a list whose element 1 holds the JSON
     * body.
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            // Called for every flag, including replies to requests that never called
            // showLoadingDialog.
            dismissLoadingDialog();
            switch (flag) {
                case 1038://检查收藏
                    if (data != null) {
                        ArrayList datas1 = (ArrayList) data;
                        try {
                            JSONObject jsonObject = new JSONObject(datas1.get(1).toString());
                            JSONObject jsondata = jsonObject.optJSONObject("data");
                            // "0" means not a favourite and "1" means a favourite; any other value
                            // leaves the checkbox unchanged.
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
                case 1060://添加购物车和立即购买
                    if (data != null) {
                        try {
                            Log.e("===添加购物车和立即购买===", data.toString());
                            ArrayList datas = (ArrayList) data;
                            JSONObject jsonObject = new JSONObject(datas.get(1).toString());
                            JSONObject jsondata = jsonObject.optJSONObject("data");
                            // The cart badge shows the server's cart count after both adding to
                            // the cart and buying now.
                            String cartcount = jsondata.optString("cartcount");
                            commodityCarsNum.setText(cartcount);
                            if (addcars.equals("1")){
                                newUtils.show("加入购物车成功");
                            }else if (addcars.equals("2")){
                                Intent intent = new Intent(CommodityActivity.this, OrderLjgmActivity.class);
                                if (is_member_goods.equals("1")) {
                                    intent.putExtra("zf", "hy");
                                    intent.putExtra("shopping_detail","hy");
                                } else if (is_member_goods.equals("0")) {
                                    intent.putExtra("zf", "pt");
                                    intent.putExtra("shopping_detail","pt");
                                }
                                intent.putExtra("id", goodsId);
                                intent.putExtra("optionid", optionid);
                                // The order screen gets the same quantity that was sent in the
                                // add-cart request.
                                intent.putExtra("total",addcars_dialog_now.getText().toString());
                                intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1051://购物车弹框列数据
                    if (data != null) {
                        try {
                            // Both lists are cleared before parsing so that reopening the picker
                            // does not stack duplicate groups and combinations.
                            list.clear();
                            zhlistbean.clear();

                            ArrayList datas = (ArrayList) data;
                            JSONObject jsonObject = new JSONObject(datas.get(1).toString());
                            JSONObject jsondata = jsonObject.optJSONObject("data");
                            // getJSONArray throws when "specs" is missing; the catch leaves both
                            // lists empty, and confirm then takes the no-spec path.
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
                            LoadImageUtil.load(CommodityActivity.this, thumb, addcars_dialog_image);
                            addcars_dialog_jg.setText("¥" + marketprice);
                            minbuy = jsongoods.optInt("minbuy");
                            // A missing minbuy is read as 0 by optInt, so both missing and zero
                            // become a minimum of 1.
                            if (minbuy == 0){
                                minbuy = 1;
                            }
                            addcars_dialog_minbuy.setText("（"+minbuy+"件起购）");
                            addcars_dialog_now.setText(String.valueOf(minbuy));
                            // Keeps count equal to the shown quantity so the reduce button's
                            // minbuy check matches the screen.
                            count = minbuy;

                            for (int j = 0; j < options.length(); j++) {
                                CommodityZHBean zhbean = JSONHelper.parseObject(options.getJSONObject(j), CommodityZHBean.class);
                                zhlistbean.add(zhbean);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1067:
                    if (data != null) {
                        try {
                            ArrayList datas = (ArrayList) data;
                            JSONObject jsonObject = new JSONObject(datas.get(1).toString());
                            // An error of 0 means success: the order id in data goes to the 1068
                            // balance check. Otherwise the server message is shown and the buy
                            // dialog stays open.
                            submitdata = jsonObject.optString("data");
                            int errorCode = jsonObject.optInt("error");
                            String msg = jsonObject.optString("message");
                            if (errorCode == 0) {
                                Map<String, String> mapcom = new HashMap<String, String>();
                                mapcom.put(constManage.APPI, constManage.APPID);
                                mapcom.put(constManage.APPR, constManage.ORDER_PAYO);
                                mapcom.put("userId", AppContext.getInstance().getUserId_2());
                                mapcom.put("orderid", submitdata);
                                mapcom.put("goodsType", "2");
                                mapcom.put("type", "bean");
                                RequestManager.post56((short) 1068, constManage.TOTAL, mapcom, callback);
                            } else {
                                newUtils.show(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1068://判断余额
                    if (data != null) {
                        ArrayList datas = (ArrayList) data;
                        try {
                            JSONObject jsonObject = new JSONObject(datas.get(1).toString());
                            JSONObject jsondata = jsonObject.optJSONObject("data");
                            JSONObject jsonorder = jsondata.optJSONObject("order");
                            JSONObject pay = jsondata.optJSONObject("pay");
                            marketPrice = jsonorder.optString("price");
                            // Keeps the whole part of the price, which must contain a "."; for
                            // example "150.00" gives 150, and with a balance of 200, 150 <= 200
                            // posts the 1070 payment.
                            String mprice = marketPrice.substring(0, marketPrice.indexOf("."));

                            int balance = pay.optInt("payinfo");

                            if (Integer.parseInt(mprice)<=balance){
                                Map<String, String> map = new HashMap<String, String>();
                                map.put(constManage.APPI, constManage.APPID);
                                map.put(constManage.APPR, constManage.ORDER_PAYO_COMLETE);
                                map.put("userId", AppContext.getInstance().getUserId_2());
                                map.put("orderid", submitdata);
                                map.put("type", "bean");
                                map.put("pwd", "");
                                map.put("alidata", "");
                                map.put("goodsType", "2");
                                RequestManager.post56((short) 1070, constManage.TOTAL, map, callback);
                            }else {
                                showPayDefeatDialog(1);
                                if (buyDialog != null){
                                    buyDialog.dismiss();
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1070://宴豆具体支付
                    if (data != null) {
                        ArrayList datas = (ArrayList) data;
                        try {
                            JSONObject jsonObject = new JSONObject(datas.get(1).toString());
                            JSONObject jsondata = jsonObject.optJSONObject("data");
                            JSONObject jsonorder  = jsondata.optJSONObject("order");
                            String status = jsonorder.optString("status");
                            // Shows the order's status text, closes the buy dialog and opens the
                            // success dialog (mode 2) for any reply that parses.
                            newUtils.show(status);

                            if (buyDialog != null){
                                buyDialog.dismiss();
                            }

                            showPayDefeatDialog(2);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
        @Override
        public void onFailure(short flag, String message) {
            // On failure the server's message is shown and any open dialog stays as it is.
            dismissLoadingDialog();
            newUtils.show(message);
        }

        @Override
        public void onNoData(short flag) {
            // An empty reply only clears the loading indicator; views keep their previous values.
            dismissLoadingDialog();
        }
        // Mode 1 fills the layout with the insufficient-balance failure text and icon, mode 2 with
        // the success text and icon; any other value shows the layout unchanged.
        private void showPayDefeatDialog(int mess) {
            BaseDialog mBaseDialog = new BaseDialog(mContext, R.layout.music_frag, 1);
            mBaseDialog.setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setWindowAnimations(R.style.DialogBottomAnim);

            TextView downLoadMsgTv = (TextView) mBaseDialog.getView(R.id.download_msg_tv);
            ImageView music_mess_image = (ImageView) mBaseDialog.getView(R.id.music_mess_image);
            TextView music_mess_title = (TextView) mBaseDialog.getView(R.id.music_mess_title);
            if (mess == 1) {
                downLoadMsgTv.setText("支付失败!");
                music_mess_image.setImageResource(R.mipmap.icon_mess_sb);
                music_mess_title.setText("宴豆不足");
            } else if (mess == 2){
                downLoadMsgTv.setText("支付成功！");
                music_mess_image.setImageResource(R.mipmap.icon_mess_cg);
                music_mess_title.setText("请去我的订单查看详情");
            }
            mBaseDialog.showDialog();
        }
    };
    /**
     * Quantity in the spec picker. It is reset to minbuy when the dialog opens, on each spec tap
     * and on each 1051 reply.
     */
    int count = 1;

    /**
     * Runs on the main thread, so it can touch views directly. The array is positional and needs
     * at least 14 entries. Index 0 is the cart count, 1 is the favourite flag, and 2, 3, 4, 5, 6,
     * 11, 12 and 13 feed the fields below.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onShoppEvent(String[] postBean) {
        Logger.e("-------------" + postBean.toString());
        commodityCarsNum.setText(postBean[0]);
        // Uses the same "0" and "1" favourite codes as the 1038 reply; other values leave the
        // checkbox as it is.
        if (postBean[1].equals("0")) {
            commodityShopCart.setChecked(false);
            commodityShopCart.setText("收藏");
        } else if (postBean[1].equals("1")) {
            commodityShopCart.setChecked(true);
            commodityShopCart.setText("已收藏");
        }
        // Each event overwrites all of these fields; the values are only read later by clicks and
        // by the picker, so a new event does not refresh a dialog that is already open.
        manjian = postBean[2];
        merchId = postBean[3];
        is_member_goods = postBean[4];
        module = postBean[5];
        price = postBean[6];
        chatImage = postBean[11];
        title = postBean[12];
        imNumber = postBean[13];
    }
}
