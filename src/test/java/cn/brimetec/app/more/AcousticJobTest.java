package cn.brimetec.app.more;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.Map;

import cn.brimetec.app.AppRun;
import cn.brimetec.app.R;
import cn.brimetec.app.activity.AcousticListActivity;
import cn.brimetec.app.activity.AcousticRoomActivity;
import cn.brimetec.app.activity.AcousticSHZActivity;
import cn.brimetec.app.activity.AcousticSQActivity;
import cn.brimetec.app.activity.AcousticShoppActivity;
import shopserver.Grants;

import static cn.brimetec.app.AppRun.text;
import static cn.brimetec.app.AppRun.until;
import static cn.brimetec.app.AppRun.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sound-light-LED partner programme -- apply, status, devices, a room, buying hours. */
@RunWith(RobolectricTestRunner.class)
public class AcousticJobTest {

    @Before
    public void setUp() {
        MoreRun.server();
    }

    /** The programme's page from its link, its join button pressed once the user's status is in. */
    private static Activity join() {
        // The title is set only once the page has loaded, so waiting for it ensures the button is
        // pressed after that.
        final Activity acoustic = AppRun.open("brimetec://sgd");
        until(() -> "声光电合作伙伴计划".equals(text(acoustic, R.id.acoustic_title)));
        acoustic.findViewById(R.id.acoustic_ljjr).performClick();
        // Returns whichever activity the press started, and callers check its type.
        return AppRun.next();
    }

    /**
     * Reads a private field by reflection from the object's exact class. getDeclaredField does not
     * search superclasses, so an inherited field throws NoSuchFieldException.
     */
    private static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Picks a picture for that slot through the picker and waits for its upload. */
    private static void pick(final Activity sq, int slot, final String url) throws Exception {
        // A small temporary file stands as the picked picture, and its URI is returned as the
        // picker's result.
        File file = File.createTempFile("picked", ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[]{(byte) 0xff, (byte) 0xd8, 7, (byte) 0xff, (byte) 0xd9});
        out.close();
        AppRun.click(sq, slot);
        // AppRun.started() is taken as the picker intent the slot tap started, so the result can
        // be sent back to it.
        Intent picker = AppRun.started();
        shadowOf(sq).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The named field holds the uploaded picture's URL. Its becoming non-empty is how the test
        // knows the upload finished.
        until(() -> !((String) field(sq, url)).isEmpty());
    }

