/*
 * Robolectric tests that drive the app's account screens through the Screens helper while a stub
 * server's Store holds the accounts, SMS codes and bindings. Every test starts from Home's Me tab
 * with preset preferences, acts through real taps, then checks two places: the app's shared
 * preferences (USER_ID, ACCESS_TOKEN, USER_PHONE, USER_PASSWORD) and the server Store rows. The
 * helpers build on each other: meTab opens the tab, logIn needs a screen showing 登录, and loggedIn
 * combines both and asserts success. The Store outlives single tests, so the setup helpers create
 * rows only when they are absent, and the @After hook resets static SMS countdowns.
 */
package com.talletia.bestwill.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.R;
import com.talletia.bestwill.Screens;
import com.talletia.bestwill.activity.AssociateAccountActivity;
import com.talletia.bestwill.activity.BindPhoneActivity;
import com.talletia.bestwill.activity.ForgetPwdActivity;
import com.talletia.bestwill.activity.HomeActivity;
import com.talletia.bestwill.activity.LoginActivity;
import com.talletia.bestwill.activity.PasswordChangeActivity;
import com.talletia.bestwill.activity.RegisterActivity;
import com.talletia.bestwill.activity.SetActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubserver.Store;

/** Account jobs from the Me tab: log in, register, reset and change the password, linked accounts, log out, cancel. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * The app keeps its login state in this preferences file, as the USER_ID and ACCESS_TOKEN
     * assertions show, so tests read and preset it here directly.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SpUtil2025", Context.MODE_PRIVATE);
    }

    /** Home with the Me tab shown, as after the start chain. */
    static HomeActivity meTab(Screens s) {
        // These flags and a home province are preset so Home opens straight to its tabs, as after
        // the start chain. commit() writes synchronously, so the values are in place before the
        // activity starts.
        prefs().edit().putBoolean("SHOW_POLICY", false).putBoolean("POLICY_CONFIRM", true)
                .putString("STUDENTS_ORIGIN", "广东").commit();
        HomeActivity home = (HomeActivity) s.start(HomeActivity.class);
        // Tapping the 我的 label switches Home to the Me tab, which shows the 登录 entry while nobody
        // is logged in.
        s.tap("我的");
        return home;
    }

    /** A server account of this test's own, made once. */
    static void account(String phone, String password) {
        // The Store is shared across tests, so this checks the name before creating a user. A
        // second call with another password keeps the first hash: account(p, "a") then account(p,
        // "b") leaves md5("a") stored.
        Store store = Screens.server().store();
        if (store.userByName(phone) == null) {
            // The server keeps only the MD5 of the password, and tests compare against Store.md5
            // in the same way.
            store.createUser(phone, Store.md5(password));
        }
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Me tab > 登录 > Login: types the phone and password, ticks the agreement, taps 登录. */
    static LoginActivity logIn(Screens s, String phone, String password) {
        // Works from any screen that shows a 登录 label, such as the Me tab, and opens LoginActivity
        // on top.
        s.tap("登录");
        LoginActivity login = (LoginActivity) s.top();
        type(login, R.id.et_login_account, phone);
        type(login, R.id.et_login_password, password);
        // Ticks the agreement box. Without the tick, the login screen refuses with a toast and
        // stays open.
        s.tap("我已阅读并同意");
        s.tap("登录");
        // Waits for either outcome: success finishes the login screen, and failure shows a toast.
        // The wait result is not asserted here, so callers check isFinishing or the toast
        // themselves.
        s.await(() -> login.isFinishing() || ShadowToast.getLatestToast() != null);
        return login;
    }

    /** Home > Me, logged in through the app. */
    static HomeActivity loggedIn(Screens s, String phone, String password) {
        HomeActivity home = meTab(s);
        // After a successful login, the login screen finishes and Home is back on top, still on
        // the Me tab.
        assertTrue(logIn(s, phone, password).isFinishing());
        assertTrue(s.top() instanceof HomeActivity);
        return home;
    }

    /** The text of the latest toast, plain or with the app's own toast layout. */
    static String toast() {
        // Returns null when no toast has appeared since Robolectric last reset its toast record.
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        // Toasts built from the app's own layout carry their message in R.id.toast_msg, while the
        // shadow's text getter only covers plain text toasts, so the custom view is read first.
        if (t.getView() != null && t.getView().findViewById(R.id.toast_msg) != null) {
            return ((TextView) t.getView().findViewById(R.id.toast_msg)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Sends JSON straight to the stub server, bypassing the app, and parses the reply body as an
     * object. HttpURLConnection's getInputStream throws IOException on a 4xx or 5xx status, so an
     * error reply fails the test.
     */
    static JsonObject post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Screens.server().baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // Writing the body opens the connection and sends the request. The body is encoded as
        // UTF-8 so Chinese nick names arrive intact.
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /**
     * The SMS screens keep their countdown in a static field that their onDestroy resets; the
     * screens a test leaves open are never destroyed, so the next test starts as after onDestroy.
     */
    @After
    public void resetSmsCountdowns() {
        RegisterActivity.countdownSeconds = 60;
        ForgetPwdActivity.countdown = 60;
        PasswordChangeActivity.countdownSeconds = 60;
        BindPhoneActivity.countdownSeconds = 60;
    }

    @Test
    public void logInWithPhoneAndPassword() {
        Screens s = new Screens();
        meTab(s);
        assertTrue(s.texts().contains("登录"));
        // 13800138000 with password 123456 is the seeded account whose id is 1001.
        LoginActivity login = logIn(s, "13800138000", "123456");
        assertTrue(login.isFinishing());
        assertEquals(1001, prefs().getInt("USER_ID", 0));
        assertFalse(prefs().getString("ACCESS_TOKEN", "").isEmpty());
        // The password must not be kept on the device after login: an empty USER_PASSWORD is the
        // expected state.
        assertEquals("", prefs().getString("USER_PASSWORD", ""));
        // The nickname arrives only after the profile request returns, so the test waits for it
        // instead of reading it at once.
        assertTrue(s.await(() -> s.texts().contains("小明同学")));
        assertTrue(s.texts().contains("我的积分"));
    }

    @Test
    public void loginRefusesWrongPasswordAndMissingAgreement() {
        Screens s = new Screens();
        meTab(s);
        LoginActivity login = logIn(s, "13800138000", "654321");
        assertFalse(login.isFinishing());
        assertEquals("账号或密码错误", toast());
        assertEquals(0, prefs().getInt("USER_ID", 0));

        // logIn already ticked the box, so this second tap unticks it. The retry with the right
        // password must then fail on the agreement check alone.
        s.tap("我已阅读并同意");
        type(login, R.id.et_login_password, "123456");
        s.tap("登录");
        assertEquals("请勾选同意《服务协议》和《隐私政策》", toast());
        assertFalse(login.isFinishing());
        assertEquals(0, prefs().getInt("USER_ID", 0));
    }

    @Test
    public void qqAndWeChatLoginEndInTheirCancelPath() {
        Screens s = new Screens();
        meTab(s);
        s.tap("登录");
        s.tap("我已阅读并同意");
        s.tap("微信登录");
        // In the test environment both third-party logins end in the cancel callback, which shows
        // the 取消授权 toast.
        assertTrue(s.await(() -> ShadowToast.getLatestToast() != null));
        assertEquals("取消授权", toast());
        // Clears the latest toast so the next wait sees only the toast from the QQ attempt, not
        // the leftover one from WeChat.
        ShadowToast.reset();
        s.tap("QQ登录");
        assertTrue(s.await(() -> ShadowToast.getLatestToast() != null));
        assertEquals("取消授权", toast());
        assertTrue(s.top() instanceof LoginActivity);
        assertEquals(0, prefs().getInt("USER_ID", 0));
    }

    @Test
    public void registerANewAccount() {
        Screens s = new Screens();
        meTab(s);
        s.tap("登录");
        s.tap("注册");
        RegisterActivity reg = (RegisterActivity) s.top();
        String phone = "13612340011";
        type(reg, R.id.et_phone, phone);
        s.tap("获取验证码");
        // The code is sent asynchronously; the stub server records the last code per phone, and
        // the test reads it back instead of receiving an SMS.
        assertTrue(s.await(() -> Screens.server().lastSmsCode(phone) != null));
        type(reg, R.id.et_code, Screens.server().lastSmsCode(phone));
        type(reg, R.id.et_password, "abc123");
        s.tap("我已阅读并同意《服务协议》和《隐私政策》");
        s.tap("注册");
        assertTrue(s.await(reg::isFinishing));
        // Registration creates the server user, logs it in and stores its phone, but never its
        // password.
        int id = Screens.server().userId(phone);
        assertTrue(id > 0);
        assertEquals(id, prefs().getInt("USER_ID", 0));
        assertEquals(phone, prefs().getString("USER_PHONE", ""));
        assertEquals("", prefs().getString("USER_PASSWORD", ""));
    }

    @Test
    public void registerRefusesAWrongSmsCode() {
        Screens s = new Screens();
        meTab(s);
        s.tap("登录");
        s.tap("注册");
        RegisterActivity reg = (RegisterActivity) s.top();
        String phone = "13612340020";
        type(reg, R.id.et_phone, phone);
        s.tap("获取验证码");
        assertTrue(s.await(() -> Screens.server().lastSmsCode(phone) != null));
        String code = Screens.server().lastSmsCode(phone);
        // Picks a code that is sure to differ from the sent one: "000000" unless the real code is
        // "000000", in which case "111111".
        type(reg, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        type(reg, R.id.et_password, "abc123");
        s.tap("我已阅读并同意《服务协议》和《隐私政策》");
        s.tap("注册");
        assertTrue(s.await(() -> ShadowToast.getLatestToast() != null));
        assertEquals("验证码错误", toast());
        assertFalse(reg.isFinishing());
        // A non-positive id means the server made no account for this phone.
        assertTrue(Screens.server().userId(phone) <= 0);
        assertEquals(0, prefs().getInt("USER_ID", 0));
    }

    @Test
    public void resetAForgottenPassword() {
        String phone = "13612340012";
        // The account is made with the old password so the reset has something to replace.
        account(phone, "old123");
        Screens s = new Screens();
        meTab(s);
        s.tap("登录");
        // The login screen stays underneath the forgot-password screen and is reused once that
        // screen finishes.
        LoginActivity login = (LoginActivity) s.top();
        s.tap("忘记密码");
        ForgetPwdActivity forget = (ForgetPwdActivity) s.top();
        type(forget, R.id.forget_pwd_phone_edit, phone);
        s.tap("获取验证码");
        assertTrue(s.await(() -> Screens.server().lastSmsCode(phone) != null));
        type(forget, R.id.forget_pwd_code_edit, Screens.server().lastSmsCode(phone));
        type(forget, R.id.forget_pwd_password_edit, "new456");
        s.tap("提交");
        assertTrue(s.await(forget::isFinishing));
        assertEquals("密码重置成功", toast());

        assertTrue(s.top() instanceof LoginActivity);
        type(login, R.id.et_login_account, phone);
        type(login, R.id.et_login_password, "new456");
        s.tap("我已阅读并同意");
        s.tap("登录");
        // Logging in with the new password proves the server replaced the stored hash.
        assertTrue(s.await(login::isFinishing));
        assertEquals(Screens.server().userId(phone), prefs().getInt("USER_ID", 0));
    }

    @Test
    public void bindPhoneAfterThirdPartyLogin() throws Exception {
        // Third-party login is started over HTTP because the app's own WeChat and QQ buttons end
        // in cancel here. The reply's status unBindCellphone and userId are what the bind screen
        // is launched with.
        JsonObject third = post("v2/thirdLogin", "{\"type\":\"weixin\",\"openId\":\"t-account-wx-1\",\"nickName\":\"微信用户\"}");
        JsonObject data = third.getAsJsonObject("data");
        assertEquals("unBindCellphone", data.get("status").getAsString());
        int userId = data.get("userId").getAsInt();

        Screens s = new Screens();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class)
                .putExtra("userId", userId).putExtra("loginType", "weixin");
        // BindPhoneActivity reads userId and loginType from these extras, the way the app would
        // open it after a third-party login.
        BindPhoneActivity bind = (BindPhoneActivity) s.start(intent);
        String phone = "13612340013";
        type(bind, R.id.phone_input, phone);
        s.tap("获取验证码");
        assertTrue(s.await(() -> Screens.server().lastSmsCode(phone) != null));
        type(bind, R.id.code_input, Screens.server().lastSmsCode(phone));
        type(bind, R.id.password_input, "bind123");
        s.tap("提交");
        assertTrue(s.await(bind::isFinishing));
        assertEquals(userId, prefs().getInt("USER_ID", 0));
        // Binding renames the third-party user on the server to the phone number.
        assertEquals(phone, Screens.server().store().user(userId).name);
        assertEquals("", prefs().getString("USER_PASSWORD", ""));
    }

    @Test
    public void bindingThePhoneOfAnExistingAccountContinuesAsThatAccount() throws Exception {
        String phone = "13612340022";
        account(phone, "merge123");
        int phoneUser = Screens.server().userId(phone);
        // A fresh QQ login gets a user separate from the existing phone account; the assertion
        // below proves the two ids differ.
        JsonObject data = post("v2/thirdLogin", "{\"type\":\"qq\",\"openId\":\"t-account-qq-3\"}").getAsJsonObject("data");
        int qqUser = data.get("userId").getAsInt();
        assertNotEquals(phoneUser, qqUser);

        Screens s = new Screens();
        BindPhoneActivity bind = (BindPhoneActivity) s.start(new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class)
                .putExtra("userId", qqUser).putExtra("loginType", "qq"));
        type(bind, R.id.phone_input, phone);
        s.tap("获取验证码");
        assertTrue(s.await(() -> Screens.server().lastSmsCode(phone) != null));
        type(bind, R.id.code_input, Screens.server().lastSmsCode(phone));
        type(bind, R.id.password_input, "merge123");
        s.tap("提交");
        assertTrue(s.await(bind::isFinishing));
        // Binding a phone that already has an account logs in as that account instead of the QQ
        // user.
        assertEquals(phoneUser, prefs().getInt("USER_ID", 0));
        // The QQ user is left without a name, and its QQ binding row now belongs to the phone
        // account.
        assertNull(Screens.server().store().user(qqUser).name);
        assertTrue(Screens.server().store().where("account_bindings", b -> Store.num(b, "userId", 0) == phoneUser)
                .stream().anyMatch(b -> "t-account-qq-3".equals(Store.str(b, "openId"))));
    }

    @Test
    public void unlinkWeChatButNotThePhone() {
        String phone = "13612340014";
        account(phone, "link123");
        Store store = Screens.server().store();
        int userId = Screens.server().userId(phone);
        // Seeds a WeChat binding only when the user has no binding rows yet, so repeated setup
        // doesn't add a second one.
        if (store.where("account_bindings", b -> Store.num(b, "userId", 0) == userId).isEmpty()) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("type", "weixin");
            row.addProperty("openId", "t-account-wx-2");
            store.insert("account_bindings", row);
        }
        Screens s = new Screens();
        loggedIn(s, phone, "link123");
        s.tap("关联账号");
        AssociateAccountActivity assoc = (AssociateAccountActivity) s.top();
        assertTrue(s.await(() -> "已关联".equals(text(assoc, R.id.weixin_status_text))));
        // The phone is shown masked, keeping its first three and last four digits: 13612340014
        // becomes 136****0014.
        assertEquals("136****0014", text(assoc, R.id.phone_status_text));

        // The phone row can't be unlinked; tapping it only shows a refusal toast.
        s.tap("手机号");
        assertEquals("手机号不可解除关联", toast());

        s.tap("解除关联");
        // Unlinking asks for confirmation; after 确定 the status text flips and the user's binding
        // rows are deleted on the server.
        s.tap("确定");
        assertTrue(s.await(() -> "未关联".equals(text(assoc, R.id.weixin_status_text))));
        assertTrue(store.where("account_bindings", b -> Store.num(b, "userId", 0) == userId).isEmpty());
    }

    @Test
    public void changePasswordInSettings() {
        String phone = "13612340015";
        account(phone, "pass123");
        Screens s = new Screens();
        loggedIn(s, phone, "pass123");
        s.tap("设置");
        SetActivity set = (SetActivity) s.top();
        s.tap("修改密码");
        PasswordChangeActivity change = (PasswordChangeActivity) s.top();
        // The change screen shows the masked phone of the logged-in user, and the code goes to
        // that phone.
        assertEquals("136****0015", text(change, R.id.phone_number_tv));
        s.tap("获取验证码");
        assertTrue(s.await(() -> Screens.server().lastSmsCode(phone) != null));
        type(change, R.id.code_et, Screens.server().lastSmsCode(phone));
        type(change, R.id.password_et, "pass456");
        s.tap("提交");
        // The wait result is ignored. Advancing the clock by 1600 ms lets a delayed finish run
        // before the screen is checked.
        s.await(change::isFinishing);
        s.advance(java.time.Duration.ofMillis(1600));
        assertTrue(change.isFinishing());
        // The server now stores the MD5 hash of the new password.
        assertEquals(Store.md5("pass456"), Screens.server().store().userByName(phone).pwd);
    }

    @Test
    public void logOutFromSettings() {
        Screens s = new Screens();
        loggedIn(s, "13800138000", "123456");
        s.tap("设置");
        SetActivity set = (SetActivity) s.top();
        // Logging out finishes the settings screen and returns to the Me tab in its visitor state.
        s.tap("退出登录");
        assertTrue(s.await(set::isFinishing));
        // Reading with default -1 shows USER_ID was written as 0 and not removed, since a removed
        // key would read -1.
        assertEquals(0, prefs().getInt("USER_ID", -1));
        // Likewise, the "x" default shows the token was stored as an empty string and not removed.
        assertEquals("", prefs().getString("ACCESS_TOKEN", "x"));
        assertTrue(s.await(() -> s.texts().contains("登录")));
        assertFalse(s.texts().contains("小明同学"));
    }

    @Test
    public void cancelTheAccount() {
        String phone = "13612340017";
        account(phone, "gone123");
        Screens s = new Screens();
        loggedIn(s, phone, "gone123");
        s.tap("设置");
        SetActivity set = (SetActivity) s.top();
        s.tap("注销账号");
        // A confirmation dialog with a 取消 choice appears first; only 确认注销 cancels the account.
        assertTrue(s.texts().contains("取消"));
        s.tap("确认注销");
        assertTrue(s.await(set::isFinishing));
        assertEquals(0, prefs().getInt("USER_ID", -1));
        // The confirmed cancel deletes the user row from the server Store.
        assertNull(Screens.server().store().userByName(phone));

        // Settings has finished and the Me tab shows 登录 again; the same credentials now fail
        // because the account is gone.
        LoginActivity login = logIn(s, phone, "gone123");
        assertFalse(login.isFinishing());
        assertEquals(0, prefs().getInt("USER_ID", -1));
    }
}
