/*
 * Tests the home tab and the steps screen it opens, using step records posted to the server
 * beforehand. record binds a band to an account and uploads one day's totals. stepsScreen signs
 * in, stores the chosen band's MAC as "macId", waits for the home banner to load and opens
 * StepsActivity. The tests then read the screen's text views, the band picker dialog, the home
 * banner's pages and dots, and the day, week and month ranking with its medal icons.
 */
package com.milanix.sports.ui.home;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.milanix.sports.Backend;
import com.milanix.sports.R;
import com.milanix.sports.Phone;
import com.milanix.sports.utils.PreferencesUtils;
import com.milanix.sports.widget.banner.bean.BannerBean;
import com.milanix.sports.widget.banner.view.HomeBanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab, and the steps screen and ranking it opens, from the records stored at the server. */
@RunWith(RobolectricTestRunner.class)
public class StepsActivityTest {
    @Rule
    public final TestRule rule = Phone.rule(true);

    /** A band of the user's with its record of daysAgo stored at the server. */
    private static void record(String token, String mac, int daysAgo, int steps, String calories, String km) {
        // Binding comes first so that the record upload below refers to a band on this account.
        Phone.call("POST", "user/bindBracelet", token, "{\"macId\":\"" + mac + "\"}");
        // The JSON is built by string concatenation, so a mac or value containing a quote would
        // break it. recordDate is today minus daysAgo in ISO form, so 0 means today and 1
        // yesterday.
        Phone.call("POST", "user/synStepRecord", token, "{\"macId\":\"" + mac + "\",\"totalSteps\":\"" + steps
                + "\",\"totalCalories\":\"" + calories + "\",\"totalDistance\":\"" + km + "\",\"recordDate\":\""
                + LocalDate.now().minusDays(daysAgo) + "\",\"encryp\":\"-\"}");
    }

