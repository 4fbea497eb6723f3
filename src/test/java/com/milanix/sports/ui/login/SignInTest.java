/*
 * Covers every way into the app, starting from the launcher intent against the test backend. The
 * tests cover phone login, registration with an SMS code, password reset, and QQ and WeChat
 * sign-in, whose platform profile comes from the umeng.QQ and umeng.WEIXIN system properties.
 * Results are read from three places: the intents each screen starts, the token, phone, uid and
 * nickName stored in preferences, and toasts or dialog text. The helpers at the end walk the
 * screens in the order the app needs: launcher, then login, then phone login, then register or
 * find password, or a platform button followed by the bind-phone screen. serverDownShowsTheFailure
 * stops the backend and must restart it on the same port before it returns.
 */
package com.milanix.sports.ui.login;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.milanix.sports.Backend;
import com.milanix.sports.Phone;
import com.milanix.sports.R;
import com.milanix.sports.network.RetrofitHelper;
import com.milanix.sports.ui.home.LauncherActivity;
import com.milanix.sports.ui.login.activity.BindPhoneActivity;
import com.milanix.sports.ui.login.activity.FindPwdActivity;
import com.milanix.sports.ui.login.activity.LoginActivity;
import com.milanix.sports.ui.login.activity.LoginPhoneActivity;
import com.milanix.sports.ui.login.activity.RegisterActivity;
import com.milanix.sports.ui.login.activity.ReigsterProtocolActivity;
import com.milanix.sports.ui.main.activity.MainActivity;
import com.milanix.sports.ui.me.info.UserInfoActivity;
import com.milanix.sports.ui.service.SynchronizationService;
import com.milanix.sports.utils.PreferencesUtils;

