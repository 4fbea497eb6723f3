package com.milanix.sports.ui.me.setting;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.milanix.sports.Backend;
import com.milanix.sports.R;
import com.milanix.sports.ui.login.activity.LoginActivity;
import com.milanix.sports.ui.login.activity.UpdatePwdActivity;
import com.milanix.sports.ui.me.info.IdCardInfoActivity;
import com.milanix.sports.ui.me.info.UserInfoActivity;
import com.milanix.sports.utils.PreferencesUtils;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void passwordChangedThenLogoutOpensTheLoginScreenWhichSignsInWithTheNewOne() {
        String phone = "11100000005";
        MeTab.signIn(phone, "old115");
        Activity setting = MeTab.fromMe(R.id.ll_setting);
        MeTab.click(setting, R.id.rl_setting_account);
        Activity account = MeTab.next(setting);
        MeTab.click(account, R.id.rl_id_card_info);
        assertEquals(IdCardInfoActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
        MeTab.click(account, R.id.rl_setting_account);
        Activity pwd = MeTab.next(account);
        assertTrue(pwd instanceof UpdatePwdActivity);
        MeTab.type(pwd, R.id.et_phone, phone);
        MeTab.click(pwd, R.id.bt_send_code);
        Backend.waitFor(() -> Backend.smsCode(phone, 2) != null);
        MeTab.type(pwd, R.id.et_code, Backend.smsCode(phone, 2));
        MeTab.type(pwd, R.id.et_new_pwd, "new115");
        MeTab.type(pwd, R.id.et_renew_pwd, "new115x");
        MeTab.click(pwd, R.id.bt_sure);
        assertEquals("两次密码不同", ShadowToast.getTextOfLatestToast());
        MeTab.type(pwd, R.id.et_renew_pwd, "new115");
        MeTab.click(pwd, R.id.bt_sure);
        Backend.waitFor(pwd::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // the login screen needs a phone with Bluetooth LE
        shadowOf(setting.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        MeTab.click(setting, R.id.bt_quit);
        assertNull(PreferencesUtils.getString(setting, "token"));
        Activity login = MeTab.next(setting);
        assertTrue(login instanceof LoginActivity);
        assertFalse(login.isFinishing());
        MeTab.click(login, R.id.bt_login);
        Activity byPhone = MeTab.next(login);
        MeTab.type(byPhone, R.id.et_phone, phone);
        MeTab.type(byPhone, R.id.et_pwd, "old115");
        MeTab.click(byPhone, R.id.bt_login);
        Backend.waitFor(() -> MeTab.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("账号或密码错误"));
        MeTab.type(byPhone, R.id.et_pwd, "new115");
        MeTab.click(byPhone, R.id.bt_login);
        Backend.waitFor(byPhone::isFinishing);
        assertNotNull(PreferencesUtils.getString(byPhone, "token"));
        // a new account has no profile yet, so signing in goes on to complete it
        assertTrue(MeTab.next(byPhone) instanceof UserInfoActivity);
    }

    @Test
    public void rowsOpenTheFaqAnswerAndAboutUsAndFeedbackIsStored() throws Exception {
        MeTab.signIn("11100000006", "pw116");
        Activity setting = MeTab.fromMe(R.id.ll_setting);
        MeTab.click(setting, R.id.rl_question);
        Activity faq = MeTab.next(setting);
        MeTab.click(faq, R.id.rl_question_bind);
        TextView answer = MeTab.next(faq).findViewById(R.id.tv_answer);
        assertTrue(answer.getText().toString().contains("激活码需向客服索要"));
        MeTab.click(setting, R.id.re_about_us);
        assertTrue(MeTab.next(setting) instanceof AboutUsActivity);

        MeTab.click(setting, R.id.rl_feed_back);
        Activity feed = MeTab.next(setting);
        MeTab.type(feed, R.id.et_feed, "计步偏少-116");
        MeTab.type(feed, R.id.et_phone, "11100000006");
        MeTab.click(feed, R.id.bt_feed_back);
        Backend.waitFor(feed::isFinishing);
        Field stored = BackendServer.class.getDeclaredField("feedback");
        stored.setAccessible(true);
        assertTrue(stored.get(null).toString().contains("userPhone=11100000006, feedbackContent=计步偏少-116"));
    }
}
