package cn.brimetec.app.shop;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import cn.brimetec.app.AppRun;
import cn.brimetec.app.MainActivity;
import cn.brimetec.app.activity.WelcomeActivity;
import cn.brimetec.app.utils.PreferencesUtil;
import cn.brimetec.app.widget.MD5Util;

import static cn.brimetec.app.AppRun.until;
import static org.robolectric.Shadows.shadowOf;

/** Users of the shop tests, logged in through the stand-in, and the screens as a person uses them. */
final class ShopRun {
    private static final AtomicLong NEXT = new AtomicLong(System.nanoTime() % 100000000L);

    private ShopRun() {
    }

    /** One route of the stand-in, called as the app calls it; the whole reply. */
    static JSONObject call(String token, String route, String... fields) throws Exception {
        StringBuilder body = new StringBuilder("i=2&r=" + route + "&token=" + token);
        for (int i = 0; i < fields.length; i += 2) {
            body.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("https://app.shop.example/app/hg_shop_api.php").openConnection();
        c.setDoOutput(true);
        OutputStream out = c.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();
        InputStream in = c.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        in.close();
        return new JSONObject(bytes.toString("UTF-8"));
    }

    /** A new user, registered with its SMS code and logged in, kept as LoginActivity keeps it; its id. */
    static String newUser() throws Exception {
        String mobile = "137" + String.format("%08d", NEXT.incrementAndGet() % 100000000L);
        AppRun.server();
        call("", "sms.register", "mobile", mobile);
        String pass = MD5Util.MD5("123456");
        call("", "account.register", "mobile", mobile, "password", pass, "repassword", pass,
                "verifyCode", AppRun.server().smsCode(mobile));
        JSONObject data = call("", "account.account_login", "account", mobile, "password", pass, "deviceid", "")
                .getJSONObject("data");
        Context app = RuntimeEnvironment.getApplication();
        PreferencesUtil.put(app, "Welcome_State", true);
        PreferencesUtil.put(app, "token", data.getString("token"));
        PreferencesUtil.put(app, "id", data.getString("userId"));
        PreferencesUtil.put(app, "userphone", mobile);
        PreferencesUtil.put(app, "ismember", data.getString("ismember"));
        return data.getString("userId");
    }

    /** The launcher, followed to MainActivity (home tab). */
    static MainActivity main() {
        final Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        until(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        MainActivity main = (MainActivity) AppRun.follow(welcome);
        until(() -> true);
        return main;
    }

    /** Clicks a view as a person does, then lets ButterKnife take the next click. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        until(() -> true);
    }

    static void click(View v) {
        v.performClick();
        until(() -> true);
    }

    /** The texts of one row of a list or grid, made by its adapter. */
    static List<String> row(AdapterView<?> list, int position) {
        List<String> texts = new ArrayList<String>();
        collect(list.getAdapter().getView(position, null, list), texts);
        return texts;
    }

    static List<String> texts(View v) {
        List<String> texts = new ArrayList<String>();
        collect(v, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** How many rows the list's adapter holds. */
    static int n(AdapterView<?> list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** Taps row i as a person does (the list's item click). */
    static void tap(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        until(() -> true);
    }

    /** The refresh layout around the view, or beside it in its fragment's root. */
    static View refreshOf(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            View r = p.findViewById(cn.brimetec.app.R.id.mSmartRefreshLayout);
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    /** Pulls the refresh layout up past its footer, as a person loads the next page. */
    static void pullUp(View refresh) {
        // the last refresh or load must have settled first
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        View content = ((ViewGroup) refresh).getChildAt(0);
        if (content instanceof android.support.v7.widget.RecyclerView) {
            android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) content;
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        } else if (content instanceof android.widget.ScrollView) {
            content.scrollTo(0, ((ViewGroup) content).getChildAt(0).getHeight());
        } else if (content instanceof android.widget.AbsListView) {
            ((android.widget.AbsListView) content).setSelection(((android.widget.AbsListView) content).getCount() - 1);
        }
        until(() -> true);
        float x = refresh.getWidth() / 2f;
        float y = refresh.getHeight() - 10f;
        long t = android.os.SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 600, 0));
        until(() -> true);
    }
}
