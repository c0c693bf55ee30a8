/*
 * Shows the factory home screen: a banner carousel, a grid of category shortcuts, and a list of
 * content blocks that each have an advert image and their own grid of goods. initView builds the
 * adapters over three lists held in fields. initData then sends three POST requests that all
 * report to one shared callback. That callback tells the replies apart by their flag, refills the
 * matching list and refreshes its adapter or the banner. Taps open the category list, goods
 * detail, cart or message screens, or pass a banner or advert scheme to YBHSchemeUtils, and
 * scrolling past the banner's height tints the title bar.
 */
package cn.brimetec.app.activity.toolFactory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brimetec.app.R;
import cn.brimetec.app.activity.common.YBHSchemeUtils;
import cn.brimetec.app.activity.message.MessageActivity;
import cn.brimetec.app.activity.shopping.ShoppingCarActivity;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseActivityRefresh;
import cn.brimetec.app.bean.AdvBean;
import cn.brimetec.app.bean.IndexListBean;
import cn.brimetec.app.bean.NavBean;
import cn.brimetec.app.commadater.CommonAdapter;
import cn.brimetec.app.commadater.CommonListener;
import cn.brimetec.app.commadater.ViewHolder;
import cn.brimetec.app.utils.GlideImageLoader;
import cn.brimetec.app.widget.CustomGridView;
import cn.brimetec.app.widget.JSONHelper;
import cn.brimetec.app.widget.ListViewForScrollView;
import cn.brimetec.app.widget.TranslucentScrollView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//工厂首页
public class ToolFactoryActivity extends BaseActivityRefresh {

    /**
     * These lists are shared by reference with the adapters and click handlers. The callback
     * clears and refills them in place rather than replacing them, so the adapters built in
     * initView keep seeing the current data.
     */
    private List<AdvBean> images = new ArrayList<>(); //轮播图数组
    private List<NavBean> navs = new ArrayList<>(); //分类导航数组
    private List<IndexListBean> contentArray = new ArrayList<>(); //内容列表数组

    /**
     * Kept as fields so the callback can call notifyDataSetChanged on them after refilling navs
     * and contentArray.
     */
    private CommonAdapter contentAdapter, navAdapter;

    @Bind(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @Bind(R.id.tool_factory_banner)
    Banner toolFactoryBanner;
    @Bind(R.id.tool_factory_index_grid)
    CustomGridView toolFactoryIndexGrid;
    @Bind(R.id.tool_factory_mScrollView)
    TranslucentScrollView toolFactoryMScrollView;
    @Bind(R.id.tool_factory_title_left)
    ImageButton toolFactoryTitleLeft;
    @Bind(R.id.tool_factory_title_text)
    TextView toolFactoryTitleText;
    @Bind(R.id.tool_factory_title_linear)
    LinearLayout toolFactoryTitleLinear;
    @Bind(R.id.tool_factory_list_view)
    ListViewForScrollView toolFactoryListView;
    @Bind(R.id.tool_factory_shop)
    ImageButton toolFactoryTitleShop;
    @Bind(R.id.tool_factory_title_right)
    ImageButton toolFactoryTitleRight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tool_factory;
    }

    private Map<Integer, List<ToolFactoryIndexBean.Recomment>> reconmmentsMap = new HashMap<>();

