/* Part of the shop server stand-in (stubs/server), which stands in for the shop's backend
 * (/app/hg_shop_api.php): the version check and the package it offers, SMS codes, register, logins,
 * passwords, the payment password, and phones bound to QQ / WeChat / Alipay sign-ins; WeChat's own
 * sign-in endpoints answer with a refusal. */
package shopserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Account {
    private Account() {
    }

    static void install(ShopServer s) {
        s.route("account.checkAppVersion", false, Account::checkAppVersion);
        s.route("sms.register", false, c -> sms(c, "register", false));
        s.route("sms.login", false, c -> sms(c, "login", true));
        s.route("sms.forget", false, c -> sms(c, "forget", true));
        s.route("account.register", false, Account::register);
        s.route("account.account_login", false, Account::login);
        s.route("account.verifycode_login", false, Account::verifycodeLogin);
        s.route("account.forget_password", false, Account::forgetPassword);
        s.route("account.changePassword", true, Account::changePassword);
        s.route("account.setCreditPassword", true, Account::setCreditPassword);
        s.route("account.changeCreditPassword", true, Account::changeCreditPassword);
        s.route("account.buildSign", false, Account::buildSign);
        s.route("account.openOauth", false, Account::openOauth);
        s.route("account.bindMobileOauth", false, Account::bindMobileOauth);
        Map<String, Object> app = s.shop.seedObject("app");
        s.serve(URI.create(String.valueOf(app.get("android_download"))).getPath(), apk(String.valueOf(app.get("version"))));
        // WeChat's sign-in service (api.weixin.qq.com, through the hosts file) signs no one in here: it
        // refuses every code and every token, as WeChat answers a code it did not issue.
        s.serve("/sns/oauth2/access_token", "{\"errcode\":40029,\"errmsg\":\"invalid code\"}".getBytes(StandardCharsets.UTF_8));
        s.serve("/sns/userinfo", "{\"errcode\":40001,\"errmsg\":\"invalid credential\"}".getBytes(StandardCharsets.UTF_8));
    }

    /** The package the version check offers: a zip holding a manifest that names the current version. */
    private static byte[] apk(String version) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(bytes);
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<manifest package=\"cn.brimetec.app\" android:versionName=\"" + version + "\"/>")
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sent {version, comefrom}; needUpdate "1" when the sent version is older than the seed's. */
    static Object checkAppVersion(Call c) {
        Map<String, Object> app = c.shop.seedObject("app");
        String current = String.valueOf(app.get("version"));
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("version", current);
        data.put("needUpdate", older(c.param("version"), current) ? "1" : "0");
        data.put("forced_updating", app.get("forced_updating"));
        data.put("android_download", app.get("android_download"));
        data.put("state", app.get("state"));
        data.put("baseurl", c.server.baseUrl());
        return data;
    }

    /** Compares dotted versions part by part as numbers; a missing part counts as 0. */
    private static boolean older(String sent, String current) {
        String[] a = sent.split("\\.");
        String[] b = current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? number(a[i]) : 0;
            int y = i < b.length ? number(b[i]) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }

    private static int number(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Sent {mobile, flag}; the code is for the route's purpose. */
    static Object sms(Call c, String purpose, boolean mustBeRegistered) throws ShopServer.Refused {
        String mobile = c.need("mobile", "请输入手机号");
        boolean registered = c.shop.userByMobile(mobile) != null;
        if (mustBeRegistered && !registered) {
            throw new ShopServer.Refused("该手机号未注册");
        }
        if (!mustBeRegistered && registered) {
            throw new ShopServer.Refused("该手机号已注册");
        }
        c.shop.makeCode(purpose, mobile);
        return new LinkedHashMap<String, Object>();
    }

    /** Sent {mobile, password, repassword, verifyCode}. */
    static Object register(Call c) throws ShopServer.Refused {
        String mobile = c.need("mobile", "请输入手机号");
        String password = c.need("password", "请输入密码");
        if (c.shop.userByMobile(mobile) != null) {
            throw new ShopServer.Refused("该手机号已注册");
        }
        if (!password.equals(c.param("repassword"))) {
            throw new ShopServer.Refused("两次密码不一致");
        }
        if (!c.shop.codeMatches("register", mobile, c.param("verifyCode"))) {
            throw new ShopServer.Refused("验证码错误");
        }
        c.shop.dropCode("register", mobile);
        Map<String, Object> user = c.shop.addUser(mobile, password);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("userId", user.get("userId"));
        return data;
    }

    /** Sent {account, password (MD5), deviceid}. */
    static Object login(Call c) throws ShopServer.Refused {
        Map<String, Object> user = registered(c, c.param("account"));
        if (!Shop.samePassword(user, c.param("password"))) {
            throw new ShopServer.Refused("账号或密码错误");
        }
        return loginData(c, user);
    }

    /** Sent {account, password: the code from sms.login}. */
    static Object verifycodeLogin(Call c) throws ShopServer.Refused {
        String mobile = c.param("account");
        Map<String, Object> user = registered(c, mobile);
        if (!c.shop.codeMatches("login", mobile, c.param("password"))) {
            throw new ShopServer.Refused("验证码错误");
        }
        c.shop.dropCode("login", mobile);
        return loginData(c, user);
    }

    /** Sent {mobile, verifyCode, password, repassword}. */
    static Object forgetPassword(Call c) throws ShopServer.Refused {
        String mobile = c.param("mobile");
        Map<String, Object> user = registered(c, mobile);
        String password = c.need("password", "请输入密码");
        if (!password.equals(c.param("repassword"))) {
            throw new ShopServer.Refused("两次密码不一致");
        }
        if (!c.shop.codeMatches("forget", mobile, c.param("verifyCode"))) {
            throw new ShopServer.Refused("验证码错误");
        }
        c.shop.dropCode("forget", mobile);
        user.put("password", password);
        return new LinkedHashMap<String, Object>();
    }

    /** Sent {userId, oldpassword, password, repassword} (all MD5) with the login token. */
    static Object changePassword(Call c) throws ShopServer.Refused {
        Map<String, Object> user = c.user();
        if (!Shop.samePassword(user, c.param("oldpassword"))) {
            throw new ShopServer.Refused("原密码错误");
        }
        String password = c.need("password", "请输入新密码");
        if (!password.equals(c.param("repassword"))) {
            throw new ShopServer.Refused("两次密码不一致");
        }
        user.put("password", password);
        return new LinkedHashMap<String, Object>();
    }

    /** Sent {userId, password (MD5), type "2"}: the first payment password (user field "payPassword"). */
    static Object setCreditPassword(Call c) throws ShopServer.Refused {
        Map<String, Object> user = c.user();
        String password = c.need("password", "请输入支付密码");
        if (user.get("payPassword") != null) {
            throw new ShopServer.Refused("支付密码已设置");
        }
        user.put("payPassword", password);
        user.put("isSetPwd", "1");
        return new LinkedHashMap<String, Object>();
    }

    /** Sent {userId, oldpassword, password, repassword (all MD5), type "2"}. */
    static Object changeCreditPassword(Call c) throws ShopServer.Refused {
        Map<String, Object> user = c.user();
        if (!c.param("oldpassword").equalsIgnoreCase(String.valueOf(user.get("payPassword")))) {
            throw new ShopServer.Refused("原支付密码错误");
        }
        String password = c.need("password", "请输入新支付密码");
        if (!password.equals(c.param("repassword"))) {
            throw new ShopServer.Refused("两次密码不一致");
        }
        user.put("payPassword", password);
        user.put("isSetPwd", "1");
        return new LinkedHashMap<String, Object>();
    }

    /** The string the Alipay sign-in is started with: the sign-in request and its SHA-256 signature. */
    static Object buildSign(Call c) {
        String request = "apiname=com.alipay.account.auth&auth_type=AUTHACCOUNT&biz_type=openservice"
                + "&method=alipay.open.auth.sdk.code.get&product_id=APP_FAST_LOGIN&scope=kuaijie&target_id="
                + UUID.randomUUID().toString().replace("-", "");
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(request.getBytes(StandardCharsets.UTF_8));
            return request + "&sign_type=SHA256&sign=" + Base64.getUrlEncoder().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sent {thirdOarth qq/wechat/zfb, thirdOpenid, deviceid}: logs in the user that sign-in is bound to. */
    static Object openOauth(Call c) throws ShopServer.Refused {
        String key = c.need("thirdOarth", "登录方式有误") + "Openid";
        String openid = c.need("thirdOpenid", "授权失败");
        for (int id = 1; c.shop.userById(String.valueOf(id)) != null; id++) {
            Map<String, Object> user = c.shop.userById(String.valueOf(id));
            if (openid.equals(user.get(key))) {
                return loginData(c, user);
            }
        }
        throw new ShopServer.Refused("未绑定手机号码");
    }

    /**
     * Sent {thirdOarth, thirdOpenid, deviceid, mobile, verifyCode (from sms.login), nickname, avatar,
     * gender}: binds the sign-in to the registered mobile and logs that user in.
     */
    static Object bindMobileOauth(Call c) throws ShopServer.Refused {
        String mobile = c.need("mobile", "请输入手机号");
        Map<String, Object> user = registered(c, mobile);
        if (!c.shop.codeMatches("login", mobile, c.param("verifyCode"))) {
            throw new ShopServer.Refused("验证码错误");
        }
        String key = c.need("thirdOarth", "登录方式有误") + "Openid";
        c.shop.dropCode("login", mobile);
        user.put(key, c.param("thirdOpenid"));
        Map<String, Object> data = loginData(c, user);
        data.put("mobile", mobile);
        return data;
    }

    private static Map<String, Object> registered(Call c, String mobile) throws ShopServer.Refused {
        Map<String, Object> user = c.shop.userByMobile(mobile);
        if (user == null) {
            throw new ShopServer.Refused("该手机号未注册");
        }
        return user;
    }

    /** What the login screens read: token, userId, ismember, avatar, autoname, isSetPwd. */
    private static Map<String, Object> loginData(Call c, Map<String, Object> user) {
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("token", c.shop.newToken(user));
        data.put("userId", user.get("userId"));
        data.put("ismember", user.get("ismember"));
        data.put("avatar", user.get("avatar"));
        data.put("autoname", user.get("autoname"));
        data.put("isSetPwd", user.get("isSetPwd"));
        return data;
    }
}
