/*
 * Robolectric tests of the main screen. They cover a signed-in start that stores the fetched
 * profile, asks to turn Bluetooth on and switches tabs. They also cover starts with a kept token
 * and band address that connect the band and show its step reading, the day-rollover bookkeeping
 * in the settings preferences on resume, and the single RSSI-reading thread after a reconnect. The
 * band's reading is fed through the "band.reading" system property, which tearDown clears after
 * every test. Fragment visibility is judged by visible over the support fragment manager, and RSSI
 * threads are found by scanning live stack traces.
 */
package com.milanix.sports.ui.main;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.RadioGroup;

import com.milanix.sports.Backend;
import com.milanix.sports.Phone;
import com.milanix.sports.R;
import com.milanix.sports.ui.find.FindFragment;
import com.milanix.sports.ui.home.fragment.HomeFragment;
import com.milanix.sports.ui.main.activity.MainActivity;
import com.milanix.sports.ui.main.vm.ActivityMainVM;
import com.milanix.sports.ui.market.MallActivity;
import com.milanix.sports.ui.me.MeFragment;
import com.milanix.sports.utils.PreferencesUtils;

import com.yc.pedometer.sdk.BLEServiceOperate;
import com.yc.pedometer.utils.CalendarUtils;
import com.yc.pedometer.utils.GlobalVariable;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final TestRule rule = Phone.rule(true);

    @After
    public void tearDown() {
        // Cleared after each test so that a reading set by one test never reaches the next.
        System.clearProperty("band.reading");
    }

    /**
     * Returns true only when some fragment held by the support fragment manager is an instance of
     * type and is visible; with no fragments it returns false. The cast requires main to be a
     * FragmentActivity.
     */
    private static boolean visible(Activity main, Class<?> type) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void signedInStartLoadsTheProfileAsksForBluetoothAndSwitchesTabs() throws Exception {
        Phone.account("13708000001");
        // Bluetooth starts off so that the main screen's request to turn it on can be checked
        // below.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        Activity main = Phone.signIn("13708000001");
        assertTrue(main instanceof MainActivity);

        // The first activity started for result must be the enable-Bluetooth request, carrying the
        // view model's request code.
        ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.intent.getAction());
        assertEquals(ActivityMainVM.REQUEST_ENABLE_BT, ask.requestCode);
        // The check passes only once the profile fetched after sign-in has been written to
        // preferences; the gender is read from the same store afterwards.
        Backend.waitFor(() -> "步友0001".equals(PreferencesUtils.getString(main, "nickName")));
        assertEquals(1, PreferencesUtils.getInt(main, "gender"));

        assertTrue(visible(main, HomeFragment.class));
        Phone.click(main, R.id.rb_find);
        assertTrue(visible(main, FindFragment.class) && !visible(main, HomeFragment.class));
        Phone.click(main, R.id.rb_me);
        assertTrue(visible(main, MeFragment.class) && !visible(main, FindFragment.class));
        // The mall tab starts a separate activity instead of swapping fragments, so the home
        // fragment becomes the visible one again and the radio group is set back to the home
        // button.
        Phone.click(main, R.id.rb_mall);
        Phone.assertShown(main, MallActivity.class);
        assertTrue(visible(main, HomeFragment.class) && !visible(main, MeFragment.class));
        assertEquals(R.id.rb_home, ((RadioGroup) main.findViewById(R.id.rg_menu)).getCheckedRadioButtonId());
    }

    @Test
    public void nextStartConnectsTheKeptBandAndShowsItsReading() {
        String token = Phone.account("13708000002");
        // Binds the band address to the account on the backend before the app is launched.
        Phone.call("POST", "user/bindBracelet", token, "{\"macId\":\"08:08:00:00:00:02\"}");
        // what the last session left: its token and the band it was handed
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "token", token);
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "macId", "08:08:00:00:00:02");

        // The first comma-separated field is the step count that tv_steps later shows as "4321步".
        System.setProperty("band.reading", "4321,3.2,150");
        Activity login = Phone.launch();
        // The login screen hands the kept band address on as the device_address extra of the
        // activity it starts next.
        assertEquals("08:08:00:00:00:02", shadowOf(login).peekNextStartedActivity().getStringExtra("device_address"));
        Activity main = Phone.next(login);
        assertEquals("连接成功", ShadowToast.getTextOfLatestToast());
        Phone.settle(5000);
        assertEquals("4321步", Phone.text(main, R.id.tv_steps));
    }

    @Test
    public void bluetoothSwitchedOnAtTheRequestConnectsTheKeptBand() {
        String token = Phone.account("13708000004");
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "token", token);
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "macId", "08:08:00:00:00:04");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);

        System.setProperty("band.reading", "1234,1.0,50");
        Activity main = Phone.next(Phone.launch());
        Phone.settle(5000);
        // Bluetooth is still off, so no reading has arrived and the steps stay at "0步".
        assertEquals("0步", Phone.text(main, R.id.tv_steps));
        // The pending enable request is answered with RESULT_OK only after the adapter is switched
        // on, which is what leads the main screen to connect the kept band.
        ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(main).receiveResult(ask.intent, Activity.RESULT_OK, null);
        Phone.settle();
        assertEquals("连接成功", ShadowToast.getTextOfLatestToast());
        Phone.settle(5000);
        assertEquals("1234步", Phone.text(main, R.id.tv_steps));
    }

    @Test
    public void dayRolloverOnResumeKeepsOrResetsTheHourCounters() {
        Phone.account("13708000003");
        Activity main = Phone.signIn("13708000003");
        SharedPreferences sp = main.getSharedPreferences(GlobalVariable.SettingSP, Context.MODE_PRIVATE);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // first run: today is stored
        assertFalse(sp.getBoolean("first_open_apk", true));
        assertEquals(today, sp.getInt("last_day_number", 0));
        assertEquals(CalendarUtils.getCalendar(0), sp.getString("last_day_calendar", null));
        // the next day: the counters go on
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        resumeAfter(main, sp, yesterday.get(Calendar.DAY_OF_YEAR));
        assertEquals(today, sp.getInt("last_day_number", 0));
        assertEquals(7, sp.getInt("unfinish_hour_step", 0));
        // days skipped: the counters restart
        resumeAfter(main, sp, today > 3 ? today - 3 : today + 3);
        assertEquals(today, sp.getInt("last_day_number", 0));
        assertEquals(0, sp.getInt("unfinish_hour_step", -1));
    }

    @Test
    public void aReconnectKeepsOneRssiReadingAndClosingStopsItWithBluetoothLeftOn() {
        String token = Phone.account("13708000005");
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "token", token);
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "macId", "08:08:00:00:00:05");
        // Threads already running the RSSI loop, such as those left by earlier tests, are excluded
        // from the count below.
        Set<Thread> before = rssiReaders();
        Activity main = Phone.next(Phone.launch());
        // the band drops out and the main screen connects it again
        BLEServiceOperate.getInstance(main).disConnect();
        Phone.settle();
        assertEquals("连接成功", ShadowToast.getTextOfLatestToast());
        Set<Thread> readers = new HashSet<>();
        // The set is rebuilt on every check, and the check requires exactly one new RSSI thread,
        // so a reconnect that started a second loop fails.
        Backend.waitFor(() -> {
            readers.clear();
            readers.addAll(rssiReaders());
            readers.removeAll(before);
            return readers.size() == 1;
        });

        // Discovery is started so that the destroy below can be checked to cancel it while leaving
        // the adapter enabled.
        BluetoothAdapter.getDefaultAdapter().startDiscovery();
        Phone.controllerOf(main).pause().stop().destroy();
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertFalse(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        // The single new reader found above must end once the screen is destroyed.
        Backend.waitFor(() -> !readers.iterator().next().isAlive());
    }

    /** The live threads running the main screen's RSSI loop. */
    private static Set<Thread> rssiReaders() {
        Set<Thread> found = new HashSet<>();
        // A thread counts when any frame of its stack belongs to a nested or anonymous class of
        // ActivityMainVM, whose names start with the view model's class name plus "$"; the set
        // keeps a thread with several such frames only once.
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement e : t.getValue()) {
                if (e.getClassName().startsWith(ActivityMainVM.class.getName() + "$")) {
                    found.add(t.getKey());
                }
            }
        }
        return found;
    }

    /**
     * Pauses before writing so that the values below are what the resume's day check reads. commit
     * writes synchronously, and the counter is set to 7 so that keeping it can be told apart from
     * a reset to 0.
     */
    private static void resumeAfter(Activity main, SharedPreferences sp, int lastDay) {
        Phone.controllerOf(main).pause();
        sp.edit().putInt("last_day_number", lastDay).putInt("unfinish_hour_step", 7).commit();
        Phone.controllerOf(main).resume();
        Phone.settle();
    }
}
