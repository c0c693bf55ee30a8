/*
 * Shows one goods detail page and fills it from a single reply: onResume posts request 1034 for
 * the goods, and the shared callback writes the title, price, banner, shop card, discount rows and
 * comment list, then asks for the shop's coupons (1104) with the merchant id it has just read.
 * Coupons are kept in dataArray and shown in a bottom dialog whose claim button posts 1105 through
 * the same callback, which routes every reply by its flag. Three detail child fragments are
 * created in initView and swapped by hiding and showing them inside fl_content, with nowFragment
 * tracking the visible one. Slide state is pushed into the hosting GlobalCommodityActivity, and
 * the goods' cart data is posted on EventBus as a String array.
 */
package cn.brimetec.app.activity.global;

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
 * 全球购的商品详情的商品介绍页面
 */

public class GlobalCommodityInformFragment extends BaseFragment implements SlideDetailsLayout.OnSlideDetailsListener {

    @Bind(R.id.commodity_title)
    TextView commodityTitle;
    @Bind(R.id.commodity_price)
    TextView commodityPrice;
    @Bind(R.id.commodity_address)
    TextView commodityAddress;
    @Bind(R.id.commodity_mj)
    TextView commodityMj;
    @Bind(R.id.commodity_jdgg)
    TextView commodityJdgg;
    @Bind(R.id.commodity_xl_num)
    TextView commodityXlNum;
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
    @Bind(R.id.commodity_inform_list)
    ListViewForScrollView commodityInformList;
    /**
     * Shop id from the 1034 reply; it stays empty until that reply is parsed, so the shop link and
     * coupon request only carry a real id after it.
     */
    String merchId = "";
    @Bind(R.id.sv_goods_info)
    ScrollView sv_goods_info;
    @Bind(R.id.sv_switch)
    SlideDetailsLayout sv_switch;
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
    @Bind(R.id.fl_content)
    FrameLayout flContent;
    @Bind(R.id.ll_yh)
    LinearLayout llYh;
    @Bind(R.id.ll_yd)
    LinearLayout llYd;
    @Bind(R.id.tool_factory_yd)
    TextView toolFactoryYd;
    @Bind(R.id.fab_up_slide)
    ImageView fab_up_slide;
    @Bind(R.id.global_infor_fragment)
    FrameLayout globalInforFragment;

