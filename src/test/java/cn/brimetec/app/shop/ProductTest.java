/*
 * Exercises CommodityActivity, the product page, against the server AppRun.server() sets up: what
 * the page shows, favouriting, claiming a coupon and its side buttons. product opens the page for
 * a goodsId the way lists do and waits for the expected title, so each test starts from a loaded
 * page. userId, saved in setUp from the new account, is the key for reading that account's
 * favourites and claimed coupons back from Catalog. A server-side check follows each on-screen
 * change, so a screen that only looks updated fails.
 */
package cn.brimetec.app.shop;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Arrays;
import java.util.Scanner;

import cn.brimetec.app.AppRun;
import cn.brimetec.app.MainActivity;
import cn.brimetec.app.R;
import cn.brimetec.app.activity.CommodityActivity;
import cn.brimetec.app.activity.ShoppHomeActivity;
import cn.brimetec.app.activity.shopping.ShoppingCarActivity;
import cn.brimetec.app.kefueaseui.ui.HxLoginActivity;
import shopserver.Catalog;
import shopserver.More;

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

/** View a product, favourite it, claim a coupon there, its side actions. */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {
    /**
     * Id of the account made in setUp; Catalog lookups for favourites and coupons are keyed by it.
     */
    private String userId;

    @Before
    public void setUp() throws Exception {
        AppRun.server();
        userId = AppRun.newUser().optString("userId");
    }

    /** The product page of a goods as the lists open it, its goods loaded. */
    static CommodityActivity product(String goodsId, String title) {
        // Only goodsId is passed, as the list screens pass it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodityActivity.class).putExtra("goodsId", goodsId);
        CommodityActivity page = (CommodityActivity) AppRun.start(intent);
        TextView shown = page.findViewById(R.id.commodity_title);
        // The title fills in after the goods reply, so the wait is on its text rather than on a
        // fixed delay.
        until(() -> title.equals(shown.getText().toString()));
        return page;
    }

    @Test
    public void productPageShowsPicturesInfoShopCommentsParametersAndAllComments() throws Exception {
        // Reaches the page from the home swiper rather than through product, so the goodsId comes
        // from the feed (101).
        MainActivity main = AppRun.launch();
        AdapterView<?> swipers = main.findViewById(R.id.index_hor_listview);
        until(() -> n(swipers) == 3);
        tap(swipers, 0);
        CommodityActivity page = (CommodityActivity) AppRun.follow(main);
        until(() -> "中式红妆婚礼方案".equals(text(page, R.id.commodity_title)));
        assertEquals("￥3999.00", text(page, R.id.commodity_price));
        assertEquals("已销56笔", text(page, R.id.commodity_xl_num));
        assertEquals(2, ((android.support.v4.view.ViewPager) ((android.view.ViewGroup) page.findViewById(R.id.commodity_banner))
                .getChildAt(0)).getAdapter().getCount());
        assertEquals("喜宴坊", text(page, R.id.commodity_shop_name));
        // The full-reduction text keeps its trailing spaces as the page sets it.
        assertEquals("满3000减200   ", text(page, R.id.commodity_mj));
        assertEquals("赠送40宴豆", text(page, R.id.tool_factory_yd));
        assertEquals("评价（11）", text(page, R.id.commodity_pj_num));
        assertEquals("好评率81%", text(page, R.id.commodity_pj_du));
        AdapterView<?> latest = page.findViewById(R.id.commodity_inform_list);
        // The page shows the latest three of the 11 comments; the full list below is paged by ten.
        assertEquals(3, n(latest));
        assertEquals("老周", row(latest, 0).get(0));

        // the parameters page the detail panel loads, as the stand-in serves it
        click(page, R.id.ll_goods_config);
        // The detail panel adds its view last, so its last child holds the parameters WebView.
        android.view.ViewGroup panel = page.findViewById(R.id.fl_content);
        WebView params = panel.getChildAt(panel.getChildCount() - 1).findViewById(R.id.commodity_webview);
        // Robolectric does not render the page, so the last loaded URL is read and fetched over
        // HTTP to check the table the server serves.
        String url = shadowOf(params).getLastLoadedUrl();
        assertTrue(url, url.endsWith("r=silenceurl.goodsOfParam&goodsid=101"));
        // The \A delimiter makes next() return the whole stream as one string.
        String html = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(html, html.contains("<th>服务时长</th><td>8小时</td>") && html.contains("<th>风格</th><td>红金 / 青花</td>"));

        // the comments tab, a page at a time
        click(page, R.id.ll_pj);
        // The comments button moves the pager to item 2.
        assertEquals(2, page.commodityPager.getCurrentItem());
        AdapterView<?> all = page.findViewById(R.id.commodity_evalua_list);
        // The first page holds 10 and a pull-up adds the 11th, matching the count of 11 in the
        // header.
        until(() -> n(all) == 10);
        AppRun.pullUp(ShopRun.refreshOf(all));
        until(() -> n(all) == 11);
        assertEquals("小红", row(all, 10).get(0));
    }

    @Test
    public void favouriteTurnsOnAndOffOnTheStandIn() {
        // Goods 102 starts unfavourited; the label changes only after the server replies, hence
        // the waits.
        CommodityActivity page = product("102", "新中式茶礼布置");
        CheckBox favourite = page.findViewById(R.id.commodity_shop_cart);
        assertEquals("收藏", favourite.getText().toString());
        click(favourite);
        until(() -> "已收藏".equals(favourite.getText().toString()));
        assertTrue(favourite.isChecked());
        assertTrue(Catalog.of(AppRun.server()).isFavourite(userId, "102"));
        // Finishing and reopening the page shows that the favourite state comes back from the
        // server on load, not from the first page's views.
        page.finish();
        CheckBox again = product("102", "新中式茶礼布置").findViewById(R.id.commodity_shop_cart);
        until(() -> "已收藏".equals(again.getText().toString())); // shown again on the next visit
        click(again);
        until(() -> "收藏".equals(again.getText().toString()));
        assertFalse(Catalog.of(AppRun.server()).isFavourite(userId, "102"));
    }

    @Test
    public void aProductPageBackOnTopFavouritesItsOwnGoods() {
        // The first page stays alive behind the second as on a back stack; after it returns to the
        // top, the favourite must land on 101, the goods on screen, and 102 must stay
        // unfavourited.
        ActivityController<CommodityActivity> first = AppRun.startController(
                new Intent(RuntimeEnvironment.getApplication(), CommodityActivity.class).putExtra("goodsId", "101"));
        until(() -> "中式红妆婚礼方案".equals(text(first.get(), R.id.commodity_title)));
        // pause and stop before the second page opens, then restart and resume after it finishes,
        // mirroring a return with back.
        first.pause().stop();
        product("102", "新中式茶礼布置").finish();
        first.restart().resume();
        AppRun.replied(); // the pages' late replies land before the tap
        CheckBox favourite = first.get().findViewById(R.id.commodity_shop_cart);
        click(favourite);
        until(() -> "已收藏".equals(favourite.getText().toString()));
        assertTrue(Catalog.of(AppRun.server()).isFavourite(userId, "101"));
        assertFalse(Catalog.of(AppRun.server()).isFavourite(userId, "102"));
    }

    @Test
    public void theShopsCouponIsClaimedOnceFromTheProductPage() {
        CommodityActivity page = product("101", "中式红妆婚礼方案");
        // The shop's coupons come in a reply after the goods'; till then the row only says 无优惠券.
        until(() -> {
            click(page, R.id.ll_yh);
            return AppRun.dialogWith(R.id.lv_yhq) != null;
        });
        Dialog coupons = ShadowDialog.getLatestDialog();
        AdapterView<?> list = coupons.findViewById(R.id.lv_yhq);
        assertEquals(2, n(list)); // the coupons of this goods' shop
        // subList(0, 3) keeps amount, condition and expiry, dropping any further texts of the row.
        assertEquals(Arrays.asList("200", "订单金额满3000元可用", "有效期至2030-12-31"), row(list, 0).subList(0, 3));
        click(list.getAdapter().getView(0, null, list).findViewById(R.id.btn_ljlq));
        until(() -> "领取成功，满3000减200".equals(ShadowToast.getTextOfLatestToast()));
        // A successful claim closes the dialog, and the server records coupon 1 for this account.
        assertFalse(coupons.isShowing());
        assertEquals("1", Catalog.of(AppRun.server()).claimedCoupons(userId).get(0).get("couponid"));

        // A second claim of the same coupon is refused with a toast, and the claimed count stays
        // 1.
        click(page, R.id.ll_yh);
        list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_yhq);
        click(list.getAdapter().getView(0, null, list).findViewById(R.id.btn_ljlq));
        until(() -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, Catalog.of(AppRun.server()).claimedCoupons(userId).size());
    }

    @Test
    public void sideActionsOpenChatShopAndCartAndShareTheGoods() {
        CommodityActivity page = product("101", "中式红妆婚礼方案");
        // The cart badge starts at 0 for a new account.
        assertEquals("0", text(page, R.id.commodity_cars_num));
        click(page, R.id.commodity_kf);
        // Each side button's intent is consumed right after its click, so the next
        // getNextStartedActivity reads the next button's screen.
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(HxLoginActivity.class.getName(), chat.getComponent().getClassName());
        // The chat carries the shop's customer-service id and the goods title.
        assertEquals("kefu_xiyanfang", chat.getStringExtra("imNumber"));
        assertEquals("中式红妆婚礼方案", chat.getStringExtra("title"));
        click(page, R.id.commodity_dp);
        Intent shop = shadowOf(page).getNextStartedActivity();
        assertEquals(ShoppHomeActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("1", shop.getStringExtra("merchId"));
        click(page, R.id.commodity_cars_relat);
        assertEquals(ShoppingCarActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        click(page, R.id.commodity_right);
        // The share dialog is found by the empty tag it is added under.
        DialogFragment share = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("");
        TextView words = share.getDialog().findViewById(R.id.invitation_dialog_text);
        until(() -> words.getText().length() > 0);
        // the share words lead back to this goods of this module
        String pwd = words.getText().toString();
        // The code is the text between the first and the last ￥ in the words, so for words holding
        // ￥abc￥ it is abc; the server maps it back to goods 101's scheme.
        String code = pwd.substring(pwd.indexOf('￥') + 1, pwd.lastIndexOf('￥'));
        assertEquals("brimetec://goods/base?module=program&id=101", More.of(AppRun.server()).share(code).get("scheme"));
    }
}
