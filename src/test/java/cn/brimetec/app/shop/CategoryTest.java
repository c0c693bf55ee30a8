/*
 * Exercises the category tab of MainActivity and the TypelistActivity goods list it opens, each
 * test starting with AppRun.server() and a new user. categoryTab opens the tab and waits for its
 * two left-hand categories. openLeaf taps a leaf in a right-hand group and follows into the loaded
 * goods list, and group reads one right-hand group as its title followed by its leaves. The tests
 * check how the left list fills the right one, that returning to the tab keeps two categories, the
 * grid/list switch with paging, and that a course listed in a category opens its own detail
 * screen.
 */
package cn.brimetec.app.shop;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import cn.brimetec.app.AppRun;
import cn.brimetec.app.MainActivity;
import cn.brimetec.app.R;
import cn.brimetec.app.activity.CommodityActivity;
import cn.brimetec.app.activity.SearchActivity;
import cn.brimetec.app.activity.TypelistActivity;
import cn.brimetec.app.activity.banquet_college.ZhiBoDetailActivity;

import static cn.brimetec.app.AppRun.click;
import static cn.brimetec.app.AppRun.row;
import static cn.brimetec.app.AppRun.tap;
import static cn.brimetec.app.AppRun.until;
import static cn.brimetec.app.shop.ShopRun.n;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The category tab, a category's goods list. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    /**
     * Every test needs the server and a fresh user before any screen loads.
     */
    @Before
    public void setUp() throws Exception {
        AppRun.server();
        AppRun.newUser();
    }

    /** The category tab, its categories loaded. */
    private static MainActivity categoryTab() {
        // The left list fills after a server reply; waiting for two rows makes later reads of both
        // lists start from a loaded tab.
        MainActivity main = AppRun.launch();
        click(main, R.id.main_type_linear);
        AdapterView<?> left = main.findViewById(R.id.type_list_left);
        until(() -> n(left) == 2);
        return main;
    }

    /** Taps leaf i of group g on the right, and opens the goods list it starts. */
    private static TypelistActivity openLeaf(MainActivity main, int g, int i) {
        AdapterView<?> right = main.findViewById(R.id.type_list_right);
        // Each right-hand row holds its own grid of leaves; the row view is built from the
        // adapter, and tapping leaf i of its grid starts the goods list.
        tap((AdapterView<?>) right.getAdapter().getView(g, null, right).findViewById(R.id.type_list_right_grid), i);
        TypelistActivity list = (TypelistActivity) AppRun.follow(main);
        RecyclerView goods = list.findViewById(R.id.type_recycler);
        // Returns only once the first page of goods is in the adapter.
        until(() -> goods.getAdapter().getItemCount() > 0);
        return list;
    }

    /** A group of the right list: its name, then its leaves' names. */
    private static java.util.List<String> group(AdapterView<?> right, int g) {
        android.view.View v = right.getAdapter().getView(g, null, right);
        AdapterView<?> leaves = v.findViewById(R.id.type_list_right_grid);
        // A group's name is the first text of its row, kept by subList(0, 1) and copied into a new
        // list so leaf names can be appended; group 0 of 婚礼策划 reads 婚礼方案, 中式婚礼, 西式婚礼.
        java.util.List<String> names = new java.util.ArrayList<String>(row(right, g).subList(0, 1));
        for (int i = 0; i < leaves.getAdapter().getCount(); i++) {
            names.addAll(row(leaves, i));
        }
        return names;
    }

    @Test
    public void leftLevelsFillTheRightGridWhoseLeafOpensItsGoods() {
        MainActivity main = categoryTab();
        AdapterView<?> left = main.findViewById(R.id.type_list_left);
        AdapterView<?> right = main.findViewById(R.id.type_list_right);
        assertEquals(Arrays.asList("婚礼策划"), row(left, 0));
        assertEquals(Arrays.asList("婚礼方案", "中式婚礼", "西式婚礼"), group(right, 0));
        // the search scopes to the category shown selected, even before a tap
        click(main, R.id.ll_search);
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // With no tap yet, the search still carries cate "1", the category selected on open.
        assertEquals("1", search.getStringExtra("cate"));

        // Tapping the second left category refills the right list, whose first group then starts
        // with 布置道具.
        tap(left, 1);
        assertEquals(Arrays.asList("布置道具", "灯光音响", "鲜花花艺"), group(right, 0));
        TypelistActivity list = openLeaf(main, 0, 0);
        assertEquals("布置道具", ((TextView) list.findViewById(R.id.type_recycler_title)).getText().toString());
        RecyclerView goods = list.findViewById(R.id.type_recycler);
        // That leaf lists a single goods; its row shows name, price and city, and a click opens
        // CommodityActivity with goodsId 211.
        assertEquals(1, goods.getAdapter().getItemCount());
        assertEquals(Arrays.asList("舞台追光灯套装", "899.00", "上海"),
                AppRun.texts(goods.findViewHolderForAdapterPosition(0).itemView));
        click(goods.findViewHolderForAdapterPosition(0).itemView);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(CommodityActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("211", detail.getStringExtra("goodsId"));
    }

    @Test
    public void comingBackToTheTabKeepsOneCopyOfEachCategory() {
        MainActivity main = categoryTab();
        // Leaving for the my tab and coming back loads the categories again; after AppRun.replied
        // lets those replies land, the count must still be 2, not 4.
        click(main, R.id.main_my_linear);
        click(main, R.id.main_type_linear);
        AdapterView<?> left = main.findViewById(R.id.type_list_left);
        AppRun.replied();
        assertEquals(2, n(left));
    }

    @Test
    public void goodsListTurnsBetweenGridAndListAndPagesOn() {
        TypelistActivity list = openLeaf(categoryTab(), 0, 0);
        RecyclerView goods = list.findViewById(R.id.type_recycler);
        // The first page holds 10 goods, laid out as a grid.
        assertEquals(10, goods.getAdapter().getItemCount());
        assertTrue(goods.getLayoutManager() instanceof GridLayoutManager);

        // One toggle switches to a linear list, and a pull-up loads the next page, 10 to 11. Three
        // more toggles, an odd count, bring back the grid with a single item decoration, so
        // switching does not stack decorations.
        click(list, R.id.type_recy_sw);
        assertTrue(!(goods.getLayoutManager() instanceof GridLayoutManager));
        AppRun.pullUp(list.findViewById(R.id.mSmartRefreshLayout));
        until(() -> goods.getAdapter().getItemCount() == 11);
        click(list, R.id.type_recy_sw);
        click(list, R.id.type_recy_sw);
        click(list, R.id.type_recy_sw);
        assertTrue(goods.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(1, goods.getItemDecorationCount());
    }

    @Test
    public void aCourseInAGoodsListOpensItsDetailInGridAndListMode() {
        // the live course, listed for a while under 鲜花花艺 (22)
        java.util.Map<String, Object> course = shopserver.Catalog.of(AppRun.server()).goods("7602");
        // The goods' map from the server catalogue is changed in place so that category 22 lists
        // the course; the finally restores cates 1183 once the list has loaded, even if the wait
        // fails.
        course.put("cates", "22");
        TypelistActivity list = (TypelistActivity) AppRun.start(new Intent(AppRun.app(), TypelistActivity.class).putExtra("categoryId", "22"));
        RecyclerView goods = list.findViewById(R.id.type_recycler);
        try {
            until(() -> goods.getAdapter().getItemCount() == 2);
        } finally {
            course.put("cates", "1183");
        }
        Intent detail = null;
        // Checks the click in both layouts: after each check the switch toggles, so mode 0 is the
        // grid and mode 1 the list; scrollToPosition and the wait make the second row's view
        // holder exist before the click.
        for (int mode = 0; mode < 2; mode++) {
            goods.scrollToPosition(1);
            until(() -> goods.findViewHolderForAdapterPosition(1) != null);
            click(goods.findViewHolderForAdapterPosition(1).itemView);
            detail = shadowOf(list).getNextStartedActivity();
            assertEquals(ZhiBoDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals("7602", detail.getStringExtra("goodsId"));
            click(list, R.id.type_recy_sw);
        }
        // Starting the last intent opens ZhiBoDetailActivity, whose title fills in after its own
        // reply.
        android.app.Activity page = AppRun.start(detail);
        until(() -> "婚宴现场直播课".equals(AppRun.text(page, R.id.theme_title_tv)));
    }
}
