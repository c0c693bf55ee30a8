/*
 * Drives the account screens under Robolectric and checks each flow by what the person would see:
 * the next screen started, the toast shown, and whether a changed password then logs in. Two
 * helpers carry the shared steps. logsIn types a mobile and password on a login screen and reports
 * whether the main screen opened. settings walks from the main screen's My tab to a settings
 * screen whose data has loaded. Accounts are made either through the screens or straight through
 * AppRun, and some results are checked by posting to the server directly.
 */
package cn.brimetec.app.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.brimetec.app.AppRun;
import cn.brimetec.app.MainActivity;
import cn.brimetec.app.R;
import cn.brimetec.app.activity.BackPassActivity;
import cn.brimetec.app.activity.BackPasswordActivity;
import cn.brimetec.app.activity.LoginActivity;
import cn.brimetec.app.activity.ModPassActivity;
import cn.brimetec.app.activity.PassSuccActivity;
import cn.brimetec.app.activity.RegisterActivity;
import cn.brimetec.app.activity.SettingActivity;
import cn.brimetec.app.utils.PreferencesUtil;
import cn.brimetec.app.utils.YBHPreference;
import cn.brimetec.app.widget.MD5Util;

import static cn.brimetec.app.AppRun.app;
import static cn.brimetec.app.AppRun.click;
import static cn.brimetec.app.AppRun.next;
import static cn.brimetec.app.AppRun.toast;
import static cn.brimetec.app.AppRun.type;
import static cn.brimetec.app.AppRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Register, forgotten password, login and payment passwords, log out. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @Before
    public void setUp() {
        // Called before anything else in each test; the tests also go back to AppRun.server()
        // later, to read the SMS code sent to a mobile.
        AppRun.server();
        // Stored before any screen is launched, so every launch in the test reads the flag already
        // set.
        PreferencesUtil.put(app(), "Welcome_State", true);
    }

    /** Logs in on the login screen; true when it opens the main screen. */
    private static boolean logsIn(Activity login, String mobile, String password) {
        // Both fields are typed before the click. The toast record is cleared just before the
        // click, so a toast left by an earlier attempt on the same screen cannot end the wait
        // early.
        type(login, R.id.login_user_edit, mobile);
        type(login, R.id.login_pass_edit, password);
        ShadowToast.reset();
        click(login, R.id.login_mm_btn);
        // The wait ends on whichever comes first: any screen being started, or the
        // wrong-credentials toast. A refused attempt starts nothing, so started() gives null and
        // the method returns false.
        until(() -> AppRun.peekStarted() != null || "账号或密码错误".equals(toast()));
        Intent next = AppRun.started();
        // Only a start of MainActivity counts as logged in; any other screen started here also
        // gives false.
        return next != null && next.getComponent().getClassName().equals(MainActivity.class.getName());
    }

    /** The settings screen of the logged-in user, reached from the "My" tab, once it has loaded. */
    private static Activity settings(Activity main) {
        // The settings button belongs to the My tab, so the tab is clicked and its view waited for
        // before the button is clicked.
        click(main, R.id.main_my_linear);
        until(() -> main.findViewById(R.id.my_title_settings) != null);
        click(main, R.id.my_title_settings);
        final Activity settings = next();
        assertTrue(settings instanceof SettingActivity);
        // The phone field fills in only once the user's details have arrived, so callers get a
        // screen whose data has loaded.
        until(() -> ((TextView) settings.findViewById(R.id.setting_phone)).getText().length() > 0);
        return settings;
    }

    @Test
    public void registeringFromTheLoginScreenMakesAnAccountThatLogsIn() {
        String mobile = AppRun.newMobile();
        Activity login = AppRun.launch();
        click(login, R.id.login_xzc_text);
        Activity register = next();
        assertTrue(register instanceof RegisterActivity);

        type(register, R.id.regis_phone_edit, mobile);
        // The code is asked for here, and read from the server below only after this request.
        click(register, R.id.regis_hqyzm_text);
        toast("验证码发送成功!");
        type(register, R.id.regis_poss1_edit, "newpass1");
        type(register, R.id.regis_poss2_edit, "newpass1");
        type(register, R.id.regis_yzm_edit, AppRun.server().smsCode(mobile));
        click(register, R.id.register_btn);
        toast("注册成功!");

        // After a successful register the next screen is a login screen, and the new mobile and
        // password must open the main screen from it.
        assertTrue(logsIn(next(), mobile, "newpass1"));
    }

    @Test
    public void registerRefusesUnequalPasswordsAndATakenPhone() {
        // Started directly rather than from the login screen. The two refusals come from different
        // checks: unequal passwords on submit, then a mobile that already has an account when a
        // code is asked for.
        Activity register = AppRun.start(new Intent(app(), RegisterActivity.class));
        type(register, R.id.regis_phone_edit, "13800000000");
        type(register, R.id.regis_poss1_edit, "newpass1");
        type(register, R.id.regis_poss2_edit, "newpass2");
        type(register, R.id.regis_yzm_edit, "123456");
        click(register, R.id.register_btn);
        toast("两次密码不同，请重新输入");
        click(register, R.id.regis_hqyzm_text);
        toast("该手机号已注册");
        // Neither refusal may open another screen.
        assertNull(AppRun.started());
    }

    @Test
    public void aForgottenPasswordIsReplacedAndTheNewOneLogsIn() {
        String mobile = AppRun.newMobile();
        // The account is made with oldpass1 through AppRun. It is then replaced through three
        // screens: phone and code, the new password twice, and the success screen that leads back
        // to login.
        AppRun.register(mobile, "oldpass1");
        Activity login = AppRun.launch();
        click(login, R.id.login_wjmm_text);
        Activity back = next();
        assertTrue(back instanceof BackPassActivity);
        type(back, R.id.back_pass_phone_edit, mobile);
        click(back, R.id.back_pass_hqyzm);
        toast("验证码发送成功!");
        // Only the code the server sent to this mobile lets the next step go on.
        type(back, R.id.back_pass_yzm_edit, AppRun.server().smsCode(mobile));
        click(back, R.id.back_pass_xia_btn);

        Activity password = next();
        assertTrue(password instanceof BackPasswordActivity);
        type(password, R.id.backword_pass1_edit, "newpass1");
        type(password, R.id.backword_pass2_edit, "newpass1");
        click(password, R.id.back_pass_btn);
        Activity done = next();
        assertTrue(done instanceof PassSuccActivity);
        click(done, R.id.pass_succ_login);

        Activity again = next();
        // A refused attempt leaves the same login screen open, so the new password is tried on it
        // right after the old one fails.
        assertFalse(logsIn(again, mobile, "oldpass1"));
        assertTrue(logsIn(again, mobile, "newpass1"));
    }

    @Test
    public void aWrongCodeForTheNewPasswordIsShownAndNothingChanges() {
        String mobile = AppRun.newMobile();
        AppRun.register(mobile, "oldpass1");
        Activity back = AppRun.start(new Intent(app(), BackPassActivity.class));
        type(back, R.id.back_pass_phone_edit, mobile);
        // First the next button is pressed with no code typed, which is refused on the spot; only
        // then is a code asked for.
        click(back, R.id.back_pass_xia_btn);
        toast("验证码不能为空，请输入验证码");
        click(back, R.id.back_pass_hqyzm);
        toast("验证码发送成功!");
        String sent = AppRun.server().smsCode(mobile);
        // If the server sent 000000, 000001 is typed; otherwise 000000 is typed. Either way the
        // typed code never matches the one sent.
        type(back, R.id.back_pass_yzm_edit, sent.equals("000000") ? "000001" : "000000"); // not the code sent
        // The wrong code is not refused yet: the password screen opens, and the refusal comes only
        // when the new password is submitted.
        click(back, R.id.back_pass_xia_btn);

        Activity password = next();
        type(password, R.id.backword_pass1_edit, "newpass1");
        type(password, R.id.backword_pass2_edit, "newpass1");
        click(password, R.id.back_pass_btn);
        toast("验证码错误");
        // The refusal starts no screen. The post below sends the old password straight to the
        // login route, where an error of "0" means it was accepted.
        assertNull(AppRun.started());
        // the old password still logs in
        assertEquals("0", AppRun.post("account.account_login", "account", mobile, "password", MD5Util.MD5("oldpass1"))
                .optString("error"));
    }

    @Test
    public void theLoginPasswordIsChangedFromTheSettings() {
        String mobile = AppRun.newMobile();
        // Registered and logged in through AppRun, so the launch opens the main screen already
        // signed in.
        AppRun.register(mobile, "oldpass1");
        AppRun.login(mobile, "oldpass1");
        Activity settings = settings(AppRun.launch());
        click(settings, R.id.setting_pass_linear);
        Activity mod = next();
        assertTrue(mod instanceof ModPassActivity);
        type(mod, R.id.oldciphe, "oldpass1");
        type(mod, R.id.newciphe, "newpass1");
        type(mod, R.id.zcnewciphe, "newpass1");
        click(mod, R.id.mod_pass_btn);
        toast("登录密码修改成功!");
        // A successful change closes the screen.
        assertTrue(mod.isFinishing());

        // A fresh login screen is started by intent; on it the old password must fail and the new
        // one succeed.
        Activity login = AppRun.start(new Intent(app(), LoginActivity.class));
        assertFalse(logsIn(login, mobile, "oldpass1"));
        assertTrue(logsIn(login, mobile, "newpass1"));
    }

    @Test
    public void aWrongOldOrUnequalNewLoginPasswordIsRefused() {
        AppRun.newUser("oldpass1");
        Intent intent = new Intent(app(), ModPassActivity.class);
        // Opened directly with the pass extra set to "1", as RequestRulesTest also opens it.
        intent.putExtra("pass", "1");
        Activity mod = AppRun.start(intent);
        type(mod, R.id.oldciphe, "oldpass1");
        type(mod, R.id.newciphe, "newpass1");
        // The old password is right, so only the unequal new ones can cause the first refusal.
        type(mod, R.id.zcnewciphe, "newpass2");
        click(mod, R.id.mod_pass_btn);
        toast("两次输入密码不一致，请重新输入密码");
        // The second attempt makes the new ones equal and the old one wrong, so only the
        // old-password check is left to refuse it.
        type(mod, R.id.oldciphe, "wrongpass");
        type(mod, R.id.zcnewciphe, "newpass1");
        click(mod, R.id.mod_pass_btn);
        toast("原密码错误");
        // Neither refusal closes the screen.
        assertFalse(mod.isFinishing());
    }

    @Test
    public void thePaymentPasswordIsSetThenChangedFromTheSettings() {
        // The same settings entry leads first to setting a payment password and later to changing
        // it; the title and the fields shown differ between the two.
        AppRun.newUser("secret1");
        Activity main = AppRun.launch();
        Activity settings = settings(main);
        click(settings, R.id.setting_pass_pay);
        Activity set = next();
        assertEquals("支付密码", ((TextView) set.findViewById(R.id.common_title_tv)).getText().toString());
        // With no payment password yet, the new field starts empty.
        assertEquals("", ((TextView) set.findViewById(R.id.newciphe)).getText().toString());
        type(set, R.id.newciphe, "123456");
        type(set, R.id.zcnewciphe, "123456");
        click(set, R.id.mod_pass_btn);
        toast("支付密码设置成功!");
        assertTrue(set.isFinishing());
        // Kept in YBHPreference, not PreferencesUtil where the token and id live.
        assertEquals("1", YBHPreference.getPref(app(), "isSetPwd", ""));

        // the settings now know a payment password is set, and offer to change it
        Activity again = settings(main);
        click(again, R.id.setting_pass_pay);
        Activity change = next();
        assertEquals("修改支付密码", ((TextView) change.findViewById(R.id.common_title_tv)).getText().toString());
        // The old value 654321 is wrong while the new one is typed equal twice, so the refusal is
        // for the old payment password. The retry changes only the old field, to the value set
        // above.
        type(change, R.id.oldciphe, "654321");
        type(change, R.id.newciphe, "654321");
        type(change, R.id.zcnewciphe, "654321");
        click(change, R.id.mod_pass_btn);
        toast("原支付密码错误");
        type(change, R.id.oldciphe, "123456");
        click(change, R.id.mod_pass_btn);
        toast("支付密码修改成功!");
        assertTrue(change.isFinishing());
    }

    @Test
    public void loggingOutFromTheSettingsForgetsTheSessionAndOpensLogin() {
        AppRun.newUser("secret1");
        Activity main = AppRun.launch();
        Activity settings = settings(main);
        click(settings, R.id.setting_tcdl);

        assertTrue(next() instanceof LoginActivity);
        // Logging out closes the main screen as well as opening login, and both stored session
        // values are emptied.
        assertTrue(main.isFinishing());
        assertEquals("", PreferencesUtil.get(app(), "token", ""));
        assertEquals("", PreferencesUtil.get(app(), "id", ""));
    }

    @Test
    public void aSessionTheServerNoLongerKnowsLogsOutToTheLoginScreen() {
        String mobile = AppRun.newMobile();
        AppRun.register(mobile, "secret1");
        AppRun.login(mobile, "secret1");
        // After a real login, the stored token is replaced with one the server never issued, so
        // the first request from the My tab is refused.
        PreferencesUtil.put(app(), "token", "expired-" + mobile);
        Activity main = AppRun.launch();
        click(main, R.id.main_my_linear);

        // Nothing else is clicked, so the only screen started must come from that refusal.
        until(() -> AppRun.peekStarted() != null);
        Intent login = AppRun.started();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The refusal also shows its toast and empties both stored session values.
        toast("登录失效");
        assertEquals("", PreferencesUtil.get(app(), "id", ""));
        assertEquals("", PreferencesUtil.get(app(), "token", ""));
    }
}
