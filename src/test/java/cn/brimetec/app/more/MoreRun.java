package cn.brimetec.app.more;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.internal.DebouncingOnClickListener;
import cn.brimetec.app.AppRun;
import cn.brimetec.app.MainActivity;
import cn.brimetec.app.R;
import cn.brimetec.app.activity.banquet_college.LiveTelecastActivity;
import cn.brimetec.app.activity.common.YBHSchemeUtils;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.utils.PreferencesUtil;
import cn.brimetec.app.utils.YBHPreference;
import cn.brimetec.app.widget.MD5Util;
import shopserver.More;

import static cn.brimetec.app.AppRun.until;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of this package's tests: users registered and logged in through the stand-in, its state. */
final class MoreRun {
    private static int count;

    private MoreRun() {
    }

    /**
     * The stand-in for this package's tests, with ButterKnife's click gate open: a test that stopped
     * in the middle of a click (its re-opening never ran) would otherwise leave every later
     * ButterKnife click of the run ignored.
     */
    static void server() {
        AppRun.server();
        try {
            java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static More more() {
        return More.of(AppRun.server());
    }

    /** Posts to the stand-in through RequestManager; answers the whole body, or the refusal message. */
    static Object post(String route, String... fields) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("i", "2");
        map.put("r", route);
        for (int i = 0; i < fields.length; i += 2) {
            map.put(fields[i], fields[i + 1]);
        }
        final List<Object> replies = new ArrayList<Object>();
        RequestManager.post(true, (short) 1, ConstManage.TOTAL, map, new CallBack() {
            @Override
            public void onSuccess(short flag, Object data) {
                replies.add(((List<?>) data).get(1).toString());
            }

            @Override
            public void onFailure(short flag, String message) {
                replies.add(message);
            }

            @Override
            public void onNoData(short flag) {
            }
        });
        until(() -> !replies.isEmpty());
        try {
            String text = replies.get(0).toString();
            return text.startsWith("{") ? new JSONObject(text) : text;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next screen started (past the permission requests), taken; null when none. */
    static Intent started() {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null
                && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
            // the main screen's own permission request
        }
        return next;
    }

    /** The next screen started, created and shown; null when none. */
    static Activity next() {
        Intent next = started();
        return next == null ? null : AppRun.start(next);
    }

    /** Whether a screen (not a permission request) has been started and not yet taken. */
    static boolean anyStarted() {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).peekNextStartedActivity()) != null
                && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
            shadowOf(app).getNextStartedActivity();
        }
        return next != null;
    }

    /** Starts the main screen, follows the link from it as banners and messages do, and answers the one screen it opened. */
    static Activity open(String link) {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(() -> true);
        while (started() != null) {
            // what the main screen started by itself
        }
        YBHSchemeUtils.analyzeAction(main, link);
        Intent next = started();
        assertNull("a second screen opened", started());
        return AppRun.start(next);
    }

    /** A click on a view bound by ButterKnife, which takes the next click once the looper has run. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        until(() -> true);
    }

    /** Waits for the payment password keyboard and types the six digits on it. */
    static void typePassword(String digits) {
        final Application app = RuntimeEnvironment.getApplication();
        until(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        AdapterView<?> keys = keyboard(shadowOf(app).getLatestPopupWindow().getContentView());
        for (char d : digits.toCharArray()) {
            int position = d == '0' ? 10 : d - '1';
            keys.performItemClick(keys.getChildAt(position), position, position);
        }
    }

    private static AdapterView<?> keyboard(View v) {
        if (v instanceof AdapterView) {
            return (AdapterView<?>) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                AdapterView<?> a = keyboard(((ViewGroup) v).getChildAt(i));
                if (a != null) {
                    return a;
                }
            }
        }
        return null;
    }

    /** The live course 7602's room, entered from its detail page (opened by its link). */
    static ActivityController<LiveTelecastActivity> liveRoom() {
        final Activity detail = open("brimetec://goods/base?module=live&id=7602");
        until(() -> "立即观看".equals(((TextView) detail.findViewById(R.id.pintuan_tv)).getText().toString()));
        click(detail, R.id.pintuan_layout);
        final ActivityController<LiveTelecastActivity> room =
                Robolectric.buildActivity(LiveTelecastActivity.class, started()).setup();
        until(() -> "李老师".equals(((TextView) room.get().findViewById(R.id.speaker_name_tv)).getText().toString()));
        return room;
    }

    /** Registers a new user (password 123456) and logs in; answers the user id. */
    static String newUser() {
        String mobile = "139" + String.format("%08d", (System.nanoTime() / 1000 + count++) % 100000000);
        post("sms.register", "mobile", mobile);
        String md5 = MD5Util.MD5("123456");
        post("account.register", "mobile", mobile, "password", md5, "repassword", md5, "verifyCode",
                AppRun.server().smsCode(mobile));
        return login(mobile);
    }

    /** Logs in through the stand-in and puts what LoginActivity puts; answers the user id. */
    static String login(String mobile) {
        Application app = RuntimeEnvironment.getApplication();
        JSONObject data = ((JSONObject) post("account.account_login", "account", mobile, "password",
                MD5Util.MD5("123456"), "deviceid", "")).optJSONObject("data");
        PreferencesUtil.put(app, "Welcome_State", true);
        PreferencesUtil.put(app, "token", data.optString("token"));
        PreferencesUtil.put(app, "id", data.optString("userId"));
        PreferencesUtil.put(app, "userphone", mobile);
        PreferencesUtil.put(app, "ismember", data.optString("ismember"));
        PreferencesUtil.put(app, "avatar", data.optString("avatar"));
        YBHPreference.setPref(app, "realNameAuth", data.optString("autoname"));
        YBHPreference.setPref(app, "isSetPwd", data.optString("isSetPwd"));
        return data.optString("userId");
    }
}
