/*
 * Hosts a three-tab pager of fragments and a right-hand text button whose label tracks the current
 * tab and the edit state. Tab changes and button clicks are announced as String events on the
 * default EventBus, and the activity in turn receives String events to reset the label. It is
 * registered with the bus only between onResume and onPause, so it misses events posted while
 * paused. The starting tab comes from the "position" intent extra.
 */
package cn.brimetec.app.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brimetec.app.R;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.fragment.CollectionFragment;
import cn.brimetec.app.fragment.FollowFragment;
import cn.brimetec.app.fragment.FootprintFragment;

import com.yang.base.adapter.BaseFragmentPagerAdapter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class CollectionActivity extends BaseActivity {
    @Bind(R.id.collect_left)
    ImageButton collectLeft;
    @Bind(R.id.collect_right_text)
    TextView collectRightText;
    @Bind(R.id.collect_linear)
    LinearLayout collectLinear;
    @Bind(R.id.collect_tab)
    TabLayout collectTab;
    @Bind(R.id.collect_pager)
    ViewPager collectPager;
    private List<Fragment> mFragments;
    private BaseFragmentPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        ButterKnife.bind(this);
        disableSwipeBack();

        // The adapter pairs these titles by index with the three fragments below, so both lists
        // must keep the same order and length.
        String[] titles = {"收藏", "关注", "足迹"};

        mFragments = new ArrayList<Fragment>();
        mFragments.add(new CollectionFragment());
        mFragments.add(new FollowFragment());
        mFragments.add(new FootprintFragment());

        mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), titles, mFragments);
        collectPager.setAdapter(mAdapter);


        collectTab.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager builds the tabs from the adapter's titles, so it has to follow
        // setAdapter.
        collectTab.setupWithViewPager(collectPager);

        // Above API level 19, the top layout gets top padding equal to the status bar height from
        // getStatuesHeight, which keeps its content below the bar.
        if (Build.VERSION.SDK_INT > 19) {
            collectLinear.setPadding(0, getStatuesHeight(), 0, 0);
        }
        collectTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs 0 and 1 reset the button to the edit label and post "1", the same event a
                // click on the done label posts. Tab 2 switches the button to the clear label and
                // posts nothing.
                switch (tab.getPosition()) {
                    case 0:
                        collectRightText.setText("编辑");
                        EventBus.getDefault().post("1");
                        break;
                    case 1:
                        collectRightText.setText("编辑");
                        EventBus.getDefault().post("1");
                        break;
                    case 2:
                        collectRightText.setText("清空");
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
        String pos = getIntent().getStringExtra("position");
        // Integer.valueOf throws when the extra is missing or not numeric, so callers must pass a
        // numeric string. The tab listener is already attached, so starting on a non-zero tab runs
        // it and sets the label.
        collectPager.setCurrentItem(Integer.valueOf(pos));
    }

    @Override
    protected void initData() {
    }


    @OnClick({R.id.collect_left, R.id.collect_right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.collect_left:
                finish();
                break;
            case R.id.collect_right_text:
                // The label itself holds the state. Edit turns to done and posts "0", done turns
                // back to edit and posts "1", and the clear label posts "清空". Any other label does
                // nothing.
                if (collectRightText.getText().equals("编辑")) {
                    collectRightText.setText("完成");
                    EventBus.getDefault().post("0");
                } else if (collectRightText.getText().equals("完成")) {
                    collectRightText.setText("编辑");
                    EventBus.getDefault().post("1");

                } else if (collectRightText.getText().equals("清空")) {
                    EventBus.getDefault().post("清空");
                }
                break;
        }
    }

    //注册EventBus
    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps the calls paired, since EventBus
        // throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
    }

    //注销EventBus
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    //在主线程中执行
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onCollectFragEvent(String str) {
        // Only these two strings change the label. The "0" and "1" events this activity posts
        // reach this method too, because it subscribes to String, and they are ignored.
        if (str.equals("编辑")) {
            collectRightText.setText("编辑");
        } else if (str.equals("清空")) {
            collectRightText.setText("清空");
        }
    }
}
