/*
 * Robolectric tests that drive the section goods detail screens against the app's test server,
 * which setUp reaches before each test. Most tests reach a detail the way a user does: they open a
 * section home link and tap goods 0 in the goods grid of module row 0. They then check the shown
 * info and claim a coupon. They pick a spec and a quantity in the shared add-to-cart dialog and
 * confirm it. Each result is checked twice: in the Intent that starts the order screen, and in the
 * Catalog and Cart records read back from AppRun.server() with the user id from
 * SectionRun.userId(). onePanel changes a live goods record to tell a reload apart and always puts
 * the old value back in a finally block.
 */
package cn.brimetec.app.section;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import cn.brimetec.app.AppRun;
import cn.brimetec.app.R;
import cn.brimetec.app.activity.OrderLjgmActivity;
import cn.brimetec.app.activity.global.GlobalCommodityActivity;
import cn.brimetec.app.activity.toolFactory.ToolFactoryShoppingDetailActivity;
import shopserver.Cart;
import shopserver.Catalog;

import static cn.brimetec.app.AppRun.text;
import static cn.brimetec.app.AppRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods detail of the sections: info, coupons, spec picker, add to cart, buy now. */
@RunWith(RobolectricTestRunner.class)
public class SectionGoodsTest {

    @Before
    public void setUp() {
        // Runs before every test so the server is up before any screen sends a request; the tests
        // call AppRun.server() again later only to read what the screens sent.
        AppRun.server();
    }

    /** The detail a home module's goods opens. */
    private static Activity detailFromHome(String link, int listId, int gridId, int goods) {
        // The home screen fills its module list from a reply, so the list starts empty.
        Activity home = AppRun.open(link);
        ListView modules = (ListView) home.findViewById(listId);
        // Polls until the first module row exists; without it getView(0) would ask for a row the
        // adapter does not have.
        until(() -> modules.getAdapter().getCount() > 0);
        // Row 0 is built by calling the adapter's getView with no recycled view, so the goods grid
        // is found without laying out the list.
        AdapterView<?> grid = (AdapterView<?>) modules.getAdapter().getView(0, null, modules).findViewById(gridId);
        // SectionRun.tap taps the goods and returns the screen it started, which the callers cast
        // or check by type.
        return SectionRun.tap(home, grid, goods);
    }