    /**
     * The child fragment currently shown in fl_content; switchFragment compares against it, and
     * each tab click must update it after switching.
     */
    private Fragment nowFragment;
    private FragmentTransaction fragmentTransaction;
    private FragmentManager fragmentManager;
    public CommodityDetailsJSFragment jsFragment;
    public CommodityDetailsGGFragment ggFragment;
    public CommodityDetailsSHFragment shFragment;
    /**
     * Holds the three detail fragments in creation order: intro, config, after-sales.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    String goodsId = "";
    /**
     * Comment rows backing adapter; the 1034 branch clears and refills this same list, then
     * notifies the adapter.
     */
    List<CommodityCommentsBean> mylist;
    CommonAdapter<CommodityCommentsBean> adapter;
    /**
     * Host activity, whose pager, title and tab bar are toggled when the slide layout opens or
     * closes.
     */
    GlobalCommodityActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a GlobalCommodityActivity; any other host throws
        // ClassCastException on attach.
        activity = (GlobalCommodityActivity) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.globalcommodity_inform_frag;
    }

    @Override
    protected void initView() {
        // Needs the arguments set by getInstance; a fragment built without them has no arguments
        // to read.
        goodsId = getArguments().getString("goodsId");

        mylist = new ArrayList<>();
        // Binds each comment row: avatar, name, time, star level, text and a grid of the comment's
        // images.
        adapter = new CommonAdapter<CommodityCommentsBean>(getActivity(), mylist, R.layout.commodity_list_comments) {

            @Override
            public void convert(ViewHolder mHolder, final CommodityCommentsBean item, int position) {
                mHolder.loadImage(getActivity(), item.getHeadimgurl(), R.id.comments_user_iamge);
                mHolder.setText(R.id.comments_user_name, item.getNickname());
                mHolder.setText(R.id.comments_user_time, item.getCreatetime());
                RatingBar item_xing = (RatingBar) mHolder.getConvertView().findViewById(R.id.comments_user_xing);
                // The level string must parse as a float; a non-numeric level throws
                // NumberFormatException while the row is bound.
                float rr = Float.parseFloat(item.getLevel());
                // The stars only display the rating; clicks are turned off.
                item_xing.setClickable(false);
                item_xing.setStar(rr);

                mHolder.setText(R.id.comments_comment, item.getContent());

                CustomGridView comments_image_grid = (CustomGridView) mHolder.getConvertView().findViewById(R.id.comments_image_grid);
                // A fresh image adapter is made on every bind, so a recycled row always shows the
                // images of the comment now bound to it.
                CommentsImageAdapter adapter = new CommentsImageAdapter(getActivity(), item.getImages());
                comments_image_grid.setAdapter(adapter);
                comments_image_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ArrayList<String> arrayList = new ArrayList<String>();
                        // The new empty list is replaced by the comment's own image list, which
                        // the viewer receives with the tapped index.
                        arrayList = item.getImages();
                        Bundle mBundle = new Bundle();
                        mBundle.putStringArrayList("TouchImageList", (ArrayList<String>) arrayList);
                        mBundle.putInt("TouchImagePosition", position);
                        Intent intent = new Intent(mContext, ShowLargerActivity.class);
                        intent.putExtras(mBundle);
                        startActivity(intent);
                    }
                });
            }
        };

        commodityInformList.setAdapter(adapter);

        // Opens the shop page with the merchant id held at click time, which is empty if the 1034
        // reply has not arrived yet.
        commodityJdgg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("merchId", merchId);
                intent.setClass(getActivity(), ShoppHomeActivity.class);// 打开新的Activity
                // If the shop page is already in the task, the activities above it are cleared
                // instead of stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        // This fragment receives slide open and close events through onStatucChanged.
        sv_switch.setOnSlideDetailsListener(this);
        // Child fragments are created here, once per view, before any tab click can call
        // switchFragment.
        setDetailData();

    }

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

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Does nothing when the target is already current. A target not yet added is added to
     * fl_content; an added one is only shown, keeping its state. Example: from intro, tapping
     * config the first time hides intro and adds config; tapping intro then hides config and shows
     * intro. The caller must set nowFragment afterwards.
     */
    private void switchFragment(Fragment fromFragment, Fragment toFragment) {
        if (nowFragment != toFragment) {
            // fragmentManager must already be set by setDetailData, or this call has no manager to
            // use.
            fragmentTransaction = fragmentManager.beginTransaction();
            if (!toFragment.isAdded()) { // 没有add
                // 隐藏当前的Fragment，add下一个到Activity中
                fragmentTransaction.hide(fromFragment).add(R.id.fl_content, toFragment)
                        .commitAllowingStateLoss();
            } else {
                // 隐藏当前的Fragment，显示下一个
                fragmentTransaction.hide(fromFragment).show(toFragment)
                        .commitAllowingStateLoss();
            }
        }
    }

    /**
     * Creates the three detail fragments for goodsId and puts the intro one into fl_content
     * through the child fragment manager, so they live and die with this fragment.
     */
    public void setDetailData() {
        jsFragment = (CommodityDetailsJSFragment) CommodityDetailsJSFragment.getInstance(goodsId);
        ggFragment = (CommodityDetailsGGFragment) CommodityDetailsGGFragment.getInstance(goodsId);
        shFragment = (CommodityDetailsSHFragment) CommodityDetailsSHFragment.getInstance(goodsId);

        fragmentList.add(jsFragment);
        fragmentList.add(ggFragment);
        fragmentList.add(shFragment);

        nowFragment = jsFragment;
        fragmentManager = getChildFragmentManager();
        // replace clears anything already in fl_content before the intro fragment goes in.
        fragmentManager.beginTransaction().replace(R.id.fl_content, nowFragment).commitAllowingStateLoss();
    }

    @OnClick({R.id.ll_goods_detail, R.id.ll_goods_config, R.id.ll_bzsh_config, R.id.fab_up_slide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_goods_detail:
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
            case R.id.fab_up_slide:
                sv_goods_info.smoothScrollTo(0, 0);
                sv_switch.smoothClose(true);
                break;
        }
    }

    @Override
    protected void initData() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.CATEGORY_GOODSOF);
        map.put("userId", AppContext.getInstance().getUserId_2());
        map.put("goodsId", goodsId);
        // The flag 1034 comes back in onSuccess and picks the branch that parses this reply.
        RequestManager.post(true, (short) 1034, ConstManage.TOTAL, map, callback);
    }

    /**
     * The shop's coupons (1104), asked once the 1034 reply has told the shop of this goods.
     */
    private void loadCoupons() {
        Map<String, String> map1 = new HashMap<>();
        map1.put(constManage.APPI, constManage.APPID);
        map1.put(constManage.APPR, constManage.MERCH_COUPON);
        map1.put("userId", AppContext.getInstance().getUserId_2());
        map1.put("merchId", merchId);
        RequestManager.post(true, (short) 1104, ConstManage.TOTAL, map1, callback);
    }

    /**
     * Coupons of the shop from the 1104 reply; the discount row click and the coupon dialog both
     * read this list.
     */
    List<YhqListBean.DataBean> dataArray = new ArrayList<>();

    /**
     * Shared by requests 1034, 1104 and 1105; onSuccess switches on the flag. mBaseDialog is kept
     * so a successful claim (1105) can close the dialog that sent it.
     */
    CallBack callback = new CallBack() {
        private BaseDialog mBaseDialog;
        private String[] mCart;

        @Override
        public void onSuccess(short flag, Object data) {
            // Dismissed for every flag, including the coupon and claim replies, which were not
            // opened with a loading dialog here.
            dismissLoadingDialog();
            switch (flag) {
                case 1034:
                    if (data != null) {
                        try {
                            mylist.clear();

                            Log.e("===全球购的基本商品===", data.toString());
                            // The reply is a list whose second element holds the JSON text that is
                            // parsed.
                            ArrayList<?> ar = (ArrayList<?>) data;
                            final JSONObject jsonObject = new JSONObject(ar.get(1).toString());
                            JSONObject jsondata = jsonObject.optJSONObject("data");
                            final ArrayList<String> images = new ArrayList<>();
                            JSONObject jsongoods = jsondata.optJSONObject("goodsMessage");
                            JSONArray jsonbanner = jsongoods.optJSONArray("thumb_url");
                            // Each entry of thumb_url becomes one banner image and one entry in
                            // the large-image viewer list.
                            for (int i = 0; i < jsonbanner.length(); i++) {
                                String image = jsonbanner.getString(i);
                                images.add(image);
                            }
                            jsongoods.optString("id");
                            String title = jsongoods.optString("title");
                            String marketprice = jsongoods.optString("marketprice");
                            String groupsprice = jsongoods.optString("groupsprice");
                            String city = jsongoods.optString("city");
                            String sales = jsongoods.optString("sales");
                            jsongoods.optString("specs");
                            final String module = jsongoods.optString("model");
                            commodityTitle.setText(title);
                            commodityPrice.setText(groupsprice);
                            commodityAddress.setText(city);
                            commodityXlNum.setText("已销" + sales + "笔");
                            // Starts the banner with the goods images; a tap opens the large-image
                            // viewer at the tapped position.
                            commodityBanner
                                    .setImages(images)
                                    .setImageLoader(new GlideImageLoader())
                                    .setIndicatorGravity(2)
                                    .setBannerStyle(2)
                                    .setOnBannerListener(new OnBannerListener() {
                                        @Override
                                        public void OnBannerClick(int position) {
                                            Bundle mBundle = new Bundle();
                                            mBundle.putStringArrayList("TouchImageList", (ArrayList<String>) images);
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
                            // merchId is stored before loadCoupons so the coupon request carries
                            // this shop's id.
                            merchId = jsonmerch.optString("id");
                            loadCoupons();
                            final String imNumber = jsonmerch.optString("imNumber");
                            final String groupTotal = jsondata.optString("groupsTotal");
                            // groupsTotal is read as an integer; an empty or non-numeric value
                            // counts as 0, so no group-buying fragment is added.
                            if (jsondata.optInt("groupsTotal") > 0) {
                                // The tag check keeps a reload from onResume from adding a second
                                // group-buying fragment.
                                if (getChildFragmentManager().findFragmentByTag("TAG_GROUP_SHOPPING_FRAGMENT") == null) {
                                    getChildFragmentManager().beginTransaction().add(R.id.global_infor_fragment,
                                            GroupShoppingIndexFragment.getInstance(goodsId, groupTotal,
                                                    jsondata.optJSONArray("groupsList"),
                                                    "#FF7600FF"), "TAG_GROUP_SHOPPING_FRAGMENT").commitNowAllowingStateLoss();
                                }
                            }
                            commodityShopName.setText(merchname);
                            LoadImageUtil.load(getActivity(), logo, commodityShopLogo);
                            commodityGzrsNum.setText(follow_num);
                            commodityQbspNum.setText(goods_num);
                            final JSONObject jsondiscounts = jsondata.optJSONObject("discounts");
                            String count = "";
                            String mj_id = "";
                            // Without a discounts object both the coupon row and the bonus row are
                            // hidden.
                            if (jsondiscounts != null) {
                                JSONArray jsonmanjian = jsondiscounts.optJSONArray("manjian");
                                JSONObject jsoncredit = jsondiscounts.optJSONObject("credit");
                                if (jsonmanjian != null) {
                                    llYh.setVisibility(View.VISIBLE);
                                    // Every entry is put before the text so far, and mj_id keeps
                                    // the last one. Example: ["A","B"] gives count "B   A   " and
                                    // mj_id "B".
                                    for (int i = 0; i < jsonmanjian.length(); i++) {
                                        String image = jsonmanjian.getString(i);
                                        mj_id = image;
                                        count = image + "   " + count;
                                    }
                                    commodityMj.setText(count);
                                    // The dialog only opens once the 1104 reply has filled
                                    // dataArray; before that, or for a shop with no coupons, a
                                    // toast is shown instead.
                                    llYh.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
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
                                // The bonus row shows the credit's give value and is hidden when
                                // no credit object is sent.
                                if (jsoncredit != null) {
                                    llYd.setVisibility(View.VISIBLE);
                                    String give = jsoncredit.optString("give");
                                    toolFactoryYd.setText("赠送" + give + "宴豆");
                                } else {
                                    llYd.setVisibility(View.GONE);
                                }
                                jsondata.optJSONObject("groupsList");
                            } else {
                                llYh.setVisibility(View.GONE);
                                llYd.setVisibility(View.GONE);
                            }
                            final String shoppingCars = jsondata.optString("shoppingCars");
                            final String focus = jsondata.optString("focus");
                            final String is_member_goods = jsongoods.optString("is_member_goods");
                            final String goodsnum = jsongoods.optString("goodsnum");
                            final String single = jsongoods.optString("single");
                            final String canGroup = jsongoods.optString("canGroup");

                            // Fourteen values in a fixed order, read by position by any EventBus
                            // subscriber; the twelfth is the first banner image, or empty when the
                            // goods has no images.
                            if (images.size() > 0) {
                                mCart = new String[]{shoppingCars, focus, mj_id,
                                        merchId, is_member_goods, groupsprice, marketprice, goodsnum, single, canGroup, module, images.get(0), title,imNumber};
                            } else {
                                mCart = new String[]{shoppingCars, focus, mj_id,
                                        merchId, is_member_goods, groupsprice, marketprice, goodsnum, single, canGroup, module, "", title,imNumber};
                            }
                            // Subscribers to String[] receive the cart data each time the goods
                            // reply is parsed.
                            EventBus.getDefault().post(mCart);
                            String total = jsondata.optString("total");
                            final String proportion = jsondata.optString("proportion");
                            commodityPjNum.setText("评价（" + total + "）");
                            commodityPjDu.setText(proportion);

                            JSONArray jsoncomments = jsondata.optJSONArray("comments");
                            // A missing comments array leaves mylist empty, since it was cleared
                            // at the start of this branch.
                            for (int i = 0; jsoncomments != null && i < jsoncomments.length(); i++) {
                                CommodityCommentsBean bean = JSONHelper.parseObject(jsoncomments.getJSONObject(i), CommodityCommentsBean.class);
                                mylist.add(bean);
                                JSONArray jsonimage = jsoncomments.getJSONObject(i).optJSONArray("images");
                                // optJSONArray returns null when a comment has no "images" key,
                                // and then the comment is kept without images.
                                for (int j = 0; jsonimage != null && j < jsonimage.length(); j++) {
                                    String image = jsonimage.getString(j);
                                    // Index i finds the bean just added, which holds only because
                                    // mylist was cleared first and grows by one per comment.
                                    mylist.get(i).getImages().add(image);
                                }
                            }
                            // Redraws the comment list after all beans and their images are in
                            // place.
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1104:
                    if (data != null) {
                        // Cleared first so a reload replaces the shop's coupons instead of
                        // appending to them.
                        dataArray.clear();
                        try {
                            ArrayList<?> ar = (ArrayList<?>) data;
                            final JSONObject jsonObject = new JSONObject(ar.get(1).toString());
                            JSONArray jsonArray = jsonObject.optJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each array entry is mapped to a coupon bean in server order,
                                // which is also the dialog's row order.
                                YhqListBean.DataBean bean = JSONHelper.parseObject(jsonArray.getJSONObject(i), YhqListBean.DataBean.class);
                                dataArray.add(bean);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    break;
                // Claim reply: only an error value of "0" shows the server's confirm text and
                // closes the coupon dialog; any other value leaves the dialog open without a
                // message.
                case 1105:
                    if (data != null) {
                        try {
                            ArrayList<?> ar = (ArrayList<?>) data;
                            final JSONObject jsonObject = new JSONObject(ar.get(1).toString());
                            JSONObject data1 = jsonObject.getJSONObject("data");
                            String confirm_text = data1.optString("confirm_text");
                            if (jsonObject.optString("error").equals("0")) {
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

        // Builds a new bottom dialog on every call, listing dataArray with amount, threshold and
        // end date per coupon.
        private void showmBaseDialog() {
            mBaseDialog = new BaseDialog(mContext, R.layout.dialog_yhq_layout, 1.0f);
            mBaseDialog.setCancelable(true).setCanceledOnTouchOutside(true).setShowOnBottom().setWindowAnimations
                    (R.style.DialogBottomAnim);
            ListView listview = (ListView) mBaseDialog.getView(R.id.lv_yhq);
            ImageView yhq_cancel = (ImageView) mBaseDialog.getView(R.id.dialog_yhq_cancel);
            yhq_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBaseDialog.dismiss();
                }
            });
            CommonAdapter<YhqListBean.DataBean> adapter = new CommonAdapter<YhqListBean.DataBean>
                    (mContext, dataArray, R.layout.item_yhq_list_dialog) {
                @Override
                public void convert(ViewHolder mHolder, YhqListBean.DataBean item, int position) {
                    mHolder.setText(R.id.deduct, item.getDeduct());
                    mHolder.setText(R.id.enough, "订单金额满" + item.getEnough() + "元可用");
                    mHolder.setText(R.id.timeend, "有效期至" + item.getTimeend());
                    // The claim button sends the id of the coupon at this row's position as
                    // request 1105, whose reply comes back to this callback.
                    mHolder.setOnClickListener(R.id.btn_ljlq, position, new CommonListener() {
                        @Override
                        public void commonListener(View view, int position) {
                            Map<String, String> map = new HashMap<>();
                            map.put(constManage.APPI, constManage.APPID);
                            map.put(constManage.APPR, constManage.MERCH_COUPON_GETCOUPON);
                            map.put("userId", AppContext.getInstance().getUserId_2());
                            map.put("couponid", dataArray.get(position).getId());
                            RequestManager.post(true, (short) 1105, ConstManage.TOTAL, map, callback);
                        }
                    });
                }
            };
            listview.setAdapter(adapter);

            mBaseDialog.showDialog();
        }

        // Shows the server's message for whichever request failed.
        @Override
        public void onFailure(short flag, String message) {
            dismissLoadingDialog();
            newUtils.show(message);
        }

        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
        }


    };


    @Override
    public void onStart() {
        super.onStart();
        if (commodityBanner != null) {
            commodityBanner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (commodityBanner != null) {
            commodityBanner.stopAutoPlay();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Builds the fragment with goodsId in its arguments, which initView reads; this is the only
     * place the id is put there.
     */
    public static Fragment getInstance(String goodsId) {
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goodsId);
        Fragment fragment = new GlobalCommodityInformFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
