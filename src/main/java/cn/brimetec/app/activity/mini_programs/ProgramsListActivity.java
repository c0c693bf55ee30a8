/*
 * Shows the goods of a category passed in by intent: a banner of ad images above a grid of goods,
 * both filled from two POST requests. initView builds the grid adapter over mylist and its item
 * click; initData reads the category id and title, then sends the banner request (flag 1083) and
 * the goods request (flag 1086). Both replies reach the shared callback, which switches on the
 * flag. A goods reply either replaces or extends mylist depending on the inherited what value,
 * then reports the list size to the inherited successAfter or failureAfter. The banner's autoplay
 * is started in onStart and stopped in onStop.
 */
package cn.brimetec.app.activity.mini_programs;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brimetec.app.R;
import cn.brimetec.app.activity.message.MessageActivity;
import cn.brimetec.app.activity.shopping.ShoppingCarActivity;
import cn.brimetec.app.activity.toolFactory.ToolFactoryIndexBean;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.base.BaseActivityRefresh;
import cn.brimetec.app.bean.AdvBean;
import cn.brimetec.app.bean.SceneGoodsBean;
import cn.brimetec.app.commadater.CommonAdapter;
import cn.brimetec.app.commadater.ViewHolder;
import cn.brimetec.app.utils.GlideImageLoader;
import cn.brimetec.app.widget.CustomGridView;
import cn.brimetec.app.widget.JSONHelper;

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

public class ProgramsListActivity extends BaseActivityRefresh {

    @Bind(R.id.programs_list_title_left)
    ImageButton programs_listTitleLeft;
    @Bind(R.id.programs_list_title_text)
    TextView programs_listTitleText;
    @Bind(R.id.programs_list_title_right)
    ImageButton programs_listTitleRight;
    @Bind(R.id.programs_list_title_linear)
    LinearLayout programs_listTitleLinear;
    @Bind(R.id.programs_list_type_banner)
    Banner programs_listTypeBanner;
    @Bind(R.id.programs_list_type_grid)
    CustomGridView programs_listTypeGrid;
    @Bind(R.id.common_layout_no_data)
    LinearLayout commonLayoutNoData;
    @Bind(R.id.tab_layout_with_select_bar_shopping_car)
    ImageButton tabLayoutWithSelectBarShoppingCar;
    @Bind(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Adapter over the same mylist instance, so notifyDataSetChanged after changing mylist is
     * enough to redraw the grid.
     */
    CommonAdapter<SceneGoodsBean.GoodsBean> commonAdapter;
    /**
     * Shared by the adapter, the grid's item click and the goods callback; grid positions index
     * straight into it.
     */
    List<SceneGoodsBean.GoodsBean> mylist;
    /**
     * Banner image URLs, cleared and refilled on each banner reply.
     */
    private List<String> images = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_programs2;
    }

