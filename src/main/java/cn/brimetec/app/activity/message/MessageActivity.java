/*
 * Shows five message categories as swipeable pages under fixed tabs. Each page is a
 * MessageHistoryFragment created with a type string from "0" to "4", and the screen opens on the
 * page named by the intent's "position" extra.
 */
package cn.brimetec.app.activity.message;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.base.BaseActivity;

import com.yang.base.adapter.BaseFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {
    @Bind(R.id.message_detail_tab)
    TabLayout messageDetailTab;
    @Bind(R.id.message_detail_pager)
    ViewPager messageDetailPager;


    private BaseFragmentPagerAdapter mAdapter;
    public List<Fragment> mFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        setTitle();
        mTvForTitle.setText("消息");
        // Titles pair with mFragments by index, so title i labels the fragment created with type
        // i; both must keep the same length and order.
        String[] titles = {"消息","物流","通知","优惠","新闻"};
        mFragments = new ArrayList<>();
        mFragments.add(MessageHistoryFragment.getInstance("0"));
        mFragments.add(MessageHistoryFragment.getInstance("1"));
        mFragments.add(MessageHistoryFragment.getInstance("2"));
        mFragments.add(MessageHistoryFragment.getInstance("3"));
        mFragments.add(MessageHistoryFragment.getInstance("4"));
        mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(),titles,mFragments);
        messageDetailPager.setAdapter(mAdapter);
        messageDetailTab.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager takes its tabs from the pager's adapter, which is set just above.
        messageDetailTab.setupWithViewPager(messageDetailPager);
        // The extra must be a decimal string, because a missing or non-numeric value makes
        // Integer.valueOf throw; for example "2" opens the third tab.
        String pos = getIntent().getStringExtra("position");
        messageDetailPager.setCurrentItem(Integer.valueOf(pos));
    }

    @Override
    protected void initData() {

    }
}
