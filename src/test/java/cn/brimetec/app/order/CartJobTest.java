/*
 * Tests the cart tab of MainActivity against the server's cart. Goods are put in with
 * OrderRun.cart, and the tab is opened with main(R.id.main_shop_linear). Each step waits through
 * untilTotal for the shown total before reading the server's cart lines, since the screen updates
 * only after its requests are answered.
 */
package cn.brimetec.app.order;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import cn.brimetec.app.AppRun;
import cn.brimetec.app.MainActivity;
import cn.brimetec.app.R;
import shopserver.Cart;

import static cn.brimetec.app.AppRun.click;
import static cn.brimetec.app.AppRun.main;
import static cn.brimetec.app.AppRun.newUser;
import static cn.brimetec.app.AppRun.text;
import static cn.brimetec.app.AppRun.toast;
import static cn.brimetec.app.AppRun.until;
import static cn.brimetec.app.order.OrderRun.all;
import static cn.brimetec.app.order.OrderRun.cart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Manage the cart: the cart tab of the main screen against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CartJobTest {

    @Before
    public void setUp() {
        AppRun.server();
    }

    /**
     * Returns the server's cart lines of that user, in the order the cart holds them.
     */
    private static List<Map<String, Object>> lines(String userId) {
        return Cart.of(AppRun.server()).lines(userId);
    }

    private static void untilTotal(Activity main, String total) {
        until(() -> total.equals(text(main, R.id.id_tv_totalPrice)));
    }

    @Test
    public void cartCountsSelectsTotalsAndDeletes() {
        String userId = newUser().optString("userId");
        cart("101", "1011", 2);
        cart("211", "", 1);
        cart("121", "", 1);
        MainActivity main = main(R.id.main_shop_linear);
        // Two of 101/1011 at 3999.00, one 211 at 899.00 and one 121 at 5888.00 give 7998 + 899 +
        // 5888 = 14785. The count (3) is lines, not pieces.
        untilTotal(main, "￥14785.00");
        assertEquals("(3)", text(main, R.id.shopping_title_num));
        assertEquals(Arrays.asList("喜宴坊", "花间集"), Arrays.asList(text(all(main, R.id.tv_title_parent).get(0)),
                text(all(main, R.id.tv_title_parent).get(1))));

        // A third 101/1011 adds 3999: 14785 + 3999 = 18784.
        click(all(main, R.id.id_iv_add).get(0));
        untilTotal(main, "￥18784.00");
        assertEquals("3", lines(userId).get(0).get("total"));

        click(OrderRun.<View>all(main, R.id.id_cb_select_child).get(1));
        untilTotal(main, "￥17885.00");
        assertEquals("0", lines(userId).get(1).get("selected"));
        assertFalse(((CheckBox) main.findViewById(R.id.id_cb_select_all)).isChecked());

        click(main.findViewById(R.id.id_cb_select_all));
        untilTotal(main, "￥18784.00");
        assertTrue(((CheckBox) main.findViewById(R.id.id_cb_select_all)).isChecked());

        click(main.findViewById(R.id.shopping_title_bj));
        untilTotal(main, "￥0.00");
        assertEquals("删除", text(main, R.id.id_tv_totalCount_jiesuan));
        click(OrderRun.<View>all(main, R.id.id_cb_select_child).get(2));
        untilTotal(main, "￥5888.00");
        click(main.findViewById(R.id.id_tv_totalCount_jiesuan));
        // After the delete the server keeps two lines, and the title count follows.
        until(() -> lines(userId).size() == 2);
        until(() -> "(2)".equals(text(main, R.id.shopping_title_num)));
        assertEquals("购物车删除成功!", toast());
    }

    @Test
    public void moreThanTheStockIsRefusedAndTheCartStays() {
        String userId = newUser().optString("userId");
        cart("101", "1012", 2);
        MainActivity main = main(R.id.main_shop_linear);
        // Two of option 1012 at 6999.00 each. A third is refused for stock, so the server keeps
        // total "2" and the cart tab stays shown.
        untilTotal(main, "￥13998.00");
        click(all(main, R.id.id_iv_add).get(0));
        until(() -> "库存不足".equals(toast()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_shopp_relat).getVisibility());
        assertEquals("2", lines(userId).get(0).get("total"));
    }

    @Test
    public void checkingOutNothingIsStoppedOnTheScreen() {
        newUser();
        cart("211", "", 1);
        MainActivity main = main(R.id.main_shop_linear);
        untilTotal(main, "￥899.00");
        click(OrderRun.<View>all(main, R.id.id_cb_select_child).get(0));
        untilTotal(main, "￥0.00");
        click(main.findViewById(R.id.id_tv_totalCount_jiesuan));
        // With nothing ticked, checkout is stopped with a toast and no activity is started.
        assertEquals("请选择要结算的商品", toast());
        assertNull(AppRun.peekStarted());
    }
}
