/*
 * Robolectric tests for each section's home screen. They check the banner, the entry grid and the
 * module list, and tap through to the list or detail each one opens. Rows are read through
 * AppRun.row as lists of their texts. Taps go through SectionRun.tap, which returns the screen
 * that was started, or null when none was. One table-driven test runs the same steps for five
 * sections and checks that a destroyed detail unregisters its group broadcast receiver. The ysj
 * video home is tested on its own because its goods and its membership-card entry send a
 * non-member to the membership purchase.
 */
package cn.brimetec.app.section;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.brimetec.app.AppRun;
import cn.brimetec.app.R;
import cn.brimetec.app.activity.banquet_college.CollegeIndexActivity;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.activity.banquet_college.ZhiBoDetailActivity;
import cn.brimetec.app.activity.banquet_college.ZhiBoPridicateActivity;
import cn.brimetec.app.activity.banquet_helper.BanqueDetailActivity;
import cn.brimetec.app.activity.banquet_helper.BanquetHelperIndexActivity;
import cn.brimetec.app.activity.banquet_helper.BanquetHelperListActivity;
import cn.brimetec.app.activity.global.GlobalCommodityActivity;
import cn.brimetec.app.activity.global.GlobalIndexActivity;
import cn.brimetec.app.activity.global.GlobalShopListActivity;
import cn.brimetec.app.activity.mini_programs.ProgramsCommodityActivity;
import cn.brimetec.app.activity.mini_programs.ProgramsIndexActivity;
import cn.brimetec.app.activity.mini_programs.ProgramsListActivity;
import cn.brimetec.app.activity.toolFactory.ToolFactoryActivity;
import cn.brimetec.app.activity.toolFactory.ToolFactoryListActivity;
import cn.brimetec.app.activity.toolFactory.ToolFactoryShoppingDetailActivity;
import cn.brimetec.app.activity.ysh.YshDetailActivity;
import cn.brimetec.app.activity.ysh.YshIndexActivity;
import cn.brimetec.app.activity.ysh.YshIndexListActivity;
import cn.brimetec.app.activity.ysj.GetVipActivity;
import cn.brimetec.app.activity.ysj.YSJIndexActivity;
import cn.brimetec.app.activity.ysj.YsjListActivity;

import static cn.brimetec.app.AppRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The section home pages: banner, entry grid, modules, and the list and detail they open. */
@RunWith(RobolectricTestRunner.class)
public class SectionHomeTest {

    @Before
    public void setUp() {
        // Sets up the test server before each test, before any home screen opens.
        AppRun.server();
    }

    /** The goods grid of module row i of a home's module list. */
    private static AdapterView<?> goodsOf(ListView modules, int i, int gridId) {
        // The module list fills from a reply, so the test polls until row i exists before building
        // it.
        until(() -> modules.getAdapter().getCount() > i);
        // The row is built straight from the adapter with no recycled view, so the list does not
        // have to be laid out.
        return (AdapterView<?>) modules.getAdapter().getView(i, null, modules).findViewById(gridId);
    }

