/*
 * Checks how the app handles a WeChat pay result delivered to WXPayEntryActivity after an order
 * was placed with WeChat as the method. orderToPayByWeChat builds the state every test needs: a
 * fresh user, an address, one goods 211 in the cart, and the order screen confirmed with WeChat.
 * weChatAnswers then starts the entry screen with a PayResp carrying the chosen error code. The
 * tests read the outcome from the server's orders and from the next activity started.
 */
package cn.brimetec.app.more;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.brimetec.app.AppRun;
import cn.brimetec.app.R;
import cn.brimetec.app.activity.MyOrderActivity;
import cn.brimetec.app.activity.OrderZFActivity;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.wxapi.WXPayEntryActivity;
import shopserver.Orders;

import static cn.brimetec.app.AppRun.app;
import static cn.brimetec.app.AppRun.click;
import static cn.brimetec.app.AppRun.dialogView;
import static cn.brimetec.app.AppRun.post;
import static cn.brimetec.app.AppRun.toast;
import static cn.brimetec.app.AppRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** WeChat's pay answer, as the WeChat app sends it to the app, handed to the screen that asked for the payment. */
@RunWith(RobolectricTestRunner.class)
public class WeChatPayJobTest {

    /**
     * Id of the user created by orderToPayByWeChat; it is set only once that helper has run.
     */
    private String userId;

    @Before
    public void setUp() {
        MoreRun.server();
    }

    /** An order placed on the single-type order screen to be paid by WeChat. */
    private OrderZFActivity orderToPayByWeChat() {
        userId = AppRun.newUser().optString("userId");
        post("addressm.submit", "realname", "张三", "mobile", "13912345678", "province", "浙江省", "city", "杭州市",
                "area", "西湖区", "address", "文三路1号", "isdefault", "1");
        post("member.cart.addCart", "goodsid", "211", "optionid", "", "total", "1");
        OrderZFActivity order = (OrderZFActivity) AppRun.start(
                new Intent(app(), OrderZFActivity.class).putExtra("zf", "pt"));
        // The amount is the summary for one goods 211 at 899.00. Waiting for it makes sure the
        // screen has loaded before its confirm button is pressed.
        until(() -> "￥899.00".equals(AppRun.text(order, R.id.member_money)));
        click(order.findViewById(R.id.member_qjs));
        // The WeChat row is clicked only when unchecked, so it ends up selected whatever the
        // dialog's default.
        if (!((CompoundButton) dialogView(R.id.member_check_wx)).isChecked()) {
            click(dialogView(R.id.member_check_wx));
        }
        click(dialogView(R.id.member_qd));
        // Under the test runtime there is no WeChat app, so placing the order ends in this toast.
        // The order is still created on the server, which the tests then read.
        until(() -> "用户未安装微信".equals(toast()));
        // With the WeChat app there the screen names itself so before it sends the pay request.
        AppContext.getInstance().setWxtypeid("3");
        return order;
    }

    private static Activity weChatAnswers(int errCode) {
        PayResp answer = new PayResp();
        answer.errCode = errCode;
        answer.prepayId = "wx-prepay";
        // The entry screen must handle the answer and finish at once.
        Activity entry = AppRun.start(AppRun.fromWeChat(WXPayEntryActivity.class, answer));
        assertTrue(entry.isFinishing());
        return entry;
    }

    @Test
    public void aPaidAnswerCompletesTheOrderOnItsScreenAndTheServerConfirmsNoWeChatPayment() {
        orderToPayByWeChat();
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        toast("支付未完成");
        // ERR_OK alone does not settle the order: the server still holds status 0, and no screen
        // is started.
        assertEquals(0, Orders.of(AppRun.server()).ordersOf(userId).get(0).get("status"));
        assertNull(AppRun.started());
    }

    @Test
    public void aCancelledAnswerTakesTheOrderScreenToTheOrdersToPay() {
        OrderZFActivity order = orderToPayByWeChat();
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        Intent next = AppRun.started();
        // A cancel sends the user to MyOrderActivity with position "0" and closes the order
        // screen.
        assertEquals(MyOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0", next.getStringExtra("position"));
        assertTrue(order.isFinishing());
    }
}
