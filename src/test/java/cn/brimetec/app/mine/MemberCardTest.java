/*
 * Checks the member card screen and its two top-up screens against what the server stores. card()
 * opens the card from the Mine tab and waits for the amount text. held() and balance() read the
 * card amount and the account balance straight from the server. The assertions compare the screen
 * and the stored values before and after each top-up attempt.
 */
package cn.brimetec.app.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.LocalDate;

import cn.brimetec.app.AppRun;
import cn.brimetec.app.MainActivity;
import cn.brimetec.app.R;
import cn.brimetec.app.activity.CardRechargeActivity;
import cn.brimetec.app.activity.MemberBalActivity;
import cn.brimetec.app.activity.MemberCardActivity;
import cn.brimetec.app.activity.PurchRecordActivity;
import shopserver.Grants;

import static cn.brimetec.app.AppRun.until;
import static org.junit.Assert.assertEquals;

/** The member card (balance, purchases, a purchase's goods) and its top-ups. */
@RunWith(RobolectricTestRunner.class)
public class MemberCardTest {

    @Before
    public void setUp() {
        AppRun.server();
    }

    private static MemberCardActivity card() throws Exception {
        MainActivity main = AppRun.main(R.id.main_my_linear);
        AppRun.click(main, R.id.my_member_card);
        MemberCardActivity card = (MemberCardActivity) AppRun.next();
        // An empty card_money means the card data has not arrived yet. Every later read of the
        // screen depends on this wait.
        until(() -> AppRun.text(card, R.id.card_money).length() > 0);
        return card;
    }

    /**
     * credit2 in the clubcard.userMessage data is the amount held on the card. The tests compare
     * it with the screen and with the result of a top-up.
     */
    private static JSONObject held(String token) throws Exception {
        return AppRun.call(token, "clubcard.userMessage").getJSONObject("data");
    }

    /**
     * credit3 of the user info is the account balance that the balance top-up draws from.
     */
    private static String balance(String token) throws Exception {
        return AppRun.call(token, "member.info.myCenterInformation").getJSONObject("data")
                .getJSONObject("userInfo").getString("credit3");
    }

    @Test
    public void theCardShowsItsBalanceAndPurchasesAndAPurchaseItsGoods() throws Exception {
        Grants.member(AppRun.server(), "13800000001");
        String token = AppRun.login("13800000001").optString("token");
        MemberCardActivity card = card();
        // The screen must show the card amount exactly as the server returns it, with no
        // reformatting.
        assertEquals(held(token).getString("credit2"), AppRun.text(card, R.id.card_money));
        assertEquals("2笔", AppRun.text(card, R.id.card_num));
        // The expected validity line is built from today's date one year ahead, so it moves with
        // the clock. trim drops any padding around the text.
        assertEquals("会员卡有效期至 " + LocalDate.now().plusYears(1), AppRun.text(card, R.id.member_card_text).trim());
        ListView purchases = (ListView) card.findViewById(R.id.member_card_list);
        until(() -> purchases.getAdapter().getCount() == 2);
        assertEquals("[订单编号 VC202404120002, 创建时间 2024-04-12 18:05:00, 喜糖礼盒 20盒装, 共2件商品 >]",
                AppRun.row(purchases, 0).toString());

        // Tapping the first purchase opens its goods screen. Row 1 there is the second good, with
        // its two prices.
        AppRun.tap(purchases, 0);
        PurchRecordActivity goods = (PurchRecordActivity) AppRun.next();
        ListView list = (ListView) goods.findViewById(R.id.purch_record_list);
        until(() -> list.getAdapter().getCount() == 2);
        assertEquals("[宴会装饰, 桌花套装, 88.00, 120.00]", AppRun.row(list, 1).toString());
    }

