/*
 * Shows one merchant's shop home page: a goods grid, an image banner and a horizontal strip of
 * coupons that can be claimed. init builds both adapters over lists the fragment owns. initData
 * then sends the goods-and-banner request and the coupon request, using the merchId taken from the
 * arguments that getInstance sets. Every reply, including the coupon-claim reply, comes back to
 * the one shared callback, which picks its branch by request flag (1043, 1104 or 1105), refills
 * the matching list and notifies that list's adapter.
 */
package cn.brimetec.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.activity.CommodityActivity;
import cn.brimetec.app.activity.banquet_college.ZhiBoDetailActivity;
import cn.brimetec.app.activity.banquet_helper.BanqueDetailActivity;
import cn.brimetec.app.activity.common.YBHSchemeUtils;
import cn.brimetec.app.activity.global.GlobalCommodityActivity;
import cn.brimetec.app.activity.mini_programs.ProgramsCommodityActivity;
import cn.brimetec.app.activity.toolFactory.ToolFactoryShoppingDetailActivity;
import cn.brimetec.app.activity.ysh.YshDetailActivity;
import cn.brimetec.app.activity.ysj.GetVipActivity;
import cn.brimetec.app.activity.ysj.YSJShopActivity;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseFragmentRefresh;
import cn.brimetec.app.bean.BannerBean;
import cn.brimetec.app.bean.CouponBean;
import cn.brimetec.app.bean.ShopHomeBean;
import cn.brimetec.app.commadater.CommonAdapter;
import cn.brimetec.app.commadater.ViewHolder;
import cn.brimetec.app.utils.GlideImageLoader;
import cn.brimetec.app.utils.PreferencesUtil;
import cn.brimetec.app.widget.CustomGridView;
import cn.brimetec.app.widget.JSONHelper;

import com.yang.base.adapter.rvadapter.CommonAdapterRv;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ShoppHome首页
 */
public class ShoppHomeFragment extends BaseFragmentRefresh {

