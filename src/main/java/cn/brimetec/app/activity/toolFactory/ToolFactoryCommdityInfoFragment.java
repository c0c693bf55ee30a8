/*
 * Shows the goods page of one item inside ToolFactoryShoppingDetailActivity: a banner, price and
 * sales, a shop card, discount and bean rows, a group-buy section, comments, and three tabbed
 * detail pages under a slide-out panel. On each resume, initData posts request 1034. The shared
 * callback parses its reply into the views, stores the shop id in merchId, then calls loadCoupons,
 * whose 1104 reply fills dataArray for the coupon dialog; claiming a coupon there posts 1105. The
 * parsed purchase data is posted as a String array on the default EventBus. Opening or closing the
 * slide panel changes the host activity's pager, title and tab bar through fields the host
 * exposes.
 */
package cn.brimetec.app.activity.toolFactory;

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
import cn.brimetec.app.activity.ShoppHomeActivity;
import cn.brimetec.app.activity.ground_shopping.GroupShoppingIndexFragment;
import cn.brimetec.app.adapter.CommentsImageAdapter;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseFragment;
import cn.brimetec.app.bean.CommodityCommentsBean;
import cn.brimetec.app.bean.YhqListBean;
import cn.brimetec.app.commadater.CommonAdapter;
import cn.brimetec.app.commadater.CommonListener;
import cn.brimetec.app.commadater.ViewHolder;
import cn.brimetec.app.fragment.CommodityDetailsGGFragment;
import cn.brimetec.app.fragment.CommodityDetailsJSFragment;
import cn.brimetec.app.fragment.CommodityDetailsSHFragment;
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

/**
 * 商品详情界面
 */

public class ToolFactoryCommdityInfoFragment extends BaseFragment implements SlideDetailsLayout.OnSlideDetailsListener {
    /**
     * 商家区域
     */
    @Bind(R.id.commodity_shop_logo)
    ImageView commodityShopLogo;
    @Bind(R.id.commodity_shop_name)
    TextView commodityShopName;
    @Bind(R.id.commodity_gzrs_num)
    TextView commodityGzrsNum;
    @Bind(R.id.commodity_qbsp_num)
    TextView commodityQbspNum;
    //进店逛逛按钮
    @Bind(R.id.commodity_jdgg)
    TextView commodityJdgg;
    /**
     * 满减 优惠券 布局
     */
    @Bind(R.id.ll_yh)
    LinearLayout llYh;
    @Bind(R.id.tool_factory_mj)
    TextView commodityMj;
    /**
     * 赠送宴豆
     */
    @Bind(R.id.tool_factory_yd)
    TextView toolFactoryYd;
    @Bind(R.id.ll_yd)
    LinearLayout llYd;
    /**
     * 标题布局
     */
    @Bind(R.id.tool_factory_price)
    TextView commodityPrice;//金额
    @Bind(R.id.tool_factory_address)
    TextView commodityAddress;//地址
    @Bind(R.id.tool_factory_xl_num)
    TextView commodityXlNum;//销量
    @Bind(R.id.tool_factory_title)
    TextView commodityTitle;
    /**
     * 广告区域
     */
    @Bind(R.id.tool_factory_banner)
    Banner commodityBanner;
    @Bind(R.id.tool_factory_inform_list)
    ListViewForScrollView commodityInformList;
    /**
     * 商品列表 跳转区
     */
    @Bind(R.id.ll_goods_detail)
    LinearLayout llGoodsDetail;
    @Bind(R.id.ll_goods_config)
    LinearLayout llGoodsConfig;
    @Bind(R.id.ll_bzsh_config)
    LinearLayout llBzshConfig;
    @Bind(R.id.v_tab_cursor)
    TextView v_tab_cursor;
    @Bind(R.id.v_tab_can)
    TextView v_tab_can;
    @Bind(R.id.v_tab_bao)
    TextView v_tab_bao;

    @Bind(R.id.sv_goods_info)
    ScrollView sv_goods_info;
    @Bind(R.id.fl_content)
    FrameLayout flContent;
    @Bind(R.id.sv_switch)
    SlideDetailsLayout sv_switch;
    @Bind(R.id.fab_up_slide)
    ImageView fab_up_slide;

