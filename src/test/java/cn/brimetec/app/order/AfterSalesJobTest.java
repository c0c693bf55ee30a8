/*
 * Covers after-sales requests for a paid order, from the 待发货 and 售后 tabs of MyOrderActivity. A
 * paid order is made with OrderRun.paidOrder, and a request is either sent through the form
 * screens or posted straight with request(). The screens that open (CustomerActivity,
 * RefundsActivity, UpdateCustomerActivity, ModifyXgActivity) are driven while the server's order
 * and refund records are checked through held() and refunds(). On the server the order's status
 * goes to 4 when a request is made and back to 1 when it is revoked.
 */
package cn.brimetec.app.order;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import cn.brimetec.app.AppRun;
import cn.brimetec.app.R;
import cn.brimetec.app.activity.CustomerActivity;
import cn.brimetec.app.activity.ModifyXgActivity;
import cn.brimetec.app.activity.MyOrderActivity;
import cn.brimetec.app.activity.RefundsActivity;
import cn.brimetec.app.activity.UpdateCustomerActivity;
import cn.brimetec.app.fragment.PendCustFragment;
import cn.brimetec.app.fragment.PendDeliFragment;

import static cn.brimetec.app.AppRun.click;
import static cn.brimetec.app.AppRun.dialogView;
import static cn.brimetec.app.AppRun.next;
import static cn.brimetec.app.AppRun.post;
import static cn.brimetec.app.AppRun.text;
import static cn.brimetec.app.AppRun.toast;
import static cn.brimetec.app.AppRun.type;
import static cn.brimetec.app.AppRun.until;
import static cn.brimetec.app.order.OrderRun.buyer;
import static cn.brimetec.app.order.OrderRun.held;
import static cn.brimetec.app.order.OrderRun.myOrders;
import static cn.brimetec.app.order.OrderRun.orderList;
import static cn.brimetec.app.order.OrderRun.paidOrder;
import static cn.brimetec.app.order.OrderRun.refunds;
import static cn.brimetec.app.order.OrderRun.row;
import static cn.brimetec.app.order.OrderRun.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Apply for after-sales, view and revoke a request, modify it, the return's tracking number. */
@RunWith(RobolectricTestRunner.class)
public class AfterSalesJobTest {

    @Before
    public void setUp() {
        AppRun.server();
    }

    /** An after-sales request of the order made through newrefund.submit; its id. */
    private static String request(String orderid, String rtype, String reason, String price) {
        // Posts the request with no images and reads refundid from the reply's data object. An
        // rtype of "0" shows as 仅退款 and "1" as 退货 in the tests below.
        return post("newrefund.submit", "id", orderid, "rtype", rtype, "reason", reason, "price", price, "images", "")
                .optJSONObject("data").optString("refundid");
    }

    /** The request of the only order in after-sales, opened from the 售后 tab. */
    private static <T extends android.app.Activity> T openFromAfterSalesTab() {
        // Tab "5" is the after-sales tab, whose list must hold exactly one order. The row's
        // pendpay_lxmj button opens a screen that depends on the request's state (RefundsActivity
        // or ModifyXgActivity below), hence the generic return type.
        MyOrderActivity orders = myOrders("5");
        click(shown(row(orderList(orders, PendCustFragment.class, R.id.pendcust_list, 1), 0), R.id.pendpay_lxmj));
        return next();
    }

    /** The after-sales form of the only order to ship (goods 103), opened from the 待发货 tab, its amount shown. */
    private static CustomerActivity applyFromToShipTab() {
        MyOrderActivity orders = myOrders("2");
        click(shown(row(orderList(orders, PendDeliFragment.class, R.id.penddeli_list, 1), 0), R.id.pendpay_lxmj));
        CustomerActivity apply = next();
        // Waiting for ￥2000.00, the amount of one goods 103, makes sure the form has loaded before
        // it is filled.
        until(() -> "￥2000.00".equals(text(apply, R.id.customer_money)));
        return apply;
    }

    @Test
    public void applyingForARefundOfAnUnshippedOrderOpensTheRequest() {
        buyer("5000.00");
        String orderid = paidOrder("103", 1);
        CustomerActivity apply = applyFromToShipTab();
        assertEquals("张三", text(apply, R.id.custom_name));
        // An unshipped order offers no return option, only a refund.
        assertEquals(View.GONE, apply.findViewById(R.id.customer_radio_th).getVisibility());

        click(apply.findViewById(R.id.customer_radio_jth));
        type(apply, R.id.custom_edit, "不想要了");
        type(apply, R.id.custom_bace_price, "2500");
        click(apply.findViewById(R.id.customer_tjsq));
        // 2500 exceeds the 2000.00 shown, so the form refuses it with this toast; 1500 is
        // accepted.
        assertEquals("已超过最大金额", toast());
        type(apply, R.id.custom_bace_price, "1500");
        click(apply.findViewById(R.id.customer_tjsq));
        RefundsActivity request = next();
        until(() -> "不想要了".equals(text(request, R.id.refund_content)));
        assertEquals("仅退款", text(request, R.id.refund_back_type));
        assertEquals("汉服婚礼方案", text(request, R.id.refund_title));

        // The order on the server records the request's refundid. The request holds rtype "0" and
        // the price with two decimals, and the order's status is now 4.
        Map<String, Object> held = refunds().refund(String.valueOf(held(orderid).get("refundid")));
        assertEquals("0", held.get("rtype"));
        assertEquals("1500.00", held.get("price"));
        assertEquals(4, held(orderid).get("status"));
    }

