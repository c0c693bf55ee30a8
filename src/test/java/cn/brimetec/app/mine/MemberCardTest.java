package cn.brimetec.app.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import cn.brimetec.app.AppRun;
import cn.brimetec.app.MainActivity;
import cn.brimetec.app.R;
import cn.brimetec.app.activity.CardRechargeActivity;
import cn.brimetec.app.activity.MemberBalActivity;
import cn.brimetec.app.activity.MemberCardActivity;
import cn.brimetec.app.activity.PurchRecordActivity;

import static cn.brimetec.app.AppRun.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** E the member card (balance, purchases, a purchase's goods) and F its top-ups. */
@RunWith(RobolectricTestRunner.class)
public class MemberCardTest {

    @Before
    public void setUp() {
        AppRun.server();
    }

    private static MemberCardActivity card() throws Exception {
        MainActivity main = MineRun.main(R.id.main_my_linear);
        MineRun.click(main, R.id.my_member_card);
        MemberCardActivity card = (MemberCardActivity) MineRun.next(main).get();
        until(() -> MineRun.text(card, R.id.card_money).length() > 0);
        return card;
    }

    private static JSONObject held(String token) throws Exception {
        return MineRun.call(token, "clubcard.userMessage").getJSONObject("data");
    }

    private static String balance(String token) throws Exception {
        return MineRun.call(token, "member.info.myCenterInformation").getJSONObject("data")
                .getJSONObject("userInfo").getString("credit3");
    }

    @Test
    public void theCardShowsItsBalanceAndPurchasesAndAPurchaseItsGoods() throws Exception {
        String token = MineRun.login("13800000001");
        MemberCardActivity card = card();
        assertEquals(held(token).getString("credit2"), MineRun.text(card, R.id.card_money));
        assertEquals("2笔", MineRun.text(card, R.id.card_num));
        assertEquals("会员卡有效期至 2027-12-31", MineRun.text(card, R.id.member_card_text).trim());
        ListView purchases = (ListView) card.findViewById(R.id.member_card_list);
        until(() -> purchases.getAdapter().getCount() == 2);
        assertEquals("[订单编号 VC202404120002, 创建时间 2024-04-12 18:05:00, 喜糖礼盒 20盒装, 共2件商品 >]",
                MineRun.row(purchases, 0).toString());

        MineRun.tap(purchases, 0);
        PurchRecordActivity goods = (PurchRecordActivity) MineRun.next(card).get();
        ListView list = (ListView) goods.findViewById(R.id.purch_record_list);
        until(() -> list.getAdapter().getCount() == 2);
        assertEquals("[宴会装饰, 桌花套装, 88.00, 120.00]", MineRun.row(list, 1).toString());
    }

    /** Types the password on the pay keyboard that pops up. */
    private static void typePassword(String digits) {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView keys = find((ViewGroup) pop.getContentView());
        for (char d : digits.toCharArray()) {
            int at = d == '0' ? 10 : d - '1';
            keys.performItemClick(null, at, at);
        }
        until(() -> true);
    }

    private static GridView find(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            if (v instanceof GridView) {
                return (GridView) v;
            }
        }
        return null;
    }

    @Test
    public void theCardIsToppedUpFromTheBalanceWithThePayPasswordButNotByWechatOrAlipay() throws Exception {
        String token = MineRun.login("13800000001");
        MemberCardActivity card = card();
        MineRun.click(card, R.id.card_ljcz);
        CardRechargeActivity top = (CardRechargeActivity) MineRun.next(card).get();
        BigDecimal before = new BigDecimal(held(token).getString("credit2"));
        BigDecimal money = new BigDecimal(balance(token));

        MineRun.click(top, R.id.charge_ljcz);
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        ((EditText) top.findViewById(R.id.charge_edit)).setText("50");
        ((CheckBox) top.findViewById(R.id.charge_wx)).setChecked(true);
        MineRun.click(top, R.id.charge_ljcz);
        until(() -> "用户未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        ((CheckBox) top.findViewById(R.id.charge_zfb)).setChecked(true);
        assertEquals(false, ((CheckBox) top.findViewById(R.id.charge_wx)).isChecked());
        MineRun.click(top, R.id.charge_ljcz);
        Thread.sleep(300);
        until(() -> true);
        assertEquals(before.toPlainString(), held(token).getString("credit2"));

        ((CheckBox) top.findViewById(R.id.charge_ye)).setChecked(true);
        MineRun.click(top, R.id.charge_ljcz);
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        typePassword("111111");
        until(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        MineRun.click(top, R.id.charge_ljcz);
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        typePassword("123456");
        until(() -> "充值成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", MineRun.text(top, R.id.charge_edit));
        assertEquals(before.add(new BigDecimal("50")).setScale(2).toPlainString(), held(token).getString("credit2"));
        assertEquals(money.subtract(new BigDecimal("50")).setScale(2).toPlainString(), balance(token));
    }

    @Test
    public void theBalanceTopUpOffersWechatAndAlipayAndStaysUnpaid() throws Exception {
        String token = MineRun.newUser();
        MineRun.call(token, "mycenter.userCertification", "realname", "王小宴", "idcard", "11010519491231002X");
        MineRun.call(token, "account.setCreditPassword", "password", cn.brimetec.app.widget.MD5Util.MD5("123456"),
                "type", "2");
        MineRun.login((String) cn.brimetec.app.utils.PreferencesUtil.get(RuntimeEnvironment.getApplication(), "userphone", ""));
        MainActivity main = MineRun.main(R.id.main_my_linear);
        MineRun.click(main, R.id.my_frag_ljcz);
        MemberBalActivity top = (MemberBalActivity) MineRun.next(main).get();
        assertEquals(View.VISIBLE, top.findViewById(R.id.bal_wx_linear).getVisibility());
        ((EditText) top.findViewById(R.id.bal_edit)).setText("0");
        ((CheckBox) top.findViewById(R.id.bal_zfb)).setChecked(true);
        MineRun.click(top, R.id.bal_ljcz);
        until(() -> "充值金额有误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) top.findViewById(R.id.bal_edit)).setText("100");
        MineRun.click(top, R.id.bal_ljcz);
        Thread.sleep(300);
        until(() -> true);
        assertEquals("0.00", balance(token));
        String logid = MineRun.call(token, "member.creditrecharge.submit", "money", "100", "type", "alipay")
                .getJSONObject("data").getString("logid");
        assertEquals("支付未完成", MineRun.call(token, "member.creditrecharge.complete", "logid", logid, "type", "alipay",
                "alidata", "resultStatus={9000}").getString("message"));
    }
}
