/*
 * Builds a banquet helper home screen from three lists: banner ads, navigation entries and content
 * sections, where each section holds its own goods grid. initView attaches adapters to the navs
 * and contentArray lists and sets up click and scroll handling. initData sends three requests, and
 * their replies all arrive through the shared callBack field. The short flag on each reply picks
 * which list is cleared, refilled and redrawn. Taps lead to other activities, chosen by the
 * navigation entry's name or by a goods item's action type. Banner auto-play is started in onStart
 * and stopped in onStop.
 */
package cn.brimetec.app.activity.banquet_helper;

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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brimetec.app.R;
import cn.brimetec.app.activity.CommodityActivity;
import cn.brimetec.app.activity.banquet_helper.HDJRActivity;
import cn.brimetec.app.activity.common.YBHSchemeUtils;
import cn.brimetec.app.activity.message.MessageActivity;
import cn.brimetec.app.activity.shopping.ShoppingCarActivity;
import cn.brimetec.app.activity.ysh.YshIndexBean;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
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

public class BanquetHelperIndexActivity extends BaseActivityRefresh {
    /**
     * The view fields below are injected by ButterKnife.bind in onCreate and are only usable after
     * that call.
     */
    @Bind(R.id.banquet_helper_title_left)
    ImageButton BanquetHelperIndexTitleLeft;
    @Bind(R.id.banquet_helper_title_linear)
    LinearLayout BanquetHelperIndexTitleLinear;
    @Bind(R.id.banquet_helper_mScrollView)
    TranslucentScrollView BanquetHelperIndexScrollView;
    @Bind(R.id.banquet_helper_list_view)
    ListViewForScrollView BanquetHelperIndexListView;
    @Bind(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @Bind(R.id.banquet_helper_title_text)
    TextView yshIndexTitleText;
    @Bind(R.id.banquet_helper_title_right)
    ImageButton yshIndexTitleRight;
    @Bind(R.id.tab_layout_with_select_bar_shopping_car)
    ImageButton tabLayoutWithSelectBarShoppingCar;
    @Bind(R.id.banquet_helper_banner)
    Banner BanquetHelperIndexBanner;
    @Bind(R.id.banquet_helper_index_grid)
    CustomGridView BanquetHelperInGrid;
    /**
     * Built in initView and redrawn from callBack, so initView must run before any reply arrives
     * or notifyDataSetChanged would hit a null adapter.
     */
    private CommonAdapter contentAdapter;
    private CommonAdapter navAdapter;

    /**
     * Each list is owned by this activity and handed by reference to an adapter or the banner
     * click handler, so it is cleared and refilled in place, never replaced.
     */
    private List<AdvBean> images = new ArrayList<>();
    private List<NavBean> navs = new ArrayList<>();
    private List<YshIndexBean> contentArray = new ArrayList<>();
    private Map<Integer, List<YshIndexBean.GoodsBean>> reconmmentsMap = new HashMap<>();

    /**
     * Values passed as the last argument of BanquetHelperListActivity.start; the navigation click
     * handler picks one from the tapped entry's name, and one name case passes 0 instead.
     */
    private final int FLAG_NORMAL = 1;
    private final int FLAG_MUSIC = 2;
    private final int FLAG_PICTURE_NUM_3 = 3;
    private final int FLAG_PICTURE_NUM_2 = 4;
    private final int FLAG_EXAM = 5;
    private final int FLAG_HLXHS = 6;
    private final int FLAG_JBFA = 7;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_banquet_helper_index;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public boolean needLoadFooter() {
        return false;
    }

    @Override
    protected void initView() {
        // Pushes the title bar content down by the status bar height, only on SDK levels above 19;
        // on 19 and below no top padding is added.
        if (Build.VERSION.SDK_INT > 19) {
            BanquetHelperIndexTitleLinear.setPadding(0, getStatuesHeight(), 0, 0);
        }
        BanquetHelperIndexTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each navigation cell shows the entry's thumb image and name from the navs list, which
        // starts empty and is filled by the 1085 reply.
        navAdapter = new CommonAdapter<NavBean>(this, navs, R.layout.host_index_grid_item) {
            @Override
            public void convert(ViewHolder mHolder, NavBean item, int position) {
                mHolder.loadImage(BanquetHelperIndexActivity.this, item.getThumb(), R.id.grid_item_img);
                mHolder.setText(R.id.grid_item_text, item.getName());
            }
        };
        BanquetHelperInGrid.setAdapter(navAdapter);
        BanquetHelperInGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int flag = 0;
                // Known entry names map to a flag for the list screen. The case that opens
                // HDJRActivity returns early and never reaches the start call. The case with only
                // a break keeps flag at 0, and any unlisted name gets FLAG_NORMAL.
                switch (navs.get(position).getName()) {
                    case "宴会音乐":
                        flag = FLAG_MUSIC;
                        break;
                    case "宴会菜单":
                        flag = FLAG_PICTURE_NUM_3;
                        break;
                    case "灵感图欣赏":
                        flag = FLAG_PICTURE_NUM_2;
                        break;
                    case "营销案例":
                        flag = FLAG_EXAM;
                        break;
                    case "黄道吉日":
                        gotoActivity(HDJRActivity.class);
                        return;
                    case "婚礼秀会销":
                        flag = FLAG_HLXHS;
                        break;
                    case "脚本方案":
                        flag = FLAG_JBFA;
                        break;
                    case "场布设计":
                        break;
                    default:
                        flag = FLAG_NORMAL;
                        break;
                }
                // The numeric id becomes a string by concatenation with an empty string, then goes
                // to the list screen with the entry's name, level and the chosen flag.
                BanquetHelperListActivity.start(BanquetHelperIndexActivity.this, navs.get(position).getId() + "", navs.get(position).getName(), navs.get(position).getLevel(), flag);
            }
        });
        // Each content row shows an ad image, a title image and a nested goods grid built from
        // that row's getGoods list.
        contentAdapter = new CommonAdapter<YshIndexBean>(this, contentArray, R.layout.item_out_list_view_ysj) {
            @Override
            public void convert(ViewHolder mHolder, final YshIndexBean item, final int position) {

                ImageView ysj_adv_image = ((ImageView) mHolder.getConvertView().findViewById(R.id.ysj_adv_image));
                // Sizes the ad image from screen width: with screenWidth 1080 it becomes 1040 by
                // 250 pixels, and the 20 pixel margins on each side bring the full width back to
                // 1080.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppContext.screenWidth - 40, AppContext.screenWidth / 4 - 20);
                params.setMargins(20, 20, 20, 20);
                ysj_adv_image.setLayoutParams(params);
                mHolder.loadImage(BanquetHelperIndexActivity.this, item.getAdvimg(), R.id.ysj_adv_image);

                mHolder.loadImage(BanquetHelperIndexActivity.this, item.getTitleimg(), R.id.ysj_title_img);
                CustomGridView gridView = (CustomGridView) mHolder.getConvertView().findViewById(R.id.ysj_content_list);
                // Only the section whose id is the string 1185 gets a single column; every other
                // section uses two.
                if (item.getId().equals("1185")) {
                    gridView.setNumColumns(1);
                } else {
                    gridView.setNumColumns(2);
                }
                if (item.getGoods() != null) {
                    // A new inner adapter is made on every row bind, so the goods grid always
                    // shows the current item's goods.
                    gridView.setAdapter(new CommonAdapter<YshIndexBean.GoodsBean>(BanquetHelperIndexActivity.this, item.getGoods(), R.layout.host_index_gridwntj_item) {
                        @Override
                        public void convert(ViewHolder mHolder, YshIndexBean.GoodsBean item, int position) {
                            ImageView grid_wntjitem_img = (ImageView) mHolder.getConvertView().findViewById(R.id.grid_wntjitem_img);
                            // The image size follows the column count set above. With screenWidth
                            // 1080, one column gives 1080 by 360, and two columns give 540 by 530.
                            if (gridView.getNumColumns() == 1) {
                                grid_wntjitem_img.setLayoutParams(new RelativeLayout.LayoutParams(AppContext.screenWidth, AppContext.screenWidth / 3));
                            } else {
                                grid_wntjitem_img.setLayoutParams(new RelativeLayout.LayoutParams(AppContext.screenWidth / 2, AppContext.screenWidth / 2 - 10));
                            }
                            mHolder.loadImage(BanquetHelperIndexActivity.this, item.getThumb(), R.id.grid_wntjitem_img);
                            mHolder.setText(R.id.grid_wntjitem_text, item.getTitle());
                            // With no market price, the price view and the del image are both
                            // hidden. With a price present, the del image is still hidden and the
                            // price view's visibility is not reset here.
                            if (item.getMarketprice() == null) {
                                ImageView imageView = (ImageView) mHolder.getConvertView().findViewById(R.id.grid_wntjitem_del);
                                imageView.setVisibility(View.GONE);
                                View price_retify = mHolder.getConvertView().findViewById(R.id.grid_wntjitem_price);
                                price_retify.setVisibility(View.GONE);
                            } else {
                                // A price of exactly the string 0 is shown as empty text, and any
                                // other value is shown as it is.
                                if (item.getMarketprice().equals("0")) {
                                    mHolder.setText(R.id.grid_wntjitem_price, "");
                                } else {
                                    mHolder.setText(R.id.grid_wntjitem_price, item.getMarketprice());
                                }
                                ImageView imageView = (ImageView) mHolder.getConvertView().findViewById(R.id.grid_wntjitem_del);
                                imageView.setVisibility(View.GONE);
                                if (item.getMarketprice().equals("0")) {
                                    // The empty text set above is kept for a zero price.
                                } else if (item.getGoodsOriType().equals("33")) {
                                    mHolder.setText(R.id.grid_wntjitem_price, item.getMarketprice());
                                } else if (item.getGoodsOriType().equals("1")) {
                                    mHolder.setText(R.id.grid_wntjitem_price, item.getMarketprice());
                                } else if (item.getGoodsOriType().equals("2")) {
                                    mHolder.setText(R.id.grid_wntjitem_price, item.getMarketprice());
                                } else if (item.getGoodsOriType().equals("66")) {
                                    mHolder.setText(R.id.grid_wntjitem_price, item.getMarketprice());
                                }
                            }
                        }
                    });
                    // Tapping the ad image passes the section's scheme to
                    // YBHSchemeUtils.analyzeAction; the position argument is not used in the
                    // handler.
                    mHolder.setOnClickListener(R.id.ysj_adv_image, position, new CommonListener() {
                        @Override
                        public void commonListener(View view, int position) {
                            YBHSchemeUtils.analyzeAction(BanquetHelperIndexActivity.this, item.getScheme());
                        }
                    });
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent();
                            // The action type decides the target. Type 1 opens CommodityActivity
                            // with goodsId and goodsType. Type 2 opens BanqueDetailActivity with
                            // goodsId. Type 3 opens BanquetHelperImageDetailActivity with id and a
                            // label made from the title.
                            if (item.getGoods().get(position).getActionType().equals("1")) {
                                intent.putExtra("goodsId", item.getGoods().get(position).getId());
                                intent.putExtra("goodsType", item.getGoods().get(position).getType());
                                intent.setClass(BanquetHelperIndexActivity.this, CommodityActivity.class);
                            } else if (item.getGoods().get(position).getActionType().equals("2")) {
                                intent.putExtra("goodsId", item.getGoods().get(position).getId());
                                intent.setClass(BanquetHelperIndexActivity.this, BanqueDetailActivity.class);
                            } else if (item.getGoods().get(position).getActionType().equals("3")) {
                                intent.putExtra("id", item.getGoods().get(position).getId());
                                intent.putExtra("label", item.getGoods().get(position).getTitle() + "");
                                intent.setClass(BanquetHelperIndexActivity.this, BanquetHelperImageDetailActivity.class);
                            }
                            // Any other action type leaves the intent without a component, so
                            // nothing is started instead of launching an empty intent.
                            if (intent.getComponent() != null) {
                                startActivity(intent);
                            }
                        }
                    });
                } else {
                    // A row with null goods clears the grid adapter, the grid's click listener and
                    // the ad image listener, so a reused row view does not keep handlers from an
                    // earlier item.
                    gridView.setAdapter(null);
                    gridView.setOnItemClickListener(null);
                    mHolder.getConvertView().findViewById(R.id.ysj_adv_image).setOnClickListener(null);
                }

            }
        };
        BanquetHelperIndexListView.setAdapter(contentAdapter);
        /**上滑变色*/
        BanquetHelperIndexScrollView.setOnScrollChangedListener(new TranslucentScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                // The banner's measured height is read on each scroll event, so a banner hidden
                // with GONE in callBack usually measures 0 and any downward offset colors the bar.
                int height = BanquetHelperIndexBanner.getMeasuredHeight();
                // The title bar turns the helper color once the scroll offset passes the banner's
                // measured height. It goes back to transparent whenever the offset is at or below
                // that height.
                if (t > height) {
                    BanquetHelperIndexTitleLinear.setBackgroundColor(getResources().getColor(R.color.banquet_helper_color));
                } else {
                    BanquetHelperIndexTitleLinear.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
            }
        });
    }

    /**
     * Both views are wired by ButterKnife through the OnClick annotation, and the view id picks
     * the branch.
     */
    @OnClick({R.id.tab_layout_with_select_bar_shopping_car, R.id.banquet_helper_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_layout_with_select_bar_shopping_car:
                startActivity(new Intent(this, ShoppingCarActivity.class));
                break;
            case R.id.banquet_helper_title_right:
                Intent intent = new Intent(this, MessageActivity.class);
                // The message screen gets its position extra as the string 0, not an int.
                intent.putExtra("position", "0");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // One loading dialog covers three requests, and callBack dismisses it on the first reply
        // of any kind, so it may close while the other two are still pending.
        showLoadingDialog();
        Map<String, String> map1 = new HashMap<>();
        map1.put(constManage.APPI, constManage.APPID);
        map1.put(constManage.APPR, constManage.TOOL_FACTORY_GET_BANNER);
        map1.put("cates", "1180");
        // Each request has its own short flag: 1083 fills the banner, 1084 the content sections
        // and 1085 the navigation grid. All three send the same cates value and post to
        // ConstManage.TOTAL.
        RequestManager.post(true, (short) 1083, ConstManage.TOTAL, map1, callBack);

        Map<String, String> map2 = new HashMap<>();
        map2.put(constManage.APPI, constManage.APPID);
        map2.put(constManage.APPR, constManage.TOOL_FACTORY_GET_INDEX);
        map2.put("cates", "1180");
        RequestManager.post(true, (short) 1084, ConstManage.TOTAL, map2, callBack);

        Map<String, String> map3 = new HashMap<>();
        map3.put(constManage.APPI, constManage.APPID);
        map3.put(constManage.APPR, constManage.TOOL_FACTORY_GET_CHILD_LIST);
        map3.put("cates", "1180");
        RequestManager.post(true, (short) 1085, ConstManage.TOTAL, map3, callBack);

    }

    /**
     * A single handler for all three requests. Every outcome calls dismissLoadingDialog and
     * successAfter(1), whatever the flag.
     */
    CallBack callBack = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            try {
                switch (flag) {
                    case 1083:
                        successAfter(1);
                        // The reply data is treated as an ArrayList whose element at index 1 is
                        // JSON text; its data array is parsed into beans.
                        JSONArray jsonData = new JSONObject(((ArrayList) data).get(1).toString()).optJSONArray("data");
                        List<AdvBean> avdBeans = (List<AdvBean>) JSONHelper.parseCollection(jsonData, List.class, AdvBean.class);
                        // Parsing runs before the clear, so a JSONException leaves the old banner
                        // list untouched.
                        images.clear();
                        for (AdvBean bean : avdBeans) {
                            images.add(bean);
                        }
                        // With no ads the banner is hidden. Otherwise thumbs are collected in the
                        // same order as images, so a banner click position indexes straight back
                        // into images to get the scheme.
                        if (images.size() > 0) {
                            BanquetHelperIndexBanner.setVisibility(View.VISIBLE);
                            List<String> imagetlist = new ArrayList<>();
                            for (AdvBean bean : images) {
                                imagetlist.add(bean.getThumb());
                            }
                            BanquetHelperIndexBanner.setImages(imagetlist).setImageLoader(new GlideImageLoader())
                                    .setIndicatorGravity(6)
                                    .setOnBannerListener(new OnBannerListener() {
                                        @Override
                                        public void OnBannerClick(int position) {
                                            YBHSchemeUtils.analyzeAction(BanquetHelperIndexActivity.this, images.get(position).getScheme());
                                        }
                                    }).start();
                        } else {
                            BanquetHelperIndexBanner.setVisibility(View.GONE);
                        }
                        break;
                    case 1084:
                        dismissLoadingDialog();
                        successAfter(1);
                        jsonData = new JSONObject(((ArrayList) data).get(1).toString()).optJSONArray("data");
                        List<YshIndexBean> listData = (List<YshIndexBean>) JSONHelper.parseCollection(jsonData, List.class, YshIndexBean.class);
                        // The list is cleared and refilled in place, then notifyDataSetChanged
                        // makes the list view rebind every row.
                        contentArray.clear();
                        contentArray.addAll(listData);
                        contentAdapter.notifyDataSetChanged();
                        break;
                    case 1085:
                        dismissLoadingDialog();
                        successAfter(1);
                        jsonData = new JSONObject(((ArrayList) data).get(1).toString()).optJSONArray("data");
                        List<NavBean> navBeans = (List<NavBean>) JSONHelper.parseCollection(jsonData, List.class, NavBean.class);
                        // Same in-place refill for the navigation grid, whose click handler reads
                        // navs by position, so both must stay in step.
                        navs.clear();
                        navs.addAll(navBeans);
                        navAdapter.notifyDataSetChanged();
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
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
        // The null check skips auto-play if the banner field was never bound.
        if (BanquetHelperIndexBanner != null) {
            BanquetHelperIndexBanner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Auto-play stops while the activity is not visible and starts again in onStart.
        if (BanquetHelperIndexBanner != null) {
            BanquetHelperIndexBanner.stopAutoPlay();
        }
    }
}
