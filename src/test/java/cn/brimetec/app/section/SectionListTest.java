/*
 * Robolectric tests for the section category tab screens and the plain goods lists. They check
 * paging, where a pull up loads the next page: a list of 10 rows grows to 12. page finds the
 * fragment that is really shown for a tab, and titles reduces a grid to the first text of each
 * row. The tests cover tab filtering, the tag panel that selects a tab, retrying a next page that
 * failed, and a list that keeps its pages after going to a detail and back.
 */
package cn.brimetec.app.section;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.AdapterView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.brimetec.app.AppRun;
import cn.brimetec.app.R;
import cn.brimetec.app.activity.mini_programs.ProgramsCommodityActivity;
import cn.brimetec.app.activity.mini_programs.ProgramsListActivity;
import cn.brimetec.app.activity.toolFactory.ToolFactoryListActivity;
import cn.brimetec.app.activity.toolFactory.ToolFactoryListContentFragment;
import cn.brimetec.app.activity.toolFactory.ToolFactoryShoppingDetailActivity;
import cn.brimetec.app.api.ConstManage;

import static cn.brimetec.app.AppRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The section category tab pages and plain lists, a page at a time. */
@RunWith(RobolectricTestRunner.class)
public class SectionListTest {

    @Before
    public void setUp() {
        AppRun.server();
    }

