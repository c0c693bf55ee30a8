/*
 * Checks the beans balance, its history and the daily sign-in. Some checks go through the screens
 * reached from the My tab's grid; others call the server's bean routes directly with a logged-in
 * token. The first test goes from the balance screen to the sign-in screen, back to the balance,
 * and on to the full history, waiting at each step for server data to show. The second checks the
 * sign-in routes' answers for an account on its seventh day.
 */
package cn.brimetec.app.mine;

import android.widget.GridView;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;

import cn.brimetec.app.AppRun;
import cn.brimetec.app.MainActivity;
import cn.brimetec.app.R;
import cn.brimetec.app.activity.AllDetailActivity;
import cn.brimetec.app.activity.BeanFeastActivity;
import cn.brimetec.app.activity.SignActivity;

import static cn.brimetec.app.AppRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The beans -- balance, history, and the daily sign-in with its streak. */
@RunWith(RobolectricTestRunner.class)
public class BeansTest {

    @Before
    public void setUp() {
        AppRun.server();
    }

    @Test
    public void signingInOnceADayAddsBeansLengthensTheStreakAndShowsInTheHistory() throws Exception {
        String token = AppRun.login("13800000000").optString("token");
        // The balance before signing in, kept as a number to compare with later.
        int beans = Integer.parseInt(AppRun.call(token, "bean.index").getString("data"));
        MainActivity main = AppRun.main(R.id.main_my_linear);
        // Cell 5 of the second grid opens the balance screen. Its controller is kept so
        // MineRun.back can bring the screen back later.
        AppRun.tap((GridView) main.findViewById(R.id.my_grid2), 5);
        ActivityController<BeanFeastActivity> feast = AppRun.nextController();
        ListView records = (ListView) feast.get().findViewById(R.id.feast_list);
        // Both the balance text and the list's empty view must be in place before the sign-in
        // button is used.
        until(() -> AppRun.text(feast.get(), R.id.beanfeast_num).equals(String.valueOf(beans))
                && records.getEmptyView() != null);

        AppRun.click(feast.get(), R.id.feast_qdld);
        SignActivity sign = (SignActivity) AppRun.next();
        until(() -> AppRun.text(sign, R.id.feast_rjqd).length() > 0);
        // Before signing in, the button shows its sign-in text and the streak shows 3. Cell
        // sign_data3 is empty and sign_data4 reads 4.
        assertEquals("立即签到", AppRun.text(sign, R.id.feast_rjqd));
        assertEquals("3", AppRun.text(sign, R.id.sign_feast_num));
        assertEquals("", AppRun.text(sign, R.id.sign_data3));
        assertEquals("4", AppRun.text(sign, R.id.sign_data4));

        AppRun.click(sign, R.id.feast_rjqd);
        // Signing in changes the button's text and raises the streak from 3 to 4. The button is
        // then disabled, so the second click does nothing.
        until(() -> "已签到".equals(AppRun.text(sign, R.id.feast_rjqd)));
        assertEquals("4", AppRun.text(sign, R.id.sign_feast_num));
        AppRun.click(sign, R.id.feast_rjqd);
        assertFalse(sign.findViewById(R.id.feast_rjqd).isEnabled());

        MineRun.back(feast);
        // Back on the balance screen, the balance is 2 above the one read before, and the newest
        // history row is the sign-in with + 2.
        until(() -> AppRun.text(feast.get(), R.id.beanfeast_num).equals(String.valueOf(beans + 2)));
        until(() -> records.getAdapter().getCount() > 0);
        assertEquals("签到领宴豆", AppRun.row(records, 0).get(0));
        assertEquals("+ 2", AppRun.row(records, 0).get(2));

        AppRun.click(feast.get(), R.id.feast_qbmx);
        AllDetailActivity all = (AllDetailActivity) AppRun.next();
        ListView allRecords = (ListView) all.findViewById(R.id.all_data_list);
        // The full history must list as many rows as the balance screen's list.
        until(() -> allRecords.getAdapter().getCount() == records.getAdapter().getCount());
    }

    @Test
    public void theSeventhDayGivesTheBonusAndASecondSignInIsRefused() throws Exception {
        String token = AppRun.login("13800000001").optString("token");
        JSONObject page = AppRun.call(token, "bean.signIn").getJSONObject("data");
        assertEquals("0", page.getString("signed"));
        // giftDays is today's ISO date with the zero after each dash dropped, so a month or day
        // below ten is written with one digit. A signed value of 0 means not yet signed in today.
        assertEquals(LocalDate.now().toString().replace("-0", "-"), page.getString("giftDays"));

        JSONObject signed = AppRun.call(token, "bean.signActive").getJSONObject("data");
        // On this account's seventh day, signing in gives 12 beans and days becomes 7. A second
        // sign-in the same day is refused with a message.
        assertEquals("12", signed.getString("num"));
        assertEquals("7", signed.getString("days"));
        assertEquals("今天已经签到过了", AppRun.call(token, "bean.signActive").getString("message"));
        page = AppRun.call(token, "bean.signIn").getJSONObject("data");
        // After signing in, the page counts 7 and its list d holds today's date.
        assertEquals("7", page.getString("nums"));
        assertTrue(page.getJSONArray("d").toString().contains(LocalDate.now().toString().replace("-0", "-")));
    }
}
