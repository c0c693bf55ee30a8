package cn.brimetec.app.more;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.brimetec.app.AppRun;
import cn.brimetec.app.R;
import cn.brimetec.app.utils.YBHPreference;
import cn.jpush.android.api.JPushInterface;

import static cn.brimetec.app.AppRun.app;
import static cn.brimetec.app.AppRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * X: the live room's pushed events. No push server stands behind the JPush stand-in, so the test
 * sends the broadcast JPush sends for a custom message.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

    @Before
    public void setUp() {
        MoreRun.server();
    }

    private static void jpush(String message) {
        app().sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").addCategory(app().getPackageName())
                .setPackage(app().getPackageName()).putExtra(JPushInterface.EXTRA_MESSAGE, message));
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
        jpush("{\"action\":\"3000\",\"hotel\":\"喜来登\",\"text\":\"送出 气球\",\"thumb\":\"\",\"liveid\":\"7602\"}");
        jpush("{\"action\":\"3001\"}");
        jpush("{\"action\":\"3000\",\"hotel\":\"喜宴大酒店\",\"text\":\"送出 鲜花\",\"thumb\":\"\",\"liveid\":\"7602\"}");
        jpush("{\"action\":\"3000\",\"hotel\":\"花间集\",\"text\":\"送出 香槟\",\"thumb\":\"\",\"liveid\":\"7602\"}");
        // The room reads them on its timer: the two kept since the clearing are shown, the second last.
        until(() -> "送出 香槟".equals(shown(R.id.name_text_tv)));
        assertEquals("花间集", shown(R.id.hotel_tv));
        assertEquals("", YBHPreference.getPref(live, "giftMsgArray", ""));
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView text = (TextView) d.findViewById(R.id.name_text_tv);
            assertFalse(text != null && "送出 气球".equals(text.getText().toString()));
        }
        // Each goes away three seconds after it showed, the two read in one tick as well.
        for (final Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.hotel_tv) != null) {
                until(() -> !d.isShowing());
            }
        }
    }

    @Test
    public void aPushedPptPageTurnsTheRoomsSlidesToIt() {
        AppRun.newUser();
        final Activity live = MoreRun.liveRoom().get();
        final ViewPager slides = AppRun.find(live.findViewById(R.id.ppt_banner), ViewPager.class);
        until(() -> slides.getAdapter() != null && slides.getAdapter().getCount() == 3);
        jpush("{\"action\":\"3002\",\"pptIndex\":2}");
        until(() -> slides.getCurrentItem() == 2);
    }
}
