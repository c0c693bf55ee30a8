package cn.brimetec.app.more;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.brimetec.app.AppRun;
import cn.brimetec.app.R;
import cn.brimetec.app.utils.YBHPreference;

import static cn.brimetec.app.AppRun.until;
import static org.junit.Assert.assertEquals;

/**
 * X: the live room's pushed events. No push server stands behind the JPush stand-in, so the test
 * writes what the push receiver keeps for the room (YBHPreference "giftMsgArray"), as one push
 * carrying two gifts.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

    @Before
    public void setUp() {
        MoreRun.server();
    }

    private static String shown(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView v = d == null ? null : (TextView) d.findViewById(id);
        return v == null ? "" : v.getText().toString();
    }

    @Test
    public void pushedGiftsShowInTheRoomOneAfterTheOtherAndGo() {
        AppRun.newUser();
        final Activity live = MoreRun.liveRoom().get();
        YBHPreference.setPref(live, "giftMsgArray", "[{\"action\":\"3000\",\"hotel\":\"喜宴大酒店\",\"text\":\"送出 鲜花\","
                + "\"thumb\":\"\",\"liveid\":\"7602\"},{\"action\":\"3000\",\"hotel\":\"花间集\",\"text\":\"送出 香槟\","
                + "\"thumb\":\"\",\"liveid\":\"7602\"}]");
        // The room reads them on its timer: both are shown, the second last.
        until(() -> "送出 香槟".equals(shown(R.id.name_text_tv)));
        assertEquals("花间集", shown(R.id.hotel_tv));
        assertEquals("", YBHPreference.getPref(live, "giftMsgArray", ""));
        // Each goes away three seconds after it showed.
        final Dialog last = ShadowDialog.getLatestDialog();
        until(() -> !last.isShowing());
    }
}
