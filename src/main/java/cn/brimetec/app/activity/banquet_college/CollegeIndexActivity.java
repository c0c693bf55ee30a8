/*
 * Shows the college home screen: a banner of ads, a grid of navigation categories and a list of
 * content items, each filled from its own server request. initView builds adapters and click
 * handlers over the activity's lists. initData fires three posts that all report to one callback.
 * That callback routes each reply by its request flag, parses the JSON held in the second element
 * of the response list, and refreshes the matching widget. Taps on grid and list rows open other
 * screens with extras taken from the clicked bean, and the title bar switches between transparent
 * and solid as the scroll view moves.
 */
package cn.brimetec.app.activity.banquet_college;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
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
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseActivityRefresh;
import cn.brimetec.app.bean.AdvBean;
import cn.brimetec.app.bean.NavBean;
import cn.brimetec.app.bean.ZhiBoBean;
import cn.brimetec.app.commadater.CommonAdapter;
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

public class CollegeIndexActivity extends BaseActivityRefresh {

    @Bind(R.id.yxy_index_banner)
    Banner yxyIndexBanner;
    @Bind(R.id.yxy_index_index_grid)
    CustomGridView yxyIndexIndexGrid;
    @Bind(R.id.yxy_index_list_view)
    ListViewForScrollView yxyndexListView;
    @Bind(R.id.yxy_index_mScrollView)
    TranslucentScrollView yshIndexMScrollView;
    @Bind(R.id.yxy_index_title_right)
    ImageButton yshIndexTitleRight;
    @Bind(R.id.yxy_index_title_left)
    ImageButton yxyIndexTitleLeft;
    @Bind(R.id.yxy_index_title_text)
    TextView yxyIndexTitleText;
    @Bind(R.id.yxy_index_title_linear)
    LinearLayout yxyIndexTitleLinear;
    @Bind(R.id.tab_layout_with_select_bar_shopping_car)
    ImageButton tabLayoutWithSelectBarShoppingCar;
    private CommonAdapter navAdapter;
    private CommonAdapter contentAdapter;
    /**
     * Backs the banner click handler, so a banner position indexes straight into this list.
     */
    private List<AdvBean> images = new ArrayList<>();
    private List<NavBean> navs = new ArrayList<>();
    /**
     * zhiBoBeanList and mList are filled in lockstep, one entry each per goods item, so
     * mList.get(i) holds the section name for zhiBoBeanList.get(i); adapters and click handlers
     * read these same list instances, so they are cleared and refilled, never replaced.
     */
    private List<ZhiBoBean> zhiBoBeanList = new ArrayList<>();
    private List<String> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_college_index;
    }

    @Override
    protected void initView() {

        //动态设置标题栏顶部内边距
        if (Build.VERSION.SDK_INT > 19) {
            // Only on SDK versions above 19 is the top padding set to the status-bar height from
            // getStatuesHeight; on older versions the title bar keeps its layout padding.
            yxyIndexTitleLinear.setPadding(0, getStatuesHeight(), 0, 0);
        }

        //导航菜单
        navAdapter = new CommonAdapter<NavBean>(this, navs, R.layout.host_index_grid_item) {
            @Override
            public void convert(ViewHolder mHolder, NavBean item, int position) {
                // Each grid cell shows the category thumbnail and name; the adapter reads from
                // navs, so cells change only after navs is refilled and notifyDataSetChanged runs.
                mHolder.loadImage(CollegeIndexActivity.this, item.getThumb(), R.id.grid_item_img);
                mHolder.setText(R.id.grid_item_text, item.getName());
            }
        };
        yxyIndexIndexGrid.setAdapter(navAdapter);

        yxyIndexIndexGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击事件
                NavBean navBean = navs.get(position);
                // Grid positions map one-to-one to navs, so the clicked category's id, name, model
                // and level travel as extras to ZhiBoPridicateActivity.
                Bundle bundle = new Bundle();
                bundle.putString("CategoryId", navBean.getId());
                bundle.putString("videoTitle", navBean.getName());
                bundle.putString("module", navBean.getModel());
                bundle.putString("level", navBean.getLevel());
                gotoActivity(ZhiBoPridicateActivity.class, bundle);
            }
        });


        //内容数据
        contentAdapter = new CommonAdapter<ZhiBoBean>(this, zhiBoBeanList, R.layout.item_college_index) {
            @Override
            public void convert(ViewHolder mHolder, ZhiBoBean item, int position) {
                //动态设置控件大小
                ImageView zhibo_bg_image = (ImageView) mHolder.getConvertView().findViewById(R.id.zhibo_bg_image);
                // The background image is given full screen width and half that height regardless
                // of the picture's own size, e.g. a 1080 px wide screen gives a 1080 x 540 frame.
                zhibo_bg_image.setLayoutParams(new FrameLayout.LayoutParams(AppContext.screenWidth, AppContext.screenWidth / 2));
                // titleimg is copied from the enclosing section during parsing, so all items of
                // one section share the same type image, while thumb and title belong to the
                // individual item.
                mHolder.loadImage(CollegeIndexActivity.this, item.getTitleimg(), R.id.zhibo_type_img);
                mHolder.loadImage(CollegeIndexActivity.this, item.getThumb(), R.id.zhibo_bg_image);
                mHolder.setText(R.id.video_message_tv, item.getTitle());
            }
        };
        yxyndexListView.setAdapter(contentAdapter);

        //点击跳转
        yxyndexListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked row's goods id and its section name, taken from mList at the same
                // position, are passed to ZhiBoDetailActivity.
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", zhiBoBeanList.get(position).getId());
                bundle.putString("title", mList.get(position).toString());
                gotoActivity(ZhiBoDetailActivity.class, bundle);
            }
        });


        // The title-bar colour is recomputed on every scroll event from the new vertical offset
        // alone, e.g. t = 71 gives the solid college colour and t = 70 gives transparent.
        yshIndexMScrollView.setOnScrollChangedListener(new TranslucentScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int width = yxyIndexBanner.getMeasuredHeight();

                // Above 70 px the title bar turns solid. It goes back to transparent whenever the
                // new offset is at or below 70, whatever the previous offset was.
                if (t > 70) {
                    yxyIndexTitleLinear.setBackgroundColor(getResources().getColor(R.color.college_main_color));
                } else {
                    if (t <= 70) {
                        yxyIndexTitleLinear.setBackgroundColor(getResources().getColor(R.color.transparent));
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The dialog opened here is closed by the first callback that arrives, whichever request
        // it belongs to, since every callback path calls dismissLoadingDialog.
        showLoadingDialog();

        //广告位菜单
        Map<String, String> bannerParams = new HashMap<>();
        bannerParams.put(constManage.APPI, constManage.APPID);
        bannerParams.put(constManage.APPR, constManage.TOOL_FACTORY_GET_BANNER);
        bannerParams.put("cates", "1182");
        // The short flag tags the request; onSuccess switches on the same value, so 1083 here has
        // to match the banner case label.
        RequestManager.post(true, (short) 1083, ConstManage.TOTAL, bannerParams, callBack);

        //导航菜单
        Map<String, String> navParams = new HashMap<>();
        navParams.put(constManage.APPI, constManage.APPID);
        navParams.put(constManage.APPR, constManage.TOOL_FACTORY_GET_CHILD_LIST);
        navParams.put("cates", "1182");
        // Flag 1085 must match the navigation case in onSuccess.
        RequestManager.post(true, (short) 1085, ConstManage.TOTAL, navParams, callBack);

        //内容
        Map<String, String> indexParams = new HashMap<>();
        indexParams.put(constManage.APPI, constManage.APPID);
        indexParams.put(constManage.APPR, constManage.TOOL_FACTORY_GET_INDEX);
        indexParams.put("cates", "1182");
        // Flag 10855 must match the content-list case in onSuccess.
        RequestManager.post(true, (short) 10855, ConstManage.TOTAL, indexParams, callBack);
    }

    /**
     * Shared by all three requests; failure and no-data are handled the same way for every flag,
     * only closing the dialog and calling successAfter(1), so a failed request leaves its list and
     * widget with whatever they already held.
     */
    CallBack callBack = new CallBack() {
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

        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            // Each case expects data to be an ArrayList whose element at index 1 is the JSON text
            // of the reply, with the records under its "data" key; a flag matching no case only
            // gets the dialog closed.
            switch (flag) {
                case 1083:// 获取广告数据
                    successAfter(1);
                    try {
                        ArrayList bannerlist = (ArrayList) data;
                        JSONObject advJson = new JSONObject(bannerlist.get(1).toString());
                        JSONArray jsonData = advJson.optJSONArray("data");
                        // The banner records are parsed by JSONHelper into AdvBean objects, and
                        // images is then cleared and refilled so the click handler indexes the
                        // fresh list.
                        List<AdvBean> avdBeans = (List) JSONHelper.parseCollection(jsonData, List.class, AdvBean.class);
                        images.clear();
                        for (AdvBean bean : avdBeans) {
                            images.add(bean);
                        }
                        //无广告数据就不做任何显示
                        if (images.size() <= 0) {
                            yxyIndexBanner.setVisibility(View.GONE);
                        } else {
                            yxyIndexBanner.setVisibility(View.VISIBLE);
                            List<String> imagetlist = new ArrayList<>();
                            for (AdvBean bean : images) {
                                imagetlist.add(bean.getThumb());
                            }
                            yxyIndexBanner.setImages(imagetlist).setImageLoader(new GlideImageLoader()).setIndicatorGravity(6).setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    // The clicked ad's scheme string is passed to
                                    // YBHSchemeUtils.analyzeAction together with this activity.
                                    YBHSchemeUtils.analyzeAction(CollegeIndexActivity.this, images.get(position).getScheme());
                                }
                            }).start();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1085:// 获取导航栏目数据
                    dismissLoadingDialog();
                    successAfter(1);
                    try {
                        ArrayList navlist = (ArrayList) data;
                        JSONObject navJson = new JSONObject(navlist.get(1).toString());
                        JSONArray jsonData = navJson.optJSONArray("data");
                        List<NavBean> navBeans = (List) JSONHelper.parseCollection(jsonData, List.class, NavBean.class);
                        navs.clear();
                        // navs is refilled in place because navAdapter was built over this list
                        // instance; notifyDataSetChanged then redraws the grid.
                        navs.addAll(navBeans);
                        navAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 10855:// 获取直播列表数据
                    dismissLoadingDialog();
                    successAfter(1);
                    try {
                        ArrayList playlist = (ArrayList) data;
                        JSONObject indexJson = new JSONObject(playlist.get(1).toString());
                        JSONArray jsonArray = indexJson.optJSONArray("data");
                        zhiBoBeanList.clear();
                        mList.clear();
                        String name = "";
                        // The null check lets a reply without a "data" array produce an empty list
                        // instead of an exception. Each section adds one ZhiBoBean per entry in
                        // its "goods" array, e.g. two sections with 3 and 2 goods yield five rows.
                        for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // getJSONArray and getString throw JSONException when a section lacks
                            // "goods" or "name", which ends the loop with the rows built so far;
                            // the catch below still notifies the adapter so those rows show.
                            JSONArray jsonArr = jsonObject.getJSONArray("goods");
                            name = jsonObject.getString("name");
                            for (int j = 0; j < jsonArr.length(); j++) {
                                ZhiBoBean zhibo = new ZhiBoBean();
                                zhibo.setTitleimg(jsonObject.optString("titleimg"));
                                JSONObject jsonObjectx = jsonArr.getJSONObject(j);
                                zhibo.setId(jsonObjectx.optString("id"));
                                zhibo.setThumb(jsonObjectx.optString("thumb"));
                                zhibo.setTitle(jsonObjectx.optString("title"));
                                zhibo.setActionType(jsonObjectx.optString("actionType"));
                                zhiBoBeanList.add(zhibo);
                                // Adding the section name once per item keeps mList the same
                                // length and order as zhiBoBeanList, which the row click handler
                                // relies on.
                                mList.add(name);
                            }
                        }
                        contentAdapter.notifyDataSetChanged();
                        Log.e("宴学院首页直播列表============", zhiBoBeanList.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        contentAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and hooks up the @OnClick handler through the generated view
        // binder; the view fields stay null until this call.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tab_layout_with_select_bar_shopping_car, R.id.yxy_index_title_right, R.id.yxy_index_title_left})
    public void onViewClicked(View view) {
        // Dispatches by view id for the three views wired in the binder: the cart button opens
        // ShoppingCarActivity, the right title button opens MessageActivity with a "position"
        // extra of "0", and the left title button closes this screen.
        switch (view.getId()) {
            case R.id.tab_layout_with_select_bar_shopping_car:
                startActivity(new Intent(this, ShoppingCarActivity.class));
                break;
            case R.id.yxy_index_title_right:
                Intent intent1 = new Intent(this, MessageActivity.class);
                intent1.putExtra("position", "0");
                startActivity(intent1);
                break;
            case R.id.yxy_index_title_left:
                finish();
                break;
        }
    }


}
