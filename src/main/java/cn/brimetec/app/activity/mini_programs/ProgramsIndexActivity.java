/*
 * Shows a page made of an ad banner, a grid of navigation entries and a list of sections, where
 * each section has a title image, an ad image and a grid of goods. initView builds adapters over
 * three shared lists and sets up click and scroll handling. initData then fires three POST
 * requests whose replies all arrive in one callback, which tells them apart by flag, refills the
 * matching list and refreshes its adapter or the banner. Taps lead to ProgramsListActivity,
 * ProgramsCommodityActivity, scheme handling in YBHSchemeUtils, MessageActivity or
 * ShoppingCarActivity, and onStart and onStop start and stop the banner's autoplay.
 */
package cn.brimetec.app.activity.mini_programs;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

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

import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProgramsIndexActivity extends BaseActivityRefresh {

    @Bind(R.id.programs_banner)
    Banner programsBanner;
    @Bind(R.id.programs_index_grid)
    CustomGridView programsIndexGrid;
    @Bind(R.id.programs_list_view)
    ListViewForScrollView programsListView;
    @Bind(R.id.programs_mScrollView)
    TranslucentScrollView programsMScrollView;
    @Bind(R.id.programs_title_linear)
    LinearLayout programsTitleLinear;
    @Bind(R.id.tab_layout_with_select_bar_shopping_car)
    ImageButton tabLayoutWithSelectBarShoppingCar;

    /**
     * Holds the ads behind the banner; banner clicks index into this list by position, so its
     * order must match the image URL list built from it.
     */
    private List<AdvBean> images = new ArrayList<>();
    /**
     * Both adapters are built over navs and contentArray, and the callback refreshes them by
     * changing those lists in place and then calling notifyDataSetChanged.
     */
    private CommonAdapter navAdapter, contentAdapter;
    private List<NavBean> navs = new ArrayList<>();
    private List<IndexListBean> contentArray = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_programs;
    }

    @Override
    protected void initView() {
        // On API levels above 19 the title bar gets a top padding equal to getStatuesHeight(); on
        // 19 and below no padding is added.
        if (Build.VERSION.SDK_INT > 19) {
            programsTitleLinear.setPadding(0, getStatuesHeight(), 0, 0);
        }
        navAdapter = new CommonAdapter<NavBean>(this, navs, R.layout.host_index_grid_item) {

            @Override
            public void convert(ViewHolder mHolder, NavBean item, int position) {
                mHolder.loadImage(ProgramsIndexActivity.this, item.getThumb(), R.id.grid_item_img);
                mHolder.setText(R.id.grid_item_text, item.getName());
            }
        };
        programsIndexGrid.setAdapter(navAdapter);
        //导航点击事件入口
        programsIndexGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ProgramsIndexActivity.this, ProgramsListActivity.class);
                // ProgramsListActivity receives the id as a String plus the name; position indexes
                // navs directly because navAdapter renders that same list.
                intent.putExtra("id", "" + navs.get(position).getId());
                intent.putExtra("name", navs.get(position).getName());
                startActivity(intent);
            }
        });

        contentAdapter = new CommonAdapter<IndexListBean>(this, contentArray, R.layout.item_out_list_view_tool_factory) {
            @Override
            public void convert(ViewHolder mHolder, IndexListBean item, int position) {
                /********************设置图片比例************************/
                ImageView tool_factory_adv_image = (ImageView) mHolder.getConvertView().findViewById(R.id.tool_factory_adv_image);
                // The ad image spans the screen width less 40 and a quarter of the width less 20
                // in height, with 20 on each side; on a 1080-wide screen that gives 1040 by 250,
                // which with both margins fills 1080 across.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppContext.screenWidth - 40, AppContext.screenWidth / 4 - 20);
                params.setMargins(20, 20, 20, 20);
                tool_factory_adv_image.setLayoutParams(params);

                mHolder.loadImage(ProgramsIndexActivity.this, item.getAdvimg(), R.id.tool_factory_adv_image);
                mHolder.loadImage(ProgramsIndexActivity.this, item.getTitleimg(), R.id.tool_factory_title_img);
                CustomGridView gridView = (CustomGridView) mHolder.getConvertView().findViewById(R.id.tool_factory_content_grid);
                // Tapping the ad image hands this section's scheme to
                // YBHSchemeUtils.analyzeAction.
                mHolder.setOnClickListener(R.id.tool_factory_adv_image, position, new CommonListener() {
                    @Override
                    public void commonListener(View view, int position) {
                        YBHSchemeUtils.analyzeAction(ProgramsIndexActivity.this, item.getScheme());
                    }
                });
                // Rows without goods get an empty goods grid and return here.
                if (item.getGoods() == null) {
                    // The grid belongs to a row view that may have shown another section before,
                    // so its adapter and listener are cleared rather than left with the earlier
                    // section's goods and click target.
                    gridView.setAdapter(null);
                    gridView.setOnItemClickListener(null);
                    return;
                }
                //栏目内商品网格
                CommonAdapter gridAdapter = new CommonAdapter<IndexListBean.GoodsBean>(ProgramsIndexActivity.this,
                        item.getGoods(), R.layout.host_index_gridwntj_item) {
                    @Override
                    public void convert(ViewHolder mHolder, IndexListBean.GoodsBean item, int position) {
                        ImageView grid_wntjitem_img = (ImageView) mHolder.getConvertView().findViewById(R.id.grid_wntjitem_img);
                        // Each goods image is half the screen wide and 10 less than that tall; at
                        // a width of 1080 that is 540 by 530.
                        grid_wntjitem_img.setLayoutParams(new RelativeLayout.LayoutParams(AppContext.screenWidth / 2, AppContext.screenWidth / 2 - 10));
                        mHolder.loadImage(ProgramsIndexActivity.this, item.getThumb(), R.id.grid_wntjitem_img);
                        mHolder.setText(R.id.grid_wntjitem_text, item.getTitle());
                        mHolder.setText(R.id.grid_wntjitem_price, item.getMarketprice());
                        ImageView image = (ImageView) mHolder.getConvertView().findViewById(R.id.grid_wntjitem_del);
                        // The grid_wntjitem_del image of this item layout is hidden for every
                        // goods entry on this page.
                        image.setVisibility(View.GONE);
                    }
                };
                gridView.setAdapter(gridAdapter);

                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        //跳转到商品详情页面
                        Intent intent = new Intent();
                        // Here item is the outer section, because the inner convert parameter is
                        // out of scope; the goods entry at the tapped position supplies the id,
                        // passed as a String under goodsId.
                        intent.putExtra("goodsId", "" + ((IndexListBean.GoodsBean) item.getGoods().get(position)).getId());
                        intent.setClass(ProgramsIndexActivity.this, ProgramsCommodityActivity.class);
                        startActivity(intent);
                    }
                });
            }
        };
        programsListView.setAdapter(contentAdapter);

        //自定义滑动监听
        programsMScrollView.setOnScrollChangedListener(new TranslucentScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                // The title bar turns opaque once the offset passes the banner height and
                // transparent otherwise. With height 500, scrolling 600→400 clears it.
                int height = programsBanner.getMeasuredHeight();

                // The comparison is strict, so an offset exactly equal to the banner height still
                // leaves the bar transparent.
                if (t > height) {
                    programsTitleLinear.setBackgroundColor(getResources().getColor(
                            R.color.programs_color));
                } else {
                    programsTitleLinear.setBackgroundColor(getResources().getColor(
                            R.color.transparent));
                }
            }
        });
    }

    @Override
    protected void initData() {
        initFirstData();
    }

    @Override
    public boolean needLoadFooter() {
        return false;
    }

    private void initFirstData() {
        // One loading dialog covers all three requests, and whichever reply arrives first
        // dismisses it, so the other two may still be pending once it has gone.
        showLoadingDialog();
        //请求广告图
        Map<String, String> map1 = new HashMap<>();
        map1.put(constManage.APPI, constManage.APPID);
        map1.put(constManage.APPR, constManage.TOOL_FACTORY_GET_BANNER);
        map1.put("cates", "1181");
        // Each request carries its own flag, 1083, 1084 or 1085, which is the only thing the
        // callback uses to tell the replies apart; the three maps differ only in their APPR value.
        RequestManager.post(true, (short) 1083, ConstManage.TOTAL, map1, callback);

        //主页商品
        Map<String, String> map2 = new HashMap<>();
        map2.put(constManage.APPI, constManage.APPID);
        map2.put(constManage.APPR, constManage.TOOL_FACTORY_GET_INDEX);
        map2.put("cates", "1181");
        RequestManager.post(true, (short) 1084, ConstManage.TOTAL, map2, callback);

        //请求导航图
        Map<String, String> map3 = new HashMap<>();
        map3.put(constManage.APPI, constManage.APPID);
        map3.put(constManage.APPR, constManage.TOOL_FACTORY_GET_CHILD_LIST);
        map3.put("cates", "1181");
        RequestManager.post(true, (short) 1085, ConstManage.TOTAL, map3, callback);
    }

    /**
     * Shared by all three requests. Failure and no-data replies only dismiss the dialog and call
     * successAfter(1). A success with one of the three known flags does the same and then parses
     * the reply, and only these success paths change the lists.
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case 1083:
                    successAfter(1);
                    try {
                        // The reply is expected to be an ArrayList whose element at index 1 is
                        // JSON text with the records under data. A JSONException from building the
                        // JSONObject is thrown before clear() runs, so it is only printed and the
                        // previous contents stay.
                        ArrayList object = (ArrayList) data;
                        JSONObject jsonObject = new JSONObject(object.get(1).toString());
                        JSONArray array = jsonObject.optJSONArray("data");
                        List<AdvBean> avdBeans = (List) JSONHelper.parseCollection(array, List.class, AdvBean.class);
                        // The list is cleared and refilled rather than replaced, because the
                        // banner click listener reads it by position.
                        images.clear();
                        for (AdvBean bean : avdBeans) {
                            images.add(bean);
                        }
                        // An empty reply hides the banner altogether; otherwise the thumb URLs are
                        // handed to the banner in the same order as images, so the position in
                        // OnBannerClick maps back to the right ad.
                        if (images.size() <= 0) {
                            programsBanner.setVisibility(View.GONE);
                        } else {
                            programsBanner.setVisibility(View.VISIBLE);
                            List<String> imagetlist = new ArrayList<>();
                            for (AdvBean bean : images) {
                                imagetlist.add(bean.getThumb());
                            }
                            programsBanner.setImages(imagetlist)
                                    .setImageLoader(new GlideImageLoader())
                                    .setIndicatorGravity(6)
                                    .setOnBannerListener(new OnBannerListener() {
                                        @Override
                                        public void OnBannerClick(int position) {
                                            //广告页面跳转
                                            YBHSchemeUtils.analyzeAction(ProgramsIndexActivity.this, images.get(position).getScheme());
                                        }
                                    }).start();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1084:
                    successAfter(1);
                    try {
                        ArrayList object = (ArrayList) data;
                        JSONObject jsonObject = new JSONObject(object.get(1).toString());
                        JSONArray array = jsonObject.optJSONArray("data");
                        List<IndexListBean> listData = (List) JSONHelper.parseCollection(array, List.class, IndexListBean.class);
                        contentArray.clear();
                        // Adding into the existing list keeps contentAdapter rendering the same
                        // list object it was built over.
                        contentArray.addAll(listData);
                        contentAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1085:
                    successAfter(1);
                    try {
                        ArrayList object = (ArrayList) data;
                        JSONObject jsonObject = new JSONObject(object.get(1).toString());
                        JSONArray array = jsonObject.optJSONArray("data");
                        List<NavBean> navBeans = (List) JSONHelper.parseCollection(array, List.class, NavBean.class);
                        navs.clear();
                        // Same in-place refill as for contentArray, so navAdapter and the grid
                        // click handler both see the new entries.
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
        //开始轮播
        if (programsBanner != null) {
            programsBanner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        if (programsBanner != null) {
            programsBanner.stopAutoPlay();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @Bind fields and attaches the click listeners through the
        // generated ViewBinder.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.programs_title_left, R.id.programs_title_right, R.id.tab_layout_with_select_bar_shopping_car})
    public void onViewClicked(View view) {
        // Each of the three bound ids has its own action: programs_title_left finishes the
        // activity, programs_title_right opens MessageActivity with position "0", and the shopping
        // car button opens ShoppingCarActivity; any other id does nothing.
        switch (view.getId()) {
            case R.id.programs_title_left:
                finish();
                break;
            case R.id.programs_title_right:
                Intent intent = new Intent(this, MessageActivity.class);
                intent.putExtra("position", "0");
                startActivity(intent);
                break;
            case R.id.tab_layout_with_select_bar_shopping_car:
                startActivity(new Intent(this, ShoppingCarActivity.class));
                break;
        }
    }
}
