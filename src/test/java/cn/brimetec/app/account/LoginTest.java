/*
 * Checks the login routes and what each one leaves in stored preferences. Password and SMS-code
 * login open the main screen and store the id and flags. Missing or wrong input stays on its
 * screen with a toast. Alipay and WeChat answers without usable authorisation sign no one in.
 * Binding a phone after a QQ sign-in logs in as that phone's user and links the openid on the
 * server. setUp stores Welcome_State as true so that loginScreen() reaches login directly. Tests
 * that need an account register one on a number from AppRun.newMobile().
 */
package cn.brimetec.app.account;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.brimetec.app.AppRun;
import cn.brimetec.app.MainActivity;
import cn.brimetec.app.R;
import cn.brimetec.app.activity.BindingPhoneActivity;
import cn.brimetec.app.activity.LoginActivity;
import cn.brimetec.app.activity.YzmLoginActivity;
import cn.brimetec.app.utils.PreferencesUtil;
import cn.brimetec.app.utils.YBHPreference;
import cn.brimetec.app.wxapi.WXEntryActivity;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import static cn.brimetec.app.AppRun.app;
import static cn.brimetec.app.AppRun.click;
import static cn.brimetec.app.AppRun.next;
import static cn.brimetec.app.AppRun.toast;
import static cn.brimetec.app.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Logging in: password, SMS code, QQ / WeChat / Alipay, binding a phone. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        AppRun.server();
        PreferencesUtil.put(app(), "Welcome_State", true);
    }

    /** A logged-out start lands on the login screen. */
    private static Activity loginScreen() {
        Activity login = AppRun.launch();
        assertTrue(login instanceof LoginActivity);
        return login;
    }

    @Test
    public void passwordLoginOpensMainAndKeepsTheSession() {
        String mobile = AppRun.newMobile();
        String id = AppRun.register(mobile, "secret1");
        Activity login = loginScreen();
        type(login, R.id.login_user_edit, mobile);
        type(login, R.id.login_pass_edit, "secret1");
        // login_jzmm_text is clicked before logging in; afterwards the typed password is found
        // stored under "pass".
        click(login, R.id.login_jzmm_text);
        click(login, R.id.login_mm_btn);

        assertTrue(next() instanceof MainActivity);
        toast("登录成功!");
        assertEquals(id, PreferencesUtil.get(login, "id", ""));
        assertEquals("secret1", PreferencesUtil.get(login, "pass", ""));
        // isSetPwd is read through YBHPreference rather than PreferencesUtil, and reads "0" for
        // this new account.
        assertEquals("0", YBHPreference.getPref(login, "isSetPwd", ""));
        // the kept token is one the server takes
        assertEquals(mobile, AppRun.post("mycenter.settings").optJSONObject("data").optString("mobile"));
    }

    @Test
    public void wrongOrMissingPasswordIsRefusedOnTheLoginScreen() {
        String mobile = AppRun.newMobile();
        AppRun.register(mobile, "secret1");
        Activity login = loginScreen();
        type(login, R.id.login_user_edit, mobile);
        // With the password field empty, the button only shows a toast. The wrong password typed
        // next is refused, leaving no screen started and no id stored.
        click(login, R.id.login_mm_btn);
        toast("密码不能为空，请输入密码");

        type(login, R.id.login_pass_edit, "secret2");
        click(login, R.id.login_mm_btn);
        toast("账号或密码错误");
        assertNull(AppRun.started());
        assertEquals("", PreferencesUtil.get(login, "id", ""));
    }

    @Test
    public void smsCodeLoginOpensMainAndKeepsWhatThePasswordLoginKeeps() {
        String mobile = AppRun.newMobile();
        String id = AppRun.register(mobile, "secret1");
        Activity login = loginScreen();
        click(login, R.id.login_yzm_text);
        Activity yzm = next();
        assertTrue(yzm instanceof YzmLoginActivity);

        type(yzm, R.id.login_yzm_phone_edit, mobile);
        // The code must be requested first. AppRun.server().smsCode(mobile) then returns the code
        // sent to that number, which is typed back in.
        click(yzm, R.id.login_phon_yzm_text);
        toast("验证码发送成功!");
        type(yzm, R.id.login_yzm_yzm_edit, AppRun.server().smsCode(mobile));
        click(yzm, R.id.login_yzm_btn);

        assertTrue(next() instanceof MainActivity);
        assertEquals(id, PreferencesUtil.get(yzm, "id", ""));
        // SMS login also stores realNameAuth and isSetPwd, and both read "0" for a new account.
        assertEquals("0", YBHPreference.getPref(yzm, "realNameAuth", ""));
        assertEquals("0", YBHPreference.getPref(yzm, "isSetPwd", ""));
    }

    @Test
    public void wrongSmsCodeIsShownAndThePasswordLinkGoesBackToPasswordLogin() {
        String mobile = AppRun.newMobile();
        AppRun.register(mobile, "secret1");
        Activity yzm = AppRun.start(new Intent(app(), YzmLoginActivity.class));
        type(yzm, R.id.login_yzm_phone_edit, mobile);
        // The phone is filled but the code is not, so the first click stops at the empty-code
        // toast. "000000" then gets the wrong-code toast.
        click(yzm, R.id.login_yzm_btn);
        toast("验证码不能为空，请输入验证码");

        type(yzm, R.id.login_yzm_yzm_edit, "000000");
        click(yzm, R.id.login_yzm_btn);
        toast("验证码错误");
        assertNull(AppRun.started());

        // login_mm_text leads back to the password login screen.
        click(yzm, R.id.login_mm_text);
        assertTrue(next() instanceof LoginActivity);
    }

    /** An Alipay answer with no auth code (AuthResult not "9000"/"200") is shown, and no one is signed in. */
    @Test
    public void anUnauthorisedAlipayAnswerIsShownAndNoOneIsSignedIn() {
        Activity login = loginScreen();
        // The toast shows the missing auth code as null. The login screen stays open and no token
        // is stored.
        click(login, R.id.login_with_zfb);
        toast("授权失败authCode:null");
        assertNull(AppRun.started());
        assertFalse(login.isFinishing());
        assertEquals("", PreferencesUtil.get(login, "token", ""));
    }

    @Test
    public void weChatsSignInAnswerGoesToTheLoginScreenAndWeChatRefusesItsCode() {
        Activity login = loginScreen();
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.errCode = BaseResp.ErrCode.ERR_OK;
        answer.code = "code-from-wechat";
        // AppRun.fromWeChat builds the intent that delivers the answer to WXEntryActivity, and the
        // entry screen finishes at once.
        Activity entry = AppRun.start(AppRun.fromWeChat(WXEntryActivity.class, answer));
        assertTrue(entry.isFinishing());
        // WeChat's token and user endpoints refuse the code, so the shop is asked with no openid and refuses too.
        toast("授权失败");
        assertNull(AppRun.started());
        assertEquals("", PreferencesUtil.get(login, "id", ""));
    }

    /** BindingPhoneActivity opened as the login screen opens it after a QQ sign-in the server does not know. */
    private static Activity bindingScreen(String openid) {
        Intent intent = new Intent(app(), BindingPhoneActivity.class);
        // These keys, including the "thirdOarth" spelling, must match what BindingPhoneActivity
        // reads. A misspelt key would simply arrive as a missing extra.
        intent.putExtra("thirdOarth", "1");
        intent.putExtra("name", "qq-nick");
        intent.putExtra("imageUrl", "");
        intent.putExtra("openid", openid);
        intent.putExtra("gendersex", "1");
        return AppRun.start(intent);
    }

    @Test
    public void bindingAPhoneLogsInAsThatUserAndTheSignInFindsItAfterwards() {
        String mobile = AppRun.newMobile();
        String id = AppRun.register(mobile, "secret1");
        // Building the openid from the phone number gives each run its own QQ identity.
        Activity bind = bindingScreen("qq-openid-" + mobile);
        type(bind, R.id.binding_phone_edit, mobile);
        click(bind, R.id.binding_yzm_text);
        toast("验证码发送成功!");
        type(bind, R.id.binding_yzm_edit, AppRun.server().smsCode(mobile));
        click(bind, R.id.binding_btn);

        assertTrue(next() instanceof MainActivity);
        assertEquals(id, PreferencesUtil.get(bind, "id", ""));
        assertEquals("0", PreferencesUtil.get(bind, "ismember", ""));
        // Asking account.openOauth with the same QQ openid returns the same user id, which shows
        // the binding was stored on the server.
        assertEquals(id, AppRun.post("account.openOauth", "thirdOarth", "qq", "thirdOpenid", "qq-openid-" + mobile)
                .optJSONObject("data").optString("userId"));
    }

    @Test
    public void bindingNeedsACodeAndARegisteredPhone() {
        Activity bind = bindingScreen("qq-openid-x");
        // This number is not registered. After the empty-code toast, the code request is refused,
        // and nothing starts.
        type(bind, R.id.binding_phone_edit, "17700039999");
        click(bind, R.id.binding_btn);
        toast("验证码不能为空，请输入验证码");
        click(bind, R.id.binding_yzm_text);
        toast("该手机号未注册");
        assertNull(AppRun.started());
    }
}
