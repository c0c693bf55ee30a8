package cn.brimetec.app.section;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import org.robolectric.RuntimeEnvironment;

import cn.brimetec.app.AppRun;
import cn.brimetec.app.utils.PreferencesUtil;

import static cn.brimetec.app.AppRun.until;

/** Steps of the section tests beyond the shared ones of AppRun: pulls and taps on the sections' screens. */
final class SectionRun {

    private SectionRun() {
    }

    /** The logged-in user's id, as the app keeps it. */
    static String userId() {
        return String.valueOf(PreferencesUtil.get(RuntimeEnvironment.getApplication(), "id", ""));
    }

    /** Pays the order screen's order through Alipay's stand-in, which leaves it unpaid: the screen goes on to my orders. */
    static void payByAlipay(cn.brimetec.app.activity.OrderLjgmActivity screen) {
        screen.findViewById(cn.brimetec.app.R.id.member_qjs).performClick();
        until(() -> AppRun.dialogWith(cn.brimetec.app.R.id.member_check_zfb) != null);
        android.widget.CompoundButton alipay = (android.widget.CompoundButton) AppRun.dialogView(cn.brimetec.app.R.id.member_check_zfb);
        if (!alipay.isChecked()) {
            alipay.performClick();
        }
        AppRun.dialogView(cn.brimetec.app.R.id.member_qd).performClick();
        until(() -> AppRun.peekStarted() != null && cn.brimetec.app.activity.MyOrderActivity.class.getName()
                .equals(AppRun.peekStarted().getComponent().getClassName()));
    }

    /** Pulls the refresh layout's content down from its top, as a person refreshes it. */
    static void pullDown(View refresh) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        int x = refresh.getWidth() / 2;
        int y = 10;
        long t = android.os.SystemClock.uptimeMillis();
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE,
                android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
        int[] ys = {y, y + 30, y + 400, y + 400};
        for (int i = 0; i < actions.length; i++) {
            android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t + 10 * i, actions[i], x, ys[i], 0);
            refresh.dispatchTouchEvent(e);
            e.recycle();
        }
        until(() -> true);
    }

    /** Taps inside parent at the middle of its child, as a finger does (for views that take taps themselves). */
    static void touch(View parent, View child) {
        int x = child.getLeft() + child.getWidth() / 2;
        int y = child.getTop() + child.getHeight() / 2;
        long t = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent down = android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        android.view.MotionEvent up = android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0);
        parent.dispatchTouchEvent(down);
        parent.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        until(() -> true);
    }

    /** Taps the banner's first slide as a person does. */
    static void tapBanner(View banner) {
        until(() -> ((ViewGroup) ((ViewGroup) banner).getChildAt(0)).getChildCount() > 0);
        AppRun.click(((ViewGroup) ((ViewGroup) banner).getChildAt(0)).getChildAt(0));
    }

    /** Taps item i of a list or grid as a person does; the screen it opens, if any. */
    static Activity tap(Activity on, AdapterView<?> list, int position) {
        AppRun.tap(list, position);
        return AppRun.follow(on);
    }
}
