/*
 * Checks the favourites, followed shops and browsing history pages of the collection screen,
 * opened from the My tab's second grid. Data is set up by calling the server's routes with a fresh
 * user's token. The screens are driven through edit mode, ticking, removal and clearing. Each
 * change is then checked both on screen and by counting page 1 of the matching list route on the
 * server.
 */
package cn.brimetec.app.mine;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.brimetec.app.AppRun;
import cn.brimetec.app.MainActivity;
import cn.brimetec.app.R;
import cn.brimetec.app.activity.CollectionActivity;
import cn.brimetec.app.activity.ShoppHomeActivity;
import cn.brimetec.app.activity.toolFactory.ToolFactoryShoppingDetailActivity;

import static cn.brimetec.app.AppRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Favourite goods, followed shops and the browsing history -- listed, edited, removed, cleared. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    @Before
    public void setUp() {
        AppRun.server();
    }

    /**
     * The cell picks the page that opens: 0 for favourites, 1 for followed shops.
     */
    private static CollectionActivity open(int cell) throws Exception {
        MainActivity main = AppRun.main(R.id.main_my_linear);
        AppRun.tap((android.widget.GridView) main.findViewById(R.id.my_grid2), cell);
        return (CollectionActivity) AppRun.next();
    }

    private static ListView list(CollectionActivity screen, int id) {
        ListView list = (ListView) screen.findViewById(id);
        // Waits until rows from the server are in the list.
        until(() -> list.getAdapter().getCount() > 0);
        return list;
    }

    /** Ticks row i in edit mode, as the person does on its check box. */
    private static void tick(ListView list, int i, int check) {
        // With no view to reuse, getView builds a new row bound to item i. Ticking its box must
        // update the screen's selection, which the remove bar appearing afterwards confirms.
        View row = list.getAdapter().getView(i, null, list);
        ((CheckBox) row.findViewById(check)).setChecked(true);
    }

    private static int count(String token, String route, String key) throws Exception {
        // Counts the entries under key in the data of page 1 of the given list route.
        return AppRun.call(token, route, "page", "1").getJSONObject("data").getJSONArray(key).length();
    }

    @Test
    public void favouritesAreListedNewestFirstAndTheTickedOnesRemoved() throws Exception {
        String token = AppRun.newUser().optString("token");
        // 7101 is collected before 7201, so newest first puts 7201 in row 0 and 7101 in row 1,
        // which the tap on row 1 confirms.
        AppRun.call(token, "member.favorite.toggleCollect", "goodsid", "7101");
        AppRun.call(token, "member.favorite.toggleCollect", "goodsid", "7201");
        CollectionActivity screen = open(0);
        ListView list = list(screen, R.id.collect_frag_list);
        assertEquals("编辑", AppRun.text(screen, R.id.collect_right_text));
        assertEquals("[云南火腿, 158.00]", AppRun.row(list, 0).toString());

        AppRun.tap(list, 1);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ToolFactoryShoppingDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7101", detail.getStringExtra("goodsId"));

        AppRun.click(screen, R.id.collect_right_text);
        // Edit mode changes the right-hand label and shows each row's check box.
        assertEquals("完成", AppRun.text(screen, R.id.collect_right_text));
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.collect_item_check).getVisibility());
        // Removing with nothing ticked is refused with a toast.
        AppRun.click(screen, R.id.collect_remove);
        assertEquals("请选择要删除的商品", AppRun.toast());
        tick(list, 0, R.id.collect_item_check);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.collect_frag_qxsc).getVisibility());
        AppRun.click(screen, R.id.collect_remove);
        // After removal, one of the two favourites remains on screen and on the server, and the
        // label returns to its edit text.
        until(() -> list.getAdapter().getCount() == 1);
        assertEquals(1, count(token, "member.favorite.getCollectList", "collections"));
        assertEquals("编辑", AppRun.text(screen, R.id.collect_right_text));
    }

    @Test
    public void followedShopsAreRemovedAndTheHistoryIsClearedAfterConfirming() throws Exception {
        String token = AppRun.newUser().optString("token");
        // Following shop 1 and viewing goods 7102 give one followed shop and one history entry.
        AppRun.call(token, "merch.merchFollow", "merchId", "1");
        AppRun.call(token, "category.goodsOfGoods", "goodsId", "7102");
        CollectionActivity screen = open(1);
        ListView shops = list(screen, R.id.follow_frag_list);
        assertEquals("编辑", AppRun.text(screen, R.id.collect_right_text));
        // Tapping a shop opens its home screen with its merchId.
        AppRun.tap(shops, 0);
        Intent shop = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShoppHomeActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("1", shop.getStringExtra("merchId"));
        AppRun.click(screen, R.id.collect_right_text);
        AppRun.click(screen, R.id.follow_remove);
        assertEquals("请选择要删除的商品", AppRun.toast());
        tick(shops, 0, R.id.follow_item_check);
        AppRun.click(screen, R.id.follow_remove);
        until(() -> shops.getAdapter().getCount() == 0);
        assertEquals(0, count(token, "merch.followMerchList", "merchs"));

        ((android.support.v4.view.ViewPager) screen.findViewById(R.id.collect_pager)).setCurrentItem(2);
        until(() -> true);
        assertEquals("清空", AppRun.text(screen, R.id.collect_right_text));
        ExpandableListView history = (ExpandableListView) screen.findViewById(R.id.footprint_list);
        until(() -> history.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals("机械蝴蝶", ((android.widget.TextView) history.getExpandableListAdapter().getChildView(0, 0, false,
                null, history).findViewById(R.id.footprint_child_title)).getText().toString());
        // Clearing asks first: only confirming the dialog empties the history on screen and on the
        // server, and the dialog then closes.
        AppRun.click(screen, R.id.collect_right_text);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_prompt_confirm).performClick();
        until(() -> history.getExpandableListAdapter().getGroupCount() == 0);
        assertEquals(0, count(token, "member.history.historyList", "history"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