    /**
     * Set by ButterKnife.bind in onCreateView and reset to null by unbind, so it can be used only
     * while the view exists.
     */
    @Bind(R.id.shop_home_grid)
    CustomGridView shopHomeGrid;
    /**
     * Draws mylist, which the callback changes in place and then notifies this adapter, so the
     * list object has to stay the one handed over in init.
     */
    CommonAdapter<ShopHomeBean> commonAdapter;
    List<ShopHomeBean> mylist;
    /**
     * Holds the coupons for the horizontal strip; each 1104 reply replaces the whole contents.
     */
    List<CouponBean> myhoslist;
    @Bind(R.id.shop_dp_banner)
    Banner shopDpBanner;
    @Bind(R.id.shopping_hor_listview)
    RecyclerView shoppingHorListview;
    CommonAdapterRv<CouponBean> commonAdapterhorRv;
    /**
     * Final, so the banner click listener created in initData always reads the same list that each
     * 1043 reply clears and refills. It keeps the beans, and their schemes, while the banner
     * itself is given only the thumb strings.
     */
    final List<BannerBean> bannerBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.shopphomefrag;
    }

    @Override
    protected void initView() {
        init();

    }

    /**
     * Both lists are created before the adapters, because each adapter is handed the list
     * reference and reads it on every redraw. Calling init again would swap in new lists and drop
     * the items already held.
     */
    public void init() {
        mylist = new ArrayList<>();
        myhoslist = new ArrayList<>();
        // Each grid cell shows the item's thumbnail, market price and title.
        commonAdapter = new CommonAdapter<ShopHomeBean>(getActivity(), mylist, R.layout.shopp_home_grid_item) {
            @Override
            public void convert(ViewHolder mHolder, ShopHomeBean item, int position) {
                mHolder.loadImage(getActivity(), item.getThumb(), R.id.shop_grid_img);
                mHolder.setText(R.id.shop_grid_price, item.getMarketprice());
                mHolder.setText(R.id.shop_grid_text, item.getTitle());
            }
        };
        shopHomeGrid.setAdapter(commonAdapter);
        commonAdapterhorRv = new CommonAdapterRv<CouponBean>(getActivity(), R.layout.coupon_item, myhoslist) {
            @Override
            protected void convert(com.yang.base.adapter.rvadapter.base.ViewHolder mHolder, final CouponBean item, int position) {
                mHolder.setText(R.id.coupon_hor_money, item.getDeduct());
                mHolder.setText(R.id.coupon_hor_title, item.getCouponCategory());
                // Places the coupon's minimum spend and end time inside fixed Chinese text.
                mHolder.setText(R.id.coupon_hor_mj, "满" + item.getEnough() + "元可用");
                mHolder.setText(R.id.coupon_hor_time, "有效期至" + item.getTimeend());
                LinearLayout coupon_hor_line_ljlq = (LinearLayout) mHolder.getConvertView().findViewById(R.id.coupon_hor_line_ljlq);
                // A new listener is set every time a row is bound, replacing the one for the row's
                // earlier item, so a tap always claims the coupon now shown in that row.
                coupon_hor_line_ljlq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Map<String, String> map = new HashMap<>();
                        map.put(constManage.APPI, constManage.APPID);
                        map.put(constManage.APPR, constManage.MERCH_COUPON_GETCOUPON);
                        map.put("userId", AppContext.getInstance().getUserId_2());
                        map.put("couponid", item.getId());
                        // The claim is posted with flag 1105, and the shared callback answers it
                        // in its 1105 branch.
                        RequestManager.post(true, (short) 1105, constManage.TOTAL, map, callback);

                    }
                });

            }
        };
        // The horizontal LinearLayoutManager makes the coupon list scroll sideways; a RecyclerView
        // shows no rows without a layout manager.
        shoppingHorListview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        shoppingHorListview.setAdapter(commonAdapterhorRv);
        shopHomeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // goodsId is put on the intent before any branch runs, so every target activity
                // receives it.
                intent.putExtra("goodsId", mylist.get(position).getId());
                // Chooses the target activity by the item's model string. For example, "prop"
                // opens ToolFactoryShoppingDetailActivity, "food" opens YshDetailActivity, and a
                // model not listed here, such as "hotel", falls through to CommodityActivity.
                if (mylist.get(position).getModel().equals("video")) {
                    // Video goods need the stored ismember preference to equal "1". Any other
                    // stored value, or none at all, shows a message and sends the user to
                    // GetVipActivity instead.
                    if (!PreferencesUtil.get(getActivity(), "ismember", "").toString().equals("1")) {
                        newUtils.show("您还不是宴世界会员");
                        intent.setClass(getActivity(), GetVipActivity.class);
                    } else {
                        // Only the member video path adds the image extra.
                        intent.putExtra("image", mylist.get(position).getThumb());//商品图片
                        intent.setClass(getActivity(), YSJShopActivity.class);
                    }
                } else if (mylist.get(position).getModel().equals("prop")) {
                    intent.setClass(getActivity(), ToolFactoryShoppingDetailActivity.class);
                } else if (mylist.get(position).getModel().equals("food")) {
                    intent.setClass(getActivity(), YshDetailActivity.class);
                } else if (mylist.get(position).getModel().equals("world")) {
                    intent.setClass(getActivity(), GlobalCommodityActivity.class);
                } else if (mylist.get(position).getModel().equals("tools")) {
                    intent.setClass(getActivity(), BanqueDetailActivity.class);
                } else if (mylist.get(position).getModel().equals("app")) {
                    intent.setClass(getActivity(), ProgramsCommodityActivity.class);
                } else if (mylist.get(position).getModel().equals("school")) {
                    intent.setClass(getActivity(), ZhiBoDetailActivity.class);
                } else {
                    intent.setClass(getActivity(), CommodityActivity.class);
                }
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initData() {
        isFirst = false;
        // One dialog covers both requests, and the first reply of any kind dismisses it, because
        // each callback method calls dismissLoadingDialog.
        showLoadingDialog();
        final Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.MERCH_INDEX);
        map.put("userId", AppContext.getInstance().getUserId_2());
        // getArguments holds merchId only when the fragment was made by getInstance.
        map.put("merchId", getArguments().getString("merchId"));
        // page, which the base class holds, is sent as a string; onSuccess decides by what whether
        // the reply replaces mylist or extends it.
        map.put("page",String.valueOf(page));
        // Flag 1043 marks the goods-and-banner reply in the callback.
        RequestManager.post(true, (short) 1043, constManage.TOTAL, map, callback);
        final Map<String, String> map2 = new HashMap<>();
        map2.put(constManage.APPI, constManage.APPID);
        map2.put(constManage.APPR, constManage.MERCH_COUPON);
        map2.put("userId", AppContext.getInstance().getUserId_2());
        map2.put("merchId", getArguments().getString("merchId"));
        // Flag 1104 marks the coupon reply; each branch of the callback touches only its own data.
        RequestManager.post(true, (short) 1104, constManage.TOTAL, map2, callback);
        // The banner starts with the empty bannerBeans list; a 1043 reply that carries images
        // later replaces them and starts the banner again.
        shopDpBanner.setImages(bannerBeans)
                .setImageLoader(new GlideImageLoader())
                .setIndicatorGravity(6)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The listener reads bannerBeans at click time. A position at or past its
                        // size, such as 3 when only 3 beans are held, is ignored instead of
                        // throwing.
                        if (position < bannerBeans.size()) {
                            // The bean's scheme string, passed to YBHSchemeUtils, decides what the
                            // click opens.
                            YBHSchemeUtils.analyzeAction(getActivity(), bannerBeans.get(position).getScheme());
                        }
                    }
                })
                .start();

    }

    /**
     * Set by a field initializer, so it exists from construction even though it appears after init
     * and initData, which both pass it to RequestManager.post.
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            // Every flag closes the dialog, including the coupon-claim reply.
            dismissLoadingDialog();
            JSONObject jsondata = null;
            switch (flag) {
                case 1043:

                    if (data != null) {
                        try {
                            // what is set by the base class. Only when it is 11 are the old goods
                            // dropped; otherwise this reply's goods are added after the ones
                            // already shown.
                            if (what == 11){
                                mylist.clear();
                            }
                            // Element 1 of the response list holds the JSON text. getJSONObject and
                            // getJSONArray throw JSONException if "data", "goods" or "advs" is
                            // absent, and the catch below then redraws the list and ends the
                            // refresh.
                            jsondata = new JSONObject((((ArrayList) data).get(1).toString())).getJSONObject("data");
                            JSONArray jsonArray = jsondata.getJSONArray("goods");
                            JSONArray jsonbanner = jsondata.getJSONArray("advs");
                            List<String> images = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ShopHomeBean bean = JSONHelper.parseObject(jsonArray.getJSONObject(i), ShopHomeBean.class);
                                mylist.add(bean);
                            }
                            // The banner shows this reply's images, so its beans are this reply's.
                            bannerBeans.clear();
                            for (int i = 0; i < jsonbanner.length(); i++) {
                                BannerBean bean = JSONHelper.parseObject(jsonbanner.getJSONObject(i), BannerBean.class);
                                bannerBeans.add(bean);
                                images.add(bean.getThumb());
                            }
                            // The banner is given new images only when this reply has at least
                            // one.
                            if (images.size() > 0) {
                                shopDpBanner.setImages(images).start();
                            }
                            commonAdapter.notifyDataSetChanged();
                            // Passes the base class the total count now held, not just the number
                            // of new items.
                            successAfter(mylist.size());


                        } catch (JSONException e) {
                            e.printStackTrace();

                            // Any goods added before the exception stay in mylist and are drawn.
                            commonAdapter.notifyDataSetChanged();
                            failureAfter(mylist.size());
                        }
                    }
                    break;
                case 1104:
                    if (data != null) {
                        try {
                            // Cleared first, so each reply replaces the coupon strip instead of
                            // adding to it.
                            myhoslist.clear();
                            // optJSONArray returns null when "data" is missing or is not an array;
                            // the loop condition then stops at once, which leaves the strip empty
                            // but still notified.
                            JSONArray jsondata2 = new JSONObject((((ArrayList) data).get(1).toString())).optJSONArray("data");
                            for (int i = 0; jsondata2 != null && i < jsondata2.length(); i++) {
                                CouponBean bean = JSONHelper.parseObject(jsondata2.getJSONObject(i), CouponBean.class);
                                myhoslist.add(bean);
                            }
                            commonAdapterhorRv.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    break;
                case 1105:
                    if (data != null) {
                        try {
                            jsondata = new JSONObject((((ArrayList) data).get(1).toString())).optJSONObject("data");
                            String dataid = jsondata.optString("dataid");
                            // confirm_text is shown only when dataid is non-empty; otherwise the
                            // reply does nothing beyond closing the dialog.
                            if (!TextUtils.isEmpty(dataid)) {
                                String coupontype = jsondata.optString("coupontype");
                                String confirm_text = jsondata.optString("confirm_text");
                                newUtils.show(confirm_text);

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
            // A failure on any flag, including the coupon requests, shows the message and reports
            // the current goods count to failureAfter.
            dismissLoadingDialog();
            newUtils.show(message);
            failureAfter(mylist.size());
        }

        @Override
        public void onNoData(short flag) {
            // onNoData only closes the dialog, and the lists and adapters keep what they held
            // before.
            dismissLoadingDialog();
        }
    };

    public void initCoupon() {

    }

    /**
     * Auto-play runs only while the fragment is started. The null check covers the time when the
     * views are not bound, since unbind sets shopDpBanner to null.
     */
    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        if (shopDpBanner != null) {
            shopDpBanner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        if (shopDpBanner != null) {
            shopDpBanner.stopAutoPlay();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding needs the root view, so it follows super.onCreateView, and the @Bind fields stay
        // null until it runs.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this line the bound fields are null, which is why onStart and onStop check
        // shopDpBanner before using it.
        ButterKnife.unbind(this);
    }

    /**
     * Stores merchId in the arguments, where initData reads it back for both requests.
     */
    public static Fragment getInstance(String merchId) {
        Bundle bundle = new Bundle();
        bundle.putString("merchId", merchId);
        Fragment fragment = new ShoppHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
