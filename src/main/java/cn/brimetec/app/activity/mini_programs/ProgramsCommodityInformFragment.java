/*
 * Shows one goods item inside ProgramsCommodityActivity: banner images, price, sales, shop card,
 * discount badges, buyer comments, and a slide-up detail area that switches between three child
 * fragments. Each onResume calls initData, which posts request 1034. The shared callback parses
 * that reply into the views, stores merchId and then posts 1104 for the shop's coupons into
 * dataArray. The coupon dialog reads dataArray and posts 1105 to claim one. The fields merchId,
 * mylist, dataArray and nowFragment are shared between these steps, and setDetailData must have
 * run before any tab click, because switchFragment uses the fragment manager and the three
 * fragments it sets up.
 */
package cn.brimetec.app.activity.mini_programs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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
 * 商品信息界面
 */

public class ProgramsCommodityInformFragment extends BaseFragment implements SlideDetailsLayout.OnSlideDetailsListener {
    @Bind(R.id.commodity_banner)
    Banner commodityBanner;
    @Bind(R.id.commodity_shop_logo)
    ImageView commodityShopLogo;
    @Bind(R.id.commodity_shop_name)
    TextView commodityShopName;
    @Bind(R.id.commodity_gzrs_num)
    TextView commodityGzrsNum;
    @Bind(R.id.commodity_qbsp_num)
    TextView commodityQbspNum;
    @Bind(R.id.commodity_pj_num)
    TextView commodityPjNum;
    @Bind(R.id.commodity_pj_du)
    TextView commodityPjDu;
    @Bind(R.id.ll_pj)
    LinearLayout llPj;
    @Bind(R.id.commodity_inform_list)
    ListViewForScrollView commodityInformList;
    @Bind(R.id.ll_goods_detail)
    LinearLayout llGoodsDetail;
    /**
     * The three v_tab_* views mark the selected detail tab; onViewClicked makes one visible and
     * hides the other two.
     */
    @Bind(R.id.v_tab_cursor)
    TextView v_tab_cursor;
    @Bind(R.id.ll_goods_config)
    LinearLayout llGoodsConfig;
    @Bind(R.id.v_tab_can)
    TextView v_tab_can;
    @Bind(R.id.ll_bzsh_config)
    LinearLayout llBzshConfig;
    @Bind(R.id.v_tab_bao)
    TextView v_tab_bao;
    @Bind(R.id.fl_content)
    FrameLayout flContent;
    @Bind(R.id.tool_factory_yd)
    TextView toolFactoryYd;
    @Bind(R.id.ll_yd)
    LinearLayout llYd;
    @Bind(R.id.commodity_mj)
    TextView commodityMj;
    @Bind(R.id.ll_yh)
    LinearLayout llYh;
    @Bind(R.id.commodity_price)
    TextView commodityPrice;
    @Bind(R.id.commodity_xl_num)
    TextView commodityXlNum;
    @Bind(R.id.commodity_address)
    TextView commodityAddress;
    /**
     * Its open or closed state is reported to onStatucChanged, which initView registers as the
     * listener.
     */
    @Bind(R.id.sv_switch)
    SlideDetailsLayout sv_switch;
    @Bind(R.id.sv_goods_info)
    ScrollView sv_goods_info;
    @Bind(R.id.fab_up_slide)
    ImageView fab_up_slide;
    /**
     * Container for the group-shopping child fragment, added only when the 1034 reply reports
     * groupsTotal above zero.
     */
    @Bind(R.id.programs_infor_fragment)
    FrameLayout programsInforFragment;
    @Bind(R.id.commodity_title)
    TextView commodityTitle;
    @Bind(R.id.commodity_jdgg)
    TextView commodityJdgg;
    /**
     * Child fragment currently shown in fl_content; switchFragment compares against it so that
     * tapping the active tab does nothing.
     */
    private Fragment nowFragment;
    private FragmentTransaction fragmentTransaction;
    private FragmentManager fragmentManager;
    /**
     * setDetailData appends the three detail fragments here, so each call of it adds three more
     * entries.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    public CommodityDetailsJSFragment jsFragment;
    public CommodityDetailsGGFragment ggFragment;
    public CommodityDetailsSHFragment shFragment;
    /**
     * Read from the arguments that getInstance stores; sent with request 1034 and handed to every
     * child fragment.
     */
    String goodsId = "";
    /**
     * Backing list of the comment adapter; cleared and refilled from each 1034 reply before
     * notifyDataSetChanged.
     */
    List<CommodityCommentsBean> mylist;
    /**
     * onAttach casts the context, so this fragment can only be attached to a
     * ProgramsCommodityActivity; any other host throws ClassCastException.
     */
    ProgramsCommodityActivity activity;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so onStatucChanged can reach the host's pager, title and tab views.
        activity = (ProgramsCommodityActivity) context;
    }

    @Override
    protected int getLayoutId() {
        // Layout resource id handed to BaseFragment; onCreateView takes the root view built from
        // it by super.onCreateView.
        return R.layout.programscommodity_inform_frag;
    }

    /**
     * Comment list adapter, created in initView over mylist.
     */
    CommonAdapter<CommodityCommentsBean> adapter;
    /**
     * Shop id from the 1034 reply's merchMessage; null until that reply arrives, and read later by
     * the shop click and by loadCoupons.
     */
    String merchId;

    @Override
    protected void initView() {

        // Throws if the fragment was created without the arguments that getInstance sets.
        goodsId = getArguments().getString("goodsId");
        mylist = new ArrayList<>();
        // Each row binds one CommodityCommentsBean: avatar, name, time, star rating, text and an
        // image grid.
        adapter = new CommonAdapter<CommodityCommentsBean>(getActivity(), mylist, R.layout.commodity_list_comments) {
            @Override
            public void convert(ViewHolder mHolder, CommodityCommentsBean item, int position) {
                mHolder.loadImage(getActivity(), item.getHeadimgurl(), R.id.comments_user_iamge);
                mHolder.setText(R.id.comments_user_name, item.getNickname());
                mHolder.setText(R.id.comments_user_time, item.getCreatetime());
                RatingBar item_xing = (RatingBar) mHolder.getConvertView().findViewById(R.id.comments_user_xing);
                // level is parsed as a float, so "4" gives 4.0 stars; a null or non-numeric level
                // throws NullPointerException or NumberFormatException out of convert.
                float rr = Float.parseFloat(item.getLevel());
                item_xing.setClickable(false);
                item_xing.setStar(rr);
                mHolder.setText(R.id.comments_comment, item.getContent());

                CustomGridView comments_image_grid = (CustomGridView) mHolder.getConvertView().findViewById(R.id.comments_image_grid);
                // A new image adapter is built on every bind, over that comment's own image list;
                // this local shadows the fragment's comment adapter.
                CommentsImageAdapter adapter = new CommentsImageAdapter(getActivity(), item.getImages());
                comments_image_grid.setAdapter(adapter);
                //评价图片点击事件
                comments_image_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // This position is the index of the tapped image in the grid, not the
                        // comment row, so the viewer opens on that image.
                        Bundle mBundle = new Bundle();
                        mBundle.putStringArrayList("TouchImageList", item.getImages()); //传递一个List<String>值
                        mBundle.putInt("TouchImagePosition", position); //传递一个位置的值
                        Intent intent = new Intent(mContext, ShowLargerActivity.class);
                        intent.putExtras(mBundle);
                        startActivity(intent);
                    }
                });
            }
        };
        commodityInformList.setAdapter(adapter);
        // Opens the shop home page with the merchId held at tap time, which is null if the 1034
        // reply has not arrived yet.
        commodityJdgg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("merchId", merchId);
                intent.setClass(getActivity(), ShoppHomeActivity.class);
                // With CLEAR_TOP, if a ShoppHomeActivity is already in the task, the activities
                // above it are finished instead of a second copy being stacked on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        sv_switch.setOnSlideDetailsListener(this);
        // Builds the three detail fragments and shows the first one; this must happen before any
        // tab click reaches switchFragment.
        setDetailData();
    }

    /**
     * 商品详情展开或收起
     */
    @Override
    public void onStatucChanged(SlideDetailsLayout.Status status) {
        // When the details are open, the up button is shown, the host pager stops swiping so the
        // gesture stays with the detail view, and the title replaces the tab strip; closing
        // reverses all four changes.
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

    /**
     * @return void
     * @Description:切换Fragment
     */
    private void switchFragment(Fragment from, Fragment to) {
        // Callers pass nowFragment as from, so the guard makes a repeated tap on the same tab a
        // no-op.
        if (nowFragment != to) {
            nowFragment = to;
            fragmentTransaction = fragmentManager.beginTransaction();
            if (!to.isAdded()) { // 先判断是否被add过
                // A fragment is added only the first time it is selected, and hidden or shown
                // after that, so each child keeps its view and loaded data while switching tabs.
                // commitAllowingStateLoss lets the switch commit even after state was saved, at
                // the risk of that change not being restored.
                fragmentTransaction.hide(from).add(R.id.fl_content, to).commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                fragmentTransaction.hide(from).show(to).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
            }
        }
    }

    /**
     * 加载详情——配置——售后页面数据
     */
    public void setDetailData() {
        // Each call creates fresh instances, all keyed by the same goodsId.
        jsFragment = (CommodityDetailsJSFragment) CommodityDetailsJSFragment.getInstance(goodsId);
        ggFragment = (CommodityDetailsGGFragment) CommodityDetailsGGFragment.getInstance(goodsId);
        shFragment = (CommodityDetailsSHFragment) CommodityDetailsSHFragment.getInstance(goodsId);
        fragmentList.add(jsFragment);
        fragmentList.add(ggFragment);
        fragmentList.add(shFragment);
        nowFragment = jsFragment;
        // The child manager scopes these fragments to this fragment rather than to the host
        // activity.
        fragmentManager = getChildFragmentManager();
        // replace clears whatever fl_content held, then shows the first tab's fragment; the other
        // two are added lazily by switchFragment.
        fragmentManager.beginTransaction().replace(R.id.fl_content, nowFragment).commitAllowingStateLoss();
    }

    @OnClick({R.id.fab_up_slide, R.id.ll_goods_detail, R.id.ll_goods_config, R.id.ll_bzsh_config})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab_up_slide:
                // The inner scroll view is moved back to the top before the slide layout is
                // closed, so the goods info is seen from its start.
                sv_goods_info.smoothScrollTo(0, 0);
                sv_switch.smoothClose(true);
                break;
            case R.id.ll_goods_detail://商品详情
                v_tab_cursor.setVisibility(View.VISIBLE);
                v_tab_can.setVisibility(View.INVISIBLE);
                v_tab_bao.setVisibility(View.INVISIBLE);
                switchFragment(nowFragment, jsFragment);
                break;
            case R.id.ll_goods_config://产品参数
                v_tab_cursor.setVisibility(View.INVISIBLE);
                v_tab_can.setVisibility(View.VISIBLE);
                v_tab_bao.setVisibility(View.INVISIBLE);
                switchFragment(nowFragment, ggFragment);
                break;
            case R.id.ll_bzsh_config://服务保障
                v_tab_cursor.setVisibility(View.INVISIBLE);
                v_tab_can.setVisibility(View.INVISIBLE);
                v_tab_bao.setVisibility(View.VISIBLE);
                switchFragment(nowFragment, shFragment);
                break;
        }
    }


    @Override
    protected void initData() {

        // Every callback path (onSuccess, onFailure, onNoData) dismisses this dialog.
        showLoadingDialog();

        Map<String, String> map = new HashMap<>();
        // The APPI/APPR pair picks the server action; CATEGORY_GOODSOF here asks for the goods
        // detail.
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.CATEGORY_GOODSOF);
        map.put("userId", AppContext.getInstance().getUserId_2());
        map.put("goodsId", goodsId);
        // The flag 1034 is handed back to the callback and routes the reply to its matching case.
        RequestManager.post(true, (short) 1034, ConstManage.TOTAL, map, callback);
    }

    /**
     * The shop's coupons (1104), asked once the 1034 reply has told the shop of this goods.
     */
    private void loadCoupons() {
        // Needs merchId, so it is only called after the 1034 reply has set that field.
        Map<String, String> map1 = new HashMap<>();
        map1.put(constManage.APPI, constManage.APPID);
        map1.put(constManage.APPR, constManage.MERCH_COUPON);
        map1.put("userId", AppContext.getInstance().getUserId_2());
        map1.put("merchId", merchId);
        // The reply is routed to case 1104, which replaces the contents of dataArray.
        RequestManager.post(true, (short) 1104, ConstManage.TOTAL, map1, callback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The data is reloaded on every resume, so coming back from the image viewer or the shop
        // page refreshes the whole page.
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        if (commodityBanner != null) {
            commodityBanner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (commodityBanner != null)
            commodityBanner.stopAutoPlay();//结束轮播
    }

    /**
     * A single callback serves the 1034, 1104 and 1105 requests and dispatches on the flag that
     * each request was posted with.
     */
    CallBack callback = new CallBack() {
        // Rebuilt and posted on EventBus on each 1034 reply.
        private String[] mCart;

        @Override
        public void onSuccess(final short flag, Object data) {
            // Runs for every flag, including 1105 claims posted from the coupon dialog.
            dismissLoadingDialog();
            switch (flag) {
                case 1034:
                    if (data != null) {
                        try {
                            mylist.clear();
                            // The reply is expected to be a list whose element at index 1 is the
                            // JSON text; only JSONException is caught, so any other failure here
                            // propagates out of onSuccess.
                            String dats = ((ArrayList) data).get(1).toString();
                            JSONObject jsonObject = new JSONObject(dats);
                            //一级
                            JSONObject jsondata = jsonObject.optJSONObject("data");

                            //二级
                            ArrayList<String> images = new ArrayList<>();
                            JSONObject jsongoods = jsondata.optJSONObject("goodsMessage");
                            // Each entry of thumb_url becomes one banner image URL; the same list
                            // is handed to the full-screen viewer.
                            JSONArray jsonbanner = jsongoods.optJSONArray("thumb_url");
                            for (int i = 0; i < jsonbanner.length(); i++) {
                                String image = jsonbanner.getString(i);//获取数组
                                images.add(image);
                            }

                            String id = jsongoods.optString("id");
                            final String title = jsongoods.optString("title");

                            String marketprice = jsongoods.optString("marketprice");
                            final String groupsprice = jsongoods.optString("groupsprice");
                            String city = jsongoods.optString("city");
                            String sales = jsongoods.optString("sales");
                            String specs = jsongoods.optString("specs");


                            commodityTitle.setText(title);
                            // The group price is what is displayed; marketprice is only passed on
                            // through mCart.
                            commodityPrice.setText(groupsprice+"");
                            commodityAddress.setText(city);
                            // For example, a sales value of "12" shows as "已销12笔".
                            commodityXlNum.setText("已销" + sales + "笔");
                            //广告图设置
                            commodityBanner.setImages(images)
                                    .setImageLoader(new GlideImageLoader())
                                    .setIndicatorGravity(2)//指示器位置
                                    .setBannerStyle(2)//指示器样式
                                    .setOnBannerListener(new OnBannerListener() {
                                        @Override
                                        public void OnBannerClick(int position) {
                                            Bundle mBundle = new Bundle();
                                            mBundle.putStringArrayList("TouchImageList", images); //传递一个List<String>值
                                            mBundle.putInt("TouchImagePosition", position); //传递一个位置的值
                                            Intent intent = new Intent(mContext, ShowLargerActivity.class);
                                            intent.putExtras(mBundle);
                                            startActivity(intent);
                                        }
                                    })
                                    .start();

                            //店铺信息
                            JSONObject jsonmerch = jsondata.optJSONObject("merchMessage");
                            String merchname = jsonmerch.optString("merchname");
                            String logo = jsonmerch.optString("logo");
                            String follow_num = jsonmerch.optString("follow_num");
                            String goods_num = jsonmerch.optString("goods_num");
                            String sets = jsonmerch.optString("sets");
                            // merchId has to be stored before loadCoupons runs, because that
                            // request reads it.
                            merchId = jsonmerch.optString("id");
                            loadCoupons();

                            //是否在拼团
                            String groupTotal = jsondata.optString("groupsTotal");
                            // groupsTotal is read as an integer. An absent or non-numeric value
                            // counts as 0.
                            if (jsondata.optInt("groupsTotal") > 0) {
                                // The tag lookup means repeated 1034 replies, one per resume, add
                                // the group-shopping fragment only once. commitNow applies the
                                // transaction at once, so the next lookup sees it.
                                if (getChildFragmentManager().findFragmentByTag("TAG_GROUP_SHOPPING_FRAGMENT") == null) {
                                    getChildFragmentManager().beginTransaction().add(R.id.programs_infor_fragment, GroupShoppingIndexFragment.getInstance(goodsId, groupTotal, jsondata.optJSONArray("groupsList"), "#14C788"), "TAG_GROUP_SHOPPING_FRAGMENT").commitNowAllowingStateLoss();
                                }
                            }

                            commodityShopName.setText(merchname);
                            LoadImageUtil.load(getActivity(), logo, commodityShopLogo);
                            commodityGzrsNum.setText(follow_num);
                            commodityQbspNum.setText(goods_num);

                            //优惠牌--优惠券,折扣礼品
                            JSONObject jsondiscounts = jsondata.optJSONObject("discounts");
                            // mj collects the manjian texts for display, and yhq_id keeps the last
                            // one for mCart.
                            String mj = "";
                            String yhq_id = "";
                            if (jsondiscounts != null) {
                                JSONArray jsonmanjian = jsondiscounts.optJSONArray("manjian");

                                JSONObject jsoncredit = jsondiscounts.optJSONObject("credit");
                                if (jsonmanjian != null) {
                                    llYh.setVisibility(View.VISIBLE);
                                    // Each entry is put in front of the text so far; for
                                    // ["A","B"], mj goes from "A   " to "B   A   " and yhq_id ends
                                    // as "B".
                                    for (int i = 0; i < jsonmanjian.length(); i++) {
                                        String image = jsonmanjian.getString(i);//获取数组
                                        mj = image + "   " + mj;
                                        yhq_id = image;
                                    }
                                    commodityMj.setText(mj);
                                    llYh.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // dataArray is filled by the 1104 reply, so a tap that
                                            // comes before that reply sees an empty list and only
                                            // shows the no-coupon message.
                                            if (dataArray.size() > 0) {
                                                showmBaseDialog();
                                            } else {
                                                newUtils.show("无优惠券");
                                            }
                                        }
                                    });
                                } else {
                                    llYh.setVisibility(View.GONE);
                                }
                                if (jsoncredit != null) {
                                    llYd.setVisibility(View.VISIBLE);
                                    String give = jsoncredit.optString("give");
                                    // For example, a give value of "10" shows as "赠送10宴豆".
                                    toolFactoryYd.setText("赠送" + give + "宴豆");
                                } else {
                                    llYd.setVisibility(View.GONE);
                                }
                                JSONObject jsongroup = jsondata.optJSONObject("groupsList");
                            } else {
                                // With no discounts object at all, both badges are hidden.
                                llYh.setVisibility(View.GONE);
                                llYd.setVisibility(View.GONE);
                            }

                            String shoppingCars = jsondata.optString("shoppingCars");//购物车
                            String focus = jsondata.optString("focus");//关注
                            String is_member_goods = jsongoods.optString("is_member_goods");//是否是会员商品
                            String goodsnum = jsongoods.optString("goodsnum");
                            String single = jsongoods.optString("single");
                            String canGroup = jsongoods.optString("canGroup");//是否能参团
                            String module = jsongoods.optString("model");//型号
                            String imNumber = jsonmerch.optString("imNumber");//IM账号
                            if (images.size() > 0) {
                                // Any subscriber reads these values by index, so this order is
                                // what it depends on: index 11 is the first banner image, or ""
                                // when there are no images.
                                mCart = new String[]{shoppingCars, focus, yhq_id, merchId, is_member_goods, groupsprice, marketprice, goodsnum, single, canGroup, module, images.get(0), title, imNumber};
                            } else {
                                mCart = new String[]{shoppingCars, focus, yhq_id, merchId, is_member_goods, groupsprice, marketprice, goodsnum, single, canGroup, module, "", title, imNumber};
                            }
                            EventBus.getDefault().post(mCart);

                            //评价
                            String total = jsondata.optString("total");//评价总数
                            String proportion = jsondata.optString("proportion");//好评率
                            commodityPjNum.setText("评价（" + total + "）");
                            commodityPjDu.setText(proportion);

                            //评论
                            JSONArray jsoncomments = jsondata.optJSONArray("comments");
                            // The null test in the loop condition skips the comments when the key
                            // is absent.
                            for (int i = 0; jsoncomments != null && i < jsoncomments.length(); i++) {
                                CommodityCommentsBean bean = JSONHelper.parseObject(jsoncomments.getJSONObject(i), CommodityCommentsBean.class);
                                mylist.add(bean);

                                JSONArray jsonimage = jsoncomments.getJSONObject(i).optJSONArray("images");
                                for (int i1 = 0; jsonimage != null && i1 < jsonimage.length(); i1++) {
                                    String image = jsonimage.getString(i1);//获取数组
                                    // mylist.get(i) matches the bean added just above only because
                                    // mylist was cleared at the top of this case, so index i lines
                                    // up with the comment's position in the JSON.
                                    mylist.get(i).getImages().add(image);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1104:
                    if (data != null) {
                        // Clearing first makes each reply replace the coupon list; if parsing
                        // fails part way, the entries read before the failure are kept.
                        dataArray.clear();
                        try {
                            String dats = ((ArrayList) data).get(1).toString();

                            JSONObject jsonObject = new JSONObject(dats);
                            JSONArray jsonArray = jsonObject.optJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                YhqListBean.DataBean bean = JSONHelper.parseObject(jsonArray.getJSONObject(i), YhqListBean.DataBean.class);
                                dataArray.add(bean);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1105:
                    if (data != null) {
                        try {
                            String dats = ((ArrayList) data).get(1).toString();
                            JSONObject jsonObject = new JSONObject(dats);
                            // getJSONObject throws when data is missing; that is caught below and
                            // no message is shown.
                            JSONObject data1 = jsonObject.getJSONObject("data");
                            String confirm_text = data1.optString("confirm_text");
                            String error = jsonObject.optString("error");
                            // Only an error value of "0" shows the server's confirmation and
                            // closes the dialog; any other value leaves the dialog open with no
                            // message.
                            if (error.equals("0")) {
                                newUtils.show(confirm_text);
                                // Request 1105 is only posted from the dialog built in
                                // showmBaseDialog, so this field holds that dialog here.
                                mBaseDialog.dismiss();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;

            }
        }

        // Replaced by a new dialog on each call of showmBaseDialog.
        private BaseDialog mBaseDialog;

        private void showmBaseDialog() {
            mBaseDialog = new BaseDialog(mContext, R.layout.dialog_yhq_layout, 1.0f);
            mBaseDialog.setCancelable(true).setCanceledOnTouchOutside(true).setShowOnBottom().setWindowAnimations(R.style.DialogBottomAnim);
            ListView listview = (ListView) mBaseDialog.getView(R.id.lv_yhq);
            ImageView yhq_cancel = (ImageView) mBaseDialog.getView(R.id.dialog_yhq_cancel);
            yhq_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBaseDialog.dismiss();
                }
            });

            // The adapter reads dataArray directly, so its rows are the coupons from the latest
            // 1104 reply.
            CommonAdapter<YhqListBean.DataBean> adapter = new CommonAdapter<YhqListBean.DataBean>(mContext, dataArray, R.layout.item_yhq_list_dialog) {
                @Override
                public void convert(ViewHolder mHolder, final YhqListBean.DataBean item, final int position) {
                    mHolder.setText(R.id.deduct, item.getDeduct());
                    // For example, an enough value of "100" shows as "订单金额满100元可用".
                    mHolder.setText(R.id.enough, "订单金额满" + item.getEnough() + "元可用");
                    mHolder.setText(R.id.timeend, "有效期至" + item.getTimeend());
                    // The row position is handed to commonListener, and the coupon id is looked up
                    // in dataArray at that position.
                    mHolder.setOnClickListener(R.id.btn_ljlq, position, new CommonListener() {
                        @Override
                        public void commonListener(View view, int position) {
                            Map<String, String> map = new HashMap<>();
                            map.put(constManage.APPI, constManage.APPID);
                            map.put(constManage.APPR, constManage.MERCH_COUPON_GETCOUPON);
                            map.put("userId", AppContext.getInstance().getUserId_2());
                            map.put("couponid", dataArray.get(position).getId());
                            // The reply arrives as case 1105 of this same callback.
                            RequestManager.post(true, (short) 1105, ConstManage.TOTAL, map, callback);
                        }
                    });
                }
            };
            listview.setAdapter(adapter);
            mBaseDialog.showDialog();

        }

        @Override
        public void onFailure(short flag, String message) {
            // The server's message is shown for any failed request; onNoData below only closes the
            // loading dialog.
            dismissLoadingDialog();
            newUtils.show(message);
        }

        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields and @OnClick methods to the root view built by BaseFragment.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the banner null checks in onStart and onStop cover the time
        // after this.
        ButterKnife.unbind(this);
    }

    /**
     * Coupons of the current shop; created with the fragment, so the badge click sees an empty
     * list before the first 1104 reply.
     */
    List<YhqListBean.DataBean> dataArray = new ArrayList<>();

    /**
     * Stores goodsId in the arguments, where initView reads it back.
     */
    public static Fragment getInstance(String goodsId) {
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goodsId);
        Fragment fragment = new ProgramsCommodityInformFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Taps on the comment summary row go to the host activity's gotopj.
     */
    @OnClick(R.id.ll_pj)
    public void onViewClicked() {
        ((ProgramsCommodityActivity) getActivity()).gotopj();
    }
}
