/*
 * Builds the user's personal-centre tab: a profile header with a balance that can be masked, a
 * five-tile order-status grid, a six-entry shortcut grid and a paged grid of recommended goods.
 * initView pads the title bars and calls init, which creates the lists, adapters and click
 * handlers, then calls inData to request the profile. inData posts the profile request tagged 1027
 * and initData posts the recommendation page tagged 1057. Both replies go to one shared callback,
 * which switches on the tag, refills the lists the adapters already hold and calls
 * notifyDataSetChanged. The balance text is kept in credit2 so the show/hide checkbox and the
 * profile reply render it the same way.
 */
package cn.brimetec.app.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brimetec.app.MainActivity;
import cn.brimetec.app.R;
import cn.brimetec.app.activity.BeanFeastActivity;
import cn.brimetec.app.activity.CollectionActivity;
import cn.brimetec.app.activity.CommodityActivity;
import cn.brimetec.app.activity.CouponActivity;
import cn.brimetec.app.activity.MemberBalActivity;
import cn.brimetec.app.activity.MemberCardActivity;
import cn.brimetec.app.activity.ModPassActivity;
import cn.brimetec.app.activity.MyOrderActivity;
import cn.brimetec.app.activity.RealNameAuthActivity;
import cn.brimetec.app.activity.SelectAddressActivity;
import cn.brimetec.app.activity.SettingActivity;
import cn.brimetec.app.activity.UserInformActivity;
import cn.brimetec.app.activity.message.MessageActivity;
import cn.brimetec.app.activity.banquet_helper.BanqueDetailActivity;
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
import cn.brimetec.app.bean.MineBean;
import cn.brimetec.app.bean.My_Bean;
import cn.brimetec.app.bean.TypeRecyclerBean;
import cn.brimetec.app.commadater.CommonAdapter;
import cn.brimetec.app.commadater.ViewHolder;
import cn.brimetec.app.utils.YBHPreference;
import cn.brimetec.app.widget.CustomGridView;
import cn.brimetec.app.widget.JSONHelper;
import cn.brimetec.app.widget.RoundImageView;
import cn.brimetec.app.widget.TranslucentScrollView;

import com.yang.base.utils.LoadImageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on members it does not declare (page, pagesize, what, successAfter, failureAfter,
 * constManage, newUtils, mContext, gotoActivity, getStatuesHeight), so BaseFragmentRefresh or its
 * ancestors must supply them.
 */
public class TabFragmnet_My extends BaseFragmentRefresh {

    @Bind(R.id.mScrollView)
    TranslucentScrollView mScrollView;
    @Bind(R.id.my_title_linear)
    LinearLayout myTitleLinear;
    @Bind(R.id.my_title)
    LinearLayout myTitle;
    @Bind(R.id.mine_head)
    RoundImageView headImage;
    @Bind(R.id.nickname)
    TextView username;
    @Bind(R.id.my_relative)
    RelativeLayout myRelative;
    @Bind(R.id.my_user_inform)
    LinearLayout myUserInform;
    @Bind(R.id.my_order_linear)
    LinearLayout myOrderLinear;
    @Bind(R.id.my_wntjgrid)
    CustomGridView myWntjgrid;
    @Bind(R.id.mine_order_gridview)
    CustomGridView mineOrderGridview;


    /**
     * ordericon, ordername and orderCount are parallel arrays of five, read with the same index
     * when the order tiles are rebuilt. Adding a status means growing all three and parsing one
     * more order_N key in the 1027 reply.
     */
    int[] ordericon={R.mipmap.order_dfk,R.mipmap.order_dfh,R.mipmap.order_dsh,R.mipmap.order_dpj,R.mipmap.order_sh};
    String[] ordername={"待付款","待发货","待收货","待评价","退货/售后"};
    /**
     * Filled from order_0 to order_4 in each profile reply; it stays all null until the first
     * reply arrives.
     */
    String[] orderCount=new String[5];
    private CommonAdapter<MineBean> orderCommadapter;
    private List<MineBean> orderData;


