/*
 * Checks the request layer RequestManager gives the app's jobs, by sending requests through it to
 * the test server and reading what reaches the callback. Each test builds its field map with call,
 * which adds the app id and route from ConstManage. It sends the map and takes the single answer
 * with reply. The callback only queues the success data or the failure message in replies. Covered
 * are what post and get hand over on success, the refusal message, the logout on a token the
 * server does not know, the version check, and file uploads.
 */
package cn.brimetec.app.api;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.brimetec.app.AppRun;
import cn.brimetec.app.R;
import cn.brimetec.app.activity.LoginActivity;
import cn.brimetec.app.activity.ModPassActivity;
import cn.brimetec.app.utils.PreferencesUtil;
import cn.brimetec.app.widget.MD5Util;
import com.yang.base.utils.VersionUtil;

import static cn.brimetec.app.AppRun.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules of the request layer that every job rests on, through the real RequestManager and the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RequestRulesTest {

    /**
     * Key and route names are read from this instance, while TOTAL is read statically.
     */
    private final ConstManage constManage = new ConstManage();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by the callback and emptied one entry at a time by reply.
     */
    private final List<Object> replies = new ArrayList<Object>();
    private final CallBack callBack = new CallBack() {
        @Override
        public void onSuccess(short tag, Object data) {
            replies.add(data);
        }

        @Override
        public void onFailure(short tag, String message) {
            replies.add(message);
        }

        // Adds nothing, so an answer of this kind would never meet reply's wait condition.
        @Override
        public void onNoData(short tag) {
        }
    };

    @Before
    public void setUp() {
        AppRun.server();
    }

    /**
     * Fields come as name, value pairs; an odd count runs off the array at the last name. For
     * example, call(LOGIN, "account", "13800000000") gives the app id, the route and
     * account=13800000000.
     */
    private Map<String, String> call(String route, String... fields) {
        Map<String, String> map = new HashMap<String, String>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, route);
        for (int i = 0; i < fields.length; i += 2) {
            map.put(fields[i], fields[i + 1]);
        }
        return map;
    }

    /** The one reply to a request, once it has arrived on the main thread. */
    private Object reply() {
        until(() -> !replies.isEmpty());
        // The second wait, on a condition already true, gives queued main-thread work another
        // turn. A second reply arriving just after the first is then caught by the check for
        // exactly one.
        until(() -> true);
        assertEquals(1, replies.size());
        // Removing the reply leaves the list empty for the next request.
        return replies.remove(0);
    }

    private JSONObject login() throws Exception {
        // A parsed post of the login route for the fixed test account, with the MD5 of its
        // password and an empty device id. Element 1 of the success list is the whole reply JSON.
        RequestManager.post(true, (short) 1002, ConstManage.TOTAL, call(constManage.LOGIN, "account", "13800000000",
                "password", MD5Util.MD5("123456"), "deviceid", ""), callBack);
        return new JSONObject(((List<?>) reply()).get(1).toString());
    }

    @Test
    public void postHandsTheWholeReplyOrTheRefusalMessage() throws Exception {
        JSONObject whole = login();
        assertEquals("0", whole.getString("error"));
        assertFalse(whole.getJSONObject("data").optString("token").isEmpty());

        // Same account with another password: the failure path hands over just the message.
        RequestManager.post(true, (short) 1002, ConstManage.TOTAL, call(constManage.LOGIN, "account", "13800000000",
                "password", MD5Util.MD5("654321"), "deviceid", ""), callBack);
        assertEquals("账号或密码错误", reply());

        // Unparsed, the body comes as it is.
        RequestManager.post(false, (short) 1002, ConstManage.TOTAL, call(constManage.LOGIN, "account", "13800000000",
                "password", MD5Util.MD5("123456"), "deviceid", ""), callBack);
        // With parse false, the success list still holds the body at element 1, and it is the full
        // reply with its error field.
        assertEquals("0", new JSONObject(((List<?>) reply()).get(1).toString()).getString("error"));
    }

    @Test
    public void anUnknownTokenLogsTheUserOut() {
        // A token the server never issued, together with an id, makes the screen look logged in
        // with a session the server refuses.
        PreferencesUtil.put(app, "token", "stale");
        PreferencesUtil.put(app, "id", "1");
        Activity screen = AppRun.start(new Intent(app, ModPassActivity.class).putExtra("pass", "1"));
        ((EditText) screen.findViewById(R.id.oldciphe)).setText("123456");
        ((EditText) screen.findViewById(R.id.newciphe)).setText("654321");
        ((EditText) screen.findViewById(R.id.zcnewciphe)).setText("654321");
        // Submitting sends a request with that token, and its refusal must lead to the login
        // screen.
        screen.findViewById(R.id.mod_pass_btn).performClick();

        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        // Same extra turn as in reply, so anything queued behind the start, such as a second
        // toast, shows before the counts are checked.
        until(() -> true);
        assertEquals("登录失效", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(screen.isFinishing());
        assertEquals("", PreferencesUtil.get(app, "token", ""));
        assertEquals("", PreferencesUtil.get(app, "id", ""));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void versionCheckAsksForAnUpdateOnlyWhenOlder() throws Exception {
        // A get hands only the "data" object.
        RequestManager.get(true, (short) 1135, ConstManage.TOTAL, call(constManage.VESION_UPDATE, "version", "0.9",
                "comefrom", "android"), callBack);
        // For version 0.9 the server answers needUpdate 1. The get hands over only the data
        // object, so there is no error field at its top.
        JSONObject data = new JSONObject(((List<?>) reply()).get(1).toString());
        assertTrue(!data.has("error"));
        assertEquals("1", data.getString("needUpdate"));

        // The same route by post, with the app's own version, hands over the whole reply, so data
        // is read from within it. needUpdate is then 0 and baseurl equals the server's base URL.
        RequestManager.post(true, (short) 1135, ConstManage.TOTAL, call(constManage.VESION_UPDATE, "version",
                VersionUtil.getVersion(app), "comefrom", "android"), callBack);
        data = new JSONObject(((List<?>) reply()).get(1).toString()).getJSONObject("data");
        assertEquals("0", data.getString("needUpdate"));
        assertEquals(AppRun.server().baseUrl(), data.getString("baseurl"));
    }

    @Test
    public void anUploadReachesTheServerWithItsFile() throws Exception {
        JSONObject login = login().getJSONObject("data");
        // The upload runs with the logged-in token and user id in preferences, both taken from the
        // login reply's data.
        PreferencesUtil.put(app, "token", login.getString("token"));
        PreferencesUtil.put(app, "id", login.getString("userId"));
        File file = File.createTempFile("avatar", ".jpg");
        // The server must hand back exactly these bytes at the path of the URL it returns.
        byte[] bytes = {(byte) 0xff, (byte) 0xd8, 1, 2, 3, (byte) 0xff, (byte) 0xd9};
        FileOutputStream out = new FileOutputStream(file);
        out.write(bytes);
        out.close();

        // As UserInformActivity uploads an avatar.
        RequestManager.doFileRequest(ConstManage.TOTAL, call(constManage.FILE_UPLOAD, "comefrom", "wxapp", "type",
                "image", "userId", login.getString("userId")), file, callBack, (short) 1055);
        String url = new JSONObject(((List<?>) reply()).get(1).toString()).optJSONObject("data").getString("url");
        assertTrue(url, url.startsWith("https://media.shop.example/"));
        assertArrayEquals(bytes, AppRun.server().served(URI.create(url).getPath()));

        // Without fields of its own, each upload still goes out and is answered.
        RequestManager.doFileRequest(ConstManage.TOTAL, null, file, callBack, (short) 1055);
        reply();
        RequestManager.doFileEvaluaRequest(ConstManage.TOTAL, null, Collections.singletonList(file), callBack, (short) 1134);
        reply();
    }
}
