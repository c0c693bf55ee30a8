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

import java.util.ArrayList;
import java.util.List;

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

/** K: the message centre (each kind its own list, a message opening its link) and the push switches. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Before
    public void setUp() {
        AppRun.server();
    }

    /** Tab i's list once it is shown. */
    private static RecyclerView list(MessageActivity screen, int i) {
        ViewPager pager = (ViewPager) screen.findViewById(R.id.message_detail_pager);
        pager.setCurrentItem(i);
        until(() -> true);
        RecyclerView list = (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView()
                .findViewById(R.id.message_history_recycle_view);
        return list;
    }

    /** Row r of a message list, made and bound by its adapter. */
    @SuppressWarnings("unchecked")
    private static RecyclerView.ViewHolder row(RecyclerView list, int r) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = list.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(r));
        a.bindViewHolder(h, r);
        return h;
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<String>();
        if (v instanceof android.widget.TextView && v.getVisibility() == View.VISIBLE) {
            out.add(((android.widget.TextView) v).getText().toString());
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void eachKindListsItsMessagesAndAMessageOpensItsLink() throws Exception {
        MineRun.newUser();
        MainActivity main = MineRun.main(R.id.main_news_linear);
        MineRun.tap((GridView) main.findViewById(R.id.news_grid), 3);
        MessageActivity screen = (MessageActivity) MineRun.next(main).get();

        RecyclerView offers = list(screen, 3);
        until(() -> offers.getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder offer = row(offers, 0);
        assertEquals("[新人优惠券已上线, 满200减20，点击查看我的优惠券。]", texts(offer.itemView).toString());
        offer.itemView.performClick();
        Intent coupons = shadowOf(screen).getNextStartedActivity();
        assertEquals(CouponActivity.class.getName(), coupons.getComponent().getClassName());

        RecyclerView news = list(screen, 4);
        until(() -> news.getAdapter().getItemCount() == 1);
        row(news, 0).itemView.performClick();
        Intent article = shadowOf(screen).getNextStartedActivity();
        assertEquals(InformDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("1", article.getStringExtra("article_id"));

        RecyclerView mine = list(screen, 0);
        until(() -> ((View) mine.getParent()).findViewById(R.id.common_layout_no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, mine.getAdapter().getItemCount());
    }

    @Test
    public void aPushSwitchTurnedOffStaysOff() throws Exception {
        String token = MineRun.newUser();
        MainActivity main = MineRun.main(R.id.main_news_linear);
        MineRun.click(main, R.id.news_right);
        NewsSetingActivity screen = (NewsSetingActivity) MineRun.next(main).get();
        ToggleButton logistics = (ToggleButton) screen.findViewById(R.id.news_seting_togg2);
        until(logistics::isChecked);

        MineRun.click(screen, R.id.news_seting_togg2);
        until(() -> "-1".equals(MineRun.call(token, "mycenter.switchPage").getJSONObject("data").getString("logistics")));
        until(() -> true);
        JSONObject held = MineRun.call(token, "mycenter.switchPage").getJSONObject("data");
        assertEquals("1", held.getString("news"));
        assertFalse(logistics.isChecked());
        assertEquals("开关状态有误", MineRun.call(token, "mycenter.switchStatus", "msgLogs", "on").getString("message"));
    }
}
