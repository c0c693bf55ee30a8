/*
 * Base screen with a title bar, a scrollable tab strip tied to a ViewPager, and a drop-down tag
 * panel that jumps to a page. onCreate inflates and binds the layout and lets the subclass style
 * the title. The subclass then fills mFragments and titles and calls initPage, which builds the
 * adapter and registers this activity as listener on the pager, the tabs and the buttons. The
 * arrow button adds or toggles a TypeSelectFragment found by TAG_TYPE_SELECT_FRAGMENT. A tag
 * picked there comes back through onTagClickedListener to move the pager and tabs, while page or
 * tab changes go the other way through onPageChanged so the panel marks the current tag.
 */
package cn.brimetec.app.activity.common;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.activity.message.MessageActivity;
import cn.brimetec.app.activity.shopping.ShoppingCarActivity;
import cn.brimetec.app.base.BaseActivity;

import com.yang.base.adapter.BaseFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 多页面
 */

public abstract class TabLayoutWithSelectBarActivity extends BaseActivity implements TypeSelectStateListener<DefaultTypeBean>, View.OnClickListener, ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {
    @Bind(R.id.scene_tab)
    TabLayout sceneTab;
    @Bind(R.id.scene_pager)
    ViewPager scenePager;
    @Bind(R.id.tab_layout_with_select_bar_title_left)
    ImageButton globalTitleLeft;
    @Bind(R.id.tab_layout_with_select_bar_title_right)
    ImageButton globalTitleRight;
    @Bind(R.id.tab_layout_with_select_bar_shopping_car)
    ImageButton globalShoppingCar;
    @Bind(R.id.tab_layout_with_select_bar_title_linear)
    LinearLayout globalTitleLinear;
    @Bind(R.id.show_hide_select_type_fragment)
    ImageView showHideSelectTypeFragment;
    /**
     * Static, so it is shared by every instance of any subclass and outlives the activity.
     * onCreate assigns it, and onDestroy clears it only if it still points at this activity's own
     * view.
     */
    public static TextView globalTitleText;
    private BaseFragmentPagerAdapter mAdapter;
    /**
     * Filled by the subclass before initPage. Entry n of mFragments is page n and entry n of
     * titles is its tab label, so both lists are read in matching order.
     */
    public List<Fragment> mFragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();

    /**
     * Taken from the tag-panel fragment when it implements OnSelectLayoutChangedListener; stays
     * null until that fragment has been added or found.
     */
    private OnSelectLayoutChangedListener listener;

