/*
 * Runs the home-screen scan flow. scanAndChoose() goes from home to the band list and then the
 * scan screen, feeds it two scan results, ticks the wanted band and answers the popup, whose text
 * shows whether the app will bind or only connect. The tests cover three cases. A new band is
 * bound at the server, stored as macId, connected, and its reading is shown and uploaded. A band
 * the account already has is connected without binding. A band held by another account is refused.
 * The band.reading system property supplies the reading and is cleared after each test.
 */
package com.milanix.sports.ui.me.ring;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.milanix.sports.Backend;
import com.milanix.sports.R;
import com.milanix.sports.Phone;
import com.milanix.sports.ui.me.ring.activity.BindDeviceActivity;
import com.milanix.sports.ui.me.ring.activity.CheckDeviceActivity;
import com.milanix.sports.utils.PreferencesUtils;

import org.junit.After;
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
import static org.robolectric.Shadows.shadowOf;

/** Scan & bind: the band the phone finds is bound, handed to the main screen, connected and read. */
@RunWith(RobolectricTestRunner.class)
public class CheckDeviceActivityTest {
    @Rule
    public final TestRule rule = Phone.rule(true);

    @After
    public void tearDown() {
        // Cleared so a reading set by one test does not reach the next test run in the same JVM.
        System.clearProperty("band.reading");
    }

    /** From the home tab to the scan screen; the phone finds the band; it is ticked and confirmed. */
    private static Activity scanAndChoose(Activity main, String mac, String prompt) throws Exception {
        Phone.click(main, R.id.bt_bind);
        Activity bands = Phone.next(main);
        assertTrue(bands instanceof BindDeviceActivity);
        // The search button may start disabled, so the test waits for it before tapping.
        Backend.waitFor(() -> bands.findViewById(R.id.bt_search).isEnabled());
        Phone.click(bands, R.id.bt_search);
        Activity check = Phone.next(bands);
        assertTrue(check instanceof CheckDeviceActivity);
        Backend.waitFor(() -> Phone.dialogShows("正在扫描"));
        // A nameless device with a stronger signal is reported first, and the list must leave it
        // out. The named band at -65 dBm must show the four-bar signal icon.
        Phone.found("08:08:00:00:00:99", null, -50);
        Phone.found(mac, "B8手环", -65);
        View address = Phone.find(check.findViewById(R.id.rv_list), mac);
        View row = (View) address.getParent();
        ImageView bars = row.findViewById(R.id.iv_signal_intensity).findViewById(R.id.iv_image);
        assertEquals(R.drawable.icon_signal_intensity_4, shadowOf(bars.getDrawable()).getCreatedFromResId());
        assertNull(Phone.find(check.findViewById(R.id.rv_list), "08:08:00:00:00:99"));
        row.findViewById(R.id.ib_check).performClick();
        // Ten seconds of settling lets the scanning dialog close once a band is ticked.
        Phone.settle(10000);
        assertFalse(Phone.dialogShows("正在扫描"));

        Phone.click(check, R.id.bt_bind);
        PopupWindow ask = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(ask.isShowing());
        assertEquals(prompt, ((TextView) ask.getContentView().findViewById(R.id.dialog_content)).getText().toString());
        // Confirming the popup starts the bind or the connect; each caller checks the outcome
        // itself.
        ask.getContentView().findViewById(R.id.dialog_ok_layout).performClick();
        return check;
    }

    private static int stepsAtServer(String token, String mac) {
        JsonObject r = Phone.call("GET", "index/stepsRecord/" + mac, token, null);
        return r.getAsJsonObject("data").get("totalSteps").getAsInt();
    }

    @Test
    public void foundBandIsBoundConnectedAndItsStepsReachHomeAndServer() throws Exception {
        String token = Phone.account("13708000011");
        // Steps, distance and calories are given as comma-separated values before sign-in. They
        // show on home as 3456步, a distance starting with 2.47 and calories starting with 123, and
        // the 3456 steps must reach the server.
        System.setProperty("band.reading", "3456,2.47,123");
        Activity main = Phone.signIn("13708000011");
        Activity check = scanAndChoose(main, "08:08:00:00:00:11", "是否绑定B8手环手环?");

        Backend.waitFor(check::isFinishing);
        // The server must now hold exactly one band for the account, and its MAC must be stored as
        // macId.
        assertEquals(1, Phone.call("GET", "user/allBraceletNumber", token, null).getAsJsonArray("data").size());
        assertEquals("08:08:00:00:00:11", PreferencesUtils.getString(main, "macId"));
        Phone.settle();
        assertEquals("连接成功", ShadowToast.getTextOfLatestToast());
        Phone.settle(5000);
        assertEquals("3456步", Phone.text(main, R.id.tv_steps));
        assertTrue(Phone.text(main, R.id.tv_distance).startsWith("2.47 "));
        assertTrue(Phone.text(main, R.id.tv_calorie).startsWith("123 "));
        // Polled because the server only gets the steps after the reading is shown.
        Backend.waitFor(() -> stepsAtServer(token, "08:08:00:00:00:11") == 3456);
    }

    @Test
    public void alreadyBoundBandIsConnectedWithoutBindingAgain() throws Exception {
        String token = Phone.account("13708000012");
        // The band is bound before sign-in, so the popup asks to connect instead of bind. The scan
        // screen is already finishing when scanAndChoose() returns, so no wait is needed.
        Phone.call("POST", "user/bindBracelet", token, "{\"macId\":\"08:08:00:00:00:12\"}");
        Activity main = Phone.signIn("13708000012");
        Activity check = scanAndChoose(main, "08:08:00:00:00:12", "是否连接B8手环手环?");

        assertTrue(check.isFinishing());
        assertEquals("08:08:00:00:00:12", PreferencesUtils.getString(main, "macId"));
        Phone.settle();
        assertEquals("连接成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindRefusedByTheServerKeepsTheScreenAndConnectsNothing() throws Exception {
        // Another account binds the MAC first. This account's bind is refused with a dialog, the
        // scan screen stays open and macId stays unset.
        Phone.call("POST", "user/bindBracelet", Phone.account("13708000013"), "{\"macId\":\"08:08:00:00:00:13\"}");
        Phone.account("13708000014");
        Activity main = Phone.signIn("13708000014");
        Activity check = scanAndChoose(main, "08:08:00:00:00:13", "是否绑定B8手环手环?");

        Backend.waitFor(() -> Phone.dialogShows("该手环已被其他用户绑定"));
        assertFalse(check.isFinishing());
        assertNull(PreferencesUtils.getString(main, "macId"));
    }
}
