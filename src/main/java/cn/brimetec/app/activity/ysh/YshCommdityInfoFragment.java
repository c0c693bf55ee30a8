/*
 * Shows one goods item inside YshDetailActivity: a top pane with banner, price, shop, discounts
 * and comments, and a lower pane that slides open to host three child detail fragments chosen by
 * tabs. initData posts request 1034 for the goods id held statically by YshDetailActivity, and the
 * shared callback fills the views from the reply, stores merchId, broadcasts a String array over
 * EventBus and then asks for the shop's coupons with request 1104. Coupons land in dataArray and
 * are shown in a bottom dialog whose buttons post request 1105 to claim one. The callback tells
 * the three replies apart only by the short flag it receives.
 */
package cn.brimetec.app.activity.ysh;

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
 * Being the slide listener lets this fragment lock and unlock the host activity's pager and swap
 * its title and tab bar when the lower details pane opens or closes.
 */
public class YshCommdityInfoFragment extends BaseFragment implements SlideDetailsLayout.OnSlideDetailsListener {

    @Bind(R.id.tool_factory_title)
    TextView commodityTitle;
    @Bind(R.id.tool_factory_address)
    TextView commodityAddress;
    @Bind(R.id.tool_factory_xl_num)
    TextView commodityXlNum;
    @Bind(R.id.tool_factory_mj)
    TextView commodityMj;
    @Bind(R.id.tool_factory_yd)
    TextView toolFactoryYd;
    @Bind(R.id.tool_factory_pj_num)
    TextView commodityPjNum;
    @Bind(R.id.tool_factory_pj_du)
    TextView commodityPjDu;
    @Bind(R.id.commodity_shop_logo)
    ImageView commodityShopLogo;
    @Bind(R.id.commodity_shop_name)
    TextView commodityShopName;
    @Bind(R.id.tool_factory_price)
    TextView commodityPrice;
    @Bind(R.id.tool_factory_banner)
    Banner commodityBanner;
    @Bind(R.id.tool_factory_inform_list)
    ListViewForScrollView commodityInformList;
    @Bind(R.id.sv_switch)
    SlideDetailsLayout sv_switch;
    @Bind(R.id.commodity_jdgg)
    TextView commodityJdgg;
    @Bind(R.id.commodity_gzrs_num)
    TextView commodityGzrsNum;
    @Bind(R.id.commodity_qbsp_num)
    TextView commodityQbspNum;
    @Bind(R.id.fab_up_slide)
    ImageView fab_up_slide;
    @Bind(R.id.sv_goods_info)
    ScrollView sv_goods_info;
    @Bind(R.id.ysh_info_fragment)
    FrameLayout yshInfoFragment;
    @Bind(R.id.ll_bzsh_config)
    LinearLayout llBzshConfig;
    @Bind(R.id.ll_goods_detail)
    LinearLayout llGoodsDetail;
    @Bind(R.id.ll_goods_config)
    LinearLayout llGoodsConfig;
    @Bind(R.id.fl_content)
    FrameLayout flContent;
    @Bind(R.id.ll_yd)
    LinearLayout llYd;
    @Bind(R.id.ll_yh)
    LinearLayout llYh;
    @Bind(R.id.v_tab_can)
    TextView v_tab_can;
    @Bind(R.id.v_tab_bao)
    TextView v_tab_bao;
    @Bind(R.id.v_tab_cursor)
    TextView v_tab_cursor;
    @Bind(R.id.ll_pj)
    LinearLayout llPj;

