/*
 * Shows a product detail screen: initView sizes the cover image and video player, and initData
 * posts a goods-info request and loads the product's intro page into a WebView. Every network
 * result goes through the shared callback, which branches on the request flag: 1091 fills title,
 * prices, discounts, video and favourite state; 1038 updates the favourite toggle; 1051 fills the
 * spec lists; 1060 updates the cart count. Click handlers set addcars before opening the purchase
 * dialog, so a later 1060 response knows whether to toast or open the order screen. While the
 * screen is resumed, String events on the default EventBus also overwrite the cart count.
 */
package cn.brimetec.app.activity.ysj;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;
import cn.brimetec.app.R;
import cn.brimetec.app.activity.OrderLjgmActivity;
import cn.brimetec.app.activity.common.GoShoppingDetailDialog;
import cn.brimetec.app.activity.common.InvitationDetailDialog;
import cn.brimetec.app.activity.shopping.ShoppingCarActivity;
import cn.brimetec.app.adapter.CommodityDialogAdapter;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseActivityRefresh;
import cn.brimetec.app.bean.CommodityDialogBean;
import cn.brimetec.app.bean.CommodityZHBean;
import cn.brimetec.app.kefueaseui.ui.HxLoginActivity;
import cn.brimetec.app.widget.JSONHelper;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yang.base.utils.LoadImageUtil;
import com.yang.base.utils.StringUtil;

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
 * 商品详情
 */


public class YSJShopActivity extends BaseActivityRefresh {

    /**
     * Purchase mode chosen by the last click: "1" adds to the cart, "2" buys now; the 1060 branch
     * reads it to decide between a toast and opening the order screen.
     */
    String addcars = "";
    /**
     * Copied from the goods info; "1" sends zf "hy" and "0" sends zf "pt" to the order screen, and
     * any other value sends no zf extra.
     */
    String is_member_goods = "";
    /**
     * Forwarded unchanged as the optionid extra when a buy-now response arrives.
     */
    String optionid = "";
    String idbean = "";
    String manjian = "";
    private String goodsId = "";
    /**
     * The fields from here to module stay empty until the 1091 response fills them, so the
     * customer-service screen and the invitation dialog get empty strings if opened before it
     * arrives.
     */
    private String chatImage = "";
    private String title = "";
    private String price = "";
    private String imNumber = "";
    private String module = "";

    CommodityDialogAdapter adapter;
    /**
     * Filled from the "specs" array of a 1051 response and cleared before each refill, so a
     * repeated response does not duplicate entries.
     */
    private List<CommodityDialogBean> commodityDialogBeanList;
    /**
     * Filled from the "options" array of a 1051 response; entries are appended on each response.
     */
    List<CommodityZHBean> zhlistbean;
    ImageView addcars_dialog_image,addcars_dialog_add,addcars_dialog_reduce;

    TextView addcars_dialog_jg,addcars_dialog_now,addcars_dialog_qx,addcars_dialog_qd,addcars_dialog_yx,addcars_dialog_mj;
    private String image = "";

    @Bind(R.id.ysj_shop_title_left)
    ImageButton toolFactoryTitleLeft;
    @Bind(R.id.ysj_shop_title_text)
    TextView toolFactoryTitleText;
    @Bind(R.id.ysj_shop_title_right)
    ImageButton toolFactoryTitleRight;
    @Bind(R.id.ysj_shop_cars_relat)
    RelativeLayout ysjShopCarsRelat;
    @Bind(R.id.ysj_shop_title_linear)
    LinearLayout toolFactoryTitleLinear;
    @Bind(R.id.webview_ysj_shop)
    WebView webviewYsjShop;
    @Bind(R.id.ysj_shop_cars_num)

    TextView ysjShopCarsNum;
    @Bind(R.id.ysj_shop_mj)
    TextView ysjShopMj;
    @Bind(R.id.ysj_shop_yh_layout)
    LinearLayout ysjShopYhLayout;
    @Bind(R.id.ysj_shop_label)
    TextView ysjShopLabel;
    @Bind(R.id.ysj_shop_price)
    TextView ysjShopPrice;
    @Bind(R.id.ysj_shop_shop_cart)
    CheckBox ysjShopShopCart;
    @Bind(R.id.video_bg_img)
    ImageView videoBgImg;
    @Bind(R.id.ysj_shop_video)
    MyVideoPlayer ysjShopVideo;
    @Bind(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @Bind(R.id.ysj_shop_addcars)
    TextView ysjShopAddcars;
    @Bind(R.id.ysj_shop_ljgm)
    TextView ysjShopLjgm;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ysjshop;
    }

