/*
 * Drives the band list screen against the test server. bands() creates an account, binds each MAC
 * through user/bindBracelet, signs in and walks from the Me tab to the band list. state() reads
 * the status label of one row, and activate() taps a row and submits a code on the activation
 * screen. The activation test expects a code to work once and be refused when reused. The untie
 * test seeds the connected MAC in preferences before the list opens.
 */
package com.milanix.sports.ui.me.ring;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.milanix.sports.Backend;
import com.milanix.sports.R;
import com.milanix.sports.Phone;
import com.milanix.sports.ui.me.ring.activity.ActivationActivity;
import com.milanix.sports.ui.me.ring.activity.BindDeviceActivity;
import com.milanix.sports.utils.PreferencesUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** My bands (from the Me tab): their state, activation with a code, untying. */
@RunWith(RobolectricTestRunner.class)
public class BindDeviceActivityTest {
    @Rule
    public final TestRule rule = Phone.rule(true);

    /** Signs in with the bands bound at the server and opens "my bands" from the Me tab. */
    private static Activity bands(String phone, String... macs) {
        String token = Phone.account(phone);
        for (String mac : macs) {
            // The body is built by concatenation, so a MAC holding a quote would break the JSON.
            // Binding happens before sign-in, so the list already has the bands when it loads.
            Phone.call("POST", "user/bindBracelet", token, "{\"macId\":\"" + mac + "\"}");
        }
        Activity main = Phone.signIn(phone);
        Phone.click(main, R.id.rb_me);
        Phone.click(main, R.id.ll_ring);
        Activity bands = Phone.next(main);
        assertTrue(bands instanceof BindDeviceActivity);
        // Only the last MAC is awaited, so at least one must be passed; with none,
        // macs[macs.length - 1] throws ArrayIndexOutOfBoundsException.
        Backend.waitFor(() -> Phone.find(bands.findViewById(R.id.rv_list), macs[macs.length - 1]) != null);
        return bands;
    }

    private static String state(Activity bands, String mac) {
        Phone.settle();
        View address = Phone.find(bands.findViewById(R.id.rv_list), mac);
        // The MAC text sits inside its row, so the parent holds tv_state. The result is null when
        // no row shows the MAC, which lets waitFor poll until the row appears.
        return address == null ? null : ((TextView) ((View) address.getParent()).findViewById(R.id.tv_state)).getText().toString();
    }

    /** Taps the band's row and enters code on the activation screen. */
    private static Activity activate(Activity bands, String mac, String code) {
        ((View) Phone.find(bands.findViewById(R.id.rv_list), mac).getParent()).performClick();
        Activity activation = Phone.next(bands);
        assertTrue(activation instanceof ActivationActivity);
        ((TextView) activation.findViewById(R.id.et_code)).setText(code);
        Phone.click(activation, R.id.bt_activation);
        return activation;
    }

    @Test
    public void bandIsActivatedWithAGoodCodeAndAUsedCodeIsRefused() {
        Activity bands = bands("13708000031", "08:08:00:00:00:31", "08:08:00:00:00:32");
        assertEquals("未激活", state(bands, "08:08:00:00:00:31"));

        Activity good = activate(bands, "08:08:00:00:00:31", "ACT-1005");
        Backend.waitFor(good::isFinishing);
        assertEquals("激活成功", ShadowToast.getTextOfLatestToast());
        // The test relies on pausing and resuming the list screen to bring the new state to the
        // row. The row is polled because the label changes after the resume, not during it.
        Phone.controllerOf(bands).pause().resume();
        Backend.waitFor(() -> "已激活".equals(state(bands, "08:08:00:00:00:31")));

        // The same code on the second band is refused with a dialog, and the activation screen
        // stays open.
        Activity used = activate(bands, "08:08:00:00:00:32", "ACT-1005");
        Backend.waitFor(() -> Phone.dialogShows("激活码无效"));
        assertFalse(used.isFinishing());
    }

    @Test
    public void untyingDropsTheConnectedBandHereAndAtTheServer() {
        // Seeding macId before the list opens makes this band the connected one, which the connect
        // toast below confirms.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "macId", "08:08:00:00:00:33");
        Activity bands = bands("13708000033", "08:08:00:00:00:33");
        assertTrue(ShadowToast.showedToast("连接成功"));
        // The right button switches the list into edit mode, where its label changes and the untie
        // control is used.
        Phone.click(bands, R.id.tv_right_btn);
        assertEquals("完成", Phone.text(bands, R.id.tv_right_btn));

        Phone.click(bands, R.id.ll_untie);
        Phone.tapInDialog("确定");
        Backend.waitFor(() -> ShadowToast.showedToast("解綁成功"));
        assertTrue(ShadowToast.showedToast("断开连接"));
        assertNull(Phone.find(bands.findViewById(R.id.rv_list), "08:08:00:00:00:33"));
        // The server is queried with the token that sign-in stored, and it must list no bands.
        assertEquals(0, Phone.call("GET", "user/allBraceletNumber", PreferencesUtils.getString(bands, "token"), null)
                .getAsJsonArray("data").size());
    }
}
