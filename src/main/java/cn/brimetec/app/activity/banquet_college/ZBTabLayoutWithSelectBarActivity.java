/*
 * Provides an abstract screen with a title bar, a scrollable tab strip bound to a fragment
 * ViewPager, and a type-selection panel hosted in a FrameLayout that can be shown and hidden.
 * Subclasses supply the title text, theme colour, panel colours and type list through the abstract
 * methods. They then fill mFragments and titles and call initPage, which wires the adapter, tabs
 * and click listeners. The panel fragment is created lazily on the first arrow click, found again
 * by tag, and hidden or shown rather than removed. Page and tab changes are forwarded to the panel
 * through listener, and a tag click in the panel moves the pager and scrolls the tab strip.
 */
package cn.brimetec.app.activity.banquet_college;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.activity.MyOrderActivity;
import cn.brimetec.app.activity.SearchActivity;
import cn.brimetec.app.activity.common.DefaultTypeBean;
import cn.brimetec.app.activity.common.OnSelectLayoutChangedListener;
import cn.brimetec.app.activity.common.TypeSelectFragment;
import cn.brimetec.app.activity.common.TypeSelectStateListener;
import cn.brimetec.app.base.BaseActivity;

import com.yang.base.adapter.BaseFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ZBTabLayoutWithSelectBarActivity extends BaseActivity implements TypeSelectStateListener<DefaultTypeBean>, View.OnClickListener, ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {
    /**
     * This is static and reassigned in every onCreate, so it refers to the title view of the most
     * recently created subclass instance, until that instance is destroyed.
     */
    public static TextView globalTitleText;
    @Bind(R.id.tab_layout_with_select_bar_title_left)
    ImageButton tabLayoutWithSelectBarTitleLeft;
    @Bind(R.id.tab_layout_with_select_bar_title_text)
    TextView tabLayoutWithSelectBarTitleText;
    @Bind(R.id.tab_layout_with_select_bar_shopping_car)
    ImageButton tabLayoutWithSelectBarShoppingCar;
    @Bind(R.id.tab_layout_with_select_bar_title_right)
    ImageButton tabLayoutWithSelectBarTitleRight;
    @Bind(R.id.scene_tab)
    TabLayout sceneTab;
    @Bind(R.id.show_hide_select_type_fragment)
    ImageView showHideSelectTypeFragment;
    @Bind(R.id.scene_tab_layout)
    LinearLayout sceneTabLayout;
    @Bind(R.id.scene_pager)
    ViewPager scenePager;
    @Bind(R.id.frame_layout_select_type)
    FrameLayout frameLayoutSelectType;
    @Bind(R.id.ll_bar)
    LinearLayout llBar;

    /**
     * Created in initPage from titles and mFragments, and null until then.
     */
    private BaseFragmentPagerAdapter mAdapter;
    /**
     * Tag under which the panel fragment is added and looked up. Every show, hide and existence
     * check goes through this tag instead of a stored reference, so a fragment the framework
     * restored is found the same way.
     */
    private final String TAG_TYPE_SELECT_FRAGMENT = "TAG_TYPE_SELECT_FRAGMENT";
    /**
     * Filled by the subclass before initPage. It is handed to the adapter together with titles,
     * paired with it by index.
     */
    public List<Fragment> mFragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();//分类名称数组，一条分类对应一个列表
    /**
     * Holds the panel fragment cast to its change interface. It is set in onCreate for a restored
     * panel or in initTypeSelectData for a new one, and stays null when the fragment does not
     * implement the interface.
     */
    private OnSelectLayoutChangedListener listener;
    /**
     * Sent as the "cate" extra to MyOrderActivity when the right title button is clicked; it stays
     * empty unless a subclass assigns it.
     */
    public String cate = "";

    @Override
    protected void initData() {
    }

    /**
     * Views are bound before any field is used, and then the title view and tab container are
     * handed to the subclass hooks. After a recreate the panel fragment may already be in the
     * fragment manager, so its listener is picked up here and not only when the panel is first
     * built.
     */
    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wedding_zbscene);
        ButterKnife.bind(this);
        // Above API 19 the bar gets top padding equal to the status bar height. For example, if
        // status_bar_height resolves to 48 px, the bar's content starts 48 px down.
        if (Build.VERSION.SDK_INT > 19) {
            llBar.setPadding(0, getStatuesHeight(), 0, 0);
        }
        globalTitleText = (TextView) findViewById(R.id.tab_layout_with_select_bar_title_text);
        setLabelText(globalTitleText);
        setThemeColor(sceneTabLayout);
        Fragment restored = getSelectTypeFragment();
        if (restored instanceof OnSelectLayoutChangedListener) {
            listener = (OnSelectLayoutChangedListener) restored;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the shared static only if it still points at this instance's title view. If a
        // newer instance has already replaced it, that reference is left alone.
        if (globalTitleText == findViewById(R.id.tab_layout_with_select_bar_title_text)) {
            globalTitleText = null;
        }
        super.onDestroy();
    }

    /**
     * 初始化资讯列表
     */
    public void initPage() {

        // mFragments and titles must be filled before this is called. An empty list is rejected
        // with an ArrayIndexOutOfBoundsException rather than producing an empty pager.
        if (mFragments.size() == 0 || titles.size() == 0) {
            throw new ArrayIndexOutOfBoundsException("The array 's size can not be zero");
        }
        // Copies titles into an array because the adapter constructor takes a String[].
        String[] mTitles = new String[titles.size()];
        for (int i = 0; i < titles.size(); i++) {
            mTitles[i] = titles.get(i);
        }
        mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mTitles, mFragments);
        scenePager.setAdapter(mAdapter);
        sceneTab.setTabMode(TabLayout.MODE_SCROLLABLE);//MODE_SCROLLABLE是滑动模式，会偏移，MODE_FIXED则相反
        sceneTab.setupWithViewPager(scenePager);
        //默认显示第一页
        scenePager.setCurrentItem(0);
        // These listeners are added after setCurrentItem(0), so that initial selection does not
        // reach onPageSelected or onTabSelected.
        scenePager.addOnPageChangeListener(this);
        sceneTab.addOnTabSelectedListener(this);
        showHideSelectTypeFragment.setOnClickListener(this);
        tabLayoutWithSelectBarTitleLeft.setOnClickListener(this);
        tabLayoutWithSelectBarShoppingCar.setOnClickListener(this);
        tabLayoutWithSelectBarTitleRight.setOnClickListener(this);
    }

    /**
     * Builds the panel only when getTypeBeans returns more than one entry. With null, an empty
     * list or a single entry, it puts the arrow back down and shows a loading toast, so a later
     * click tries again.
     */
    private void initTypeSelectData() {
        ArrayList<DefaultTypeBean> typeBeans = getTypeBeans();

        if (typeBeans != null && typeBeans.size() > 1) {
            Fragment fragment = TypeSelectFragment.getInstance(typeBeans, getSelectBarColor(), getSelectBarTextColor());
            if (fragment instanceof OnSelectLayoutChangedListener) {
                listener = (OnSelectLayoutChangedListener) fragment;
            }
            // The panel is added under the tag and never removed; later clicks only show or hide
            // this same instance.
            getSupportFragmentManager().beginTransaction().add(R.id.frame_layout_select_type, fragment, TAG_TYPE_SELECT_FRAGMENT).commit();
        } else {
            showHideSelectTypeFragment.setImageResource(R.mipmap.icon_arrow_down);
            showToast("数据加载中...");
        }
    }

    /**
     * Returns the panel fragment registered under the tag, or null before it has been added.
     */
    private Fragment getSelectTypeFragment() {
        Fragment fragment = null;
        if (getSupportFragmentManager().findFragmentByTag(TAG_TYPE_SELECT_FRAGMENT) != null) {
            fragment = getSupportFragmentManager().findFragmentByTag(TAG_TYPE_SELECT_FRAGMENT);
        }

        return fragment;
    }

    /**
     * 获取状态栏高度
     */
    @Override
    protected int getStatuesHeight() {

        // Returns 0 at API 19 and below, which matches onCreate skipping the padding there. Above
        // that it reads the system status_bar_height dimension, and the result stays -1 when no
        // such resource id is found.
        if (Build.VERSION.SDK_INT <= 19) {
            return 0;
        } else {

            int result = -1;
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = this.getResources().getDimensionPixelSize(resourceId);
            }
            return result;
        }
    }

    /**
     * Hides the panel and turns the arrow down. Nothing happens if the panel was never created.
     */
    @Override
    public void onClickedOnOutSide() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_TYPE_SELECT_FRAGMENT);
        if (fragment != null) {
            showHideSelectTypeFragment.setImageResource(R.mipmap.icon_arrow_down);
            getSupportFragmentManager().beginTransaction().hide(fragment).commit();
        }
    }

    /**
     * Acts only when the panel exists: it hides the panel, moves the pager to position, then
     * selects and scrolls the tab. When position differs from the current page, the pager move
     * also fires onPageSelected, which reports the same position back to listener.
     */
    @Override
    public void onTagClickedListener(DefaultTypeBean clickedData, int position) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_TYPE_SELECT_FRAGMENT);
        if (fragment != null) {
            showHideSelectTypeFragment.setImageResource(R.mipmap.icon_arrow_down);
            getSupportFragmentManager().beginTransaction().hide(fragment).commit();
            scenePager.setCurrentItem(position);
            setTabLayoutCurrentCount(position);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tab_layout_with_select_bar_title_left:
                finish();
                break;
            case R.id.tab_layout_with_select_bar_shopping_car:
                Intent intent = new Intent(this, SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.tab_layout_with_select_bar_title_right:
                Intent intents = new Intent(this, MyOrderActivity.class);
                intents.putExtra("position", "4");
                intents.putExtra("cate", cate);
                startActivity(intents);
                break;

            // Toggles the panel together with its arrow icon: a hidden panel is shown with the
            // arrow up, and a visible one is hidden with the arrow down. With no panel yet, the
            // arrow goes up and initTypeSelectData builds the panel; that call sets the arrow back
            // down if the type data is not ready.
            case R.id.show_hide_select_type_fragment:
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_TYPE_SELECT_FRAGMENT);
                if (fragment != null) {
                    if (fragment.isHidden()) {
                        showHideSelectTypeFragment.setImageResource(R.mipmap.icon_arrow_up);
                        getSupportFragmentManager().beginTransaction().show(fragment).commit();
                    } else {
                        showHideSelectTypeFragment.setImageResource(R.mipmap.icon_arrow_down);
                        getSupportFragmentManager().beginTransaction().hide(fragment).commit();
                    }
                } else {
                    showHideSelectTypeFragment.setImageResource(R.mipmap.icon_arrow_up);
                    initTypeSelectData();
                }
                break;


        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Forwards the new page to the panel only while the panel exists. A hidden panel still
        // counts, because the tag lookup finds it.
        if (listener != null && getSelectTypeFragment() != null) {
            listener.onPageChanged(position, true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A tab selection sends the same notice as a page change. Because setupWithViewPager links
        // the two, one user action can reach listener through both callbacks.
        if (listener != null && getSelectTypeFragment() != null) {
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
     * 选择显示第几个tab时调用
     */
    private void setTabLayoutCurrentCount(final int position) {
        // getTabAt returns null for a position outside the tab count, so selection is skipped in
        // that case; the scroll below still runs.
        if (null != sceneTab.getTabAt(position)) {
            sceneTab.getTabAt(position).select();
        }
        //按前面各标题的估算宽度滚动TabLayout
        final int totalOffsetWidth = (int) (getTabLayoutOffsetWidth(position) * getResources().getDisplayMetrics().density);
        // Posted so that the scroll runs from the view's message queue after the pending tab
        // selection is handled, rather than immediately.
        sceneTab.post(new Runnable() {

            @Override
            public void run() {
                sceneTab.smoothScrollTo(totalOffsetWidth, 0);
            }
        });
    }

    //估算前position个标题的宽度（dp）：每字14，每个tab另加12
    private int getTabLayoutOffsetWidth(int position) {
        // position must not exceed titles.size(), or titles.get throws. Position 0 gives 0.
        String str = "";
        for (int i = 0; i < position; i++) {
            str += titles.get(i);
        }
        return str.length() * 14 + position * 12;
    }

    /**
     * The panel is built only when this returns more than one entry, and the list is passed to
     * TypeSelectFragment.getInstance.
     */
    public abstract ArrayList<DefaultTypeBean> getTypeBeans();

    /**
     * Passed with getSelectBarTextColor to TypeSelectFragment.getInstance when the panel is built.
     */
    public abstract int getSelectBarColor();

    public abstract int getSelectBarTextColor();

    /**
     * 设置标题栏的文字
     *
     * @param title
     */
    public abstract void setLabelText(TextView title);

    /**
     * 设置标题栏的背景颜色
     *
     * @param linearLayout
     */
    public abstract void setThemeColor(LinearLayout linearLayout);
}
