/*
 * Shows one category's banner and paged goods list on a refreshable page, as either a grid of
 * goods cards or a one-column list of course entries depending on the type argument. getInstance
 * packs id, level and optionally type into arguments, and initView copies them into fields.
 * initData sends two posts through RequestManager, flag 1083 for banner images and 1086 for a
 * goods page, and both replies come back through the shared callBack. callBack fills images and
 * arrayList, which the banner and the adapter built in onViewCreated read, so onViewCreated must
 * have run before a 1086 reply is handled.
 */
package cn.brimetec.app.activity.banquet_college;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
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
import cn.brimetec.app.utils.StringUtil;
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

public class ZhiBoListContentFragment extends BaseFragmentRefresh {

    @Bind(R.id.tool_factory_list_content_banner)
    Banner toolFactoryListContentBanner;
    @Bind(R.id.tool_factory_list_content_view)
    CustomGridView toolFactoryListContentView;
    @Bind(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @Bind(R.id.common_layout_no_data)
    LinearLayout commonLayoutNoData;
    /**
     * Built in onViewCreated around arrayList; the 1086 reply calls notifyDataSetChanged on it, so
     * it has to exist before that reply is handled.
     */
    private CommonAdapter adapter;

    /**
     * Category id, sent as cates in the banner request and as categoryId in the goods request.
     */
    private String id = "";
    private String level = "";
    /**
     * Compared with "宴学院" in onViewCreated; the two-argument getInstance puts no type, so initView
     * stores null here and the grid layout is chosen.
     */
    private String type = "";
    /**
     * Thumbnail URLs for the banner, rebuilt from scratch on each 1083 reply.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Backing list shared by the adapter and both item-click listeners, so a tapped grid position
     * is used directly as an index into it.
     */
    private List<SceneGoodsBean.GoodsBean> arrayList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.layout_tool_factory_content_view;
    }

    @Override
    protected void initView() {

        id = getArguments().getString("id");
        level = getArguments().getString("level");
        // A key that getInstance did not put yields null here, replacing the empty-string default.
        type = getArguments().getString("type");
    }

    @Override
    protected void initData() {
        // Both requests go out from doNet; callBack tells their replies apart by flag.
        doNet();
    }

