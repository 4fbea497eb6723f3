/*
 * Checks the find tab of the main screen against the article list in stubs/backend/data.json: the
 * news and activities lists, the news detail page, pull-to-refresh, recreation of the screen, and
 * the toasts shown when the server refuses a request. Each test first stores a signed-in phone or
 * a token, then opens MainActivity and switches to the find tab through findTab. child finds the
 * list fragment that sits inside the find fragment. rows waits until that fragment's RecyclerView
 * shows exactly the expected number of rows. articles reads the expected rows straight from the
 * data file, so the assertions follow that file's order and content.
 */
package com.milanix.sports.ui.find;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.milanix.sports.Backend;
import com.milanix.sports.Phone;
import com.milanix.sports.R;
import com.milanix.sports.databinding.ActivityNewsBinding;
import com.milanix.sports.ui.main.activity.MainActivity;
import com.milanix.sports.ui.market.fragment.NewsFragment;
import com.milanix.sports.utils.PreferencesUtils;
import com.qmuiteam.qmui.widget.QMUITopBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The find tab of the main screen: news and activities lists, the detail page, and the server's 11111. */
@RunWith(RobolectricTestRunner.class)
public class FindTabTest {
    @Rule
    public final TestRule rule = Phone.rule(true);

    /**
     * Shared with PreferencesUtils so a test can write a token before any activity exists.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void newsListOpensTheDetailPage() throws Exception {
        Phone.signedIn("19090000001");
        MainActivity main = findTab();
        Fragment news = child(main, NewsFragment.class);
        // Type 1 articles are the ones the news list is expected to show, in the data file's
        // order.
        List<JsonObject> expected = articles(1);
        List<View> rows = rows(news, expected.size());
        for (int i = 0; i < rows.size(); i++) {
            JsonObject a = expected.get(i);
            assertEquals(a.get("title").getAsString(), Phone.text(rows.get(i), R.id.tv_title));
            // A row shows only the first 16 characters of the article date, while the detail page
            // below shows the first 10.
            assertEquals(a.get("date").getAsString().substring(0, 16), Phone.text(rows.get(i), R.id.tv_time));
        }

        rows.get(0).findViewById(R.id.ll_item).performClick();
        // The click starts the detail screen asynchronously, so the test waits for a pending start
        // before reading it.
        Backend.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = Phone.started(main, NewsActivity.class);
        assertEquals(expected.get(0).get("c_id").getAsString(), intent.getStringExtra("id"));
        // Opens the detail screen from the very intent the list built, so the "id" extra checked
        // above is what it loads.
        Activity detail = Phone.open(intent);
        ActivityNewsBinding b = DataBindingUtil.findBinding(((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0));
        // The title and date fill in only when the server's reply arrives, so an empty date field
        // means not loaded yet.
        Backend.waitFor(() -> b.tvTime.getText().length() > 0);
        assertEquals(expected.get(0).get("title").getAsString(), b.tvTitle.getText().toString());
        assertEquals(expected.get(0).get("date").getAsString().substring(0, 10), b.tvTime.getText().toString());
        String page = shadowOf(b.wbView).getLastLoadDataWithBaseURL().data;
        // The article content must sit directly between body tags in the HTML handed to the
        // WebView; the whole page is the failure message.
        assertTrue(page, page.contains("<body>" + expected.get(0).get("content").getAsString() + "</body>"));
        detail.findViewById(R.id.ib_finish).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void activitiesListAndRefresh() throws Exception {
        Phone.signedIn("19090000002");
        MainActivity main = findTab();
        // Switching to the activities tab adds ActivationFragment; the news fragment stays
        // attached but hidden, as checked below.
        main.findViewById(R.id.rb_activity).performClick();
        Fragment activities = child(main, ActivationFragment.class);
        // Type 2 articles are the activities, whose time label carries a fixed prefix before the
        // same 16 date characters.
        List<JsonObject> expected = articles(2);
        List<View> rows = rows(activities, expected.size());
        for (int i = 0; i < rows.size(); i++) {
            assertEquals(expected.get(i).get("title").getAsString(), Phone.text(rows.get(i), R.id.tv_title));
            assertEquals("活动时间:" + expected.get(i).get("date").getAsString().substring(0, 16), Phone.text(rows.get(i), R.id.tv_time));
        }
        assertTrue(child(main, NewsFragment.class).isHidden());

        // a pull on the list (the spinner and the listener the layout calls): the reply stops the spinner
        SwipeRefreshLayout swipe = activities.getView().findViewById(R.id.swipe_refresh);
        // SwipeRefreshLayout has no public getter for its listener, and setRefreshing(true) does
        // not call it, so the test reads the private field to run the fragment's own refresh code.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        Backend.waitFor(() -> !swipe.isRefreshing());
        // After the refresh the list must still hold the same number of rows, with no duplicates
        // appended.
        assertEquals(expected.size(), rows(activities, expected.size()).size());
    }

    @Test
    public void recreatedScreenShowsOneTabAndOneNewsList() {
        Phone.signedIn("19090000004");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        screen.get().findViewById(R.id.rb_find).performClick();
        child(screen.get(), NewsFragment.class);
        // recreate() tears the activity down and restores its fragments from saved state, the case
        // where fragments could be added twice.
        MainActivity again = screen.recreate().get();
        Phone.settle();
        int shown = 0;
        int news = 0;
        for (Fragment f : again.getSupportFragmentManager().getFragments()) {
            // Only one top-level fragment may be visible after recreation.
            shown += f.isHidden() ? 0 : 1;
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                // Counts NewsFragment instances across every top-level fragment's children; more
                // than one would mean the restored one and a new one both exist.
                news += c instanceof NewsFragment ? 1 : 0;
            }
        }
        assertEquals(1, shown);
        assertEquals(1, news);
    }

    @Test
    public void serverRefusalsShowItsMessage() throws Exception {
        // A token the server rejects, so the lists' requests come back refused instead of with
        // data.
        PreferencesUtils.putString(app, "token", "Authorization expired");
        MainActivity main = findTab();
        Backend.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // Clears the recorded toast, otherwise the next wait would pass at once on the toast
        // already shown.
        ShadowToast.reset();
        main.findViewById(R.id.rb_activity).performClick();
        Backend.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));

        Phone.signedIn("19090000003");
        // An id absent from the data file, so the detail request fails with the server's own
        // message.
        Phone.open(new Intent(app, NewsActivity.class).putExtra("id", "no-such-id"));
        Backend.waitFor(() -> "内容不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Builds MainActivity fully, switches to the find tab and returns only after its radio buttons
     * exist and the top bar shows the find title.
     */
    private static MainActivity findTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_find).performClick();
        Backend.waitFor(() -> main.findViewById(R.id.rb_news) != null);
        assertEquals("发现", ((QMUITopBar) main.findViewById(R.id.toor_bar_layout)).getTitle().toString());
        return main;
    }

    /**
     * found is a one-slot array because the lambda can only capture effectively final locals. The
     * loop keeps the last match and accepts only children of a FindFragment, so a same-typed
     * fragment elsewhere is ignored. The wait retries until one turns up.
     */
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
        // Waits for an exact count: a list showing more or fewer rows than n never satisfies it.
        Backend.waitFor(() -> list.getChildCount() == n);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The data file's articles of one type, in its order. */
    private static List<JsonObject> articles(int type) throws Exception {
        List<JsonObject> list = new ArrayList<>();
        // The path is relative to the process's working directory, so the tests must run from the
        // directory that holds stubs/.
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
