/*
 * Shows one commodity's detail page inside CommodityActivity. Each resume posts a goods-detail
 * request (1034). The shared callback fills the banner, price, shop block, discount rows and
 * comment list from the reply, then posts a coupon request (1104) for the shop and publishes a
 * String array on EventBus. The lower half of a SlideDetailsLayout holds three child fragments
 * swapped by hide/show through the child FragmentManager. Coupons collect in dataArray and appear
 * in a bottom dialog whose buttons post claim requests (1105) to the same callback.
 */
package cn.brimetec.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brimetec.app.R;
import cn.brimetec.app.activity.CommodityActivity;
import cn.brimetec.app.activity.ShoppHomeActivity;
import cn.brimetec.app.adapter.CommentsImageAdapter;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseFragment;
import cn.brimetec.app.bean.CommodityCommentsBean;
import cn.brimetec.app.bean.YhqListBean;
import cn.brimetec.app.commadater.CommonAdapter;
import cn.brimetec.app.commadater.CommonListener;
import cn.brimetec.app.commadater.ViewHolder;
import cn.brimetec.app.utils.GlideImageLoader;
import cn.brimetec.app.widget.CustomGridView;
import cn.brimetec.app.widget.JSONHelper;
import cn.brimetec.app.widget.ListViewForScrollView;
import cn.brimetec.app.widget.RatingBar;
import cn.brimetec.app.widget.SlideDetailsLayout;

