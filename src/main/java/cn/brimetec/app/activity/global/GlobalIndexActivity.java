/*
 * Shows the global-shopping home screen: a banner carousel, a grid of categories, and a list of
 * sections that each hold their own grid of goods. initFirstData sends three POST requests that
 * share one CallBack. The callback switches on the request flag, parses the "data" array of each
 * reply into beans, replaces the matching backing list, and then refreshes that list's adapter or
 * restarts the banner. Taps on categories, goods, banners and section images open other activities
 * or hand a scheme to YBHSchemeUtils.analyzeAction. A scroll listener turns the title bar opaque
 * once the page has scrolled past the banner, and the banner autoplays only between onStart and
 * onStop.
 */
package cn.brimetec.app.activity.global;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import cn.brimetec.app.api.RequestManager;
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

import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全球购首页
 */
public class GlobalIndexActivity extends BaseActivityRefresh {
    @Bind(R.id.globall_banner)
    Banner globallBanner;
    @Bind(R.id.globall_index_grid)
    CustomGridView globallIndexGrid;
    @Bind(R.id.globall_list_view)
    ListViewForScrollView globallListView;
    @Bind(R.id.globall_title_left)
    ImageButton globallTitleLeft;
    @Bind(R.id.globall_title_text)
    TextView globallTitleText;
    @Bind(R.id.globall_title_right)
    ImageButton globallTitleRight;
    @Bind(R.id.globall_title_linear)
    LinearLayout globallTitleLinear;
    @Bind(R.id.globall_mScrollView)
    TranslucentScrollView globallMScrollView;
    @Bind(R.id.tab_layout_with_select_bar_shopping_car)
    ImageButton tabLayoutWithSelectBarShoppingCar;
    private CommonAdapter contentAdapter;
    private CommonAdapter navAdapter;
    /**
     * Holds the banner beans in display order, so a banner click at a given position indexes back
     * into this list to find its scheme.
     */
    private List<AdvBean> images = new ArrayList<>();
    /**
     * Backs navAdapter; the grid's item click reads this list at the same position the adapter
     * rendered.
     */
    private List<NavBean> navs = new ArrayList<>();
    /**
     * The list adapter keeps a reference to this list, so replies clear and refill it in place
     * rather than replacing it.
     */
    private List<IndexListBean> contentArray = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_global_index;
    }

    @Override
    protected void initView() {
        // Above API 19, the title bar's top padding is set to getStatuesHeight(), which pushes its
        // contents down by that amount.
        if (Build.VERSION.SDK_INT > 19) {
            globallTitleLinear.setPadding(0, getStatuesHeight(), 0, 0);
        }

        navAdapter = new CommonAdapter<NavBean>(this, navs, R.layout.host_index_grid_item) {
            @Override
            public void convert(ViewHolder mHolder, NavBean item, int position) {
                mHolder.loadImage(GlobalIndexActivity.this, item.getThumb(), R.id.grid_item_img);
                mHolder.setText(R.id.grid_item_text, item.getName());
            }
        };
        globallIndexGrid.setAdapter(navAdapter);
        globallIndexGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(GlobalIndexActivity.this, GlobalShopListActivity.class);
                // The id is sent as a String by concatenating it with "", so 42 becomes "42".
                intent.putExtra("id", navs.get(position).getId() + "");
                intent.putExtra("name", navs.get(position).getName());
                startActivity(intent);
            }
        });
        // Each list row is one section: an advert image, a title image, and a nested grid showing
        // that section's goods.
        contentAdapter = new CommonAdapter<IndexListBean>(this, contentArray, R.layout.item_out_list_view_tool_factory) {
            @Override
            public void convert(ViewHolder mHolder, IndexListBean item, int position) {
                mHolder.loadImage(GlobalIndexActivity.this, item.getAdvimg(), R.id.tool_factory_adv_image);
                mHolder.loadImage(GlobalIndexActivity.this, item.getTitleimg(), R.id.tool_factory_title_img);
                // The nested grid is looked up on a convert view that may be recycled from another
                // row, so its adapter and listeners are set again for every row, in both branches.
                CustomGridView gridView = (CustomGridView) mHolder.getConvertView().findViewById(R.id.tool_factory_content_grid);
                if (item.getGoods() != null) {
                    gridView.setAdapter(new CommonAdapter<IndexListBean.GoodsBean>(GlobalIndexActivity.this, item.getGoods(), R.layout.host_index_gridwntj_item) {
                        @Override
                        public void convert(ViewHolder mHolder, IndexListBean.GoodsBean item, int position) {
                            mHolder.loadImage(GlobalIndexActivity.this, item.getThumb(), R.id.grid_wntjitem_img);
                            mHolder.setText(R.id.grid_wntjitem_text, item.getTitle());
                            mHolder.setText(R.id.grid_wntjitem_price, item.getMarketprice());
                            ImageView grid_wntjitem_del = (ImageView) mHolder.getConvertView().findViewById(R.id.grid_wntjitem_del);
                            // The delete icon in the shared goods cell layout is always hidden on
                            // this screen.
                            grid_wntjitem_del.setVisibility(View.GONE);
                        }
                    });
                    // A tap on the section's advert image passes that section's scheme to
                    // analyzeAction.
                    mHolder.setOnClickListener(R.id.tool_factory_adv_image, position, new CommonListener() {
                        @Override
                        public void commonListener(View view, int position) {
                            YBHSchemeUtils.analyzeAction(GlobalIndexActivity.this, item.getScheme());
                        }
                    });
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent();
                            // Here position is the tapped cell in the nested grid, which shadows
                            // the row position, so the goods come from this row's item.
                            intent.putExtra("goodsId", item.getGoods().get(position).getId() + "");
                            intent.setClass(GlobalIndexActivity.this, GlobalCommodityActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    // Clearing the adapter, the item listener and the advert click stops a
                    // recycled row from still showing or opening a previous section's goods.
                    gridView.setAdapter(null);
                    gridView.setOnItemClickListener(null);
                    mHolder.getConvertView().findViewById(R.id.tool_factory_adv_image).setOnClickListener(null);
                }
            }
        };
        globallListView.setAdapter(contentAdapter);
        globallMScrollView.setOnScrollChangedListener(new TranslucentScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                int width = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int height = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                // The banner's measured height is the threshold. With a 400px banner, t = 401
                // paints the title bar qqg_color. Any later event with t <= 400 makes it
                // transparent again, whatever oldt was.
                int advHeight = globallBanner.getMeasuredHeight();
                if (t > advHeight) {
                    globallTitleLinear.setBackgroundColor
                            (getResources().getColor(R.color.qqg_color));
                } else {
                    // 滑动距离小于banner图的高度时，设置背景颜色透明
                    if (t <= advHeight) {
                        globallTitleLinear.setBackgroundColor(getResources().getColor(R.color.transparent));
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // All of the screen's data comes from the single initial load in initFirstData.
        initFirstData();
    }

    @Override
    public boolean needLoadFooter() {
        return false;
    }

    private void initFirstData() {
        // A single loading dialog covers all three requests, and every callback branch dismisses
        // it, so it closes at whichever reply arrives first.
        showLoadingDialog();
        Map<String, String> map1 = new HashMap<>();
        map1.put(constManage.APPI, constManage.APPID);
        map1.put(constManage.APPR, constManage.TOOL_FACTORY_GET_BANNER);
        // All three requests send the same fixed "cates" value and differ only in APPR and in the
        // flag that callback switches on.
        map1.put("cates", "1184");
        // Flag 1083 is the banner request, handled by the 1083 case in callback.
        RequestManager.post(true,
                (short) 1083,
                constManage.TOTAL,
                map1,
                callback);
        Map<String, String> map2 = new HashMap<>();
        map2.put(constManage.APPI, constManage.APPID);
        map2.put(constManage.APPR, constManage.TOOL_FACTORY_GET_INDEX);
        map2.put("cates", "1184");
        // Flag 1084 is the section list request, which fills contentArray.
        RequestManager.post(true,
                (short) 1084,
                constManage.TOTAL,
                map2,
                callback);

        Map<String, String> map3 = new HashMap<>();
        map3.put(constManage.APPI, constManage.APPID);
        map3.put(constManage.APPR, constManage.TOOL_FACTORY_GET_CHILD_LIST);
        map3.put("cates", "1184");
        // Flag 1085 is the category grid request, which fills navs.
        RequestManager.post(true,
                (short) 1085,
                constManage.TOTAL,
                map3,
                callback);
    }

    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        if (globallBanner != null) {
            globallBanner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        //停止轮播
        if (globallBanner != null) {
            globallBanner.stopAutoPlay();
        }
    }

    /**
     * A single instance serves all three requests; the short flag passed to RequestManager.post
     * comes back here to pick the parsing branch.
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case 1084:
                    // successAfter(1) is called on every reply, whether it is a success, a failure
                    // or no data.
                    successAfter(1);
                    try {
                        ArrayList<Object> response = (ArrayList<Object>) data;
                        // The reply is a list whose element at index 1 holds the JSON text, and
                        // the beans are parsed from its "data" array.
                        JSONObject json = new JSONObject(response.get(1).toString());
                        JSONArray array = json.optJSONArray("data");
                        List<IndexListBean> listData = (List<IndexListBean>) JSONHelper.parseCollection(array, List.class, IndexListBean.class);
                        contentArray.clear();
                        contentArray.addAll(listData);
                        contentAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1083:
                    successAfter(1);
                    try {
                        ArrayList<Object> response = (ArrayList<Object>) data;
                        JSONObject json = new JSONObject(response.get(1).toString());
                        JSONArray array = json.optJSONArray("data");
                        List<AdvBean> avdBeans = (List<AdvBean>) JSONHelper.parseCollection(array, List.class, AdvBean.class);
                        images.clear();
                        for (AdvBean bean : avdBeans) {
                            images.add(bean);
                        }
                        // An empty result hides the banner entirely instead of showing an empty
                        // carousel.
                        if (images.size() > 0) {
                            globallBanner.setVisibility(View.VISIBLE);
                            List<String> imagetlist = new ArrayList<String>();
                            for (AdvBean bean : images) {
                                imagetlist.add(bean.getThumb());
                            }
                            //设置图片加载器
                            globallBanner.setImages(imagetlist)
                                    .setImageLoader(new GlideImageLoader())
                                    .setIndicatorGravity(BannerConfig.CENTER)
                                    .setOnBannerListener(new OnBannerListener() {
                                        @Override
                                        public void OnBannerClick(int position) {
                                            // The position indexes images, which was filled in the
                                            // same order as the URLs passed to setImages.
                                            YBHSchemeUtils.analyzeAction(GlobalIndexActivity.this, images.get(position).getScheme());
                                        }
                                    })
                                    .start();
                        } else {
                            globallBanner.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1085:
                    successAfter(1);
                    try {
                        ArrayList<Object> response = (ArrayList<Object>) data;
                        JSONObject json = new JSONObject(response.get(1).toString());
                        JSONArray array = json.optJSONArray("data");
                        List<NavBean> navBeans = (List<NavBean>) JSONHelper.parseCollection(array, List.class, NavBean.class);
                        navs.clear();
                        navs.addAll(navBeans);
                        navAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onFailure(short flag, String message) {
            // Failure and no-data replies both close the dialog and leave the lists as they were.
            dismissLoadingDialog();
            successAfter(1);
        }

        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
            successAfter(1);
        }
    };

    /**
     * The back, message and cart buttons all arrive here; the switch on the view id chooses what
     * to do.
     */
    @OnClick({R.id.tab_layout_with_select_bar_shopping_car, R.id.globall_title_left, R.id.globall_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_layout_with_select_bar_shopping_car://购物车
                startActivity(new Intent(this, ShoppingCarActivity.class));
                break;
            case R.id.globall_title_left://返回键
                finish();
                break;
            case R.id.globall_title_right://消息按钮点击
                Intent intent = new Intent(this, MessageActivity.class);
                // The position extra is passed as the String "0", not as an int.
                intent.putExtra("position", "0");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs right after super.onCreate and fills the @Bind fields from the inflated
        // layout.
        ButterKnife.bind(this);
    }
}
