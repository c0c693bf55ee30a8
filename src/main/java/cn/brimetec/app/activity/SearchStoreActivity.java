/*
 * Shows a two-column grid of goods for one category and merchant fetched from the server, and
 * opens a detail screen chosen by each item's model string when an item is tapped. initView reads
 * categoryId and merchId from the launching intent and builds the adapter over mylist. initData
 * reads those fields and posts request 1033 only when categoryId is non-empty. The callback parses
 * data.goods into TypeRecyclerBean entries and appends them to mylist, clearing it first when what
 * is 11. It then toggles the no-data layout and passes the list size to successAfter or
 * failureAfter. mylist is the one list shared by the adapter, the click handler and the callback.
 */
package cn.brimetec.app.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.activity.banquet_college.ZhiBoDetailActivity;
import cn.brimetec.app.activity.banquet_helper.BanqueDetailActivity;
import cn.brimetec.app.activity.global.GlobalCommodityActivity;
import cn.brimetec.app.activity.mini_programs.ProgramsCommodityActivity;
import cn.brimetec.app.activity.toolFactory.ToolFactoryShoppingDetailActivity;
import cn.brimetec.app.activity.ysh.YshDetailActivity;
import cn.brimetec.app.activity.ysj.YSJShopActivity;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.base.BaseActivityRefresh;
import cn.brimetec.app.bean.TypeRecyclerBean;

