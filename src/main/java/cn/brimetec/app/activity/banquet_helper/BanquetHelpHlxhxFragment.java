/*
 * Shows one category of goods as a grid, with an optional image banner above it. getInstance
 * stores the category id, level, column count and sold-count flag in the arguments, and initView
 * reads them back. initData then sends two requests that share one callback: code 1083 fetches
 * banner images and code 1086 fetches a page of goods. Results go into images and arrayList, and
 * arrayList is the list the grid adapter holds, so it is cleared and refilled in place rather than
 * replaced. Views bound in onCreateView are released in onDestroyView, after which the callback
 * skips or guards its view work.
 */
package cn.brimetec.app.activity.banquet_helper;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.activity.CommodityActivity;
import cn.brimetec.app.activity.toolFactory.ToolFactoryIndexBean;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.base.BaseFragmentRefresh;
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

public class BanquetHelpHlxhxFragment extends BaseFragmentRefresh {
    @Bind(R.id.tool_factory_list_content_banner)
    Banner toolFactoryListContentBanner;
    @Bind(R.id.tool_factory_list_content_view)
    CustomGridView toolFactoryListContentView;
    @Bind(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @Bind(R.id.common_layout_no_data)
    LinearLayout commonLayoutNoData;
    /**
     * Created in onViewCreated over arrayList itself, so calling notifyDataSetChanged after that
     * list changes is what refreshes the grid.
     */
    private CommonAdapter adapter;
    private String id = "";
    private String level = "";
    private int columnNum = 0;//列数
    private int visib = 0;//1 隐藏已拼件数; 2 显示
    private List<String> images = new ArrayList<>();
    private List<SceneGoodsBean.GoodsBean> arrayList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.layout_ysh_content_view;
    }

    @Override
    protected void initView() {
        // Arguments exist only if the fragment was made through getInstance. A fragment built with
        // the plain constructor has none, and getArguments() returns null here.
        id = getArguments().getString("id");
        level = getArguments().getString("level");
        columnNum = getArguments().getInt("columnNum");
        visib = getArguments().getInt("visib");
    }

    @Override
    protected void initData() {
        doNet();
    }

