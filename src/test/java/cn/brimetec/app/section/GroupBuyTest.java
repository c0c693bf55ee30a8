package cn.brimetec.app.section;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.brimetec.app.AppRun;
import cn.brimetec.app.R;
import cn.brimetec.app.activity.OrderLjgmActivity;
import cn.brimetec.app.activity.toolFactory.InvitationActivity;
import shopserver.Orders;

import static cn.brimetec.app.AppRun.text;
import static cn.brimetec.app.AppRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The group panel of a goods detail (join a group, the count-down) and the group-buy invitation page. */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyTest {

    @Before
    public void setUp() {
        AppRun.server();
    }

    @Test
    public void aGoodsGroupIsJoinedThroughItsPanelIntoAnOrderAtTheGroupPrice() throws Exception {
        // A new user with a default address, so that the order placed at the end has an address.
        AppRun.newUser();
        AppRun.post("addressm.submit", "realname", "张三", "mobile", "13912345678", "province", "浙江省", "city", "杭州市",
                "area", "西湖区", "address", "文三路1号", "isdefault", "1");
        Activity detail = AppRun.open("brimetec://goods/base?module=world&id=7001");
        // The group list view only appears once the group data has loaded.
        until(() -> detail.findViewById(R.id.group_shopping_list_view) != null);
        assertEquals("1人在拼单", text(detail, R.id.group_shopping_num));
        ListView groups = (ListView) detail.findViewById(R.id.group_shopping_list_view);
        assertEquals(1, groups.getAdapter().getCount());
        View first = groups.getAdapter().getView(0, null, groups);
        assertEquals("Tom", text(first, R.id.item_group_shopping_user_name));
        assertEquals("还差2人拼单", text(first, R.id.item_group_shopping_left_num));
        String left = text(first, R.id.item_group_shopping_countdown);
        // The count-down reads hh:mm:ss with 20 or 21 hours left; two seconds of idling the main
        // looper must change it, so it ticks by itself.
        assertTrue(left, left.matches("2[01]:\\d\\d:\\d\\d"));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotEquals(left, text(first, R.id.item_group_shopping_countdown));

        // Joining opens a dialog naming Tom's group with 2 places left, matching the row's count
        // of 2 people still needed.
        first.findViewById(R.id.item_group_shopping_be_group).performClick();
        until(() -> AppRun.dialogWith(R.id.dialog_be_group_go_group) != null);
        Dialog join = AppRun.dialogWith(R.id.dialog_be_group_go_group);
        assertEquals("参与 Tom 的拼单", text(join.getWindow().getDecorView(), R.id.dialog_be_group_name_label));
        assertEquals("仅剩2个名额", text(join.getWindow().getDecorView(), R.id.dialog_be_group_left_num));
        assertEquals(View.VISIBLE, join.findViewById(R.id.dialog_be_group_other).getVisibility());
        AppRun.click(join.findViewById(R.id.dialog_be_group_go_group));

        // joining goes through the picker at the group price, into the order screen for that group
        Dialog picker = AppRun.dialogWith(R.id.addcars_dialog_qd);
        // The picker must show the group price of 238.00 before confirming; the intent it starts
        // carries qpt and group item 5.
        until(() -> "¥238.00".equals(text(picker.getWindow().getDecorView(), R.id.addcars_dialog_jg)));
        picker.findViewById(R.id.addcars_dialog_qd).performClick();
        until(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderLjgmActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("qpt", order.getStringExtra("shopping_detail"));
        assertEquals("5", order.getStringExtra("groupItemid"));

        // the order screen and the order it places (unpaid, through Alipay's stand-in) cost the group price
        OrderLjgmActivity screen = (OrderLjgmActivity) AppRun.start(order);
        // The order screen shows the same 238.00 with a different currency sign, each matched
        // exactly; paying through SectionRun leaves the user's first order priced at 238.00.
        until(() -> "￥238.00".equals(text(screen, R.id.member_money)));
        SectionRun.payByAlipay(screen);
        assertEquals("238.00", Orders.of(AppRun.server()).ordersOf(SectionRun.userId()).get(0).get("price"));
    }

    @Test
    public void theFounderCannotJoinHisOwnGroupAndTheFullListPagesOnce() throws Exception {
        // Logged in as the founder of the group on goods 7102, a click on join only raises a
        // toast.
        AppRun.login("13800000000");
        Activity detail = AppRun.open("brimetec://goods/base?module=prop&id=7102");
        until(() -> detail.findViewById(R.id.group_shopping_list_view) != null);
        ListView groups = (ListView) detail.findViewById(R.id.group_shopping_list_view);
        groups.getAdapter().getView(0, null, groups).findViewById(R.id.item_group_shopping_be_group).performClick();
        assertEquals("您已经参与过拼团", ShadowToast.getTextOfLatestToast());

        // eleven groups: the "more" list shows ten, then the eleventh, each once
        Activity beer = AppRun.open("brimetec://goods/base?module=world&id=7005");
        until(() -> beer.findViewById(R.id.group_shopping_show_more) != null);
        // The more button opens every group in a dialog whose first page holds 10.
        beer.findViewById(R.id.group_shopping_show_more).performClick();
        Dialog all = AppRun.dialogWith(R.id.dialog_group_shopping_list);
        ListView list = (ListView) all.findViewById(R.id.dialog_group_shopping_list);
        until(() -> list.getAdapter().getCount() == 10);
        // The pull-up loads the eleventh group; after the replies are processed the count must
        // still be 11, so the second page is not added twice, and row 10 holds the eleventh name.
        AppRun.pullUp(all.findViewById(R.id.mRefreshView));
        until(() -> list.getAdapter().getCount() == 11);
        AppRun.replied();
        assertEquals(11, list.getAdapter().getCount());
        assertEquals("宾客11", text(list.getAdapter().getView(10, null, list), R.id.item_group_shopping_user_name));
    }

    @Test
    public void theInvitationPageShowsTheGroupAndItsMembers() throws Exception {
        AppRun.newUser();
        // Item 5 of goods 7001 in module world matches the ids that the first test's join intent
        // carries.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), InvitationActivity.class);
        intent.putExtra("itemid", "5");
        intent.putExtra("goodsid", "7001");
        intent.putExtra("module", "world");
        Activity page = AppRun.start(intent);
        // The title fills in only after loading, so the wait is for a non-empty title.
        until(() -> text(page, R.id.invitation_title).length() > 0);
        assertEquals("澳洲冷冻牛排", text(page, R.id.invitation_title));
        assertEquals("还差2人，赶快邀请好友来拼单吧", text(page, R.id.invitation_num));
        assertEquals(View.VISIBLE, page.findViewById(R.id.invitation_other).getVisibility());
    }
}