    /**
     * The three detail pages that share fl_content, created in setDetailData from the host's
     * static goodsId; jsFragment is shown first.
     */
    public CommodityDetailsGGFragment ggFragment;
    public CommodityDetailsJSFragment jsFragment;
    public CommodityDetailsSHFragment shFragment;
    //评价区域
    @Bind(R.id.tool_factory_pj_num)
    TextView commodityPjNum;
    @Bind(R.id.tool_factory_pj_du)
    TextView commodityPjDu;
    @Bind(R.id.ll_pj)
    LinearLayout llPj;
    /**
     * The comment list adapter; mylist is its backing list, which the 1034 handler clears, refills
     * and then announces with notifyDataSetChanged.
     */
    CommonAdapter<CommodityCommentsBean> adapter;
    List<CommodityCommentsBean> mylist;
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    /**
     * The page currently in fl_content. switchFragment reads it but does not change it, so each
     * tab click sets it right after switching.
     */
    private Fragment nowFragment;
    @Bind(R.id.container_group_shopping_fragment)
    FrameLayout containerGroupShoppingFragment;
    /**
     * Set in onAttach and read by onStatucChanged, which drives the host's pager, title and tab
     * views through it.
     */
    ToolFactoryShoppingDetailActivity activity;
    /**
     * Shop id taken from the 1034 reply; until that reply arrives it is null, so an early tap on
     * the shop button sends no id.
     */
    String merchId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a ToolFactoryShoppingDetailActivity; any other host makes this cast
        // throw ClassCastException.
        activity = (ToolFactoryShoppingDetailActivity) context;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_tool_factory_info_fragment;
    }

    @Override
    protected void initView() {
        // A fresh backing list each time the view is built; the adapter keeps this same list, so
        // later code must change it in place rather than replace it.
        mylist = new ArrayList<>();
        adapter = new CommonAdapter<CommodityCommentsBean>(getActivity(), mylist, R.layout.commodity_list_comments) {
            @Override
            public void convert(ViewHolder mHolder, final CommodityCommentsBean item, int position) {
                mHolder.loadImage(getActivity(), item.getHeadimgurl(), R.id.comments_user_iamge);
                mHolder.setText(R.id.comments_user_name, item.getNickname());
                mHolder.setText(R.id.comments_user_time, item.getCreatetime());
                RatingBar item_xing = (RatingBar) mHolder.getConvertView().findViewById(R.id.comments_user_xing);
                // Level must be numeric text: "4.5" gives 4.5 stars, while other text makes
                // parseFloat throw NumberFormatException.
                float rr = Float.parseFloat(item.getLevel());
                item_xing.setClickable(false);
                item_xing.setStar(rr);
                mHolder.setText(R.id.comments_comment, item.getContent());
                CustomGridView comments_image_grid = (CustomGridView) mHolder.getConvertView().findViewById(R.id.comments_image_grid);
                // Each comment row gets its own image adapter, built from that comment's image
                // list, which the 1034 handler filled.
                CommentsImageAdapter adapter = new CommentsImageAdapter(getActivity(), item.getImages());
                comments_image_grid.setAdapter(adapter);
                // 图片点击事件
                comments_image_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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
        // The fragment listens to its own slide panel so that onStatucChanged can update the
        // host's header.
        sv_switch.setOnSlideDetailsListener(this);
        // Installs the detail pages before any data arrives; they are created from the host's
        // goodsId, not from the 1034 reply.
        setDetailData();
        //进去逛逛
        commodityJdgg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("merchId", merchId);
                intent.setClass(getActivity(), ShoppHomeActivity.class);
                // With CLEAR_TOP, if a ShoppHomeActivity is already in the back stack, the
                // activities above it are closed and that one is reused instead of stacking
                // another copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onStatucChanged(SlideDetailsLayout.Status status) {
        // OPEN means the lower detail part is showing. The pager is locked so horizontal swipes
        // stay in the details, and the host's title replaces its tab bar; any other status
        // restores the tab view.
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

    @OnClick(R.id.xl_comments)
    public void onViewClicked() {
        ((ToolFactoryShoppingDetailActivity) getActivity()).gotopj();
    }


    private void switchFragment(Fragment fromFragment, Fragment toFragment) {
        // Switching to the page already shown does nothing. Otherwise the current page is hidden
        // and the target is added on first use or shown again later, so each page is created once
        // and keeps its state.
        if (nowFragment != toFragment) {
            fragmentTransaction = fragmentManager.beginTransaction();
            if (!toFragment.isAdded()) {
                // commitAllowingStateLoss lets the switch go through even after the state has been
                // saved, at the cost of the change being dropped if the state is restored.
                fragmentTransaction.hide(fromFragment).add(R.id.fl_content, toFragment).commitAllowingStateLoss();
            } else {
                fragmentTransaction.hide(fromFragment).show(toFragment).commitAllowingStateLoss();
            }
        }
    }

    public void setDetailData() {
        jsFragment = (CommodityDetailsJSFragment) CommodityDetailsJSFragment.getInstance(ToolFactoryShoppingDetailActivity.goodsId);
        ggFragment = (CommodityDetailsGGFragment) CommodityDetailsGGFragment.getInstance(ToolFactoryShoppingDetailActivity.goodsId);
        shFragment = (CommodityDetailsSHFragment) CommodityDetailsSHFragment.getInstance(ToolFactoryShoppingDetailActivity.goodsId);
        // Each call appends these three pages to fragmentList.
        fragmentList.add(jsFragment);
        fragmentList.add(ggFragment);
        fragmentList.add(shFragment);
        nowFragment = jsFragment;
        // Child fragments live in this fragment's own manager, so they are removed with it and do
        // not touch the host's fragments.
        fragmentManager = getChildFragmentManager();
        // replace clears whatever sat in fl_content and shows the details page first, which
        // matches the initial nowFragment.
        fragmentManager.beginTransaction().replace(R.id.fl_content, nowFragment).commitAllowingStateLoss();
    }


    @OnClick({R.id.fab_up_slide, R.id.ll_goods_detail, R.id.ll_goods_config, R.id.ll_bzsh_config})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab_up_slide:
                // Scrolls the upper part back to the top before closing, so the collapsed panel
                // shows the page from its start.
                sv_goods_info.smoothScrollTo(0, 0);
                sv_switch.smoothClose(true);
                break;
            case R.id.ll_goods_detail:
                // Each tab shows only its own cursor and hides the other two, then swaps the page;
                // the three cases differ only in which cursor and fragment they pick.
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
        }
    }

    @Override
    protected void initData() {
        // The loading dialog is dismissed in every callback branch, on success, failure and no
        // data alike.
        showLoadingDialog();
        //我们的商品信息
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.CATEGORY_GOODSOF);
        map.put("userId", AppContext.getInstance().getUserId_2());
        map.put("goodsId", ToolFactoryShoppingDetailActivity.goodsId);
        // Flag 1034 is returned to the callback and selects the goods-info branch of its switch.
        RequestManager.post(true, (short) 1034, ConstManage.TOTAL, map, callback);
    }

    /**
     * The shop's coupons (1104), asked once the 1034 reply has told the shop of this goods.
     */
    private void loadCoupons() {
        Map<String, String> map2 = new HashMap<>();
        map2.put(constManage.APPI, constManage.APPID);
        map2.put(constManage.APPR, constManage.MERCH_COUPON);
        map2.put("userId", AppContext.getInstance().getUserId_2());
        map2.put("merchId", merchId);
        // Posted with flag 1104 to the same callback; merchId must already be set, which is why
        // this runs only from the 1034 handler.
        RequestManager.post(true, (short) 1104, ConstManage.TOTAL, map2, callback);
    }

    /**
     * 网络数据接口，success　为请求成功后调用的方法
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case 1034:   //商品基本信息 code
                    if (data != null) {
                        try {
                            Log.e("===商品基本信息===", data.toString());
                            // Cleared first because the reply arrives on every resume; without
                            // this, comments would pile up and the index match used in the image
                            // loop below would fail.
                            mylist.clear();
                            @SuppressWarnings("unchecked")
                            ArrayList<Object> type = (ArrayList<Object>) data;
                            // The reply is a list whose element at index 1 holds the JSON text;
                            // its "data" object carries goodsMessage, merchMessage, discounts, the
                            // comments and the counters.
                            JSONObject jsonObject = new JSONObject(type.get(1).toString());
                            JSONObject jsondata = jsonObject.optJSONObject("data");
                            final ArrayList<String> images = new ArrayList<>();
                            JSONObject jsongoods = jsondata.optJSONObject("goodsMessage");
                            JSONArray jsonbanner = jsongoods.optJSONArray("thumb_url");
                            for (int i = 0; i < jsonbanner.length(); i++) {
                                String image = jsonbanner.getString(i);
                                images.add(image);
                            }
                            String id = jsongoods.optString("id");
                            String title = jsongoods.optString("title");
                            String marketprice = jsongoods.optString("marketprice");
                            String groupsprice = jsongoods.optString("groupsprice");
                            String city = jsongoods.optString("city");
                            String sales = jsongoods.optString("sales");
                            String is_member_goods = jsongoods.optString("is_member_goods");
                            commodityTitle.setText(title);
                            commodityPrice.setText(groupsprice);
                            commodityAddress.setText(city);
                            commodityXlNum.setText("已销" + sales + "笔");

                            // The banner listener captures this reply's images list, so tapping a
                            // slide opens the viewer at that slide's index.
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
                            //商家信息
                            JSONObject jsonmerch = jsondata.optJSONObject("merchMessage");
                            String merchname = jsonmerch.optString("merchname");
                            String logo = jsonmerch.optString("logo");
                            String follow_num = jsonmerch.optString("follow_num");
                            String goods_num = jsonmerch.optString("goods_num");
                            String sets = jsonmerch.optString("sets");
                            // merchId must be stored before loadCoupons, because the coupon
                            // request reads it; each 1034 reply therefore triggers a new 1104
                            // request.
                            merchId = jsonmerch.optString("id");
                            loadCoupons();
                            String imNumber = jsonmerch.optString("imNumber");
                            String groupTotal = jsondata.optString("groupsTotal");
                            // groupsTotal counts as 0 when missing or non-numeric. The group
                            // shopping fragment is added only once, looked up by tag, because this
                            // handler runs again on every resume.
                            if (jsondata.optInt("groupsTotal") > 0) {
                                //显示拼团
                                if (getChildFragmentManager().findFragmentByTag("TAG_GROUP_SHOPPING_FRAGMENT") == null) {
                                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                                    Fragment fragment = GroupShoppingIndexFragment.getInstance(
                                            ToolFactoryShoppingDetailActivity.goodsId,groupTotal, jsondata.optJSONArray("groupsList") ,"#3295EB");
                                    // commitNow runs the add at once, so the tag lookup above
                                    // finds the fragment on the next reply instead of racing a
                                    // pending transaction.
                                    transaction.add(R.id.container_group_shopping_fragment, fragment, "TAG_GROUP_SHOPPING_FRAGMENT").commitNowAllowingStateLoss();
                                }
                            }
                            commodityShopName.setText(merchname);
                            LoadImageUtil.load(getActivity(), logo, commodityShopLogo);
                            commodityGzrsNum.setText(follow_num);
                            commodityQbspNum.setText(goods_num);
                            //优惠券和积分的数据
                            JSONObject jsondiscounts = jsondata.optJSONObject("discounts");
                            // sxlm ends up holding the last discount text, and countmj holds all
                            // of them in reverse order.
                            String countmj = "";
                            String sxlm ="";
                            if (jsondiscounts!=null){
                                JSONArray manjian = jsondiscounts.optJSONArray("manjian");
                                JSONObject credit = jsondiscounts.optJSONObject("credit");
                                if (manjian!=null){
                                    llYh.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < manjian.length(); i++) {
                                        String item = manjian.getString(i);
                                        sxlm = item;
                                        // Each item is put in front. For ["A","B"], countmj is "A
                                        // " after the first pass and "B   A   " after the second,
                                        // and sxlm is "B".
                                        countmj = item + "   " +countmj;
                                    }
                                    commodityMj.setText(countmj);
                                    llYh.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //获取商家的优惠券的信息
                                            if (dataArray.size()>0){
                                                showmBaseDialog();
                                            }else {
                                                newUtils.show("无优惠券");
                                            }
                                        }
                                    });
                                }else {
                                    llYh.setVisibility(View.GONE);
                                }
                                if (credit!=null){
                                    llYd.setVisibility(View.VISIBLE);
                                    String give = credit.optString("give");
                                    toolFactoryYd.setText("赠送"+give+"宴豆");
                                }else {
                                    llYd.setVisibility(View.GONE);
                                }
                                jsondata.optJSONObject("groupsList");
                            }else {
                                llYh.setVisibility(View.GONE);
                                llYd.setVisibility(View.GONE);
                            }
                            //已经收藏
                            String shoppingCars = jsondata.optString("shoppingCars");
                            String isFocus = jsondata.optString("focus");
                            //商品购买的数据
                            String goodsnum = jsongoods.optString("goodsnum");
                            String mSingle = jsongoods.optString("single");
                            String canGroup = jsongoods.optString("canGroup");//是否能组团
                            String model = jsongoods.optString("model");
                            //通过Event事件将数据传输出去 底部的导航
                            if (images.size()>0){
                                 // Order of mCart: cart, focus, last discount text, shop id,
                                 // member flag, group price, market price, stock, single,
                                 // canGroup, model, first image, title and chat number, 14
                                 // entries. With no images, index 11 is "".
                                 mCart = new String[]{shoppingCars,isFocus,sxlm,merchId,is_member_goods,
                                         groupsprice,marketprice,goodsnum,mSingle,canGroup,model,images.get(0),title,imNumber};
                            }else {
                                 mCart = new String[]{shoppingCars,isFocus,sxlm,merchId,is_member_goods,
                                         groupsprice,marketprice,goodsnum,mSingle,canGroup,model,"",title,imNumber};
                            }
                            // Posted on the default EventBus to any subscriber for String[];
                            // subscribers read it by position, so the order above must not change.
                            EventBus.getDefault().post(mCart);
                            //评价展示内容
                            String total = jsondata.optString("total");//评价总数
                            String proportion = jsondata.optString("proportion");//好评率
                            commodityPjNum.setText("评价（" + total + "）");
                            commodityPjDu.setText(proportion);
                            JSONArray jsoncomments = jsondata.optJSONArray("comments");

                            // A missing comments array counts as empty. Because mylist was
                            // cleared, mylist.get(i) is the bean just added for comment i, and its
                            // image list gets that comment's images.
                            for (int i = 0; jsoncomments != null && i < jsoncomments.length(); i++) {
                                CommodityCommentsBean commentsBean = JSONHelper.parseObject(jsoncomments.getJSONObject(i), CommodityCommentsBean.class);
                                mylist.add(commentsBean);
                                JSONArray jsonimage = jsoncomments.getJSONObject(i).optJSONArray("images");
                                for (int j = 0; jsonimage != null && j < jsonimage.length(); j++) {
                                    String image = jsonimage.getString(j);
                                    mylist.get(i).getImages().add(image);
                                }
                            }
                            // One refresh after all rows are added, so the list redraws once per
                            // reply.
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1104:// 商家优惠券
                    if (data != null) {
                        // Emptied before parsing so a repeated reply replaces the list instead of
                        // adding to it; the dialog adapter shares this same list.
                        dataArray.clear();
                        try {
                            @SuppressWarnings("unchecked")
                            ArrayList<Object> type = (ArrayList<Object>) data;
                            JSONObject jsonObject = new JSONObject(type.get(1).toString());
                            JSONArray jsonArray = jsonObject.optJSONArray("data");
                            // A reply with no data array throws NullPointerException at length(),
                            // which the JSONException catch does not handle.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                YhqListBean.DataBean dataBean = JSONHelper.parseObject(jsonArray.getJSONObject(i), YhqListBean.DataBean.class);
                                dataArray.add(dataBean);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1105:// 领取优惠券
                    if (data != null) {
                        try {
                            @SuppressWarnings("unchecked")
                            ArrayList<Object> type = (ArrayList<Object>) data;
                            JSONObject jsonObject = new JSONObject(type.get(1).toString());
                            // getJSONObject throws JSONException when "data" is missing, and the
                            // catch then skips the toast.
                            JSONObject data1 = jsonObject.getJSONObject("data");
                            String confirm_text = data1.optString("confirm_text");
                            // Only error "0" counts as success: the confirm text is shown and the
                            // open dialog closed. Other codes leave the dialog open with no
                            // message.
                            if (jsonObject.optString("error").equals("0")){
                                newUtils.show(confirm_text);
                                mBaseDialog.dismiss();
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
            // Any failed request, whatever its flag, shows the server or library message as a
            // toast.
            dismissLoadingDialog();
            newUtils.show(message);

        }

        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
        }
    };
    /**
     * The purchase data sent to the bottom bar; it is rebuilt on every 1034 reply.
     */
    private String[] mCart;
    private BaseDialog mBaseDialog;
    /**
     * Filled by the 1104 reply, checked by the discount row's click, and shown directly by the
     * coupon dialog's adapter.
     */
    List<YhqListBean.DataBean> dataArray = new ArrayList<>();

    private void showmBaseDialog() {

        // A new dialog is built on every tap and replaces the previous one in mBaseDialog, so the
        // 1105 handler dismisses the most recently opened dialog.
        mBaseDialog = new BaseDialog(mContext, R.layout.dialog_yhq_layout, 1.0f);
        mBaseDialog.setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setShowOnBottom()
                .setWindowAnimations(R.style.DialogBottomAnim);

        //控件
        final ListView listview  = (ListView) mBaseDialog.getView(R.id.lv_yhq);
        ImageView yhq_cancel = (ImageView) mBaseDialog.getView(R.id.dialog_yhq_cancel);
        yhq_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mBaseDialog.dismiss();
            }
        });
        // The adapter wraps dataArray itself, so rows match the coupons held when the dialog
        // opens.
        CommonAdapter<YhqListBean.DataBean> adapter = new CommonAdapter<YhqListBean.DataBean >(mContext,dataArray,R.layout.item_yhq_list_dialog) {
            @Override
            public void convert(ViewHolder mHolder, YhqListBean.DataBean item, int position) {
                mHolder.setText(R.id.deduct,item.getDeduct());
                mHolder.setText(R.id.enough,"订单金额满"+item.getEnough()+"元可用");
                mHolder.setText(R.id.timeend,"有效期至"+item.getTimeend());
                mHolder.setOnClickListener(R.id.btn_ljlq, position, new CommonListener() {
                    @Override
                    public void commonListener(View view, int position) {
                        //领取优惠券
                        Map<String, String> map2 = new HashMap<>();
                        map2.put(constManage.APPI, constManage.APPID);
                        map2.put(constManage.APPR, constManage.MERCH_COUPON_GETCOUPON);
                        map2.put("userId", AppContext.getInstance().getUserId_2());
                        // The row position picks the coupon in dataArray; the claim goes out with
                        // flag 1105 to the shared callback.
                        map2.put("couponid",dataArray.get(position).getId());
                        RequestManager.post(true, (short) 1105, ConstManage.TOTAL, map2, callback);
                    }
                });

            }
        };
        listview.setAdapter(adapter);
        mBaseDialog.showDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        //数据的网络加载
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        if (commodityBanner!=null){
            commodityBanner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        //轮播停止
        if (commodityBanner!=null){
            commodityBanner.stopAutoPlay();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view from the base class layout; every view field is
        // null until this runs.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view references when the view is destroyed, while the fragment
        // instance may live on.
        ButterKnife.unbind(this);
    }
}
