/*
 * Shows one article's detail and a list of related articles in a single RecyclerView. onCreate
 * binds the views, sets the title and calls init. init builds a list adapter over mylist, reads
 * the article and category ids from the launching intent and posts a detail request tagged 1012.
 * The shared callback refills mylist, then installs a fresh wrapper whose header is a WebView with
 * the article HTML, title, date and read count. Tapping a row posts the same request for that
 * row's article, so the screen reloads in place.
 */
package cn.brimetec.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.bean.InformDetailBean;
import cn.brimetec.app.widget.JSONHelper;

import com.yang.base.adapter.rvadapter.CommonAdapterRv;
import com.yang.base.adapter.rvadapter.MultiItemTypeAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.adapter.rvadapter.utils.GridItemDecoration;
import com.yang.base.adapter.rvadapter.wrapper.EmptyWrapper;
import com.yang.base.adapter.rvadapter.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InformDetailsActivity extends BaseActivity {
    @Bind(R.id.inform_deta_recycl)
    RecyclerView informDetaRecycl;
    /**
     * Backing list shared by the adapter and the callback; it is cleared and refilled in place, so
     * the adapter keeps seeing the same list object.
     */
    private List<InformDetailBean> mylist;
    private CommonAdapterRv<InformDetailBean> adapter;
    /**
     * Taken from the intent extras; category_id is reused by every row-click request, while
     * article_id only holds the first one.
     */
    String article_id;
    String category_id;


    /**
     * Detail fields copied from article_detail on each successful response and pushed into the
     * header views.
     */
    String article_title;
    String article_content;
    String article_date_v;
    String article_readnum_v;
    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inform_details);
        // Binding must come before init, which dereferences informDetaRecycl.
        ButterKnife.bind(this);
        setTitle();
        mTvForTitle.setText("宴会快讯");
        init();
    }

    public void init() {
        mylist = new ArrayList<InformDetailBean>();
        informDetaRecycl.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        informDetaRecycl.addItemDecoration(new GridItemDecoration(InformDetailsActivity.this));
        // Rows show each related article's title, description, date and image; this adapter
        // renders only mylist, and the header is added later by the callback through a wrapper.
        adapter = new CommonAdapterRv<InformDetailBean>(InformDetailsActivity.this, R.layout.informdeta_item, mylist) {
            @Override
            protected void convert(ViewHolder mHolder, InformDetailBean item, int position) {
                mHolder.setText(R.id.inform_deta_title, item.getArticle_title());
                mHolder.setText(R.id.finform_deta_desc, item.getResp_desc());
                mHolder.setText(R.id.inform_deta_time, item.getArticle_date_v());
                mHolder.loadImage(InformDetailsActivity.this, item.getResp_img(), R.id.inform_deta_icon);

            }
        };
        Intent intent = getIntent();
        article_id = intent.getStringExtra("article_id");
        category_id = intent.getStringExtra("category_id");
        // Each of the three callback methods dismisses it.
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.ARTICLE_DETAIL);
        map.put("category_id", category_id);
        map.put("article_id", article_id);
        // Flag 1012 is the tag that onSuccess switches on; the adapter has to exist before this
        // call because the callback uses it.
        RequestManager.post(true, (short) 1012, ConstManage.TOTAL, map, callback);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder mHolder, int position) {
                // Same request as the initial load, only with the tapped row's id; no loading
                // dialog is shown here, though the callback still dismisses one.
                Map<String, String> map = new HashMap<>();
                map.put(constManage.APPI, constManage.APPID);
                map.put(constManage.APPR, constManage.ARTICLE_DETAIL);
                map.put("category_id", category_id);
                // position includes the header row
                map.put("article_id", mylist.get(position - 1).getId());
                RequestManager.post(true, (short) 1012, ConstManage.TOTAL, map, callback);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder mHolder, int position) {
                return false;
            }
        });


    }


    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            // Other flags fall through and are ignored.
            switch (flag) {
                case 1012:
                    if (data != null) {
                        try {
                            // Clearing first means a reload replaces the list rather than
                            // appending to it; if parsing then fails, the list stays empty.
                            mylist.clear();
                            // The payload is taken as a list whose second element is the JSON
                            // text; its data object carries the articles array and the
                            // article_detail object.
                            JSONObject json = new JSONObject(((ArrayList) data).get(1).toString()).optJSONObject("data");
                            // getJSONArray throws JSONException when articles is missing, which
                            // lands in the catch block, whereas the optString calls below return
                            // empty strings for absent keys.
                            JSONArray arr = json.getJSONArray("articles");
                            JSONObject jsonObject = json.optJSONObject("article_detail");
                            article_title = jsonObject.optString("article_title");
                            article_content = jsonObject.optString("article_content");
                            article_date_v = jsonObject.optString("article_date_v");
                            article_readnum_v = jsonObject.optString("article_readnum_v");

                            for (int i = 0; i < arr.length(); i++) {
                                InformDetailBean bean = JSONHelper.parseObject(arr.getJSONObject(i), InformDetailBean.class);
                                mylist.add(bean);
                            }
                            // A new wrapper and header are built for each response, so each reload
                            // replaces the whole adapter chain and the old header instead of
                            // stacking headers.
                            HeaderAndFooterWrapper mHeaderAndFooterWrapper = new HeaderAndFooterWrapper<>(adapter);


                            LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View v = vi.inflate(R.layout.informdeta_webview, null,  false);
                            LinearLayout inform_webview_linear = (LinearLayout) v.findViewById(R.id.inform_webview_linear);

                            WebView wv = (WebView) inform_webview_linear.findViewById(R.id.inform_webview);
                            WebSettings mWebSettings = wv.getSettings();
                            mWebSettings.setJavaScriptEnabled(true);
                            mWebSettings.setLoadsImagesAutomatically(true);

                            // With a null base URL the HTML string is rendered directly; the plain
                            // WebViewClient keeps link navigation inside this WebView instead of
                            // handing it to another app.
                            wv.loadDataWithBaseURL(null, article_content, "text/html", "utf-8", null);
                            wv.setWebViewClient(new WebViewClient());

                            TextView inform_webview_title = (TextView) inform_webview_linear.findViewById(R.id.inform_webview_title);
                            inform_webview_title.setText(article_title);
                            TextView inform_webview_time = (TextView) inform_webview_linear.findViewById(R.id.inform_webview_time);
                            inform_webview_time.setText(article_date_v);
                            TextView inform_webview_readnum = (TextView) inform_webview_linear.findViewById(R.id.inform_webview_readnum);
                            inform_webview_readnum.setText(article_readnum_v);


                            //添加头部数据
                            mHeaderAndFooterWrapper.addHeaderView(inform_webview_linear);
                            // The wrapper, not the inner adapter, is what the RecyclerView
                            // displays, with the web header ahead of the articles.
                            informDetaRecycl.setAdapter(mHeaderAndFooterWrapper);


//                            设置空数据时的布局
                            EmptyWrapper mEmptyWrapper = new EmptyWrapper(adapter);
                            mEmptyWrapper.setEmptyView(LayoutInflater.from(InformDetailsActivity.this)
                                    .inflate(R.layout.informdeta_item, informDetaRecycl, false));
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // The cleared list is pushed to whatever adapter is attached; before
                            // the first success none is, hence the null check.
                            if (informDetaRecycl.getAdapter() != null) {
                                informDetaRecycl.getAdapter().notifyDataSetChanged();
                            }
                            newUtils.show("数据解析失败");
                        }

                    }

                    break;

            }
        }

        @Override
        public void onFailure(short flag, String message) {
            dismissLoadingDialog();
            newUtils.show(message);
        }

        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
        }
    };
}
