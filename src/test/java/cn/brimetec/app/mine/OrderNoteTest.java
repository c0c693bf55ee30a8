/*
 * Checks the order confirmation's note and invoice screens, which it starts for a result, and that
 * the invoice reaches the placed order. confirmation() builds the confirmation with the extras of
 * a buy-now. sub() builds whatever screen it started next and records that start in a one-slot
 * array. handBack() feeds that screen's result back to the confirmation, so for each sub screen
 * the two are called in that order. The VAT test checks the server's refusals directly, then the
 * same refusal through the invoice screen.
 */
package cn.brimetec.app.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.brimetec.app.AppRun;
import cn.brimetec.app.R;
import cn.brimetec.app.activity.InvoiceActivity;
import cn.brimetec.app.activity.LeavingActivity;
import cn.brimetec.app.activity.MyOrderActivity;
import cn.brimetec.app.activity.OrderLjgmActivity;
import cn.brimetec.app.activity.OrderSetActivity;
import shopserver.Orders;

import static cn.brimetec.app.AppRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order note and the invoice entry of the order confirmation. */
@RunWith(RobolectricTestRunner.class)
public class OrderNoteTest {

    @Before
    public void setUp() {
        AppRun.server();
    }

    /** The order confirmation as a product's buy-now opens it. */
    private static OrderLjgmActivity confirmation() {
        // Extras describe one unit of goods 7202 with no option, as a product's buy-now passes
        // them.
        Intent buy = new Intent(RuntimeEnvironment.getApplication(), OrderLjgmActivity.class).putExtra("zf", "pt")
                .putExtra("shopping_detail", "pt").putExtra("id", "7202").putExtra("optionid", "").putExtra("total", "1");
        // setup() runs create, start and resume, so the screen is ready for clicks when returned.
        OrderLjgmActivity order = Robolectric.buildActivity(OrderLjgmActivity.class, buy).setup().get();
        until(() -> true);
        return order;
    }

    /** Opens what the confirmation started for a result; its intent and the screen. */
    private static <T extends Activity> T sub(Activity from, Class<T> cls, ShadowActivity.IntentForResult[] started) {
        // The popped start is written to started[0], an out-parameter the caller later passes to
        // handBack. The next line fails if nothing was started for a result.
        started[0] = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(cls.getName(), started[0].intent.getComponent().getClassName());
        // The sub screen is built from that same intent, so it sees exactly the extras the
        // confirmation sent.
        T screen = Robolectric.buildActivity(cls, started[0].intent).setup().get();
        until(() -> true);
        return screen;
    }

