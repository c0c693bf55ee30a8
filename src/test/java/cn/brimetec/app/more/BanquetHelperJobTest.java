/*
 * Drives the banquet helper's category and goods links, opened with AppRun.open, as a new user
 * each time, with MoreRun.server() called before every test. The picture test follows a menu into
 * its pictures. The music tests pay with beans, read from bean.index, and check the resulting
 * order through Orders. The calendar test asks the server which days of the current month carry a
 * label, then taps one labelled and one unlabelled cell and checks the banner.
 */
package cn.brimetec.app.more;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import cn.brimetec.app.AppRun;
import cn.brimetec.app.R;
import cn.brimetec.app.activity.DownLoadMusicActivity;
import cn.brimetec.app.activity.banquet_helper.BanquetHelperImageDetailActivity;
import cn.brimetec.app.activity.banquet_helper.BanquetHelperListActivity;
import cn.brimetec.app.activity.banquet_helper.HDJRActivity;
import shopserver.Orders;

import static cn.brimetec.app.AppRun.until;
import static cn.brimetec.app.AppRun.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The banquet helper's pictures, music bought with beans, and the lucky-day calendar. */
@RunWith(RobolectricTestRunner.class)
public class BanquetHelperJobTest {

    @Before
    public void setUp() {
        MoreRun.server();
    }

    /**
     * Returns null when the id is not in the layout yet, which is why the waits check for null
     * first.
     */
    private static AdapterView<?> list(Activity a, int id) {
        return (AdapterView<?>) a.findViewById(id);
    }

    /**
     * Integer.parseInt throws on a value such as "2.00", so bean.index must return a whole number.
     */
    private static int beans() {
        return Integer.parseInt(AppRun.post("bean.index").optString("data"));
    }

    @Test
    public void aMenuPictureOpensItsPictures() {
        AppRun.newUser();
        // A category link with module=images opens the list screen, which must fill with two
        // entries.
        final Activity menus = AppRun.open("brimetec://category/list?module=images&id=1404&level=2");
        assertTrue(menus instanceof BanquetHelperListActivity);
        until(() -> list(menus, R.id.tool_factory_list_content_view) != null
                && list(menus, R.id.tool_factory_list_content_view).getCount() == 2);
        assertTrue(visibleTexts(menus).contains("中式八热八冷婚宴菜单"));

        AdapterView<?> grid = list(menus, R.id.tool_factory_list_content_view);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        final Activity pictures = AppRun.next();
        assertTrue(pictures instanceof BanquetHelperImageDetailActivity);
        // The pager is taken as the first child of the page container, and it must end up with 3
        // pages.
        final ViewPager pager = (ViewPager) ((ViewGroup) pictures.findViewById(R.id.banquet_helper_image_page)).getChildAt(0);
        until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        assertTrue(visibleTexts(pictures).contains("中式八热八冷婚宴菜单"));
    }

