/*
 * Checks the message centre, where a pager holds one list per kind of message, and the screen of
 * push switches. list() moves the pager to a tab and returns that fragment's RecyclerView. row()
 * creates and binds a holder through the adapter directly, so a row can be read or clicked without
 * the list laying out its children. The switch test compares the toggle with the values the server
 * stores for each switch.
 */
package cn.brimetec.app.mine;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ToggleButton;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.brimetec.app.AppRun;
import cn.brimetec.app.MainActivity;
import cn.brimetec.app.R;
import cn.brimetec.app.activity.CouponActivity;
import cn.brimetec.app.activity.InformDetailsActivity;
import cn.brimetec.app.activity.message.MessageActivity;
import cn.brimetec.app.activity.message.NewsSetingActivity;

import static cn.brimetec.app.AppRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The message centre (each kind its own list, a message opening its link) and the push switches. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Before
    public void setUp() {
        AppRun.server();
    }

    /** Tab i's list once it is shown. */
    private static RecyclerView list(MessageActivity screen, int i) {
        ViewPager pager = (ViewPager) screen.findViewById(R.id.message_detail_pager);
        // Uses setCurrentItem rather than a tab click. The always-true until then gives one pass
        // before the fragment's view is read.
        pager.setCurrentItem(i);
        until(() -> true);
        RecyclerView list = (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView()
                .findViewById(R.id.message_history_recycle_view);
        return list;
    }

    /** Row r of a message list, made and bound by its adapter. */
    @SuppressWarnings("unchecked")
    private static RecyclerView.ViewHolder row(RecyclerView list, int r) {
        // getAdapter is not typed to this holder, hence the unchecked cast. Only base adapter
        // methods are used, so any adapter of the list works.
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = list.getAdapter();
        // The view type is asked for position r, so a list with mixed row layouts still gets the
        // matching holder.
        RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(r));
        // Binding fills the holder's views with item r, so its texts and its click handler belong
        // to that message.
        a.bindViewHolder(h, r);
        return h;
    }

    @Test
    public void eachKindListsItsMessagesAndAMessageOpensItsLink() throws Exception {
        AppRun.newUser();
        MainActivity main = AppRun.main(R.id.main_news_linear);
        AppRun.tap((GridView) main.findViewById(R.id.news_grid), 3);
        MessageActivity screen = (MessageActivity) AppRun.next();

        // Tab 3 holds the offers; its single message links to the coupon screen.
        RecyclerView offers = list(screen, 3);
        until(() -> offers.getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder offer = row(offers, 0);
        assertEquals("[新人优惠券已上线, 满200减20，点击查看我的优惠券。]", AppRun.texts(offer.itemView).toString());
        offer.itemView.performClick();
        // getNextStartedActivity takes the intent off the queue, so each later check sees only
        // what the following click started.
        Intent coupons = shadowOf(screen).getNextStartedActivity();
        assertEquals(CouponActivity.class.getName(), coupons.getComponent().getClassName());

        RecyclerView news = list(screen, 4);
        until(() -> news.getAdapter().getItemCount() == 1);
        row(news, 0).itemView.performClick();
        Intent article = shadowOf(screen).getNextStartedActivity();
        assertEquals(InformDetailsActivity.class.getName(), article.getComponent().getClassName());
        // The news message passes its article's id as a string extra.
        assertEquals("1", article.getStringExtra("article_id"));

        RecyclerView mine = list(screen, 0);
        // An empty kind is shown by the no-data view beside the list, found through the list's
        // parent, while the adapter holds zero items.
        until(() -> ((View) mine.getParent()).findViewById(R.id.common_layout_no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, mine.getAdapter().getItemCount());
    }

    @Test
    public void aPushSwitchTurnedOffStaysOff() throws Exception {
        String token = AppRun.newUser().optString("token");
        MainActivity main = AppRun.main(R.id.main_news_linear);
        AppRun.click(main, R.id.news_right);
        NewsSetingActivity screen = (NewsSetingActivity) AppRun.next();
        ToggleButton logistics = (ToggleButton) screen.findViewById(R.id.news_seting_togg2);
        // The switch is checked once the screen has loaded its state.
        until(logistics::isChecked);

        AppRun.click(screen, R.id.news_seting_togg2);
        // Clicking the switch must reach the server: logistics is polled until it reads -1.
        until(() -> "-1".equals(AppRun.call(token, "mycenter.switchPage").getJSONObject("data").getString("logistics")));
        // A further until pass runs before the toggle and the other switch are read.
        until(() -> true);
        JSONObject held = AppRun.call(token, "mycenter.switchPage").getJSONObject("data");
        // Only logistics changed; news still reads 1.
        assertEquals("1", held.getString("news"));
        assertFalse(logistics.isChecked());
        // switchStatus called with msgLogs and on is answered with the error message shown.
        assertEquals("开关状态有误", AppRun.call(token, "mycenter.switchStatus", "msgLogs", "on").getString("message"));
    }
}
