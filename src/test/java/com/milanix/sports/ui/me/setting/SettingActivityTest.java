/*
 * Covers the settings screen: the account page, a password change by SMS code, logout back to
 * login, and the FAQ, about-us and feedback rows. The password test changes the password, quits,
 * checks that the old password is refused and signs in with the new one. The feedback test checks
 * the request the server logged.
 */
package com.milanix.sports.ui.me.setting;

import android.app.Activity;
import android.widget.TextView;

import com.milanix.sports.Backend;
import com.milanix.sports.Phone;
import com.milanix.sports.R;
import com.milanix.sports.ui.login.activity.LoginActivity;
import com.milanix.sports.ui.login.activity.UpdatePwdActivity;
import com.milanix.sports.ui.me.info.IdCardInfoActivity;
import com.milanix.sports.ui.me.info.UserInfoActivity;
import com.milanix.sports.utils.PreferencesUtils;


import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Rule
    public final TestRule rule = Phone.rule(false);

    @Test
    public void passwordChangedThenLogoutOpensTheLoginScreenWhichSignsInWithTheNewOne() {
        String phone = "11100000005";
        Phone.signedIn(phone, "old115");
        Activity setting = Phone.fromMe(R.id.ll_setting);
        Phone.click(setting, R.id.rl_setting_account);
        Activity account = Phone.next(setting);
        Phone.click(account, R.id.rl_id_card_info);
        // The ID card row is checked only by the activity it starts. The test then carries on from
        // the account page.
        assertEquals(IdCardInfoActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
        Phone.click(account, R.id.rl_setting_account);
        Activity pwd = Phone.next(account);
        assertTrue(pwd instanceof UpdatePwdActivity);
        Phone.type(pwd, R.id.et_phone, phone);
        Phone.click(pwd, R.id.bt_send_code);
        // The SMS code shows up at the backend some time after the send, so it is awaited and then
        // typed in.
        Backend.waitFor(() -> Backend.smsCode(phone, 2) != null);
        Phone.type(pwd, R.id.et_code, Backend.smsCode(phone, 2));
        Phone.type(pwd, R.id.et_new_pwd, "new115");
        // A repeat that differs from the new password gets the mismatch toast and the screen stays
        // open. The next lines retype it to match.
        Phone.type(pwd, R.id.et_renew_pwd, "new115x");
        Phone.click(pwd, R.id.bt_sure);
        assertEquals("两次密码不同", ShadowToast.getTextOfLatestToast());
        Phone.type(pwd, R.id.et_renew_pwd, "new115");
        Phone.click(pwd, R.id.bt_sure);
        Backend.waitFor(pwd::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // the login screen needs a phone with Bluetooth LE
        Phone.bluetoothOn();
        Phone.click(setting, R.id.bt_quit);
        // Quitting drops the stored token before the login screen opens.
        assertNull(PreferencesUtils.getString(setting, "token"));
        Activity login = Phone.next(setting);
        assertTrue(login instanceof LoginActivity);
        assertFalse(login.isFinishing());
        // The old password must now be refused with the error dialog, on the same screen that
        // later signs in with the new one.
        Activity byPhone = Phone.byPhone(login, phone, "old115");
        Backend.waitFor(() -> Phone.dialogText().contains("账号或密码错误"));
        Phone.type(byPhone, R.id.et_pwd, "new115");
        Phone.click(byPhone, R.id.bt_login);
        Backend.waitFor(byPhone::isFinishing);
        assertNotNull(PreferencesUtils.getString(byPhone, "token"));
        // a new account has no profile yet, so signing in goes on to complete it
        assertTrue(Phone.next(byPhone) instanceof UserInfoActivity);
    }

    @Test
    public void rowsOpenTheFaqAnswerAndAboutUsAndFeedbackIsStored() throws Exception {
        Phone.signedIn("11100000006", "pw116");
        Activity setting = Phone.fromMe(R.id.ll_setting);
        Phone.click(setting, R.id.rl_question);
        Activity faq = Phone.next(setting);
        Phone.click(faq, R.id.rl_question_bind);
        TextView answer = Phone.next(faq).findViewById(R.id.tv_answer);
        // The binding answer must include the expected activation-code text.
        assertTrue(answer.getText().toString().contains("激活码需向客服索要"));
        Phone.click(setting, R.id.re_about_us);
        assertTrue(Phone.next(setting) instanceof AboutUsActivity);

        Phone.click(setting, R.id.rl_feed_back);
        Activity feed = Phone.next(setting);
        Phone.type(feed, R.id.et_feed, "计步偏少-116");
        Phone.type(feed, R.id.et_phone, "11100000006");
        Phone.click(feed, R.id.bt_feed_back);
        Backend.waitFor(feed::isFinishing);
        // The backend log must show the feedback request carrying the phone and the text typed
        // above.
        assertTrue(Backend.log().contains("userPhone=11100000006, feedbackContent=计步偏少-116}"));
    }
}
