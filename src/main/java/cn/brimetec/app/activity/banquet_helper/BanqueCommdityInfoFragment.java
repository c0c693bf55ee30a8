/*
 * Shows a banquet goods' info page, filling it from server replies that all arrive in one shared
 * callback. Each onResume posts request 1034 with the goods id. Its reply fills the banner, title,
 * price, shop block, discounts and comment list, and posts a String array on the default EventBus.
 * It then sends request 1104 for the shop's coupons, using the merchant id from that reply, and
 * claiming a coupon in the bottom dialog sends request 1105. Three tabs swap the detail, spec and
 * after-sale child fragments inside fl_content, tracked by nowFragment, and the slide listener
 * locks or unlocks the parent activity's pager, title and tab bar.
 */
package cn.brimetec.app.activity.banquet_helper;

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
 * Implements OnSlideDetailsListener so that sv_switch can report open and close through
 * onStatucChanged once initView registers this fragment. The host must be a BanqueDetailActivity,
 * because onAttach casts the context to it.
 */
public class BanqueCommdityInfoFragment extends BaseFragment implements SlideDetailsLayout.OnSlideDetailsListener{


    @Bind(R.id.commodity_shop_logo)

    ImageView commodityShopLogo;
    @Bind(R.id.fab_up_slide)
    ImageView fab_up_slide;
    @Bind(R.id.tool_factory_yd)
    TextView toolFactoryYd;
    @Bind(R.id.commodity_gzrs_num)
    TextView commodityGzrsNum;
    @Bind(R.id.commodity_shop_name)
    TextView commodityShopName;
    @Bind(R.id.banque_infor_fragment)
    FrameLayout banqueInforFragment;
    @Bind(R.id.commodity_qbsp_num)
    TextView commodityQbspNum;
    /**
     * These three views mark the selected tab, and onViewClicked makes exactly one of them VISIBLE
     * and the other two INVISIBLE.
     */
    @Bind(R.id.v_tab_cursor)
    TextView v_tab_cursor;
    @Bind(R.id.v_tab_can)
    TextView v_tab_can;
    @Bind(R.id.v_tab_bao)
    TextView v_tab_bao;
    @Bind(R.id.banque_banner)
    Banner commodityBanner;
    @Bind(R.id.banque_price)
    TextView commodityPrice;
    @Bind(R.id.banque_mj)
    TextView commodityMj;
    @Bind(R.id.banque_title)
    TextView commodityTitle;
    @Bind(R.id.banque_xl_num)
    TextView commodityXlNum;
    @Bind(R.id.banque_address)
    TextView commodityAddress;
    @Bind(R.id.ll_pj)
    LinearLayout llPj;
    @Bind(R.id.banque_pj_num)
    TextView commodityPjNum;
    @Bind(R.id.commodity_jdgg)
    TextView commodityJdgg;
    @Bind(R.id.banque_pj_du)
    TextView commodityPjDu;
    @Bind(R.id.ll_goods_detail)
    LinearLayout llGoodsDetail;
    @Bind(R.id.ll_goods_config)
    LinearLayout llGoodsConfig;
    @Bind(R.id.ll_bzsh_config)
    LinearLayout llBzshConfig;
    @Bind(R.id.banque_inform_list)
    ListViewForScrollView commodityInformList;
    @Bind(R.id.sv_goods_info)
    ScrollView sv_goods_info;
    @Bind(R.id.sv_switch)
    SlideDetailsLayout sv_switch;
    @Bind(R.id.ll_yh)
    LinearLayout llYh;
    @Bind(R.id.ll_yd)
    LinearLayout llYd;
    @Bind(R.id.fl_content)
    FrameLayout flContent;
    /**
     * Backing list of the comment adapter; each 1034 reply clears it, refills it and then calls
     * notifyDataSetChanged.
     */
    List<CommodityCommentsBean> mylist;
    CommonAdapter<CommodityCommentsBean> adapter;
    /**
     * The three child fragments are created in setDetailData and swapped in fl_content by
     * switchFragment.
     */
    public CommodityDetailsJSFragment jsFragment;
    public CommodityDetailsGGFragment ggFragment;
    public CommodityDetailsSHFragment shFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * The child fragment now shown in fl_content; switchFragment compares against it, and
     * onViewClicked updates it after each switch.
     */
    private Fragment nowFragment;
    /**
     * Merchant id taken from merchMessage.id in the 1034 reply; it is used by loadCoupons and by
     * the shop button, which sends whatever value is current at the time of the click.
     */
    String merchId;
    /**
     * Set in onAttach; onStatucChanged reaches commodityPager, tv_title and commodityTab through
     * it.
     */
    BanqueDetailActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a BanqueDetailActivity makes this cast throw ClassCastException.
        activity=(BanqueDetailActivity)context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_banque_info_fragment;
    }

    /**
     * Coupons from the latest 1104 reply, in server order, so a dialog row position is also an
     * index into this list for the claim request.
     */
    List<YhqListBean.DataBean> dataArray=new ArrayList<>();

    @Override
    protected void initView() {
        // The adapter keeps this list instance, which is why later replies clear and refill it
        // instead of replacing it.
        mylist=new ArrayList<CommodityCommentsBean>();
        //初始化评论adapter
        adapter=new CommonAdapter<CommodityCommentsBean>(getActivity(),mylist,R.layout.commodity_list_comments) {
            @Override
            public void convert(ViewHolder mHolder, CommodityCommentsBean item, int position) {
                // Binds one comment row: avatar, name, time, star level, text and an image grid.
                mHolder.loadImage(getActivity(),item.getHeadimgurl(),R.id.comments_user_iamge);//头像
                mHolder.setText(R.id.comments_user_name,item.getNickname());//用户名
                mHolder.setText(R.id.comments_user_time,item.getCreatetime());//评论时间


                RatingBar item_xing=(RatingBar)mHolder.getConvertView().findViewById(R.id.comments_user_xing);
                // A level such as "4.5" gives 4.5 stars; parseFloat throws on a level that is not
                // a number.
                float rr=Float.parseFloat(item.getLevel());
                item_xing.setClickable(false);
                item_xing.setStar(rr);

                mHolder
                        .setText(R.id.comments_comment,item.getContent());//评论内容

                CustomGridView comments_image_grid=(CustomGridView)mHolder.getConvertView().findViewById(R.id.comments_image_grid);
                //显示图片评论
                CommentsImageAdapter adapter =new CommentsImageAdapter(getActivity(),item.getImages());
                comments_image_grid.setAdapter(adapter);

                comments_image_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Bundle mBundle = new Bundle();
                        mBundle.putStringArrayList("TouchImageList", item.getImages());//图片列表
                        mBundle.putInt("TouchImagePosition", position);//选中的
                        Intent intent = new Intent(mContext, ShowLargerActivity.class);
                        intent.putExtras(mBundle);
                        startActivity(intent);
                    }
                });
            }
        };
        commodityInformList.setAdapter(adapter);

        // The listener is registered before any slide can happen, so the first open already locks
        // the pager.
        sv_switch.setOnSlideDetailsListener(this);
        // Puts jsFragment into fl_content as the first visible child.
        setDetailData();
        commodityJdgg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shop page with merchId; FLAG_ACTIVITY_CLEAR_TOP reuses an existing
                // ShoppHomeActivity in the task and finishes the activities above it.
                Intent intent=new Intent();
                intent.putExtra("merchId",merchId);
                intent.setClass(getActivity(), ShoppHomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    /**
     * 监听详情页侧滑状态改变方法
     * @param status
     */
    @Override
    public void onStatucChanged(SlideDetailsLayout.Status status) {
        // OPEN means the details panel is pulled up: show the back-to-top button, stop the pager
        // from paging, show the title and hide the tab bar; any other status undoes all four.
        if (status == SlideDetailsLayout.Status.OPEN) {
            //显示fab_up_slide图标
            fab_up_slide.setVisibility(View.VISIBLE);
            //禁止viewpager左右滑动
            activity.commodityPager.setNoScroll(true);
            //显示商品详情标题字样
            activity.tv_title.setVisibility(View.VISIBLE);

            //隐藏商品详情，评价，详情tab
            activity.commodityTab.setVisibility(View.GONE);

        } else {
            //隐藏fab_up_slide图标
            fab_up_slide.setVisibility(View.GONE);
            //允许viewpager左右滑动
            activity.commodityPager.setNoScroll(false);
            //不显示商品详情标题字样
            activity.tv_title.setVisibility(View.GONE);

            //显示商品详情，评价，详情tab
            activity.commodityTab.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Hides fromFragment and then adds toFragment on its first use or shows it after that, so each
     * child is added once and keeps its state while hidden. It does nothing when toFragment is
     * already nowFragment, and callers must update nowFragment themselves afterwards.
     */
    private void switchFragment(Fragment fromFragment, Fragment toFragment) {
        if (nowFragment != toFragment) {
            fragmentTransaction = fragmentManager.beginTransaction();
            // Adding a fragment that is already added makes the FragmentManager throw
            // IllegalStateException, so a fragment seen before is only shown.
            if (!toFragment.isAdded()) { // 先判断是否被add过
                fragmentTransaction.hide(fromFragment) // 隐藏当前的fragment
                        .add(R.id.fl_content, toFragment) // 把下一个fragment 添加进去
                        .commitAllowingStateLoss(); // 提交
                                                    // 允许状态丢失,不用清除fragment主页面
            } else {
                fragmentTransaction.hide(fromFragment) // 隐藏当前的fragment
                        .show(toFragment).commitAllowingStateLoss(); // 显示下一个fragment
            }
        }
    }

    /**
     * 设置详情、规格、售后管理数据
     */
    public void setDetailData() {
        // All three children read the static BanqueDetailActivity.goodsId, which must be set
        // before this fragment's initView runs.
        jsFragment = (CommodityDetailsJSFragment) CommodityDetailsJSFragment.getInstance(BanqueDetailActivity.goodsId);
        ggFragment = (CommodityDetailsGGFragment) CommodityDetailsGGFragment.getInstance(BanqueDetailActivity.goodsId);
        shFragment = (CommodityDetailsSHFragment) CommodityDetailsSHFragment.getInstance(BanqueDetailActivity.goodsId);

        fragmentList.add(jsFragment);
        fragmentList.add(ggFragment);
        fragmentList.add(shFragment);

        nowFragment = jsFragment;
        // The child manager keeps these fragments scoped to this fragment instead of the host
        // activity.
        fragmentManager = getChildFragmentManager();
        // replace clears whatever is in fl_content before jsFragment goes in, and state loss is
        // allowed if the state was already saved.
        fragmentManager.beginTransaction().replace(R.id.fl_content, nowFragment).commitAllowingStateLoss(); // 首次添加Fragment
    }

    @OnClick({R.id.fab_up_slide, R.id.ll_goods_detail, R.id.ll_goods_config, R.id.ll_bzsh_config})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab_up_slide:
                //回到详情页
                sv_goods_info.smoothScrollTo(0,0);
                sv_switch.smoothClose(true);
                break;
            case R.id.ll_goods_detail:
                v_tab_cursor.setVisibility(View.VISIBLE);
                v_tab_can.setVisibility(View.INVISIBLE);
                v_tab_bao.setVisibility(View.INVISIBLE);
                // Each tab sets its marker, then switches, then records the new current fragment;
                // setting nowFragment first would make switchFragment see no change and do
                // nothing.
                switchFragment(nowFragment,jsFragment);
                nowFragment=jsFragment;
                break;
            case R.id.ll_goods_config:
                v_tab_cursor.setVisibility(View.INVISIBLE);
                v_tab_can.setVisibility(View.VISIBLE);
                v_tab_bao.setVisibility(View.INVISIBLE);
                switchFragment(nowFragment,ggFragment);
                nowFragment=ggFragment;
                break;
            case R.id.ll_bzsh_config:
                v_tab_cursor.setVisibility(View.INVISIBLE);
                v_tab_can.setVisibility(View.INVISIBLE);
                v_tab_bao.setVisibility(View.VISIBLE);
                switchFragment(nowFragment,shFragment);
                nowFragment=shFragment;
                break;
        }
    }

    @Override
    protected void initData() {
        // The loading dialog is dismissed in onSuccess, onFailure and onNoData, so every reply
        // path closes it.
        showLoadingDialog();
        Map<String, String> map=new HashMap<>();
        map.put(constManage.APPI,constManage.APPID);
        map.put(constManage.APPR, constManage.CATEGORY_GOODSOF);
        map.put("userId", AppContext.getInstance().getUserId_2());
        map.put("goodsId",BanqueDetailActivity.goodsId);
        // Flag 1034 is echoed back to the callback and selects the goods-info case in onSuccess.
        RequestManager.post(true,(short)1034,ConstManage.TOTAL,map,callback);
    }

    /**
     * The shop's coupons (1104), asked once the 1034 reply has told the shop of this goods.
     */
    private void loadCoupons() {
        // Runs only from the 1034 case, right after merchId is set, so the request carries the
        // merchant of the goods just loaded.
        Map<String, String> map1=new HashMap<>();
        map1.put(constManage.APPI,constManage.APPID);
        map1.put(constManage.APPR, constManage.MERCH_COUPON);
        map1.put("userId", AppContext.getInstance().getUserId_2());
        map1.put("merchId",merchId);
        RequestManager.post(true,(short)1104,ConstManage.TOTAL,map1,callback);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads, so coming back from the image viewer or the shop page fetches
        // request 1034 again and then request 1104.
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The banner is null once ButterKnife.unbind has run, hence the checks here and in onStop.
        if (commodityBanner!=null){
            commodityBanner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (commodityBanner!=null){
            commodityBanner.stopAutoPlay();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields and @OnClick handlers to this root view, which must contain every
        // bound id.
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, a late network reply finds the bound views null, which the 1034 case checks
        // through commodityTitle.
        ButterKnife.unbind(this);
    }

    //跳转到评价页
    @OnClick(R.id.ll_pj)
    public void onViewClicked() {
        ((BanqueDetailActivity) getActivity()).gotopj();
    }

    /**
     * Shared by requests 1034, 1104 and 1105, and onSuccess uses the flag to tell the replies
     * apart.
     */
    CallBack callback = new CallBack() {
        // Rebuilt on each 1034 reply and posted on EventBus.
        private String[] mCart;

        @Override
        public void onSuccess(short flag, Object data) {
            // The dialog closes on the first reply of any flag, even when 1034 and 1104 are both
            // in flight.
            dismissLoadingDialog();
            switch (flag){
                case 1104:
                    //获取优惠券信息
                    if (data!=null){
                        dataArray.clear();
                        try {
                            // The reply is read as a list whose element at index 1 is the JSON
                            // text.
                            ArrayList dataList = (ArrayList) data;
                            JSONObject object=new JSONObject(dataList.get(1).toString());
                            JSONArray jsonArray=object.optJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each coupon is parsed in order, keeping list positions aligned
                                // with the server array.
                                YhqListBean.DataBean mYhqListBean = JSONHelper.parseObject(jsonArray.getJSONObject(i), YhqListBean.DataBean.class);
                                dataArray.add(mYhqListBean);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                    case 1034:
                    // The null check skips the whole update when the reply lands after the views
                    // were unbound.
                    if (data!=null && commodityTitle!=null){
                        try {

                            Log.e("===商品基本信息===", data.toString());
                            // Cleared first so that repeated resumes don't duplicate the comments.
                            mylist.clear();
                            ArrayList dataList = (ArrayList) data;

                            JSONObject object=new JSONObject(dataList.get(1).toString());
                            JSONObject jsondata=object.optJSONObject("data");
                            /**
                             * 商品基本信息
                             */
                            final ArrayList<String> images = new ArrayList<>();
                            JSONObject jsongoods=jsondata.optJSONObject("goodsMessage");
                            JSONArray jsonbanner=jsongoods.optJSONArray("thumb_url");
                            // Banner images in server order; the first one also goes into mCart.
                            for (int i = 0; i < jsonbanner.length(); i++) {
                                String image=jsonbanner.getString(i);
                                images.add(image);
                            }
                            jsongoods.optString("id");
                            String title=jsongoods.optString("title");
                            String marketprice=jsongoods.optString("marketprice");
                            String groupsprice=jsongoods.optString("groupsprice");
                            String city=jsongoods.optString("city");
                            String sales=jsongoods.optString("sales");
                            String is_member_goods=jsongoods.optString("is_member_goods");

                            commodityTitle.setText(title);
                            commodityPrice.setText(groupsprice);
                            commodityAddress.setText(city);
                            commodityXlNum.setText("已销"+sales+"笔");

                            // The banner is rebuilt on each reply, and a tap opens the full-screen
                            // viewer at the tapped index of the captured images list.
                            commodityBanner.setImages(images).setImageLoader(new GlideImageLoader()).setIndicatorGravity(2)
                                    .setBannerStyle(2).setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    Bundle mBundle = new Bundle();
                                    mBundle.putStringArrayList("TouchImageList", images);//图片列表
                                    mBundle.putInt("TouchImagePosition", position);//选中的
                                    Intent intent = new Intent(mContext, ShowLargerActivity.class);
                                    intent.putExtras(mBundle);
                                    startActivity(intent);
                                }
                            }).start();

                            JSONObject jsonmerch=jsondata.optJSONObject("merchMessage");
                            String merchname=jsonmerch.optString("merchname");
                            String logo=jsonmerch.optString("logo");
                            String follow_num=jsonmerch.optString("follow_num");
                            String goods_num=jsonmerch.optString("goods_num");

                            jsonmerch.optString("sets");
                            // merchId is stored here for the coupons and for the shop button.
                            merchId=jsonmerch.optString("id");
                            // Coupon loading starts here, so dataArray stays empty until this
                            // second reply arrives.
                            loadCoupons();

                            String groupTotal = jsondata.optString("groupsTotal");
                            // groupsTotal is read as an integer. An empty or non-numeric value
                            // counts as 0.
                            if (jsondata.optInt("groupsTotal")>0){
                                // The tag lookup means the group-buying block is added once, and
                                // later replies keep the first instance and its list.
                                if (getChildFragmentManager().findFragmentByTag("TAG_GROUP_SHOPPING_FRAGMENT")==null){
                                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                                    GroupShoppingIndexFragment fragment = GroupShoppingIndexFragment.getInstance(BanqueDetailActivity.goodsId, groupTotal, jsondata.optJSONArray("groupsList"), "#FF6161");
                                    // State loss is allowed, since this can run after the state
                                    // has been saved.
                                    transaction.add(R.id.banque_infor_fragment,fragment,"TAG_GROUP_SHOPPING_FRAGMENT").commitNowAllowingStateLoss();
                                }
                            }

                            merchId = jsonmerch.optString("id");
                            commodityShopName.setText(merchname);
                            LoadImageUtil.load(getActivity(), logo, commodityShopLogo);
                            commodityGzrsNum.setText(follow_num);
                            commodityQbspNum.setText(goods_num);


                            JSONObject jsondiscounts=jsondata.optJSONObject("discounts");

                            // minusone builds the displayed text, and minustwo keeps only the last
                            // rule for mCart.
                            String minusone="";
                            String minustwo="";

                            if (jsondiscounts!=null){
                                JSONArray jsonmanjian=jsondiscounts.optJSONArray("manjian");
                                JSONObject jsoncredit=jsondiscounts.optJSONObject("credit");
                                if (jsonmanjian!=null){
                                    llYh.setVisibility(View.VISIBLE);

                                    // Each rule is put in front of the text so far: for ["A","B"],
                                    // step one gives "A   " and step two gives "B   A   ", with
                                    // minustwo ending as "B".
                                    for (int i = 0; i < jsonmanjian.length(); i++) {
                                        String image=jsonmanjian.getString(i);
                                        minusone=image+"   "+minusone;
                                        minustwo=image;
                                    }
                                    commodityMj.setText(minusone);

                                    // Because 1104 is sent only after this reply, a tap before the
                                    // coupon reply arrives finds dataArray empty and shows the
                                    // toast.
                                    llYh.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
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
                                // Shows the bonus line built from credit.give only when a credit
                                // object exists.
                                if (jsoncredit!=null){
                                    llYd.setVisibility(View.VISIBLE);
                                    String give=jsoncredit.optString("give");
                                    toolFactoryYd.setText("赠送"+give+"宴豆");
                                }else {
                                    llYd.setVisibility(View.GONE);
                                }

                                jsondata.optJSONObject("groupsList");
                            }else {
                                llYh.setVisibility(View.GONE);
                                llYd.setVisibility(View.GONE);
                            }

                            /**
                             * 传递参数
                             */
                            String shoppingCars=jsondata.optString("shoppingCars");
                            String focus=jsondata.optString("focus");


                            String goodsnum=jsongoods.optString("goodsnum");
                            String single=jsongoods.optString("single");
                            String canGroup=jsongoods.optString("canGroup");
                            String module=jsongoods.optString("model");

                            String imNumber=jsonmerch.optString("imNumber");

                             // Fourteen entries in a fixed order: cart, focus, last discount rule,
                             // merchant id, member flag, group price, market price, stock, single,
                             // canGroup, model, first image or "", title and imNumber.
                             if (images.size()>0){
                                 mCart= new String[]{shoppingCars,focus,minustwo,merchId,is_member_goods,groupsprice,marketprice,goodsnum, single,canGroup,module,images.get(0),title,imNumber};
                             }else {
                                 mCart= new String[]{shoppingCars,focus,minustwo,merchId,is_member_goods,groupsprice,marketprice,goodsnum, single,canGroup,module,"",title,imNumber};
                             }
                            // Subscribers that take a String[] receive it and read each value by
                            // its position, so the order above must not change.
                            EventBus.getDefault().post(mCart);

                            /**
                             * 商品评论
                             */
                            String total=jsondata.optString("total");
                            String proportion=jsondata.optString("proportion");

                            // Shows total and proportion exactly as the server sends them.
                            commodityPjNum.setText("评价（"+total+"）");
                            commodityPjDu.setText(proportion);

                            JSONArray jsoncomments=jsondata.optJSONArray("comments");
                            // Both loops stop at once when their array is missing, which leaves
                            // the list empty for that reply.
                            for (int i = 0; jsoncomments != null && i < jsoncomments.length(); i++) {
                                CommodityCommentsBean bean= JSONHelper.parseObject(jsoncomments.getJSONObject(i),CommodityCommentsBean.class);
                                mylist.add(bean);
                                JSONArray jsonimage=jsoncomments.getJSONObject(i).optJSONArray("images");
                                for (int j = 0; jsonimage != null && j < jsonimage.length(); j++) {
                                    String image=jsonimage.getString(j);
                                    // mylist was cleared at the start, so index i is the bean
                                    // added just above.
                                    mylist.get(i).getImages().add(image);
                                }
                            }
                            // Redraws the comment rows from the refilled mylist.
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                // Reply to a coupon claim: shows confirm_text and closes the dialog only when
                // error equals "0"; a missing data object throws and is caught.
                case 1105:
                    if (data!=null){
                        try {
                            ArrayList dataList = (ArrayList) data;
                            JSONObject object=new JSONObject(dataList.get(1).toString());
                            JSONObject data1 = object.getJSONObject("data");
                            String confirm_text = data1.optString("confirm_text");
                            if (object.optString("error").equals("0")) {
                                newUtils.show(confirm_text);
                                // mBaseDialog is set here because 1105 is sent only from the
                                // dialog's claim button.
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
            // Shows the failure message sent by the request layer.
            newUtils.show(message);
        }

        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
        }

        private BaseDialog mBaseDialog;
        // Builds a new bottom dialog on each call and lists dataArray in it directly.
        private void showmBaseDialog() {
            mBaseDialog = new BaseDialog(mContext, R.layout.dialog_yhq_layout, 1.0f);
            mBaseDialog.setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setShowOnBottom()
                    .setWindowAnimations(R.style.DialogBottomAnim);
            ListView listview= (ListView) mBaseDialog.getView(R.id.lv_yhq);
            //关闭对话框
            ImageView yhq_cancel = (ImageView) mBaseDialog.getView(R.id.dialog_yhq_cancel);

            yhq_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBaseDialog.dismiss();
                }
            });

            CommonAdapter<YhqListBean.DataBean> adapter =new CommonAdapter<YhqListBean.DataBean>(mContext,dataArray,R.layout.item_yhq_list_dialog) {
                @Override
                public void convert(ViewHolder mHolder, YhqListBean.DataBean item, int position) {
                    mHolder.setText(R.id.deduct, item.getDeduct());
                    mHolder.setText(R.id.enough,"订单金额满"+item.getEnough()+"元可用");
                    mHolder.setText(R.id.timeend,"有效期至"+item.getTimeend());
                    // Each claim button sends 1105 with the id of the coupon at the tapped
                    // position, and the reply is handled in case 1105 of this same callback.
                    mHolder.setOnClickListener(R.id.btn_ljlq, position, new CommonListener() {
                        @Override
                        public void commonListener(View view, int position) {
                            Map<String, String> map=new HashMap<String, String>();
                            map.put(constManage.APPI, constManage.APPID);
                            map.put(constManage.APPR, constManage.MERCH_COUPON_GETCOUPON);
                            map.put("userId",AppContext.getInstance().getUserId_2());
                            map.put("couponid",dataArray.get(position).getId());
                            RequestManager.post(true, (short) 1105, ConstManage.TOTAL, map, callback);
                        }
                    });
                }
            };
            listview.setAdapter(adapter);
            mBaseDialog.showDialog();
        }
    };
}