    @Test
    public void anUnshippedOrdersRequestIsARefundWithoutPickingItsType() {
        buyer("5000.00");
        String orderid = paidOrder("103", 1);
        CustomerActivity apply = applyFromToShipTab();
        type(apply, R.id.custom_edit, "不想要了");
        type(apply, R.id.custom_bace_price, "1500");
        click(apply.findViewById(R.id.customer_tjsq));
        RefundsActivity request = next();
        until(() -> "仅退款".equals(text(request, R.id.refund_back_type)));
        // With no type picked, an unshipped order's request still gets rtype "0".
        assertEquals("0", refunds().refund(String.valueOf(held(orderid).get("refundid"))).get("rtype"));
    }

    @Test
    public void aRequestIsViewedAndRevoked() {
        buyer("5000.00");
        String orderid = paidOrder("103", 1);
        String refundid = request(orderid, "0", "不想要了", "100");
        RefundsActivity request = openFromAfterSalesTab();
        until(() -> "不想要了".equals(text(request, R.id.refund_content)));
        // The price is shown with a prefix, so only its ending 100.00 is checked.
        assertTrue(text(request, R.id.refund_back_price).endsWith("100.00"));

        click(request.findViewById(R.id.refunds_cxsq));
        click(dialogView(R.id.dialog_prompt_confirm));
        until(request::isFinishing);
        assertEquals("撤销成功", toast());
        // Revoking sets the request's status to "-2" and returns the order to status 1.
        assertEquals("-2", refunds().refund(refundid).get("status"));
        assertEquals(1, held(orderid).get("status"));
    }

    @Test
    public void aRequestIsModified() {
        buyer("5000.00");
        String orderid = paidOrder("104", 2);
        String refundid = request(orderid, "0", "不想要了", "100");
        RefundsActivity request = openFromAfterSalesTab();
        until(() -> "不想要了".equals(text(request, R.id.refund_content)));
        click(request.findViewById(R.id.refunds_xgsq));
        UpdateCustomerActivity modify = next();
        until(() -> "不想要了".equals(text(modify, R.id.custom_edit)));
        assertTrue(((android.widget.RadioButton) modify.findViewById(R.id.customer_radio_jth)).isChecked());

        // Switching to return changes rtype to "1" and the price to 2100.00, while the order keeps
        // the same refundid.
        click(modify.findViewById(R.id.customer_radio_th));
        type(modify, R.id.custom_edit, "尺寸不合适，退货");
        type(modify, R.id.custom_bace_price, "2100");
        click(modify.findViewById(R.id.customer_tjsq));
        RefundsActivity changed = next();
        until(() -> "尺寸不合适，退货".equals(text(changed, R.id.refund_content)));
        assertEquals("退货", text(changed, R.id.refund_back_type));
        Map<String, Object> held = refunds().refund(refundid);
        assertEquals("1", held.get("rtype"));
        assertEquals("2100.00", held.get("price"));
        assertEquals(refundid, held(orderid).get("refundid"));
    }

    @Test
    public void theTrackingNumberOfAnApprovedReturnIsSent() {
        buyer("5000.00");
        String orderid = paidOrder("104", 2);
        String refundid = request(orderid, "1", "尺寸不合适", "2100");
        // Once approved, the request's 售后 row opens ModifyXgActivity with the tracking-number
        // field shown.
        refunds().approve(refundid);
        ModifyXgActivity state = openFromAfterSalesTab();
        assertEquals("审核成功", text(state, R.id.modifyxg_status));
        assertEquals(View.VISIBLE, state.findViewById(R.id.modifyxg_edit_linear).getVisibility());

        click(state.findViewById(R.id.modifyxg_tjsq));
        // An empty tracking number is refused with a toast.
        assertEquals("请输入快递单号", toast());
        type(state, R.id.modifyxg_edit, "SF1234567890");
        click(state.findViewById(R.id.modifyxg_tjsq));
        until(() -> "SF1234567890".equals(refunds().refund(refundid).get("expresssn")));
        until(() -> AppRun.dialogWith(R.id.modifyxg_cg_wzdl) != null); // shown by the reply, a moment later
        // Pressing the dialog's button closes the state screen.
        click(dialogView(R.id.modifyxg_cg_wzdl));
        assertTrue(state.isFinishing());
    }
}
