/*
 * Fragment that shows one category's banner and a grid of its goods. getInstance stores the
 * category id and level as arguments, and initView reads them back. initData then sends two
 * requests that share one callback: banner images (flag 1083) and a page of goods (flag 1086).
 * Goods collect in arrayList, which the grid adapter built in onViewCreated reads directly, and
 * each reply reports the list size to the refresh base class through successAfter or failureAfter.
 * ButterKnife binds the views in onCreateView and clears them in onDestroyView, so a reply that
 * arrives later can find null view fields.
 */
package cn.brimetec.app.activity.ysh;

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

public class YshListContentFragment extends BaseFragmentRefresh {

    @Bind(R.id.tool_factory_list_content_banner)
    Banner toolFactoryListContentBanner;
    @Bind(R.id.tool_factory_list_content_view)
    CustomGridView toolFactoryListContentView;
    @Bind(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @Bind(R.id.common_layout_no_data)
    LinearLayout commonLayoutNoData;

    private String id = "";
    private String level = "";
    /**
     * Cleared and refilled on every banner reply, so repeated loads don't pile up old images.
     */
    private List<String> images = new ArrayList<>();
    private CommonAdapter adapter;
    /**
     * This same list object backs the adapter, so changing it and calling notifyDataSetChanged is
     * enough to redraw the grid.
     */
    private List<SceneGoodsBean.GoodsBean> arrayList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.layout_ysh_content_view;
    }

    @Override
    protected void initView() {
        id = getArguments().getString("id");
        level = getArguments().getString("level");
    }

    @Override
    protected void initData() {
        doNet();
    }

    private void doNet() {
        // One loading dialog covers both requests, and every callback path dismisses it, so
        // whichever reply comes first closes it.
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
        // page comes from the refresh base class and is sent as a decimal string.
        params1.put("page", "" + page);
        RequestManager.post(true, (short) 1086, ConstManage.TOTAL, params1, callBack);
    }

    /**
     * 数据返回
     */
    CallBack callBack = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case 1083: {
                    // The field is null once onDestroyView has unbound it, so a late banner reply
                    // is dropped here.
                    if (toolFactoryListContentBanner == null) {
                        break;
                    }
                    try {
                        JSONArray jData = (new JSONObject(((ArrayList) data).get(1).toString())).optJSONArray("data");
                        List<AdvBean> avdBeans = (List) JSONHelper.parseCollection(jData, List.class, AdvBean.class);
                        images.clear();
                        for (AdvBean bean : avdBeans) {
                            images.add(bean.getThumb());
                        }
                        // An empty image list hides the banner instead of starting it with nothing
                        // to show.
                        if (images.size() > 0) {
                            toolFactoryListContentBanner.setVisibility(View.VISIBLE);
                            toolFactoryListContentBanner.setImages(images)
                                    .setImageLoader(new GlideImageLoader())
                                    /**设置指示器的位置*/
                                    .setIndicatorGravity(6)
                                    .setOnBannerListener(new OnBannerListener() {
                                        @Override
                                        public void OnBannerClick(int position) {

                                        }
                                    }).start();

                        } else {
                            //隐藏View
                            toolFactoryListContentBanner.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case 1086: {
                    try {
                        JSONObject jData = (new JSONObject(((ArrayList) data).get(1).toString())).optJSONObject("data");
                        List<ToolFactoryIndexBean.Recomment> recommendBeans = (List) JSONHelper.parseCollection(jData.optJSONArray("goods"), List.class, ToolFactoryIndexBean.Recomment.class);
                        SceneGoodsBean seneGoodsBean = JSONHelper.parseObject(jData, SceneGoodsBean.class);
                        // When what is 11 this page replaces the list; any other value appends it
                        // after the items already shown.
                        if (what == 11) {
                            arrayList.clear();
                        }
                        arrayList.addAll(seneGoodsBean.getGoods());
                        if (toolFactoryListContentView != null) {
                            // Once the no-data layout is the empty view, the grid shows that
                            // layout by itself whenever the adapter has no items.
                            toolFactoryListContentView.setEmptyView(commonLayoutNoData);
                        }
                        adapter.notifyDataSetChanged();
                        // successAfter receives the total item count, not this page's size; for
                        // example, two pages of 10 give 20.
                        successAfter(arrayList.size());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A malformed goods reply keeps the current items and reports their count
                        // as a failure.
                        failureAfter(arrayList.size());
                    }
                    break;
                }
            }
        }

        @Override
        public void onFailure(short flag, String message) {
            dismissLoadingDialog();
            // Failure and no-data keep the current items and still end the refresh state with
            // their count; a failed next page (1086) is asked again.
            if (flag == 1086) failureAfter(arrayList.size());
        }

        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
            // The flag is not checked here, so a no-data banner reply also ends the refresh with
            // the current count.
            successAfter(arrayList.size());
        }
    };

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built here because it needs the bound grid view. It must exist before a goods reply
        // arrives, since that reply calls notifyDataSetChanged on it.
        adapter = new CommonAdapter<SceneGoodsBean.GoodsBean>(getActivity(), arrayList, R.layout.item_recommds_layout) {
            @Override
            public void convert(ViewHolder mHolder, SceneGoodsBean.GoodsBean item, int position) {
                mHolder.loadImage(getActivity(), item.getThumb(), R.id.grid_wntjitem_img);
                mHolder.setText(R.id.grid_wntjitem_text, item.getTitle());
                mHolder.setText(R.id.grid_wntjitem_price, item.getMarketprice());
            }
        };
        toolFactoryListContentView.setAdapter(adapter);
        toolFactoryListContentView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("goodsId", "" + arrayList.get(position).getId());
                intent.setClass(getActivity(), YshDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    public static YshListContentFragment getInstance(String id, String level) {
        YshListContentFragment fragment = new YshListContentFragment();
        Bundle bundle = new Bundle();
        // Arguments are kept when the system re-creates the fragment, and initView reads back
        // these same two keys.
        bundle.putString("id", id);
        bundle.putString("level", level);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //加载Base_Fragment布局，业务的自己填充
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields through the generated ViewBinder; this must happen before
        // onViewCreated uses the grid.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields after the base view has been torn down.
        ButterKnife.unbind(this);
    }
}