    @Test
    public void globalHomeShowsBannerEntriesAndModulesAndOpensTheirListAndDetail() throws Exception {
        AppRun.newUser();
        Activity home = AppRun.open("brimetec://world");
        assertTrue(home instanceof GlobalIndexActivity);
        AdapterView<?> grid = (AdapterView<?>) home.findViewById(R.id.globall_index_grid);
        // The entry grid is loaded from a reply; three entries are expected.
        until(() -> grid.getAdapter().getCount() == 3);
        // row gives the texts of an entry, so a one-text entry prints as a one-element list.
        assertEquals("[进口冻品]", AppRun.row(grid, 0).toString());

        ListView modules = (ListView) home.findViewById(R.id.globall_list_view);
        AdapterView<?> goods = goodsOf(modules, 0, R.id.tool_factory_content_grid);
        assertEquals("[澳洲冷冻牛排, 268.00]", AppRun.row(goods, 0).toString());
        // Goods position 1 of module row 0 opens the detail for goods 7003, passed as the goodsId
        // extra.
        Activity detail = SectionRun.tap(home, goods, 1);
        assertTrue(detail instanceof GlobalCommodityActivity);
        assertEquals("7003", detail.getIntent().getStringExtra("goodsId"));

        // Entry 1 opens the shop list, which gets the category id and name as extras.
        Activity list = SectionRun.tap(home, grid, 1);
        assertTrue(list instanceof GlobalShopListActivity);
        assertEquals("1365", list.getIntent().getStringExtra("id"));
        assertEquals("进口红酒", list.getIntent().getStringExtra("name"));

        // the banner's first slide links to a goods of the section
        Banner banner = (Banner) home.findViewById(R.id.globall_banner);
        // tapBanner waits for the banner's first slide before tapping it.
        SectionRun.tapBanner(banner);
        Intent slide = shadowOf(home).getNextStartedActivity();
        assertEquals(GlobalCommodityActivity.class.getName(), slide.getComponent().getClassName());
        assertEquals("7001", slide.getStringExtra("goodsId"));

        // a module's ad picture opens the module's link, with no stray message
        View ad = modules.getAdapter().getView(1, null, modules).findViewById(R.id.tool_factory_adv_image);
        AppRun.click(ad);
        assertEquals(GlobalShopListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // No toast at all during the test; a tap on the ad must not show one.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everySectionHomeOpensItsOwnListAndDetail() throws Exception {
        AppRun.newUser();
        // Each row holds: home link, home class, entry grid id, expected entry title, entry index,
        // list class, module list id, goods grid id and detail class. A goods grid id of 0 means
        // the module list's own rows are the goods, as in the school section.
        Object[][] homes = {
                {"brimetec://prop", ToolFactoryActivity.class, R.id.tool_factory_index_grid, "道具大世界", 2, ToolFactoryListActivity.class,
                        R.id.tool_factory_list_view, R.id.tool_factory_content_grid, ToolFactoryShoppingDetailActivity.class},
                {"brimetec://food", YshIndexActivity.class, R.id.ysh_index_index_grid, "宴席食材", 1, YshIndexListActivity.class,
                        R.id.ysh_index_list_view, R.id.tool_factory_content_grid, YshDetailActivity.class},
                {"brimetec://app", ProgramsIndexActivity.class, R.id.programs_index_grid, "彩妆", 2, ProgramsListActivity.class,
                        R.id.programs_list_view, R.id.tool_factory_content_grid, ProgramsCommodityActivity.class},
                {"brimetec://tools", BanquetHelperIndexActivity.class, R.id.banquet_helper_index_grid, "婚礼道具", 1,
                        BanquetHelperListActivity.class, R.id.banquet_helper_list_view, R.id.ysj_content_list, BanqueDetailActivity.class},
                {"brimetec://school", CollegeIndexActivity.class, R.id.yxy_index_index_grid, "付费精品", 2, ZhiBoPridicateActivity.class,
                        R.id.yxy_index_list_view, 0, ZhiBoDetailActivity.class},
        };
        for (Object[] h : homes) {
            Activity home = AppRun.open((String) h[0]);
            assertEquals(h[1], home.getClass());
            AdapterView<?> grid = (AdapterView<?>) home.findViewById((Integer) h[2]);
            // Copied into a local variable so the poll lambda can capture it.
            int entry = (Integer) h[4];
            until(() -> grid.getAdapter().getCount() > entry);
            assertEquals("[" + h[3] + "]", AppRun.row(grid, entry).toString());
            assertEquals(h[5], SectionRun.tap(home, grid, entry).getClass());

            ListView modules = (ListView) home.findViewById((Integer) h[6]);
            // With grid id 0 the module list itself is tapped, so it is used directly.
            AdapterView<?> goods = (Integer) h[7] == 0 ? modules : goodsOf(modules, 0, (Integer) h[7]);
            until(() -> goods.getAdapter().getCount() > 0);
            Activity detail = SectionRun.tap(home, goods, 0);
            assertEquals(h[8], detail.getClass());
            // a detail that goes stops listening for the group broadcast
            Intent group = new Intent(new ConstManage().GROUPSHOPPINGINDEX);
            // Counts the receivers for the group action before a second copy of the detail is
            // started.
            int listening = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(group).size();
            // A new detail from the same intent is started and then taken through pause, stop and
            // destroy. If it registered for the broadcast and never unregistered, the count would
            // be one higher.
            AppRun.startController(detail.getIntent()).pause().stop().destroy();
            assertEquals(listening, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(group).size());
        }
    }

    @Test
    public void ysjHomeKeepsItsVideosBehindTheMembership() throws Exception {
        AppRun.newUser();
        Activity home = AppRun.open("brimetec://video");
        assertTrue(home instanceof YSJIndexActivity);
        RecyclerView grid = (RecyclerView) home.findViewById(R.id.ysj_index_grid);
        // The ysj entry grid is a RecyclerView, so its size comes from getItemCount.
        until(() -> grid.getAdapter().getItemCount() == 2);

        ListView modules = (ListView) home.findViewById(R.id.ysj_list_view);
        AdapterView<?> goods = goodsOf(modules, 0, R.id.ysj_content_list);
        assertEquals("[会员开场视频, 199.00]", AppRun.row(goods, 0).toString());
        // For a non-member, goods 1 starts no screen, so tap returns null and the membership
        // dialog shows instead.
        assertNull(SectionRun.tap(home, goods, 1));
        Dialog vip = AppRun.dialogWith(R.id.ysj_vip_join_vip);
        vip.findViewById(R.id.ysj_vip_join_vip).performClick();
        assertEquals(GetVipActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // the membership-card entry leads a non-member to the purchase (taps 0.8 s apart, as the screen wants)
        Thread.sleep(850);
        // Measure and layout make the RecyclerView create view holders; without them
        // findViewHolderForAdapterPosition has nothing to return.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        AppRun.click(grid.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(GetVipActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        Thread.sleep(850);
        // Entry 1 is not the membership card, so it opens the video list even for a non-member.
        AppRun.click(grid.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(YsjListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