import com.google.gson.Gson;
import com.yang.base.adapter.rvadapter.CommonAdapterRv;
import com.yang.base.adapter.rvadapter.MultiItemTypeAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchStoreActivity extends BaseActivityRefresh {

    @Bind(R.id.common_title_tv)
    TextView mTvForTitle;
    @Bind(R.id.search_recycler)
    RecyclerView searchRecycler;
    @Bind(R.id.common_layout_no_data)
    LinearLayout commonLayoutNoData;
    @Bind(R.id.common_title_left)
    ImageButton commonTitleLeft;
    @Bind(R.id.common_title_layout)
    LinearLayout commonTitleLayout;
    /**
     * Holds mylist itself, so the callback only has to change mylist and call notifyDataSetChanged
     * for the grid to follow.
     */
    CommonAdapterRv<TypeRecyclerBean> mgridAdapter;
    List<TypeRecyclerBean> mylist;
    /**
     * categoryId and merchId come from intent extras in initView and are null when the caller did
     * not supply them.
     */
    String categoryId;
    String merchId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_store;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through SearchStoreActivity$$ViewBinder, so code that touches
        // those views needs to run after this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // 设置标题
        mTvForTitle.setText("商品");
        commonTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only on API levels 20 and above is the title layout padded down by the height from
        // getStatuesHeight.
        if (Build.VERSION.SDK_INT > 19) {
            commonTitleLayout.setPadding(0, getStatuesHeight(), 0, 0);
        }
        mylist = new ArrayList<>();
        Intent intent = getIntent();
        categoryId = intent.getStringExtra("categoryId");
        merchId = intent.getStringExtra("merchId");
        // Inflates type_grid_item for each entry of mylist and fills its image, title, market
        // price and city from that bean.
        mgridAdapter = new CommonAdapterRv<TypeRecyclerBean>(SearchStoreActivity.this, R.layout.type_grid_item, mylist) {
            @Override
            protected void convert(ViewHolder mHolder, TypeRecyclerBean item, int position) {
                mHolder.loadImage(SearchStoreActivity.this, item.getThumb(), R.id.type_grid_img);
                mHolder.setText(R.id.type_grid_text, item.getTitle());
                mHolder.setText(R.id.type_grid_price, item.getMarketprice());
                mHolder.setText(R.id.type_grid_address, item.getCity());
            }
        };
        // Span count 2 lays items out in two columns, so 5 goods fill 3 rows with the last row
        // half empty.
        searchRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        searchRecycler.setAdapter(mgridAdapter);
        mgridAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder mHolder, int position) {
                Intent intent = new Intent();
                intent.putExtra("goodsId", mylist.get(position).getId());
                // "video" and "led" both open YSJShopActivity and also pass the thumbnail as
                // "image".
                if (mylist.get(position).getModel().equals("video")) {
                    intent.putExtra("goodsId", mylist.get(position).getId());
                    intent.putExtra("image", mylist.get(position).getThumb());
                    intent.setClass(SearchStoreActivity.this, YSJShopActivity.class);
                    startActivity(intent);
                } else if (mylist.get(position).getModel().equals("led")) {
                    intent.putExtra("goodsId", mylist.get(position).getId());
                    intent.putExtra("image", mylist.get(position).getThumb());
                    intent.setClass(SearchStoreActivity.this, YSJShopActivity.class);
                    startActivity(intent);

                } else if (mylist.get(position).getModel().equals("prop")) {
                    intent.putExtra("goodsId", mylist.get(position).getId());
                    intent.setClass(SearchStoreActivity.this, ToolFactoryShoppingDetailActivity.class);
                    startActivity(intent);
                } else if (mylist.get(position).getModel().equals("food")) {
                    intent.putExtra("goodsId", mylist.get(position).getId());
                    intent.setClass(SearchStoreActivity.this, YshDetailActivity.class);
                    startActivity(intent);
                }
                //为环球购商品
                else if (mylist.get(position).getModel().equals("world")) {
                    intent.putExtra("goodsId", mylist.get(position).getId());
                    intent.setClass(SearchStoreActivity.this, GlobalCommodityActivity.class);
                    startActivity(intent);
                }
                //为宴会助手商品
                else if (mylist.get(position).getModel().equals("tools") || mylist.get(position).getModel().equals("scene")) {
                    intent.putExtra("goodsId", mylist.get(position).getId());
                    intent.setClass(SearchStoreActivity.this, BanqueDetailActivity.class);
                    startActivity(intent);
                }
                //为小程序商品
                else if (mylist.get(position).getModel().equals("app")) {
                    intent.putExtra("goodsId", mylist.get(position).getId());
                    intent.setClass(SearchStoreActivity.this, ProgramsCommodityActivity.class);
                    startActivity(intent);
                }
                //直播/视频/案例
                else if (mylist.get(position).getModel().equals("live") || mylist.get(position).getModel().equals("school") || mylist.get(position).getModel().equals("broadcast")) {
                    intent.putExtra("goodsId", mylist.get(position).getId());
                    intent.setClass(SearchStoreActivity.this, ZhiBoDetailActivity.class);
                    startActivity(intent);
                }
                else if (mylist.get(position).getModel().equals("program") || mylist.get(position).getModel().equals("cases")) {
                    intent.putExtra("goodsType", mylist.get(position).getGoodsOriType());
                    intent.putExtra("goodsId", mylist.get(position).getId());
                    intent.setClass(SearchStoreActivity.this, CommodityActivity.class);
                    startActivity(intent);

                } else if (mylist.get(position).getModel().equals("wedding")) {
                    intent.putExtra("goodsId", mylist.get(position).getId());
                    intent.setClass(SearchStoreActivity.this, BanqueDetailActivity.class);
                    startActivity(intent);
                } else if (mylist.get(position).getModel().equals("music")) {
                    Intent intent2 = new Intent();
                    intent2.putExtra("price", mylist.get(position).getMarketprice());
                    intent2.putExtra("id", mylist.get(position).getId());
                    intent2.setClass(SearchStoreActivity.this, DownLoadMusicActivity.class);
                    startActivity(intent2);
                } else {
                    Toast.makeText(mContext, "商品已下架", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder mHolder, int position) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // With a null or empty categoryId nothing is requested, so no loading dialog appears and
        // the list stays empty.
        if (!TextUtils.isEmpty(categoryId)) {
            showLoadingDialog();
            Map<String, String> map = new HashMap<>();
            map.put(constManage.APPI, constManage.APPID);
            map.put(constManage.APPR, constManage.CATEGORY_GOODS);
            map.put("merchId", merchId);
            map.put("categoryId", categoryId);
            // page is not declared here and is sent as a decimal string.
            map.put("page", String.valueOf(page));
            // Flag 1033 tags this request so the callback's switch can recognise its response.
            RequestManager.post(true, (short) 1033, ConstManage.TOTAL, map, callback);
        }
    }

    CallBack callback = new CallBack() {

        @Override
        public void onSuccess(short flag, Object data) {
            // The dialog is dismissed before the flag is checked, so it closes for any response.
            dismissLoadingDialog();
            switch (flag) {
                //商品分类
                case 1033:
                    if (data != null) {
                        try {
                            // Only when what is 11 is the old list dropped. Otherwise new goods
                            // are appended, so 10 existing items plus a page of 10 gives 20.
                            if (what == 11) {
                                mylist.clear();
                            }
                            // The response is an ArrayList whose element at index 1 holds the JSON
                            // text. A missing "goods" array throws JSONException and leads to the
                            // catch branch.
                            JSONArray jsonArray = new JSONObject(((ArrayList) data).get(1).toString()).optJSONObject("data").getJSONArray("goods");
                            Gson gson = new Gson();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each array element is taken back out as a string and handed to
                                // Gson to build the bean.
                                TypeRecyclerBean bean = gson.fromJson(jsonArray.getString(i), TypeRecyclerBean.class);
                                mylist.add(bean);
                            }
                            // The no-data layout depends on the whole accumulated list, not just
                            // this page, so an empty later page still keeps it hidden.
                            if (mylist.size() == 0) {
                                commonLayoutNoData.setVisibility(View.VISIBLE);
                            } else {
                                commonLayoutNoData.setVisibility(View.GONE);
                            }
                            mgridAdapter.notifyDataSetChanged();
                            // successAfter receives the cumulative item count rather than the size
                            // of this page.
                            successAfter(mylist.size());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Still refreshes the grid because the list may already hold entries
                            // added before the parse error.
                            mgridAdapter.notifyDataSetChanged();
                            failureAfter(mylist.size());
                        }

                    }
                    break;

            }
        }

        @Override
        public void onFailure(short flag, String message) {
            dismissLoadingDialog();
            // On failure mylist is left unchanged, and failureAfter gets its current size.
            failureAfter(mylist.size());
        }

        @Override
        public void onNoData(short flag) {
            // On no data the list, grid and no-data layout are left as they were.
            dismissLoadingDialog();
        }
    };
}
