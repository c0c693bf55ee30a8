/*
 * Checks the settings screen opened from the Mine tab: the account rows, real-name certification,
 * the two password rows, document pages, the feedback chat and logging out. settings() and
 * settingsOf() are also used by QualificationTest. They return the activity controller rather than
 * the activity, so callers can later return to the screen with MineRun.back. setUp calls
 * AppRun.server() before every test.
 */
package cn.brimetec.app.mine;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.hyphenate.helpdesk.easeui.util.Config;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;

import cn.brimetec.app.AppRun;
import cn.brimetec.app.MainActivity;
import cn.brimetec.app.R;
import cn.brimetec.app.activity.AboutUsActivity;
import cn.brimetec.app.activity.LoginActivity;
import cn.brimetec.app.activity.ModPassActivity;
import cn.brimetec.app.activity.SettingActivity;
import cn.brimetec.app.kefueaseui.ui.ChatActivity;
import cn.brimetec.app.utils.PreferencesUtil;

import static cn.brimetec.app.AppRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings -- rows, real-name state, password rows, document pages, feedback chat, log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() {
        AppRun.server();
    }

    /**
     * Package-private so QualificationTest can open settings the same way.
     */
    static ActivityController<SettingActivity> settings() throws Exception {
        return settingsOf(AppRun.main(R.id.main_my_linear));
    }

    /** The settings, opened from the Mine tab shown in main. */
    static ActivityController<SettingActivity> settingsOf(MainActivity main) throws Exception {
        AppRun.click(main, R.id.my_title_settings);
        ActivityController<SettingActivity> c = AppRun.nextController();
        // Waits until the phone row is filled, so the account data has loaded before a caller
        // reads any row.
        until(() -> AppRun.text(c.get(), R.id.setting_phone).length() > 0);
        return c;
    }

    @Test
    public void settingsShowTheAccountAndCertifyTheRealName() throws Exception {
        AppRun.newUser();
        ActivityController<SettingActivity> c = settings();
        SettingActivity screen = c.get();
        // The phone shown must equal the value stored under "userphone" in preferences.
        String mobile = (String) PreferencesUtil.get(screen, "userphone", "");
        assertEquals(mobile, AppRun.text(screen, R.id.setting_phone));
        assertEquals("未认证", AppRun.text(screen, R.id.setting_smrz));
        assertEquals("添加增票资质", AppRun.text(screen, R.id.tv_zpzz));

        // Both password rows start an activity carrying a "pass" extra: "1" for the login password
        // and "2" for the payment one. Only the second checks that the target is ModPassActivity.
        AppRun.click(screen, R.id.setting_pass_linear);
        assertEquals("1", shadowOf(screen).getNextStartedActivity().getStringExtra("pass"));
        AppRun.click(screen, R.id.setting_pass_pay);
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(ModPassActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("2", pay.getStringExtra("pass"));

        AppRun.click(screen, R.id.setting_smrz);
        Activity certify = AppRun.next();
        ((EditText) certify.findViewById(R.id.real_idcard_edit)).setText("11010519491231002X");
        AppRun.click(certify, R.id.real_name_submit);
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) certify.findViewById(R.id.real_name_edit)).setText("王小宴");
        ((EditText) certify.findViewById(R.id.real_idcard_edit)).setText("1101051949");
        AppRun.click(certify, R.id.real_name_submit);
        until(() -> "身份证号有误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) certify.findViewById(R.id.real_idcard_edit)).setText("11010519491231002X");
        AppRun.click(certify, R.id.real_name_submit);
        until(certify::isFinishing);

        // After going back, the row reads 已认证 and is disabled, so certification cannot be started
        // twice.
        MineRun.back(c);
        until(() -> "已认证".equals(AppRun.text(screen, R.id.setting_smrz)));
        assertFalse(screen.findViewById(R.id.setting_smrz).isEnabled());
    }

    @Test
    public void documentRowsShowTheStandInsPagesAndFeedbackOpensTheChat() throws Exception {
        AppRun.newUser();
        SettingActivity screen = settings().get();
        // Rows and titles pair by index. Each page's title bar and the heading of the HTML it
        // loads must both equal titles[i].
        int[] rows = {R.id.setting_gywm_linear, R.id.setting_yhxy_linear, R.id.setting_ystk_linear,
                R.id.setting_czxy_linear, R.id.setting_yandou_linear};
        String[] titles = {"关于我们", "用户协议", "隐私协议", "充值协议", "宴豆使用规则"};
        for (int i = 0; i < rows.length; i++) {
            AppRun.click(screen, rows[i]);
            AboutUsActivity page = (AboutUsActivity) AppRun.next();
            assertEquals(titles[i], AppRun.text(page, R.id.common_title_tv));
            String url = shadowOf((WebView) page.findViewById(R.id.agreem_webview)).getLastLoadedUrl();
            String html = AppRun.read(new URL(url).openStream());
            assertTrue(html, html.contains("<h3>" + titles[i] + "</h3>"));
        }

        // Feedback opens the chat screen, and its intent carries the service IM number extra that
        // is checked below.
        AppRun.click(screen, R.id.setting_yjfk_linear);
        ChatActivity chat = (ChatActivity) AppRun.next();
        assertEquals("示例商城客服", AppRun.text(chat, R.id.common_title_tv));
        assertEquals("kefu_shop_001", chat.getIntent().getStringExtra(Config.EXTRA_SERVICE_IM_NUMBER));
    }

    @Test
    public void logOutClearsTheLoginAndOpensLogin() throws Exception {
        AppRun.newUser();
        SettingActivity screen = settings().get();
        AppRun.click(screen, R.id.setting_tcdl);
        // The login screen may be started from the application context or from the settings
        // screen, so the application's queue is checked first and the screen's queue second.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(screen).getNextStartedActivity();
        }
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Logging out leaves the token preference as an empty string.
        assertEquals("", PreferencesUtil.get(screen, "token", ""));
        assertTrue(screen.isFinishing());
    }
}
