/*
 * Shows the user's orders as six fixed tabs, with each page backed by its own order-list fragment.
 * The activity opens on the tab given by the "position" extra. It also keeps the "cate" extra in
 * the public mCate field.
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
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.fragment.PendCustFragment;
import cn.brimetec.app.fragment.PendDeliFragment;
import cn.brimetec.app.fragment.PendEvalFragment;
import cn.brimetec.app.fragment.PendPayFragment;
import cn.brimetec.app.fragment.PendReceFragment;
import cn.brimetec.app.fragment.PendTotalFragment;

import com.yang.base.adapter.BaseFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/*
 * 我的订单 activity
 */

public class MyOrderActivity extends BaseActivity {

    @Bind(R.id.myorder_tab)
    TabLayout myorderTab;
    @Bind(R.id.myorder_pager)
    ViewPager myorderPager;

    private BaseFragmentPagerAdapter mAdapter;
    private List<Fragment> mFragments;
    /**
     * Public field that holds the "cate" extra once onCreate has run. It is null if the intent
     * carries no such extra.
     */
    public String mCate="";

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        setTitle();
        disableSwipeBack();
        mTvForTitle.setText("我的订单");
        // titles and mFragments are matched by index. For example, titles[2] "待发货" labels
        // PendDeliFragment, so adding a tab means inserting into both at the same position.
        String[] titles = new String[]{"全部", "待付款", "待发货", "待收货", "待评价", "售后"};
        mFragments = new ArrayList<>();
        mFragments.add(new PendTotalFragment());
        mFragments.add(new PendPayFragment());
        mFragments.add(new PendDeliFragment());
        mFragments.add(new PendReceFragment());
        mFragments.add(new PendEvalFragment());
        mFragments.add(new PendCustFragment());
        mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), titles, mFragments);
        myorderPager.setAdapter(mAdapter);
        myorderTab.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager takes the tab labels from the adapter's page titles, so it has to run
        // after setAdapter.
        myorderTab.setupWithViewPager(myorderPager);
        Intent intent = getIntent();
        String pos =intent.getStringExtra("position");
         mCate = intent.getStringExtra("cate");
        // "position" must be present and hold a decimal page index. "0" keeps the pager's default
        // first page, and "5" opens the "售后" tab. A null extra throws at equals, and a non-numeric
        // one throws in Integer.valueOf.
        if(!pos.equals("0")){
            myorderPager.setCurrentItem(Integer.valueOf(pos));
        }
    }
}
