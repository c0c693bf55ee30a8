/*
 * Drives the order screens end to end under Robolectric: each test builds a buyer and orders
 * through OrderRun's posts, opens My orders on a tab, waits with orderList until the tab's adapter
 * holds the expected count, and acts on rows built by row. One row layout carries several buttons
 * with the same ids, shown or hidden by the order's state, so buttons are picked with shown, and
 * the same id (pendpay_ljfk, pendpay_lxmj) does different things on rows in different states.
 * Results are checked both on screen and in the order data read back with held and orders().
 */
package cn.brimetec.app.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import cn.brimetec.app.AppRun;
import cn.brimetec.app.MainActivity;
import cn.brimetec.app.R;
import cn.brimetec.app.activity.EvaluateActivity;
import cn.brimetec.app.activity.LogisticsActivity;
import cn.brimetec.app.activity.ModifyXgActivity;
import cn.brimetec.app.activity.MyOrderActivity;
import cn.brimetec.app.activity.OrderSetActivity;
import cn.brimetec.app.fragment.PendCustFragment;
import cn.brimetec.app.fragment.PendDeliFragment;
import cn.brimetec.app.fragment.PendEvalFragment;
import cn.brimetec.app.fragment.PendPayFragment;
import cn.brimetec.app.fragment.PendReceFragment;
import cn.brimetec.app.fragment.PendTotalFragment;
import cn.brimetec.app.kefueaseui.ui.ChatActivity;
import shopserver.Catalog;

