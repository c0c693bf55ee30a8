/*
 * Drives the main activity's Mine and messages tabs for a logged-in user and checks which screen
 * each control starts. next() takes the next started intent off the activity's queue and turns it
 * into the class name, plus the position extra when there is one. A whole navigation step is then
 * checked with one string compare. The tests set up server state first, such as membership, an
 * address and an order, and read some expected values back from the server.
 */
package cn.brimetec.app.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.GridView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.brimetec.app.AppRun;
import cn.brimetec.app.MainActivity;
import cn.brimetec.app.R;
import cn.brimetec.app.activity.BeanFeastActivity;
import cn.brimetec.app.activity.CollectionActivity;
import cn.brimetec.app.activity.CommodityActivity;
import cn.brimetec.app.activity.CouponActivity;
import cn.brimetec.app.activity.MemberBalActivity;
import cn.brimetec.app.activity.MemberCardActivity;
import cn.brimetec.app.activity.ModPassActivity;
import cn.brimetec.app.activity.MyOrderActivity;
import cn.brimetec.app.activity.RealNameAuthActivity;
import cn.brimetec.app.activity.SelectAddressActivity;
import cn.brimetec.app.activity.SettingActivity;
import cn.brimetec.app.activity.UserInformActivity;
import cn.brimetec.app.activity.message.MessageActivity;
import cn.brimetec.app.activity.message.NewsSetingActivity;
import cn.brimetec.app.activity.ysj.GetVipActivity;
import cn.brimetec.app.kefueaseui.ui.ChatActivity;
import cn.brimetec.app.utils.YBHPreference;