import backend.BackendServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import static com.milanix.sports.Phone.click;
import static com.milanix.sports.Phone.dialogText;
import static com.milanix.sports.Phone.next;
import static com.milanix.sports.Phone.open;
import static com.milanix.sports.Phone.started;
import static com.milanix.sports.Phone.text;
import static com.milanix.sports.Phone.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The way into the app: each sign-in job from the launcher against the backend replacement and
 * the Umeng stand-in (umeng.QQ / umeng.WEIXIN), then the error branches the screens have.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Rule
    public final TestRule rule = Phone.rule(true);

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * System properties live for the whole JVM, so a platform profile set by one test is cleared
     * before any other test runs.
     */
    @After
    public void tearDown() {
        System.clearProperty("umeng.QQ");
        System.clearProperty("umeng.WEIXIN");
    }

    // ---------------------------------------------------------------- one test per job

    @Test
    public void loginScreenStartsSyncAndLeadsToPhoneLogin() {
        Activity login = loginScreen();
        // The login screen's start of SynchronizationService is read from the application's queue
        // of started services.
        assertEquals(SynchronizationService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertFalse(login.isFinishing());
        click(login, R.id.bt_login);
        next(login, LoginPhoneActivity.class);
    }

    @Test
    public void phoneSignInOpensMainWithTheTokenStored() throws Exception {
        String phone = "17000000001";
        Phone.account(phone, "pw1", "七号跑者");
        Activity login = phoneLogin(phone, "pw1");
        // Success is seen only when the login screen finishes, once the server's reply has
        // arrived.
        Backend.waitFor(login::isFinishing);
        Intent main = started(login, MainActivity.class);
        assertEquals(phone, pref("phone"));
        String token = pref("token");
        // The stored token keeps the "Authorization " prefix the server sends.
        assertTrue(token.startsWith("Authorization "));
        // the stored token is the server's: Main's user/myInfo with it brings the profile
        open(main);
        Backend.waitFor(() -> "七号跑者".equals(pref("nickName")));
        // Loading the profile must not replace the stored token.
        assertEquals(token, pref("token"));
    }

    @Test
    public void registerWithTheSmsCodeThenSignInOpensTheProfile() throws Exception {
        String phone = "17000000002";
        Activity reg = register(phone, "pw2", "pw2");
        click(reg, R.id.bt_send_code);
        // A started countdown shows 60 seconds on the button and disables it, which blocks a
        // second request.
        Backend.waitFor(() -> "60秒".equals(text(reg, R.id.bt_send_code)));
        assertFalse(reg.findViewById(R.id.bt_send_code).isEnabled());
        // The same second argument is used when reading the code back below, so both read the same
        // entry.
        Backend.waitFor(() -> Backend.smsCode(phone, 1) != null);
        type(reg, R.id.tv_code, Backend.smsCode(phone, 1));
        click(reg, R.id.tv_register);
        Activity protocol = next(reg, ReigsterProtocolActivity.class);
        String page = shadowOf((android.webkit.WebView) protocol.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The agreement page is loaded from the same base URL as the API, and its body is fetched
        // again to check its text.
        assertEquals(RetrofitHelper.base_url + "agreement.html", page);
        assertTrue(new String(Phone.get(page, null), StandardCharsets.UTF_8).contains("用户协议"));
        // The register button is pressed on the registration screen, which is still open behind
        // the agreement screen.
        click(reg, R.id.bt_register);
        Backend.waitFor(reg::isFinishing);
        // the new account signs in; with no profile yet the server sends it to complete one
        Activity login = phoneLogin(phone, "pw2");
        Backend.waitFor(login::isFinishing);
        // The server sends the new account, which has no profile yet, to UserInfoActivity and not
        // to MainActivity.
        started(login, UserInfoActivity.class);
        assertEquals(phone, pref("phone"));
        assertTrue(pref("token").startsWith("Authorization "));
    }

    @Test
    public void forgotPasswordSetsTheNewPassword() throws Exception {
        String phone = "17000000003";
        Phone.account(phone, "old3", null);
        Activity find = findPwd(phone, "new3", "new3");
        click(find, R.id.bt_send_code);
        Backend.waitFor(() -> Backend.smsCode(phone, 3) != null);
        type(find, R.id.et_code, Backend.smsCode(phone, 3));
        click(find, R.id.bt_sure);
        Backend.waitFor(find::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The new password now signs in with this success code, and the old one gets the server's
        // wrong-password message.
        assertEquals(10004, Phone.login(phone, "new3").get("code").getAsInt());
        assertEquals("账号或密码错误", Phone.login(phone, "old3").get("msg").getAsString());
    }

    @Test
    public void weChatSignInBindsAnExistingAccountThenOpensMain() throws Exception {
        String phone = "17000000004";
        Phone.account(phone, "pw4", "微信七号");
        // The value holds four comma-separated fields, the same values later checked as uid,
        // nickname, gender and picture url.
        System.setProperty("umeng.WEIXIN", "wx7,微信七号,女,http://img.invalid/wx7.png");
        Activity bind = bindPhone(R.id.ib_we_chat, "wx7", "3", phone);
        Backend.waitFor(bind::isFinishing);
        next(bind, MainActivity.class);
        Backend.waitFor(() -> phone.equals(pref("phone")));
        // signed out (as Settings does), the WeChat account now signs in by itself
        PreferencesUtils.putString(app, "token", null);
        Activity login = loginScreen();
        click(login, R.id.ib_we_chat);
        Backend.waitFor(login::isFinishing);
        Intent main = started(login, MainActivity.class);
        assertEquals("wx7", pref("uid"));
        // The nickname is not stored at sign-in; it appears only after Main fetches the profile.
        assertNull(pref("nickName"));
        open(main);
        Backend.waitFor(() -> "微信七号".equals(pref("nickName")));
    }

    @Test
    public void qqSignInOfANewAccountBindsAPhoneThenOpensTheProfile() {
        String phone = "17000000005";
        System.setProperty("umeng.QQ", "qq7,QQ七号,男,http://img.invalid/qq7.png");
        // The "type" extra expected from the login screen differs per platform: "2" here and "3"
        // for WeChat.
        Activity bind = bindPhone(R.id.ib_qq_login, "qq7", "2", phone);
        Backend.waitFor(bind::isFinishing);
        profileIntent(started(bind, UserInfoActivity.class));
        assertEquals(phone, pref("phone"));
        assertTrue(pref("token").startsWith("Authorization "));
        // signed out (as Settings does), the QQ account is now known: signing in again opens the profile
        PreferencesUtils.putString(app, "token", null);
        Activity again = loginScreen();
        click(again, R.id.ib_qq_login);
        Backend.waitFor(again::isFinishing);
        // A platform account known to the server but still without a profile goes to the profile
        // screen again, with the same extras.
        profileIntent(started(again, UserInfoActivity.class));
        assertEquals("qq7", pref("uid"));
    }

    // ---------------------------------------------------------------- branches and error paths

    @Test
    public void storedTokenSkipsToMainAndAPhoneWithoutBleIsTurnedAway() {
        // Any stored token, even one the server never issued, makes the login screen go straight
        // to Main.
        PreferencesUtils.putString(app, "token", "Authorization x");
        PreferencesUtils.putString(app, "macId", "AA:BB:CC:DD:EE:07");
        Activity login = loginScreen();
        assertTrue(login.isFinishing());
        // The stored macId is passed on to Main as the device_address extra.
        assertEquals("AA:BB:CC:DD:EE:07", started(login, MainActivity.class).getStringExtra("device_address"));

        PreferencesUtils.putString(app, "token", null);
        // Without BLE the login screen shows the not-supported toast and finishes, whether or not
        // a token is stored.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
        login = loginScreen();
        assertTrue(login.isFinishing());
        assertEquals(app.getString(R.string.not_support_ble), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        Phone.account("17000000006", "pw6", null);
        Activity login = phoneLogin("17000000006", "bad");
        Backend.waitFor(() -> dialogText().contains("账号或密码错误"));
        assertFalse(login.isFinishing());
        // A refused login stores no token.
        assertNull(pref("token"));
    }

    @Test
    public void serverDownShowsTheFailure() {
        System.setProperty("umeng.QQ", "qq8,QQ八号,男,http://img.invalid/qq8.png");
        // Starting first returns the port, so the finally block can bring the server back on the
        // same port for the tests that follow.
        int port = Backend.start();
        BackendServer.stop();
        try {
            Activity login = phoneLogin("17000000008", "pw8");
            // The phone login shows its failure in a dialog, while the QQ path below shows a
            // toast.
            Backend.waitFor(() -> dialogText().contains("登录失败"));
            assertFalse(login.isFinishing());
            Activity qq = loginScreen();
            click(qq, R.id.ib_qq_login);
            Backend.waitFor(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(qq.isFinishing());
        } finally {
            assertEquals(port, BackendServer.start(port));
        }
    }

    @Test
    public void registerRefusesUnequalPasswordsAndAnUntickedAgreement() {
        Activity reg = register("17000000009", "pw9", "pw0");
        click(reg, R.id.bt_register);
        assertEquals("两次密码不同", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.tv_sure_pwd, "pw9");
        click(reg, R.id.iv_check_protocol);
        click(reg, R.id.bt_register);
        assertEquals("请确认用户协议", ShadowToast.getTextOfLatestToast());
        assertFalse(reg.isFinishing());
        // Both refusals happen before any dialog is opened.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void forgotPasswordRefusesEmptyFieldsAndUnequalPasswords() {
        // The fields are checked in order, phone first, then code, then the two passwords, and
        // each fix below moves the toast to the next check.
        Activity find = findPwd("", "a", "b");
        click(find, R.id.bt_sure);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(find, R.id.et_phone, "17000000010");
        click(find, R.id.bt_sure);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        type(find, R.id.et_code, "123456");
        click(find, R.id.bt_sure);
        assertEquals("两次密码不同", ShadowToast.getTextOfLatestToast());
        assertFalse(find.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    /** The launcher, then the login screen it hands on to. */
    private Activity loginScreen() {
        // The package's launch intent must resolve to LauncherActivity, so this also checks the
        // manifest entry.
        Activity launcher = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(launcher instanceof LauncherActivity);
        return next(launcher, LoginActivity.class);
    }

    private Activity phoneLogin(String phone, String pwd) {
        return Phone.byPhone(loginScreen(), phone, pwd);
    }

    /**
     * Goes from the login screen to phone login, then follows the given link to the screen of the
     * given type.
     */
    private Activity fromPhoneLogin(int link, Class<? extends Activity> type) {
        Activity login = loginScreen();
        click(login, R.id.bt_login);
        Activity phoneLogin = next(login, LoginPhoneActivity.class);
        click(phoneLogin, link);
        return next(phoneLogin, type);
    }

    private Activity register(String phone, String pwd, String surePwd) {
        Activity a = fromPhoneLogin(R.id.tv_register, RegisterActivity.class);
        type(a, R.id.tv_phone_number, phone);
        type(a, R.id.tv_pwd, pwd);
        type(a, R.id.tv_sure_pwd, surePwd);
        return a;
    }

    private Activity findPwd(String phone, String pwd, String rePwd) {
        Activity a = fromPhoneLogin(R.id.tv_find_pwd, FindPwdActivity.class);
        type(a, R.id.et_phone, phone);
        type(a, R.id.et_new_pwd, pwd);
        type(a, R.id.et_renew_pwd, rePwd);
        return a;
    }

    /** Signs in with a platform the server does not know yet and binds the phone on the screen that opens. */
    private Activity bindPhone(int button, String uid, String type, String phone) {
        Activity login = loginScreen();
        click(login, button);
        Backend.waitFor(login::isFinishing);
        Intent intent = started(login, BindPhoneActivity.class);
        assertEquals(uid, intent.getStringExtra("uid"));
        assertEquals(type, intent.getStringExtra("type"));
        assertNotNull(intent.getStringExtra("uniqueIdentifier"));
        Activity bind = open(intent);
        type(bind, R.id.et_phone, phone);
        click(bind, R.id.bt_send_code);
        Backend.waitFor(() -> Backend.smsCode(phone, 4) != null);
        type(bind, R.id.et_code, Backend.smsCode(phone, 4));
        click(bind, R.id.bt_bind);
        return bind;
    }

    /**
     * Checks only the values set in umeng.QQ, so it fits the QQ test alone.
     */
    private void profileIntent(Intent profile) {
        assertEquals("QQ七号", profile.getStringExtra("nickName"));
        assertEquals("男", profile.getStringExtra("gender"));
        assertEquals("http://img.invalid/qq7.png", profile.getStringExtra("url"));
    }

    private String pref(String key) {
        return PreferencesUtils.getString(app, key);
    }
}
