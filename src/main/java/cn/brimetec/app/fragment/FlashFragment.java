/*
 * Lists the articles of one category and opens an article's detail screen when a row is tapped.
 * The category id arrives as a String event on the default EventBus while the fragment is resumed
 * and is stored in postBeans. initData posts that id and the page number under flag 1010. The
 * callback parses data.articles into FlashItemBean rows, replaces or extends mylist, and reports
 * the row count to the base class. Tapping a row starts InformDetailsActivity with that row's
 * article id and the current category id.
 */
package cn.brimetec.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.activity.InformDetailsActivity;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.base.BaseFragmentRefresh;
import cn.brimetec.app.bean.FlashItemBean;
import cn.brimetec.app.commadater.CommonAdapter;
import cn.brimetec.app.commadater.ViewHolder;
import cn.brimetec.app.widget.JSONHelper;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快讯
 */
public class FlashFragment extends BaseFragmentRefresh {

    /**
     * Bound by ButterKnife in onCreateView; init dereferences it, so the view must be bound when
     * init runs.
     */
    @Bind(R.id.flash_list)
    ListView mRefreshView;

    CommonAdapter<FlashItemBean> commonAdapter;

    List<FlashItemBean> mylist;

    /**
     * Category id from the last String event; it is null until one arrives and is sent unchanged
     * in both the request and the detail intent.
     */
    String postBeans;

    @Override
    protected int getLayoutId() {
        return R.layout.newsflashfragment;
    }

    @Override
    protected void initView() {
        init();
    }

    @Override
    protected void initData() {
        isFirst = false;

        showLoadingDialog();

        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.ARTICLE_ITEM_CATEGORY);
        // category_id is whatever postBeans holds at call time; an event that arrives after this
        // call only affects later loads and taps.
        map.put("category_id", postBeans);
        map.put("page", String.valueOf(page));
        // Flag 1010 must match the case in the callback's switch.
        RequestManager.post(true, (short) 1010, ConstManage.TOTAL, map, callback);
    }

    public void init() {

        mylist = new ArrayList<>();
        commonAdapter = new CommonAdapter<FlashItemBean>(getActivity(), mylist, R.layout.flash_list_item) {
            @Override
            public void convert(ViewHolder mHolder, FlashItemBean item, int position) {

                mHolder.setText(R.id.flash_list_title, item.getArticle_title());
                mHolder.setText(R.id.flash_list_desc, item.getResp_desc());
                mHolder.setText(R.id.flash_list_time, item.getArticle_date_v());
                mHolder.setText(R.id.flash_list_readnum, item.getArticle_readnum_v());
                // The row icon is loaded from the resp_img value through ViewHolder.loadImage.
                mHolder.loadImage(getActivity(), item.getResp_img(), R.id.flash_list_icon);
            }
        };
        mRefreshView.setAdapter(commonAdapter);
        mRefreshView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent();
                intent.setClass(getActivity(), InformDetailsActivity.class);
                // The click position is used directly as the index into mylist, so the list and
                // the adapter rows must stay in the same order.
                intent.putExtra("article_id", mylist.get(position).getId());
                // Passes the category id current at tap time.
                intent.putExtra("category_id", postBeans);

                startActivity(intent);

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribed only between onResume and onPause, so events posted while the fragment is
        // paused never reach onTypeEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus通信  获取数据
     *
     * @param postBeans
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onTypeEvent(String postBeans) {
        // Only stores the id; no request is made here.
        this.postBeans = postBeans;


    }


    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object baseBean) {
            // The dialog closes before the flag is checked, so it closes for every response.
            dismissLoadingDialog();
            switch (flag) {
                case 1010:
                    if (null != baseBean) {
                        try {
                            // When what equals 11, the old rows are dropped and the new ones
                            // replace them; any other value appends the page after the existing
                            // rows.
                            if (what == 11) {
                                mylist.clear();
                            }

                            // Element 1 of the ArrayList response holds the JSON text, which is
                            // read as data.articles.
                            JSONObject jsonObject = new JSONObject(((ArrayList) baseBean).get(1).toString());
                            JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                            JSONArray jsonArray = jsonObject1.getJSONArray("articles");
                            //将json转换成需要的对象，这里用到JSONHelper可自己写方法解析或者使用Gson解析
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // JSONHelper turns each article object into a FlashItemBean, and
                                // the rows are appended in server order.
                                FlashItemBean detailsBean = JSONHelper.parseObject(jsonArray.getJSONObject(i), FlashItemBean.class);
                                mylist.add(detailsBean);

                            }
                            //如果有数据之前设置一下空数据的View（没数据时显示的View）
                            mRefreshView.setEmptyView(commonLayoutNoData);
                            commonAdapter.notifyDataSetChanged();
                            // Reports the total row count after merging, so a second page of 10
                            // reports 20.
                            successAfter(mylist.size());
                        } catch (JSONException e) {
                            // A JSONException is logged, the adapter is refreshed and failureAfter
                            // runs instead of successAfter.
                            e.printStackTrace();
                            commonAdapter.notifyDataSetChanged();
                            failureAfter(mylist.size());
                        }
                    }

                    break;
            }
        }

        @Override
        public void onFailure(short flag, String errorMessage) {
            dismissLoadingDialog();
            // Shows the server's error text, then reports the unchanged count through
            // failureAfter.
            newUtils.show(errorMessage);
            failureAfter(mylist.size());
        }

        @Override
        public void onNoData(short flag) {
            // Only closes the dialog; the list is left as it was.
            dismissLoadingDialog();
        }
    };


    /**
     * The empty-state view, attached to the list after each successful parse.
     */
    @Bind(R.id.common_layout_no_data)
    LinearLayout commonLayoutNoData;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v =  super.onCreateView(inflater,container,savedInstanceState);
        // Fills mRefreshView and commonLayoutNoData through FlashFragment$$ViewBinder.
        ButterKnife.bind(this, v);
        return v;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both bound fields stay null until onCreateView binds a new view.
        ButterKnife.unbind(this);
    }
}
