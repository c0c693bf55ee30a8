/*
 * Builds the home tab: it sends four POST requests, reads every reply in one shared callback, and
 * fills the lists behind the banner, the category grid, the horizontal list, the recommendation
 * grid and the nested floor list. Each request is tagged with a flag number, and the callback's
 * switch uses that flag to decide which lists to clear, fill and refresh. `init` creates the lists
 * and adapters, so it must run before any reply arrives. Taps open activities chosen by an item's
 * model string or scheme. Scan results come back through `onActivityResult`, and a members-only
 * video goes through a prompt dialog and then a player dialog.
 */
package cn.brimetec.app.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.brimetec.app.R;
import cn.brimetec.app.activity.CaptureActivity;
import cn.brimetec.app.activity.CardRechargeActivity;
import cn.brimetec.app.activity.CommodityActivity;
import cn.brimetec.app.activity.ModPassActivity;
import cn.brimetec.app.activity.NewsFlashActivity;
import cn.brimetec.app.activity.RealNameAuthActivity;
import cn.brimetec.app.activity.SearchActivity;
import cn.brimetec.app.activity.URLActivity;
import cn.brimetec.app.activity.banquet_college.ZhiBoDetailActivity;
import cn.brimetec.app.activity.banquet_helper.BanqueDetailActivity;
import cn.brimetec.app.activity.banquet_helper.BanquetHelperListActivity;
import cn.brimetec.app.activity.banquet_helper.HDJRActivity;
import cn.brimetec.app.activity.common.YBHSchemeUtils;
import cn.brimetec.app.activity.global.GlobalCommodityActivity;
import cn.brimetec.app.activity.message.MessageActivity;
import cn.brimetec.app.activity.mini_programs.ProgramsCommodityActivity;
import cn.brimetec.app.activity.toolFactory.ToolFactoryShoppingDetailActivity;
import cn.brimetec.app.activity.ysh.YshDetailActivity;
import cn.brimetec.app.activity.ysj.GetVipActivity;
import cn.brimetec.app.activity.ysj.MyVideoPlayer;
import cn.brimetec.app.activity.ysj.OnVideoActionListener;
import cn.brimetec.app.activity.ysj.OnVideoActivityActionListener;
import cn.brimetec.app.activity.ysj.YSJShopActivity;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseFragmentRefresh;
import cn.brimetec.app.bean.BannerBean;
import cn.brimetec.app.bean.BoutiqueBean;
import cn.brimetec.app.bean.FlashIndexBean;
import cn.brimetec.app.bean.Host_index_Bean;
import cn.brimetec.app.bean.Host_index_horlistBean;
import cn.brimetec.app.bean.IndexListBean;
import cn.brimetec.app.bean.TabhostIndexBean;
import cn.brimetec.app.bean.TypeRecyclerBean;
import cn.brimetec.app.commadater.CommonAdapter;
import cn.brimetec.app.commadater.ViewHolder;
import cn.brimetec.app.utils.GlideImageLoader;
import cn.brimetec.app.utils.StringUtil;
import cn.brimetec.app.utils.ToastUtil;
import cn.brimetec.app.utils.YBHPreference;
import cn.brimetec.app.widget.CustomGridView;
import cn.brimetec.app.widget.HorizontalListView;
import cn.brimetec.app.widget.JSONHelper;
import cn.brimetec.app.widget.ListViewForScrollView;
import cn.brimetec.app.widget.MarView.MarqueeView;
import cn.brimetec.app.widget.RoundImageView;
import cn.brimetec.app.widget.ScreenUtil;
import cn.brimetec.app.widget.TranslucentScrollView;

import com.google.gson.Gson;
import com.wls.permissions.tool.PermissionTool;
import com.yang.base.utils.LoadImageUtil;
import com.yang.base.widgets.dialog.BaseDialog;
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
 * 首页
 */

public class TabFragment_Index extends BaseFragmentRefresh implements OnVideoActionListener,OnVideoActivityActionListener{

