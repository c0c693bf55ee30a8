package cn.brimetec.app.more;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.Duration;

import cn.brimetec.app.AppRun;
import cn.brimetec.app.R;
import cn.brimetec.app.activity.banquet_college.LiveTelecastActivity;
import cn.brimetec.app.activity.SearchActivity;
import cn.brimetec.app.activity.banquet_college.ZhiBoDetailActivity;
import cn.brimetec.app.activity.banquet_college.ZhiBoPridicateActivity;
import cn.brimetec.app.widget.MD5Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import shopserver.Grants;

import static cn.brimetec.app.AppRun.app;
import static cn.brimetec.app.AppRun.text;
import static cn.brimetec.app.AppRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The college -- a course's detail, its live room (comments, likes, gifts, audience), the Y-coin top-up. */
@RunWith(RobolectricTestRunner.class)
public class CollegeJobTest {

    @Before
    public void setUp() {
        MoreRun.server();
    }

    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        until(() -> true);
    }

    /** Opens a course by its link from the main screen. */
    private static Activity course(String link) {
        final Activity detail = AppRun.open(link);
        assertTrue(detail instanceof ZhiBoDetailActivity);
        return detail;
    }

    @Test
    public void aCourseShowsTheGroupsOpenOnIt() {
        // another user founds a group of the course by a group order paid from the balance
        AppRun.newUser();
        AppRun.post("account.setCreditPassword", "password", MD5Util.MD5("123456"), "type", "2");
        String address = AppRun.post("addressm.submit", "realname", "张三", "mobile", "13912345678", "province", "浙江省",
                "city", "杭州市", "area", "西湖区", "address", "文三路1号", "isdefault", "1").optJSONObject("data").optString("id");
        String orderid = AppRun.post("order.createm.submit", "addressid", address, "couponid", "", "fromcart", "0",
                "remark", "", "billid", "", "type", "2", "id", "7601", "total", "1", "optionid", "0", "isgroup", "1",
                "isfounder", "1", "groupItemid", "0").optString("data");
        AppRun.post("order.payo.complete", "orderid", orderid, "type", "credit", "pwd", MD5Util.MD5("123456"),
                "alidata", "", "goodsType", "2");

        AppRun.newUser();
        final Activity detail = course("brimetec://goods/base?module=school&id=7601");
        until(() -> detail.findViewById(R.id.group_shopping_num) != null);
        assertTrue(text(detail, R.id.group_shopping_num).matches("[1-9]\\d*人在拼单"));

        // a payment elsewhere reloads the detail: still one group panel
        de.greenrobot.event.EventBus.getDefault().post("支付完成");
        AppRun.replied();
        assertEquals(1, ((android.view.ViewGroup) detail.findViewById(R.id.global_infor_fragment)).getChildCount());
    }

    @Test
    public void aCourseListOpensItsCoursesAndTheSearch() {
        String me = AppRun.newUser().optString("userId");
        final Activity list = AppRun.open("brimetec://category/list?module=school&id=1432");
        assertTrue(list instanceof ZhiBoPridicateActivity);
        until(() -> list.findViewById(R.id.tool_factory_list_content_view) != null
                && ((AdapterView<?>) list.findViewById(R.id.tool_factory_list_content_view)).getCount() == 1);
        assertTrue(AppRun.visibleTexts(list).contains("宴会策划入门课"));
        assertTrue(AppRun.visibleTexts(list).contains("李老师"));

        list.findViewById(R.id.tab_layout_with_select_bar_shopping_car).performClick();
        assertTrue(AppRun.next() instanceof SearchActivity);
        AdapterView<?> courses = (AdapterView<?>) list.findViewById(R.id.tool_factory_list_content_view);
        courses.performItemClick(courses.getChildAt(0), 0, 0);
        final Activity detail = AppRun.next();
        assertTrue(detail instanceof ZhiBoDetailActivity);
        until(() -> "宴会策划入门课".equals(text(detail, R.id.theme_title_tv)));
        // Following its speaker.
        AppRun.click(detail, R.id.focus_him_tv);
        until(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(MoreRun.more().followsOf(me).contains("801"));
    }

    @Test
    public void watchALiveCourseThenCommentLikeAndGiveAGift() throws Exception {
        String me = AppRun.login("13800000001").optString("userId");
        // Y-coins for the gift, bought from a balance the test gives
        Grants.balance(AppRun.server(), "13800000001", "6.00");
        String logid = AppRun.post("member.ybrecharge.submit", "rechargeid", "1", "type", "credit")
                .optJSONObject("data").optString("logid");
        AppRun.post("member.ybrecharge.complete", "logid", logid, "type", "credit", "pwd", MD5Util.MD5("123456"));
        BigDecimal coins = MoreRun.more().coinsOf(me);
        final ActivityController<LiveTelecastActivity> room = MoreRun.liveRoom();
        final Activity live = room.get();
        assertTrue(MoreRun.more().audienceOf("7602").contains(me));
        until(() -> text(live, R.id.online_num_tv).endsWith("人在看"));

        // A comment: the empty box is refused by the screen, then one is sent and kept.
        AppRun.click(live, R.id.send_comments_layout);
        Dialog comments = ShadowDialog.getLatestDialog();
        comments.findViewById(R.id.send_comment_img).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) comments.findViewById(R.id.send_comment_edt)).setText("老师讲得真好");
        comments.findViewById(R.id.send_comment_img).performClick();
        // While the list is empty, each reply of its load (on opening, then every 4 s) toasts "暂时没有用户评论";
        // one answered before the comment was kept can arrive with the comment's reply and toast over its
        // "评论成功" before the wait looks. So the wait looks among all toasts, not only the latest.
        until(() -> ShadowToast.showedToast("评论成功"));
        assertFalse(comments.isShowing());
        assertEquals("老师讲得真好", MoreRun.more().commentsOf("7602").get(0).get("content"));

        // A like, by a real tap.
        tap(live.findViewById(R.id.give_hot_layout));
        until(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(MoreRun.more().likesOf("7602").contains(me));

        // A gift: nothing picked is refused by the screen, then the first gift is sent.
        live.findViewById(R.id.parise_layout).performClick();
        until(() -> ShadowDialog.getLatestDialog() != comments && ShadowDialog.getLatestDialog().isShowing());
        Dialog gifts = ShadowDialog.getLatestDialog();
        until(() -> ((TextView) gifts.findViewById(R.id.mycurrency_tv)).getText().length() > 0);
        gifts.findViewById(R.id.prise_him_tv).performClick();
        assertEquals("请先选择您要送的礼物", ShadowToast.getTextOfLatestToast());
        GridView grid = (GridView) gifts.findViewById(R.id.presents_gridview);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        gifts.findViewById(R.id.prise_him_tv).performClick();
        until(() -> "赠送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(coins.subtract(BigDecimal.ONE), MoreRun.more().coinsOf(me));
        assertEquals(me, MoreRun.more().giftsOf("7602").get(MoreRun.more().giftsOf("7602").size() - 1).get("userId"));

        // Leaving the room takes the user out of its audience; the room stops listening for slides and counting viewers.
        room.pause().stop().destroy();
        until(() -> !MoreRun.more().audienceOf("7602").contains(me));
        AppRun.replied();
        Thread.sleep(300);
        assertTrue(shadowOf((Application) app()).getReceiversForIntent(new Intent("com.action.pptIndex")).isEmpty());
        assertEquals(0, waiting(live, 274));
    }

    @Test
    public void liveCommentsRefreshInOneLoopAndAddTheirNextPage() throws Exception {
        AppRun.newUser();
        for (int i = 0; i < 11; i++) {
            AppRun.post("live.submitComment", "goodsid", "7602", "content", "第" + i + "条");
        }
        final int shown = Math.min(20, MoreRun.more().commentsOf("7602").size());
        final Activity live = MoreRun.liveRoom().get();
        AppRun.click(live, R.id.send_comments_layout);
        Dialog comments = ShadowDialog.getLatestDialog();
        final AdapterView<?> list = (AdapterView<?>) comments.findViewById(R.id.courser_comments_listview);
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10 && waiting(live, 273) == 1);

        // A pull's reply replaces the waiting reload (the clock held, so the loop's own does not run).
        SmartRefreshLayout refresh = (SmartRefreshLayout) comments.findViewById(R.id.mSmartRefreshLayout);
        final Object before = list.getAdapter();
        refresh.autoRefresh();
        long end = System.currentTimeMillis() + 10000;
        while (list.getAdapter() == before && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Thread.sleep(300);
        assertEquals(1, waiting(live, 273));

        // The next page comes under the first, and the loop leaves it there.
        AppRun.pullUp(refresh);
        until(() -> list.getAdapter().getCount() == shown);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        AppRun.replied();
        assertEquals(shown, list.getAdapter().getCount());
    }

    /** How many of the room's own messages of this kind wait in the main queue. */
    private static int waiting(Activity live, int what) throws Exception {
        Field field = LiveTelecastActivity.class.getDeclaredField("handler");
        field.setAccessible(true);
        Handler handler = (Handler) field.get(live);
        Field first = MessageQueue.class.getDeclaredField("mMessages");
        first.setAccessible(true);
        Field next = Message.class.getDeclaredField("next");
        next.setAccessible(true);
        MessageQueue queue = Looper.getMainLooper().getQueue();
        int n = 0;
        synchronized (queue) {
            for (Message m = (Message) first.get(queue); m != null; m = (Message) next.get(m)) {
                if (m.getTarget() == handler && m.what == what) {
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    public void yCoinsBoughtByAlipayStayUnpaidAndFromTheBalanceArrive() {
        Grants.balance(AppRun.server(), "13800000001", "6.00");
        String me = AppRun.login("13800000001").optString("userId");
        BigDecimal coins = MoreRun.more().coinsOf(me);
        int topUps = MoreRun.more().topUpsOf(me).size();
        Activity live = MoreRun.liveRoom().get();
        live.findViewById(R.id.parise_layout).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.mycurrency_tv) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.mycurrency_tv)).getText().length() > 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.goto_recharge_tv).performClick();
        final Activity topUp = AppRun.next();
        assertEquals(coins.toPlainString(), text(topUp, R.id.y_bi_tv));
        final AdapterView<?> offers = (AdapterView<?>) topUp.findViewById(R.id.recharge_list_lv);
        until(() -> offers.getCount() == 3);

        // Alipay: its stand-in answers unpaid, so the top-up stays open and no coins arrive.
        offer(offers, R.id.layout_member_check_zfb);
        until(() -> MoreRun.more().topUpsOf(me).size() == topUps + 1);
        assertEquals("0", MoreRun.more().topUpsOf(me).get(topUps).get("status"));
        assertEquals(coins, MoreRun.more().coinsOf(me));

        // The balance, with the payment password: 6 yuan bring 60 coins.
        offer(offers, R.id.layout_member_check_yezf);
        AppRun.typePassword("123456");
        until(() -> "充值成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(coins.add(new BigDecimal(60)), MoreRun.more().coinsOf(me));
        until(() -> coins.add(new BigDecimal(60)).toPlainString().equals(text(topUp, R.id.y_bi_tv)));
    }

    /** Taps the first offer's price and pays it by the way chosen in the dialog. */
    private static void offer(AdapterView<?> offers, int way) {
        offers.getChildAt(0).findViewById(R.id.item_ycurrencyvalue_btn).performClick();
        Dialog ways = ShadowDialog.getLatestDialog();
        ways.findViewById(way).performClick();
        ways.findViewById(R.id.member_qd).performClick();
    }

    @Test
    public void aBeanPricedCourseIsWatchedOnceBoughtWithBeans() {
        AppRun.newUser();
        final Activity detail = course("brimetec://goods/base?module=school&id=7603");
        until(() -> "宴豆购买".equals(text(detail, R.id.pintuan_tv)));

        // Not bought: watching is refused and the bean purchase offered, but a new user has no beans.
        AppRun.click(detail, R.id.priddetail_title_img);
        assertEquals("请购买后观看", ShadowToast.getTextOfLatestToast());
        Dialog buy = ShadowDialog.getLatestDialog();
        assertEquals("2宴豆", ((TextView) buy.findViewById(R.id.dialog_music_pay)).getText().toString());
        buy.findViewById(R.id.dialog_download1).performClick();
        until(() -> ShadowDialog.getLatestDialog() != buy);
        assertEquals("宴豆不足", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.music_mess_title))
                .getText().toString());

        // A day's sign-in brings the two beans; then the purchase goes through and the page opens the video.
        AppRun.post("bean.signActive");
        AppRun.click(detail, R.id.pintuan_layout);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_download1).performClick();
        until(() -> "立即观看".equals(text(detail, R.id.pintuan_tv)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.zhibo_detail_video).getVisibility());
        assertEquals("0", AppRun.post("bean.index").optString("data"));
    }
}
