/*
 * Drives the membership purchase screen through Robolectric against the server AppRun.server()
 * sets up, then checks each outcome both on screen and through direct server calls. readyUser
 * prepares an account that passes the real-name and payment-password checks. vipPage walks from
 * the video home grid to GetVipActivity, and payWays opens the pay-way dialog, so the tests call
 * them in that order. The first test checks the gates, and that the two external pay ways end
 * without membership. The second buys with a granted balance, and the third checks what an
 * existing member reaches instead of the offer.
 */
package cn.brimetec.app.section;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.brimetec.app.AppRun;
import cn.brimetec.app.R;
import cn.brimetec.app.activity.MemberCardActivity;
import cn.brimetec.app.activity.RealNameAuthActivity;
import cn.brimetec.app.activity.ysj.GetVipActivity;
import cn.brimetec.app.activity.ysj.YSJShopActivity;
import cn.brimetec.app.activity.ysj.YsjListActivity;
import cn.brimetec.app.utils.PreferencesUtil;
import cn.brimetec.app.widget.MD5Util;
import shopserver.Grants;

import static cn.brimetec.app.AppRun.text;
import static cn.brimetec.app.AppRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ysj membership purchase: paid from the balance, never by billing's stand-ins; the member-only paths behind it. */
@RunWith(RobolectricTestRunner.class)
public class VipPurchaseTest {

    /**
     * Runs before each test, since every helper and grant below talks to the server that
     * AppRun.server() returns.
     */
    @Before
    public void setUp() {
        AppRun.server();
    }

    /** A new user who has done the real-name check and set a payment password, logged in again. */
    private static String readyUser() throws Exception {
        // The new account's token authorises the two server calls that follow, made before the
        // re-login.
        String token = AppRun.newUser().optString("token");
        AppRun.call(token, "mycenter.userCertification", "realname", "王小宴", "idcard", "11010519491231002X");
        // The password reaches the server as MD5 of 123456, the same digits typePassword enters
        // later in the balance purchase.
        AppRun.call(token, "account.setCreditPassword", "password", MD5Util.MD5("123456"), "type", "2");
        // Logs in again with the phone number stored in preferences under userphone (empty string
        // when absent) and returns the fresh token.
        return AppRun.login((String) PreferencesUtil.get(RuntimeEnvironment.getApplication(), "userphone", "")).optString("token");
    }

    /** The membership page, reached by the ysj home's membership-card entry. */
    private static GetVipActivity vipPage() throws Exception {
        // The home grid fills after a reply, so the wait for exactly two items must come before
        // any view-holder lookup.
        Activity home = AppRun.open("brimetec://video");
        RecyclerView grid = (RecyclerView) home.findViewById(R.id.ysj_index_grid);
        until(() -> grid.getAdapter().getItemCount() == 2);
        Thread.sleep(850); // a tap within 0.8 s of the last one (on any ysj screen) is dropped
        // The RecyclerView is laid out by hand into a 1000 by 1000 box so that view holders exist;
        // without it findViewHolderForAdapterPosition(0) can return null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        AppRun.click(grid.findViewHolderForAdapterPosition(0).itemView);
        // follow returns the activity the home started, and the cast fails the test if position 0
        // led elsewhere; card_money fills in after a reply, so the wait hands back a page ready
        // for assertions.
        GetVipActivity vip = (GetVipActivity) AppRun.follow(home);
        until(() -> text(vip, R.id.card_money).length() > 0);
        return vip;
    }

    /** The pay-way dialog after the buy button. */
    private static Dialog payWays(GetVipActivity vip) {
        // The dialog appears only after the click; it is looked up by its confirm button id, which
        // picks the pay-way dialog out of any others.
        vip.findViewById(R.id.vip_page_get_vip_button).performClick();
        until(() -> AppRun.dialogWith(R.id.member_qd) != null);
        return AppRun.dialogWith(R.id.member_qd);
    }

    @Test
    public void theMembershipIsOfferedThroughBillingAndTheBalanceAndBillingLeavesItUnpaid() throws Exception {
        // An account without certification must be refused at the buy button and sent to
        // RealNameAuthActivity, not shown the pay ways.
        AppRun.newUser();
        GetVipActivity unchecked = vipPage();
        // The price shown, ¥398.00, is the same amount the balance test grants.
        assertEquals("¥398.00", text(unchecked, R.id.card_money));
        assertTrue(text(unchecked, R.id.vip_page_content).startsWith("宴视界会员卡"));
        unchecked.findViewById(R.id.vip_page_get_vip_button).performClick();
        assertEquals("请先进行实名认证", ShadowToast.getTextOfLatestToast());
        assertEquals(RealNameAuthActivity.class.getName(), shadowOf(unchecked).getNextStartedActivity().getComponent().getClassName());

        String token = readyUser();
        GetVipActivity vip = vipPage();
        Dialog ways = payWays(vip);
        assertEquals(View.VISIBLE, ways.findViewById(R.id.layout_member_check_wx).getVisibility());
        assertEquals(View.VISIBLE, ways.findViewById(R.id.layout_member_check_zfb).getVisibility());
        assertEquals(View.VISIBLE, ways.findViewById(R.id.layout_member_check_yezf).getVisibility());
        // Confirming with nothing picked only raises the choose-a-way toast, and the dialog stays
        // usable for the clicks that follow.
        ways.findViewById(R.id.member_qd).performClick();
        assertEquals("请选择一种支付方式", ShadowToast.getTextOfLatestToast());

        // Each external way ends in its own failure toast, and payWays reopens the dialog before
        // the second way is tried.
        ways.findViewById(R.id.layout_member_check_zfb).performClick();
        ways.findViewById(R.id.member_qd).performClick();
        until(() -> "充值已取消".equals(ShadowToast.getTextOfLatestToast()));
        ways = payWays(vip);
        ways.findViewById(R.id.layout_member_check_wx).performClick();
        ways.findViewById(R.id.member_qd).performClick();
        until(() -> "用户未安装微信".equals(ShadowToast.getTextOfLatestToast()));

        // through the stand-ins the user stays a non-member, and the server says so
        String logid = AppRun.call(token, "member.buycart.submit", "type", "alipay").getJSONObject("data").getString("logid");
        // Even with code 10000 in alidata, the complete call answers 支付未完成, so a success claimed
        // by the client alone grants nothing.
        assertEquals("支付未完成", AppRun.call(token, "member.buycart.complete", "logid", logid, "type", "alipay",
                "alidata", "{\"code\":\"10000\"}").getString("message"));
        assertEquals("0", AppRun.call(token, "scene.isYanMember").getString("data"));
        // The stored ismember may be absent (empty) or "0"; stripping zeros lets both pass, while
        // "1" would leave "1" and fail.
        assertEquals("", String.valueOf(PreferencesUtil.get(vip, "ismember", "")).replace("0", ""));
        // No activity was started after the failed tries, so no member card page opened.
        assertNull(shadowOf(vip).getNextStartedActivity());
    }