    @Test
    public void applyWithTheCitySelectorThenWaitForReview() throws Exception {
        String me = AppRun.newUser().optString("userId");
        Activity sq = join();
        assertTrue(sq instanceof AcousticSQActivity);

        // An empty form is refused with the company-name toast. After the six text fields are
        // filled, the city is still missing and is refused in turn.
        AppRun.click(sq, R.id.acoustic_qrtj);
        assertEquals("企业名称不能为空,请输入企业名称", ShadowToast.getTextOfLatestToast());
        int[] fields = {R.id.acoustic_edit_qymc, R.id.acoustic_edit_jdmc, R.id.acoustic_edit_frxx,
                R.id.acoustic_text_xxdz, R.id.acoustic_edit_jdms, R.id.acoustic_edit_lxdh};
        String[] values = {"喜宴餐饮有限公司", "喜宴大酒店", "王大宴", "迎宾路 8 号", "三个宴会厅", "021-55550000"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) sq.findViewById(fields[i])).setText(values[i]);
        }
        AppRun.click(sq, R.id.acoustic_qrtj);
        assertEquals("城市地址不能为空，请输入城市地址", ShadowToast.getTextOfLatestToast());

        // Confirms the city dialog without turning any wheel. The row then holds
        // province-city-district, which splits into 3 parts on "-".
        AppRun.click(sq, R.id.acoustic_text_csdz);
        Dialog cities = ShadowDialog.getLatestDialog();
        cities.findViewById(R.id.tv_confirm).performClick();
        String city = text(sq, R.id.acoustic_text_csdz);
        assertEquals(3, city.split("-").length);

        // Fills five of the picture slots, each waiting for its own upload, before the final
        // submit succeeds.
        pick(sq, R.id.acoustic_image_sfzzm, "sfzzmurl");
        pick(sq, R.id.acoustic_image_sfzbm, "sfzbmurl");
        pick(sq, R.id.acoustic_image_yyzz, "charterurl");
        pick(sq, R.id.acoustic_image_pmtz2, "plane2");
        pick(sq, R.id.acoustic_image_pmtz4, "scene1");
        AppRun.click(sq, R.id.acoustic_qrtj);
        Activity status = AppRun.next();
        assertTrue(status instanceof AcousticSHZActivity);
        assertTrue(visibleTexts(status).contains("资料审核中，请耐心等待"));

        // The stored partner has status "0", the name typed into the second field, and a province,
        // city and district that join to the text of the city row.
        Map<String, Object> partner = MoreRun.more().partnerOf(me);
        assertEquals("0", partner.get("status"));
        assertEquals("喜宴大酒店", partner.get("name"));
        assertEquals(city, partner.get("province") + "-" + partner.get("city") + "-" + partner.get("district"));
        // Only the second plan slot was filled: it is what is sent.
        assertEquals(field(sq, "plane2"), partner.get("plane"));
    }

    @Test
    public void aPartnerBuysHoursForARoomFromTheBalance() {
        // Gives this account a 130.00 balance before logging in, enough for the 130.00 total
        // reached below.
        Grants.balance(AppRun.server(), "13800000001", "130.00");
        String me = AppRun.login("13800000001").optString("userId");
        final Activity list = join();
        assertTrue(list instanceof AcousticListActivity);
        final AdapterView<?> devices = (AdapterView<?>) list.findViewById(R.id.acoustic_user_list);
        // This partner is expected to own exactly one device, and tapping it opens that device's
        // room.
        until(() -> devices.getCount() == 1);
        assertEquals("喜宴大酒店", text(list, R.id.acoustic_user_name));

        devices.performItemClick(devices.getChildAt(0), 0, 0);
        final Activity room = AppRun.next();
        assertTrue(room instanceof AcousticRoomActivity);
        until(() -> "一号宴会厅".equals(text(room, R.id.acoustic_room_name)));
        // The expected remaining time strips trailing zeros, so a stored 12.50 must show as
        // 剩余12.5小时.
        Map<String, Object> device = MoreRun.more().device("9001");
        BigDecimal light = new BigDecimal(String.valueOf(device.get("lighttime")));
        assertEquals("剩余" + light.stripTrailingZeros().toPlainString() + "小时", text(room, R.id.acoustic_room_dgtime));

        AppRun.click(room, R.id.acoustic_room_ljcz);
        final Activity shop = AppRun.next();
        assertTrue(shop instanceof AcousticShoppActivity);
        // One unit totals 100.00, and one tap on add brings the total to 130.00. The paid purchase
        // adds 2 to the device's lighttime.
        assertEquals("￥100.00", text(shop, R.id.acoustic_totalPrice));
        AppRun.click(shop, R.id.iacoustic_dg_add);
        assertEquals("￥130.00", text(shop, R.id.acoustic_totalPrice));

        // The balance is read before paying, so the deduction can be checked exactly.
        String credit = credit();
        // A wrong payment password is refused and nothing is added.
        payFromBalance(shop, "654321");
        until(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The test relies on the same device map showing the server's current record when read
        // again after each payment.
        assertEquals(light, new BigDecimal(String.valueOf(device.get("lighttime"))));

        payFromBalance(shop, "123456");
        // Success appears as the status text of a later dialog. The null check skips any latest
        // dialog that has no such view.
        until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.room_text_status) != null
                && "结算成功".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.room_text_status))
                .getText().toString()));
        assertEquals(light.add(new BigDecimal(2)), new BigDecimal(String.valueOf(device.get("lighttime"))));
        // The balance must drop by exactly 130, the total shown before checkout.
        assertEquals(new BigDecimal(credit).subtract(new BigDecimal("130")), new BigDecimal(credit()));
    }

    /**
     * Returns the balance as the credit3 string.
     */
    private static String credit() {
        return AppRun.post("member.info.myCenterInformation").optJSONObject("data")
                .optJSONObject("userInfo").optString("credit3");
    }

    /**
     * Opens checkout, picks the balance option in the payment dialog, confirms, then types the
     * given payment password.
     */
    private static void payFromBalance(Activity shop, String password) {
        AppRun.click(shop, R.id.acoustic_totalCount_jiesuan);
        Dialog ways = ShadowDialog.getLatestDialog();
        ways.findViewById(R.id.layout_member_check_yezf).performClick();
        ways.findViewById(R.id.member_qd).performClick();
        AppRun.typePassword(password);
    }
}