import com.yang.base.utils.LoadImageUtil;
import com.yang.base.widgets.dialog.BaseDialog;
import com.yang.base.widgets.photopicker.ShowLargerActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommodityInformFragment extends BaseFragment {


    @Bind(R.id.sv_goods_info)
    ScrollView sv_goods_info;
    @Bind(R.id.sv_switch)
    SlideDetailsLayout sv_switch;

    @Bind(R.id.commodity_title)
    TextView commodityTitle;
    @Bind(R.id.commodity_price)
    TextView commodityPrice;
    @Bind(R.id.commodity_address)
    TextView commodityAddress;
    @Bind(R.id.commodity_xl_num)
    TextView commodityXlNum;
    @Bind(R.id.commodity_inform_list)
    ListViewForScrollView commodityInformList;
    @Bind(R.id.commodity_banner)
    Banner commodityBanner;
    @Bind(R.id.commodity_mj)
    TextView commodityMj;
    @Bind(R.id.tool_factory_yd)
    TextView toolFactoryYd;
    @Bind(R.id.commodity_shop_logo)
    ImageView commodityShopLogo;
    @Bind(R.id.commodity_shop_name)
    TextView commodityShopName;
    @Bind(R.id.commodity_jdgg)
    TextView commodityJdgg;
    @Bind(R.id.commodity_gzrs_num)
    TextView commodityGzrsNum;
    @Bind(R.id.commodity_qbsp_num)
    TextView commodityQbspNum;
    @Bind(R.id.commodity_pj_num)
    TextView commodityPjNum;
    @Bind(R.id.commodity_pj_du)
    TextView commodityPjDu;

    @Bind(R.id.ll_yh)
    LinearLayout llYh;
    @Bind(R.id.ll_yd)
    LinearLayout llYd;

    /**
     * Backing list for the comment adapter. The 1034 handler clears and refills this same instance
     * and then calls notifyDataSetChanged, so the adapter must keep holding this reference rather
     * than a new list.
     */
    List<CommodityCommentsBean> mylist;

    @Bind(R.id.v_tab_cursor)
    TextView v_tab_cursor;
    @Bind(R.id.v_tab_can)
    TextView v_tab_can;
    @Bind(R.id.v_tab_bao)
    TextView v_tab_bao;

    /**
     * Set only in setDetailData; switchFragment uses it, so setDetailData must run first, which
     * initView guarantees.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    /**
     * Built once per setDetailData from the static goodsId; onViewClicked swaps between them.
     */
    public CommodityDetailsJSFragment jsFragment;
    public CommodityDetailsGGFragment ggFragment;
    public CommodityDetailsSHFragment shFragment;

    CommonAdapter<CommodityCommentsBean> adapter;

    @Bind(R.id.ll_goods_detail)
    LinearLayout llGoodsDetail;
    @Bind(R.id.ll_goods_config)
    LinearLayout llGoodsConfig;
    @Bind(R.id.ll_bzsh_config)
    LinearLayout llBzshConfig;

    /**
     * The child currently shown in fl_content. onViewClicked updates it after each switchFragment
     * call, and switchFragment compares against it to skip re-selecting the visible tab.
     */
    private Fragment nowFragment;

    private List<Fragment> fragmentList = new ArrayList<>();
    @Bind(R.id.fab_up_slide)
    ImageView fab_up_slide;
    @Bind(R.id.ll_pj)
    LinearLayout llPj;
    @Bind(R.id.fl_content)
    FrameLayout flContent;

    /**
     * Filled from goodsMessage on each 1034 reply and exposed through the getters below; they stay
     * null until the first reply arrives.
     */
    private String marketprice;

    private String title;
    private String orderId;
    /**
     * The shop id from merchMessage. loadCoupons and the shop-home click both read it, so they see
     * null until a 1034 reply has been handled.
     */
    String merchId;

    CommodityActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means this fragment can only attach to a CommodityActivity; any other host
        // throws ClassCastException here. The slide listener later drives that activity's pager,
        // title and tab views.
        activity = (CommodityActivity) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.commodity_inform_frag;
    }

    @Override
    protected void initView() {

        // Created before the adapter so both share one list instance.
        mylist = new ArrayList<>();

        // Binds one comment row: avatar, name, time, star rating, text and a grid of the comment's
        // photos.
        adapter = new CommonAdapter<CommodityCommentsBean>(getActivity(), mylist, R.layout.commodity_list_comments) {
            @Override
            public void convert(ViewHolder mHolder, final CommodityCommentsBean item, int position) {
                mHolder.loadImage(getActivity(), item.getHeadimgurl(), R.id.comments_user_iamge);
                mHolder.setText(R.id.comments_user_name, item.getNickname());
                mHolder.setText(R.id.comments_user_time, item.getCreatetime());
                RatingBar item_xing = (RatingBar) mHolder.getConvertView().findViewById(R.id.comments_user_xing);
                // The level string becomes the star count, e.g. "4.5" gives 4.5 stars; clicks are
                // disabled so the bar only displays.
                float rr = Float.parseFloat(item.getLevel());
                item_xing.setClickable(false);
                item_xing.setStar(rr);
                mHolder.setText(R.id.comments_comment, item.getContent());

                CustomGridView comments_image_grid = (CustomGridView) mHolder.getConvertView().findViewById(R.id.comments_image_grid);
                // A fresh image adapter is built on every bind, so a recycled row always shows the
                // current item's photos.
                CommentsImageAdapter adapter = new CommentsImageAdapter(getActivity(), item.getImages());
                comments_image_grid.setAdapter(adapter);

                comments_image_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Passes the whole photo list plus the tapped index, so the viewer opens
                        // on the tapped photo and can page through the rest.
                        Bundle mBundle = new Bundle();
                        mBundle.putStringArrayList("TouchImageList", item.getImages());
                        mBundle.putInt("TouchImagePosition", position);
                        Intent intent = new Intent(mContext, ShowLargerActivity.class);
                        intent.putExtras(mBundle);
                        startActivity(intent);
                    }
                });
            }
        };
        commodityInformList.setAdapter(adapter);

        /*
         * 跳到商家首页
         */
        commodityJdgg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // merchId is read when clicked, not when the listener is set.
                // FLAG_ACTIVITY_CLEAR_TOP makes an existing ShoppHomeActivity in the task come
                // forward, with the activities above it closed.
                Intent intent = new Intent();
                intent.putExtra("merchId", merchId);
                intent.setClass(getActivity(), ShoppHomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });


        // When the details half opens, the up button appears, the activity's pager stops swiping
        // so horizontal gestures stay in the details, and the title replaces the tab bar; every
        // other status restores all four.
        sv_switch.setOnSlideDetailsListener (new SlideDetailsLayout.OnSlideDetailsListener () {
            @Override
            public void onStatucChanged(SlideDetailsLayout.Status status) {
                if (status == SlideDetailsLayout.Status.OPEN) {
                    fab_up_slide.setVisibility(View.VISIBLE);
                    activity.commodityPager.setNoScroll(true);
                    activity.tv_title.setVisibility(View.VISIBLE);
                    activity.commodityTab.setVisibility(View.GONE);
                } else {
                    fab_up_slide.setVisibility(View.GONE);
                    activity.commodityPager.setNoScroll(false);
                    activity.tv_title.setVisibility(View.GONE);
                    activity.commodityTab.setVisibility(View.VISIBLE);
                }
            }
        });

        // Runs last, after the listeners are set, so the first detail child is placed in
        // fl_content during view setup.
        setDetailData();
    }

    public void activityChangeFragment(String msg) {

    }

    /*
      * 切换fragment
      */
    private void switchFragment(Fragment fromFragment, Fragment toFragment) {
        // Compares against nowFragment rather than fromFragment, so tapping the tab already shown
        // starts no transaction.
        if (nowFragment != toFragment) {
            fragmentTransaction = fragmentManager.beginTransaction();
            // Each child is added once, on its first visit, and only hidden or shown afterwards,
            // so its view state survives tab switches.
            if (!toFragment.isAdded()) {    // 先判断是否被add过
                fragmentTransaction.hide(fromFragment).add(R.id.fl_content, toFragment).commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                fragmentTransaction.hide(fromFragment).show(toFragment).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
            }
        }
    }

    public void setDetailData() {


        // Depends on the static CommodityActivity.goodsId already being set when this fragment's
        // view is built.
        jsFragment = (CommodityDetailsJSFragment)CommodityDetailsJSFragment.getInstance(CommodityActivity.goodsId);
        ggFragment = (CommodityDetailsGGFragment)CommodityDetailsGGFragment.getInstance(CommodityActivity.goodsId);
        shFragment = (CommodityDetailsSHFragment)CommodityDetailsSHFragment.getInstance(CommodityActivity.goodsId);

        fragmentList.add(jsFragment);
        fragmentList.add(ggFragment);
        fragmentList.add(shFragment);

        // 设置fragment布局
        nowFragment = jsFragment;
        // The child manager ties the three details to this fragment's lifecycle. replace puts
        // jsFragment into fl_content as the starting child, matching nowFragment.
        fragmentManager = getChildFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.fl_content, nowFragment).commitAllowingStateLoss();
    }

    @OnClick({R.id.fab_up_slide, R.id.ll_goods_detail, R.id.ll_goods_config, R.id.ll_bzsh_config})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab_up_slide:
                // Scrolls the upper page back to its top and closes the details half; the slide
                // listener then restores the pager and tab bar.
                sv_goods_info.smoothScrollTo(0, 0);//平滑滚动到顶部
                sv_switch.smoothClose(true);
                break;
            case R.id.ll_goods_detail:
                // Each tab case shows exactly one of the three cursor views and hides the other
                // two.
                v_tab_cursor.setVisibility(View.VISIBLE);
                v_tab_can.setVisibility(View.INVISIBLE);
                v_tab_bao.setVisibility(View.INVISIBLE);
                switchFragment(nowFragment, jsFragment);
                nowFragment = jsFragment;
                break;
            case R.id.ll_goods_config:
                v_tab_cursor.setVisibility(View.INVISIBLE);
                v_tab_can.setVisibility(View.VISIBLE);
                v_tab_bao.setVisibility(View.INVISIBLE);
                switchFragment(nowFragment, ggFragment);
                nowFragment = ggFragment;
                break;
            case R.id.ll_bzsh_config:
                v_tab_cursor.setVisibility(View.INVISIBLE);
                v_tab_can.setVisibility(View.INVISIBLE);
                v_tab_bao.setVisibility(View.VISIBLE);
                switchFragment(nowFragment, shFragment);
                nowFragment = shFragment;
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {

        // Dismissed by whichever callback method handles the first reply.
        showLoadingDialog();

        Map<String, String> map = new HashMap<String, String>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.CATEGORY_GOODSOF);
        // Both ids are read when the request is sent; goodsId comes from the static field on
        // CommodityActivity.
        map.put("userId", AppContext.getInstance().getUserId_2());
        map.put("goodsId", CommodityActivity.goodsId);
        // Its requests share one callback, and the short flag (1034 goods detail, 1104 coupon
        // list, 1105 claim) is how onSuccess tells the responses apart.
        RequestManager.post(true, (short) 1034, constManage.TOTAL, map, callback);
    }

    /**
     * The shop's coupons (1104), asked once the 1034 reply has told the shop of this goods.
     */
    private void loadCoupons() {
        // Called from the 1034 handler right after merchId is assigned; calling it earlier would
        // send the current, possibly null, merchId.
        Map<String, String> map1 = new HashMap<>();
        map1.put(constManage.APPI, constManage.APPID);
        map1.put(constManage.APPR, constManage.MERCH_COUPON);
        map1.put("userId", AppContext.getInstance().getUserId_2());
        map1.put("merchId", merchId);
        RequestManager.post(true, (short) 1104, constManage.TOTAL, map1, callback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-requesting on every resume refreshes the page when the user returns. Each refresh
        // also reloads coupons, rebuilds the banner and posts the EventBus array again.
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The views are ButterKnife bindings and become null after unbind, hence the null checks
        // in onStart and onStop.
        if (null != commodityBanner) {
            commodityBanner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops banner auto-play while the fragment is not visible.
        if (null != commodityBanner) {
            commodityBanner.stopAutoPlay();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields and @OnClick handlers against the root view that super returns.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bindings once the view is gone, so the view fields are null until the next
        // onCreateView.
        ButterKnife.unbind(this);
    }

    /**
     * One callback serves all three requests; each case updates views or state and reads only
     * index 1 of the reply list, parsed as JSON text.
     */
    CallBack callback = new CallBack() {

        @Override
        public void onSuccess(short flag, Object data) {


            // The loading dialog closes on the first response of any flag.
            dismissLoadingDialog();
            switch (flag) {

                case 1034:
                    if (null != data) {
                        try {
                            // Clearing first stops comments from piling up across the repeated
                            // requests sent from onResume.
                            mylist.clear();
                            @SuppressWarnings("unchecked")
                            ArrayList<Object> data1 = (ArrayList<Object>) data;
                            JSONObject jsonObject = new JSONObject(data1.get(1).toString());
                            JSONObject jsondata = jsonObject.optJSONObject("data");
                            ArrayList<String> images = new ArrayList<>();
                            // The goods block supplies the banner images from thumb_url, plus id,
                            // title, price, type, city, sales and model.
                            JSONObject jsongoods = jsondata.optJSONObject("goodsMessage");
                            JSONArray jsonbanner = jsongoods.optJSONArray("thumb_url");
                            for (int i = 0; i < jsonbanner.length(); i++) {
                                String image = jsonbanner.getString(i);
                                images.add(image);
                            }
                            orderId = jsongoods.optString("id");
                            title = jsongoods.optString("title");
                            marketprice = jsongoods.optString("marketprice");
                            String type = jsongoods.optString("type");
                            String city = jsongoods.optString("city");
                            String sales = jsongoods.optString("sales");
                            jsongoods.optString("specs");
                            String is_member_goods = jsongoods.optString("is_member_goods");
                            Log.e("is_member_goods", is_member_goods);
                            commodityTitle.setText(title);
                            // For type "33" the price shows only its integer part in 宴豆: "120.00"
                            // has its dot at index 3 and becomes "120宴豆", and "80" has no dot and
                            // stays "80宴豆". Any other type shows "￥120.00".
                            if (type.equals("33")) {
                                // 价格没有小数部分时整体显示
                                int dot = marketprice.indexOf(".");
                                String price = dot >= 0 ? marketprice.substring(0, dot) : marketprice;
                                commodityPrice.setText(price + "宴豆");
                            } else {
                                commodityPrice.setText("￥" + marketprice);
                            }

                            commodityAddress.setText(city);
                            // The sales text is wrapped between 已销 and 笔.
                            commodityXlNum.setText("已销" + sales + "笔");

                            // Rebuilt on each reply. The click listener captures this reply's
                            // images list, so taps open the viewer on the tapped image within that
                            // list.
                            commodityBanner.setImages(images)
                                    .setImageLoader(new GlideImageLoader())
                                    .setIndicatorGravity(2)
                                    .setBannerStyle(2)
                                    .setOnBannerListener(new OnBannerListener() {
                                        @Override
                                        public void OnBannerClick(int position) {
                                            Bundle mBundle = new Bundle();
                                            mBundle.putStringArrayList("TouchImageList", images);
                                            mBundle.putInt("TouchImagePosition", position);
                                            Intent intent = new Intent(mContext, ShowLargerActivity.class);
                                            intent.putExtras(mBundle);
                                            startActivity(intent);
                                        }
                                    })
                                    .start();

                            JSONObject jsonmerch = jsondata.optJSONObject("merchMessage");
                            String merchname = jsonmerch.optString("merchname");
                            String logo = jsonmerch.optString("logo");
                            String follow_num = jsonmerch.optString("follow_num");
                            String goods_num = jsonmerch.optString("goods_num");
                            jsonmerch.optString("sets");
                            // merchId must be assigned before loadCoupons, which reads it into the
                            // 1104 request.
                            merchId = jsonmerch.optString("id");
                            loadCoupons();
                            commodityShopName.setText(merchname);
                            // The shop name, logo and follower and goods counts come from
                            // merchMessage.
                            LoadImageUtil.load(getActivity(), logo, commodityShopLogo);

                            commodityGzrsNum.setText(follow_num);
                            commodityQbspNum.setText(goods_num);



                            // Each manjian entry is prepended, so for ["a","b","c"] the text
                            // becomes "c   b   a   ". yuandou ends as the last entry, "c". An
                            // empty array leaves both strings empty while the row is still shown.
                            String mjbetrothed = "";
                            String yuandou = "";
                            JSONObject jsondiscounts = jsondata.optJSONObject("discounts");
                            if (jsondiscounts != null) {
                                JSONArray jsonmanjian = jsondiscounts.optJSONArray("manjian");
                                JSONObject jsoncredit = jsondiscounts.optJSONObject("credit");
                                if (jsonmanjian != null) {
                                    llYh.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < jsonmanjian.length(); i++) {
                                        String image = jsonmanjian.getString(i);
                                        mjbetrothed = image + "   " + mjbetrothed;
                                        yuandou = image;
                                    }
                                    commodityMj.setText(mjbetrothed);
                                    llYh.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // dataArray is read at click time. It holds whatever
                                            // the latest 1104 reply parsed; while empty, the tap
                                            // shows a no-coupon message instead of the dialog.
                                            if (dataArray.size() > 0) {
                                                showmBaseDialog();
                                            }else {
                                                newUtils.show("无优惠券");
                                            }

                                        }
                                    });
                                } else {
                                    llYh.setVisibility(View.GONE);
                                }
                                if (jsoncredit != null) {
                                    llYd.setVisibility(View.VISIBLE);
                                    // The credit block's give value is shown as the number of 宴豆
                                    // given away.
                                    String give = jsoncredit.optString("give");
                                    toolFactoryYd.setText("赠送" + give + "宴豆");
                                } else {
                                    llYd.setVisibility(View.GONE);
                                }
                                jsondata.optJSONObject("groupsList");
                            } else {
                                // With no discounts object, both the coupon row and the credit row
                                // are hidden.
                                llYh.setVisibility(View.GONE);
                                llYd.setVisibility(View.GONE);
                            }
                            String shoppingCars = jsondata.optString("shoppingCars");
                            String focus = jsondata.optString("focus");

                            String model = jsongoods.optString("model");
                            String imNumber = jsonmerch.optString("imNumber");
                            String[] mCart;
                            if (images.size() > 0) {
                                // Receivers read this array by position, so the order must not
                                // change: 0 shoppingCars, 1 focus, 2 yuandou, 3 merchId, 4
                                // is_member_goods, 5 model, 6 marketprice, 11 first banner image,
                                // 12 title, 13 imNumber. The other slots are empty strings, and the two
                                // branches differ only at index 11.
                                mCart = new String[]{shoppingCars, focus, yuandou, merchId, is_member_goods, model, marketprice, "", "", "", "", images.get(0), title, imNumber};
                            } else {
                                mCart = new String[]{shoppingCars, focus, yuandou, merchId, is_member_goods, model, marketprice, "", "", "", "", "", title, imNumber};
                            }
                            // Subscribers receive the whole String[] as one event; the slot order
                            // is set by the array literal above.
                            EventBus.getDefault().post(mCart);

                            String total = jsondata.optString("total");
                            String proportion = jsondata.optString("proportion");
                            // total is shown inside the 评价 label; proportion is shown as it
                            // arrives.
                            commodityPjNum.setText("评价（" + total + "）");
                            commodityPjDu.setText(proportion);
                            JSONArray jsoncomments = jsondata.optJSONArray("comments");
                            // The null check in the loop condition makes a missing comments array
                            // act as zero comments.
                            for (int i = 0; jsoncomments != null && i < jsoncomments.length(); i++) {
                                // JSONHelper maps the comment object onto the bean; the nested
                                // images array is copied separately below.
                                CommodityCommentsBean bean = JSONHelper.parseObject(jsoncomments.getJSONObject(i), CommodityCommentsBean.class);
                                mylist.add(bean);
                                JSONArray jsonimage = jsoncomments.getJSONObject(i).optJSONArray("images");
                                // Image urls go onto the bean at index i. This holds only because
                                // mylist was cleared above, so bean i sits at index i.
                                for (int j = 0; jsonimage != null && j < jsonimage.length(); j++) {
                                    String image = jsonimage.getString(j);
                                    mylist.get(i).getImages().add(image);
                                }
                            }
                            // Refreshes the list once, after all beans and images are in place.
                            adapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1104:
                    // 获取优惠券

                    if (null != data) {
                        // Cleared before parsing, so a failed parse leaves the list empty and the
                        // coupon row then shows the no-coupon message.
                        dataArray.clear();
                        try {
                            @SuppressWarnings("unchecked")
                            ArrayList<Object> data1 = (ArrayList<Object>) data;
                            JSONObject jsonObject = new JSONObject(data1.get(1).toString());
                            JSONArray jsonArray = jsonObject.optJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each element of the data array becomes one coupon bean, kept in
                                // reply order.
                                YhqListBean.DataBean bean = JSONHelper.parseObject(jsonArray.getJSONObject(i), YhqListBean.DataBean.class);
                                dataArray.add(bean);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1105:
                    if (null != data) {
                        try {
                            @SuppressWarnings("unchecked")
                            ArrayList<Object> data1 = (ArrayList<Object>) data;
                            JSONObject jsonObject = new JSONObject(data1.get(1).toString());
                            // getJSONObject throws when data is absent, and the catch below
                            // absorbs that, so no message or dismissal happens.
                            JSONObject data11 = jsonObject.getJSONObject("data");
                            String confirm_text = data11.optString("confirm_text");
                            // Only error "0" counts as a successful claim: its confirm_text is
                            // shown and the coupon dialog closes. Other codes change nothing on
                            // screen.
                            if (jsonObject.optString("error").equals("0")) {
                                newUtils.show(confirm_text);
                                // A 1105 request is sent only from a button inside the coupon
                                // dialog, so mBaseDialog has been assigned by then.
                                mBaseDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFailure(short flag, String message) {

            // On failure the server's message is shown directly to the user.
            dismissLoadingDialog();
            newUtils.show(message);
        }

        @Override
        public void onNoData(short flag) {
            // A reply with no data only closes the loading dialog; the fields and views keep their
            // previous values.
            dismissLoadingDialog();
        }
    };
    /**
     * Filled by the 1104 handler and read by the coupon dialog's adapter, so both see the same
     * list.
     */
    List<YhqListBean.DataBean> dataArray = new ArrayList<>();
    private BaseDialog mBaseDialog;

    private void showmBaseDialog() {
        // Each call builds a new dialog and replaces the stored reference, and the 1105 handler
        // dismisses whichever dialog was built last.
        mBaseDialog = new BaseDialog(mContext, R.layout.dialog_yhq_layout, 1.0F);
        mBaseDialog.setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setShowOnBottom()
                .setWindowAnimations(R.style.DialogBottomAnim);
        ListView listview = (ListView) mBaseDialog.getView(R.id.lv_yhq);
        ImageView yhq_cancel = (ImageView) mBaseDialog.getView(R.id.dialog_yhq_cancel);
        yhq_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaseDialog.dismiss();
            }
        });
        // The adapter wraps dataArray directly, so its rows follow the last 1104 reply.
        CommonAdapter<YhqListBean.DataBean> adapter = new CommonAdapter<YhqListBean.DataBean>(mContext, dataArray, R.layout.item_yhq_list_dialog) {
            @Override
            public void convert(ViewHolder mHolder, YhqListBean.DataBean item, int position) {
                mHolder.setText(R.id.deduct, item.getDeduct());
                mHolder.setText(R.id.enough, "订单金额满" + item.getEnough() + "元可用");
                mHolder.setText(R.id.timeend, "有效期至" + item.getTimeend());
                // The position given to the listener picks the coupon whose id is sent in the
                // claim request.
                mHolder.setOnClickListener(R.id.btn_ljlq, position, new CommonListener() {
                    @Override
                    public void commonListener(View view, int position) {
                        Map<String, String> map = new HashMap<>();
                        map.put(constManage.APPI, constManage.APPID);
                        map.put(constManage.APPR, constManage.MERCH_COUPON_GETCOUPON);
                        map.put("userId", AppContext.getInstance().getUserId_2());
                        map.put("couponid", dataArray.get(position).getId());
                        RequestManager.post(true, (short) 1105, constManage.TOTAL, map, callback);
                    }
                });
            }
        };
        listview.setAdapter(adapter);
        mBaseDialog.showDialog();
    }

    /**
     * Returns null until the first 1034 reply sets it.
     */
    public String getMarketprice() {
        return marketprice;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Holds the id field of goodsMessage from the latest 1034 reply.
     */
    public String getOrderId() {
        return orderId;
    }

    @OnClick(R.id.ll_pj)
    public void onViewClicked() {
        ((CommodityActivity)getActivity()).gotopj();
    }
}