    @Override
    protected void initView() {
        commodityDialogBeanList = new ArrayList<>();
        zhlistbean = new ArrayList<>();
        // Both extras come from the launching intent; the image is shown at once as the cover,
        // before the goods info arrives.
        goodsId = getIntent().getStringExtra("goodsId");
        image = getIntent().getStringExtra("image");
        //设置图片和播放器默认一样大小9/16
        LoadImageUtil.load(mContext, image, videoBgImg);
        // Height is width times 9 over 16 in integer math, multiplied first to keep precision: a
        // width of 1080 gives 9720 / 16 = 607.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppContext.screenWidth, AppContext.screenWidth * 9 / 16);
        videoBgImg.setLayoutParams(params);
        // The player gets the same params as the cover image, so swapping one for the other when a
        // video exists keeps the layout the same height.
        ysjShopVideo.setLayoutParams(params);
        JZVideoPlayerStandard.setVideoImageDisplayType(1);

    }

    @Override
    protected void initData() {
        // The dialog is dismissed at the top of onSuccess, onFailure and onNoData, so every
        // outcome of this request closes it.
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.YSJ_GOOS_OF_GOODS);
        map.put("goodsId", goodsId);
        map.put("userId", AppContext.getInstance().getUserId_2());
        // Flag 1091 is echoed back to the callback and selects the goods-info branch.
        RequestManager.post(true, (short) 1091, constManage.TOTAL, map, callback);
        // The goods id is URI-encoded so characters such as & or spaces cannot break the query
        // string.
        String url = constManage.webServerIp+constManage.TOTAL + "?i=" + constManage.APPID + "&r=" + constManage.URL_GOODS_OF_INTRO + "&goodsid=" + Uri.encode(goodsId);
        Log.i("test",url);
        WebSettings mWebSettings = webviewYsjShop.getSettings();
        //不显示webview缩放按钮
        mWebSettings.setDisplayZoomControls(false);
        //设置webview推荐使用的窗口
        mWebSettings.setUseWideViewPort(true);
        //设置js可用
        mWebSettings.setJavaScriptEnabled(true);
        //开启WebView远程调试
        if (Build.VERSION.SDK_INT >= 19
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            webviewYsjShop.setWebContentsDebuggingEnabled(true);
        }
        //开启DomStorage缓存
        mWebSettings.setDomStorageEnabled(true);
        //开启database storage API功能
        mWebSettings.setDatabaseEnabled(true);
        // The page is loaded over the network, so local file access is turned off.
        mWebSettings.setAllowFileAccess(false);
        webviewYsjShop.setWebViewClient(new WebViewClient());
        //设置为自动进行图片加载
        mWebSettings.setLoadsImagesAutomatically(true);
        webviewYsjShop.loadUrl(url);
        // This client replaces the plain one set above; after a page finishes, the WebView is
        // measured with unspecified specs so its measured size follows the loaded content.
        webviewYsjShop.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                webviewYsjShop.measure(w, h);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When the video player handles the back press itself, the activity is not finished.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            // Dismissed first so the dialog closes for every flag, including flags with no branch.
            dismissLoadingDialog();
            switch (flag) {
                case 1091:
                    //商品信息
                    if (data != null) {
                        try {
                            YSJGoodsInfoBean bean;
                            // The response is a list whose second element holds the JSON text; its
                            // "data" object carries the payload for every flag.
                            ArrayList datalist = (ArrayList) data;
                            JSONObject jsonObject = new JSONObject(datalist.get(1).toString());
                            JSONObject jsondata = jsonObject.optJSONObject("data");
                            bean = JSONHelper.parseObject(jsondata, YSJGoodsInfoBean.class);
                            // A null discounts object leaves the offer row as it was; a non-empty
                            // manjian list shows it, and an empty one hides it. For example,
                            // entries "A" and "B" give the text "A B ".
                            if (bean.getDiscounts() != null) {
                                if (bean.getDiscounts().getManjian().size() > 0) {
                                    ysjShopYhLayout.setVisibility(View.VISIBLE);
                                    // a reload writes the offers anew
                                    ysjShopMj.setText("");
                                    for (int i = 0; i < bean.getDiscounts().getManjian().size(); i++) {
                                        // append adds each entry with a space after it.
                                        ysjShopMj.append(bean.getDiscounts().getManjian().get(i) + " ");
                                    }
                                } else {
                                    ysjShopYhLayout.setVisibility(View.GONE);
                                }
                            }
                            toolFactoryTitleText.setText(bean.getGoodsMessage().getTitle());
                            title = bean.getGoodsMessage().getTitle();
                            ysjShopLabel.setText(bean.getGoodsMessage().getTitle());
                            // The player is shown and set up only for a non-empty video URL;
                            // otherwise the cover image stays visible.
                            if (!StringUtil.isEmpty(bean.getGoodsMessage().getVideo())) {
                                ysjShopVideo.setVisibility(View.VISIBLE);
                                ysjShopVideo.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                LoadImageUtil.load(YSJShopActivity.this, image, ysjShopVideo.thumbImageView);
                                ysjShopVideo.setUp(bean.getGoodsMessage().getVideo(), 0);
                                videoBgImg.setVisibility(View.GONE);
                            }
                            chatImage = bean.getGoodsMessage().getThumb();
                            // The market price is displayed with two decimals, while the product
                            // price is kept for the customer-service screen; a non-numeric price
                            // throws NumberFormatException, which the catch below handles.
                            ysjShopPrice.setText("¥" + newUtils.changedLengthTo(Double.parseDouble(bean.getGoodsMessage().getMarketprice()), 2));
                            price = newUtils.changedLengthTo(Double.parseDouble(bean.getGoodsMessage().getProductprice()), 2) + "";
                            ysjShopCarsNum.setText(bean.getShoppingCars() + "");
                            // A non-zero focus value means the item is already a favourite; the
                            // checkbox state and its label are set together.
                            ysjShopShopCart.setChecked(bean.getFocus() != 0 ? true : false);
                            ysjShopShopCart.setText(bean.getFocus() != 0 ? "已收藏" : "收藏");
                            is_member_goods = bean.getGoodsMessage().getIs_member_goods();
                            // imNumber and the model are read straight from the raw JSON rather
                            // than from the parsed bean.
                            imNumber = jsondata.optString("imNumber");
                            module = jsondata.optJSONObject("goodsMessage").optString("model");
                            // successAfter(1) is reached on success, on a JSON or number parse
                            // failure, and in onFailure and onNoData alike.
                            successAfter(1);
                            // Goods with virtualsend "1" get a disabled, grey add-to-cart button;
                            // buy-now stays available.
                            if (bean.getGoodsMessage().getVirtualsend().equals("1")){
                                ysjShopAddcars.setEnabled(false);
                                ysjShopAddcars.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
                            }
                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                            successAfter(1);
                        }
                    }
                    break;
                case 1038:
                    //收藏
                    if (data != null) {
                        try {
                            ArrayList datalist = (ArrayList) data;
                            JSONObject jsonObject = new JSONObject(datalist.get(1).toString());
                            JSONObject jsondata = jsonObject.optJSONObject("data");
                            String status = jsondata.optString("status");
                            // Only status "0" or "1" changes the toggle; any other status leaves
                            // the checkbox as the click left it.
                            if (status.equals("0")) {
                                //取消收藏
                                ysjShopShopCart.setChecked(false);
                                ysjShopShopCart.setText("收藏");
                            } else if (status.equals("1")) {
                                //添加收藏
                                ysjShopShopCart.setChecked(true);
                                ysjShopShopCart.setText("已收藏");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                case 1051:
                    //商品的属性
                    if (data != null) {
                        try {
                            commodityDialogBeanList.clear();
                            Log.e("===========", data.toString());
                            ArrayList datalist = (ArrayList) data;
                            JSONObject jsonObject = new JSONObject(datalist.get(1).toString());
                            JSONObject jsondata = jsonObject.optJSONObject("data");
                            // getJSONArray throws JSONException when "specs" is missing, which
                            // skips the rest of this branch through the catch below.
                            JSONArray jsonArray = jsondata.getJSONArray("specs");
                            JSONArray options = jsondata.optJSONArray("options");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                CommodityDialogBean bean = JSONHelper.parseObject(jsonArray.getJSONObject(i), CommodityDialogBean.class);
                                commodityDialogBeanList.add(bean);
                            }
                            adapter.notifyDataSetChanged();
                            JSONObject jsongoods = jsondata.optJSONObject("goods");
                            String thumb = jsongoods.optString("thumb");
                            String marketprice = jsongoods.optString("marketprice");
                            LoadImageUtil.load(YSJShopActivity.this, thumb, addcars_dialog_image);
                            addcars_dialog_jg.setText("¥" + marketprice);
                            // Options are parsed after the dialog price and image are set, so a
                            // bad option entry still leaves those shown.
                            for (int i = 0; i < options.length(); i++) {
                                CommodityZHBean bean = JSONHelper.parseObject(options.getJSONObject(i), CommodityZHBean.class);
                                zhlistbean.add(bean);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1060:
                    //添加购物车和立即购买
                    if (data != null) {
                        try {
                            Log.e("===添加购物车和立即购买===", data.toString());
                            ArrayList datalist = (ArrayList) data;
                            JSONObject jsonObject = new JSONObject(datalist.get(1).toString());
                            JSONObject jsondata = jsonObject.optJSONObject("data");
                            // The cart count is displayed exactly as the server sent it, before
                            // the mode check.
                            String cartcount = jsondata.optString("cartcount");
                            ysjShopCarsNum.setText(cartcount);
                            //1是加入购物车，2是立即购买
                            if (addcars.equals("1")) {
                                newUtils.show("加入购物车成功");
                            } else if (addcars.equals("2")) {
                                // Buy-now opens the order screen with the goods id, the model, the
                                // chosen option and the quantity text from the dialog.
                                Intent intent = new Intent(YSJShopActivity.this, OrderLjgmActivity.class);
                                if (is_member_goods.equals("1")) {
                                    intent.putExtra("zf", "hy");
                                } else if (is_member_goods.equals("0")) {
                                    intent.putExtra("zf", "pt");
                                }
                                intent.putExtra("shopping_detail", "");
                                intent.putExtra("groupItemid", "");
                                intent.putExtra("color", "#28D277");
                                intent.putExtra("id", goodsId);
                                intent.putExtra("module", module);
                                intent.putExtra("optionid", optionid);
                                intent.putExtra("total", addcars_dialog_now.getText().toString());
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清空进入栈后当前activity及之上的所有activity,
                                startActivity(intent);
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
            dismissLoadingDialog();
            // A failed request shows no message; it only closes the dialog and ends the refresh
            // state.
            successAfter(1);
        }

        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
            // An empty response is treated the same as a failure.
            successAfter(1);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Above API 19 the title bar is padded down by the status bar height so its buttons are
        // not covered.
        if (Build.VERSION.SDK_INT > 19) {
            toolFactoryTitleLinear.setPadding(0, getStatuesHeight(), 0, 0);
        }
    }

    @OnClick({R.id.ysj_shop_title_left, R.id.ysj_shop_title_right, R.id.ysj_kf, R.id.ysj_shop_shop_cart, R.id.ysj_shop_cars_relat, R.id.ysj_shop_addcars, R.id.ysj_shop_ljgm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ysj_shop_title_left:
                finish();
                break;
            case R.id.ysj_shop_title_right:
                //邀请
                InvitationDetailDialog.getInstance(goodsId,module,"").show(getSupportFragmentManager(), "");
                break;
            case R.id.ysj_kf:
                //客服
                Intent intent = new Intent();
                intent.putExtra("goodsId", goodsId);
                intent.putExtra("chatImage", chatImage);
                intent.putExtra("title", title);
                intent.putExtra("price", price);
                intent.putExtra("imNumber", imNumber);
                intent.setClass(YSJShopActivity.this, HxLoginActivity.class);
                startActivity(intent);
                break;
            case R.id.ysj_shop_shop_cart:
                //收藏
                showLoadingDialog();
                Map<String, String> map1 = new HashMap<>();
                map1.put(constManage.APPI, constManage.APPID);
                map1.put(constManage.APPR, constManage.MEMBER_FAVORITE);
                map1.put("userId", AppContext.getInstance().getUserId_2());
                map1.put("goodsid", goodsId);
                // Flag 1038 routes the reply to the favourite branch of the shared callback.
                RequestManager.post(true, (short) 1038, constManage.TOTAL, map1, callback);
                break;
            case R.id.ysj_shop_cars_relat:
                //购物车
                gotoActivity(ShoppingCarActivity.class);
                break;
            case R.id.ysj_shop_addcars:
                //加入购物车
                addcars = "1";
                GoShoppingDetailDialog.getInstance(goodsId,"1",is_member_goods,module).show(getSupportFragmentManager(), "");
                break;
            case R.id.ysj_shop_ljgm:
                //立即购买
                addcars = "2";
                GoShoppingDetailDialog.getInstance(goodsId,"2",is_member_goods,module).show(getSupportFragmentManager(), "");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps the pair balanced; events posted
        // while the screen is paused are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        // Releasing all players on pause stops playback whenever the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void OnShoppEvent(String postBean) {
        ysjShopCarsNum.setText(postBean);
    }

}