    @Override
    protected void initView() {
        // Above API level 19 the title bar is padded down by the status bar height.
        if (Build.VERSION.SDK_INT > 19) {
            programs_listTitleLinear.setPadding(0, getStatuesHeight(), 0, 0);
        }
        mylist = new ArrayList<>();
        // Each grid cell inflates globa_grid_item and shows the item's thumbnail, title, market
        // price and city.
        commonAdapter = new CommonAdapter<SceneGoodsBean.GoodsBean>(this, mylist, R.layout.globa_grid_item) {
            @Override
            public void convert(ViewHolder mHolder, SceneGoodsBean.GoodsBean item, int position) {
                mHolder.loadImage(ProgramsListActivity.this, item.getThumb(), R.id.global_grid_img);
                mHolder.setText(R.id.global_grid_text, item.getTitle());
                mHolder.setText(R.id.global_grid_price, item.getMarketprice());
                mHolder.setText(R.id.global_grid_address, item.getCity());
            }
        };
        programs_listTypeGrid.setAdapter(commonAdapter);
        programs_listTypeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The position is valid for mylist because the adapter draws from that same list.
                intent.putExtra("goodsId", mylist.get(position).getId());
                intent.setClass(ProgramsListActivity.this, ProgramsCommodityActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing or empty "id" extra sends no request and leaves the title text unset.
        String ids = intent.getStringExtra("id");
        String names = intent.getStringExtra("name");
        if (!TextUtils.isEmpty(ids)) {
            programs_listTitleText.setText(names);
            {
                // The loading dialog is shown only here; any first reply from either request
                // dismisses it.
                showLoadingDialog();
                Map<String, String> map = new HashMap<>();
                map.put(constManage.APPI, constManage.APPID);
                map.put(constManage.APPR, constManage.TOOL_FACTORY_GET_BANNER);
                // The category id is sent as "cates" for banners but as "categoryId" with level
                // "2" for goods.
                map.put("cates", ids);
                // The flag 1083 comes back to the callback so onSuccess can tell the banner reply
                // from the goods reply.
                RequestManager.post(true, (short) 1083, ConstManage.TOTAL, map, callback);
            }
            Map<String, String> map = new HashMap<>();
            map.put(constManage.APPI, constManage.APPID);
            map.put(constManage.APPR, constManage.TOOL_FACTORY_GET_GOODS_LIST);
            map.put("categoryId", ids);
            map.put("level", "2");
            // page is inherited, so the same call serves both a first load and later pages.
            map.put("page", page + "");
            // Both requests share one callback, and nothing here fixes the order in which their
            // replies arrive.
            RequestManager.post(true, (short) 1086, ConstManage.TOTAL, map, callback);
        }
    }

    /**
     * The generated binder attaches these handlers, so the annotation's ids must match the switch
     * cases.
     */
    @OnClick({R.id.tab_layout_with_select_bar_shopping_car, R.id.programs_list_title_left, R.id.programs_list_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_layout_with_select_bar_shopping_car:
                startActivity(new Intent(this, ShoppingCarActivity.class));
                break;
            case R.id.programs_list_title_left:
                finish();
                break;
            case R.id.programs_list_title_right:
                Intent intentMessage = new Intent(this, MessageActivity.class);
                // The extra is passed as the string "0", not as an int.
                intentMessage.putExtra("position", "0");
                startActivity(intentMessage);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        if (programs_listTypeBanner != null) {
            programs_listTypeBanner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        if (programs_listTypeBanner != null) {
            programs_listTypeBanner.stopAutoPlay();
        }
    }

    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            // Every reply dismisses the dialog, so the first of the two replies hides it.
            dismissLoadingDialog();
            switch (flag) {
                case 1083:
                    if (data != null) {
                        try {
                            // The reply is read as a list whose element at index 1 holds the JSON
                            // text; its "data" array is parsed into banner items.
                            JSONArray jsonData = new JSONObject(((ArrayList) data).get(1).toString()).optJSONArray("data");
                            List<AdvBean> avdBeans = (List) JSONHelper.parseCollection(jsonData, List.class, AdvBean.class);
                            images.clear();
                            for (AdvBean bean : avdBeans) {
                                images.add(bean.getThumb());
                            }
                            // An empty banner list hides the banner instead of starting it with no
                            // images.
                            if (images.size() > 0) {
                                programs_listTypeBanner.setVisibility(View.VISIBLE);
                                programs_listTypeBanner.setImages(images).setImageLoader(new GlideImageLoader()).setIndicatorGravity(6).setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {
                                    }
                                }).start();
                            } else {
                                programs_listTypeBanner.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1086:
                    if (data != null){
                        try {
                            JSONObject jsonData = new JSONObject(((ArrayList) data).get(1).toString()).optJSONObject("data");
                            List<ToolFactoryIndexBean.Recomment> goods = (List) JSONHelper.parseCollection(jsonData.optJSONArray("goods"), List.class, ToolFactoryIndexBean.Recomment.class);

                            SceneGoodsBean bean = JSONHelper.parseObject(jsonData, SceneGoodsBean.class);

                            // When what equals 11 the list is replaced; any other value appends
                            // this page to the goods already shown.
                            if (what == 11) {
                                mylist.clear();
                            }
                            mylist.addAll(bean.getGoods());
                            commonAdapter.notifyDataSetChanged();
                            // Set after the data changes so the empty-state layout appears
                            // whenever mylist ends up empty.
                            programs_listTypeGrid.setEmptyView(commonLayoutNoData);
                            // The inherited paging logic receives the total number of goods loaded
                            // so far, not this page's count.
                            successAfter(mylist.size());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse failure is reported as a failed load, keeping the current
                            // list size.
                            failureAfter(mylist.size());
                        }
                    }
                    break;
            }
        }

        @Override
        public void onFailure(short flag, String message) {
            dismissLoadingDialog();
            newUtils.show(message);
            // Network failures for either flag reach the paging logic, even when it was the banner
            // request that failed.
            failureAfter(mylist.size());
        }

        @Override
        public void onNoData(short flag) {
            // No data only hides the dialog; neither successAfter nor failureAfter is called.
            dismissLoadingDialog();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and attaches the @OnClick handlers through the generated binder.
        ButterKnife.bind(this);
    }
}
