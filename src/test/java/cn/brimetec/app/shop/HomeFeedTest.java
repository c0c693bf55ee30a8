/*
 * Checks the shop home feed in MainActivity: each module loads from the server to an expected
 * size, shows its first row and opens the right screen on tap, and a pull-up appends a further
 * page of recommendations. The helper opened reads the next started intent, asserts its target
 * screen and returns its goodsId, so each tap is checked right after it.
 */
package cn.brimetec.app.shop;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.AdapterView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import cn.brimetec.app.AppRun;
import cn.brimetec.app.MainActivity;
import cn.brimetec.app.R;
import cn.brimetec.app.activity.CommodityActivity;
import cn.brimetec.app.activity.NewsFlashActivity;
import cn.brimetec.app.activity.message.MessageActivity;
import cn.brimetec.app.activity.shopping.ShoppingCarActivity;
import cn.brimetec.app.widget.MarView.MarqueeView;

import static cn.brimetec.app.AppRun.click;
import static cn.brimetec.app.AppRun.row;
import static cn.brimetec.app.AppRun.tap;
import static cn.brimetec.app.AppRun.until;
import static cn.brimetec.app.shop.ShopRun.n;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home feed of the stand-in's catalogue, each part opening what it names. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @Before
    public void setUp() throws Exception {
        AppRun.server();
        AppRun.newUser();
    }

    private static String opened(MainActivity main, Class<?> screen) {
        // getNextStartedActivity consumes the intent, so each call sees the screen started by the
        // tap just before it; screens opened without a goodsId give null.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next.getStringExtra("goodsId");
    }

    @Test
    public void homeFeedShowsItsModulesAndEachOpensItsTarget() {
        MainActivity main = AppRun.launch();
        AdapterView<?> navs = main.findViewById(R.id.host_index_grid);
        AdapterView<?> swipers = main.findViewById(R.id.index_hor_listview);
        AdapterView<?> recommended = main.findViewById(R.id.host_index_wntjgrid);
        AdapterView<?> floors = main.findViewById(R.id.host_index_list);
        android.widget.TextView hotels = main.findViewById(R.id.index_merchCounts);
        // The five modules fill from separate replies, and the single wait covers every count so
        // that no assertion runs on a half-filled feed.
        until(() -> n(navs) == 4 && n(swipers) == 3 && n(recommended) == 6 && n(floors) == 2
                && hotels.getText().length() > 0);
        assertEquals(Arrays.asList("消息"), row(navs, 0));
        assertEquals(Arrays.asList("中式红妆婚礼方案", "¥3999.00", "¥4999.00"), row(swipers, 0));
        assertEquals(Arrays.asList("精选方案"), row(floors, 0).subList(0, 1));
        assertEquals("已有2家酒店预约", hotels.getText().toString());

        // The banner's pager is its first child; it has two pages, and a click on the first opens
        // the cart.
        ViewPager banner = (ViewPager) ((android.view.ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        click(banner.getChildAt(0));
        opened(main, ShoppingCarActivity.class);
        tap(navs, 0);
        opened(main, MessageActivity.class);
        tap(swipers, 0);
        assertEquals("101", opened(main, CommodityActivity.class));
        tap(recommended, 1);
        assertEquals("102", opened(main, CommodityActivity.class));
        // Each floor row holds its own goods grid; tapping goods 1 of floor 0 opens goodsId 102,
        // the same goods as recommendation 1.
        AdapterView<?> floorGoods = floors.getAdapter().getView(0, null, floors).findViewById(R.id.host_index_grid_item);
        tap(floorGoods, 1);
        assertEquals("102", opened(main, CommodityActivity.class));
        MarqueeView news = main.findViewById(R.id.shopping_mar_text);
        // The marquee's current view is the news line on show, and clicking it opens
        // NewsFlashActivity.
        click(news.getCurrentView());
        opened(main, NewsFlashActivity.class);
    }

    @Test
    public void pullingUpTheFeedAddsTheNextSixRecommendations() {
        MainActivity main = AppRun.launch();
        AdapterView<?> recommended = main.findViewById(R.id.host_index_wntjgrid);
        until(() -> n(recommended) == 6);
        // A pull-up fetches the next page of six, so the count goes from 6 to 12 and row 6 is the
        // first of the new page.
        AppRun.pullUp(main.findViewById(R.id.mSmartRefreshLayout));
        until(() -> n(recommended) == 12);
        assertEquals(Arrays.asList("凤冠霞帔主题方案", "2400.00"), row(recommended, 6));
    }
}