    /** The category page shown at tab i of a section tab screen. */
    private static View page(Activity tabs, int i) {
        // The pager's adapter is set only once the categories have loaded, so the test waits for
        // it.
        ViewPager pager = (ViewPager) tabs.findViewById(R.id.scene_pager);
        until(() -> pager.getAdapter() != null);
        pager.setCurrentItem(i);
        // A poll that is true at once still lets the main looper run, so the fragment for the new
        // page is attached.
        until(() -> true);
        // getItem builds a new fragment, not the shown one, so it serves only as a key: its class
        // and id argument.
        Fragment f = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i);
        for (Fragment shown : ((FragmentActivity) tabs).getSupportFragmentManager().getFragments()) {
            // The shown fragment is the one with the same class and category id argument; its view
            // is the live page.
            if (shown.getClass() == f.getClass() && shown.getArguments().getString("id").equals(f.getArguments().getString("id"))) {
                return shown.getView();
            }
        }
        throw new AssertionError("no page " + i);
    }

    private static List<String> titles(AdapterView<?> grid) {
        List<String> t = new ArrayList<String>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Keeps only the first text of each row, which is the goods title.
            t.add(AppRun.row(grid, i).get(0));
        }
        return t;
    }

    @Test
    public void toolFactoryCategoryTabsPageTheirGoodsAndOpenTheDetail() throws Exception {
        AppRun.newUser();
        Activity home = AppRun.open("brimetec://prop");
        AdapterView<?> entries = (AdapterView<?>) home.findViewById(R.id.tool_factory_index_grid);
        until(() -> entries.getAdapter().getCount() == 3);
        // Entry 2 of the tool factory home opens the category tab screen.
        Activity tabs = SectionRun.tap(home, entries, 2);
        assertTrue(tabs instanceof ToolFactoryListActivity);
        TabLayout tabStrip = (TabLayout) tabs.findViewById(R.id.scene_tab);
        // Four tabs: the 全部 tab first, then the categories.
        until(() -> tabStrip.getTabCount() == 4);
        assertEquals("全部", tabStrip.getTabAt(0).getText());
        assertEquals("铁艺道具", tabStrip.getTabAt(2).getText());

        View all = page(tabs, 0);
        AdapterView<?> grid = (AdapterView<?>) all.findViewById(R.id.tool_factory_list_content_view);
        // The first page holds 10 goods, and a pull up adds the last 2, so the list reaches 12.
        until(() -> grid.getAdapter().getCount() == 10);
        assertEquals("旋转木马道具", AppRun.row(grid, 0).get(0));
        AppRun.pullUp(all.findViewById(R.id.mSmartRefreshLayout));
        until(() -> grid.getAdapter().getCount() == 12);
        // Row 10 is the first goods of the second page.
        assertEquals("机械孔雀", AppRun.row(grid, 10).get(0));
        // Row 11, the last row of page two, opens the detail for goods 7112.
        Activity detail = SectionRun.tap(tabs, grid, 11);
        assertTrue(detail instanceof ToolFactoryShoppingDetailActivity);
        assertEquals("7112", detail.getIntent().getStringExtra("goodsId"));

        // a child category's tab shows only its own goods
        View iron = page(tabs, 2);
        AdapterView<?> ironGrid = (AdapterView<?>) iron.findViewById(R.id.tool_factory_list_content_view);
        until(() -> ironGrid.getAdapter().getCount() > 0);
        // Only the four goods of that category show on this tab.
        assertEquals("[铁艺拱门, 铁艺路引, 铁艺花架, 铁艺烛台]", titles(ironGrid).toString());

        // the arrow lists every tab as a tag; a tag opens its tab
        AppRun.click(tabs, R.id.show_hide_select_type_fragment);
        ViewGroup tags = (ViewGroup) tabs.findViewById(R.id.type_select_layout);
        assertEquals(4, tags.getChildCount());
        assertEquals("灯饰道具", ((TextView) tags.getChildAt(3)).getText().toString());
        // The tags take raw touches, so the tap is sent as a down and an up at the middle of the
        // tag, not through performClick.
        SectionRun.touch(tags, tags.getChildAt(3));
        // Tag 3 moves the pager to page 3, the tab with the same title.
        assertEquals(3, ((ViewPager) tabs.findViewById(R.id.scene_pager)).getCurrentItem());
    }

    @Test
    public void aFailedNextPageIsAskedAgain() throws Exception {
        AppRun.newUser();
        Activity home = AppRun.open("brimetec://prop");
        AdapterView<?> entries = (AdapterView<?>) home.findViewById(R.id.tool_factory_index_grid);
        until(() -> entries.getAdapter().getCount() == 3);
        Activity tabs = SectionRun.tap(home, entries, 2);
        View all = page(tabs, 0);
        AdapterView<?> grid = (AdapterView<?>) all.findViewById(R.id.tool_factory_list_content_view);
        until(() -> grid.getAdapter().getCount() == 10);

        String server = ConstManage.webServerIp;
        // The server address points at a port nothing listens on, so the next-page request fails.
        ConstManage.webServerIp = "https://127.0.0.1:1/";
        try {
            AppRun.pullUp(all.findViewById(R.id.mSmartRefreshLayout));
            // Waits for the failed reply before the address is put back in finally.
            AppRun.replied();
        } finally {
            ConstManage.webServerIp = server;
        }
        // The failure adds no rows.
        assertEquals(10, grid.getAdapter().getCount());
        AppRun.pullUp(all.findViewById(R.id.mSmartRefreshLayout));
        // A second pull asks for page two again and gets it, so the failed page was not counted as
        // loaded.
        until(() -> grid.getAdapter().getCount() == 12);
    }

    @Test
    public void miniProgramListPagesAndOpensTheMiniProgramDetail() throws Exception {
        AppRun.newUser();
        Activity home = AppRun.open("brimetec://app");
        AdapterView<?> entries = (AdapterView<?>) home.findViewById(R.id.programs_index_grid);
        until(() -> entries.getAdapter().getCount() == 3);
        // Entry 0 of the mini-program home opens the paged list.
        Activity list = SectionRun.tap(home, entries, 0);
        assertTrue(list instanceof ProgramsListActivity);
        AdapterView<?> grid = (AdapterView<?>) list.findViewById(R.id.programs_list_type_grid);
        until(() -> grid.getAdapter().getCount() == 10);
        AppRun.pullUp(list.findViewById(R.id.mSmartRefreshLayout));
        until(() -> grid.getAdapter().getCount() == 12);

        Activity detail = SectionRun.tap(list, grid, 0);
        assertTrue(detail instanceof ProgramsCommodityActivity);
        // back from the detail, the list keeps its two pages, each once
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // Pause then resume stand for coming back from the detail.
        instrumentation.callActivityOnPause(list);
        instrumentation.callActivityOnResume(list);
        AppRun.replied();
        // Still 12 rows with the same last goods: coming back must not load or append the pages a
        // second time.
        assertEquals(12, grid.getAdapter().getCount());
        assertEquals("婚礼直播小程序", AppRun.row(grid, 11).get(0));
    }
}
