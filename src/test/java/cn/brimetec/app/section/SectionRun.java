package cn.brimetec.app.section;

import android.app.Activity;
import android.content.Context;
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
import cn.brimetec.app.activity.common.YBHSchemeUtils;
import cn.brimetec.app.utils.PreferencesUtil;
import cn.brimetec.app.utils.YBHPreference;
import cn.brimetec.app.widget.MD5Util;

import static cn.brimetec.app.AppRun.until;
import static org.robolectric.Shadows.shadowOf;

/** Users of the section tests, logged in through the stand-in, and the sections opened as the app opens them. */
final class SectionRun {
    private static final AtomicLong NEXT = new AtomicLong(System.nanoTime() % 10000000L);

    private SectionRun() {
    }

    /** One route of the stand-in, called as the app calls it; the whole reply. */
    static JSONObject call(String token, String route, String... fields) throws Exception {
        StringBuilder body = new StringBuilder("i=2&r=" + route + "&token=" + token);
        for (int i = 0; i < fields.length; i += 2) {
            body.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("https://app.shop.example/app/hg_shop_api.php").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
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

    /** A new user registered with an SMS code and logged in, its login kept as LoginActivity keeps it; the token. */
    static String newUser() throws Exception {
        String mobile = "137" + String.format("%08d", NEXT.incrementAndGet() % 100000000L);
        AppRun.server();
        call("", "sms.register", "mobile", mobile);
        String pass = MD5Util.MD5("123456");
        call("", "account.register", "mobile", mobile, "password", pass, "repassword", pass,
                "verifyCode", AppRun.server().smsCode(mobile));
        return login(mobile);
    }

    /** Logs a registered user in (password 123456) and keeps the login as LoginActivity does; the token. */
    static String login(String mobile) throws Exception {
        AppRun.server();
        String pass = MD5Util.MD5("123456");
        JSONObject data = call("", "account.account_login", "account", mobile, "password", pass, "deviceid", "")
                .getJSONObject("data");
        Context app = RuntimeEnvironment.getApplication();
        PreferencesUtil.put(app, "Welcome_State", true);
        PreferencesUtil.put(app, "token", data.getString("token"));
        PreferencesUtil.put(app, "id", data.getString("userId"));
        PreferencesUtil.put(app, "userphone", mobile);
        PreferencesUtil.put(app, "ismember", data.getString("ismember"));
        YBHPreference.setPref(app, "realNameAuth", data.getString("autoname"));
        YBHPreference.setPref(app, "isSetPwd", data.getString("isSetPwd"));
        return data.getString("token");
    }

    /** The logged-in user's id, as the app keeps it. */
    static String userId() {
        return String.valueOf(PreferencesUtil.get(RuntimeEnvironment.getApplication(), "id", ""));
    }

    /** The launcher, followed to MainActivity. */
    static MainActivity main() {
        // the permissions the home tab asks for, as given by the user before
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        final Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        until(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        MainActivity main = (MainActivity) AppRun.follow(welcome);
        until(() -> true);
        return main;
    }

    /** Follows a link from the app's start as a home entry or banner does; the screen it opens. */
    static Activity open(String link) {
        MainActivity main = main();
        YBHSchemeUtils.analyzeAction(main, link);
        Activity a = AppRun.follow(main);
        until(() -> true);
        return a;
    }

    /** Pulls the refresh layout's content up from its end, as a person asks for the next page. */
    static void pullUp(View refresh) {
        // lets a finished pull settle first
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        android.widget.ScrollView scroll = find(refresh, android.widget.ScrollView.class);
        if (scroll != null) {
            scroll.scrollTo(0, 1 << 20);
        } else {
            android.widget.ListView list = find(refresh, android.widget.ListView.class);
            list.setSelection(list.getAdapter().getCount() - 1);
            until(() -> true);
        }
        int x = refresh.getWidth() / 2;
        int y = refresh.getHeight() / 2;
        long t = android.os.SystemClock.uptimeMillis();
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE,
                android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
        int[] ys = {y, y - 30, y - 400, y - 400};
        for (int i = 0; i < actions.length; i++) {
            android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t + 10 * i, actions[i], x, ys[i], 0);
            refresh.dispatchTouchEvent(e);
            e.recycle();
        }
        until(() -> true);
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

    /** The first view of that type in the tree under root. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown dialog that holds that view. */
    static android.app.Dialog dialogWith(int viewId) {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(viewId) != null) {
                return d;
            }
        }
        return null;
    }

    /** Taps the banner's first slide as a person does. */
    static void tapBanner(View banner) {
        until(() -> ((ViewGroup) ((ViewGroup) banner).getChildAt(0)).getChildCount() > 0);
        ((ViewGroup) ((ViewGroup) banner).getChildAt(0)).getChildAt(0).performClick();
        until(() -> true);
    }

    /** The texts of one row of a list or grid, made by its adapter. */
    static List<String> row(AdapterView<?> list, int position) {
        View v = list.getAdapter().getView(position, null, list);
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

    /** Taps item i of a list or grid as a person does; the screen it opens, if any. */
    static Activity tap(Activity on, AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        until(() -> true);
        return AppRun.follow(on);
    }
}