    @Test
    public void aTrackIsBoughtWithBeansUnlessTheyFallShort() {
        String me = AppRun.newUser().optString("userId");
        // Signing in once gives a new user 2 beans.
        AppRun.post("bean.signActive");
        assertEquals(2, beans());
        final Activity music = AppRun.open("brimetec://category/list?module=music&id=1188&level=2");
        until(() -> list(music, R.id.banquet_helper_music_list_content_view) != null
                && list(music, R.id.banquet_helper_music_list_content_view).getCount() == 3);
        AdapterView<?> tracks = list(music, R.id.banquet_helper_music_list_content_view);

        // 今天你要嫁给我 costs 500: the beans fall short and nothing is paid.
        tracks.getChildAt(2).findViewById(R.id.icon_action_download).performClick();
        // Confirming the download of a track that costs more than the balance ends in a message
        // dialog instead of a payment.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_download1).performClick();
        until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.music_mess_title) != null);
        assertEquals("宴豆不足，下载失败", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.music_mess_title))
                .getText().toString());

        // 卡农 costs "2.00" beans.
        tracks.getChildAt(1).findViewById(R.id.icon_action_download).performClick();
        Dialog buy = ShadowDialog.getLatestDialog();
        // Paying 2.00 for the second track spends all 2 beans. The user's last order then holds
        // goods 6002 with status "1".
        assertEquals("2.00宴豆", ((TextView) buy.findViewById(R.id.dialog_music_pay)).getText().toString());
        buy.findViewById(R.id.dialog_download1).performClick();
        until(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, beans());
        List<Map<String, Object>> orders = Orders.of(AppRun.server()).ordersOf(me);
        Map<String, Object> order = orders.get(orders.size() - 1);
        assertEquals("6002", ((Map<?, ?>) ((List<?>) order.get("goods")).get(0)).get("goodsid"));
        assertEquals("1", String.valueOf(order.get("status")));
    }

    @Test
    public void aTrackLinkWithAPriceOpensTheBeanPurchase() {
        AppRun.newUser();
        // A goods link carrying a price opens the purchase screen showing that price. The new user
        // has no beans, so the download fails.
        final Activity buy = AppRun.open("brimetec://goods/base?module=music&id=6001&price=30宴豆");
        assertTrue(buy instanceof DownLoadMusicActivity);
        assertTrue(visibleTexts(buy).contains("30宴豆"));
        buy.findViewById(R.id.dialog_music_download).performClick();
        until(() -> "宴豆不足，失败".equals(((TextView) buy.findViewById(R.id.download_title)).getText().toString()));
        assertEquals("宴豆不足!", ShadowToast.getTextOfLatestToast());
    }

    /** Taps a day of the shown month, as a finger on its cell. */
    private static void tapDay(View calendar, int year, int month, int day) {
        // clear() drops the current time before the date is set. cell counts from Sunday: if the
        // 1st is a Wednesday (DAY_OF_WEEK 4), day 10 is cell 3 + 9 = 12, in column 5 of row 1.
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int cell = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day - 1;
        // The header height is taken as 13 sp times 2.2. The remaining height splits into six
        // rows, and x and y are the centre of the cell.
        float header = 13 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1,
                calendar.getResources().getDisplayMetrics()) * 2.2f;
        float x = calendar.getWidth() / 7f * (cell % 7 + 0.5f);
        float y = header + (calendar.getHeight() - header) / 6 * (cell / 7 + 0.5f);
        long t = SystemClock.uptimeMillis();
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void theLuckyDayCalendarShowsTheBannerOfALuckyDay() throws Exception {
        AppRun.newUser();
        final Activity hdjr = AppRun.open("brimetec://goods/base?module=luckyday");
        assertTrue(hdjr instanceof HDJRActivity);
        // The calendar opens on the current month, so that month's days are requested from the
        // server.
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) + 1;
        JSONObject days = AppRun.post("luckyday", "cates", "1180", "year", "" + year, "month",
                "" + month).getJSONObject("data").getJSONObject("luckyday");
        int lucky = 0;
        int plain = 0;
        // Scans only days 1 to 28, which every month has, keeping the first labelled day and the
        // first day without a label. If either kind never appears it stays 0, and tapDay then taps
        // the cell before the 1st.
        for (int d = 1; d <= 28; d++) {
            if (days.getJSONObject("" + d).getString("label").isEmpty()) {
                plain = plain == 0 ? d : plain;
            } else {
                lucky = lucky == 0 ? d : lucky;
            }
        }
        AppRun.replied();
        View calendar = hdjr.findViewById(R.id.calendarView);
        View banner = hdjr.findViewById(R.id.hdjr_banner);
        // Tapping a labelled day shows the banner, and tapping an unlabelled day hides it again.
        tapDay(calendar, year, month, lucky);
        assertEquals(View.VISIBLE, banner.getVisibility());
        tapDay(calendar, year, month, plain);
        assertEquals(View.GONE, banner.getVisibility());
    }
}
