package com.milanix.sports;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.milanix.sports.ui.login.activity.LoginActivity;
import com.milanix.sports.ui.login.activity.LoginPhoneActivity;
import com.milanix.sports.ui.main.activity.MainActivity;
import com.milanix.sports.utils.PreferencesUtils;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the job tests: a person with a phone (Bluetooth LE, switched on), accounts made at the
 * backend, the app's screens opened, tapped and read as Android and a person do, addresses fetched.
 * Tokens are passed as the app stores them: "Authorization " + the server's token.
 */
public final class Phone {
    private static final List<ActivityController<?>> screens = new ArrayList<>();
    private static final List<ServiceController<?>> services = new ArrayList<>();

    private Phone() {
    }

    /** Around each test: the backend (first) and, with bluetooth, the phone's Bluetooth LE on; then tearDown. */
    public static TestRule rule(boolean bluetooth) {
        return new ExternalResource() {
            @Override
            protected void before() {
                Backend.start();
                if (bluetooth) {
                    bluetoothOn();
                }
            }

            @Override
            protected void after() {
                tearDown();
            }
        };
    }

    /** The phone: Bluetooth LE, switched on. */
    public static void bluetoothOn() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** Destroys the screens and services left open, so none stays subscribed on the EventBus. */
    public static void tearDown() {
        for (ActivityController<?> c : screens) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        for (ServiceController<?> s : services) {
            s.destroy();
        }
        screens.clear();
        services.clear();
    }

    // ---------------------------------------------------------------- the backend and storage, straight