    /** Signs in and opens the steps screen from the home tab. */
    private static Activity stepsScreen(String phone, String mac) {
        Activity main = Phone.signIn(phone);
        // Must be stored before the steps screen opens, since that screen is expected to show this
        // band's record.
        PreferencesUtils.putString(main, "macId", mac);
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.hb_banner)).getChildAt(0);
        // The banner's three pages arriving shows that the home tab's data has loaded before the
        // click.
        Backend.waitFor(() -> banner.getAdapter().getCount() == 3);
        Phone.click(main, R.id.ll_item_steps);
        Activity steps = Phone.next(main);
        assertTrue(steps instanceof StepsActivity);
        return steps;
    }

    @Test
    public void homeTabOpensTheStepsScreenWithTheChosenBandsRecordAndPicker() {
        String token = Phone.account("13708000021");
        record(token, "08:08:00:00:00:21", 1, 8000, "300", "5.6");
        // A second band's record for today follows, so switching bands must change every figure.
        record(token, "08:08:00:00:00:21", 0, 5000, "210", "3.456");
        record(token, "08:08:00:00:00:22", 0, 777, "30", "0.05");
        Activity steps = stepsScreen("13708000021", "08:08:00:00:00:21");
        Backend.waitFor(() -> "5000".equals(Phone.text(steps, R.id.tv_steps_number)));
        assertEquals("08:08:00:00:00:21", Phone.text(steps, R.id.tv_show));
        assertEquals("消耗了210卡路里", Phone.text(steps, R.id.tv_calorie));
        // The upload sends 3.456 km and the screen shows 3.46, two decimal places.
        assertEquals("今天走了3.46公里", Phone.text(steps, R.id.tv_distance));
        // The coin line expects 80 with yesterday's record at 8000 steps, so it follows the
        // earlier day and not today's 5000.
        assertEquals("昨天共获得80运动币", Phone.text(steps, R.id.tv_money));

        Phone.click(steps, R.id.tv_show);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The picker row is the parent of the text showing the MAC; the current band's row must
        // have its check mark visible.
        View kept = (View) Phone.find(picker, "08:08:00:00:00:21").getParent();
        assertEquals(View.VISIBLE, kept.findViewById(R.id.iv_image_check).getVisibility());
        Phone.tapInDialog("08:08:00:00:00:22");
        Backend.waitFor(() -> "777".equals(Phone.text(steps, R.id.tv_steps_number)));
        assertEquals("08:08:00:00:00:22", Phone.text(steps, R.id.tv_show));
        // 0.05 km shows as 0, unlike 3.456 above.
        assertEquals("今天走了0公里", Phone.text(steps, R.id.tv_distance));
        // Choosing a band also closes the picker.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    /** The pictures the banner's attached pages are bound to. */
    private static Set<Object> pages(ViewPager pager) {
        // Each attached page's image view carries the bean it was bound to as its tag, so the set
        // holds beans and can be compared with the list below.
        Set<Object> s = new HashSet<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            s.add(pager.getChildAt(i).findViewById(R.id.iv_image).getTag());
        }
        return s;
    }

    @Test
    public void homeBannerTakesANewSetOfPicturesWithADotEachAndTurnsThroughThem() {
        Phone.account("13708000024");
        HomeBanner banner = Phone.signIn("13708000024").findViewById(R.id.hb_banner);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        Backend.waitFor(() -> pager.getAdapter().getCount() == 3);
        List<BannerBean> beans = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            beans.add(new BannerBean());
            beans.get(i).setUrl("http://127.0.0.1/p" + i + ".png");
        }
        // Clearing first makes the five beans replace the three pages loaded from the server,
        // instead of being added after them.
        banner.clear();
        banner.addItem(beans);
        // The banner's second child is the dot list, with one item per picture.
        assertEquals(5, ((RecyclerView) banner.getChildAt(1)).getAdapter().getItemCount());
        assertTrue(beans.containsAll(pages(pager)));
        pager.setCurrentItem(4, false);
        // With current item 4 and no smoothing, only pages 3 and 4 are attached, that is beans at
        // indexes 3 and 4.
        assertEquals(new HashSet<>(beans.subList(3, 5)), pages(pager));
        // The current item changes from 4 to 3 with no further call, so the banner moves between
        // pages on its own.
        Backend.waitFor(() -> pager.getCurrentItem() == 3);
        // no pictures at all: the banner stays empty
        banner.clear();
        banner.addItem(new ArrayList<>());
        // Waits three seconds of wall time so that any automatic turn would run before checking
        // for zero pages.
        long end = System.currentTimeMillis() + 3000;
        Backend.waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(0, pager.getChildCount());
    }

    private static View row(Activity steps, int position) {
        Phone.settle();
        RecyclerView list = steps.findViewById(R.id.rv_list);
        // findViewHolderForAdapterPosition returns null for a position that has no laid-out
        // holder, and itemView would then throw; this is why settle is called first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(Activity steps, int position, int id) {
        return ((TextView) row(steps, position).findViewById(id)).getText().toString();
    }

    private static int medal(Activity steps, int position) {
        // getCreatedFromResId gives the resource id the medal drawable came from, so it can be
        // compared with R.drawable ids.
        return shadowOf(((ImageView) row(steps, position).findViewById(R.id.iv_label)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void rankingShowsTheLeaderInTheHeaderAndMedalsForDayWeekAndMonth() {
        String token = Phone.account("13708000023");
        record(token, "08:08:00:00:00:23", 0, 987654, "40000", "700");
        Activity steps = stepsScreen("13708000023", "08:08:00:00:00:23");
        Phone.click(steps, R.id.rb_rank);
        // The header shows the signed-in user's own step count, since this user is the leader with
        // 987654 steps.
        Backend.waitFor(() -> "987654步".equals(Phone.text(steps, R.id.tv_steps)));
        // The expected name ends in 0023, the last four digits of the account's phone.
        assertEquals("步友0023", Phone.text(steps, R.id.tv_name));
        assertEquals("晨跑小王", rowText(steps, 0, R.id.tv_name));
        // The list starts below the leader: row 0 has the silver medal, row 1 the copper one, and
        // row 2 shows rank 4.
        assertEquals(R.drawable.icon_silver_medal, medal(steps, 0));
        assertEquals("快走达人", rowText(steps, 1, R.id.tv_name));
        assertEquals(R.drawable.icon_copper_dedal, medal(steps, 1));
        assertEquals("4", rowText(steps, 2, R.id.tv_rank));

        Phone.click(steps, R.id.rb_week);
        // Week and month ranking load asynchronously, so each switch waits for a row value that
        // only the new ranking has.
        Backend.waitFor(() -> "山野行者".equals(rowText(steps, 0, R.id.tv_name)));
        assertEquals("39230步", rowText(steps, 0, R.id.tv_steps));
        Phone.click(steps, R.id.rb_month);
        Backend.waitFor(() -> "56935步".equals(rowText(steps, 1, R.id.tv_steps)));
        assertEquals("晨跑小王", rowText(steps, 1, R.id.tv_name));
    }
}