    private static void handBack(Activity from, Activity to, ShadowActivity.IntentForResult started) {
        // The sub screen must have finished itself, which is when its result is final.
        assertTrue(from.isFinishing());
        // receiveResult matches the original intent to find the request code, then hands over the
        // result code and data the sub screen set.
        shadowOf(to).receiveResult(started.intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void theNoteAndAnInvoiceComeBackToTheConfirmationAndTheInvoiceToTheOrder() throws Exception {
        // The user id is kept to find the placed order on the server side.
        String userId = AppRun.newUser().optString("userId");
        // A default address for the confirmation to use.
        AppRun.post("addressm.submit", "realname", "张三", "mobile", "13912345678", "province", "浙江省", "city", "杭州市",
                "area", "西湖区", "address", "文三路1号", "isdefault", "1");
        OrderLjgmActivity order = confirmation();
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];

        AppRun.click(order, R.id.member_ly);
        LeavingActivity note = sub(order, LeavingActivity.class, started);
        AppRun.click(note, R.id.leaving_fbly);
        // An empty note only raises a toast and leaves the screen open.
        assertEquals("留言不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) note.findViewById(R.id.leaving_edit)).setText(" 请周末送货 ");
        AppRun.click(note, R.id.leaving_fbly);
        handBack(note, order, started[0]);
        // The note is shown trimmed, without the spaces typed around it above.
        assertEquals("请周末送货", AppRun.text(order, R.id.member_ly_text));

        AppRun.click(order, R.id.member_fp);
        InvoiceActivity invoice = sub(order, InvoiceActivity.class, started);
        ((RadioButton) invoice.findViewById(R.id.invoice_checkbox_dw)).setChecked(true);
        AppRun.click(invoice, R.id.invoice_dw_qd);
        // With the company title chosen, the company name is required.
        assertEquals("单位名称不能为空,请输入单位名称", ShadowToast.getTextOfLatestToast());
        ((EditText) invoice.findViewById(R.id.invoice_dwmc1_edit)).setText("喜宴文化有限公司");
        ((EditText) invoice.findViewById(R.id.invoice_nsrsbh1_edit)).setText("91330106MA2B0X1234");
        ((EditText) invoice.findViewById(R.id.invoice_phone_edit)).setText("13900001111");
        ((EditText) invoice.findViewById(R.id.invoice_mail_edit)).setText("piao@example.com");
        AppRun.click(invoice, R.id.invoice_dw_qd);
        // Confirming goes through the server before the screen finishes, so the wait is for it to
        // finish on its own.
        until(invoice::isFinishing);
        String billid = shadowOf(invoice).getResultIntent().getStringExtra("jsondata");
        // The result carries the new invoice's id in jsondata, digits only; the assertion's
        // message is the value itself.
        assertTrue(billid, billid.matches("\\d+"));
        handBack(invoice, order, started[0]);

        // the order placed with it (unpaid, through Alipay's stand-in) shows the invoice on its detail
        AppRun.click(order, R.id.member_qjs);
        // The payment dialog is found by its Alipay box.
        until(() -> AppRun.dialogWith(R.id.member_check_zfb) != null);
        // The box may already be checked, and a click toggles it, so it is clicked only when
        // unchecked.
        if (!((CompoundButton) AppRun.dialogView(R.id.member_check_zfb)).isChecked()) {
            AppRun.click(AppRun.dialogView(R.id.member_check_zfb));
        }
        AppRun.click(AppRun.dialogView(R.id.member_qd));
        // Waits until the latest started activity is the order list, which comes after the order
        // is placed.
        until(() -> AppRun.peekStarted() != null
                && MyOrderActivity.class.getName().equals(AppRun.peekStarted().getComponent().getClassName()));
        // The first order of this user, the only one created in this test.
        Object orderid = Orders.of(AppRun.server()).ordersOf(userId).get(0).get("id");
        Activity detail = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), OrderSetActivity.class)
                .putExtra("id", String.valueOf(orderid)).putExtra("goodsid", "7202").putExtra("optionid", "")
                .putExtra("title", "立即付款"));
        // The detail loads after the screen starts; the invoice type line is the signal, then the
        // title fields are compared with what was entered.
        until(() -> "发票类型：电子发票".equals(AppRun.text(detail, R.id.order_fplx)));
        assertEquals("抬头类型：单位", AppRun.text(detail, R.id.order_ttlx));
        assertEquals("发票抬头：喜宴文化有限公司", AppRun.text(detail, R.id.order_fptt));
        assertEquals("纳税人识别号：91330106MA2B0X1234", AppRun.text(detail, R.id.order_sbh));
    }

    @Test
    public void aVatInvoiceNeedsAPassedQualificationAndAWellFormedEmail() throws Exception {
        String token = AppRun.newUser().optString("token");
        // Type 2 is refused until the qualification is passed, and type 1 with an email of plain
        // letters is refused for its format. Both refusals come back in the message field of the
        // answer.
        assertEquals("请先通过增票资质审核", AppRun.call(token, "bill.submit", "type", "2", "billTitle", "0", "content", "1")
                .getString("message"));
        assertEquals("邮箱格式有误", AppRun.call(token, "bill.submit", "type", "1", "billTitle", "1", "content", "2",
                "mobile", "13900001111", "email", "piao").getString("message"));

        InvoiceActivity invoice = Robolectric.buildActivity(InvoiceActivity.class).setup().get();
        ((RadioButton) invoice.findViewById(R.id.invoice_zzsfp)).setChecked(true);
        // Picking the VAT radio shows its check marker and hides the electronic one.
        assertEquals(android.view.View.VISIBLE, invoice.findViewById(R.id.invoice_zzsfp_checked).getVisibility());
        assertEquals(android.view.View.GONE, invoice.findViewById(R.id.invoice_dzfp_checked).getVisibility());
        int[] fields = {R.id.invoice_dwmc2_edit, R.id.invoice_nsrsbh2_edit, R.id.invoice_zcdz_edit, R.id.invoice_zcdh_edit,
                R.id.invoice_khyh_edit, R.id.invoice_yhzh_edit, R.id.invoice_sjr_edit, R.id.invoice_sjdz_edit};
        // Every VAT field is filled before submitting; the wait then expects the same
        // qualification message as a toast.
        for (int f : fields) {
            ((EditText) invoice.findViewById(f)).setText("x");
        }
        AppRun.click(invoice, R.id.invoice_zzsfp_qd);
        until(() -> "请先通过增票资质审核".equals(ShadowToast.getTextOfLatestToast()));
    }
}
