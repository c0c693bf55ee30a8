package cn.brimetec.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import cn.brimetec.app.activity.WelcomeActivity;
import cn.brimetec.app.activity.common.YBHSchemeUtils;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.utils.PreferencesUtil;
import cn.brimetec.app.utils.YBHPreference;
import cn.brimetec.app.widget.MD5Util;
import butterknife.internal.DebouncingOnClickListener;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: the shop server stand-in (started once for the run) and users made through its routes, the
 * main looper, screens started and followed, and the steps a person takes on them.
 */
public final class AppRun {

    private static ShopServer server;
    private static int nextMobile;

    private AppRun() {
    }

    /** The stand-in on 127.0.0.1:443, where the hosts file points the app's server names. */
    public static synchronized ShopServer server() {
        openClickGate();
        if (server == null) {
            try {
                server = ShopServer.start(System.getProperty("javax.net.ssl.trustStore"), "changeit", 443);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /**
     * ButterKnife takes a click only while its static gate is open, and opens it again through a posted
     * task: a test that ended in the middle of a click would leave every later click of the run ignored.
     */
    private static void openClickGate() {
        try {
            java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper, its clock moving on, until the condition holds: replies arrive on OkHttp's threads. */
    public static void until(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in 10 s");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until every request the app sent through RequestManager is answered and its reply handled. */
    public static void replied() {
        until(() -> {
            java.lang.reflect.Field client = RequestManager.class.getDeclaredField("okHttpClient");
            client.setAccessible(true);
            okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) client.get(null)).dispatcher();
            return calls.runningCallsCount() + calls.queuedCallsCount() == 0;
        });
        until(() -> true);
    }

    /** Posts the route through the app's RequestManager (as a logged-in screen does): the whole reply, or {"message": refusal}. */
    public static JSONObject post(String route, String... fields) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("i", "2");
        map.put("r", route);
        for (int i = 0; i < fields.length; i += 2) {
            map.put(fields[i], fields[i + 1]);
        }
        final JSONObject[] reply = new JSONObject[1];
        RequestManager.post(true, (short) 1, ConstManage.TOTAL, map, new CallBack() {
            @Override
            public void onSuccess(short flag, Object data) {
                try {
                    reply[0] = new JSONObject(((List<?>) data).get(1).toString());
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public void onFailure(short flag, String message) {
                reply[0] = new JSONObject(Collections.singletonMap("message", message));
            }

            @Override
            public void onNoData(short flag) {
            }
        });
        until(() -> reply[0] != null);
        return reply[0];
    }

    /** One route of the stand-in, called as the app calls it, with that token, off the main looper; the whole reply. */
    public static JSONObject call(String token, String route, String... fields) {
        try {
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
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The stream's text (UTF-8), read to its end. */
    public static String read(InputStream in) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A mobile no other test of the run uses. */
    public static String newMobile() {
        return String.format("1770003%04d", ++nextMobile);
    }

    /** Registers the mobile through sms.register and account.register; gives the new user's id. */
    public static String register(String mobile, String password) {
        call("", "sms.register", "mobile", mobile, "flag", "0");
        return call("", "account.register", "mobile", mobile, "password", MD5Util.MD5(password),
                "repassword", MD5Util.MD5(password), "verifyCode", server().smsCode(mobile))
                .optJSONObject("data").optString("userId");
    }

    /** Logs a user of the password 123456 in (the seeded ones, 13800000000 ...), as {@link #login(String, String)}. */
    public static JSONObject login(String mobile) {
        return login(mobile, "123456");
    }

    /** Logs in through account.account_login and keeps what LoginActivity keeps; the login's data (token, userId ...). */
    public static JSONObject login(String mobile, String password) {
        JSONObject data = call("", "account.account_login", "account", mobile, "password", MD5Util.MD5(password),
                "deviceid", "").optJSONObject("data");
        // Starts an earlier test left behind (its camera and crop screens) are no part of this one.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        PreferencesUtil.put(app(), "Welcome_State", true);
        PreferencesUtil.put(app(), "token", data.optString("token"));
        PreferencesUtil.put(app(), "id", data.optString("userId"));
        PreferencesUtil.put(app(), "userphone", mobile);
        PreferencesUtil.put(app(), "ismember", data.optString("ismember"));
        PreferencesUtil.put(app(), "avatar", data.optString("avatar"));
        YBHPreference.setPref(app(), "realNameAuth", data.optString("autoname"));
        YBHPreference.setPref(app(), "isSetPwd", data.optString("isSetPwd"));
        return data;
    }

    /** A new user of the password 123456, registered and logged in; the login's data (token, userId ...). */
    public static JSONObject newUser() {
        return newUser("123456");
    }

    /** A new user, registered and logged in; the login's data (token, userId ...). */
    public static JSONObject newUser(String password) {
        String mobile = newMobile();
        register(mobile, password);
        return login(mobile, password);
    }

    /** The activity that the given one started next, created and shown as the app would. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        return start(next);
    }

    public static Activity start(Intent intent) {
        return startController(intent).get();
    }

    /** The activity the intent names, created and shown as the app would, with its controller (to pause and resume it). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> startController(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next activity started (by any screen), past the permission requests, not taken; null when none. */
    public static Intent peekStarted() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()) != null
                && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }

    /** Takes the next activity started, past the permission requests; null when none. */
    public static Intent started() {
        Intent next = peekStarted();
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next;
    }

    /** Waits until another activity has been started, and gives that one created and shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next() {
        return (T) nextController().get();
    }

    /** Waits until another activity has been started, and gives that one created and shown, with its controller. */
    public static <T extends Activity> ActivityController<T> nextController() {
        until(() -> peekStarted() != null);
        ActivityController<T> next = startController(started());
        until(() -> true);
        return next;
    }

    /** Launches the launcher and gives the screen it goes on to. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch() {
        return (T) launchController().get();
    }

    /** Launches the launcher and gives the screen it goes on to, with its controller. */
    public static <T extends Activity> ActivityController<T> launchController() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        return nextController();
    }

    /** The launcher, followed to MainActivity, on the given tab (R.id.main_shop_linear ...). */
    public static MainActivity main(int tab) {
        MainActivity main = launch();
        click(main, tab);
        return main;
    }

    /** Starts the main screen, follows the link from it as banners and messages do, and gives the one screen it opened. */
    public static Activity open(String link) {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(() -> true);
        while (started() != null) {
            // what the main screen started by itself
        }
        YBHSchemeUtils.analyzeAction(main, link);
        Intent next = started();
        assertNull("a second screen opened", started());
        Activity opened = start(next);
        until(() -> true);
        return opened;
    }

    /**
     * Follows each link {link, the screen it opens, an extra of that screen or null, the extra's value} from the
     * screen as banners and messages do: it opens that one screen, with that extra.
     */
    public static void assertLinksOpen(Activity from, Object[][] links) {
        for (Object[] link : links) {
            YBHSchemeUtils.analyzeAction(from, (String) link[0]);
            Intent next = started();
            assertEquals((String) link[0], ((Class<?>) link[1]).getName(), next.getComponent().getClassName());
            if (link[2] != null) {
                assertEquals((String) link[0], link[3], String.valueOf(next.getExtras().get((String) link[2])));
            }
            assertNull((String) link[0], started());
        }
    }

    /** Pulls the refresh layout up past its footer, as a person loads the next page. */
    public static void pullUp(View refresh) {
        // the last refresh or load must have settled first, its replies in
        replied();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View content = ((ViewGroup) refresh).getChildAt(0);
        if (content instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) content;
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        } else if (content instanceof ScrollView) {
            content.scrollTo(0, ((ViewGroup) content).getChildAt(0).getHeight());
        } else if (content instanceof AbsListView) {
            ((AbsListView) content).setSelection(((AbsListView) content).getCount() - 1);
        }
        until(() -> true);
        float x = refresh.getWidth() / 2f;
        float y = refresh.getHeight() - 10f;
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 600, 0));
        until(() -> true);
    }

    /** Clicks, then runs the looper (ButterKnife takes the next click once it has run). */
    public static void click(View v) {
        v.performClick();
        until(() -> true);
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Taps row i of a list or grid as a person does (the list's item click). */
    public static void tap(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        until(() -> true);
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    public static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    public static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    /** The texts a person sees on the screen. */
    public static List<String> visibleTexts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts a person sees under the view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The texts of one row of a list or grid, made by its adapter. */
    public static List<String> row(AdapterView<?> list, int position) {
        return texts(list.getAdapter().getView(position, null, list));
    }

    /** The first view of that type in the tree under root; null when none. */
    public static <T extends View> T find(View root, Class<T> type) {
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

    /** The dialog shown last that shows that view (the bottom sheets, the prompts); null when none. */
    public static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The view of that id in the dialog shown last that has one. */
    public static View dialogView(int id) {
        Dialog dialog = dialogWith(id);
        if (dialog == null) {
            throw new AssertionError("no dialog shows that view");
        }
        return dialog.findViewById(id);
    }

    /** The text of the latest toast. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the toast with that text. */
    public static void toast(final String text) {
        until(() -> text.equals(toast()));
    }

    /** Waits for the payment password keyboard, types the digits on it and waits for what they bring. */
    public static void typePassword(String digits) {
        until(() -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing();
        });
        GridView keys = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                GridView.class);
        for (char d : digits.toCharArray()) {
            int position = d == '0' ? 10 : d - '1';
            keys.performItemClick(keys.getChildAt(position), position, position);
        }
        until(() -> true);
    }

    /** Where the build writes its files. */
    public static String buildDir() {
        return System.getProperty("build.dir", "target");
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream(path);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }

    /**
     * The intent the WeChat app answers with at the app's entry activity: the answer's Resp.toBundle, with
     * WeChat's token, package and the checksum its SDK channel makes over them.
     */
    public static Intent fromWeChat(Class<? extends Activity> entry, com.tencent.mm.opensdk.modelbase.BaseResp resp) {
        android.os.Bundle answer = new android.os.Bundle();
        resp.toBundle(answer);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        return new Intent(app(), entry).putExtras(answer)
                .putExtra(com.tencent.mm.opensdk.constants.ConstantsAPI.Token.WX_TOKEN_KEY,
                        com.tencent.mm.opensdk.constants.ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
                .putExtra(com.tencent.mm.opensdk.constants.ConstantsAPI.CONTENT, content)
                .putExtra(com.tencent.mm.opensdk.constants.ConstantsAPI.SDK_VERSION, sdk)
                .putExtra(com.tencent.mm.opensdk.constants.ConstantsAPI.APP_PACKAGE, "com.tencent.mm")
                .putExtra(com.tencent.mm.opensdk.constants.ConstantsAPI.CHECK_SUM,
                        com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
    }
}