    @Test
    public void globalGoodsShowsItsInfoGivesItsCouponAndIsBoughtIntoTheOrderScreen() throws Exception {
        // A fresh user per test keeps the coupon and cart checks at the end free of lines from
        // other tests.
        AppRun.newUser();
        // Read once here because the server lookups at the end are keyed by this id.
        String userId = SectionRun.userId();
        Activity detail = detailFromHome("brimetec://world", R.id.globall_list_view, R.id.tool_factory_content_grid, 0);
        assertTrue(detail instanceof GlobalCommodityActivity);
        // The title fills in from the goods reply, so it is waited for before the other fields are
        // read straight away.
        until(() -> text(detail, R.id.commodity_title).equals("澳洲冷冻牛排"));
        assertEquals("238.00", text(detail, R.id.commodity_price));
        assertEquals("澳大利亚", text(detail, R.id.commodity_address));
        assertEquals("喜宴坊", text(detail, R.id.commodity_shop_name));
        // This price field fills later than the title, so it gets its own wait.
        until(() -> text(detail, R.id.global_detail_productprice).length() > 0);
        assertEquals("¥268.00", text(detail, R.id.global_detail_productprice));

        // the coupon row lists the shop's coupons (they come in a reply after the goods'; till then it only says
        // 无优惠券); one is claimed
        until(() -> {
            // The tap sits inside the poll so it is retried on every check, and the first tap
            // after the coupon reply arrives opens the coupon dialog.
            AppRun.click(detail, R.id.ll_yh);
            return AppRun.dialogWith(R.id.lv_yhq) != null;
        });
        ListView coupons = (ListView) AppRun.dialogView(R.id.lv_yhq);
        // The shop has two coupons; the second row (position 1) is claimed, and the end of the
        // test checks that the claimed coupon id is 2.
        assertEquals(2, coupons.getAdapter().getCount());
        coupons.getAdapter().getView(1, null, coupons).findViewById(R.id.btn_ljlq).performClick();
        // String.valueOf turns a missing toast into the text "null", so the poll keeps waiting
        // instead of throwing.
        until(() -> "领取成功，满500减50".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // add to cart: the picker, then the cart holds it and the order screen opens
        detail.findViewById(R.id.commodity_addcars).performClick();
        // The picker dialog is found by its confirm button, the same lookup every picker in these
        // tests uses.
        Dialog picker = AppRun.dialogWith(R.id.addcars_dialog_qd);
        // Confirming before the price reply arrives would act on an empty picker, so the test
        // first waits for ¥268.00.
        until(() -> "¥268.00".equals(((TextView) picker.findViewById(R.id.addcars_dialog_jg)).getText().toString()));
        // One press of add, then confirm; the order intent and the cart line both carry total 2.
        picker.findViewById(R.id.addcars_dialog_add).performClick();
        picker.findViewById(R.id.addcars_dialog_qd).performClick();
        // The cart badge on the detail changes only after the add-to-cart reply, so it is polled.
        until(() -> text(detail, R.id.commodity_cars_num).equals("2"));
        // getNextStartedActivity takes the intent off the queue, so each started screen is checked
        // only once.
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderLjgmActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("dd", order.getStringExtra("shopping_detail"));
        assertEquals("2", order.getStringExtra("total"));
        assertEquals("pt", order.getStringExtra("zf"));

        // Server side: the coupon claimed from row 1, and the cart line for goods 7001 with total
        // 2.
        assertEquals("2", Catalog.of(AppRun.server()).claimedCoupons(userId).get(0).get("couponid"));
        List<Map<String, Object>> lines = Cart.of(AppRun.server()).lines(userId);
        assertEquals("7001", lines.get(0).get("goodsid"));
        assertEquals("2", lines.get(0).get("total"));
    }

    @Test
    public void toolFactoryPickerWantsASpecThenPricesItAndBuysItAsAGroup() throws Exception {
        AppRun.newUser();
        // Same path for the tool factory: first module row, goods 0.
        Activity detail = detailFromHome("brimetec://prop", R.id.tool_factory_list_view, R.id.tool_factory_content_grid, 0);
        assertTrue(detail instanceof ToolFactoryShoppingDetailActivity);
        // The market price shows once the goods are loaded; buy now is pressed only after that.
        until(() -> text(detail, R.id.factory_shopping_detail_marketprice).length() > 0);

        // Buy now opens the same picker dialog that add to cart uses.
        detail.findViewById(R.id.factory_shopping_detail_ljgm).performClick();
        Dialog picker = AppRun.dialogWith(R.id.addcars_dialog_qd);
        TextView price = (TextView) picker.findViewById(R.id.addcars_dialog_jg);
        // Before a spec is chosen, the picker shows the bare price without the currency sign.
        until(() -> "1680.00".equals(price.getText().toString()));
        picker.findViewById(R.id.addcars_dialog_qd).performClick();
        // Confirming with no spec chosen only shows this toast; no order screen starts.
        assertEquals("请选择商品规格", ShadowToast.getTextOfLatestToast());

        // the second colour: its price and its stock of 3
        ListView specs = (ListView) picker.findViewById(R.id.addcars_dialog_list);
        // Spec row 0 is built straight from the adapter, and its colour grid is taken from it.
        View row = specs.getAdapter().getView(0, null, specs);
        AdapterView<?> colours = (AdapterView<?>) row.findViewById(R.id.addcars_dialog_item_grid);
        // Picks colour position 1 (id 1); the price changes to that colour's ¥1980.00.
        colours.performItemClick(colours.getAdapter().getView(1, null, colours), 1, 1);
        assertEquals("¥1980.00", price.getText().toString());
        // Three presses push the quantity against that colour's stock of 3: the picker will not go
        // past it, shows the limit toast, and the count stays 3.
        for (int i = 0; i < 3; i++) {
            picker.findViewById(R.id.addcars_dialog_add).performClick();
        }
        assertEquals("该商品最多只能购买3件", ShadowToast.getTextOfLatestToast());
        assertEquals("3", ((TextView) picker.findViewById(R.id.addcars_dialog_now)).getText().toString());
        picker.findViewById(R.id.addcars_dialog_qd).performClick();
        // The order screen starts only after the cart reply, so the test waits for it before
        // reading the intent.
        until(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals("tg", order.getStringExtra("shopping_detail"));
        // The option id of the chosen colour is sent both in the intent and in the server's cart
        // line.
        assertEquals("71012", order.getStringExtra("optionid"));
        assertEquals("3", order.getStringExtra("total"));
        assertEquals("71012", Cart.of(AppRun.server()).lines(SectionRun.userId()).get(0).get("optionid"));
    }

    @Test
    public void theOtherSectionDetailsAddTheirGoodsToTheCart() throws Exception {
        AppRun.newUser();
        // Each row holds: home link, module list id, goods grid id, title view id, expected title,
        // add-to-cart button id and cart count view id.
        Object[][] details = {
                {"brimetec://food", R.id.ysh_index_list_view, R.id.tool_factory_content_grid, R.id.tool_factory_title, "云南火腿",
                        R.id.ysh_detail_addcars, R.id.ysh_detail_cars_num},
                {"brimetec://app", R.id.programs_list_view, R.id.tool_factory_content_grid, R.id.commodity_title, "婚礼请柬小程序",
                        R.id.commodity_addcars, R.id.commodity_cars_num},
                {"brimetec://tools", R.id.banquet_helper_list_view, R.id.ysj_content_list, R.id.banque_title, "梦幻星空场布",
                        R.id.banque_detail_addcars, R.id.banque_detail_cars_num},
        };
        // The cart belongs to the user and grows across the three details, so each badge should
        // read 1, then 2, then 3.
        int inCart = 0;
        // The enhanced-for variable d is effectively final, so the poll lambdas can capture it.
        for (Object[] d : details) {
            Activity detail = detailFromHome((String) d[0], (Integer) d[1], (Integer) d[2], 0);
            until(() -> text(detail, (Integer) d[3]).equals(d[4]));
            detail.findViewById((Integer) d[5]).performClick();
            Dialog picker = AppRun.dialogWith(R.id.addcars_dialog_qd);
            until(() -> ((TextView) picker.findViewById(R.id.addcars_dialog_jg)).getText().length() > 0);
            // Confirms with the picker's defaults, so each detail adds exactly one line.
            picker.findViewById(R.id.addcars_dialog_qd).performClick();
            inCart++;
            // inCart changes in the loop and cannot be captured by the lambda, so a fresh final
            // String is made for each pass.
            String count = String.valueOf(inCart);
            until(() -> text(detail, (Integer) d[6]).equals(count));
            // Taking the started intent here empties the queue, so the next pass checks only its
            // own order screen.
            assertEquals(OrderLjgmActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals(3, Cart.of(AppRun.server()).count(SectionRun.userId()));
    }

    @Test
    public void aDetailShownAgainOverAnotherKeepsItsOwnGoods() throws Exception {
        AppRun.newUser();
        // Opened by a deep link with module and id, so no home screen is needed.
        Activity first = AppRun.open("brimetec://goods/base?module=prop&id=7101");
        until(() -> text(first, R.id.tool_factory_title).equals("旋转木马道具"));
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // The first detail is paused before the second opens, the way a screen is covered.
        instrumentation.callActivityOnPause(first);
        Activity second = AppRun.open("brimetec://goods/base?module=prop&id=7113");
        until(() -> text(second, R.id.tool_factory_title).equals("森系主题套系"));

        instrumentation.callActivityOnPause(second);
        // Pausing the second and resuming the first stands for going back to the first.
        instrumentation.callActivityOnResume(first);
        // Waits out any reply the resume set off, so the title check below sees the settled
        // screen.
        AppRun.replied();
        assertEquals("旋转木马道具", text(first, R.id.tool_factory_title));
        first.findViewById(R.id.factory_shopping_detail_addcars).performClick();
        Dialog picker = AppRun.dialogWith(R.id.addcars_dialog_qd);
        // The picker must list one spec row, the count for goods 7101, whatever the second goods
        // carried.
        until(() -> picker.findViewById(R.id.addcars_dialog_list) != null
                && ((ListView) picker.findViewById(R.id.addcars_dialog_list)).getAdapter().getCount() == 1);
    }

    @Test
    public void aGoodsWithOpenGroupsShowsOneGroupPanelAlsoAfterAReload() {
        AppRun.newUser();
        // Runs the check on two sections, each with its own panel container for open groups.
        onePanel("prop", "7101", R.id.container_group_shopping_fragment);
        onePanel("world", "7005", R.id.global_infor_fragment);
    }

    private static void onePanel(String module, String id, int container) {
        // Opens the detail by deep link with the module and the goods id.
        Activity detail = AppRun.open("brimetec://goods/base?module=" + module + "&id=" + id);
        ViewGroup panel = (ViewGroup) detail.findViewById(container);
        // The panel is filled by a reply, so the test first waits for it to get a child.
        until(() -> panel.getChildCount() > 0);
        // Waits for every pending reply, so a second panel from a late reply would be counted.
        AppRun.replied();
        assertEquals(1, panel.getChildCount());
        // coming back reloads the page: its reply is told by the sales it shows
        Map<String, Object> goods = Catalog.of(AppRun.server()).goods(id);
        Object sales = goods.get("sales");
        goods.put("sales", "77");
        try {
            android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
            // Pause then resume makes the page reload, the way coming back to it does.
            instrumentation.callActivityOnPause(detail);
            instrumentation.callActivityOnResume(detail);
            // The sales view id differs by section, so the module chooses which one to read.
            until(() -> "已销77笔".equals(text(detail, module.equals("prop") ? R.id.tool_factory_xl_num : R.id.commodity_xl_num)));
        } finally {
            // Restoring in finally keeps the changed sales from reaching later tests even when the
            // wait fails.
            goods.put("sales", sales);
        }
        AppRun.replied();
        // After the reload, the panel must still hold one child, not a second panel added next to
        // the first.
        assertEquals(1, panel.getChildCount());
    }
}