    /**
     * Both requests go out together and report to the same callBack, told apart by their short
     * codes. The single loading dialog is dismissed by whichever response comes back first. The
     * goods request sends the inherited page counter as text.
     */
    private void doNet() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.TOOL_FACTORY_GET_BANNER);
        map.put("cates", id);
        RequestManager.post(true, (short) 1083, ConstManage.TOTAL, map, callBack);


        Map<String, String> map1 = new HashMap<>();
        map1.put(constManage.APPI, constManage.APPID);
        map1.put(constManage.APPR, constManage.TOOL_FACTORY_GET_GOODS_LIST);
        map1.put("categoryId", id);
        map1.put("level", level);
        map1.put("page", page + "");
        RequestManager.post(true, (short) 1086, ConstManage.TOTAL, map1, callBack);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new CommonAdapter<SceneGoodsBean.GoodsBean>(getActivity(), arrayList, R.layout.item_recommds_layout) {
            @Override
            public void convert(ViewHolder mHolder, SceneGoodsBean.GoodsBean item, int position) {
                mHolder.loadImage(getActivity(), item.getThumb(), R.id.grid_wntjitem_img);
                mHolder.setText(R.id.grid_wntjitem_text, item.getTitle());
                mHolder.setText(R.id.grid_wntjitem_price, item.getMarketprice());

                // Rows are recycled, so the sold-count view's visibility is set on every bind.
                // With a visib other than 1 or 2, it keeps whatever state the reused row or its
                // layout had. The text is filled in either way; for example, sales 12 gives 已拼12件.
                TextView grid_wntjitem_num = (TextView) mHolder.getConvertView().findViewById(R.id.grid_wntjitem_num);
                if (visib == 1) {
                    grid_wntjitem_num.setVisibility(View.GONE);
                } else if (visib == 2) {
                    grid_wntjitem_num.setVisibility(View.VISIBLE);
                }
                mHolder.setText(R.id.grid_wntjitem_num, "已拼" + item.getSales() + "件");
            }
        };
        toolFactoryListContentView.setAdapter(adapter);
        toolFactoryListContentView.setNumColumns(columnNum);
        // position indexes arrayList directly, which lines up because the adapter shows that same
        // list. Goods of type "33" open CommodityActivity with goodsType "33", and every other
        // type opens BanqueDetailActivity. Both receive the id as a string under goodsId.
        toolFactoryListContentView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("goodsId", arrayList.get(position).getId() + "");
                if (arrayList.get(position).getType().equals("33")) {
                    intent.putExtra("goodsType", "33");
                    intent.setClass(getActivity(), CommodityActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), BanqueDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Keeping the values in the arguments Bundle rather than in fields lets initView read them
     * again when the system recreates the fragment.
     */
    public static BanquetHelpHlxhxFragment getInstance(String id, String level, int columnNum, int visib) {

        BanquetHelpHlxhxFragment HlxhxFragment = new BanquetHelpHlxhxFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("level", level);
        bundle.putInt("columnNum", columnNum);
        bundle.putInt("visib", visib);
        HlxhxFragment.setArguments(bundle);
        return HlxhxFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout, and binding right after fills the four @Bind fields
        // before onViewCreated uses them.
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, so responses that arrive later must check them before
        // use.
        ButterKnife.unbind(this);
    }

    CallBack callBack = new CallBack() {
        @Override
        public void onSuccess(short code, Object object) {
            dismissLoadingDialog();
            switch (code) {
                case 1083:
                    // The bound views are null while the page's view is detached (onDestroyView
                    // unbinds them); the banner is then left as it was.
                    if (toolFactoryListContentBanner == null) {
                        break;
                    }
                    try {
                        // The response is a list whose element at index 1 holds the JSON text. Its
                        // data array is mapped to AdvBean objects, and only each thumb is kept.
                        // The list is cleared first, so a repeated response replaces the images
                        // rather than adding to them.
                        JSONArray jsonArray = new JSONObject(((ArrayList) object).get(1).toString()).optJSONArray("data");
                        List<AdvBean> avdBeans = (List) JSONHelper.parseCollection(jsonArray, List.class, AdvBean.class);
                        images.clear();
                        for (AdvBean avdBean : avdBeans) {
                            images.add(avdBean.getThumb());
                        }
                        // An empty result hides the banner instead of starting it with no images.
                        if (images.size() > 0) {
                            toolFactoryListContentBanner.setVisibility(View.VISIBLE);
                            toolFactoryListContentBanner.setImages(images)
                                    .setImageLoader(new GlideImageLoader())
                                    .setIndicatorGravity(6)
                                    .setOnBannerListener(new OnBannerListener() {
                                        @Override
                                        public void OnBannerClick(int i) {

                                        }
                                    })
                                    .start();
                        } else {
                            toolFactoryListContentBanner.setVisibility(View.GONE);

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1086:
                    try {
                        ArrayList<Object> obj = (ArrayList<Object>) object;
                        // data carries the optional parentCategory and the goods array.
                        // SceneGoodsBean is parsed from the whole data object, and its goods are
                        // what reach the grid.
                        JSONObject jsonObject = new JSONObject(obj.get(1).toString()).optJSONObject("data");
                        JSONObject parentCategory = jsonObject.optJSONObject("parentCategory");
                        // The parent category name becomes the title of the list activity. The
                        // shared title view is null once the screen that set it is destroyed.
                        if (parentCategory != null && BanquetHelperListActivity.globalTitleText != null) {
                            String titleName = parentCategory.optString("name");
                            BanquetHelperListActivity.setTitleName(titleName);
                        }
                        List<ToolFactoryIndexBean.Recomment> recommends = (List) JSONHelper.parseCollection(jsonObject.optJSONArray("goods"), List.class, ToolFactoryIndexBean.Recomment.class);
                        SceneGoodsBean sgb = JSONHelper.parseObject(jsonObject, SceneGoodsBean.class);
                        // When the inherited what value is 11, the old items are dropped first so
                        // the new goods replace them. Any other value appends the new goods after
                        // the existing ones.
                        if (what == 11) {
                            arrayList.clear();
                        }
                        // Set on each response rather than at creation, so the no-data layout can
                        // only appear after a goods response. The null check skips this once the
                        // views are unbound.
                        if (toolFactoryListContentView != null) {
                            toolFactoryListContentView.setEmptyView(commonLayoutNoData);
                        }
                        arrayList.addAll(sgb.getGoods());
                        adapter.notifyDataSetChanged();
                        // successAfter receives the item count after merging; for example, 20
                        // earlier items plus 10 new gives 30. The parse-failure path and both
                        // other callbacks pass the unchanged count instead.
                        successAfter(arrayList.size());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        successAfter(arrayList.size());
                    }


                    break;
            }
        }

        @Override
        public void onFailure(short code, String errorMsg) {
            // A failed or empty response still calls successAfter with the current count and
            // leaves the items already loaded in place.
            dismissLoadingDialog();
            successAfter(arrayList.size());
        }

        @Override
        public void onNoData(short code) {
            dismissLoadingDialog();
            successAfter(arrayList.size());
        }
    };
}
