package cn.brimetec.app.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import cn.brimetec.app.AppRun;
import cn.brimetec.app.activity.WelcomeActivity;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.utils.PreferencesUtil;
import cn.brimetec.app.utils.YBHPreference;
import cn.brimetec.app.widget.MD5Util;

import static cn.brimetec.app.AppRun.until;
import static org.robolectric.Shadows.shadowOf;

/** Steps of the account tests: users made through the stand-in's routes, the launch, typing and clicking. */
final class Steps {

    private static int next;

    private Steps() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A mobile no other test of the run uses. */
    static String newMobile() {
        return String.format("1770003%04d", ++next);
    }

    /** Registers the mobile through sms.register and account.register; gives the new user's id. */
    static String register(String mobile, String password) {
        post("sms.register", "mobile", mobile, "flag", "0");
        return post("account.register", "mobile", mobile, "password", MD5Util.MD5(password),
                "repassword", MD5Util.MD5(password), "verifyCode", AppRun.server().smsCode(mobile))
                .optJSONObject("data").optString("userId");
    }

    /** Logs in through account.account_login and keeps what the login screen keeps; gives the user id. */
    static String login(String mobile, String password) {
        JSONObject data = post("account.account_login", "account", mobile, "password", MD5Util.MD5(password))
                .optJSONObject("data");
        PreferencesUtil.put(app(), "Welcome_State", true);
        PreferencesUtil.put(app(), "token", data.optString("token"));
        PreferencesUtil.put(app(), "id", data.optString("userId"));
        PreferencesUtil.put(app(), "userphone", mobile);
        PreferencesUtil.put(app(), "ismember", data.optString("ismember"));
        YBHPreference.setPref(app(), "isSetPwd", data.optString("isSetPwd"));
        return data.optString("userId");
    }

    /** A new user, registered and logged in; gives the mobile. */
    static String loggedInUser(String password) {
        String mobile = newMobile();
        register(mobile, password);
        login(mobile, password);
        return mobile;
    }

    /** Posts the route through the app's RequestManager: the whole reply, or {"message": refusal}. */
    static JSONObject post(String route, String... fields) {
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
                    reply[0] = new JSONObject(((java.util.List<?>) data).get(1).toString());
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public void onFailure(short flag, String message) {
                reply[0] = new JSONObject(java.util.Collections.singletonMap("message", message));
            }

            @Override
            public void onNoData(short flag) {
            }
        });
        until(() -> reply[0] != null);
        return reply[0];
    }

    /** Launches the launcher and gives the screen it goes on to. */
    static Activity launch() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        return next();
    }

    /** The next activity started (by any screen), past the permission requests; null when none. */
    static Intent peekStarted() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()) != null
                && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }

    /** Takes the next activity started, past the permission requests; null when none. */
    static Intent started() {
        Intent next = peekStarted();
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next;
    }

    /** Waits until another activity has been started, and gives that one created and shown. */
    static Activity next() {
        until(() -> peekStarted() != null);
        Activity next = AppRun.start(started());
        until(() -> true);
        return next;
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Clicks the view once the looper has run (ButterKnife takes the next click only then). */
    static void click(Activity a, int id) {
        until(() -> true);
        a.findViewById(id).performClick();
    }

    static boolean toastIs(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** Waits for the toast with that text. */
    static void toast(final String text) {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