    @Test
    public void theCardIsToppedUpFromTheBalanceWithThePayPasswordButNotByWechatOrAlipay() throws Exception {
        Grants.member(AppRun.server(), "13800000001");
        Grants.balance(AppRun.server(), "13800000001", "100.00");
        String token = AppRun.login("13800000001").optString("token");
        MemberCardActivity card = card();
        AppRun.click(card, R.id.card_ljcz);
        CardRechargeActivity top = (CardRechargeActivity) AppRun.next();
        // Both amounts are read after the top-up screen opens and before any payment, as the
        // baseline for the checks at the end.
        BigDecimal before = new BigDecimal(held(token).getString("credit2"));
        BigDecimal money = new BigDecimal(balance(token));

        // With no amount entered the button only raises a toast.
        AppRun.click(top, R.id.charge_ljcz);
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        ((EditText) top.findViewById(R.id.charge_edit)).setText("50");
        ((CheckBox) top.findViewById(R.id.charge_wx)).setChecked(true);
        AppRun.click(top, R.id.charge_ljcz);
        until(() -> "用户未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        ((CheckBox) top.findViewById(R.id.charge_zfb)).setChecked(true);
        // Checking Alipay must clear the WeChat box, so the payment methods act as a single
        // choice.
        assertEquals(false, ((CheckBox) top.findViewById(R.id.charge_wx)).isChecked());
        // Counting the card top-up records first lets the wait below detect exactly one new
        // record, found at index topUps.
        int topUps = Grants.topUps(AppRun.server(), "13800000001", "card").size();
        AppRun.click(top, R.id.charge_ljcz);
        // The loading dialog must also be gone, so the following assertions run only after the
        // screen has stopped showing progress.
        until(() -> Grants.topUps(AppRun.server(), "13800000001", "card").size() == topUps + 1
                && AppRun.dialogWith(R.id.dialog_loading_tv) == null);
        assertEquals("alipay", Grants.topUps(AppRun.server(), "13800000001", "card").get(topUps).get("type"));
        // After the Alipay attempt the card amount is unchanged; only a record was added.
        assertEquals(before.toPlainString(), held(token).getString("credit2"));

        ((CheckBox) top.findViewById(R.id.charge_ye)).setChecked(true);
        AppRun.click(top, R.id.charge_ljcz);
        AppRun.typePassword("111111");
        // A wrong pay password ends in an error toast, and the next attempt still starts from the
        // same baseline.
        until(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        AppRun.click(top, R.id.charge_ljcz);
        AppRun.typePassword("123456");
        until(() -> "充值成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful top-up clears the amount field.
        assertEquals("", AppRun.text(top, R.id.charge_edit));
        // setScale(2) brings the sum to two decimals: for example, a baseline of 0.00 plus 50
        // gives 50.00. No rounding mode is given, so it would throw ArithmeticException if the
        // baseline had more than two decimals.
        assertEquals(before.add(new BigDecimal("50")).setScale(2).toPlainString(), held(token).getString("credit2"));
        // The same 50 comes off the account balance.
        assertEquals(money.subtract(new BigDecimal("50")).setScale(2).toPlainString(), balance(token));
    }

    @Test
    public void theBalanceTopUpOffersWechatAndAlipayAndStaysUnpaid() throws Exception {
        // A fresh user; its phone number is read back from the app's preferences for the
        // server-side record lookups.
        String token = AppRun.newUser().optString("token");
        String mobile = (String) cn.brimetec.app.utils.PreferencesUtil.get(RuntimeEnvironment.getApplication(), "userphone", "");
        AppRun.call(token, "mycenter.userCertification", "realname", "王小宴", "idcard", "11010519491231002X");
        // The pay password is sent as an MD5 hash with type 2. Together with the certification
        // above, this user now has both prerequisites that the Mine tab test shows as redirects.
        AppRun.call(token, "account.setCreditPassword", "password", cn.brimetec.app.widget.MD5Util.MD5("123456"),
                "type", "2");
        AppRun.login(mobile);
        MainActivity main = AppRun.main(R.id.main_my_linear);
        AppRun.click(main, R.id.my_frag_ljcz);
        MemberBalActivity top = (MemberBalActivity) AppRun.next();
        // The WeChat option row is shown on this screen.
        assertEquals(View.VISIBLE, top.findViewById(R.id.bal_wx_linear).getVisibility());
        ((EditText) top.findViewById(R.id.bal_edit)).setText("0");
        ((CheckBox) top.findViewById(R.id.bal_zfb)).setChecked(true);
        // An amount of 0 is refused with a toast, and no record is made, as the count of 1 below
        // confirms.
        AppRun.click(top, R.id.bal_ljcz);
        until(() -> "充值金额有误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) top.findViewById(R.id.bal_edit)).setText("100");
        AppRun.click(top, R.id.bal_ljcz);
        // Records of kind credit are the balance top-ups. The first one must appear and the
        // loading dialog must close.
        until(() -> Grants.topUps(AppRun.server(), mobile, "credit").size() == 1
                && AppRun.dialogWith(R.id.dialog_loading_tv) == null);
        assertEquals("alipay", Grants.topUps(AppRun.server(), mobile, "credit").get(0).get("type"));
        // The record keeps status 0 and the balance stays 0.00, so this Alipay attempt only adds
        // the record.
        assertEquals("0", Grants.topUps(AppRun.server(), mobile, "credit").get(0).get("status"));
        assertEquals("0.00", balance(token));
    }
}
