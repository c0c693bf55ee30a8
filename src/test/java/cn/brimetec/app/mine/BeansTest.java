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

/** G: the beans -- balance, history, and the daily sign-in with its streak. */
@RunWith(RobolectricTestRunner.class)
public class BeansTest {

    @Before
    public void setUp() {
        AppRun.server();
    }

    @Test
    public void signingInOnceADayAddsBeansLengthensTheStreakAndShowsInTheHistory() throws Exception {
        String token = MineRun.login("13800000000");
        int beans = Integer.parseInt(MineRun.call(token, "bean.index").getString("data"));
        MainActivity main = MineRun.main(R.id.main_my_linear);
        MineRun.tap((GridView) main.findViewById(R.id.my_grid2), 5);
        ActivityController<BeanFeastActivity> feast = MineRun.next(main);
        ListView records = (ListView) feast.get().findViewById(R.id.feast_list);
        until(() -> MineRun.text(feast.get(), R.id.beanfeast_num).equals(String.valueOf(beans))
                && records.getEmptyView() != null);

        MineRun.click(feast.get(), R.id.feast_qdld);
        SignActivity sign = (SignActivity) MineRun.next(feast.get()).get();
        until(() -> MineRun.text(sign, R.id.feast_rjqd).length() > 0);
        assertEquals("立即签到", MineRun.text(sign, R.id.feast_rjqd));
        assertEquals("3", MineRun.text(sign, R.id.sign_feast_num));
        assertEquals("", MineRun.text(sign, R.id.sign_data3));
        assertEquals("4", MineRun.text(sign, R.id.sign_data4));

        MineRun.click(sign, R.id.feast_rjqd);
        until(() -> "已签到".equals(MineRun.text(sign, R.id.feast_rjqd)));
        assertEquals("4", MineRun.text(sign, R.id.sign_feast_num));
        MineRun.click(sign, R.id.feast_rjqd);
        assertFalse(sign.findViewById(R.id.feast_rjqd).isEnabled());

        MineRun.back(feast);
        until(() -> MineRun.text(feast.get(), R.id.beanfeast_num).equals(String.valueOf(beans + 2)));
        until(() -> records.getAdapter().getCount() > 0);
        assertEquals("签到领宴豆", MineRun.row(records, 0).get(0));
        assertEquals("+ 2", MineRun.row(records, 0).get(2));

        MineRun.click(feast.get(), R.id.feast_qbmx);
        AllDetailActivity all = (AllDetailActivity) MineRun.next(feast.get()).get();
        ListView allRecords = (ListView) all.findViewById(R.id.all_data_list);
        until(() -> allRecords.getAdapter().getCount() == records.getAdapter().getCount());
    }

    @Test
    public void theSeventhDayGivesTheBonusAndASecondSignInIsRefused() throws Exception {
        String token = MineRun.login("13800000001");
        JSONObject page = MineRun.call(token, "bean.signIn").getJSONObject("data");
        assertEquals("0", page.getString("signed"));
        assertEquals(LocalDate.now().toString().replace("-0", "-"), page.getString("giftDays"));

        JSONObject signed = MineRun.call(token, "bean.signActive").getJSONObject("data");
        assertEquals("12", signed.getString("num"));
        assertEquals("7", signed.getString("days"));
        assertEquals("今天已经签到过了", MineRun.call(token, "bean.signActive").getString("message"));
        page = MineRun.call(token, "bean.signIn").getJSONObject("data");
        assertEquals("7", page.getString("nums"));
        assertTrue(page.getJSONArray("d").toString().contains(LocalDate.now().toString().replace("-0", "-")));
    }
}
