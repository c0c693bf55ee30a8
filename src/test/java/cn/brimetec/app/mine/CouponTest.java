/*
 * Drives the coupon screen from the Mine tab's shortcut grid and checks that each of its four tabs
 * lists its own coupons. The tab helper selects a tab, finds that tab's list through the pager's
 * fragment and collects the second text of each row. A tab is therefore compared by its validity
 * lines alone, while the first tab is also checked by its full first row and by its row count.
 */
package cn.brimetec.app.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.brimetec.app.AppRun;
import cn.brimetec.app.MainActivity;
import cn.brimetec.app.R;
import cn.brimetec.app.activity.CouponActivity;

import static cn.brimetec.app.AppRun.until;
import static org.junit.Assert.assertEquals;

/** My coupons, four tabs, each showing its own set. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    @Before
    public void setUp() {
        AppRun.server();
    }

    /** The coupons tab i shows once it is picked: each row's validity. */
    private static List<String> tab(CouponActivity screen, int i) {
        ((TabLayout) screen.findViewById(R.id.coupon_tab)).getTabAt(i).select();
        // Calls until with a condition that holds at once, giving until one pass after the
        // selection before the pager's fragment is looked up.
        until(() -> true);
        ViewPager pager = (ViewPager) screen.findViewById(R.id.coupon_pager);
        ListView list = (ListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView()
                .findViewById(R.id.coupon_list);
        // An empty tab never satisfies this wait, so tab() is only for tabs expected to hold
        // coupons.
        until(() -> list.getAdapter().getCount() > 0);
        List<String> rows = new ArrayList<String>();
        for (int r = 0; r < list.getAdapter().getCount(); r++) {
            // Index 1 is the row's second text. In the first row of the all-coupons list that is
            // the validity line, which follows the scope label.
            rows.add(AppRun.row(list, r).get(1));
        }
        return rows;
    }

    @Test
    public void eachTabShowsItsOwnCoupons() throws Exception {
        AppRun.login("13800000001");
        MainActivity main = AppRun.main(R.id.main_my_linear);
        // Cell 3 of the second shortcut grid opens the coupon screen, which AppRun.next() then
        // returns.
        AppRun.tap((GridView) main.findViewById(R.id.my_grid2), 3);
        CouponActivity screen = (CouponActivity) AppRun.next();

        ListView all = (ListView) screen.findViewById(R.id.coupon_list);
        // The first tab shows when the screen opens, so its list is read straight from the screen
        // and must settle at three rows.
        until(() -> all.getAdapter().getCount() == 3);
        assertEquals("[全场通用, 有效期至2030-12-31, 新人券 满200减20, 20]", AppRun.row(all, 0).toString());
        assertEquals("[有效期至2030-12-31]", tab(screen, 1).toString());
        // Tabs are visited out of order, 1, 3, 2 and back to 0, so rows left from the previous tab
        // cannot match the next expectation.
        assertEquals("[有效期至2023-12-31]", tab(screen, 3).toString());
        assertEquals("[有效期至2030-06-30]", tab(screen, 2).toString());
        assertEquals(3, tab(screen, 0).size());
    }
}
