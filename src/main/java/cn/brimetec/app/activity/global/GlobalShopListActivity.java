/*
 * Shows one category of goods as an image banner above a grid, using the category id and name from
 * the launching intent. initView builds the grid adapter over mylist. initData sends two POST
 * requests, a banner request (flag 1083) and a goods-list request (flag 1086), and both answer
 * into the shared callback, which switches on the flag to fill the banner or the list. Tapping a
 * grid item opens the commodity screen for that item. onStart and onStop start and stop the
 * banner's auto-play.
 */
package cn.brimetec.app.activity.global;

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

import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GlobalShopListActivity extends BaseActivityRefresh {
    @Bind(R.id.global_title_left)
    ImageButton globalTitleLeft;
    @Bind(R.id.global_title_text)
    TextView globalTitleText;
    @Bind(R.id.global_title_right)
    ImageButton globalTitleRight;
    @Bind(R.id.global_title_linear)
    LinearLayout globalTitleLinear;
    @Bind(R.id.global_type_banner)
    Banner globalTypeBanner;
    @Bind(R.id.global_type_grid)
    CustomGridView globalTypeGrid;
    @Bind(R.id.common_layout_no_data)
    LinearLayout commonLayoutNoData;
    /**
     * This is the adapter's backing list, so grid positions index it directly, both in convert and
     * in the item-click handler.
     */
    List<SceneGoodsBean.GoodsBean> mylist;
    CommonAdapter<SceneGoodsBean.GoodsBean> commonAdapter;

    /**
     * Holds the banner's image URLs. It is cleared before each refill, so a new banner response
     * replaces the old images.
     */
    private List<String> images = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_global_shop_list;
    }

    @Override
    protected void initView() {
        // On API levels above 19, the title bar is padded at the top by the height
        // getStatuesHeight returns, keeping its content below the status bar.
        if (Build.VERSION.SDK_INT > 19) {
            globalTitleLinear.setPadding(0, getStatuesHeight(), 0, 0);
        }
        mylist = new ArrayList<>();
        // convert fills each cell with the item's thumbnail, title, market price and city. Because
        // the adapter reads mylist, appending to that list and calling notifyDataSetChanged is
        // enough to refresh the grid.
        commonAdapter = new CommonAdapter<SceneGoodsBean.GoodsBean>(this, mylist, R.layout.globa_grid_item) {
            @Override
            public void convert(ViewHolder mHolder, SceneGoodsBean.GoodsBean item, int position) {
                mHolder.loadImage(GlobalShopListActivity.this, item.getThumb(), R.id.global_grid_img);
                mHolder.setText(R.id.global_grid_text, item.getTitle());
                mHolder.setText(R.id.global_grid_price, item.getMarketprice());
                mHolder.setText(R.id.global_grid_address, item.getCity());
            }
        };
        globalTypeGrid.setAdapter(commonAdapter);
        // The clicked position is used as an index into mylist, and that item's id is passed to
        // GlobalCommodityActivity as the "goodsId" extra.
        globalTypeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("goodsId", mylist.get(position).getId());
                intent.setClass(GlobalShopListActivity.this, GlobalCommodityActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String ids = intent.getStringExtra("id");
        String names = intent.getStringExtra("name");
        // Requests are sent only when the "id" extra is present and non-empty. Otherwise no title
        // is set, no loading dialog appears, and the banner and grid stay unfilled.
        if (!TextUtils.isEmpty(ids)) {
            globalTitleText.setText(names);
            showLoadingDialog();
            Map<String, String> map = new HashMap<>();
            map.put(constManage.APPI, constManage.APPID);
            map.put(constManage.APPR, constManage.TOOL_FACTORY_GET_BANNER);
            map.put("cates", ids);
            // Flag 1083 is how the callback recognises the banner response. The category id goes
            // in the "cates" parameter.
            RequestManager.post(true, (short) 1083, ConstManage.TOTAL, map, callback);

            Map<String, String> maps = new HashMap<>();
            maps.put(constManage.APPI, constManage.APPID);
            maps.put(constManage.APPR, constManage.TOOL_FACTORY_GET_GOODS_LIST);
            maps.put("categoryId", ids);
            maps.put("level", "2");
            // The page number comes from the inherited page field. The level is always sent as
            // "2".
            maps.put("page", page + "");
            RequestManager.post(true, (short) 1086, ConstManage.TOTAL, maps, callback);
        }
    }

    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            // Both requests dismiss the same dialog, so whichever response arrives first closes
            // it.
            dismissLoadingDialog();
            switch (flag) {
                case 1083:
                    if (data != null) {
                        JSONArray jsonData = null;
                        try {
                            // The response is an ArrayList whose element at index 1 holds the JSON
                            // text. Its "data" array is parsed into AdvBean entries, and each
                            // entry's thumbnail becomes one banner image.
                            jsonData = new JSONObject(((ArrayList) data).get(1).toString()).optJSONArray("data");
                            List<AdvBean> avdBeans = (List<AdvBean>) JSONHelper.parseCollection(jsonData, List.class, AdvBean.class);
                            images.clear();
                            for (AdvBean bean : avdBeans) {
                                images.add(bean.getThumb());
                            }
                            // An empty ad list hides the banner instead of starting it with no
                            // images.
                            if (images.size() > 0) {
                                globalTypeBanner.setVisibility(View.VISIBLE);
                                globalTypeBanner.setImages(images)
                                        .setImageLoader(new GlideImageLoader())
                                        .setIndicatorGravity(6)
                                        .setOnBannerListener(new OnBannerListener() {
                                            @Override
                                            public void OnBannerClick(int position) {

                                            }
                                        })
                                        .start();

                            } else {
                                globalTypeBanner.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1086:
                    if (data != null) {
                        try {
                            JSONObject jsonData = new JSONObject(((ArrayList) data).get(1).toString()).optJSONObject("data");
                            List<ToolFactoryIndexBean.Recomment> recomment = (List<ToolFactoryIndexBean.Recomment>) JSONHelper.parseCollection(jsonData.optJSONArray("goods"), List.class, ToolFactoryIndexBean.Recomment.class);
                            SceneGoodsBean bean = JSONHelper.parseObject(jsonData, SceneGoodsBean.class);
                            // When the inherited what field equals 11, the list is cleared before
                            // the new goods are added. Any other value appends, so a later page
                            // adds to the items already shown.
                            if (what == 11) {
                                mylist.clear();
                            }
                            // The no-data layout is shown in place of the grid whenever the
                            // adapter has no items.
                            globalTypeGrid.setEmptyView(commonLayoutNoData);
                            mylist.addAll(bean.getGoods());
                            commonAdapter.notifyDataSetChanged();
                            // The current item count is passed to the base class's successAfter.
                            // The error path passes it to failureAfter instead.
                            successAfter(mylist.size());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            failureAfter(mylist.size());
                        }
                    }
                    break;

            }
        }

        @Override
        public void onFailure(short flag, String message) {
            // A failed request dismisses the dialog, shows the message and reports the current
            // item count to failureAfter.
            dismissLoadingDialog();
            newUtils.show(message);
            failureAfter(mylist.size());
        }

        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();

        }
    };

    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        if (globalTypeBanner != null) {
            globalTypeBanner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        if (globalTypeBanner != null) {
            globalTypeBanner.stopAutoPlay();
        }
    }

    @OnClick({R.id.global_title_left, R.id.global_title_right})
    public void onViewClicked(View view) {
        // Only the left title button is handled, and it closes the screen. A click on the right
        // button matches no case and does nothing.
        switch (view.getId()) {
            case R.id.global_title_left:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding takes place only after super.onCreate has returned.
        ButterKnife.bind(this);

    }
}