    @Test
    public void aGivenBalanceBuysTheMembershipThroughThePayPassword() throws Exception {
        // The phone is read back from preferences so that the balance grant lands on the account
        // readyUser made.
        String token = readyUser();
        String mobile = (String) PreferencesUtil.get(RuntimeEnvironment.getApplication(), "userphone", "");
        // Grants exactly the ¥398.00 price, so after the purchase the balance reads 0.00 both on
        // the card page and in credit3.
        Grants.balance(AppRun.server(), mobile, "398.00");
        GetVipActivity vip = vipPage();
        Dialog ways = payWays(vip);
        ways.findViewById(R.id.layout_member_check_yezf).performClick();
        ways.findViewById(R.id.member_qd).performClick();
        // The balance way asks for the payment password set in readyUser; the success toast
        // follows the server reply, hence the wait.
        AppRun.typePassword("123456");
        until(() -> "购买成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", PreferencesUtil.get(vip, "ismember", ""));
        // A successful purchase starts MemberCardActivity, whose card_money then shows the
        // remaining balance.
        Activity card = AppRun.follow(vip);
        assertTrue(card instanceof MemberCardActivity);
        until(() -> "0.00".equals(text(card, R.id.card_money)));
        assertEquals("0.00", AppRun.call(token, "member.info.myCenterInformation").getJSONObject("data")
                .getJSONObject("userInfo").getString("credit3"));
        assertEquals("1", AppRun.call(token, "scene.isYanMember").getString("data"));
    }

    @Test
    public void aMemberReachesTheMemberOnlyVideosAndHisCard() throws Exception {
        // Membership is granted on the server directly, with no purchase, so submitting a new
        // order gets the already-a-member message.
        Grants.member(AppRun.server(), "13800000001");
        String token = AppRun.login("13800000001").optString("token");
        assertEquals("1", AppRun.call(token, "scene.isYanMember").getString("data"));
        assertEquals("您已经是会员", AppRun.call(token, "member.buycart.submit", "type", "alipay").getString("message"));

        // Same walk to the grid as vipPage, but here position 0 must start MemberCardActivity
        // instead of GetVipActivity.
        Activity home = AppRun.open("brimetec://video");
        RecyclerView grid = (RecyclerView) home.findViewById(R.id.ysj_index_grid);
        until(() -> grid.getAdapter().getItemCount() == 2);
        Thread.sleep(850);
        AppRun.replied(); // the membership, a reply of its own
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        AppRun.click(grid.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(MemberCardActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // a member-only video opens from its list instead of the membership offer
        Thread.sleep(850);
        // Position 1 opens the video list, whose first fragment creates its view later, so the
        // wait checks both that a fragment exists and that it has a view.
        AppRun.click(grid.findViewHolderForAdapterPosition(1).itemView);
        YsjListActivity list = (YsjListActivity) AppRun.follow(home);
        until(() -> list.getSupportFragmentManager().getFragments().size() > 0
                && list.getSupportFragmentManager().getFragments().get(0).getView() != null);
        View all = list.getSupportFragmentManager().getFragments().get(0).getView();
        AdapterView<?> videos = (AdapterView<?>) all.findViewById(R.id.ysj_list_content_view);
        // The list fills after a reply, three rows with the member video first.
        until(() -> videos.getAdapter().getCount() == 3);
        assertEquals("会员开场视频", AppRun.row(videos, 0).get(0));
        Thread.sleep(850);
        // The AdapterView is not laid out, so the row view passed to performItemClick is built
        // from the adapter with getView.
        videos.performItemClick(videos.getAdapter().getView(0, null, videos), 0, 0);
        // peekNextStartedActivity waits without consuming the intent that follow reads next.
        until(() -> shadowOf(list).peekNextStartedActivity() != null);
        Activity opened = AppRun.follow(list);
        assertTrue(opened instanceof YSJShopActivity);
        // The member-only video opens YSJShopActivity on its own goods, 7501.
        assertEquals("7501", opened.getIntent().getStringExtra("goodsId"));
    }
}
