/*
 * Checks a shop home under Robolectric, reached through the shop helper from the product page of
 * goods 101, against a fresh server and new user for each test. One test follows and unfollows the
 * shop, checking after each click the shown follower count, the box label and the server's follow
 * record through Catalog. It then pages through the front grid and the all-goods tab, and checks
 * the intents for a goods tap and for the shop intro. The other test claims one coupon twice and
 * checks that the server keeps a single claim.
 */
package cn.brimetec.app.shop;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.brimetec.app.AppRun;
import cn.brimetec.app.R;
import cn.brimetec.app.activity.AgreementActivity;
import cn.brimetec.app.activity.CommodityActivity;
import cn.brimetec.app.activity.ShoppHomeActivity;
import shopserver.Catalog;

import static cn.brimetec.app.AppRun.click;
import static cn.brimetec.app.AppRun.row;
import static cn.brimetec.app.AppRun.tap;
import static cn.brimetec.app.AppRun.text;
import static cn.brimetec.app.AppRun.until;
import static cn.brimetec.app.shop.ShopRun.n;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A shop home: its header, following it, its front page (coupons) and all its goods. */
@RunWith(RobolectricTestRunner.class)
public class ShopHomeTest {
    /**
     * Id of the user made in setUp, used to ask the server's Catalog about this user's follows and
     * claimed coupons.
     */
    private String userId;

    @Before
    public void setUp() throws Exception {
        AppRun.server();
        // The new user's id is kept from newUser's reply for the server-side checks.
        userId = AppRun.newUser().optString("userId");
    }

    /** The shop of goods 101, opened from its product page. */
    private static ShoppHomeActivity shop() {
        CommodityActivity page = ProductTest.product("101", "中式红妆婚礼方案");
        click(page, R.id.commodity_dp);
        ShoppHomeActivity shop = (ShoppHomeActivity) AppRun.follow(page);
        TextView name = shop.findViewById(R.id.shopping_name);
        // Waiting for the shop name means the header has loaded before callers read its counts.
        until(() -> "喜宴坊".equals(name.getText().toString()));
        return shop;
    }

    @Test
    public void viewsTheShopFollowsAndUnfollowsItAndBrowsesItsGoods() {
        ShoppHomeActivity shop = shop();
        // The follower count starts at 12, and each follow click moves it by one: 12 to 13, then
        // back to 12.
        assertEquals("12", text(shop, R.id.shopping_gz_num));
        CheckBox follow = shop.findViewById(R.id.shop_dpgz_check);
        assertEquals("＋关注", follow.getText().toString());
        click(follow);
        // The count is waited on first, and only then are the label and the server record checked.
        until(() -> "13".equals(text(shop, R.id.shopping_gz_num)));
        assertEquals("已关注", follow.getText().toString());
        // Catalog is asked directly whether userId follows shop 1, so the click must reach the
        // server, not only the screen.
        assertTrue(Catalog.of(AppRun.server()).follows(userId, "1"));
        click(follow);
        until(() -> "12".equals(text(shop, R.id.shopping_gz_num)));
        assertEquals("＋关注", follow.getText().toString());
        assertFalse(Catalog.of(AppRun.server()).follows(userId, "1"));

        // the front page: best sellers first
        AdapterView<?> front = shop.findViewById(R.id.shop_home_grid);
        until(() -> n(front) == 10);
        // Front grid rows list the price first, then the name.
        assertEquals(Arrays.asList("3999.00", "中式红妆婚礼方案"), row(front, 0));
        // all goods, a page at a time
        ((TabLayout) shop.findViewById(R.id.shop_home_tab)).getTabAt(1).select();
        // Waiting on the pager's current item lets the all-goods page come up before its grid is
        // looked up.
        until(() -> ((ViewPager) shop.findViewById(R.id.shop_home_pager)).getCurrentItem() == 1);
        AdapterView<?> all = shop.findViewById(R.id.shop_whole_grid);
        until(() -> n(all) == 10);
        // The all-goods grid shows its price with a currency sign, unlike the front grid.
        assertEquals(Arrays.asList("¥3999.00", "中式红妆婚礼方案"), row(all, 0));
        // refreshOf finds the refresh layout around the grid. Pulling it up loads the next page of
        // ten, taking the count from 10 to 20.
        AppRun.pullUp(ShopRun.refreshOf(all));
        until(() -> n(all) == 20);
        tap(all, 1);
        Intent goods = shadowOf(shop).getNextStartedActivity();
        assertEquals(CommodityActivity.class.getName(), goods.getComponent().getClassName());
        // Row 1 of the all-goods grid is goods 102.
        assertEquals("102", goods.getStringExtra("goodsId"));

        click(shop, R.id.shop_home_dpjs);
        Intent intro = shadowOf(shop).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), intro.getComponent().getClassName());
        // The shop intro opens AgreementActivity with type 5 and the shop's merchId 1.
        assertEquals("5", intro.getStringExtra("type"));
        assertEquals("1", intro.getStringExtra("merchId"));
    }

    @Test
    public void aCouponOfTheShopHomeIsClaimedOnce() {
        ShoppHomeActivity shop = shop();
        RecyclerView coupons = shop.findViewById(R.id.shopping_hor_listview);
        // Both the adapter count and the child count are waited on, because getChildAt(1) needs
        // the second row laid out, not only present in the adapter.
        until(() -> coupons.getAdapter().getItemCount() == 2 && coupons.getChildCount() == 2);
        View second = coupons.getChildAt(1);
        // Only the first four texts of the coupon row are compared.
        assertEquals(Arrays.asList("50", "满减券", "满500元可用", "有效期至2030-12-31"), AppRun.texts(second).subList(0, 4));
        click(second.findViewById(R.id.coupon_hor_line_ljlq));
        until(() -> "领取成功，满500减50".equals(ShadowToast.getTextOfLatestToast()));
        // The server records the claim under this user with couponid 2.
        assertEquals("2", Catalog.of(AppRun.server()).claimedCoupons(userId).get(0).get("couponid"));
        click(second.findViewById(R.id.coupon_hor_line_ljlq));
        until(() -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
        // A second click is refused with a toast, and the server still holds one claim.
        assertEquals(1, Catalog.of(AppRun.server()).claimedCoupons(userId).size());
    }
}
