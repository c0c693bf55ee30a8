/*
 * Shows a coupon screen with four tabs (all, unused, used, expired), each backed by its own
 * CouponFragment in a ViewPager tied to a fixed-mode TabLayout. Selecting a tab posts a String key
 * on the default EventBus, and listeners elsewhere react to that key. Nothing here passes the key
 * to the fragments directly.
 */
package cn.brimetec.app.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.fragment.CouponFragment;

import com.yang.base.adapter.BaseFragmentPagerAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseActivity {

    @Bind(R.id.coupon_tab)
    TabLayout couponTab;
    @Bind(R.id.coupon_pager)
    ViewPager couponPager;

    private BaseFragmentPagerAdapter mAdapter;

    private List<Fragment> mFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
        setTitle();
        disableSwipeBack();
        mTvForTitle.setText("优惠券");
        // The titles array, the fragment list and the switch below all share one index: position
        // 2, for example, is the "used" title, the third fragment, and the key "used".
        String[] titles = {"全部", "未使用", "已使用", "已过期"};
        mFragments = new ArrayList<>();
        mFragments.add(new CouponFragment());
        mFragments.add(new CouponFragment());
        mFragments.add(new CouponFragment());
        mFragments.add(new CouponFragment());
        // The listener is added before setupWithViewPager, which connects tab selection and page
        // selection in both directions. Swiping to a page therefore also posts its key.
        couponTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only positions 0 to 3 post a key; any other position posts nothing.
                switch (tab.getPosition()){
                    case 0:
                        EventBus.getDefault().post("all");
                        break;
                    case 1:
                        EventBus.getDefault().post("unuse");
                        break;
                    case 2:
                        EventBus.getDefault().post("used");
                        break;
                    case 3:
                        EventBus.getDefault().post("past");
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
        mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), titles, mFragments);
        couponPager.setAdapter(mAdapter);
        // Fixed mode splits the bar's width among the four tabs instead of letting them scroll.
        couponTab.setTabMode(TabLayout.MODE_FIXED);
        couponTab.setupWithViewPager(couponPager);
    }

    @Override
    protected void initData() {

    }
}