    /**
     * Single handler for both requests: flag picks the branch, and arg1 is cast to a list whose
     * second element holds the JSON response text.
     */
    CallBack callBack = new CallBack() {

        @Override
        public void onSuccess(short flag, Object arg1) {

            dismissLoadingDialog();

            switch (flag) {
                case 1083:

                    dismissLoadingDialog();
                    // The bound views are null while the page's view is detached (onDestroyView
                    // unbinds them); the banner is then left as it was.
                    if (toolFactoryListContentBanner == null) {
                        break;
                    }
                    try {
                        // The reply's data array holds one object per banner entry, parsed into
                        // AdvBean.
                        JSONArray jsonData = new JSONObject(((ArrayList) arg1).get(1).toString()).optJSONArray("data");
                        List<AdvBean> avdBeans = (List) JSONHelper.parseCollection(jsonData, List.class, AdvBean.class);

                        // Clearing first makes each reply replace the banner images rather than
                        // add to them; a reply with three entries leaves exactly three URLs.
                        images.clear();
                        for (AdvBean bean : avdBeans) {
                            images.add(bean.getThumb());
                        }

                        // With no images the banner is hidden instead of being started empty.
                        if (images.size() > 0) {
                            toolFactoryListContentBanner.setVisibility(View.VISIBLE);
                            //设置图片加载器
                            toolFactoryListContentBanner.setImages(images).setImageLoader(new GlideImageLoader()).setIndicatorGravity(6)
                                    .setOnBannerListener(new OnBannerListener() {
                                        @Override
                                        public void OnBannerClick(int position) {

                                        }
                                    }).start();
                        } else {
                            toolFactoryListContentBanner.setVisibility(View.GONE);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case 1086:

                    try {
                        // Here data is an object, not an array; parseObject turns it into a
                        // SceneGoodsBean whose goods feed the list.
                        JSONObject jsonData = new JSONObject(((ArrayList) arg1).get(1).toString()).optJSONObject("data");
                        List<ToolFactoryIndexBean.Recomment> goodsBeanList = (List) JSONHelper.parseCollection(jsonData.optJSONArray("goods"), List.class, ToolFactoryIndexBean.Recomment.class);
                        SceneGoodsBean bean = JSONHelper.parseObject(jsonData, SceneGoodsBean.class);

                        // When the inherited what equals 11 the old rows are dropped first, so
                        // this page replaces the list; otherwise rows are appended, e.g. 10 shown
                        // plus 10 new gives 20.
                        if (what == 11) {
                            arrayList.clear();
                        }
                        arrayList.addAll(bean.getGoods());
                        // The empty view is attached only while the grid is bound.
                        if (toolFactoryListContentView != null) {
                            toolFactoryListContentView.setEmptyView(commonLayoutNoData);
                        }
                        adapter.notifyDataSetChanged();
                        // successAfter receives the total row count after the merge, not the size
                        // of this page.
                        successAfter(arrayList.size());

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // On a parse error the list keeps its previous rows and failureAfter gets
                        // that unchanged count.
                        failureAfter(arrayList.size());
                    }

                    break;

                default:

                    break;
            }
        }

        @Override
        public void onFailure(short flag, String msg) {
            dismissLoadingDialog();
            // a failed next page (1086) is asked again
            if (flag == 1086) failureAfter(arrayList.size());
        }

        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
            // An empty result is still reported as success, with the count of rows already shown.
            successAfter(arrayList.size());
        }

    };

    private void doNet() {
        // One loading dialog covers two requests; every callBack path dismisses it, so the first
        // reply handled closes it.
        showLoadingDialog();

        Map<String, String> map1 = new HashMap<String, String>();
        map1.put(constManage.APPI, constManage.APPID);
        map1.put(constManage.APPR, constManage.TOOL_FACTORY_GET_BANNER);
        map1.put("cates", id);

        RequestManager.post(true, (short) 1083, ConstManage.TOTAL,
                map1, callBack);

        Map<String, String> map2 = new HashMap<String, String>();
        map2.put(constManage.APPI, constManage.APPID);
        map2.put(constManage.APPR, constManage.TOOL_FACTORY_GET_GOODS_LIST);
        // The goods request always sends isCourse=1 along with categoryId, level and the inherited
        // page counter as a string.
        map2.put("isCourse", "1");
        map2.put("categoryId", id);
        map2.put("level", level);
        map2.put("page", page + "");
        RequestManager.post(true, (short) 1086, ConstManage.TOTAL,
                map2, callBack);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // type "宴学院", which ZhiBoPridicateActivity passes, selects a one-column list of course
        // cards; any other value, null included, keeps the grid of goods cards.
        if (!"宴学院".equals(type)) {
            adapter = new CommonAdapter<SceneGoodsBean.GoodsBean>(getActivity(), arrayList, R.layout.item_recommds_layout) {
                @Override
                public void convert(ViewHolder mHolder, SceneGoodsBean.GoodsBean item, int position) {
                    // Grid cells show thumbnail, title and market price.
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
                    // Opens ZhiBoDetailActivity with the tapped row's id as goodsId; position
                    // indexes arrayList because the adapter renders that same list.
                    intent.putExtra("goodsId", arrayList.get(position).getId() + "");
                    intent.setClass(getActivity(), ZhiBoDetailActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            // The column count is forced to one before the adapter is set.
            toolFactoryListContentView.setNumColumns(1);
            adapter = new CommonAdapter<SceneGoodsBean.GoodsBean>(getActivity(), arrayList, R.layout.item_pridicate_action) {
                @Override
                public void convert(ViewHolder mHolder, SceneGoodsBean.GoodsBean item, int position) {
                    mHolder.loadImage(getActivity(), item.getThumb(), R.id.pridicate_bg_image);
                    mHolder.setText(R.id.video_title_tv, item.getTitle());
                    // A speaker name that StringUtil.isEmpty rejects writes an empty string into
                    // the field.
                    if (!StringUtil.isEmpty(item.getSpeakername())) {
                        mHolder.setText(R.id.main_showmanm_tv, item.getSpeakername());
                    } else {
                        mHolder.setText(R.id.main_showmanm_tv, "");
                    }
                    Button pridicate_btn = (Button) mHolder.getConvertView().findViewById(R.id.pridcate_video_btn);
                    // isbuyed "1" labels the button 已购买 and "0" labels it 我要预约; any other value
                    // leaves whatever text the button already had.
                    if (item.getIsbuyed().equals("1")) {
                        pridicate_btn.setText("已购买");
                    } else if (item.getIsbuyed().equals("0")) {
                        pridicate_btn.setText("我要预约");
                    }
                    // Captured as final so the listener below opens the detail page for this row's
                    // item.
                    final String goodsId = item.getId();
                    // Items whose cates contains "录播" hide the button; all others show it.
                    if (item.getCates().contains("录播")) {
                        pridicate_btn.setVisibility(View.GONE);
                    } else {
                        pridicate_btn.setVisibility(View.VISIBLE);
                    }
                    pridicate_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("goodsId", goodsId);
                            // Both the button and a row tap lead to ZhiBoDetailActivity with
                            // goodsId; the button goes through gotoActivity with a Bundle, the row
                            // through a plain Intent.
                            gotoActivity(ZhiBoDetailActivity.class, bundle);
                        }
                    });
                }
            };

            toolFactoryListContentView.setAdapter(adapter);
            toolFactoryListContentView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent();
                    intent.putExtra("goodsId", arrayList.get(position).getId() + "");
                    intent.setClass(getActivity(), ZhiBoDetailActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * This form leaves type unset, which selects the grid layout.
     */
    public static ZhiBoListContentFragment getInstance(String id, String level) {
        ZhiBoListContentFragment fragment = new ZhiBoListContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("level", level);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * ZhiBoPridicateActivity uses this form with type "宴学院".
     */
    public static ZhiBoListContentFragment getInstance(String id, String level, String type) {
        ZhiBoListContentFragment fragment = new ZhiBoListContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("level", level);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding right after the base class inflates the root makes the @Bind fields usable in
        // onViewCreated, which Android calls after this returns.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is why callBack checks them for null when replies
        // arrive after the view is gone.
        ButterKnife.unbind(this);
    }

}
