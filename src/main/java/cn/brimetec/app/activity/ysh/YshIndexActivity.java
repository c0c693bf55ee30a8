/*
 * Runs a shop home screen with a banner carousel, a navigation grid and a list of sections, each
 * holding its own goods grid. initData sends three POST requests with flags 1083, 1084 and 1085,
 * and all three share callBack. onSuccess switches on the flag, parses the "data" array of the
 * response into beans, refills the matching list in place and notifies its adapter or restarts the
 * banner. A scroll listener switches the title bar color by comparing the scroll offset with the
 * banner's measured height. onStart and onStop start and stop the banner's auto play.
 */
package cn.brimetec.app.activity.ysh;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.base.BaseActivityRefresh;
import cn.brimetec.app.bean.AdvBean;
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

public class YshIndexActivity extends BaseActivityRefresh {
    @Bind(R.id.ysh_index_banner)
    Banner yshIndexBanner;
    @Bind(R.id.ysh_index_index_grid)
    CustomGridView yshIndexIndexGrid;
    @Bind(R.id.ysh_index_list_view)
    ListViewForScrollView yshIndexListView;
    @Bind(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @Bind(R.id.ysh_index_title_left)
    ImageButton yshIndexTitleLeft;
    @Bind(R.id.ysh_index_title_text)
    TextView yshIndexTitleText;
    @Bind(R.id.ysh_index_title_right)
    ImageButton yshIndexTitleRight;
    @Bind(R.id.ysh_index_title_linear)
    LinearLayout yshIndexTitleLinear;
    @Bind(R.id.ysh_index_mScrollView)
    TranslucentScrollView yshIndexMScrollView;
    @Bind(R.id.tab_layout_with_select_bar_shopping_car)
    ImageButton tabLayoutWithSelectBarShoppingCar;
    private CommonAdapter navAdapter;
    private CommonAdapter contentAdapter;
    /**
     * Holds the banner's beans in display order, so a banner click position indexes straight into
     * this list to find its scheme.
     */
    private List<AdvBean> images = new ArrayList<>();
    /**
     * navs and contentArray back navAdapter and contentAdapter. onSuccess refreshes them with
     * clear and add instead of assigning new lists, and then notifies the adapter.
     */
    private List<NavBean> navs = new ArrayList<>();
    private List<YshIndexBean> contentArray = new ArrayList<>();
    private Map<Integer, List<YshIndexBean.GoodsBean>> reconmmentsMap = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ysh_index;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

        // The status bar height is added as top padding only when SDK_INT is above KITKAT, that is
        // API 20 and up, so the title bar sits below the status bar there.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            int statusHeight = getStatuesHeight();
            yshIndexTitleLinear.setPadding(0, statusHeight, 0, 0);
        }
        yshIndexTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        navAdapter = new CommonAdapter<NavBean>(this, navs, R.layout.host_index_grid_item) {
            @Override
            public void convert(ViewHolder mHolder, NavBean item, int position) {
                mHolder.loadImage(YshIndexActivity.this, item.getThumb(), R.id.grid_item_img);
                mHolder.setText(R.id.grid_item_text, item.getName());
            }
        };