    @Override
    protected void initView() {

        //4.4之上调用,通知栏变透明
        if (android.os.Build.VERSION.SDK_INT > 19) {
            // Pushes the title content down by the status bar height so the buttons do not sit
            // under a translucent status bar. On API 19 and below no padding is added.
            toolFactoryTitleLinear.setPadding(0, getStatuesHeight(), 0, 0);
        }

        toolFactoryTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        //图标分类列表
        navAdapter = new CommonAdapter<NavBean>(this, navs, R.layout.host_index_grid_item) {
            @Override
            public void convert(ViewHolder mHolder, NavBean item, int position) {
                mHolder.loadImage(ToolFactoryActivity.this, item.getThumb(), R.id.grid_item_img);
                mHolder.setText(R.id.grid_item_text, item.getName());
            }
        };
        toolFactoryIndexGrid.setAdapter(navAdapter);
        // position indexes navs directly, which matches the grid cells because navAdapter draws
        // from the same list. The id is sent as a string, so id 42 becomes "42", while level is
        // passed with its own type.
        toolFactoryIndexGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(ToolFactoryActivity.this, ToolFactoryListActivity.class);
                intent.putExtra("id", "" + navs.get(position).getId());
                intent.putExtra("label", navs.get(position).getName());
                intent.putExtra("level", navs.get(position).getLevel());
                startActivity(intent);
            }
        });

        //内容列表
        contentAdapter = new CommonAdapter<IndexListBean>(this, contentArray, R.layout.item_out_list_view_tool_factory) {
            @Override
            public void convert(ViewHolder mHolder, final IndexListBean item, final int position) {

                ImageView tool_factory_adv_image = (ImageView) mHolder.getConvertView().findViewById(R.id.tool_factory_adv_image);
                // Sizes the advert to the screen width less its margins. With a screen width of
                // 1080 the image is 1040 by 250, and the 20 margin on each side brings the row
                // back to 1080.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppContext.screenWidth-40, AppContext.screenWidth / 4-20);
                params.setMargins(20,20,20,20);
                tool_factory_adv_image.setLayoutParams(params);

                mHolder.loadImage(ToolFactoryActivity.this, item.getAdvimg(), R.id.tool_factory_adv_image);
                mHolder.loadImage(ToolFactoryActivity.this, item.getTitleimg(), R.id.tool_factory_title_img);

                CustomGridView gridView = (CustomGridView) mHolder.getConvertView().findViewById(R.id.tool_factory_content_grid);

                // Rows come from recycled views, so both branches set the goods grid and the
                // advert click. The else branch clears the adapter and listeners so a row without
                // goods does not keep the grid or handlers of the item it last showed.
                if (item.getGoods() != null) {

                    gridView.setAdapter(new CommonAdapter<IndexListBean.GoodsBean>(ToolFactoryActivity.this, item.getGoods(), R.layout.host_index_gridwntj_item) {
                        @Override
                        public void convert(ViewHolder mHolder, IndexListBean.GoodsBean item, int position) {
                            ImageView grid_wntjitem_img = (ImageView) mHolder.getConvertView().findViewById(R.id.grid_wntjitem_img);
                            // Each goods image is half the screen wide and ten pixels less tall,
                            // for example 540 by 530 on a 1080 wide screen.
                            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(AppContext.screenWidth / 2, AppContext.screenWidth / 2-10);
                            grid_wntjitem_img.setLayoutParams(params1);

                            mHolder.loadImage(ToolFactoryActivity.this, item.getThumb(), R.id.grid_wntjitem_img);
                            mHolder.setText(R.id.grid_wntjitem_text, item.getTitle());
                            mHolder.setText(R.id.grid_wntjitem_price, item.getMarketprice());

                            ImageView deleteImg = (ImageView) mHolder.getConvertView().findViewById(R.id.grid_wntjitem_del);
                            // The delete icon in this goods cell layout is always hidden on this
                            // screen.
                            deleteImg.setVisibility(View.GONE);
                        }
                    });


                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                            /* 传递商品id */
                            Intent intent = new Intent();
                            // pos indexes the goods of the row item captured when this grid was
                            // bound, so the id comes from the same list the grid adapter draws
                            // from.
                            intent.putExtra("goodsId", "" + item.getGoods().get(pos).getId());
                            intent.setClass(ToolFactoryActivity.this, ToolFactoryShoppingDetailActivity.class);
                            startActivity(intent);
                        }
                    });

                    mHolder.setOnClickListener(R.id.tool_factory_adv_image, position, new CommonListener() {
                        @Override
                        public void commonListener(View view, int position) {

                            // The advert click is only attached when the item has goods. Its
                            // scheme string is passed as is to YBHSchemeUtils.analyzeAction.
                            YBHSchemeUtils.analyzeAction(ToolFactoryActivity.this, item.getScheme());
                        }
                    });
                } else {
                    gridView.setAdapter(null);
                    gridView.setOnItemClickListener(null);
                    tool_factory_adv_image.setOnClickListener(null);
                }


            }
        };

        toolFactoryListView.setAdapter(contentAdapter);


        toolFactoryMScrollView.setOnScrollChangedListener(new TranslucentScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

                // The banner's last measured height is the threshold. Once the scroll offset t
                // passes it, for example t of 600 against a banner 500 high, the title bar takes
                // the solid colour; at 500 or less it stays transparent.
                height = toolFactoryBanner.getMeasuredHeight();

                /** 滑动距离超过banner图的高度时标题栏着色，否则标题栏透明 */

                if (t > height) {
                    toolFactoryTitleLinear.setBackgroundColor(getResources().getColor(R.color.djgc_color));
                } else {
                    toolFactoryTitleLinear.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
            }
        });

    }


    @Override
    protected void initData() {

        initFirstData();//首屏加载

    }

    @Override
    public boolean needLoadFooter() {
        return false;
    }


    /**
     * 初始化加载首屏信息
     */
    private void initFirstData() {
        // One loading dialog is shown for all three requests. Every outcome of every request calls
        // dismissLoadingDialog, so the first reply, success or not, already asks to close it.
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();

        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.TOOL_FACTORY_GET_BANNER);
        map.put("cates", "1177");

        // The short flag is the value callBack switches on: 1083 fills the banner, 1084 the
        // content list and 1085 the category grid. The three requests differ only in this flag and
        // the APPR value.
        RequestManager.post(true, (short) 1083, constManage.TOTAL, map, callBack);


        Map<String, String> map1 = new HashMap<>();
        map1.put(constManage.APPI, constManage.APPID);
        map1.put(constManage.APPR, constManage.TOOL_FACTORY_GET_INDEX);
        map1.put("cates", "1177");

        RequestManager.post(true, (short) 1084, constManage.TOTAL, map1, callBack);


        Map<String, String> map2 = new HashMap<>();
        map2.put(constManage.APPI, constManage.APPID);
        map2.put(constManage.APPR, constManage.TOOL_FACTORY_GET_CHILD_LIST);
        map2.put("cates", "1177");

        RequestManager.post(true, (short) 1085, constManage.TOTAL, map2, callBack);


    }

    /**
     * Shared by all three requests. Each branch touches only its own list and view, so the order
     * in which the replies arrive does not change the result.
     */
    CallBack callBack = new CallBack() {

        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case 1083: //轮播图
                    successAfter(1);
                    try {
                        // The reply is read as a list whose second element is JSON text, and its
                        // data array is parsed into beans. A malformed reply throws JSONException,
                        // which is only logged, and images is cleared only after parsing, so the
                        // previous banner images stay as they were.
                        JSONArray jsonData = new JSONObject(((ArrayList) data).get(1).toString()).optJSONArray("data");
                        List<AdvBean> tempList = (List<AdvBean>) JSONHelper.parseCollection(jsonData, List.class, AdvBean.class);

                        images.clear();
                        for (AdvBean detailBean : tempList) {
                            images.add(detailBean);
                        }
                        // An empty reply hides the banner. Otherwise the thumbnails are collected
                        // in the same order as images, so the position given to OnBannerClick
                        // indexes images directly.
                        if (images.size() <= 0) {
                            toolFactoryBanner.setVisibility(View.GONE);
                        } else {
                            toolFactoryBanner.setVisibility(View.VISIBLE);
                            List<String> imagetlist = new ArrayList<>();
                            for (AdvBean bean : images) {
                                imagetlist.add(bean.getThumb());
                            }
                            toolFactoryBanner.setImages(imagetlist)
                                    .setImageLoader(new GlideImageLoader())
                                    .setIndicatorGravity(6)
                                    .setOnBannerListener(new OnBannerListener() {
                                        @Override
                                        public void OnBannerClick(int position) {
                                            YBHSchemeUtils.analyzeAction(ToolFactoryActivity.this, images.get(position).getScheme());
                                        }
                                    }).start();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case 1085: //分类导航
                    successAfter(1);
                    try {
                        JSONArray jsonData = new JSONObject(((ArrayList) data).get(1).toString()).optJSONArray("data");
                        List<NavBean> tempList = (List<NavBean>) JSONHelper.parseCollection(jsonData, List.class, NavBean.class);

                        navs.clear();
                        navs.addAll(tempList);
                        navAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case 1084: //内容列表
                    successAfter(1);
                    try {
                        JSONArray jsonData = new JSONObject(((ArrayList) data).get(1).toString()).optJSONArray("data");
                        List<IndexListBean> tempList = (List<IndexListBean>) JSONHelper.parseCollection(jsonData, List.class, IndexListBean.class);

                        contentArray.clear();
                        contentArray.addAll(tempList);
                        contentAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onFailure(short flag, String msg) {
            // Failure and empty replies still close the dialog and call successAfter, but leave
            // the lists and views unchanged.
            dismissLoadingDialog();
            successAfter(1);
        }

        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
            successAfter(1);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The banner field is null before binding and again after unbind, so auto play is only
        // started or stopped while it is bound. Stopping it in onStop keeps the carousel from
        // running while the screen is not visible.
        if (toolFactoryBanner != null) {
            //开始轮播
            toolFactoryBanner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (toolFactoryBanner != null) {
            //结束轮播
            toolFactoryBanner.stopAutoPlay();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and attaches the debounced click handlers that call
        // onViewClicked.
        ButterKnife.bind(this);
    }

    /**
     * Handles the three ids wired in bind. The left button closes the screen, the shop button
     * opens the cart, and the right button opens messages with position "0" passed as a string.
     */
    @OnClick({R.id.tool_factory_shop, R.id.tool_factory_title_left,R.id.tool_factory_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tool_factory_title_left:
                finish();
                break;
            case R.id.tool_factory_shop:
                Intent intent = new Intent(this, ShoppingCarActivity.class);
                startActivity(intent);
                break;
            case R.id.tool_factory_title_right:
                Intent intent1 = new Intent(this, MessageActivity.class);
                intent1.putExtra("position", "0");
                startActivity(intent1);
                break;
        }
    }
}
