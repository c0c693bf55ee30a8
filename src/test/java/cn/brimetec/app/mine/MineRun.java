package cn.brimetec.app.mine;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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
import cn.brimetec.app.utils.YBHPreference;
import cn.brimetec.app.widget.MD5Util;

import static cn.brimetec.app.AppRun.until;
import static org.robolectric.Shadows.shadowOf;

/** Users of the Mine tests, logged in through the stand-in, and the app started as a user starts it. */
final class MineRun {
    private static final AtomicLong NEXT = new AtomicLong(System.currentTimeMillis() % 100000000L);

    private MineRun() {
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
        return new JSONObject(read(c.getInputStream()));
    }

    static String read(InputStream in) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }

    /** A new user registered with an SMS code, logged in, its login kept as LoginActivity keeps it; the token. */
    static String newUser() throws Exception {
        String mobile = "139" + String.format("%08d", NEXT.incrementAndGet() % 100000000L);
        AppRun.server();
        call("", "sms.register", "mobile", mobile);
        String pass = MD5Util.MD5("123456");
        call("", "account.register", "mobile", mobile, "password", pass, "repassword", pass,
                "verifyCode", AppRun.server().smsCode(mobile));
        return login(mobile);
    }

    /** Logs the seeded user in (password 123456) and keeps its login as LoginActivity does; the token. */
    static String login(String mobile) throws Exception {
        JSONObject data = call("", "account.account_login", "account", mobile, "password", MD5Util.MD5("123456"),
                "deviceid", "").getJSONObject("data");
        Context app = RuntimeEnvironment.getApplication();
        // Starts an earlier test left behind (its camera and crop screens) are no part of this one.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        PreferencesUtil.put(app, "Welcome_State", true);
        PreferencesUtil.put(app, "token", data.getString("token"));
        PreferencesUtil.put(app, "id", data.getString("userId"));
        PreferencesUtil.put(app, "userphone", mobile);
        PreferencesUtil.put(app, "ismember", data.getString("ismember"));
        PreferencesUtil.put(app, "avatar", data.getString("avatar"));
        YBHPreference.setPref(app, "realNameAuth", data.getString("autoname"));
        YBHPreference.setPref(app, "isSetPwd", data.getString("isSetPwd"));
        return data.getString("token");
    }

    /** The MainActivity that {@link #main(int)} last opened, to pause and resume it. */
    static ActivityController<MainActivity> main;

    /** The launcher, followed to MainActivity, on the given tab (R.id.main_my_linear ...). */
    static MainActivity main(int tab) throws Exception {
        final Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        until(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        main = next(welcome);
        MainActivity main = MineRun.main.get();
        main.findViewById(tab).performClick();
        until(() -> true);
        return main;
    }

    /** The activity that one started next, created and shown, with its controller (to pause and resume it). */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> next(Activity from) throws Exception {
        // A permission request (no screen of the app) may come first; the screen may come a reply later.
        until(() -> {
            android.content.Intent first = shadowOf(from).peekNextStartedActivity();
            if (first != null && first.getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
                return false;
            }
            return first != null;
        });
        android.content.Intent i = shadowOf(from).getNextStartedActivity();
        ActivityController<T> c = Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i);
        c.setup();
        until(() -> true);
        return c;
    }

    /** Comes back to the screen, as after the one above it closed. */
    static void back(ActivityController<?> c) {
        c.pause().resume();
        until(() -> true);
    }

    /** A click, then the looper runs (ButterKnife takes the next click only after that). */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        until(() -> true);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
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

    /** Taps row i as a person does (the list's item click). */
    static void tap(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        until(() -> true);
    }
}