        yshIndexIndexGrid.setAdapter(navAdapter);
        // Position i indexes navs directly, so it relies on the grid showing navs in list order.
        // The id is sent as a String by appending "", while level is sent as its own type.
        yshIndexIndexGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(YshIndexActivity.this, YshIndexListActivity.class);
                intent.putExtra("id", navs.get(i).getId() + "");
                intent.putExtra("label", navs.get(i).getName());
                intent.putExtra("level", navs.get(i).getLevel());
                startActivity(intent);
            }
        });

        // Each row shows an advert image and a title image above a nested grid of that section's
        // goods. A new grid adapter is built every time a row is bound.
        contentAdapter = new CommonAdapter<YshIndexBean>(this, contentArray, R.layout.item_out_list_view_tool_factory) {
            @Override
            public void convert(ViewHolder mHolder, YshIndexBean item, int position) {
                mHolder.loadImage(YshIndexActivity.this, item.getAdvimg(), R.id.tool_factory_adv_image);
                mHolder.loadImage(YshIndexActivity.this, item.getTitleimg(), R.id.tool_factory_title_img);
                View view = mHolder.getConvertView();
                CustomGridView gridView = (CustomGridView) view.findViewById(R.id.tool_factory_content_grid);
                // A row view can be reused from an earlier item. When goods is null, the else
                // branch removes the grid adapter and click listeners that item left behind, so
                // taps cannot open the wrong section's goods.
                if (item.getGoods() != null) {
                    CommonAdapter gridAdapter = new CommonAdapter<YshIndexBean.GoodsBean>(YshIndexActivity.this
                            , item.getGoods(), R.layout.ysh_index_grid__item) {
                        @Override
                        public void convert(ViewHolder mHolder, YshIndexBean.GoodsBean item, int position) {
                            mHolder.loadImage(YshIndexActivity.this, item.getThumb(), R.id.ysh_index_grid_img);
                            mHolder.setText(R.id.ysh_index_grid_text, item.getTitle());
                            mHolder.setText(R.id.ysh_index_grid_price, item.getMarketprice());
                            mHolder.setText(R.id.ysh_index_grid_address, item.getCity());
                            // The sales count sits between a fixed prefix and suffix. The price
                            // label uses getMarketprice.
                            mHolder.setText(R.id.ysh_index_grid_sales, "已拼" + item.getSales() + "件");
                        }
                    };
                    gridView.setAdapter(gridAdapter);
                    // Tapping the advert image passes this section's scheme to
                    // YBHSchemeUtils.analyzeAction. It is wired only when the section has goods.
                    mHolder.setOnClickListener(R.id.tool_factory_adv_image, position, new CommonListener() {
                        @Override
                        public void commonListener(View v, int position) {
                            YBHSchemeUtils.analyzeAction(YshIndexActivity.this, item.getScheme());
                        }
                    });
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            Intent intent = new Intent();
                            // The goods id is read from the same goods list the nested grid shows,
                            // using the tapped position, and is passed on as a String.
                            intent.putExtra("goodsId", ("" + item.getGoods().get(i).getId()));
                            intent.setClass(YshIndexActivity.this, YshDetailActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    gridView.setAdapter(null);
                    gridView.setOnItemClickListener(null);
                    view.findViewById(R.id.tool_factory_adv_image).setOnClickListener(null);
                }
            }
        };
        yshIndexListView.setAdapter(contentAdapter);

        // Turns the title bar black once scrolled past the banner and transparent again at or
        // inside it. For example, with a banner height of 400, t=450 turns it black and going
        // back from 450 to 380 clears it. Before the banner is measured its height is 0, so
        // any positive offset turns the bar black.
        yshIndexMScrollView.setOnScrollChangedListener(new TranslucentScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int height = yshIndexBanner.getMeasuredHeight();//得到轮播的高度
                if (t > height) {
                    yshIndexTitleLinear.setBackgroundColor(getResources().getColor(R.color.ysh_color_black));
                } else {
                    yshIndexTitleLinear.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
            }
        });
    }

    @Override
    protected void initData() {
        // One loading dialog covers all three requests. Every callback path calls
        // dismissLoadingDialog, so the first response of any kind to arrive closes it, even while
        // the other two are still pending.
        showLoadingDialog();
        //轮播数据
        Map<String, String> bannerParaMap = new HashMap<>();
        // All three requests carry the same app id and "cates" value and differ only in route. The
        // short flag given to RequestManager.post is the value that callBack's onSuccess switches
        // on to pick the parsing branch.
        bannerParaMap.put(constManage.APPI, constManage.APPID);
        bannerParaMap.put(constManage.APPR, constManage.TOOL_FACTORY_GET_BANNER);
        bannerParaMap.put("cates", "1178");
        RequestManager.post(true, (short) 1083, ConstManage.TOTAL, bannerParaMap, callBack);
        //首页 内容
        Map<String, String> indexParaMap = new HashMap<>();
        indexParaMap.put(constManage.APPI, constManage.APPID);
        indexParaMap.put(constManage.APPR, constManage.TOOL_FACTORY_GET_INDEX);
        indexParaMap.put("cates", "1178");
        RequestManager.post(true, (short) 1084, ConstManage.TOTAL, indexParaMap, callBack);
        //首页 导航
        Map<String, String> chindListParaMap = new HashMap<>();
        chindListParaMap.put(constManage.APPI, constManage.APPID);
        chindListParaMap.put(constManage.APPR, constManage.TOOL_FACTORY_GET_CHILD_LIST);
        chindListParaMap.put("cates", "1178");
        RequestManager.post(true, (short) 1085, ConstManage.TOTAL, chindListParaMap, callBack);

    }

    /**
     * One callback is shared by all three requests. Each branch of onSuccess writes only its own
     * list, so the three updates do not depend on each other or on their order.
     */
    CallBack callBack = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                // successAfter(1) is called on every success branch and also in onFailure and
                // onNoData.
                case 1083:
                    successAfter(1);
                    try {
                        ArrayList dataList = (ArrayList) data;
                        // The response is taken as a list whose element 1 is JSON text. Its "data"
                        // array is parsed into beans, and a wrong element type ends in a
                        // ClassCastException rather than the caught JSONException.
                        JSONObject bannerJsObject = new JSONObject(dataList.get(1).toString());
                        JSONArray bannerDataArray = bannerJsObject.optJSONArray("data");
                        List<AdvBean> avdBeans = (List) JSONHelper.parseCollection(bannerDataArray, List.class, AdvBean.class);
                        images.clear();
                        // The old beans are cleared before the new ones are copied in. This keeps
                        // banner positions matching images when a response arrives more than once.
                        for (AdvBean bean : avdBeans) {
                            images.add(bean);
                        }
                        // With no adverts the banner is hidden. Otherwise imagetlist is built in
                        // the same order as images, so the position OnBannerClick reports picks
                        // the matching scheme. For example, position 2 reads images.get(2).
                        if (images.size() > 0) {
                            yshIndexBanner.setVisibility(View.VISIBLE);
                            List<String> imagetlist = new ArrayList<>();
                            for (AdvBean bean : images) {
                                imagetlist.add(bean.getThumb());
                            }
                            yshIndexBanner.setImages(imagetlist)
                                    .setImageLoader(new GlideImageLoader())
                                    .setIndicatorGravity(6)//设置指示器位置（当banner模式中有指示器时）
                                    .setOnBannerListener(new OnBannerListener() {
                                        @Override
                                        public void OnBannerClick(int position) {
                                            YBHSchemeUtils.analyzeAction(YshIndexActivity.this, images.get(position).getScheme());
                                        }
                                    }).start();
                        } else yshIndexBanner.setVisibility(View.GONE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1084:
                    dismissLoadingDialog();
                    successAfter(1);
                    try {
                        ArrayList dataList = (ArrayList) data;
                        JSONObject sJsObject = new JSONObject(dataList.get(1).toString());
                        JSONArray sDataArray = sJsObject.optJSONArray("data");
                        // contentArray is replaced in full and contentAdapter is notified, so each
                        // row's convert builds a fresh goods grid.
                        List<YshIndexBean> listData = (List) JSONHelper.parseCollection(sDataArray, List.class, YshIndexBean.class);
                        contentArray.clear();
                        contentArray.addAll(listData);
                        contentAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1085:
                    dismissLoadingDialog();
                    successAfter(1);
                    try {
                        ArrayList dataList = (ArrayList) data;
                        JSONObject bannerJsObject = new JSONObject(dataList.get(1).toString());
                        JSONArray bannerDataArray = bannerJsObject.optJSONArray("data");
                        // The navigation response is handled like the content one: navs is
                        // replaced and navAdapter refreshed. The grid click listener reads from
                        // navs at tap time.
                        List<NavBean> navBeans = (List) JSONHelper.parseCollection(bannerDataArray, List.class, NavBean.class);
                        navs.clear();
                        navs.addAll(navBeans);
                        navAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        // On failure or no data the lists and adapters keep their previous contents. Only the
        // dialog and successAfter(1) are handled here.
        @Override
        public void onFailure(short flag, String message) {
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

    @OnClick({R.id.ysh_index_title_right, R.id.tab_layout_with_select_bar_shopping_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ysh_index_title_right:
                Intent intent = new Intent(this, MessageActivity.class);
                intent.putExtra("position", "0");
                startActivity(intent);
                break;
            case R.id.tab_layout_with_select_bar_shopping_car:
                startActivity(new Intent(this, ShoppingCarActivity.class));
                break;
        }
    }

    @Override
    public boolean needLoadFooter() {
        return false;
    }

    /**
     * Auto play starts each time the activity becomes visible. The null check skips this when the
     * banner field has not been bound yet.
     */
    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        if (yshIndexBanner != null) {

            yshIndexBanner.startAutoPlay();
        }
    }

    /**
     * Auto play stops once the activity is no longer visible, so the carousel does not keep
     * cycling in the background. onStart resumes it.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (yshIndexBanner != null) {
            //结束轮播
            yshIndexBanner.stopAutoPlay();
        }
    }

}