    /**
     * Comment rows for the top pane; the adapter holds the same list as mylist, so the 1034
     * handler clears and refills mylist and then calls notifyDataSetChanged rather than building a
     * new adapter.
     */
    CommonAdapter<CommodityCommentsBean> adapter;
    List<CommodityCommentsBean> mylist;


    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * The child fragment shown in fl_content; switchFragment compares against it, so every caller
     * must update it after switching.
     */
    private Fragment nowFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    /**
     * Shop id from the 1034 reply; it is null until that reply arrives, so a tap on commodityJdgg
     * before then sends a null extra.
     */
    String merchId ;
    /**
     * Set in onAttach and used to reach the host's pager, title and tab views.
     */
    YshDetailActivity activity;
    public CommodityDetailsJSFragment jsFragment;
    public CommodityDetailsGGFragment ggFragment;
    public CommodityDetailsSHFragment shFragment ;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast makes YshDetailActivity the only host this fragment can be attached to; any
        // other Context throws ClassCastException here.
        activity = (YshDetailActivity) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_ysh_info_fragment;
    }

    @Override
    protected void initView() {
        // mylist must exist before the adapter is built, because the adapter is given this list
        // instance and the callback later fills it.
        mylist = new ArrayList<>();
        adapter = new CommonAdapter<CommodityCommentsBean>(getActivity(), mylist, R.layout.commodity_list_comments) {
            @Override
            public void convert(final ViewHolder mHolder, final CommodityCommentsBean item, int position) {
                mHolder.loadImage(getActivity(), item.getHeadimgurl(), R.id.comments_user_iamge);
                mHolder.setText(R.id.comments_user_name, item.getNickname());
                mHolder.setText(R.id.comments_user_time, item.getCreatetime());

                RatingBar item_xing = (RatingBar) mHolder.getConvertView().findViewById(R.id.comments_user_xing);

                // The level text must parse as a float; for example "4.5" becomes a 4.5 star
                // rating, and null or non-numeric text throws NumberFormatException during row
                // binding.
                float rr = Float.parseFloat(item.getLevel());
                // The rating bar is display only, so clicks are turned off before the star value
                // is set.
                item_xing.setClickable(false);
                item_xing.setStar(rr);//设置星级
                mHolder.setText(R.id.comments_comment, item.getContent());
                CustomGridView comments_image_grid = (CustomGridView) mHolder.getConvertView().findViewById(R.id.comments_image_grid);
                // A fresh image adapter is made on every bind, so a recycled row never keeps the
                // picture grid of the comment it showed before.
                CommentsImageAdapter adapter = new CommentsImageAdapter(getActivity(), item.getImages());
                comments_image_grid.setAdapter(adapter);
                comments_image_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Bundle mBundle = new Bundle();
                        // The large viewer gets the whole image list of this comment plus the
                        // tapped index, so it opens at that picture and can page through the rest.
                        mBundle.putStringArrayList("TouchImageList", item.getImages());
                        mBundle.putInt("TouchImagePosition", position);
                        Intent intent = new Intent(mContext, ShowLargerActivity.class);
                        intent.putExtras(mBundle);
                        YshCommdityInfoFragment.this.startActivity(intent);
                    }
                });

            }
        };

        commodityInformList.setAdapter(adapter);

        // Registered before any slide can happen so onStatucChanged sees the first open.
        sv_switch.setOnSlideDetailsListener(this);

        // The child detail fragments are created and the first one placed in fl_content here,
        // before any tab click can call switchFragment.
        setDetailData();

        commodityJdgg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("merchId", merchId);
                intent.setClass(getActivity(), ShoppHomeActivity.class);
                // With CLEAR_TOP, if a ShoppHomeActivity is already in the task, the activities
                // above it are removed and it is brought forward instead of stacking a second
                // copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });


    }


    @Override
    public void onStatucChanged(SlideDetailsLayout.Status status) {
        // When the lower details pane is open, the host pager is made non-scrolling so horizontal
        // swipes stay inside the details, the floating back-to-top button appears and the host
        // shows its title in place of the tab bar; any other status reverses all four.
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
     * 切换Fragment
     */
    private void switchFragment(Fragment from, Fragment to) {
        // Switching to the fragment already shown does nothing, which keeps repeated taps on the
        // same tab from hiding it.
        if (nowFragment != to) {
            fragmentTransaction = fragmentManager.beginTransaction();
            // A fragment not yet added is added on its first switch; after that it is only hidden
            // or shown, so each child keeps its views and state across tab changes instead of
            // being rebuilt.
            if (!to.isAdded()) {    // 先判断是否被add过
                // commitAllowingStateLoss lets the switch run even after the host state was saved,
                // at the price that this change may be lost if the state is restored.
                fragmentTransaction.hide(from).add(R.id.fl_content, to).commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                fragmentTransaction.hide(from).show(to).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
            }
        }
    }

    public void setDetailData() {

        // All three children are built from the same static goods id, so YshDetailActivity.goodsId
        // must already be set when initView runs.
        jsFragment = (CommodityDetailsJSFragment) CommodityDetailsJSFragment.getInstance(YshDetailActivity.goodsId);
        ggFragment = (CommodityDetailsGGFragment) CommodityDetailsGGFragment.getInstance(YshDetailActivity.goodsId);
        shFragment = (CommodityDetailsSHFragment) CommodityDetailsSHFragment.getInstance(YshDetailActivity.goodsId);


        fragmentList.add(jsFragment);
        fragmentList.add(ggFragment);
        fragmentList.add(shFragment);
        nowFragment = jsFragment;
        // The child fragment manager scopes these fragments to this fragment, so they are saved
        // and destroyed with it rather than with the activity.
        fragmentManager = getChildFragmentManager();
        // replace puts the first child in fl_content, which makes jsFragment count as added, so
        // later switches to it only show it again.
        fragmentManager.beginTransaction().replace(R.id.fl_content, nowFragment).commitAllowingStateLoss();

    }


    @OnClick({R.id.fab_up_slide, R.id.ll_goods_detail, R.id.ll_goods_config, R.id.ll_bzsh_config})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            // Back-to-top first scrolls the upper ScrollView to its top and then closes the slide
            // pane, so the user lands at the start of the goods info.
            case R.id.fab_up_slide:
                sv_goods_info.smoothScrollTo(0, 0);
                sv_switch.smoothClose(true);
                break;
            case R.id.ll_goods_detail:
                // Each tab case makes exactly one of the three indicator views visible, then
                // switches the child and records it as nowFragment.
                v_tab_cursor.setVisibility(View.VISIBLE);
                v_tab_can.setVisibility(View.INVISIBLE);
                v_tab_bao.setVisibility(View.INVISIBLE);
                switchFragment(nowFragment, jsFragment);
                nowFragment=jsFragment;
                break;
            case R.id.ll_goods_config:
                v_tab_cursor.setVisibility(View.INVISIBLE);
                v_tab_can.setVisibility(View.VISIBLE);
                v_tab_bao.setVisibility(View.INVISIBLE);
                switchFragment(nowFragment, ggFragment);
                nowFragment=ggFragment;
                break;
            case R.id.ll_bzsh_config:
                v_tab_cursor.setVisibility(View.INVISIBLE);
                v_tab_can.setVisibility(View.INVISIBLE);
                v_tab_bao.setVisibility(View.VISIBLE);
                switchFragment(nowFragment, shFragment);
                nowFragment=shFragment;
                break;
        }
    }

    /**
     * Coupons of the shop, filled by the 1104 reply; the coupon row click and the dialog both read
     * this list, so it stays empty until that reply arrives.
     */
    List<YhqListBean.DataBean> dataArray = new ArrayList<>();
    /**
     * Built in the 1034 handler and posted over EventBus; its order is positional, so receivers
     * depend on each index keeping its meaning.
     */
    String[] mCart;

    @Override
    protected void initData() {
        // The loading dialog opened here is closed in each of onSuccess, onFailure and onNoData.
        showLoadingDialog();
        Map<String, String> map = new HashMap<String, String>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.CATEGORY_GOODSOF);
        map.put("userId", AppContext.getInstance().getUserId_2());
        map.put("goodsId", YshDetailActivity.goodsId);
        // The short flag 1034 comes back in onSuccess and selects the goods-detail branch.
        RequestManager.post(true, (short) 1034, constManage.TOTAL, map, callback);
    }

    /**
     * The shop's coupons (1104), asked once the 1034 reply has told the shop of this goods.
     */
    private void loadCoupons() {
        Map<String, String> map1 = new HashMap<String, String>();
        map1.put(constManage.APPI, constManage.APPID);
        map1.put(constManage.APPR, constManage.MERCH_COUPON);
        map1.put("userId", AppContext.getInstance().getUserId_2());
        // merchId has just been set from the 1034 reply, which is why this request is made from
        // that handler and not from initData.
        map1.put("merchId", merchId);
        RequestManager.post(true, (short) 1104, constManage.TOTAL, map1, callback);

    }

    /**
     * One callback serves requests 1034, 1104 and 1105; each reply is told apart only by the flag
     * passed to onSuccess.
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {

            // The dialog is dismissed for every flag, including the 1104 and 1105 replies, which
            // did not open one.
            dismissLoadingDialog();
            switch (flag) {
                case 1034:
                    // commodityTitle is null once ButterKnife has unbound the views, so a reply
                    // that arrives after the view is gone is ignored instead of writing to missing
                    // views.
                    if (data != null && commodityTitle != null) {
                        try {
                            Log.e("===商品基本信息===", data.toString());
                            // Comments are cleared up front so a second 1034 reply replaces the
                            // list; the image loop further down also relies on this to match
                            // mylist index i with comment i.
                            mylist.clear();
                            // The reply arrives as a list whose element at index 1 holds the JSON
                            // text.
                            ArrayList<String> list = (ArrayList<String>) data;
                            JSONObject jsonObject = new JSONObject(list.get(1).toString());
                            JSONObject jsondata = jsonObject.optJSONObject("data");

                            // Kept final because the banner click listener below captures it to
                            // pass the full picture list to the large viewer.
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
                            String model = jsongoods.optString("model");

                            commodityTitle.setText(title);
                            commodityPrice.setText(groupsprice);
                            commodityAddress.setText(city);
                            // The sales count is framed by fixed text, so a sales value of 12
                            // shows as 已销12笔.
                            commodityXlNum.setText("已销" + sales + "笔");
                            commodityBanner.setImages(images).setImageLoader(new GlideImageLoader()).setIndicatorGravity(2).setBannerStyle(2).setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    Bundle mBundle = new Bundle();
                                    mBundle.putStringArrayList("TouchImageList", images);
                                    mBundle.putInt("TouchImagePosition", position);
                                    Intent intent = new Intent(mContext, ShowLargerActivity.class);
                                    intent.putExtras(mBundle);
                                    YshCommdityInfoFragment.this.startActivity(intent);
                                }
                            }).start();

                            //店铺信息
                            JSONObject jsonmerch = jsondata.optJSONObject("merchMessage");
                            String merchname = jsonmerch.optString("merchname");
                            String logo = jsonmerch.optString("logo");
                            String follow_num = jsonmerch.optString("follow_num");
                            String goods_num = jsonmerch.optString("goods_num");

                            String sets = jsonmerch.optString("sets");
                            // merchId must be stored before loadCoupons runs, because that request
                            // reads the field.
                            merchId = jsonmerch.optString("id");
                            loadCoupons();

                            String imNumber = jsonmerch.optString("imNumber");

                            String groupTotal = jsondata.optString("groupsTotal");
                            // groupsTotal is read as an integer. A missing or non-numeric value
                            // counts as 0, so no group-shopping fragment is added.
                            if(jsondata.optInt("groupsTotal") >0){
                                // Looking up the fragment by its tag keeps a repeated 1034 reply
                                // from stacking a second group-shopping fragment into
                                // ysh_info_fragment.
                                if(getChildFragmentManager().findFragmentByTag(constManage.TAG_GROUP_SHOPPING_FRAGMENT )==null ){
                                    FragmentTransaction transaction=  getChildFragmentManager().beginTransaction();

                                    //发起拼团
                                    GroupShoppingIndexFragment instance = GroupShoppingIndexFragment.getInstance(YshDetailActivity.goodsId, groupTotal,jsondata.optJSONArray("groupsList"), "#FF6161" );
                                    transaction.add(R.id.ysh_info_fragment,instance,constManage.TAG_GROUP_SHOPPING_FRAGMENT).commitAllowingStateLoss();
                                }
                            }

                            commodityShopName.setText(merchname);
                            LoadImageUtil.load(getActivity(), logo, commodityShopLogo);
                            commodityGzrsNum.setText(follow_num);
                            commodityQbspNum.setText(goods_num);

                            // Holds the last manjian entry after the loop, or stays empty when
                            // there is none, and is passed on as mCart index 2.
                            String image2 = "";

                            JSONObject jsondiscounts = jsondata.optJSONObject("discounts");
                            if (jsondiscounts != null) {
                                JSONArray jsonmanjian = jsondiscounts.optJSONArray("manjian");
                                JSONObject jsoncredit = jsondiscounts.optJSONObject("credit");
                                if (jsonmanjian != null) {
                                    String mjmj = "";
                                    llYh.setVisibility(View.VISIBLE);
                                    // Each entry is put in front of the text built so far, so
                                    // ["A", "B"] gives "B   A   ": the last rule comes first and
                                    // every entry has three trailing spaces.
                                    for (int i = 0; i < jsonmanjian.length(); i++) {
                                        image2 = jsonmanjian.getString(i);
                                        mjmj = image2 + "   " + mjmj;
                                    }
                                    commodityMj.setText(mjmj);
                                    llYh.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The coupon dialog opens only after the 1104 reply
                                            // has filled dataArray; until then, or if the shop has
                                            // no coupons, a toast is shown instead.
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
                                    String give = jsoncredit.optString("give");
                                    // The credit give value is framed as a bonus, so a give of 10
                                    // reads 赠送10宴豆.
                                    toolFactoryYd.setText("赠送" + give + "宴豆");
                                } else {
                                    llYd.setVisibility(View.GONE);
                                }

                                JSONObject jsongroupsList = jsondata.optJSONObject("groupsList");

                            } else {
                                // Without a discounts object both the discount row and the credit
                                // row are hidden.
                                llYh.setVisibility(View.GONE);
                                llYd.setVisibility(View.GONE);
                            }


                            String shoppingCars = jsondata.optString("shoppingCars");
                            String focus = jsondata.optString("focus");
                            String goodsnum = jsongoods.optString("goodsnum");
                            String single = jsongoods.optString("single");
                            String canGroup = jsongoods.optString("canGroup");


                            // Index 11 carries the first banner picture, or an empty string when
                            // thumb_url was empty, so receivers always get a 14-element array.
                            if (images.size() > 0) {
                                mCart = new String[]{shoppingCars, focus, image2, merchId, is_member_goods, groupsprice, marketprice, goodsnum, single, canGroup, model, images.get(0), title, imNumber};
                            } else {
                                mCart = new String[]{shoppingCars, focus, image2, merchId, is_member_goods, groupsprice, marketprice, goodsnum, single, canGroup, model, "", title, imNumber};
                            }

                            // 传值
                            EventBus.getDefault().post(mCart);

                            String total = jsondata.optString("total");//评论数
                            String proportion = jsondata.optString("proportion");//好评度
                            // The comment count is shown in full-width brackets, so a total of 8
                            // reads 评价（8）.
                            commodityPjNum.setText("评价（" + total + "）");
                            commodityPjDu.setText(proportion);

                            JSONArray jsoncomments = jsondata.optJSONArray("comments");
                            // The null check in the loop condition skips the loop when the reply
                            // has no comments array.
                            for (int i = 0; jsoncomments != null && i < jsoncomments.length(); i++) {

                                CommodityCommentsBean bean = JSONHelper.parseObject(jsoncomments.getJSONObject(i), CommodityCommentsBean.class);
                                mylist.add(bean);

                                JSONArray jsonimage = jsoncomments.getJSONObject(i).optJSONArray("images");
                                for (int j = 0; jsonimage != null && j < jsonimage.length(); j++) {
                                    String image = jsonimage.getString(j);
                                    // Image URLs are appended to the list of the bean just added;
                                    // mylist.get(i) is that bean only because mylist was cleared
                                    // before this loop.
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

                        // Clearing first makes each 1104 reply replace the coupon list instead of
                        // adding to it.
                        dataArray.clear();

                        try {
                            ArrayList<String> list = (ArrayList<String>) data;
                            JSONObject jsonObject = new JSONObject(list.get(1).toString());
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

                // Reply to claiming a coupon; the toast and dialog dismissal happen only when
                // error is "0", so any other code leaves the dialog open.
                case 1105:

                    if (data != null) {
                        try {
                            ArrayList<String> arrayList = (ArrayList<String>) data;
                            JSONObject json = new JSONObject(arrayList.get(1).toString());
                            // getJSONObject throws when data is missing, which the catch below
                            // handles, so no toast is shown in that case.
                            JSONObject dataJson = json.getJSONObject("data");
                            String confirm_text = dataJson.optString("confirm_text");
                            if (json.optString("error").equals("0")) {
                                newUtils.show(confirm_text);
                                // mBaseDialog is the dialog opened by showmBaseDialog, the only
                                // place where request 1105 is sent.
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
            dismissLoadingDialog();
            // The server or transport message is shown as a toast for any failed request.
            newUtils.show(message);
        }

        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
        }
    };
    BaseDialog mBaseDialog;

    private void showmBaseDialog() {
        // A new dialog is built on every open, so each open shows the current contents of
        // dataArray.
        mBaseDialog = new BaseDialog(mContext, R.layout.dialog_yhq_layout, 1.0f);
        // The dialog sits at the bottom, slides in with DialogBottomAnim and closes on back or on
        // a tap outside.
        mBaseDialog.setCancelable(true).setCanceledOnTouchOutside(true).setShowOnBottom()
                .setWindowAnimations(R.style.DialogBottomAnim);

        ListView listview = (ListView) mBaseDialog.getView(R.id.lv_yhq);
        ImageView yhq_cancel = (ImageView) mBaseDialog.getView(R.id.dialog_yhq_cancel);
        yhq_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaseDialog.dismiss();
            }
        });
        // The adapter is backed by dataArray itself, so row positions line up with indexes into
        // that list.
        CommonAdapter<YhqListBean.DataBean> adapter = new CommonAdapter<YhqListBean.DataBean>(mContext, dataArray, R.layout.item_yhq_list_dialog) {
            @Override
            public void convert(ViewHolder mHolder, final YhqListBean.DataBean item, int position) {
                mHolder.setText(R.id.deduct, item.getDeduct());
                // enough and timeend are framed by fixed text; an enough of 100 reads 订单金额满100元可用.
                mHolder.setText(R.id.enough, "订单金额满" + item.getEnough() + "元可用");
                mHolder.setText(R.id.timeend, "有效期至" + item.getTimeend());
                mHolder.setOnClickListener(R.id.btn_ljlq, position, new CommonListener() {
                    @Override
                    public void commonListener(View view, int position) {
                        Map<String, String> map = new HashMap<>();
                        map.put(constManage.APPI, constManage.APPID);
                        map.put(constManage.APPR, constManage.MERCH_COUPON_GETCOUPON);
                        map.put("userId", AppContext.getInstance().getUserId_2());
                        // The claim sends the id of the coupon at the tapped row's position, and
                        // its reply is handled by the 1105 branch of the shared callback.
                        map.put("couponid", dataArray.get(position).getId());
                        RequestManager.post(true, (short) 1105, constManage.TOTAL, map, callback);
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
    }


    @Override
    public void onStart() {
        super.onStart();
        // The null checks cover start and stop calls that come while views are not bound.
        if (commodityBanner != null) {//开始轮播
            // Auto-play runs only while the fragment is started, so the banner does not keep
            // cycling when the fragment is off screen.
            commodityBanner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (commodityBanner != null) {
            commodityBanner.stopAutoPlay();//结束轮播
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The @Bind fields are only filled after this bind, so code that touches them must run
        // after it.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is what the null checks in the callback and in
        // onStart and onStop test for.
        ButterKnife.unbind(this);
    }

    /**
     * This overload has no parameter and is bound to ll_pj alone; it sends the comment-row tap to
     * the host activity's gotopj.
     */
    @OnClick(R.id.ll_pj)
    public void onViewClicked() {
        ((YshDetailActivity) getActivity()).gotopj();
    }
}