    @Override
    protected void initData() {

    }

    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wedding_scene);
        // Binding must follow setContentView, because the binder looks up views of this layout.
        ButterKnife.bind(this);
        // The title text is looked up here rather than bound, and is handed to the subclass
        // through setLabelText.
        globalTitleText = (TextView) findViewById(R.id.tab_layout_with_select_bar_title_text);
        setLabelText(globalTitleText);
        // The title bar's top is padded by getStatuesHeight() only on API levels above 19; lower
        // levels keep the layout's padding.
        if (Build.VERSION.SDK_INT > 19) {
            globalTitleLinear.setPadding(0, getStatuesHeight(), 0, 0);
        }
        setThemeColor(globalTitleLinear);

    }

    /**
     * 设置主题颜色，一般是设置顶部标题栏的颜色哟～
     */
    public abstract void setThemeColor(LinearLayout linearLayout);

    /**
     * 设置点击某个标签时，下面对应的颜色哟～
     */
    public abstract int getSelectBarColor();

    /**
     * 设置点击某个标签时，整个字体的颜色哟
     */
    public abstract int getSelectBarTextColor();

    /**
     * 设置下拉标签对应的Bean哟
     */
    public abstract ArrayList<DefaultTypeBean> getTypeBeans();


    /**
     * 页面布局哟
     */
    public void initPage() {

        // Both lists must be non-empty. If either is empty, for example titles filled but
        // mFragments left empty, this throws before any adapter or listener is set up.
        if (mFragments.size() == 0 || titles.size() == 0) {
            throw new ArrayIndexOutOfBoundsException("The array 's size can not be zero");
        }
        // Copies titles into the array form the adapter takes, keeping their order, so tab n shows
        // titles.get(n).
        String[] mTitles = new String[titles.size()];
        for (int i = 0; i < titles.size(); i++) {
            mTitles[i] = titles.get(i);
        }
        mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mTitles, mFragments);
        scenePager.setAdapter(mAdapter);
        sceneTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        // setupWithViewPager builds the tabs from the adapter, so the adapter has to be set first.
        // MODE_SCROLLABLE lets a long title list scroll instead of squeezing.
        sceneTab.setupWithViewPager(scenePager);
        scenePager.setCurrentItem(0);
        // This activity listens to both the pager and the tabs, so one change can reach both
        // onPageSelected and onTabSelected. Each forwards the same position, and marking one tag
        // checked can be repeated without changing the result.
        scenePager.addOnPageChangeListener(this);
        sceneTab.addOnTabSelectedListener(this);
        showHideSelectTypeFragment.setOnClickListener(this);
        globalTitleLeft.setOnClickListener(this);
        globalShoppingCar.setOnClickListener(this);
        globalTitleRight.setOnClickListener(this);
    }

    /**
     * Tag under which the single tag-panel fragment is added, and by which every method that
     * shows, hides or notifies it finds it again.
     */
    private final String TAG_TYPE_SELECT_FRAGMENT = "TAG_TYPE_SELECT_FRAGMENT";

    /**
     * 填充fragment的相应数据
     */
    private void initTypeSelectData() {
        // The panel needs more than one bean. With null or a single bean, only a loading toast
        // appears and no fragment is added, so the next arrow tap tries again.
        ArrayList<DefaultTypeBean> types = getTypeBeans();
        if (types != null && types.size() > 1) {
            // The subclass's bar background and text color resources travel to the fragment in its
            // arguments.
            TypeSelectFragment fragment = TypeSelectFragment.getInstance(types, getSelectBarColor(), getSelectBarTextColor());
            if (fragment instanceof OnSelectLayoutChangedListener) {
                listener = (OnSelectLayoutChangedListener) fragment;
            }
            // Added into frame_layout_select_type under the fixed tag. commit is asynchronous, so
            // findFragmentByTag may not see the fragment until the transaction has run.
            getSupportFragmentManager().beginTransaction().add(R.id.frame_layout_select_type,
                    fragment, TAG_TYPE_SELECT_FRAGMENT).commit();
        } else {
            showToast("数据加载中...");
        }
    }

    /**
     * Returns the added tag-panel fragment, or null if none exists, and refreshes listener from it
     * on the way. This is how listener also gets set for a panel this instance did not create
     * itself.
     */
    private Fragment getSelectTypeFragment() {
        Fragment fragment = null;
        if (getSupportFragmentManager().findFragmentByTag(TAG_TYPE_SELECT_FRAGMENT) != null) {
            fragment = getSupportFragmentManager().findFragmentByTag(TAG_TYPE_SELECT_FRAGMENT);
            if (fragment instanceof OnSelectLayoutChangedListener) {
                listener = (OnSelectLayoutChangedListener) fragment;
            }
        }
        return fragment;
    }

    @Override
    protected void onDestroy() {
        // The static field is cleared only while it still holds this activity's own title view. If
        // a newer instance has already replaced it, that newer reference is kept.
        if (globalTitleText != null && globalTitleText == findViewById(R.id.tab_layout_with_select_bar_title_text)) {
            globalTitleText = null;
        }
        super.onDestroy();
    }


    /**
     * 点击位于拉伸外围时
     */
    @Override
    public void onClickedOnOutSide() {
        // Reached when the panel's outside area is tapped. It hides the panel without removing it,
        // so the checked state survives, and turns the arrow back down.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_TYPE_SELECT_FRAGMENT);
        if (fragment != null) {
            showHideSelectTypeFragment.setImageResource(R.mipmap.icon_arrow_down);
            getSupportFragmentManager().beginTransaction().hide(fragment).commit();
        }
    }

    /**
     * 当点击了其它标签时，关闭标签布局并切换到对应页面
     */
    @Override
    public void onTagClickedListener(DefaultTypeBean clickedData, int position) {
        // position is the tag's index in getTypeBeans() and is used directly as the page index, so
        // tag n must correspond to page n. For example, tapping the third tag opens page 2 and
        // selects tab 2.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_TYPE_SELECT_FRAGMENT);
        if (fragment != null) {
            showHideSelectTypeFragment.setImageResource(R.mipmap.icon_arrow_down);
            getSupportFragmentManager().beginTransaction().hide(fragment).commit();
            scenePager.setCurrentItem(position);
            setTabLayoutCurrentCount(position);
        }
    }

    @Override
    public void onClick(View view) {
        // Every button registered in initPage dispatches here by view id; ids not listed are
        // ignored.
        switch (view.getId()) {
            case R.id.tab_layout_with_select_bar_shopping_car: {
                Intent intent = new Intent(this, ShoppingCarActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.show_hide_select_type_fragment: {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_TYPE_SELECT_FRAGMENT);
                if (fragment != null) {
                    // The arrow shows the panel state: up while the panel is shown, down while it
                    // is hidden.
                    if (fragment.isHidden()) {
                        showHideSelectTypeFragment.setImageResource(R.mipmap.icon_arrow_up);
                        getSupportFragmentManager().beginTransaction().show(fragment).commit();
                    } else {
                        showHideSelectTypeFragment.setImageResource(R.mipmap.icon_arrow_down);
                        getSupportFragmentManager().beginTransaction().hide(fragment).commit();
                    }
                } else {
                    // With no panel yet, the arrow turns up and initTypeSelectData tries to add
                    // the panel.
                    showHideSelectTypeFragment.setImageResource(R.mipmap.icon_arrow_up);
                    initTypeSelectData();
                }
                break;
            }
            case R.id.tab_layout_with_select_bar_title_left: {
                finish();
                break;
            }
            case R.id.tab_layout_with_select_bar_title_right: {
                Intent i =  new Intent(this,MessageActivity.class);
                // The message screen receives its position as the string "0", not as an int.
                i.putExtra("position","0");
                startActivity(i);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // getSelectTypeFragment is called first so that listener is refreshed; nothing happens
        // until the panel has been added.
        if (getSelectTypeFragment() != null && listener != null) {
            listener.onPageChanged(position, true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Mirrors onPageSelected for taps on the tab strip, passing the tab's index.
        if (getSelectTypeFragment() != null && listener != null) {
            listener.onPageChanged(tab.getPosition(), true);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Called once from onCreate with the title text view so the subclass can set the screen's
     * label.
     */
    public abstract void setLabelText(TextView globalTitleText);

    /**
     * 重新设置TabLayout点击下标
     */
    private void setTabLayoutCurrentCount(final int count) {

        // getTabAt returns null for an index past the last tab. In that case no tab is selected,
        // but the scroll below still runs.
        if (sceneTab.getTabAt(count) != null) {
            sceneTab.getTabAt(count).select();
        }
        // Scales the offset by screen density. For example, an offset of 94 at density 2.0 scrolls
        // to 188 pixels.
        final int width = (int) (getTabLayoutOffsetWidth(count) * getResources().getDisplayMetrics().density);
        // Posted to the strip's queue, so the scroll runs after the current selection work instead
        // of inside it.
        sceneTab.post(new Runnable() {
            @Override
            public void run() {
                sceneTab.smoothScrollTo(width, 0);
            }
        });
    }

    /**
     * 计算每个tab的偏移量
     */
    private int getTabLayoutOffsetWidth(int count) {
        // Sums the characters of the titles before index count, then computes that total times 14
        // plus 12 per tab. For example, titles "AB", "CDE", "F" with count 2 give 5 * 14 + 2 * 12
        // = 94, and count 0 gives 0. count must not exceed titles.size().
        String text = "";
        for (int i = 0; i < count; i++) {
            text += titles.get(i);
        }
        return text.length() * 14 + count * 12;
    }

}
