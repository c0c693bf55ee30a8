/*
 * Shows one tool-factory category as a banner of advert images above a grid of goods, with
 * pull-to-refresh. getInstance stores the category id and level as arguments, initView reads them
 * back, and initData calls doNet. doNet posts two requests that share one callback, and the flag
 * each request carries (1083 or 1086) picks the branch in onSuccess. Goods responses are added to
 * arrayList, which both the grid's adapter and the item-click handler read, and the base class's
 * refresh helpers get the new list size. Views are bound in onCreateView and unbound in
 * onDestroyView, so responses that arrive later must check them for null.
 */
package cn.brimetec.app.activity.toolFactory;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brimetec.app.R;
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

public class ToolFactoryListContentFragment extends BaseFragmentRefresh {

    @Bind(R.id.tool_factory_list_content_banner)
    Banner toolFactoryListContentBanner;
    @Bind(R.id.tool_factory_list_content_view)
    CustomGridView toolFactoryListContentView;

    @Bind(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @Bind(R.id.common_layout_no_data)
    LinearLayout commonLayoutNoData;

    /**
     * Category id and level, filled from the arguments in initView; until then they are empty
     * strings.
     */
    private String id = "";
    private String level = "";
    /**
     * Thumb values of the banner adverts, cleared and refilled on each banner response.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Backing list shared by the adapter and the click handler; it grows page after page and is
     * cleared only when what is 11.
     */
    private List<SceneGoodsBean.GoodsBean> arrayList = new ArrayList<>();
    private CommonAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_tool_factory_content_view;
    }

    @Override
    protected void initView() {

        // Relies on the Bundle set in getInstance; a fragment created without arguments has no
        // Bundle to read here.
        id = getArguments().getString("id");
        level = getArguments().getString("level");

    }

    @Override
    protected void initData() {
        doNet();
    }

    private void doNet() {
        // Both requests go to ConstManage.TOTAL with the same callBack, and whichever response
        // arrives dismisses the loading dialog.
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put(constManage.APPI, constManage.APPID);
        params.put(constManage.APPR, constManage.TOOL_FACTORY_GET_BANNER);
        params.put("cates", id);
        RequestManager.post(true, (short) 1083, ConstManage.TOTAL, params, callBack);

        Map<String, String> params1 = new HashMap<>();
        params1.put(constManage.APPI, constManage.APPID);
        params1.put(constManage.APPR, constManage.TOOL_FACTORY_GET_GOODS_LIST);
        params1.put("categoryId", id);
        params1.put("level", level);
        // page is sent as a decimal string, so each call asks for the current page of goods in
        // this category and level.
        params1.put("page", page + "");
        RequestManager.post(true, (short) 1086, ConstManage.TOTAL, params1, callBack);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each grid cell shows the thumb image, title and market price of the goods item at that
        // position in arrayList.
        adapter = new CommonAdapter<SceneGoodsBean.GoodsBean>(getActivity(), arrayList, R.layout.item_recommds_layout) {
            @Override
            public void convert(ViewHolder mHolder, SceneGoodsBean.GoodsBean item, int position) {
                mHolder.loadImage(getActivity(), item.getThumb(), R.id.grid_wntjitem_img);
                mHolder.setText(R.id.grid_wntjitem_text, item.getTitle());
                mHolder.setText(R.id.grid_wntjitem_price, item.getMarketprice());
            }
        };
        toolFactoryListContentView.setAdapter(adapter);
        // Inside onItemClick the parameter id shadows the category field. position indexes
        // arrayList, the same list the adapter displays, so the clicked cell and the goodsId sent
        // to the detail screen match.
        toolFactoryListContentView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("goodsId", arrayList.get(position).getId() + "");
                intent.setClass(getActivity(), ToolFactoryShoppingDetailActivity.class);
                startActivity(intent);
            }
        });

    }

    CallBack callBack = new CallBack() {
        @Override
        public void onSuccess(short flag, Object obj) {
            dismissLoadingDialog();
            switch (flag) {
                case 1083:
                    dismissLoadingDialog();
                    // The bound views are null while the view is destroyed (unbind).
                    if (toolFactoryListContentBanner == null) {
                        break;
                    }
                    try {
                        // Both branches expect obj to be an ArrayList whose element 1 renders as
                        // the JSON response body.
                        JSONObject object1 = new JSONObject(((ArrayList) obj).get(1).toString());
                        JSONArray dataArray = object1.optJSONArray("data");
                        List<AdvBean> avdBeans = (List) JSONHelper.parseCollection(dataArray, List.class, AdvBean.class);
                        images.clear();
                        for (AdvBean bean : avdBeans) {
                            images.add(bean.getThumb());
                        }
                        // An empty advert list hides the banner instead of starting it with no
                        // images.
                        if (images.size() <= 0) {
                            toolFactoryListContentBanner.setVisibility(View.GONE);
                        } else {
                            toolFactoryListContentBanner.setVisibility(View.VISIBLE);
                            toolFactoryListContentBanner
                                    .setImages(images)
                                    .setImageLoader(new GlideImageLoader())
                                    .setIndicatorGravity(6)
                                    .setOnBannerListener(new OnBannerListener() {
                                        @Override
                                        public void OnBannerClick(int position) {
                                        }
                                    })
                                    .start();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1086:
                    try {
                        // The goods sit under data.goods, but the list that is shown comes from
                        // parsing the whole data object as a SceneGoodsBean and taking its goods.
                        JSONObject object1 = new JSONObject(((ArrayList) obj).get(1).toString()).optJSONObject("data");
                        JSONArray goods = object1.optJSONArray("goods");
                        List<ToolFactoryIndexBean.Recomment> goodsBeanList = (List) JSONHelper.parseCollection(goods, List.class, ToolFactoryIndexBean.Recomment.class);
                        SceneGoodsBean sceneGoodsBean = JSONHelper.parseObject(object1, SceneGoodsBean.class);
                        // 11: the list is being refreshed, so it starts over
                        if (what == 11) {
                            arrayList.clear();
                        }
                        arrayList.addAll(sceneGoodsBean.getGoods());
                        // setEmptyView makes the grid show commonLayoutNoData whenever the adapter
                        // has no rows, for example when a refresh returns zero goods.
                        if (toolFactoryListContentView != null) {
                            toolFactoryListContentView.setEmptyView(commonLayoutNoData);
                        }
                        adapter.notifyDataSetChanged();
                        // successAfter and failureAfter get the total list size, not this page's
                        // count. After two pages of 10 goods each, the size passed is 20.
                        successAfter(arrayList.size());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        failureAfter(arrayList.size());
                    }
                    break;
            }
        }

        @Override
        public void onFailure(short flag, String error) {
            // On failure the list is kept as it was, and a failed next page (1086) is asked again.
            dismissLoadingDialog();
            // Only a goods failure reaches failureAfter; a failed banner request just closes the
            // dialog.
            if (flag == 1086) failureAfter(arrayList.size());
        }

        @Override
        public void onNoData(short flag) {
            // An empty response counts as a success for either flag and passes the unchanged list
            // size.
            dismissLoadingDialog();
            successAfter(arrayList.size());
        }

    };

    /**
     * Packs id and level into the arguments Bundle under the same keys that initView reads.
     */
    public static ToolFactoryListContentFragment getInstance(String id, String level) {
        ToolFactoryListContentFragment fragment = new ToolFactoryListContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("level", level);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here, right after the base class inflates the layout, fills the @Bind fields
        // before onViewCreated uses toolFactoryListContentView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the four bound fields, and the null checks in callBack depend on that.
        ButterKnife.unbind(this);
    }
}
