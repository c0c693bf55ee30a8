/*
 * Shows a category's banner and a grid of goods or pictures, and opens a detail screen when a grid
 * cell is tapped. getInstance stores the arguments, initView reads them, and initData calls doNet,
 * which posts one banner request and, depending on flag, one list request. Every request uses the
 * shared callBack, which switches on the request code it gets back: 1083 fills the banner, while
 * 1099 and 1102 append to arrayList, which the grid adapter reads. Views are bound in onCreateView
 * and unbound in onDestroyView, so the callbacks check for null views.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.activity.CommodityActivity;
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

public class BanquetHelperImageFragment extends BaseFragmentRefresh {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_ysh_content_view;
    }

    /**
     * These fields are not private because ButterKnife's binder assigns them directly.
     */
    @Bind(R.id.tool_factory_list_content_banner)
    Banner toolFactoryListContentBanner;
    @Bind(R.id.tool_factory_list_content_view)
    CustomGridView toolFactoryListContentView;

    /**
     * id is sent as "cates" for the banner and as "categoryId" for the list, so one category ID
     * drives both requests.
     */
    private String id = "";
    private String level = "";
    private List<String> images = new ArrayList<>();
    /**
     * This list is the same instance the adapter displays, so it is changed in place and then
     * notifyDataSetChanged is called, rather than being replaced.
     */
    private List<SceneGoodsBean.GoodsBean> arrayList = new ArrayList<>();
    private CommonAdapter adapter;
    private int columnNum;
    @Bind(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * A flag of 3 or 4 loads the picture list, 5 loads the goods list, and any other value (such
     * as the 0 from the three-argument getInstance) loads only the banner and ignores taps.
     */
    private int flag = 0;
    private final int FLAG_PICTURE_NUM_3 = 3;
    private final int FLAG_PICTURE_NUM_2 = 4;
    private final int FLAG_EXAM = 5;
    @Bind(R.id.common_layout_no_data)
    LinearLayout commonLayoutNoData;

    @Override
    protected void initView() {
        // The fragment expects to be built through getInstance. If a key is missing, getString
        // returns null and getInt returns 0.
        id = getArguments().getString("id");
        level = getArguments().getString("level");
        columnNum = getArguments().getInt("columnNum");
        flag = getArguments().getInt("flag");

    }

    @Override
    protected void initData() {
        doNet();
    }

    /**
     * Loads the banner and, depending on the flag, the picture list or the goods list.
     */
    private void doNet() {
        // One dialog covers both requests. The first response, success or failure, dismisses it.
        showLoadingDialog();
        {
            Map<String, String> map = new HashMap<>();
            map.put(constManage.APPI, constManage.APPID);
            map.put(constManage.APPR, constManage.TOOL_FACTORY_GET_BANNER);
            map.put("cates", id);
            // The request code 1083 comes back as the flag argument of callBack and selects the
            // banner branch of its switch.
            RequestManager.post(true, (short) 1083, ConstManage.TOTAL, map, callBack);
        }

        if (flag == FLAG_PICTURE_NUM_3 || flag == FLAG_PICTURE_NUM_2) {
            Map<String, String> map = new HashMap<>();
            map.put(constManage.APPI, constManage.APPID);
            map.put(constManage.APPR, constManage.URL_PICTURE_LIST);
            map.put("categoryId", id);
            map.put("level", level);
            // page is sent as text through string concatenation, so a value of 2 is sent as "2".
            map.put("page", "" + page);
            RequestManager.post(true, (short) 1099, ConstManage.TOTAL, map, callBack);
        } else if (flag == FLAG_EXAM) {
            Map<String, String> map = new HashMap<>();
            map.put(constManage.APPI, constManage.APPID);
            map.put(constManage.APPR, constManage.URL_PICTURE_GOODSLIST);
            map.put("categoryId", id);
            map.put("level", level);
            map.put("page", "" + page);
            RequestManager.post(true, (short) 1102, ConstManage.TOTAL, map, callBack);
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is built here, after onCreateView has bound the grid, because it is set on
        // toolFactoryListContentView, which would still be null before binding.
        adapter = new CommonAdapter<SceneGoodsBean.GoodsBean>(getActivity(), arrayList, R.layout.item_recommds_layout) {
            @Override
            public void convert(ViewHolder mHolder, SceneGoodsBean.GoodsBean item, int position) {
                mHolder.loadImage(getActivity(), item.getThumb(), R.id.grid_wntjitem_img);
                mHolder.setText(R.id.grid_wntjitem_text, item.getTitle());
                // Type "33" shows the price as given, "66" hides it, and every other type is
                // prefixed with ¥. The price view is made visible first, so a reused holder shows it again.
                mHolder.getView(R.id.grid_wntjitem_price).setVisibility(View.VISIBLE);
                if (item.getGoodsOriType().equals("33")) {
                    mHolder.setText(R.id.grid_wntjitem_price, item.getMarketprice());
                } else if (item.getGoodsOriType().equals("66")) {
                    mHolder.getView(R.id.grid_wntjitem_price).setVisibility(View.GONE);
                } else {
                    mHolder.setText(R.id.grid_wntjitem_price, "¥" + item.getMarketprice());
                }
            }
        };

        // columnNum comes straight from the arguments. For example, getInstance(id, level, 2)
        // gives a two-column grid.
        toolFactoryListContentView.setNumColumns(columnNum);
        toolFactoryListContentView.setAdapter(adapter);
        toolFactoryListContentView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Flags 4 and 3 open the same detail screen with the item's id and title. Flag 5
                // opens the commodity screen instead.
                if (flag == FLAG_PICTURE_NUM_2) {
                    // 第二种布局
                    Intent intent = new Intent();
                    intent.putExtra("id", "" + arrayList.get(position).getId());
                    intent.putExtra("label", "" + arrayList.get(position).getTitle());
                    intent.setClass(getActivity(), BanquetHelperImageDetailActivity.class);
                    startActivity(intent);
                } else if (flag == FLAG_PICTURE_NUM_3) {
                    // 第三种布局
                    Intent intent = new Intent();
                    intent.putExtra("id", "" + arrayList.get(position).getId());
                    intent.putExtra("label", "" + arrayList.get(position).getTitle());
                    intent.setClass(getActivity(), BanquetHelperImageDetailActivity.class);
                    startActivity(intent);
                } else if (flag == FLAG_EXAM) {
                    // 考试真题
                    Intent intent = new Intent();
                    // The "" + prefix turns the id into a String, so the receiving screen reads it
                    // as a string extra. goodsType is always "33" on this path.
                    intent.putExtra("goodsId", "" + arrayList.get(position).getId());
                    intent.putExtra("goodsType", "33");
                    intent.setClass(getActivity(), CommodityActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * With flag 0, doNet sends only the banner request and item taps do nothing.
     */
    public static BanquetHelperImageFragment getInstance(String id, String level, int columnNum) {
        return getInstance(id, level, columnNum, 0);
    }

    public static BanquetHelperImageFragment getInstance(String id, String level, int columnNum, int flag) {
        BanquetHelperImageFragment fragment = new BanquetHelperImageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("level", level);
        bundle.putInt("columnNum", columnNum);
        bundle.putInt("flag", flag);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after the base class returns the root view, so the lookups search that
        // view's children.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null. Responses that arrive later are handled by the
        // null checks in callBack.
        ButterKnife.unbind(this);
    }

    /**
     * This one callback serves all three requests. Its flag parameter is the request code and
     * hides the fragment's own flag field inside these methods.
     */
    CallBack callBack = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case 1099:
                    try {
                        // The response is a list whose element at index 1 holds the JSON text. Its
                        // "data" object is parsed into a SceneGoodsBean.
                        JSONObject jsonObject = new JSONObject(((ArrayList) data).get(1).toString());
                        JSONObject jsonData = jsonObject.optJSONObject("data");
                        SceneGoodsBean bean = JSONHelper.parseObject(jsonData, SceneGoodsBean.class);
                        // When what equals 11 the old items are dropped first. For any other value
                        // the new page is appended after the existing items.
                        if (what == 11) {
                            arrayList.clear();
                        }
                        arrayList.addAll(bean.getGoods());
                        // The no-data layout is attached only after a response, so the grid stays
                        // blank rather than showing it while loading. The bound views are null
                        // while the page's view is detached (onDestroyView unbinds them).
                        if (toolFactoryListContentView != null) {
                            toolFactoryListContentView.setEmptyView(commonLayoutNoData);
                        }
                        adapter.notifyDataSetChanged();
                        successAfter(arrayList.size());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Only a JSON parse error reaches failureAfter, and it still passes the
                        // current item count.
                        failureAfter(arrayList.size());
                    }
                    break;
                case 1102:
                    try {
                        JSONObject jsonData = new JSONObject(((ArrayList) data).get(1).toString()).optJSONObject("data");
                        SceneGoodsBean bean = JSONHelper.parseObject(jsonData, SceneGoodsBean.class);
                        if (what == 11) {
                            arrayList.clear();
                        }
                        arrayList.addAll(bean.getGoods());
                        if (toolFactoryListContentView != null) {
                            toolFactoryListContentView.setEmptyView(commonLayoutNoData);
                        }
                        adapter.notifyDataSetChanged();
                        successAfter(arrayList.size());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        failureAfter(arrayList.size());
                    }
                    break;
                case 1083:// 宣传图或banner
                    // If the view has been unbound, the banner response is dropped without being
                    // parsed.
                    if (toolFactoryListContentBanner == null) {
                        break;
                    }
                    try {
                        JSONArray jsonData = new JSONObject(((ArrayList) data).get(1).toString()).optJSONArray("data");
                        List<AdvBean> avdBeans = (List<AdvBean>) JSONHelper.parseCollection(jsonData, List.class, AdvBean.class);
                        // Clearing first means each banner response replaces the image list
                        // instead of adding to it.
                        images.clear();
                        for (AdvBean bean : avdBeans) {
                            images.add(bean.getThumb());
                        }

                        // With no images the banner is hidden and the method returns before start,
                        // so an empty banner never runs.
                        if (images.size() > 0) {
                            toolFactoryListContentBanner.setVisibility(View.VISIBLE);
                        } else {
                            toolFactoryListContentBanner.setVisibility(View.GONE);
                            return;
                        }

                        toolFactoryListContentBanner.setImages(images).setImageLoader(new GlideImageLoader())
                                .setIndicatorGravity(6)
                                .setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {

                                    }
                                }).start();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onFailure(short flag, String message) {
            dismissLoadingDialog();
            // A failed request reports success with the unchanged item count, so the items already
            // shown stay in the grid.
            successAfter(arrayList.size());
        }

        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
            // A no-data response is handled the same way as a failure: the dialog closes and the
            // existing count is reported.
            successAfter(arrayList.size());
        }
    };

}
