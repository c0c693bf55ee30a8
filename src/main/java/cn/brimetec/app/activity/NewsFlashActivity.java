/*
 * Builds a tabbed news list whose tabs come from a server category request, not from a fixed list.
 * onCreate posts the request (flag 1009), installs a tab-selection listener and records the start
 * page from the "position" extra. When the response arrives, onSuccess fills the category list,
 * creates one FlashFragment per category, wires the pager to the tab strip and jumps to the start
 * page. Selecting a tab posts that category's id on the default EventBus.
 */
package cn.brimetec.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.adapter.OrderPageAdapter;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.bean.TabLayoutBean;
import cn.brimetec.app.fragment.FlashFragment;
import cn.brimetec.app.widget.JSONHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新闻快讯Activity
 */

public class NewsFlashActivity extends BaseActivity {

    @Bind(R.id.news_flash_tab)
    TabLayout newsFlashTab;
    @Bind(R.id.news_flash_pager)
    ViewPager newsFlashPager;
    /**
     * Both lists are created in initView and filled only in onSuccess. They stay matched by index:
     * category i backs page i and tab i.
     */
    private ArrayList<Fragment> mFragments;
    private OrderPageAdapter mAdapter;
    /**
     * This is the page to show once the tabs exist. It is applied in onSuccess because the pager
     * has no adapter before then.
     */
    private int mStartPosition;
    List<TabLayoutBean> list;

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_flash);
        ButterKnife.bind(this);
        setTitle();
        mTvForTitle.setText("宴会快讯");
        disableSwipeBack();
        initView();
        init();
        Intent intent = getIntent();
        String pos = intent.getStringExtra("position");

        // A missing or non-numeric "position" extra makes Integer.valueOf throw.
        mStartPosition = Integer.valueOf(pos);
    }

    public void initView() {
        list = new ArrayList<>();
        mFragments = new ArrayList<>();
        // The loading dialog stays up until one of the three callback methods dismisses it.
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.ARTICLE_CATEGORY);
        RequestManager.post(true, (short) 1009, constManage.TOTAL, map, callback);
    }

    public void init() {
        newsFlashTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Case k posts list.get(k).getId(), so a tab's position maps directly to a
                // category index; for example, tab 3 posts the fourth category's id. Only
                // positions 0 to 7 are handled, so selecting a tab at index 8 or higher posts
                // nothing.
                switch (tab.getPosition()) {
                    case 0:
                        EventBus.getDefault().post(list.get(0).getId());
                        break;
                    case 1:
                        EventBus.getDefault().post(list.get(1).getId());
                        break;
                    case 2:
                        EventBus.getDefault().post(list.get(2).getId());
                        break;
                    case 3:
                        EventBus.getDefault().post(list.get(3).getId());
                        break;
                    case 4:
                        EventBus.getDefault().post(list.get(4).getId());
                        break;
                    case 5:
                        EventBus.getDefault().post(list.get(5).getId());
                        break;
                    case 6:
                        EventBus.getDefault().post(list.get(6).getId());
                        break;
                    case 7:
                        EventBus.getDefault().post(list.get(7).getId());
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    //网络请求回调
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case 1009:
                    if (data != null) {
                        try {
                            // The JSON text at index 1 is expected to have the shape
                            // {"data":{"category":[...]}}. Each array element becomes a
                            // TabLayoutBean in response order, and that order becomes the tab
                            // order.
                            JSONObject jsonObject = new JSONObject(((ArrayList<String>) data).get(1).toString());
                            JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                            JSONArray array = jsonObject1.getJSONArray("category");
                            for (int i = 0; i < array.length(); i++) {
                                TabLayoutBean bean = JSONHelper.parseObject(array.getJSONObject(i), TabLayoutBean.class);
                                list.add(bean);
                            }
                            // Each category adds one FlashFragment and one title taken from its
                            // category_name, which keeps pages and labels matched by index.
                            List<String> mTieles = new ArrayList<>();
                            for (int i = 0; i < NewsFlashActivity.this.list.size(); i++) {
                                mFragments.add(new FlashFragment());
                                mTieles.add(list.get(i).getCategory_name());
                            }
                            mAdapter = new OrderPageAdapter(getSupportFragmentManager(), mFragments, mTieles);
                            newsFlashPager.setAdapter(mAdapter);
                            // MODE_FIXED shows all tabs at once with no scrolling, and
                            // setupWithViewPager takes the labels from the adapter just set.
                            newsFlashTab.setTabMode(TabLayout.MODE_FIXED);
                            newsFlashTab.setupWithViewPager(newsFlashPager);
                            // With mStartPosition 2, for example, the third category's page opens.
                            // This call has to come after the adapter is set, otherwise there are
                            // no pages to select.
                            newsFlashPager.setCurrentItem(mStartPosition);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }

        @Override
        public void onFailure(short flag, String message) {
            // On failure or no data no tabs are built, so the pager stays without an adapter and
            // the tab strip stays empty.
            newUtils.show(message);
            dismissLoadingDialog();
        }

        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
        }
    };
}