    @Bind(R.id.my_grid2)
    CustomGridView myGrid2;
    CommonAdapter<My_Bean> commonAdapter;
    List<My_Bean> mylist;
    @Bind(R.id.my_title_news)
    ImageView myTitleNews;
    @Bind(R.id.my_title_settings)
    ImageView myTitleSettings;
    @Bind(R.id.shop_title_left)
    ImageButton shop_title_left;

    /**
     * Read from preferences only when the top-up entry is clicked, so it always holds the stored
     * value as of the last click.
     */
    String isSetPwd;
    //我的首页引导图
    private int[] home_img = {R.mipmap.collection, R.mipmap.follow,
            R.mipmap.footprint, R.mipmap.coupon,R.mipmap.address,R.mipmap.feast};

    //我的首页引导文字
    private String[] home_name = {"我的收藏", "我的关注", "我的足迹", "我的优惠券","地址管理","我的宴豆"};

    //推荐商品
    List<TypeRecyclerBean> mywntjlist;
    /**
     * Recommendation adapter; its list is the one the 1057 reply clears or appends to. Create it
     * only after the final assignment of mywntjlist.
     */
    CommonAdapter<TypeRecyclerBean> commonAdapterwntj;


    @Override
    protected int getLayoutId() {
        return R.layout.frg_tabhost_my;
    }

