/*
 * Exercises the address screens against the server from AppRun.server(): choosing an address at
 * checkout, SelectAddressActivity, ManageAddressActivity, and AddressActivity with its city
 * picker. Each test sets up a user and addresses through OrderRun helpers, drives the screens, and
 * checks the server's address list through held() and the order it records. Results passed between
 * screens are handed back by hand with receiveResult. AppRun.replied() is called wherever a
 * pending reply would otherwise overwrite what the test just changed.
 */
package cn.brimetec.app.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import cn.brimetec.app.AppRun;
import cn.brimetec.app.R;
import cn.brimetec.app.activity.AddressActivity;
import cn.brimetec.app.activity.ManageAddressActivity;
import cn.brimetec.app.activity.ModPassActivity;
import cn.brimetec.app.activity.OrderZFActivity;
import cn.brimetec.app.activity.SelectAddressActivity;
import cn.brimetec.app.widget.MD5Util;
import cn.brimetec.app.utils.PreferencesUtil;
import shopserver.Addresses;

import static cn.brimetec.app.AppRun.app;
import static cn.brimetec.app.AppRun.click;
import static cn.brimetec.app.AppRun.dialogView;
import static cn.brimetec.app.AppRun.newUser;
import static cn.brimetec.app.AppRun.next;
import static cn.brimetec.app.AppRun.post;
import static cn.brimetec.app.AppRun.text;
import static cn.brimetec.app.AppRun.texts;
import static cn.brimetec.app.AppRun.toast;
import static cn.brimetec.app.AppRun.type;
import static cn.brimetec.app.AppRun.typePassword;
import static cn.brimetec.app.AppRun.until;
import static cn.brimetec.app.order.OrderRun.PAY_PASSWORD;
import static cn.brimetec.app.order.OrderRun.address;
import static cn.brimetec.app.order.OrderRun.buyer;
import static cn.brimetec.app.order.OrderRun.cart;
import static cn.brimetec.app.order.OrderRun.orders;
import static cn.brimetec.app.order.OrderRun.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choose the delivery address at checkout, manage addresses, add and edit one with the city selector. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobTest {

    @Before
    public void setUp() {
        AppRun.server();
    }

    /**
     * Returns the addresses the server holds for the user whose id the app saved under the "id"
     * preference, in the server's order; the tests below show the default first.
     */
    private static List<Map<String, Object>> held() {
        return Addresses.of(AppRun.server()).listOf(orders().user(PreferencesUtil.get(app(), "id", "").toString()));
    }

    /**
     * Waits until the list's adapter holds exactly count rows, so row lookups and clicks see
     * loaded data, then returns the list.
     */
    private static ListView list(Activity a, int id, int count) {
        ListView list = (ListView) a.findViewById(id);
        until(() -> list.getAdapter().getCount() == count);
        return list;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theAddressChosenAtCheckoutIsTheOrdersAddress() throws Exception {
        // buyer("2000.00") leaves the user with 张三 as the default address, as the name awaited
        // below shows. 李四 is added as a second, non-default address.
        String userId = buyer("2000.00");
        address("李四", "13987654321", "0");
        cart("211", "", 1);
        OrderZFActivity order = (OrderZFActivity) AppRun.start(new Intent(app(), OrderZFActivity.class).putExtra("zf", "pt"));
        until(() -> "张三".equals(text(order, R.id.member_name)));
        // The screen asks for its summary twice (created, then resumed): the later reply, landing after the
        // switch below, would put the default address back. Let it land first.
        AppRun.replied();

        click(order.findViewById(R.id.member_shdz));
        // The request intent is kept so the selection's result can be delivered to the order
        // screen below; Robolectric does not deliver it on its own.
        Intent asked = shadowOf(order).peekNextStartedActivityForResult().intent;
        SelectAddressActivity select = next();
        ListView list = list(select, R.id.select_address_list, 2);
        assertTrue(texts(row(list, 0)).contains("默认"));
        // Row 1 is 李四, since the default 张三 sits at row 0 as checked above.
        list.performItemClick(null, 1, 1);
        assertTrue(select.isFinishing());
        shadowOf(order).receiveResult(asked, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("李四", text(order, R.id.member_name));
        assertEquals("13987654321", text(order, R.id.member_phone));

        click(order.findViewById(R.id.member_qjs));
        click(dialogView(R.id.member_check_yezf));
        click(dialogView(R.id.member_qd));
        // Balance payment asks for the pay password. Once it is accepted the order screen
        // finishes, and the placed order carries the chosen address.
        typePassword(PAY_PASSWORD);
        until(order::isFinishing);
        Map<String, Object> placed = orders().ordersOf(userId).get(0);
        assertEquals("李四", ((Map<String, Object>) placed.get("address")).get("realname"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPayPasswordSetAfterTheAddressWasChosenPaysToThatAddress() {
        String userId = newUser().optString("userId");
        address("张三", "13912345678", "1");
        address("李四", "13987654321", "0");
        // Credit is set directly on the server, so only the missing pay password can stop this
        // payment.
        orders().user(userId).put("credit", "2000.00");
        cart("221", "", 1);
        ActivityController<OrderZFActivity> screen = AppRun.startController(
                new Intent(app(), OrderZFActivity.class).putExtra("zf", "hy"));
        OrderZFActivity order = screen.get();
        until(() -> "张三".equals(text(order, R.id.member_name)));
        AppRun.replied();
        click(order.findViewById(R.id.member_shdz));
        Intent asked = shadowOf(order).peekNextStartedActivityForResult().intent;
        SelectAddressActivity select = next();
        list(select, R.id.select_address_list, 2).performItemClick(null, 1, 1);
        shadowOf(order).receiveResult(asked, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // A pause and resume, as when coming back from another screen, must not bring back the
        // default address.
        screen.pause().resume();

        click(order.findViewById(R.id.member_qjs));
        // Without a pay password, confirming is refused and ModPassActivity is started. The
        // password is then set straight on the server with its MD5.
        assertEquals("请先设置支付密码", toast());
        assertEquals(ModPassActivity.class.getName(), AppRun.started().getComponent().getClassName());
        post("account.setCreditPassword", "password", MD5Util.MD5(PAY_PASSWORD), "type", "2");
        screen.pause().resume();
        AppRun.replied();
        assertEquals("李四", text(order, R.id.member_name));
        click(order.findViewById(R.id.member_qjs));
        typePassword(PAY_PASSWORD);
        // The order appears only after the password dialog's request is answered; status 1 is what
        // a balance payment leaves.
        until(() -> !orders().ordersOf(userId).isEmpty() && Integer.valueOf(1).equals(orders().ordersOf(userId).get(0).get("status")));
        assertEquals("李四", ((Map<String, Object>) orders().ordersOf(userId).get(0).get("address")).get("realname"));
    }

    @Test
    public void theDefaultIsChangedAndAnAddressDeleted() {
        newUser();
        address("张三", "13912345678", "1");
        address("李四", "13987654321", "0");
        SelectAddressActivity select = (SelectAddressActivity) AppRun.start(new Intent(app(), SelectAddressActivity.class));
        list(select, R.id.select_address_list, 2);
        click(select.findViewById(R.id.common_right_tv));
        ManageAddressActivity manage = next();
        ListView list = list(manage, R.id.manager_address_list, 2);
        assertTrue(((CompoundButton) row(list, 0).findViewById(R.id.address_man_item_szmrdz)).isChecked());

        // Ticking row 1's default box makes 李四 the default. The server then lists the default
        // first, so 李四 moves to index 0 with isdefault "1" and 张三 to index 1 with "0".
        click(list.getChildAt(1).findViewById(R.id.address_man_item_szmrdz));
        until(() -> "李四".equals(held().get(0).get("realname")));
        assertEquals("1", held().get(0).get("isdefault"));
        assertEquals("0", held().get(1).get("isdefault"));
        // The screen reloads its list afterwards, so its first row shows 李四 as well.
        until(() -> "李四".equals(texts(list.getChildAt(0)).get(0)));

        // Row 1 is now 张三; deleting it leaves only 李四, on the server and in the list.
        click(list.getChildAt(1).findViewById(R.id.address_man_item_sc));
        until(() -> held().size() == 1);
        assertEquals("李四", held().get(0).get("realname"));
        until(() -> list.getAdapter().getCount() == 1);
        assertEquals("删除成功!", toast());
    }

    @Test
    public void anAddressIsEditedKeepingItsDefaultAndOneAddedWithTheCitySelector() {
        newUser();
        address("张三", "13912345678", "1");
        ManageAddressActivity manage = (ManageAddressActivity) AppRun.start(new Intent(app(), ManageAddressActivity.class));
        ListView list = list(manage, R.id.manager_address_list, 1);

        // The edit button opens AddressActivity filled with the row's data and titled for editing.
        click(list.getChildAt(0).findViewById(R.id.address_man_item__bj));
        AddressActivity edit = next();
        assertEquals("修改收货地址", text(edit, R.id.common_title_tv));
        assertEquals("张三", text(edit, R.id.address_name));
        type(edit, R.id.address_xxdz, "文二路8号");
        click(edit.findViewById(R.id.address_bcdz));
        until(edit::isFinishing);
        assertEquals("文二路8号", held().get(0).get("address"));
        // Saving an edit keeps the address's default flag at "1".
        assertEquals("1", held().get(0).get("isdefault"));

        click(manage.findViewById(R.id.manager_address_text));
        AddressActivity add = next();
        assertEquals("添加收货地址", text(add, R.id.common_title_tv));
        type(add, R.id.address_name, "王五");
        type(add, R.id.address_phone, "1398765432");
        type(add, R.id.address_xxdz, "长安街1号");
        click(add.findViewById(R.id.address_bcdz));
        // A ten-digit phone is refused with this toast; the eleven-digit one typed next is
        // accepted.
        assertEquals("手机格式不正确，请重新输入手机号", toast());
        type(add, R.id.address_phone, "13987654320");
        click(add.findViewById(R.id.address_linear_select));
        Dialog cities = ShadowDialog.getLatestDialog();
        assertTrue(cities.isShowing());
        // Confirming the picker without moving it fills the area line with 北京市北京市东城区. The area
        // stored on the server is its last part, 东城区.
        click(cities.findViewById(R.id.tv_confirm));
        assertEquals("北京市北京市东城区", text(add, R.id.address_adds));
        click(add.findViewById(R.id.address_bcdz));
        until(add::isFinishing);
        assertEquals("添加地址成功!", toast());
        Map<String, Object> added = held().get(1);
        assertEquals("王五", added.get("realname"));
        assertEquals("东城区", added.get("area"));
        // A new address is stored after the existing default and is not a default itself.
        assertEquals("0", added.get("isdefault"));
    }

    @Test
    public void aRowReusedForTheDefaultIsCheckedWithoutSettingAnotherDefault() {
        newUser();
        address("张三", "13912345678", "1");
        address("李四", "13987654321", "0");
        ManageAddressActivity manage = (ManageAddressActivity) AppRun.start(new Intent(app(), ManageAddressActivity.class));
        ListView list = list(manage, R.id.manager_address_list, 2);
        // 李四's row, scrolled away and reused for 张三's, the default
        View reused = list.getAdapter().getView(0, list.getAdapter().getView(1, null, list), list);
        assertTrue(((CompoundButton) reused.findViewById(R.id.address_man_item_szmrdz)).isChecked());
        // Binding the default's checked state onto the reused row must not send a set-default
        // request: no loading dialog appears, and the server still holds 张三 as the default.
        assertEquals(null, AppRun.dialogWith(R.id.dialog_loading_tv));
        assertEquals("1", held().get(0).get("isdefault"));
        assertEquals("张三", held().get(0).get("realname"));
    }
}