import static cn.brimetec.app.AppRun.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab and the messages tab, from the launcher with a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Before
    public void setUp() {
        AppRun.server();
    }

    private static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // For example, a tap that starts MyOrderActivity with position 3 gives the class name
        // followed by :3; without a position extra only the class name is returned. If nothing was
        // started, the intent is null and getComponent throws.
        return i.getComponent().getClassName() + (i.hasExtra("position") ? ":" + i.getStringExtra("position") : "");
    }

    @Test
    public void mineTabShowsTheMemberHisMaskableBalanceAndOpensItsShortcuts() throws Exception {
        shopserver.Grants.member(AppRun.server(), "13800000001");
        // Login returns the token that the direct server calls below need.
        String token = AppRun.login("13800000001").optString("token");
        String address = AppRun.call(token, "addressm.submit", "realname", "小宴", "mobile", "13800000001",
                "province", "浙江省", "city", "杭州市", "area", "西湖区", "address", "文三路1号").getJSONObject("data")
                .getString("id");
        // A buy-now order for one unit of goods 7202 at that address, placed before the tab opens
        // so the order grid has a count to show.
        AppRun.call(token, "order.createm.submit", "addressid", address, "type", "2", "id", "7202", "total", "1",
                "fromcart", "0");
        // Read after the order is created, so its counts include it.
        JSONObject centre = AppRun.call(token, "member.info.myCenterInformation").getJSONObject("data");
        MainActivity main = AppRun.main(R.id.main_my_linear);
        TextView money = (TextView) main.findViewById(R.id.credit2);
        until(() -> money.getText().length() > 0);

        assertEquals("会员小宴", ((TextView) main.findViewById(R.id.nickname)).getText().toString());
        // The balance starts masked.
        assertEquals("****", money.getText().toString());
        CheckBox visible = (CheckBox) main.findViewById(R.id.my_credit_visib);
        // Two clicks bring the mask back and a third shows the balance, so each click switches
        // between masked and shown.
        visible.performClick();
        visible.performClick();
        assertEquals("****", money.getText().toString());
        visible.performClick();
        assertEquals(centre.getJSONObject("userInfo").getString("credit3"), money.getText().toString());

        GridView orders = (GridView) main.findViewById(R.id.mine_order_gridview);
        assertEquals(5, orders.getAdapter().getCount());
        // Only cell 0 carries a count, read from order_0; cell 1 shows its label alone.
        assertEquals("[待付款, " + centre.getJSONObject("statics").getString("order_0") + "]",
                AppRun.row(orders, 0).toString());
        assertEquals("[待发货]", AppRun.row(orders, 1).toString());
        AppRun.tap(orders, 2);
        // Cell 2 opens the order list at position 3, so cell index and position are not the same
        // number.
        assertEquals(MyOrderActivity.class.getName() + ":3", next(main));

        GridView recommended = (GridView) main.findViewById(R.id.my_wntjgrid);
        // Six recommended goods are expected once loaded. The first opens the product screen with
        // goodsId 101.
        until(() -> recommended.getAdapter().getCount() == 6);
        assertEquals("[中式红妆婚礼方案, 3999.00]", AppRun.row(recommended, 0).toString());
        AppRun.tap(recommended, 0);
        Intent goods = shadowOf(main).getNextStartedActivity();
        assertEquals(CommodityActivity.class.getName() + ":101",
                goods.getComponent().getClassName() + ":" + goods.getStringExtra("goodsId"));

        GridView shortcuts = (GridView) main.findViewById(R.id.my_grid2);
        // opens[i] is what cell i must start. The first three cells open the same collection
        // screen, at positions 0 to 2.
        String[] opens = {CollectionActivity.class.getName() + ":0", CollectionActivity.class.getName() + ":1",
                CollectionActivity.class.getName() + ":2", CouponActivity.class.getName(),
                SelectAddressActivity.class.getName(), BeanFeastActivity.class.getName()};
        for (int i = 0; i < opens.length; i++) {
            AppRun.tap(shortcuts, i);
            assertEquals(opens[i], next(main));
        }
        // views and screens are parallel arrays: views[i] must start screens[i], so both must keep
        // the same length and order. The message entry carries position 0.
        int[] views = {R.id.my_user_inform, R.id.my_title_settings, R.id.my_title_news, R.id.my_member_card,
                R.id.my_frag_ljcz};
        String[] screens = {UserInformActivity.class.getName(), SettingActivity.class.getName(),
                MessageActivity.class.getName() + ":0", MemberCardActivity.class.getName(),
                MemberBalActivity.class.getName()};
        for (int i = 0; i < views.length; i++) {
            AppRun.click(main, views[i]);
            assertEquals(screens[i], next(main));
        }
    }

    @Test
    public void rechargeAndCardAskForWhatIsMissingFirst() throws Exception {
        // For a new user each entry first leads to a prerequisite screen.
        AppRun.newUser();
        MainActivity main = AppRun.main(R.id.main_my_linear);
        AppRun.click(main, R.id.my_frag_ljcz);
        assertEquals(RealNameAuthActivity.class.getName(), next(main));

        // Setting the local realNameAuth preference to 1 is enough to pass the first check, so the
        // same click now opens the pay password screen.
        YBHPreference.setPref(RuntimeEnvironment.getApplication(), "realNameAuth", "1");
        AppRun.click(main, R.id.my_frag_ljcz);
        Intent pass = shadowOf(main).getNextStartedActivity();
        assertEquals(ModPassActivity.class.getName(), pass.getComponent().getClassName());
        // pass is 2 here, the same type the member card test uses when it sets a pay password
        // through the server.
        assertEquals("2", pass.getStringExtra("pass"));

        AppRun.click(main, R.id.my_member_card);
        // Without membership the card entry opens the membership screen.
        assertEquals(GetVipActivity.class.getName(), next(main));
    }

    @Test
    public void messagesTabOpensEachKindItsSettingsAndTheFeedbackChat() throws Exception {
        AppRun.newUser();
        // The controller is kept so that MineRun.back can pause and resume this activity later.
        ActivityController<MainActivity> home = AppRun.launchController();
        MainActivity main = home.get();
        AppRun.click(main, R.id.main_news_linear);
        GridView kinds = (GridView) main.findViewById(R.id.news_grid);
        // Cell 1 of the kinds grid shows only its label.
        assertEquals("[物流]", AppRun.row(kinds, 1).toString());
        AppRun.tap(kinds, 4);
        assertEquals(MessageActivity.class.getName() + ":4", next(main));
        AppRun.click(main, R.id.news_right);
        assertEquals(NewsSetingActivity.class.getName(), next(main));
        ListView chats = (ListView) main.findViewById(R.id.listview);
        // No conversations exist yet; the feedback chat below must add one.
        assertEquals(0, chats.getAdapter().getCount());

        // Feedback from the settings starts a conversation with the help desk.
        AppRun.click(main, R.id.main_my_linear);
        Activity settings = SettingsTest.settingsOf(main).get();
        AppRun.click(settings, R.id.setting_yjfk_linear);
        ChatActivity chat = (ChatActivity) AppRun.next();
        ((EditText) chat.findViewById(R.id.chat_input)).setText("发票什么时候开？");
        chat.findViewById(R.id.chat_send).performClick();

        // Pausing and resuming the main activity, as on return from the chat, is what the list
        // gets before it must show the new conversation.
        MineRun.back(home);
        until(() -> chats.getAdapter().getCount() == 1);
        AppRun.tap(chats, 0);
        ChatActivity again = (ChatActivity) AppRun.next();
        // The reopened chat is titled with the help desk's account name and holds the one message
        // sent above.
        assertEquals("kefu_shop_001", AppRun.text(again, R.id.common_title_tv));
        assertEquals(1, ((ListView) again.findViewById(R.id.chat_message_list)).getAdapter().getCount());
    }
}