    @Bind(R.id.index_city_arrow)
    ImageView indexCityArrow;
    @Bind(R.id.index_city_layout)
    LinearLayout indexCityLayout;
    @Bind(R.id.index_mine_img)
    ImageView indexMineImg;
    @Bind(R.id.index_mine_layout)
    LinearLayout indexMineLayout;
    @Bind(R.id.index_title_layout)
    LinearLayout index_title_layout;
    @Bind(R.id.index_search_layout)
    LinearLayout searchlayout;
    @Bind(R.id.index_title_bott)
    ImageView index_title_bott;
    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.shopping_mar_text)
    MarqueeView shoppingMarText;
    @Bind(R.id.host_index_grid)
    CustomGridView host_index_grid;
    @Bind(R.id.host_index_wntjgrid)
    CustomGridView host_index_wntjgrid;
    @Bind(R.id.host_index_list)
    ListViewForScrollView hostIndexList;
    @Bind(R.id.index_jx1)
    RoundImageView indexJx1;
    @Bind(R.id.index_jx2)
    RoundImageView indexJx2;
    @Bind(R.id.index_hyzx)
    RoundImageView indexHyzx;
    @Bind(R.id.index_ptg)
    RoundImageView indexPtg;
    @Bind(R.id.index_hor_listview)
    HorizontalListView index_hor_listview;
    @Bind(R.id.index_merchCounts)
    TextView index_merchCounts;
    @Bind(R.id.mScrollView)
    TranslucentScrollView mScrollView; //滑动

    /**
     * Backing list for the category grid. The grid's click handler also indexes into it, so it
     * must stay in the same order as the adapter's rows.
     */
    List<Host_index_Bean> mylist;
    CommonAdapter<Host_index_Bean> commonAdapter;
    List<TypeRecyclerBean> mywntjlist;
    CommonAdapter<TypeRecyclerBean> commonAdapterwntj;
    List<Host_index_horlistBean> myhorlist;
    CommonAdapter<Host_index_horlistBean> commonAdapterhor;
    /**
     * One entry per floor row of the nested list. Each entry carries its own goods list, which
     * gets an inner grid adapter when the row is bound.
     */
    List<TabhostIndexBean> tablist;
    CommonAdapter<TabhostIndexBean> tabCommonAdapter;

    /**
     * Both dialogs are built once in `initView`. They stay null until then, which is why the show
     * and dismiss helpers check for null.
     */
    private BaseDialog mVipDialog = null;
    private BaseDialog mVideoDialog = null;

    /**
     * Reused holder for the video preview of the last tapped members-only item. `showVideoDialog`
     * reads it, so it must be filled before that dialog opens.
     */
    private IndexListBean.Preview preview = null;
    /**
     * Set when the player enters full screen and cleared by `onBackPress`, which uses it to decide
     * whether the video dialog should reopen.
     */
    private boolean isVedioFullScreen = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater,container,savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Banner auto-play runs only while the fragment is started. The null check covers a start
     * before the views are bound or after they are unbound.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    /**
     * Unbinding clears the bound view fields, so a network reply that arrives after this would
     * find them unset.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_tabhost_index;
    }

    /**
     * Order matters here. `init` creates the lists and adapters that `clickgrid`'s handlers and
     * the response callback use. The dialogs are built last, but still before any tap can reach
     * them.
     */
    @Override
    protected void initView() {
        init();
        requestPermission();
        clickgrid();
        initVipDialog();
        initVideoDialog();
    }

    /**
     * Fires all four home requests at once, each through the same `callback`. The callback tells
     * the replies apart only by the flag passed here: 1007, 1056, 1057 or 1103.
     */
    @Override
    public void initData() {
        pagesize = 6;
        isFirst = false;
        showLoadingDialog();
        // This request carries only the two fixed keys. Its reply fills the banner, the category
        // grid, the horizontal list and the marquee.
        final Map<String,String> map= new HashMap<String, String>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.SHOP_INDEX);
        RequestManager.post(true, (short) 1007, constManage.TOTAL, map, callback);

        // This reply fills the two boutique images, the member image, the group image and the
        // hotel count text.
        Map<String,String> mapdata= new HashMap<String, String>();
        mapdata.put(constManage.APPI, constManage.APPID);
        mapdata.put(constManage.APPR, constManage.SHOP_INDEXLEFT);
        RequestManager.post(true, (short) 1056, constManage.TOTAL, mapdata, callback);

        // Only this request is paged. It sends the base class's current `page`, and its reply
        // either replaces or extends `mywntjlist`.
        Map<String,String> mapwntj= new HashMap<String, String>();
        mapwntj.put(constManage.APPI, constManage.APPID);
        mapwntj.put(constManage.APPR, constManage.SHOP_RECOMMENT);
        mapwntj.put("page", String.valueOf(page));
        RequestManager.post(true, (short) 1057, constManage.TOTAL, mapwntj, callback);

        // The reply nests goods lists inside each floor entry, and `tabCommonAdapter` renders
        // those as inner grids.
        Map<String,String> map2= new HashMap<String, String>();
        map2.put(constManage.APPI, constManage.APPID);
        map2.put(constManage.APPR, constManage.SHOP_INDEXSECOND);
        RequestManager.post(true, (short) 1103, constManage.TOTAL, map2, callback);

    }

    /**
     * Creates every list and wires every adapter before any data exists. Replies later fill these
     * same list objects in place and call `notifyDataSetChanged`, so the lists must never be
     * swapped for new ones.
     */
    public void init() {

        mylist = new ArrayList<>();
        mywntjlist = new ArrayList<>();
        myhorlist = new ArrayList<>();
        tablist = new ArrayList<>();

        //品类楼层
        commonAdapter = new CommonAdapter<Host_index_Bean>(getActivity(), mylist, R.layout.host_index_grid_item) {
            // Each category cell shows the icon URL and the nav name from its bean.
            @Override
            public void convert(ViewHolder mHolder, Host_index_Bean item, int position) {
                mHolder.loadImage(getActivity(), item.getIcon(), R.id.grid_item_img);
                mHolder.setText(R.id.grid_item_text, item.getNavname());
            }
        };
        // The adapter holds the same `mylist` object that the 1007 handler clears and refills.
        host_index_grid.setAdapter(commonAdapter);
        //为你推荐
        commonAdapterwntj = new CommonAdapter<TypeRecyclerBean>(getActivity(), mywntjlist, R.layout.host_index_gridwntj_item) {
            // The image is forced to a square half the screen wide, so two cells fill a row. For
            // example, a 1080 px wide screen gives 540 × 540.
            @Override
            public void convert(ViewHolder mHolder, TypeRecyclerBean item, int position) {

                ImageView grid_wntjitem_img = (ImageView) mHolder.getConvertView().findViewById(R.id.grid_wntjitem_img);
                grid_wntjitem_img.setLayoutParams(new RelativeLayout.LayoutParams(AppContext.screenWidth / 2, AppContext.screenWidth / 2));

                mHolder.loadImage(getActivity(), item.getThumb(), R.id.grid_wntjitem_img);
                mHolder.setText(R.id.grid_wntjitem_text, item.getTitle());
                mHolder.setText(R.id.grid_wntjitem_price, item.getMarketprice());
            }
        };
        host_index_wntjgrid.setAdapter(commonAdapterwntj);

        //横拉
        commonAdapterhor = new CommonAdapter<Host_index_horlistBean>(getActivity(), myhorlist, R.layout.index_hor_listview_item) {
            // Shows the market price and the product price, each with a "¥" prefix. The second
            // price is drawn with a strike-through.
            @Override
            public void convert(ViewHolder mHolder, Host_index_horlistBean item, int position) {
                mHolder.setText(R.id.index_hor_item_text, item.getTitle());
                mHolder.loadImage(getActivity(), item.getThumb(), R.id.index_hor_item_image);
                mHolder.setText(R.id.index_hor_item_money1, "¥" + item.getMarketprice());
                mHolder.setText(R.id.index_hor_item_money2, "¥" + item.getProductprice());
                // Paint flags are set on every bind because recycled views come back through here.
                // The flag value replaces the old flags instead of adding to them.
                TextView index_hor_item_money2 = (TextView) mHolder.getConvertView().findViewById(R.id.index_hor_item_money2);
                index_hor_item_money2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
        };
        index_hor_listview.setAdapter(commonAdapterhor);

        // Both checks below run on every scroll event. They compare the new offset `t` with
        // thresholds measured at that moment, not cached ones.
        mScrollView.setOnScrollChangedListener(new TranslucentScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                // The banner's measured height is read fresh each time. Before layout it is 0, so
                // any positive offset would colour the title bar.
                int height = banner.getMeasuredHeight();
                int topheight = ScreenUtil.getScreenHeight(getActivity())/2;
                // The title bar turns to the theme colour once the scroll offset passes the
                // banner's measured height. It goes transparent again whenever the offset is at
                // or below that height.
                if (t > height) {
                    index_title_layout.setBackgroundColor(getResources().getColor(R.color.them_color));
                } else {
                    index_title_layout.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
                // The back-to-top button appears once the page is scrolled past half the screen
                // height, e.g. 960 px on a 1920 px screen. It hides again only while the previous
                // offset is below that height.
                if(t > topheight){
                    index_title_bott.setVisibility(View.VISIBLE);
                }else if (oldt < topheight) {
                    index_title_bott.setVisibility(View.GONE);
                }
            }
        });
        // The scroll is posted to the view's queue, so it runs after the current event has been
        // handled and not inside the click callback.
        index_title_bott.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScrollView.post(new Runnable() {
                    public void run() {
                        mScrollView.fullScroll(View.FOCUS_UP);
                    }
                });
            }
        });
        // On API levels above 19, the title bar is pushed down by the status bar height from the
        // base class, so its content clears the status bar.
        if (Build.VERSION.SDK_INT > 19) {
            index_title_layout.setPadding(0, getStatuesHeight(), 0, 0);
        }
        // Starts a refresh as soon as the views are wired, which happens once for each `initView`.
        mRefreshLayout.autoRefresh();

        //楼下楼
        tabCommonAdapter = new CommonAdapter<TabhostIndexBean>(getActivity(), tablist, R.layout.tab_host_list_item) {
            // Binds one floor row: a banner image, a title image or text, and an inner goods grid
            // whose layout depends on `isCategory`.
            @Override
            public void convert(ViewHolder mHolder, final TabhostIndexBean item, int position) {

                ImageView list_yshitem_img = (ImageView) mHolder.getConvertView().findViewById(R.id.list_yshitem_img);
                mHolder.loadImage(getContext(), item.getAdvimg(), R.id.list_yshitem_img);
                // The banner is the screen width minus 40 px and a quarter of the width minus 20
                // px tall, with 20 px margins. On a 1080 px screen that is 1040 × 250.
                LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(AppContext.screenWidth-40,AppContext.screenWidth/4-20);
                params.setMargins(20, 20, 20, 20);
                list_yshitem_img.setLayoutParams(params);
                // Rows with no advert image hide the banner view entirely instead of leaving an
                // empty gap.
                if (TextUtils.isEmpty(item.getAdvimg())) {
                    list_yshitem_img.setVisibility(View.GONE);
                }else {
                    list_yshitem_img.setVisibility(View.VISIBLE);
                }
                // A banner tap is handed to the scheme parser with the row's scheme string.
                list_yshitem_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YBHSchemeUtils.analyzeAction(getActivity(), item.getScheme());
                    }
                });

                TextView list_yshitem_text = (TextView) mHolder.getConvertView().findViewById(R.id.list_yshitem_text);
                list_yshitem_text.setText(item.getName());
                final ImageView list_yshitem_img_title = (ImageView) mHolder.getConvertView().findViewById(R.id.list_yshitem_img_title);
                mHolder.loadImage(getContext(), item.getTitleimg(), R.id.list_yshitem_img_title);

                // Exactly one of the title image and the name text is shown. The image wins
                // whenever its URL is non-empty.
                if(TextUtils.isEmpty(item.getTitleimg())){
                    list_yshitem_img_title.setVisibility(View.GONE);
                    list_yshitem_text.setVisibility(View.VISIBLE);
                }else {
                    list_yshitem_img_title.setVisibility(View.VISIBLE);
                    list_yshitem_text.setVisibility(View.GONE);
                }

                // The inner grid is looked up and re-adapted on every bind, so recycled rows
                // always show their current row's goods.
                CustomGridView host_index_grid_item = (CustomGridView) mHolder.getConvertView().findViewById(R.id.host_index_grid_item);

                // "0" gives a two-column grid of larger tiles, and "1" gives a four-column icon
                // grid. Any other value leaves the grid's adapter and column count as they were.
                if (item.getIsCategory().equals("0")) {
                    // Here `item` is the goods entry, not the floor row. Its `model` picks the
                    // tile height.
                    host_index_grid_item.setAdapter(new CommonAdapter<TabhostIndexBean.GoodsBean>(getActivity(), item.getGoods(), R.layout.host_index_grid3d_item) {
                        @Override
                        public void convert(ViewHolder mHolder, final TabhostIndexBean.GoodsBean item, int pos) {

                            ImageView grid_3ditem_img = (ImageView) mHolder.getConvertView().findViewById(R.id.grid_3ditem_img);
                            // Video tiles are half as tall as they are wide, e.g. 540 × 270 on a
                            // 1080 px screen. Other tiles are square at 540 × 540.
                            if (item.getModel().equals("video")){
                                grid_3ditem_img.setLayoutParams(new LinearLayout.LayoutParams(AppContext.screenWidth / 2, AppContext.screenWidth /4));
                            }else {
                                grid_3ditem_img.setLayoutParams(new LinearLayout.LayoutParams(AppContext.screenWidth / 2, AppContext.screenWidth /2));
                            }

                            mHolder.loadImage(getActivity(), item.getThumb(), R.id.grid_3ditem_img);
                            mHolder.setText(R.id.grid_3ditem_text, item.getTitle());

                        }
                    });
                    // `setNumColumns(2)` fits the tile width of half the screen.
                    host_index_grid_item.setNumColumns(2);
                } else if (item.getIsCategory().equals("1")) {
                    host_index_grid_item.setAdapter(new CommonAdapter<TabhostIndexBean.GoodsBean>(getActivity(), item.getGoods(), R.layout.host_index_grid_item) {
                        @Override
                        public void convert(ViewHolder mHolder, final TabhostIndexBean.GoodsBean item, int pos) {

                            mHolder.loadImage(getActivity(), item.getThumb(), R.id.grid_item_img);
                            mHolder.setText(R.id.grid_item_text, item.getTitle());

                        }
                    });
                    // Four columns suit the small icon cells of the category layout.
                    host_index_grid_item.setNumColumns(4);

                }
                // Within this listener, `item` is the floor row and `position` is the index of the
                // tapped goods entry in `item.getGoods()`. Routing uses the row's model, not the
                // model of the goods entry.
                host_index_grid_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The double-click guard drops a second tap that comes too soon, so one
                        // tap cannot open two screens.
                        if (!newUtils.isFastDoubleClick()) {
                            Intent intent = new Intent();
                            // Video goods branch on the member flag. With "0" the preview prompt
                            // opens. With "1" the shop screen opens. Any other value does nothing.
                            if (item.getModel().equals("video")){
                                if (AppContext.getInstance().getIsmember().equals("0")){
                                    // The preview holder is created once and then overwritten
                                    // field by field on every non-member tap.
                                    if (preview == null) {
                                        preview = new IndexListBean.Preview();
                                    }
                                    preview.setId(item.getGoods().get(position).getPreview().getId());
                                    preview.setVideo(item.getGoods().get(position).getPreview().getVideo());
                                    preview.setVideo_desc(item.getGoods().get(position).getPreview().getVideo_desc());
                                    preview.setVideo_img(item.getGoods().get(position).getPreview().getVideo_img());
                                    // Only the prompt opens here. The video dialog itself opens
                                    // later, from the prompt's show-video button, and reads the
                                    // preview filled above.
                                    showVipDialog();

                                }else if (AppContext.getInstance().getIsmember().equals("1")){
                                    intent.putExtra("goodsId", item.getGoods().get(position).getId());
                                    intent.putExtra("image", item.getGoods().get(position).getThumb());
                                    intent.setClass(getActivity(), YSJShopActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }

                            }else if (item.getModel().equals("prop")){
                                intent.putExtra("goodsId", item.getGoods().get(position).getId());
                                intent.setClass(getActivity(), ToolFactoryShoppingDetailActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);

                            }else if(item.getModel().equals("food")){
                                intent.putExtra("goodsId", item.getGoods().get(position).getId());
                                intent.setClass(getActivity(), YshDetailActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                            else if(item.getModel().equals("tools")){
                                // A goods entry with a non-empty type opens the commodity screen.
                                // An entry with an empty type is routed by its title to the helper
                                // list.
                                if(item.getModel().equals("tools") && !item.getGoods().get(position).getType().isEmpty()){
                                    intent.putExtra("goodsId", item.getGoods().get(position).getId());
                                    intent.putExtra("goodsType", item.getGoods().get(position).getType());
                                    intent.setClass(getActivity(), CommodityActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }else {
                                    // Each known title maps to a list flag, and unknown titles
                                    // keep 1. For example, "宴会菜单" gives flag 3 and "脚本方案" gives
                                    // flag 7.
                                    int flag = 1;
                                    switch (item.getGoods().get(position).getTitle()){
                                        case "宴会音乐":
                                            flag = 2;
                                            break;
                                        case "宴会菜单":
                                            flag = 3;
                                            break;
                                        case "灵感图欣赏":
                                            flag = 4;
                                            break;
                                        case "营销案例":
                                            flag = 5;
                                            break;
                                        case "黄道吉日":
                                            // This title opens its own screen and returns at once,
                                            // so the list screen below is not started.
                                            gotoActivity(HDJRActivity.class);
                                            return;
                                        case "婚礼秀会销":
                                            flag = 6;
                                            break;
                                        case "脚本方案":
                                            flag = 7;
                                            break;
                                        default:
                                            flag = 1;
                                    }
                                    // Passes the goods id, the title, the fixed string "2" and the
                                    // chosen flag to the list screen.
                                    BanquetHelperListActivity.start(getActivity(), item.getGoods().get(position).getId(), item.getGoods().get(position).getTitle(), "2", flag);
                                }

                            }
                            else if(item.getModel().equals("world")){
                                intent.putExtra("goodsId", item.getGoods().get(position).getId());
                                intent.putExtra("goodsType", item.getGoods().get(position).getType());
                                intent.setClass(getActivity(), GlobalCommodityActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);

                            }else if(item.getModel().equals("app")){
                                intent.putExtra("goodsId",item.getGoods().get(position).getId());
                                intent.setClass(getActivity(), ProgramsCommodityActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);

                            }
                        }
                    }
                });

            }
        };
        // The outer list reads `tablist`, which the 1103 handler refills.
        hostIndexList.setAdapter(tabCommonAdapter);
    }


    /**
     * Attaches tap handlers to the grids, the mine image and the banner. Each handler reads its
     * list at tap time, so it always sees the latest reply.
     */
    public void clickgrid() {

        // A category tap whose scheme has the authority "pay" runs a two-step check taken from
        // preferences. Every other scheme goes to the scheme parser.
        host_index_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // `Uri.parse` does not check the string, so the authority comes from whatever
                // scheme the server sent.
                Uri uri = Uri.parse(mylist.get(position).getScheme());
                // The comparison calls `equals` on the authority, so a scheme without an authority
                // makes `getAuthority()` return null and this line throws.
                if(uri.getAuthority().equals("pay")){
                    String realNameAuth = YBHPreference.getPref(mContext, "realNameAuth", "");
                    Intent intent = new Intent();
                    // Real-name status "0" sends the user to verification. "1" moves on to the
                    // password check. Any other stored value, including the empty default, does
                    // nothing.
                    if(realNameAuth.equals("0")){
                        ToastUtil.TextToast("请先进行实名认证");
                        intent.setClass(mContext, RealNameAuthActivity.class);
                        mContext.startActivity(intent);
                    } else if(realNameAuth.equals("1")){
                        //判断支付密码是否设置
                        String isSetPwd = YBHPreference.getPref(mContext, "isSetPwd", "");
                        // Password flag "0" opens the password screen with `pass` set to "2". "1"
                        // opens card recharge. Other values do nothing.
                        if(isSetPwd.equals("0")){
                            ToastUtil.TextToast("请先设置支付密码");
                            intent.setClass(mContext, ModPassActivity.class);
                            intent.putExtra("pass", "2");
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            mContext.startActivity(intent);
                        } else if(isSetPwd.equals("1")){
                            intent.setClass(mContext, CardRechargeActivity.class);
                            mContext.startActivity(intent);
                        }
                    }
                } else {
                    // Non-pay schemes are left entirely to the scheme parser.
                    YBHSchemeUtils.analyzeAction(mContext, mylist.get(position).getScheme());
                }
            }
        });
        // Maps the tapped item's model to a detail screen, using `CommodityActivity` for any model
        // not listed. Only the "video" model also passes the thumbnail.
        index_hor_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The goods id is set before the branch, so every target screen receives it.
                Intent intent = new Intent();
                intent.putExtra("goodsId", myhorlist.get(position).getId());
                // Each branch only picks the target class. A single start call below launches
                // whichever was picked.
                if(myhorlist.get(position).getModel().equals("video")){
                    intent.putExtra("image", myhorlist.get(position).getThumb());
                    intent.setClass(getActivity(), YSJShopActivity.class);
                }else if(myhorlist.get(position).getModel().equals("prop")){
                    intent.setClass(getActivity(), ToolFactoryShoppingDetailActivity.class);
                }else if(myhorlist.get(position).getModel().equals("food")){
                    intent.setClass(getActivity(), YshDetailActivity.class);
                }
                else if(myhorlist.get(position).getModel().equals("world")){
                    intent.setClass(getActivity(), GlobalCommodityActivity.class);
                }
                else if(myhorlist.get(position).getModel().equals("tools")){
                    intent.setClass(getActivity(), BanqueDetailActivity.class);
                }
                else if(myhorlist.get(position).getModel().equals("app")){
                    intent.setClass(getActivity(), ProgramsCommodityActivity.class);
                }
                else if(myhorlist.get(position).getModel().equals("school")){
                    intent.setClass(getActivity(), ZhiBoDetailActivity.class);
                }
                else {
                    // Unknown or unlisted models fall back to the generic commodity screen instead
                    // of doing nothing.
                    intent.setClass(getActivity(), CommodityActivity.class);
                }
                // `FLAG_ACTIVITY_CLEAR_TOP` is set for horizontal-list taps. Recommendation taps
                // below are started without it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });
        // Uses the same model-to-screen mapping as the horizontal list, read from `mywntjlist`.
        host_index_wntjgrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent();
                intent.putExtra("goodsId", mywntjlist.get(position).getId());
                if(mywntjlist.get(position).getModel().equals("video")){
                    intent.putExtra("image", mywntjlist.get(position).getThumb());
                    intent.setClass(getActivity(), YSJShopActivity.class);
                }else if(mywntjlist.get(position).getModel().equals("prop")){
                    intent.setClass(getActivity(), ToolFactoryShoppingDetailActivity.class);
                }else if(mywntjlist.get(position).getModel().equals("food")){
                    intent.setClass(getActivity(), YshDetailActivity.class);
                }
                else if(mywntjlist.get(position).getModel().equals("world")){
                    intent.setClass(getActivity(), GlobalCommodityActivity.class);
                }
                else if(mywntjlist.get(position).getModel().equals("tools")){
                    intent.setClass(getActivity(), BanqueDetailActivity.class);
                }
                else if(mywntjlist.get(position).getModel().equals("app")){
                    intent.setClass(getActivity(), ProgramsCommodityActivity.class);
                }
                else if(mywntjlist.get(position).getModel().equals("school")){
                    intent.setClass(getActivity(), ZhiBoDetailActivity.class);
                }
                else {
                    intent.setClass(getActivity(), CommodityActivity.class);
                }
                // No intent flags are set here, unlike the other item routes in this file.
                startActivity(intent);
            }
        });
        // Opens the message screen with `position` set to "0".
        indexMineImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), MessageActivity.class);
                intent.putExtra("position", "0");
                startActivity(intent);
            }
        });
        //加载图片
        banner.setImageLoader(new GlideImageLoader()).setIndicatorGravity(6).setOnBannerListener(new OnBannerListener() {
            // The banner position indexes `bannerBeans`. That works because the 1007 handler adds
            // each bean and its image together in one loop, so both lists share one index order.
            @Override
            public void OnBannerClick(int position) {

                YBHSchemeUtils.analyzeAction(getActivity(), bannerBeans.get(position).getScheme());

            }
        });

    }

    /**
     * Requests contacts, storage and camera together under request code 291. The results only
     * reach `callBack`, which logs them.
     */
    private void requestPermission() {
        PermissionTool.getInstance().with(getActivity())
                .callBack(callBack)
                .requestCode(291)
                .requestpermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .start();
    }

    /**
     * Cleared and refilled in place by the 1007 handler. The banner click handler keeps a
     * reference to this same list.
     */
    final List<BannerBean> bannerBeans = new ArrayList<>();

    /**
     * Shared by every home request and by both scan requests. The `flag` argument selects the
     * handler, and a flag with no case is ignored.
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            // The loading dialog is dismissed on every reply. With four requests in flight, the
            // first reply to arrive closes it.
            dismissLoadingDialog();
            switch (flag) {
                case 1007:
                    if (data != null) {
                        try {
                            //清除数据，重新添加
                            mylist.clear();
                            myhorlist.clear();
                            bannerBeans.clear();
                            // Each reply is read as a list whose second element holds the JSON
                            // text. The text is parsed again into an object with a `data` field.
                            Object data2 = ((ArrayList) data).get(1);
                            JSONObject jsonObject = new JSONObject(data2.toString());
                            JSONObject jsondata = jsonObject.optJSONObject("data");

                            //广告位
                            JSONArray advs = jsondata.getJSONArray("advs");
                            //品类楼层
                            JSONArray navs = jsondata.optJSONArray("navs");
                            //快讯
                            JSONArray articles = jsondata.optJSONArray("articles");
                            //限时秒杀
                            JSONArray seckill = jsondata.optJSONArray("swipers");

                            // Banner images and beans are added in the same loop, so image i and
                            // bean i always belong together.
                            List<String> images = new ArrayList<String>();
                            for (int i = 0; i < advs.length(); i++) {
                                JSONObject jdata = advs.getJSONObject(i);
                                BannerBean bean = JSONHelper.parseObject(jdata, BannerBean.class);
                                bannerBeans.add(bean);
                                images.add(bean.getThumb());
                            }
                            // The banner is restarted only when there is at least one image. With
                            // an empty `advs` array, the previous images stay on screen.
                            if (images.size() > 0) {
                                banner.setImages(images).start();
                            }
                            // `navs` and `swipers` come from `optJSONArray`, so they are null when
                            // missing, while `advs` is fetched with `getJSONArray`, which throws
                            // `JSONException` when absent.
                            for (int i = 0; i < navs.length(); i++) {
                                JSONObject jdata = navs.getJSONObject(i);
                                Host_index_Bean bean = JSONHelper.parseObject(jdata, Host_index_Bean.class);
                                mylist.add(bean);
                            }
                            for (int i = 0; i < seckill.length(); i++) {
                                JSONObject jdata = seckill.getJSONObject(i);
                                Host_index_horlistBean bean = JSONHelper.parseObject(jdata, Host_index_horlistBean.class);
                                myhorlist.add(bean);
                            }
                            // Both adapters are notified only after both lists are fully refilled,
                            // so neither renders a half-built list.
                            commonAdapterhor.notifyDataSetChanged();
                            commonAdapter.notifyDataSetChanged();

                            //获取文字
                            List<String> info = new ArrayList<>();
                            // Missing articles leave `info` empty, and the marquee then receives
                            // an empty list.
                            if(articles != null){
                                for (int i = 0; i < articles.length(); i++) {
                                    JSONObject jdata = articles.getJSONObject(i);
                                    FlashIndexBean flashIndexBean = JSONHelper.parseObject(jdata, FlashIndexBean.class);
                                    info.add(flashIndexBean.getArticle_title());

                                }
                            }
                            shoppingMarText.startWithList(info);
                            shoppingMarText.startWithList(info, R.anim.anim_bottom_in, R.anim.anim_top_out);
                            // Any marquee item opens the news screen at position "0". The tapped
                            // item's index is not used.
                            shoppingMarText.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position, TextView textView) {
                                    Intent intent=new Intent(getContext(), NewsFlashActivity.class);
                                    intent.putExtra("position", "0");
                                    startActivity(intent);
                                }
                            });

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1056:
                    if (data != null) {
                        try {
                            // Boutique goods are parsed with Gson one string element at a time,
                            // into a list that the two click handlers below keep.
                            Object data2 = ((ArrayList) data).get(1);
                            JSONObject jsonObject = new JSONObject(data2.toString());
                            JSONObject jsondata = jsonObject.optJSONObject("data");
                            JSONArray boutiqueGoods = jsondata.optJSONArray("boutiqueGoods");

                            Gson gson = new Gson();
                            final List<BoutiqueBean> listbean = new ArrayList<>();

                            for (int i = 0; i < boutiqueGoods.length(); i++) {
                                BoutiqueBean bean = gson.fromJson(boutiqueGoods.getString(i), BoutiqueBean.class);
                                listbean.add(bean);
                            }
                            // Images are loaded only when there are exactly one or two entries.
                            // With one entry the second image view is hidden.
                            if (listbean.size() > 0){
                               if (listbean.size() == 1){
                                   LoadImageUtil.load(getActivity(),listbean.get(0).getThumb(),indexJx1);
                                   indexJx2.setVisibility(View.INVISIBLE);
                               }else if (listbean.size() == 2){
                                   LoadImageUtil.load(getActivity(),listbean.get(0).getThumb(),indexJx1);
                                   LoadImageUtil.load(getActivity(),listbean.get(1).getThumb(),indexJx2);
                               }
                            }
                            //精选
                            indexJx1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // The size checks make a tap on a slot without an entry do
                                    // nothing, instead of indexing past the end of the list.
                                    if (listbean.size() > 0) {
                                        YBHSchemeUtils.analyzeAction(getActivity(), listbean.get(0).getScheme());
                                    }

                                }
                            });
                            indexJx2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // The second slot needs at least two entries before it acts.
                                    if (listbean.size() > 1) {
                                        YBHSchemeUtils.analyzeAction(getActivity(), listbean.get(1).getScheme());
                                    }
                                }
                            });

                            //会员中心
                            JSONObject memberGoods = jsondata.optJSONObject("memberGoods");
                            // `optString` returns an empty string for a missing key, so the image
                            // load and the scheme parser may receive "".
                            final String thumb = memberGoods.optString("thumb");
                            final String scheme = memberGoods.optString("scheme");
                            LoadImageUtil.load(getActivity(),thumb,indexHyzx);
                            indexHyzx.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    YBHSchemeUtils.analyzeAction(getActivity(), scheme);
                                }
                            });

                            //拼团购
                            JSONObject groupGoods = jsondata.optJSONObject("groupGoods");
                            final String groupthumb = groupGoods.optString("thumb");
                            final String groupscheme = groupGoods.optString("scheme");
                            String merchCounts = groupGoods.optString("merchCounts");
                            LoadImageUtil.load(getActivity(),groupthumb,indexPtg);
                            indexPtg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    YBHSchemeUtils.analyzeAction(getActivity(), groupscheme);
                                }
                            });
                            // The count is inserted as text, e.g. a `merchCounts` of 12 gives
                            // "已有12家酒店预约".
                            index_merchCounts.setText("已有" + merchCounts + "家酒店预约");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1057: //为你推荐
                    if (data != null) {
                        try {
                            // Only when the base class's `what` equals 11 is the list cleared
                            // before appending. Otherwise the new page is added after the items
                            // already shown.
                            if (what == 11) {
                                mywntjlist.clear();
                            }
                            Object data2 = ((ArrayList) data).get(1);
                            JSONObject jsonObject = new JSONObject(data2.toString());
                            JSONObject jsondata = jsonObject.optJSONObject("data");
                            JSONArray recomments = jsondata.optJSONArray("GoodsList");

                            for (int i = 0; i < recomments.length(); i++) {
                                JSONObject jdata = recomments.getJSONObject(i);
                                TypeRecyclerBean mybean = JSONHelper.parseObject(jdata, TypeRecyclerBean.class);
                                mywntjlist.add(mybean);
                            }
                            commonAdapterwntj.notifyDataSetChanged();
                            // Tells the base class how many items are now loaded, counting every
                            // page so far.
                            successAfter(mywntjlist.size());
                        } catch (JSONException e) {
                            // A parse failure reports the current count as a failure, so the
                            // refresh or load state can end.
                            failureAfter(mywntjlist.size());
                            e.printStackTrace();
                        }
                    }
                    break;
                //楼下楼
                case 1103:
                    if (data != null) {
                        try {
                            // The floor list is always replaced, never appended to.
                            tablist.clear();
                            Object data2 = ((ArrayList) data).get(1);
                            JSONObject jsonObject = new JSONObject(data2.toString());
                            // Unlike the other replies, `data` here is a JSON array at the top
                            // level.
                            JSONArray jsondata = jsonObject.optJSONArray("data");

                            Gson gson = new Gson();
                            // Each element is deserialised by Gson from its string form, including
                            // the nested goods list.
                            for (int i = 0; i < jsondata.length(); i++) {
                                TabhostIndexBean bean = gson.fromJson(jsondata.getString(i),TabhostIndexBean.class);
                                tablist.add(bean);
                            }
                            tabCommonAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                //扫描条形码
                case 1123:
                    if (data != null) {
                        try {
                            // Barcode lookups and share-code lookups answer the same way, with a
                            // `scheme` inside `data` that the scheme parser then follows.
                            Object data2 = ((ArrayList) data).get(1);
                            JSONObject jsonObject = new JSONObject(data2.toString());
                            JSONObject jsondata = jsonObject.optJSONObject("data");
                            String scheme = jsondata.optString("scheme");
                            //  跳转页面
                            YBHSchemeUtils.analyzeAction(mContext, scheme);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                //扫描二维码
                case 1116:
                    if (data != null) {
                        try {
                            Object data2 = ((ArrayList) data).get(1);
                            JSONObject jsonObject = new JSONObject(data2.toString());
                            JSONObject jsondata = jsonObject.optJSONObject("data");
                            String scheme = jsondata.optString("scheme");
                            // Same handling as the barcode reply: open whatever scheme the server
                            // returned.
                            YBHSchemeUtils.analyzeAction(mContext, scheme);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;

            }
        }

        // Every failed request, whatever its flag, shows the message and reports the
        // recommendation count as a failure.
        @Override
        public void onFailure(short flag, String message) {
            dismissLoadingDialog();
            newUtils.show(message);
            failureAfter(mywntjlist.size());
        }

        // An empty reply only closes the loading dialog and leaves all lists as they were.
        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
        }
    };


    /**
     * The city area opens the scanner for a result with request code 12. The search area opens
     * search.
     */
    @OnClick({R.id.index_city_layout,R.id.index_search_layout,R.id.index_mine_layout})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.index_city_layout:
                intent = new Intent(getActivity(),  CaptureActivity.class);
                startActivityForResult(intent, 12);
                break;
            case R.id.index_search_layout:
                gotoActivity(SearchActivity.class);
                break;
        }
    }

    /**
     * Handles the scanner's result for request code 12. `result_type` 1 carries a decoded string,
     * and 2 means decoding failed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code pass through to the superclass only.
        if (requestCode == 12) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // Decoded strings are tried in this order: a web URL, then all digits as a
                // barcode, then a share code between two "￥" marks.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    Log.e("========二维码=========", result);
                    //扫描链接，打开内置的浏览器加载链接
                    if (Patterns.WEB_URL.matcher(result).matches()) {
                        Intent mIntent = new Intent(getActivity(), URLActivity.class);
                        mIntent.putExtra("url", result);
                        startActivity(mIntent);
                    } else if (result != null) {
                        //扫描条形码 ，扫描二维码
                        if (StringUtil.isNumeric(result)) {
                            // A numeric result is sent as `barcode` together with the user id. The
                            // reply comes back as flag 1123.
                            Map<String, String> map = new HashMap<String, String>();
                            map.put(constManage.APPI, constManage.APPID);
                            map.put(constManage.APPR, constManage.SCAN);
                            map.put("userId", AppContext.getInstance().getUserId_2());
                            map.put("barcode", result);
                            RequestManager.post(true, (short) 1123, constManage.TOTAL, map, callback);
                        } else {
                            //获取宝贝密码
                            String strTag = "￥";
                            // For example, "abc￥XYZ￥def" finds "XYZ" between the first and second
                            // "￥". Text with fewer than two marks, or with nothing between them,
                            // sends no request.
                            String parseMsg = result;
                            String strPwd = "";
                            int nStart = parseMsg.indexOf(strTag);
                            if (nStart >= 0) {
                                String strTmp = parseMsg.substring(nStart + strTag.length()); //取得￥之后的所有字符串
                                nStart = strTmp.indexOf(strTag);
                                if (nStart >= 0) {
                                    // `nStart` now indexes into `strTmp`, so this substring is the
                                    // text between the first and second marks.
                                    strPwd = strTmp.substring(0, nStart);
                                    if (!TextUtils.isEmpty(strPwd)){
                                        Map<String, String> map = new HashMap<String, String>();
                                        map.put(constManage.APPI, constManage.APPID);
                                        map.put(constManage.APPR, constManage.SHARE_PWDQUERY);
                                        map.put("userId", AppContext.getInstance().getUserId_2());
                                        // The `pwd` value sent is the whole scanned string, not
                                        // just the extracted part. The reply comes back as flag
                                        // 1116.
                                        map.put("pwd", parseMsg);
                                        RequestManager.post(true, (short) 1116, constManage.TOTAL, map, callback);
                                    }
                                }

                            }

                        }
                    }
                } else if (bundle.getInt("result_type") == 2) {
                    // A scan that fails to decode only shows a toast.
                    newUtils.show("解析二维码失败");
                }
            }
        }
    }


    /**
     * Logs granted permissions only for request code 291, while denied permissions are logged for
     * any request code.
     */
    private PermissionTool.CallBack callBack = new PermissionTool.CallBack() {
        @Override
        public void onSuccess(int requestCode, List grantPermissions) {
            if (requestCode == 291) {
                for (Object name : grantPermissions) {
                    Log.e("permissionLog", "申请权限 --" + name.toString() + "成功");
                }
            }
        }

        @Override
        public void onFail(int requestCode, List deniedPermissions) {
            for (Object name : deniedPermissions) {
                Log.e("permissionLog", "申请权限 --" + name.toString() + "失败");
            }
        }
    };

    //显示提示开通会员弹窗
    private void showVipDialog(){
        // The prompt can only open once `initVipDialog` has run.
        if(mVipDialog != null){
            mVipDialog.showDialog();
        }
    }


    //视频弹窗
    private void initVideoDialog(){

        // The player dialog uses full window width. Cancelling it calls the player library's
        // `goOnPlayOnPause` to deal with the video that is still playing.
        mVideoDialog = new BaseDialog(getActivity(), R.layout.dialog_video_layout, 1.0f, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                JZVideoPlayer.goOnPlayOnPause();
            }

        });
        // The dialog can be closed by back or by an outside touch, and it slides in with the
        // bottom animation style.
        mVideoDialog.setCancelable(true).setCanceledOnTouchOutside(true).setWindowAnimations(R.style.DialogBottomAnim);

    }
    /**
     * Fills the dialog from `preview`, so `preview` must already be set. On the normal path the
     * non-member video tap sets it before the prompt opens.
     */
    private void showVideoDialog(){

        // Views are looked up inside the dialog's own layout, not the fragment's.
        TextView tv = (TextView) mVideoDialog.getView(R.id.ysj_video_description);
        tv.setText(preview.getVideo_desc());

        MyVideoPlayer myVideoPlayer = (MyVideoPlayer) mVideoDialog.getView(R.id.ysj_video_view);
        // The fragment registers itself so that `onFullScreen` hears about full-screen entry and
        // can close this dialog.
        myVideoPlayer.setFullScreenListener(this);
        myVideoPlayer.setUp(preview.getVideo(),0);
        LoadImageUtil.load(getActivity(), preview.getVideo_img(), myVideoPlayer.thumbImageView);

        // The player is set up again before each showing, so every opening loads the current
        // preview's video and thumbnail.
        mVideoDialog.showDialog();
    }

    //提示开通会员弹窗
    private void initVipDialog(){
        // The prompt offers two actions. One leads to membership and the other plays the preview.
        // Both close the prompt after acting.
        mVipDialog = new BaseDialog(getActivity(), R.layout.ysj_vip_dialog_view, 1.0f);
        mVipDialog.setCancelable(true).setCanceledOnTouchOutside(true).setWindowAnimations(R.style.DialogBottomAnim);
        // Joining opens the membership screen and then closes the prompt.
        Button getVip = (Button) mVipDialog.getView(R.id.ysj_vip_join_vip);
        getVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoActivity(GetVipActivity.class);
                dismissVipDialog();
            }
        });
        // The video dialog is filled and shown before the prompt is dismissed, so the two dialogs
        // briefly overlap.
        TextView showVideo = (TextView) mVipDialog.getView(R.id.ysj_vip_show_video);
        showVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // `showVideoDialog` reads `preview`, which the floor grid's video branch filled
                // before showing this prompt.
                showVideoDialog();
                dismissVipDialog();
            }
        });
    }
    /**
     * Null-safe so that it can be called before the dialogs exist.
     */
    private void dismissVipDialog(){
        if(mVipDialog != null){
            mVipDialog.dismiss();
        }
    }
    /**
     * Called by `onFullScreen`, which runs after the dialog already exists.
     */
    private void dismissVideoDialog(){
        if(mVideoDialog != null){
            mVideoDialog.dismiss();
        }
    }



    /**
     * When back is pressed after full-screen playback, the player dialog reopens, rebuilt from
     * `preview`. Otherwise nothing happens here.
     */
    @Override
    public void onBackPress() {
        // The flag is reset after reopening, so a second back press does not open the dialog
        // again.
        if(isVedioFullScreen){
            showVideoDialog();
            isVedioFullScreen = false;
        }
    }

    /**
     * On entering full screen the player dialog is closed. The flag records that `onBackPress`
     * should bring it back.
     */
    @Override
    public void onFullScreen() {
        dismissVideoDialog();
        isVedioFullScreen = true;
    }
}
