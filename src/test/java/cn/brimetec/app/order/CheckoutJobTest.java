/*
 * Walks the checkout screens: the cart tab's pay button, ConfOrderActivity for a mixed cart with
 * its member and general fragments, OrderZFActivity for one kind of goods, and OrderLjgmActivity
 * for buying from a product page. Helpers open a screen and wait for its amount; placeWith then
 * picks a payment method in the confirm dialog, and balance payment goes on through typePassword.
 * Results are read from the server's orders, the user's credit and the cart, and from the next
 * screen started, such as MyOrderActivity on a given page.
 */
package cn.brimetec.app.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CompoundButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import cn.brimetec.app.AppRun;
import cn.brimetec.app.MainActivity;
import cn.brimetec.app.R;
import cn.brimetec.app.activity.CommodityActivity;
import cn.brimetec.app.activity.ConfOrderActivity;
import cn.brimetec.app.activity.DetailedActivity;
import cn.brimetec.app.activity.MyOrderActivity;
import cn.brimetec.app.activity.OrderLjgmActivity;
import cn.brimetec.app.activity.OrderZFActivity;
import cn.brimetec.app.fragment.MemberFragment;
import cn.brimetec.app.fragment.MemberPTFragment;
import shopserver.Cart;

import static cn.brimetec.app.AppRun.app;
import static cn.brimetec.app.AppRun.click;
import static cn.brimetec.app.AppRun.dialogView;
import static cn.brimetec.app.AppRun.main;
import static cn.brimetec.app.AppRun.next;
import static cn.brimetec.app.AppRun.text;
import static cn.brimetec.app.AppRun.texts;
import static cn.brimetec.app.AppRun.toast;
import static cn.brimetec.app.AppRun.typePassword;
import static cn.brimetec.app.AppRun.until;
import static cn.brimetec.app.order.OrderRun.PAY_PASSWORD;
import static cn.brimetec.app.order.OrderRun.buyer;
import static cn.brimetec.app.order.OrderRun.cart;
import static cn.brimetec.app.order.OrderRun.fragmentView;
import static cn.brimetec.app.order.OrderRun.orders;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Check out from the cart, a mixed cart order, a single-type cart order, buy now, paying
 * (balance with the payment password, WeChat, Alipay) and the goods of an order. A payment through
 * WeChat or Alipay is never confirmed by their stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutJobTest {

    @Before
    public void setUp() {
        AppRun.server();
    }

    /**
     * Opens the cart tab and waits for the given total, so the pay button is pressed only on
     * loaded data.
     */
    private static MainActivity cartShowing(String total) {
        MainActivity main = main(R.id.main_shop_linear);
        until(() -> total.equals(text(main, R.id.id_tv_totalPrice)));
        return main;
    }

    /**
     * Fails unless the user has exactly one order, then returns that order.
     */
    private static Map<String, Object> onlyOrder(String userId) {
        List<Map<String, Object>> orders = orders().ordersOf(userId);
        assertEquals(1, orders.size());
        return orders.get(0);
    }

    /** The single-type order screen as the cart opens it for general goods, its summary loaded. */
    private static OrderZFActivity generalOrderScreen(String money) {
        OrderZFActivity order = (OrderZFActivity) AppRun.start(
                new Intent(app(), OrderZFActivity.class).putExtra("zf", "pt"));
        until(() -> money.equals(text(order, R.id.member_money)));
        return order;
    }

    /** Confirms the order on the single-type screen with the payment method whose row has that id. */
    private static void placeWith(Activity order, int method) {
        // The confirm button opens the method dialog. A row is clicked only when unchecked, so the
        // wanted method ends up selected whatever the dialog's default.
        click(order.findViewById(R.id.member_qjs));
        if (!((CompoundButton) dialogView(method)).isChecked()) {
            click(dialogView(method));
        }
        click(dialogView(R.id.member_qd));
    }

    @Test
    public void generalGoodsCheckOutOnTheSingleTypeScreenAndArePaidFromTheBalance() {
        String userId = buyer("2000.00");
        cart("211", "", 2);
        MainActivity main = cartShowing("￥1798.00");
        click(main.findViewById(R.id.id_tv_totalCount_jiesuan));
        OrderZFActivity order = next();
        until(() -> "￥1798.00".equals(text(order, R.id.member_money)));
        assertEquals("普通订单", text(order, R.id.common_title_tv));
        // Two pieces of 211 at 899.00 come to 2 × 899 = 1798.
        assertEquals("全部2件", text(order, R.id.member_image_num));
        assertEquals("张三", text(order, R.id.member_name));

        placeWith(order, R.id.member_check_yezf);
        typePassword(PAY_PASSWORD);
        MyOrderActivity orders = next();
        // After a balance payment MyOrderActivity opens on page 2. The credit drops to 2000.00 -
        // 1798.00 = 202.00, and the cart is emptied.
        assertEquals(2, ((ViewPager) orders.findViewById(R.id.myorder_pager)).getCurrentItem());
        assertEquals(1, onlyOrder(userId).get("status"));
        assertEquals("1798.00", onlyOrder(userId).get("price"));
        assertEquals("202.00", orders().user(userId).get("credit"));
        assertTrue(Cart.of(AppRun.server()).lines(userId).isEmpty());
    }

    @Test
    public void mixedCartOrderPaysTheMemberGoodsFirstThenTheGeneralGoods() {
        String userId = buyer("5000.00");
        cart("221", "", 1);
        cart("211", "", 1);
        MainActivity main = cartShowing("￥1598.00");
        click(main.findViewById(R.id.id_tv_totalCount_jiesuan));
        ConfOrderActivity conf = next();
        // The member goods (221, 699.00) and the general goods (211, 899.00) sit in separate
        // fragments of one pager; the cart total was 699 + 899 = 1598.
        View member = fragmentView(conf, MemberFragment.class);
        View general = fragmentView(conf, MemberPTFragment.class);
        until(() -> "￥699.00".equals(text(member.findViewById(R.id.member_money))));

        // Member goods are paid by password straight from the confirm button, with no method
        // dialog, and success moves the pager to the general page.
        click(member.findViewById(R.id.member_qjs));
        typePassword(PAY_PASSWORD);
        until(() -> ((ViewPager) conf.findViewById(R.id.conf_order_Pager)).getCurrentItem() == 1);
        assertEquals("支付成功", toast());

        until(() -> "￥899.00".equals(text(general.findViewById(R.id.member_money))));
        click(general.findViewById(R.id.member_qjs));
        // The general page asks for a method; the balance row is picked before 确定.
        click(dialogView(R.id.layout_member_check_yezf));
        click(dialogView(R.id.member_qd));
        typePassword(PAY_PASSWORD);
        until(conf::isFinishing);
        List<Map<String, Object>> orders = orders().ordersOf(userId);
        assertEquals(2, orders.size());
        assertEquals("1", orders.get(0).get("goodsType"));
        assertEquals("699.00", orders.get(0).get("price"));
        assertEquals("2", orders.get(1).get("goodsType"));
        assertEquals(1, orders.get(0).get("status"));
        assertEquals(1, orders.get(1).get("status"));
        // Both orders are paid, the member one first, and the credit falls to 5000 - 699 - 899 =
        // 3402.
        assertEquals("3402.00", orders().user(userId).get("credit"));
    }

    @Test
    public void generalGoodsOfAMixedCartWaitForTheMemberGoods() {
        String userId = buyer("5000.00");
        cart("221", "", 1);
        cart("211", "", 1);
        ConfOrderActivity conf = (ConfOrderActivity) AppRun.start(new Intent(app(), ConfOrderActivity.class));
        View general = fragmentView(conf, MemberPTFragment.class);
        until(() -> "￥899.00".equals(text(general.findViewById(R.id.member_money))));
        // Until the member goods are paid, both the method button and the confirm button of the
        // general page are refused, and no order is made.
        click(general.findViewById(R.id.member_zffs));
        assertEquals("请先支付会员商品", toast());
        click(general.findViewById(R.id.member_qjs));
        assertEquals("请先支付会员商品", toast());
        assertTrue(orders().ordersOf(userId).isEmpty());
    }

    @Test
    public void weChatPaymentNeedsTheWeChatAppAndTheOrderStaysToPay() {
        String userId = buyer("2000.00");
        cart("211", "", 1);
        OrderZFActivity order = generalOrderScreen("￥899.00");
        placeWith(order, R.id.member_check_wx);
        // Without the WeChat app the payment stops at a toast, but the order already exists,
        // unpaid, with paytype wechat.
        until(() -> "用户未安装微信".equals(toast()));
        assertEquals(0, onlyOrder(userId).get("status"));
        assertEquals("wechat", onlyOrder(userId).get("paytype"));
    }

    @Test
    public void alipayAnswersUnpaidAndTheOrderStaysToPay() {
        String userId = buyer("2000.00");
        cart("211", "", 1);
        OrderZFActivity order = generalOrderScreen("￥899.00");
        placeWith(order, R.id.member_check_zfb);
        // The Alipay answer here is not a payment: MyOrderActivity opens on page 0, the order
        // stays at status 0, and the credit is untouched.
        MyOrderActivity orders = next();
        assertEquals(0, ((ViewPager) orders.findViewById(R.id.myorder_pager)).getCurrentItem());
        assertEquals(0, onlyOrder(userId).get("status"));
        assertEquals("alipay", onlyOrder(userId).get("paytype"));
        assertEquals("2000.00", orders().user(userId).get("credit"));
    }

    @Test
    public void aWrongPaymentPasswordIsRefusedAndNothingIsPaid() {
        String userId = buyer("2000.00");
        cart("211", "", 1);
        OrderZFActivity order = generalOrderScreen("￥899.00");
        placeWith(order, R.id.member_check_yezf);
        // 654321 differs from PAY_PASSWORD. The order exists but stays unpaid, and MyOrderActivity
        // still opens.
        typePassword("654321");
        MyOrderActivity orders = next();
        assertEquals("密码错误", toast());
        assertEquals(0, onlyOrder(userId).get("status"));
        assertEquals("2000.00", orders().user(userId).get("credit"));
    }

    @Test
    public void anOrderWithoutAnAddressIsStoppedOnTheScreen() {
        String userId = AppRun.newUser().optString("userId");
        cart("211", "", 1);
        OrderZFActivity order = generalOrderScreen("￥899.00");
        // Without an address the name line shows this prompt, and confirming is refused with no
        // order made.
        assertEquals("请添加收货地址", text(order, R.id.member_name));
        placeWith(order, R.id.member_check_zfb);
        assertEquals("请添加收货地址", toast());
        assertTrue(orders().ordersOf(userId).isEmpty());
    }

    @Test
    public void theGoodsOfTheOrderAreListedByShop() {
        buyer("0.00");
        cart("101", "1011", 2);
        OrderZFActivity order = generalOrderScreen("￥7998.00");
        click(order.findViewById(R.id.member_qbsp));
        DetailedActivity goods = next();
        // The list shows the shop, the goods name, its options, the unit price 3999.00 and the
        // count x2. On failure the message is the whole list.
        List<String> shown = texts(goods.findViewById(R.id.detailed_list));
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList(
                "喜宴坊", "中式红妆婚礼方案", "风格:", "红金", "规模:", "10桌", "¥3999.00", "x2")));
    }

    @Test
    public void aClaimedCouponLowersThePricePaidAndIsUsedUp() {
        String userId = buyer("2000.00");
        // Claims coupon 2 for the user, so one coupon is offered at checkout.
        AppRun.post("sale.coupon.getCoupon", "couponid", "2");
        cart("211", "", 1);
        OrderZFActivity order = generalOrderScreen("￥899.00");
        assertEquals("可用优惠券1张", text(order, R.id.member_yhq_text));
        click(order.findViewById(R.id.member_yhj));
        android.widget.ListView coupons = (android.widget.ListView) dialogView(R.id.member_yhq_list);
        until(() -> coupons.getAdapter().getCount() == 1);
        coupons.performItemClick(null, 0, 0);
        click(dialogView(R.id.member_yhq_qd));
        // The chosen coupon takes 50 off: 899 - 50 = 849 is paid, and 2000 - 849 = 1151 remains.
        assertEquals("满减券 ￥500-50优惠券", text(order, R.id.member_yhq_text));

        placeWith(order, R.id.member_check_yezf);
        typePassword(PAY_PASSWORD);
        until(order::isFinishing);
        assertEquals("849.00", onlyOrder(userId).get("price"));
        assertEquals("1151.00", orders().user(userId).get("credit"));
        // A new order summary for the same goods afterwards reports no usable coupon, so this one
        // was used up.
        assertEquals("0", AppRun.post("order.createm", "type", "2", "id", "211", "optionid", "", "total", "1")
                .optJSONObject("data").optString("couponcount"));
    }

    @Test
    public void buyingNowPaysOneGoodsOfTheProductPage() {
        String userId = buyer("2000.00");
        Activity goods = AppRun.start(new Intent(app(), CommodityActivity.class)
                .putExtra("goodsId", "211").putExtra("goodsType", "1"));
        // The cart count on the product page marks it as loaded.
        until(() -> text(goods, R.id.commodity_cars_num).length() > 0);
        click(goods.findViewById(R.id.commodity_ljgm));
        // The buy-now dialog starts at a quantity of 1.
        until(() -> "1".equals(text(dialogView(R.id.addcars_dialog_now))));
        click(dialogView(R.id.addcars_dialog_qd));
        OrderLjgmActivity order = next();
        until(() -> "￥899.00".equals(text(order, R.id.member_money)));
        assertEquals("普通订单", text(order, R.id.common_title_tv));

        placeWith(order, R.id.member_check_yezf);
        typePassword(PAY_PASSWORD);
        MyOrderActivity orders = next();
        // As with cart checkout, a balance payment opens the orders on page 2, and 2000 - 899 =
        // 1101 remains.
        assertEquals(2, ((ViewPager) orders.findViewById(R.id.myorder_pager)).getCurrentItem());
        assertEquals(1, onlyOrder(userId).get("status"));
        assertEquals("1101.00", orders().user(userId).get("credit"));
    }
}