import static cn.brimetec.app.AppRun.app;
import static cn.brimetec.app.AppRun.click;
import static cn.brimetec.app.AppRun.dialogView;
import static cn.brimetec.app.AppRun.main;
import static cn.brimetec.app.AppRun.next;
import static cn.brimetec.app.AppRun.post;
import static cn.brimetec.app.AppRun.text;
import static cn.brimetec.app.AppRun.texts;
import static cn.brimetec.app.AppRun.toast;
import static cn.brimetec.app.AppRun.typePassword;
import static cn.brimetec.app.AppRun.until;
import static cn.brimetec.app.order.OrderRun.PAY_PASSWORD;
import static cn.brimetec.app.order.OrderRun.buyer;
import static cn.brimetec.app.order.OrderRun.held;
import static cn.brimetec.app.order.OrderRun.myOrders;
import static cn.brimetec.app.order.OrderRun.order;
import static cn.brimetec.app.order.OrderRun.orderList;
import static cn.brimetec.app.order.OrderRun.orders;
import static cn.brimetec.app.order.OrderRun.paidOrder;
import static cn.brimetec.app.order.OrderRun.row;
import static cn.brimetec.app.order.OrderRun.shown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My orders by state, acting on an order (cancel, contact the seller, logistics, confirm receipt),
 * the order detail and paying a pending order from it, reviewing a purchase with a picture.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersJobTest {

    @Before
    public void setUp() {
        // Gets the server before every test; orders(), refunds(), held() and Catalog later read
        // from this same server.
        AppRun.server();
    }

    /**
     * The tabs are the children of the first child of myorder_tab, so positions 0 to 5 run all, to
     * pay, to ship, to receive, to review and after-sales, the same numbering as the position
     * extra of myOrders.
     */
    private static void tab(MyOrderActivity orders, int position) {
        click(((ViewGroup) ((ViewGroup) orders.findViewById(R.id.myorder_tab)).getChildAt(0)).getChildAt(position));
    }

    /**
     * Passes when every given text is among the row's texts, in any order; on failure the message
     * lists everything the row showed.
     */
    private static void assertShows(View row, String... texts) {
        List<String> shown = texts(row);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(texts)));
    }

    @Test
    public void myOrdersShowEachOrderOnTheTabOfItsState() {
        // Five orders, one for each tab but after-sales: 211 unpaid, 103 paid and waiting to ship,
        // 104 shipped, 105 finished, and 106 created and then cancelled; the balance covers every
        // payment.
        buyer("20000.00");
        order("211", 1);
        paidOrder("103", 1);
        paidOrder("104", 2);
        paidOrder("105", 3);
        post("newuserorder.cancel", "orderid", order("106", 1));
        MainActivity main = main(R.id.main_my_linear);
        click(main.findViewById(R.id.my_order_linear));
        MyOrderActivity orders = next();
        // Row 0 of the All tab is the cancelled 106 order, the last one created, so this list puts
        // the newest order first.
        ListView all = orderList(orders, PendTotalFragment.class, R.id.pendpay_list, 5);
        assertShows(row(all, 0), "喜宴坊", "古风婚礼方案", "共1商品", "2300.00", "已关闭", "联系卖家");

        tab(orders, 1);
        assertShows(row(orderList(orders, PendPayFragment.class, R.id.pendpay_list, 1), 0),
                "舞台追光灯套装", "取消订单", "立即付款");
        tab(orders, 2);
        assertShows(row(orderList(orders, PendDeliFragment.class, R.id.penddeli_list, 1), 0),
                "汉服婚礼方案", "申请退款");
        tab(orders, 3);
        assertShows(row(orderList(orders, PendReceFragment.class, R.id.pendrece_list, 1), 0),
                "宫廷风婚礼方案", "查看物流", "确定收货");
        tab(orders, 4);
        ListView toReview = orderList(orders, PendEvalFragment.class, R.id.pendeval_list, 1);
        assertShows(row(toReview, 0), "红色喜宴方案", "立即评价");
        tab(orders, 5);
        // After-sales holds no order, so the wait is for an empty adapter, and the no-data layout
        // is what shows.
        orderList(orders, PendCustFragment.class, R.id.pendcust_list, 0);
        assertEquals(View.VISIBLE, OrderRun.fragmentView(orders, PendCustFragment.class)
                .findViewById(R.id.common_layout_no_data).getVisibility());

        // A click on a goods line inside the nested list of the to-review row opens that order's
        // detail; a finished order shows no pay button.
        AdapterView<?> goods = (AdapterView<?>) row(toReview, 0).findViewById(R.id.shopping_item_listview);
        goods.performItemClick(goods.getChildAt(0), 0, 0);
        OrderSetActivity detail = next();
        until(() -> "交易完成".equals(text(detail, R.id.order_statusstr)));
        assertEquals("订单详情", text(detail, R.id.common_title_tv));
        assertEquals(View.GONE, detail.findViewById(R.id.order_ljfk).getVisibility());
        assertEquals("订单金额：￥2200.00", text(detail, R.id.order_ddje));
    }

    @Test
    public void anOrderIsCancelledItsSellerContactedItsLogisticsShownAndItsReceiptConfirmed() throws Exception {
        buyer("5000.00");
        String toPay = order("211", 1);
        String shipped = paidOrder("104", 2);
        MyOrderActivity orders = myOrders("0");
        // Two orders: toPay in row 1 and shipped in row 0, the newer one first.
        ListView all = orderList(orders, PendTotalFragment.class, R.id.pendpay_list, 2);

        // Cancelling asks for confirmation in a dialog; once confirmed, the held status becomes -1
        // and the row then reads as closed.
        click(shown(row(all, 1), R.id.pendpay_qxdd));
        click(dialogView(R.id.dialog_prompt_confirm));
        until(() -> Integer.valueOf(-1).equals(held(toPay).get("status")));
        until(() -> texts(row(all, 1)).contains("已关闭"));

        // On the now closed row, pendpay_ljfk starts the chat screen rather than leading to
        // payment.
        click(shown(row(all, 1), R.id.pendpay_ljfk));
        Intent chat = AppRun.started();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());

        // On the shipped row, pendpay_lxmj opens logistics; the page its WebView loaded last is
        // fetched and must show the shipped state and the order's ordersn.
        click(shown(row(all, 0), R.id.pendpay_lxmj));
        LogisticsActivity logistics = next();
        String url = shadowOf((WebView) logistics.findViewById(R.id.logistic_webview)).getLastLoadedUrl();
        String page = AppRun.read(new URL(url).openStream());
        assertTrue(page, page.contains("卖家已发货，等待收货") && page.contains(String.valueOf(held(shipped).get("ordersn"))));

        // The same pendpay_ljfk id on the shipped row confirms receipt, and after the dialog the
        // held status becomes 3.
        click(shown(row(all, 0), R.id.pendpay_ljfk));
        click(dialogView(R.id.dialog_prompt_confirm));
        until(() -> Integer.valueOf(3).equals(held(shipped).get("status")));
        toast("确认收货");
    }

    @Test
    public void aPendingOrderIsPaidFromItsDetail() {
        // Worked numbers: a balance of 2000.00 minus the 899.00 order leaves the 1101.00 checked
        // at the end.
        String userId = buyer("2000.00");
        String toPay = order("211", 1);
        MyOrderActivity orders = myOrders("1");
        // On the to-pay tab, pendpay_ljfk opens the order detail, and its title differs from the
        // one a finished order's detail shows.
        click(shown(row(orderList(orders, PendPayFragment.class, R.id.pendpay_list, 1), 0), R.id.pendpay_ljfk));
        OrderSetActivity detail = next();
        until(() -> "等待付款".equals(text(detail, R.id.order_statusstr)));
        assertEquals("立即付款", text(detail, R.id.common_title_tv));
        assertEquals("张三", text(detail, R.id.order_set_name));
        assertEquals("订单金额：￥899.00", text(detail, R.id.order_ddje));

        // Picks the balance option, confirms, then types the password buyer set; the detail screen
        // finishes once payment completes, and the held status is then 1.
        click(detail.findViewById(R.id.order_ljfk));
        click(dialogView(R.id.member_check_yezf));
        click(dialogView(R.id.member_qd));
        typePassword(PAY_PASSWORD);
        until(detail::isFinishing);
        assertEquals(1, held(toPay).get("status"));
        assertEquals("1101.00", orders().user(userId).get("credit"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPurchaseIsReviewedWithAPicture() throws Exception {
        buyer("5000.00");
        // A finished order, state 3 in paidOrder, is the kind the to-review tab lists.
        String done = paidOrder("107", 3);
        MyOrderActivity orders = myOrders("4");
        click(shown(row(orderList(orders, PendEvalFragment.class, R.id.pendeval_list, 1), 0), R.id.pendpay_ljfk));
        EvaluateActivity review = next();
        assertEquals("立即评价", text(review, R.id.common_title_tv));
        // Submitting before any text is typed is refused with a toast.
        click(review.findViewById(R.id.evaluate_fbpj));
        assertEquals("请输入评价", toast());

        AppRun.type(review, R.id.evaluate_edit, "凤冠很精致，现场效果好");
        AdapterView<?> pictures = (AdapterView<?>) review.findViewById(R.id.act_photo_ppv);
        // Position 0 of the picture grid asks for content with ACTION_GET_CONTENT; the reply is
        // made by writing a few bytes to a cache file and returning its file Uri as the result.
        pictures.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult asked = shadowOf(review).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        File picture = new File(app().getCacheDir(), "review.jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        FileOutputStream out = new FileOutputStream(picture);
        out.write(bytes);
        out.close();
        shadowOf(review).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // This submit sets the order's iscomment to "1" and shows a dialog whose evaluate_jifen
        // reads +10.
        click(review.findViewById(R.id.evaluate_fbpj));
        until(() -> "1".equals(held(done).get("iscomment")));
        until(() -> AppRun.dialogWith(R.id.evaluate_jifen) != null && "+10".equals(text(dialogView(R.id.evaluate_jifen))));

        // The newest comment on goods 107 is the last in its list; the path of its first image URL
        // must serve exactly the bytes written above.
        List<Map<String, Object>> comments = (List<Map<String, Object>>) Catalog.of(AppRun.server()).goods("107").get("comments");
        Map<String, Object> mine = comments.get(comments.size() - 1);
        assertEquals("凤冠很精致，现场效果好", mine.get("content"));
        String url = String.valueOf(((List<Object>) mine.get("images")).get(0));
        assertArrayEquals(bytes, AppRun.server().served(URI.create(url).getPath()));
        // evaluate_ent in that dialog closes the review screen.
        click(dialogView(R.id.evaluate_ent));
        assertTrue(review.isFinishing());
    }

    @Test
    public void aCancelAfterLoadingMoreReloadsTheFirstPage() {
        // Eleven unpaid orders: the first page holds 10, so the eleventh arrives only after a
        // pull-up at the end of the list.
        buyer("5000.00");
        for (int i = 0; i < 11; i++) {
            order("211", 1);
        }
        MyOrderActivity orders = myOrders("1");
        ListView toPay = orderList(orders, PendPayFragment.class, R.id.pendpay_list, 10);
        // Scrolls to row 9, the last of the first page, before the pull-up that loads the second
        // page.
        toPay.setSelection(9);
        AppRun.pullUp(OrderRun.fragmentView(orders, PendPayFragment.class).findViewById(R.id.mSmartRefreshLayout));
        until(() -> toPay.getAdapter().getCount() == 11);
        // Cancelling one order leaves 10 unpaid, and the list must settle at a first page of 10.
        click(shown(row(toPay, 0), R.id.pendpay_qxdd));
        click(dialogView(R.id.dialog_prompt_confirm));
        until(() -> toPay.getAdapter().getCount() == 10);
    }

    @Test
    public void anApprovedReturnOnTheAllTabOpensTheTrackingNumberScreen() {
        // A shipped order gets a refund submitted and approved; on the All tab that row's
        // pendpay_lxmj then opens the refund-state screen with the approved status.
        buyer("5000.00");
        String orderid = paidOrder("104", 2);
        String refundid = post("newrefund.submit", "id", orderid, "rtype", "1", "reason", "尺寸不合适", "price", "2100",
                "images", "").optJSONObject("data").optString("refundid");
        OrderRun.refunds().approve(refundid);
        MyOrderActivity orders = myOrders("0");
        click(shown(row(orderList(orders, PendTotalFragment.class, R.id.pendpay_list, 1), 0), R.id.pendpay_lxmj));
        ModifyXgActivity state = next();
        assertEquals("审核成功", text(state, R.id.modifyxg_status));
    }
}
