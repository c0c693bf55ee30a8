/*
 * Checks what the app does at start. This covers the version check that stores the server's update
 * answer and base address, and the update prompt on the main screen with its download and
 * installer hand-off. It also covers a forced update whose package is not installed, the help-desk
 * chat login, the double-back exit and the opening tab. setUp stores Welcome_State as true so that
 * every start skips the guide. The shadow from packages() lets a test set the app's own version
 * and signatures, and the package info read for the downloaded file. Answer writes chat-client
 * callback outcomes into a shared int array so they can be compared after the calls.
 */
package cn.brimetec.app.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import cn.brimetec.app.AppRun;
import cn.brimetec.app.MainActivity;
import cn.brimetec.app.R;
import cn.brimetec.app.activity.LoginActivity;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.CustomDialog;
import cn.brimetec.app.api.UpdateManager;
import cn.brimetec.app.utils.PreferencesUtil;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;

import static cn.brimetec.app.AppRun.app;
import static cn.brimetec.app.AppRun.toast;
import static cn.brimetec.app.AppRun.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: version check and first screen, the update prompt and download, the main shell. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * The MIME type the install intent must carry; the installer activity's filter is registered
     * for it.
     */
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    @Before
    public void setUp() {
        AppRun.server();
        // Without this, a start would land on the guide rather than on login or main.
        PreferencesUtil.put(app(), "Welcome_State", true);
    }

    /**
     * Returns the Robolectric shadow of the app's package manager. Edits made through it change
     * what the app sees about its own package and about archives.
     */
    private static ShadowPackageManager packages() {
        return shadowOf(app().getPackageManager());
    }

    @Test
    public void aLoggedOutStartChecksTheVersionAndOpensLogin() throws Exception {
        assertTrue(AppRun.launch() instanceof LoginActivity);

        // The version check leaves its answer as JSON in the "update" preference. The server's
        // base URL is stored there and also becomes ConstManage.webServerIp with a trailing slash
        // added.
        JSONObject update = new JSONObject((String) PreferencesUtil.get(app(), "update", ""));
        assertEquals("0", update.getString("needUpdate"));
        assertEquals(AppRun.server().baseUrl(), update.getString("baseurl"));
        assertEquals(AppRun.server().baseUrl() + "/", ConstManage.webServerIp);
    }

    /** The update prompt that the main screen shows on its start. */
    private static Dialog prompt() {
        // Walks every dialog shown so far and keeps the last one that is a CustomDialog, so a
        // later prompt wins over an earlier one. If none was shown, prompt stays null and the
        // title lookup below throws.
        Dialog prompt = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            prompt = shown instanceof CustomDialog ? shown : prompt;
        }
        assertEquals("版本更新:1.0", ((TextView) prompt.findViewById(R.id.custom_dialog_title)).getText().toString());
        return prompt;
    }

    @Test
    public void anOlderAppIsOfferedTheUpdateWhichDownloadsAndOpensTheInstaller() throws Exception {
        // Sets the installed version to 0.9, below the 1.0 that the prompt title names.
        packages().getInternalMutablePackageInfo(app().getPackageName()).versionName = "0.9";
        AppRun.newUser("secret1");
        // the device: storage mounted, unknown sources allowed, an installer, the app signed with one key
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        packages().setCanRequestPackageInstalls(true);
        ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        packages().addActivityIfNotPresent(installer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataType(APK_TYPE);
        packages().addIntentFilterForActivity(installer, filter);
        // The same Signature object is put on the app and on the package info registered for the
        // download path, so the downloaded file counts as signed with the app's key.
        Signature key = new Signature("0123456789abcdef");
        packages().getInternalMutablePackageInfo(app().getPackageName()).signatures = new Signature[]{key};
        PackageInfo downloaded = new PackageInfo();
        downloaded.signatures = new Signature[]{key};
        // UpdateManager.getApkPath("ybh") is where the download is written. The archive info
        // registered for that path is what the app gets when it inspects the downloaded file.
        packages().setPackageArchiveInfo(UpdateManager.getApkPath("ybh"), downloaded);

        final Activity main = AppRun.launch();
        assertTrue(main instanceof MainActivity);
        Dialog prompt = prompt();
        // An optional update shows a cancel button.
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.custom_dialog_cancel).getVisibility());
        prompt.findViewById(R.id.custom_dialog_ok).performClick();

        // The installer start happens only after the download completes, so the test waits until
        // some start is recorded before taking it.
        until(() -> AppRun.peekStarted() != null);
        Intent install = AppRun.started();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(APK_TYPE, install.getType());
        // The installer receives the APK through a content URI, not a file path.
        assertEquals("content", install.getData().getScheme());
        // The file on disk must equal, byte for byte, what the server served for the attachment
        // path.
        assertArrayEquals(AppRun.server().served("/attachment/app.apk"),
                Files.readAllBytes(new File(UpdateManager.getApkPath("ybh")).toPath()));
    }

    @Test
    public void aForcedUpdateHasNoCancelAndAPackageNotSignedLikeTheAppIsNotInstalled() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppRun.newUser("secret1");
        // The update answer is written straight into preferences with forced_updating set to "1",
        // instead of coming from a version check.
        JSONObject update = new JSONObject().put("needUpdate", "1").put("version", "1.0").put("forced_updating", "1")
                .put("state", "必须更新").put("android_download", "https://media.shop.example/attachment/app.apk")
                .put("baseurl", AppRun.server().baseUrl());
        PreferencesUtil.put(app(), "update", update.toString());
        // MainActivity is started directly rather than through AppRun.launch().
        final Activity main = AppRun.start(new Intent(app(), MainActivity.class));

        Dialog prompt = prompt();
        assertEquals(View.GONE, prompt.findViewById(R.id.custom_dialog_cancel).getVisibility());
        // A forced prompt has no cancel button and cannot be dismissed either.
        assertFalse(shadowOf(prompt).isCancelable());
        prompt.findViewById(R.id.custom_dialog_ok).performClick();
        // After the failure toast a file still exists at the APK path. No archive info was
        // registered for it in this test, however, so no installer is started.
        toast("下载失败，请稍后重试！");
        assertTrue(new File(UpdateManager.getApkPath("ybh")).isFile());
        assertEquals(null, AppRun.started());
    }

    /**
     * Sends a single back key-down straight to onKeyDown and returns its result.
     */
    private static boolean back(Activity main) {
        return main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void theMainShellLogsIntoTheHelpDeskChatAndTwoBacksExit() {
        AppRun.newUser("secret1");
        String id = (String) PreferencesUtil.get(app(), "id", "");
        Activity main = AppRun.launch();

        // the help-desk account of this user exists, with the password the app logs in with
        final int[] said = new int[2];
        // Slot 0 takes the register answer and slot 1 the login answer. The register call must
        // fail with code 203, and the login with the same id and password must succeed.
        ChatClient.getInstance().register(id, "<chat-password>", new Answer(said, 0));
        ChatClient.getInstance().login(id, "<chat-password>", new Answer(said, 1));
        assertArrayEquals(new int[]{203, -1}, said);

        // The first back only warns and leaves the activity open; a second back right after it
        // finishes the activity.
        back(main);
        toast("再按一次退出程序");
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aBackTwoSecondsAfterTheFirstOnlyWarnsAgain() {
        AppRun.newUser("secret1");
        Activity main = AppRun.launch();
        back(main);
        // Idling the main looper for 2100 ms moves the clock past the two-second window, so the
        // next back counts as a new first press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        back(main);
        assertFalse(main.isFinishing());
    }

    @Test
    public void startedOnATabTheMainShellHighlightsThatTab() {
        AppRun.newUser("secret1");
        // The "position" extra chooses the starting page. Position 3 is the shop tab, whose text
        // takes them_color, while the other tab texts, such as home, take glay.
        Activity main = AppRun.start(new Intent(app(), MainActivity.class).putExtra("position", 3));
        assertEquals(3, ((android.support.v4.view.ViewPager) main.findViewById(R.id.main_Pager)).getCurrentItem());
        int selected = main.getResources().getColor(R.color.them_color);
        assertEquals(selected, ((TextView) main.findViewById(R.id.main_shop_text)).getCurrentTextColor());
        assertEquals(main.getResources().getColor(R.color.glay), ((TextView) main.findViewById(R.id.main_index_text)).getCurrentTextColor());
    }

    /** Keeps the error code the chat client answers (-1 for success) at its place. */
    private static final class Answer implements Callback {
        /**
         * Shared with the test; each Answer writes only to its own index, at.
         */
        private final int[] said;
        private final int at;

        Answer(int[] said, int at) {
            this.said = said;
            this.at = at;
        }

        @Override
        public void onSuccess() {
            said[at] = -1;
        }

        @Override
        public void onError(int code, String error) {
            said[at] = code;
        }

        @Override
        public void onProgress(int progress, String status) {
        }
    }
}
