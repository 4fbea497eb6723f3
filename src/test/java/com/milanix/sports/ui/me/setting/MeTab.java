package com.milanix.sports.ui.me.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.milanix.sports.Backend;
import com.milanix.sports.R;
import com.milanix.sports.network.RequestDataUtils;
import com.milanix.sports.network.request.HttpResponse;
import com.milanix.sports.ui.main.activity.MainActivity;
import com.milanix.sports.utils.PreferencesUtils;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** Test steps shared by the me-tab tests: a signed-in user, the me tab's rows, reading screens. */
public final class MeTab {
    private MeTab() {
    }

    /** Registers and logs in through the backend and stores the sign-in as the login screens do. */
    public static String signIn(String phone, String pwd) {
        Map<String, Object> q = new HashMap<>();
        q.put("phone", phone);
        q.put("type", "1");
        call(RequestDataUtils.requestForCode(q));
        call(RequestDataUtils.requestForRegister(body("phone", phone, "passWord", pwd, "phoneCode", Backend.smsCode(phone, 1))));
        String token = "Authorization " + call(RequestDataUtils.requestForLogin(
                body("account", phone, "passWord", pwd, "type", "1"))).get("data").getAsString();
        Context app = RuntimeEnvironment.getApplication();
        PreferencesUtils.putString(app, "phone", phone);
        PreferencesUtils.putString(app, "token", token);
        return token;
    }

    /** Opens the main screen, picks the me tab and taps the row; returns the screen it opens. */
    public static Activity fromMe(int row) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drops what the main screen started on its own (e.g. the Bluetooth request)
        }
        // a person waits for the main screen to load the profile (user/myInfo)
        Backend.waitFor(() -> PreferencesUtils.getString(main, "recommendUrl") != null);
        main.findViewById(R.id.rb_me).performClick();
        Backend.waitFor(() -> main.findViewById(row) != null);
        main.findViewById(row).performClick();
        return next(main);
    }

    /** Starts the screen the given one asked for, as Android would. */
    public static Activity next(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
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

    public static JsonObject call(Observable<HttpResponse> request) {
        return JsonParser.parseString(new Gson().toJson(request.blockingFirst())).getAsJsonObject();
    }

    public static RequestBody body(String... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8;"), new Gson().toJson(m));
    }
}
