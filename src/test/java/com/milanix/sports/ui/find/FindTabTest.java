package com.milanix.sports.ui.find;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.milanix.sports.Backend;
import com.milanix.sports.R;
import com.milanix.sports.databinding.ActivityNewsBinding;
import com.milanix.sports.entity.BaseInfo;
import com.milanix.sports.network.RequestDataUtils;
import com.milanix.sports.ui.main.activity.MainActivity;
import com.milanix.sports.ui.market.fragment.NewsFragment;
import com.milanix.sports.utils.PreferencesUtils;
import com.qmuiteam.qmui.widget.QMUITopBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The find tab of the main screen: news and activities lists, the detail page, and the server's 11111. */
@RunWith(RobolectricTestRunner.class)
public class FindTabTest {

    private Application app;

    @Before
    public void setUp() {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @Test
    public void newsListOpensTheDetailPage() throws Exception {
        signIn(app, "19090000001");
        MainActivity main = findTab();
        Fragment news = child(main, NewsFragment.class);
        List<JsonObject> expected = articles(1);
        List<View> rows = rows(news, expected.size());
        for (int i = 0; i < rows.size(); i++) {
            JsonObject a = expected.get(i);
            assertEquals(a.get("title").getAsString(), text(rows.get(i), R.id.tv_title));
            assertEquals(a.get("date").getAsString().substring(0, 16), text(rows.get(i), R.id.tv_time));
        }

        rows.get(0).findViewById(R.id.ll_item).performClick();
        Backend.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(expected.get(0).get("c_id").getAsString(), intent.getStringExtra("id"));
        Activity detail = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
        ActivityNewsBinding b = DataBindingUtil.findBinding(((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0));
        Backend.waitFor(() -> b.tvTime.getText().length() > 0);
        assertEquals(expected.get(0).get("title").getAsString(), b.tvTitle.getText().toString());
        assertEquals(expected.get(0).get("date").getAsString().substring(0, 10), b.tvTime.getText().toString());
        String page = shadowOf(b.wbView).getLastLoadData().data;
        assertTrue(page, page.contains("<body>" + expected.get(0).get("content").getAsString() + "</body>"));
        detail.findViewById(R.id.ib_finish).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void activitiesListAndRefresh() throws Exception {
        signIn(app, "19090000002");
        MainActivity main = findTab();
        main.findViewById(R.id.rb_activity).performClick();
        Fragment activities = child(main, ActivationFragment.class);
        List<JsonObject> expected = articles(2);
        List<View> rows = rows(activities, expected.size());
        for (int i = 0; i < rows.size(); i++) {
            assertEquals(expected.get(i).get("title").getAsString(), text(rows.get(i), R.id.tv_title));
            assertEquals("活动时间:" + expected.get(i).get("date").getAsString().substring(0, 16), text(rows.get(i), R.id.tv_time));
        }
        assertTrue(child(main, NewsFragment.class).isHidden());

        // a pull on the list (the spinner and the listener the layout calls): the reply stops the spinner
        SwipeRefreshLayout swipe = activities.getView().findViewById(R.id.swipe_refresh);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        Backend.waitFor(() -> !swipe.isRefreshing());
        assertEquals(expected.size(), rows(activities, expected.size()).size());
    }

    @Test
    public void serverRefusalsShowItsMessage() throws Exception {
        PreferencesUtils.putString(app, "token", "Authorization expired");
        MainActivity main = findTab();
        Backend.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        main.findViewById(R.id.rb_activity).performClick();
        Backend.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));

        signIn(app, "19090000003");
        Intent intent = new Intent(app, NewsActivity.class).putExtra("id", "no-such-id");
        Robolectric.buildActivity(NewsActivity.class, intent).setup();
        Backend.waitFor(() -> "内容不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Registers the phone and logs in through the backend, keeping the token as the app does. */
    static void signIn(Application app, String phone) {
        Map<String, Object> code = new HashMap<>();
        code.put("phone", phone);
        code.put("type", "1");
        RequestDataUtils.requestForCode(code).blockingFirst();
        Map<String, Object> reg = new HashMap<>();
        reg.put("phone", phone);
        reg.put("phoneCode", Backend.smsCode(phone, 1));
        reg.put("passWord", "pw" + phone);
        RequestDataUtils.requestForRegister(json(reg)).blockingFirst();
        Map<String, Object> login = new HashMap<>();
        login.put("account", phone);
        login.put("type", "1");
        login.put("passWord", "pw" + phone);
        login.put("uniqueIdentifier", "test");
        Gson gson = new Gson();
        BaseInfo info = gson.fromJson(gson.toJson(RequestDataUtils.requestForLogin(json(login)).blockingFirst()), BaseInfo.class);
        PreferencesUtils.putString(app, "token", "Authorization ".concat(info.getData()));
    }

    private static RequestBody json(Map<String, Object> map) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8;"), new Gson().toJson(map));
    }

    private static MainActivity findTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_find).performClick();
        Backend.waitFor(() -> main.findViewById(R.id.rb_news) != null);
        assertEquals("发现", ((QMUITopBar) main.findViewById(R.id.toor_bar_layout)).getTitle().toString());
        return main;
    }

    private static Fragment child(FragmentActivity main, Class<?> type) {
        Fragment[] found = new Fragment[1];
        Backend.waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    found[0] = type.isInstance(c) && f instanceof FindFragment ? c : found[0];
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The list's rows once it shows n of them. */
    private static List<View> rows(Fragment f, int n) {
        RecyclerView list = f.getView().findViewById(R.id.rv_list);
        Backend.waitFor(() -> list.getChildCount() == n);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The data file's articles of one type, in its order. */
    private static List<JsonObject> articles(int type) throws Exception {
        List<JsonObject> list = new ArrayList<>();
        try (FileReader in = new FileReader("stubs/backend/data.json")) {
            for (JsonElement e : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("articles")) {
                if (e.getAsJsonObject().get("type").getAsInt() == type) {
                    list.add(e.getAsJsonObject());
                }
            }
        }
        return list;
    }
}