    @Override
    protected void initView() {
        // On API levels above 19, myTitle gets top padding equal to getStatuesHeight();
        // myTitleLinear below is padded on every level.
        if (android.os.Build.VERSION.SDK_INT > 19) {
            myTitle.setPadding(0, getStatuesHeight(), 0, 0);
        }

        myTitleLinear.setPadding(0,getStatuesHeight(),0,0);

        // init must run before inData, because it creates orderData and the adapters that the 1027
        // reply clears and refreshes.
        init();
        inData();

        // Inside MainActivity the back button is hidden and disabled. In any other host it is
        // shown and finishes that host activity.
        if (getActivity() instanceof MainActivity){
            shop_title_left.setVisibility(View.INVISIBLE);
            shop_title_left.setEnabled(false);
        }else {
            shop_title_left.setVisibility(View.VISIBLE);
            shop_title_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().finish();
                }
            });
        }

    }

    public void init() {


        orderData=new ArrayList<MineBean>();
        mylist = new ArrayList<>();
        mywntjlist=new ArrayList<>();


        // Binds each order tile; a count equal to the string "0" hides the badge, and any other
        // string, including an empty one, is shown.
        orderCommadapter=new CommonAdapter<MineBean>(getActivity(),orderData,R.layout.mine_ordergrid_item) {
            @Override
            public void convert(ViewHolder mHolder, MineBean item, int position) {
                mHolder.setImageResource(R.id.ordergrid_item_icon,item.getIcon());
                mHolder.setText(R.id.ordergrid_item_name,item.getName());
                mHolder.setText(R.id.ordergrid_item_num,item.getNumber());
                if(item.getNumber().equals("0")){
                    mHolder.setVisibility(R.id.ordergrid_item_num,View.GONE);
                }else{
                    mHolder.setVisibility(R.id.ordergrid_item_num,View.VISIBLE);
                }
            }
        };
        mineOrderGridview.setAdapter(orderCommadapter);

        // Builds six shortcut entries by pairing home_img[i] with home_name[i]. The loop is
        // bounded by home_img, so home_name must be at least as long. The list order is what the
        // myGrid2 click handler's positions 0 to 5 refer to.
        for (int i = 0; i < home_img.length; i++) {
            My_Bean bean = new My_Bean();
            bean.setImage(home_img[i]);
            bean.setName(home_name[i]);
            mylist.add(bean);
        }
        commonAdapter = new CommonAdapter<My_Bean>(getActivity(), mylist, R.layout.host_index_grid_item) {
            @Override
            public void convert(ViewHolder mHolder, My_Bean item, int position) {
                mHolder.setImageResource(R.id.grid_item_img, item.getImage());
                mHolder.setText(R.id.grid_item_text, item.getName());
            }
        };
        myGrid2.setAdapter(commonAdapter);


        mywntjlist=new ArrayList<>();
        commonAdapterwntj=new CommonAdapter<TypeRecyclerBean>(getActivity(),mywntjlist,R.layout.host_index_gridwntj_item) {
            @Override
            public void convert(ViewHolder mHolder, TypeRecyclerBean item, int position) {
                ImageView grid_wntjitem_img = (ImageView) mHolder.getConvertView().findViewById(R.id.grid_wntjitem_img);
                // Sizes each product image as a square of half the screen width, e.g. 1080 px wide
                // gives 540 × 540 px, using RelativeLayout params for the image's parent.
                grid_wntjitem_img.setLayoutParams(new RelativeLayout.LayoutParams(AppContext.screenWidth / 2, AppContext.screenWidth / 2));
                mHolder.loadImage(getActivity(),item.getThumb(),R.id.grid_wntjitem_img);
                mHolder.setText(R.id.grid_wntjitem_text,item.getTitle());
                mHolder.setText(R.id.grid_wntjitem_price,item.getMarketprice());
            }
        };
        myWntjgrid.setAdapter(commonAdapterwntj);
        // Every click passes goodsId and picks the detail screen from the item's model string. For
        // example "food" opens YshDetailActivity, and "video" also passes the thumbnail as
        // "image". Any model not listed falls through to CommodityActivity.
        // FLAG_ACTIVITY_CLEAR_TOP removes activities above the target if it is already in the
        // task.
        myWntjgrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent();
                intent.putExtra("goodsId",mywntjlist.get(i).getId());
                if(mywntjlist.get(i).getModel().equals("video")){
                    intent.putExtra("image",mywntjlist.get(i).getThumb());
                    intent.setClass(getActivity(), YSJShopActivity.class);
                }else if(mywntjlist.get(i).getModel().equals("prop")){
                    intent.setClass(getActivity(), ToolFactoryShoppingDetailActivity.class);
                }else if(mywntjlist.get(i).getModel().equals("food")){
                    intent.setClass(getActivity(), YshDetailActivity.class);
                }else if(mywntjlist.get(i).getModel().equals("world")){
                    intent.setClass(getActivity(), GlobalCommodityActivity.class);
                }else if(mywntjlist.get(i).getModel().equals("tools")){
                    intent.setClass(getActivity(), BanqueDetailActivity.class);
                }else if(mywntjlist.get(i).getModel().equals("app")){
                    intent.setClass(getActivity(), ProgramsCommodityActivity.class);
                }else{
                    intent.setClass(getActivity(), CommodityActivity.class);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }



        });
        mScrollView.setOnScrollChangedListener(new TranslucentScrollView.OnScrollChangedListener() {
            public void onScrollChanged(ScrollView who, int l, int t, int oldl,
                                        int oldt) {
                // UNSPECIFIED specs let myRelative measure to its natural height regardless of the
                // parent. This runs on every scroll event, so the threshold follows any change in
                // header size.
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                myRelative.measure(w, h);
                // The title bar turns the theme colour once the scroll offset passes the header
                // plus the status bar, e.g. 600 + 60 = 660 px. It goes back to transparent whenever
                // the offset is at or below that height.
                int height = myRelative.getMeasuredHeight()+getStatuesHeight();
                if (t > height) {
                    myTitleLinear.setBackgroundColor(getResources().getColor(R.color.them_color));
                } else {
                    myTitleLinear.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
            }
        });

        initClick();
    }

    public void initClick(){

        // Tile position i is sent as "position" = i+1, so the first status tile sends "1". The
        // order header link in onViewClicked sends "0" for the same activity.
        mineOrderGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent=new Intent(getActivity(), MyOrderActivity.class);
                    intent.putExtra("position",""+(i+1));
                    startActivity(intent);
            }
        });

        // Positions 0 to 2 all open CollectionActivity and differ only in the "position" extra
        // ("0", "1", "2"). Positions 3 to 5 open their own screens, following the order of
        // home_img and home_name.
        myGrid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if(i==0){
                    Intent intent=new Intent(getActivity(), CollectionActivity.class);
                    intent.putExtra("position",""+i);
                    startActivity(intent);
                }else if(i==1){
                    Intent intent=new Intent(getActivity(), CollectionActivity.class);
                    intent.putExtra("position",""+i);
                    startActivity(intent);
                }else if(i==2){
                    Intent intent=new Intent(getActivity(), CollectionActivity.class);
                    intent.putExtra("position",""+i);
                    startActivity(intent);
                }else if(i==3){
                    gotoActivity(CouponActivity.class);
                }else if(i==4){
                    gotoActivity(SelectAddressActivity.class);
                }else if(i==5){
                    gotoActivity(BeanFeastActivity.class);
                }
            }
        });

        //显示/隐藏余额
        myCreditVisib.setOnClickListener(new View.OnClickListener() {
            // credit2 stays null until the first profile reply, so checking the box earlier leaves
            // the balance empty.
            @Override
            public void onClick(View view) {
                // Checked shows the balance kept in credit2; unchecked masks it. The response
                // handler follows the same state when it writes the view.
                if(myCreditVisib.isChecked()){
                    money.setText(credit2);
                }else{
                    money.setText("****");
                }
            }
        });
    }


    /**
     * Also called from onResume, so the profile, balance and order counts are re-fetched when the
     * user comes back from any screen opened here.
     */
    public void inData(){

        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR,constManage.MYCENTERINFOR);
        map.put("userId", AppContext.getInstance().getUserId_2());
        // The short tag 1027 is returned to callback.onSuccess/onFailure/onNoData and selects the
        // profile branch of the switch.
        RequestManager.post(true,(short) 1027, ConstManage.TOTAL,map,callback);

    }

    /**
     * Requests one page of recommendations with pagesize 6 and the inherited page number, tagged
     * 1057. No loading dialog is shown here, though the callback dismisses one on every outcome.
     */
    @Override
    protected void initData() {
        pagesize = 6;
        Map<String, String> mapwntj = new HashMap<>();
        mapwntj.put(constManage.APPI, constManage.APPID);
        mapwntj.put(constManage.APPR, constManage.SHOP_RECOMMENT);
        mapwntj.put("page", String.valueOf(page));
        RequestManager.post(true, (short) 1057,ConstManage.TOTAL, mapwntj, callback);

    }

    @Override
    public void onResume() {
        super.onResume();
        inData();
    }

    /**
     * One callback serves both requests. Each outcome first dismisses the loading dialog, then the
     * tag decides which list and views are updated.
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();

            switch (flag) {
                case 1027:
                    // The username check drops a reply that arrives after onDestroyView, when
                    // ButterKnife.unbind has set the bound views to null.
                    if (data != null && username != null) {
                        try {
                            // Clearing before the rebuild means repeated onResume replies replace
                            // the five tiles instead of adding duplicates.
                            orderData.clear();
                            ArrayList<?> add = (ArrayList<?>) data;
                            // The reply is a list whose element at index 1 holds the JSON text,
                            // shaped as data.userInfo (nickname, avatar, credit3) and data.statics
                            // (order_0 to order_4).
                            JSONObject jsonObject = new JSONObject(add.get(1).toString());
                            JSONObject jsondata = jsonObject.optJSONObject("data");

                            JSONObject jsonuset = jsondata.optJSONObject("userInfo");
                            // getString throws JSONException if nickname is absent. The catch
                            // below only prints it, so nothing after this line runs for that
                            // reply.
                            String nickname = jsonuset.getString("nickname");
                            String avatar = jsonuset.optString("avatar");


                            JSONObject jsonStatus = jsondata.optJSONObject("statics");
                            String order0 = jsonStatus.optString("order_0");
                            String order1 = jsonStatus.optString("order_1");
                            String order2 = jsonStatus.optString("order_2");
                            String order3 = jsonStatus.optString("order_3");
                            String order4 = jsonStatus.optString("order_4");

                            // The value shown as the balance is read from the "credit3" key and
                            // stored in credit2 for the checkbox handler.
                            credit2=jsonuset.optString("credit3");
                            username.setText(nickname);
                            money.setText(myCreditVisib.isChecked() ? credit2 : "****");
                            LoadImageUtil.load(getActivity(),avatar,headImage);

                            orderCount[0]=order0;
                            orderCount[1]=order1;
                            orderCount[2]=order2;
                            orderCount[3]=order3;
                            orderCount[4]=order4;

                            // Rebuilds the five tiles from the parallel arrays, e.g. order_0 = "3"
                            // gives the first tile the badge "3", while "0" hides its badge.
                            for(int i=0;i<ordericon.length;i++){
                                orderData.add(new MineBean(ordericon[i],ordername[i],orderCount[i]));
                            }
                            orderCommadapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                case 1057:
                    if (data != null) {
                        try {
                            // When the inherited what equals 11 the list is emptied first;
                            // otherwise the new page is appended to the goods already shown.
                            if (what == 11) {
                                mywntjlist.clear();
                            }
                            ArrayList<?> add = (ArrayList<?>) data;
                            JSONObject jsonObject = new JSONObject(add.get(1).toString());
                            JSONObject jsondata = jsonObject.optJSONObject("data");
                            JSONArray recomments=jsondata.optJSONArray("GoodsList");

                            for (int i = 0; i <recomments.length() ; i++) {
                                TypeRecyclerBean bean=JSONHelper.parseObject(recomments.getJSONObject(i), TypeRecyclerBean.class);
                                mywntjlist.add(bean);

                            }
                            commonAdapterwntj.notifyDataSetChanged();
                            // Passes the total number of goods now held, not just this page's
                            // count, to the base class.
                            successAfter(mywntjlist.size());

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
            newUtils.show(message);
            // Only a failed recommendation request calls failureAfter; a failed profile request
            // just shows the message.
            if (flag == 1057) {
                failureAfter(mywntjlist.size());
            }
        }

        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound to the root view that the base class inflates, so the @Bind fields are
        // usable only after this returns.
        View rootView=super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every @Bind field, which is why the 1027 branch checks username before
        // touching views.
        ButterKnife.unbind(this);
    }



    @Bind(R.id.my_credit_visib)
    CheckBox myCreditVisib;
    @Bind(R.id.credit2)
    TextView money;

    /**
     * Written by the 1027 reply and read by the checkbox handler; both show it only while
     * myCreditVisib is checked.
     */
    String credit2;
    /**
     * Dispatches header and title-bar clicks by view id; ids without a case here do nothing.
     */
    @OnClick({R.id.my_user_inform, R.id.my_member_card, R.id.my_frag_ljcz, R.id.my_order_linear, R.id.my_title_news, R.id.my_title_settings})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_user_inform:
                    gotoActivity(UserInformActivity.class);
                break;

            case R.id.my_member_card:
                // Only an ismember value of "1" opens the member card; any other value opens
                // GetVipActivity.
                if(AppContext.getInstance().getIsmember().equals("1")){
                    gotoActivity(MemberCardActivity.class);
                }else{
                    gotoActivity(GetVipActivity.class);
                }
                break;

            case R.id.my_frag_ljcz:
                // With the default "" or any value other than "0" or "1", the top-up click does
                // nothing.
                String realNameAuth= YBHPreference.getPref(mContext, "realNameAuth", "");
                //判断是否已实名认证
                if (realNameAuth.equals("0")){
                    newUtils.show("请先进行实名认证");
                    gotoActivity(RealNameAuthActivity.class);
                }else if (realNameAuth.equals("1")){
                    //若已实名认证,判断是否设置支付密码
                    isSetPwd=YBHPreference.getPref(mContext,"isSetPwd","");
                    // "0" opens ModPassActivity with pass "2" to set a payment password first; "1"
                    // goes to the balance screen. Any other stored value leaves the click without
                    // effect.
                    if (isSetPwd.equals("0")) {
                        //未设置支付密码
                        newUtils.show("请先设置支付密码");
                        Intent intent = new Intent(mContext, ModPassActivity.class);
                        intent.putExtra("pass", "2");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else if (isSetPwd.equals("1")) {
                        //进入充值页面
                        gotoActivity(MemberBalActivity.class);
                    }
                }

                break;

            case R.id.my_order_linear:
                    // Sends position "0", unlike the status tiles, which send 1 to 5.
                    Intent intent=new Intent(getActivity(), MyOrderActivity.class);
                    intent.putExtra("position","0");
                    startActivity(intent);
                break;


            case R.id.my_title_settings:
                    gotoActivity(SettingActivity.class);
                break;

            case R.id.my_title_news:
                    // Opens the message screen with position "0".
                    Intent news = new Intent(getActivity(), MessageActivity.class);
                    news.putExtra("position", "0");
                    startActivity(news);
                break;
        }
    }
}
