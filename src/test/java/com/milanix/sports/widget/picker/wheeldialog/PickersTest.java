/*
 * Drives the profile screen's sex and birthday picker dialogs the way a user would. A test clicks
 * a row to open the dialog, drags its wheels with synthetic touch events, presses the dialog's
 * save text and reads the chosen value back from the screen. The band test instead inflates the
 * picker layout around an adapter filled from JSON, clicks the second list row and catches the
 * item the adapter posts to its handler.
 */
package com.milanix.sports.widget.picker.wheeldialog;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.milanix.sports.R;
import com.milanix.sports.entity.RequestForDevInfo;
import com.milanix.sports.ui.me.info.UserInfoActivity;
import com.milanix.sports.ui.me.ring.adapter.CheckBindAdapter;
import com.milanix.sports.widget.picker.wheelcity.CTWheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.YearMonth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The pickers as a person turns them: on the profile screen (sex, birthday) and the band list. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {
    private UserInfoActivity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so its rows answer clicks.
        activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
    }

    @Test
    public void sexPickerGivesTheTurnedSex() {
        Dialog d = open(R.id.rl_sex);
        turn(d, R.id.wv_sex, 1);
        save(d);
        assertEquals("女", ((TextView) activity.findViewById(R.id.tv_gender)).getText().toString());
    }

    @Test
    public void datePickerGivesTheTurnedDateUpToThisYear() {
        Dialog d = open(R.id.rl_time);
        int year = LocalDate.now().getYear() - 2;
        turn(d, R.id.wv_year, 5);   // the end year is this year
        // Five steps forward pin the year wheel at its end, so two steps back always land on the
        // year two before this one; likewise twelve steps back pin the month wheel at its first
        // item before one step on.
        turn(d, R.id.wv_year, -2);
        turn(d, R.id.wv_month, -12);
        turn(d, R.id.wv_month, 1);  // February
        turn(d, R.id.wv_day, 40);   // its last day
        save(d);
        // When that year is a leap year the expected text ends in -02-29, otherwise in -02-28.
        assertEquals(year + "-02-" + YearMonth.of(year, 2).lengthOfMonth(),
                ((TextView) activity.findViewById(R.id.tv_birthday)).getText().toString());
    }

    @Test
    public void devPickerGivesTheTappedBand() {
        final Object[] picked = new Object[1];
        CheckBindAdapter adapter = new CheckBindAdapter(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                picked[0] = msg.obj;
            }
        });
        RequestForDevInfo info = new Gson().fromJson("{\"code\":200,\"data\":[{\"macId\":\"05:AA\",\"state\":\"1\"},"
                + "{\"macId\":\"05:BB\",\"state\":\"0\"}]}", RequestForDevInfo.class);
        for (RequestForDevInfo.DataBean b : info.getData()) {
            adapter.addItem(b);
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.ios_picker_dev, null);
        new WheelDevPickerViewMain(view, activity, adapter);
        // The measure and layout pass lets the list create its row views, so child 1 exists to
        // click.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 480, view.getMeasuredHeight());
        ((ViewGroup) view.findViewById(R.id.rv_list)).getChildAt(1).performClick();
        // Running the main looper's queue delivers the adapter's message before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("05:BB", ((RequestForDevInfo.DataBean) picked[0]).getMacId());
    }

    private Dialog open(int row) {
        activity.findViewById(row).performClick();
        // ShadowDialog keeps the latest dialog shown, which is the one the row's click opened.
        return ShadowDialog.getLatestDialog();
    }

    private static void save(Dialog d) {
        // The save button is found by its text among the touchable views of the dialog window.
        for (View v : d.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && "保存".contentEquals(((TextView) v).getText())) {
                v.performClick();
            }
        }
    }

    /** Drags the wheel by the given number of items (positive: later items), half an item per move. */
    private static void turn(Dialog d, int id, int items) {
        CTWheelView w = d.findViewById(id);
        // 20 dp, converted to pixels by the density and signed like items; a positive count moves
        // the finger up, so y falls with each move.
        float step = 20 * w.getResources().getDisplayMetrics().density * Math.signum(items);
        long t = 0;
        float y = 2000;
        w.dispatchTouchEvent(MotionEvent.obtain(0, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // For items = 5 this sends ten moves, 200 px in all at density 1.
        for (int i = 0; i < Math.abs(items) * 2; i++) {
            w.dispatchTouchEvent(MotionEvent.obtain(0, t += 50, MotionEvent.ACTION_MOVE, 10, y -= step, 0));
        }
        w.dispatchTouchEvent(MotionEvent.obtain(0, t + 1000, MotionEvent.ACTION_UP, 10, y, 0));
    }
}
