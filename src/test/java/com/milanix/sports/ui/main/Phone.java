package com.milanix.sports.ui.main;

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

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.milanix.sports.Backend;
import com.milanix.sports.R;
import com.milanix.sports.ui.login.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of issue 8's tests: a person with a phone (Bluetooth LE, switched on), an account made at
 * the backend, the app's start signed in, and the band found by the phone's scan.
 */
public final class Phone {
    private static final List<ActivityController<?>> screens = new ArrayList<>();
    private static final List<ServiceController<?>> services = new ArrayList<>();

    private Phone() {
    }

    public static void setUp() {
        Backend.start();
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

    /** A backend call; the reply's JSON. token null = no Authorization header. */
    public static JsonObject call(String method, String path, String token, String json) {
        Request.Builder r = new Request.Builder().url(System.getProperty("sports.base_url") + path)
                .method(method, json == null ? null : RequestBody.create(MediaType.parse("application/json"), json));
        if (token != null) {
            r.header("Authorization", "Authorization " + token);
        }
        try (Response res = new OkHttpClient().newCall(r.build()).execute()) {
            return JsonParser.parseString(res.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Registers phone (password "pw" + phone) with a full profile at the backend; returns its token. */
    public static String account(String phone) {
        call("GET", "user/getCode?type=1&phone=" + phone, null, null);
        call("POST", "user/register", null, "{\"phone\":\"" + phone + "\",\"passWord\":\"pw" + phone
                + "\",\"phoneCode\":\"" + Backend.smsCode(phone, 1) + "\"}");
        String token = login(phone);
        call("PUT", "user/perfectUser", token, "{\"nickName\":\"步友" + phone.substring(7)
                + "\",\"sex\":\"1\",\"birthday\":\"1990-01-01\"}");
        return token;
    }

    public static String login(String phone) {
        return call("POST", "user/login", null, "{\"account\":\"" + phone + "\",\"type\":\"1\",\"passWord\":\"pw"
                + phone + "\"}").get("data").getAsString();
    }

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

    /** Starts the app and signs in on LoginPhoneActivity; returns the main screen. */
    public static Activity signIn(String phone) {
        Activity login = launch();
        click(login, R.id.bt_login);
        Activity byPhone = next(login);
        ((TextView) byPhone.findViewById(R.id.et_phone)).setText(phone);
        ((TextView) byPhone.findViewById(R.id.et_pwd)).setText("pw" + phone);
        click(byPhone, R.id.bt_login);
        Backend.waitFor(() -> shadowOf(byPhone).peekNextStartedActivity() != null);
        return next(byPhone);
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

    /** Opens the screen the last one started. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        return open(intent);
    }

    public static void click(Activity screen, int id) {
        View v = screen.findViewById(id);
        assertNotNull(v);
        v.performClick();
        settle();
    }

    /** Lets the main looper run for ms of the phone's clock (layout passes, posted work). */
    public static void settle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static void settle() {
        settle(50);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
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

    /** Taps the button labelled text in the dialog showing it. */
    public static void tapInDialog(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View v = d.isShowing() ? find(d.getWindow().getDecorView(), text) : null;
            if (v != null) {
                clickUp(v);
                settle();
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