    /** A request to url as sent: auth is the Authorization header (or null), json the body (or null). */
    public static HttpURLConnection http(String method, String url, String auth, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod(method);
            if (auth != null) {
                c.setRequestProperty("Authorization", auth);
            }
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            return c;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The reply's body; null on 404. */
    public static byte[] body(HttpURLConnection c) {
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        } catch (FileNotFoundException e) {
            return null;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** GET of an address (the storage's host is reached through the replacement as the HTTP proxy). */
    public static byte[] get(String url, String auth) {
        return body(http("GET", url, auth, null));
    }

    /** A backend call; the reply's JSON. */
    public static JsonObject call(String method, String path, String auth, String json) {
        byte[] reply = body(http(method, System.getProperty("sports.base_url") + path, auth, json));
        return JsonParser.parseString(new String(reply, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A JSON object of the key, value pairs. */
    public static String json(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return new Gson().toJson(m);
    }

    private static JsonObject done(String method, String path, String auth, String json) {
        JsonObject r = call(method, path, auth, json);
        assertNotEquals(r.toString(), 11111, r.get("code").getAsInt());
        return r;
    }

    /** Registers phone with pwd at the backend with the SMS code it sends. */
    public static void register(String phone, String pwd) {
        done("GET", "user/getCode?type=1&phone=" + phone, null, null);
        done("POST", "user/register", null, json("phone", phone, "passWord", pwd, "phoneCode", Backend.smsCode(phone, 1)));
    }

    public static JsonObject login(String phone, String pwd) {
        return call("POST", "user/login", null, json("account", phone, "type", "1", "passWord", pwd));
    }

    /** A registered account; a nickName completes its profile. Returns its token. */
    public static String account(String phone, String pwd, String nickName) {
        register(phone, pwd);
        String token = "Authorization " + login(phone, pwd).get("data").getAsString();
        if (nickName != null) {
            done("PUT", "user/perfectUser", token, json("nickName", nickName, "sex", "1", "birthday", "1990-01-01"));
        }
        return token;
    }

    /** Password "pw" + phone, nickname 步友 + its last four digits. */
    public static String account(String phone) {
        return account(phone, "pw" + phone, "步友" + phone.substring(7));
    }

    /** An account without a profile, signed in as the login screen leaves it: phone and token stored. */
    public static String signedIn(String phone, String pwd) {
        String token = account(phone, pwd, null);
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "phone", phone);
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "token", token);
        return token;
    }

    public static String signedIn(String phone) {
        return signedIn(phone, "pw" + phone);
    }

    // ---------------------------------------------------------------- screens

    /** The app's start: LoginActivity (and the service it starts), then wherever it leads. */
    public static Activity launch() {
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        Intent service;
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                services.add(Robolectric.buildService(
                        Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service)
                        .create().startCommand(0, 1));
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }
        return login;
    }

    /** From the login screen to LoginPhoneActivity, where phone and pwd are typed and 登录 tapped. */
    public static Activity byPhone(Activity login, String phone, String pwd) {
        click(login, R.id.bt_login);
        Activity a = next(login, LoginPhoneActivity.class);
        type(a, R.id.et_phone, phone);
        type(a, R.id.et_pwd, pwd);
        click(a, R.id.bt_login);
        return a;
    }

    /** Starts the app and signs in (password "pw" + phone) on LoginPhoneActivity; returns the main screen. */
    public static Activity signIn(String phone) {
        Activity byPhone = byPhone(launch(), phone, "pw" + phone);
        Backend.waitFor(() -> shadowOf(byPhone).peekNextStartedActivity() != null);
        return next(byPhone);
    }

    /** The main screen on the me tab, once it has stored the profile (user/myInfo). */
    public static MainActivity meTab() {
        MainActivity main = (MainActivity) open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drops what the main screen started on its own (e.g. the Bluetooth request)
        }
        Backend.waitFor(() -> PreferencesUtils.getString(main, "recommendUrl") != null);
        click(main, R.id.rb_me);
        Backend.waitFor(() -> main.findViewById(R.id.ll_setting) != null);
        return main;
    }

    /** Taps the me tab's row; returns the screen it opens. */
    public static Activity fromMe(int row) {
        MainActivity main = meTab();
        click(main, row);
        return next(main);
    }

    /** Opens the screen the way Android does. */
    public static Activity open(Intent intent) {
        try {
            ActivityController<? extends Activity> c = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            screens.add(c);
            settle();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** The controller Android drives screen with (pause, resume, ...). */
    public static ActivityController<?> controllerOf(Activity screen) {
        for (ActivityController<?> c : screens) {
            if (c.get() == screen) {
                return c;
            }
        }
        throw new AssertionError("not opened here: " + screen);
    }

    /** What the screen last started, of the type expected. */
    public static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen the last one started. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        return open(intent);
    }

    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return type.cast(open(started(from, type)));
    }

    public static void click(Activity screen, int id) {
        View v = screen.findViewById(id);
        assertNotNull(v);
        assertTrue(v.performClick());
        settle();
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Lets the main looper run for ms of the phone's clock (layout passes, posted work). */
    public static void settle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static void settle() {
        settle(50);
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** All text shown in a view tree, one piece per line. */
    public static String text(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "\n";
        }
        StringBuilder s = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    /** The text of the last dialog, if it shows. */
    public static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? text(d.getWindow().getDecorView()) : "";
    }

    /** The phone's LE scan finds a named band; delivered to the callback the scan registered, off the main thread. */
    public static void found(String mac, String name, int rssi) throws InterruptedException {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        BluetoothAdapter.LeScanCallback callback = shadowOf(adapter).getSingleLeScanCallback();
        assertNotNull("no scan running", callback);
        Thread t = new Thread(() -> callback.onLeScan(device, rssi, new byte[0]));
        t.start();
        t.join();
        settle();
    }

    /** The first view under root showing text, or null. */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Whether a dialog showing text is on screen. */
    public static boolean dialogShows(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && find(d.getWindow().getDecorView(), text) != null) {
                return true;
            }
        }
        return false;
    }

    /** Taps the button labelled text in the dialog showing it; the dialog closes. */
    public static void tapInDialog(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View v = d.isShowing() ? find(d.getWindow().getDecorView(), text) : null;
            if (v != null) {
                clickUp(v);
                settle();
                assertFalse(text, d.isShowing());
                return;
            }
        }
        throw new AssertionError("no dialog shows " + text);
    }

    private static void clickUp(View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    public static void assertShown(Activity screen, Class<?> type) {
        Intent intent = shadowOf(screen).peekNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }
}
