/*
 * Binds three CTWheelView wheels from the given view to number adapters for year, month and day,
 * and reads the choice back as a date string. A year or month change rebuilds the day adapter from
 * Calendar, so the day count follows leap years and month lengths. initDateTimePicker must run
 * before getStringTime, which reads the wheels it looks up.
 */
package com.milanix.sports.widget.picker.wheeldialog;

import android.view.View;

import com.milanix.sports.R;
import com.milanix.sports.widget.picker.wheelcity.CTOnWheelChangedListener;
import com.milanix.sports.widget.picker.wheelcity.CTWheelAdapter;
import com.milanix.sports.widget.picker.wheelcity.CTWheelView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Year, month and day wheels of the inflated ios_pick_time view. Years run from START_YEAR to the
 * end year set with setEND_YEAR; the day wheel follows the chosen month's length.
 */
public class WheelDatePickerMain {
    private static final int START_YEAR = 1900;
    /**
     * Static and shared by every picker; setEND_YEAR affects only adapters built after it is
     * called.
     */
    private static int END_YEAR = 2100;
    /** Screen height in pixels, set by the caller. */
    public int screenheight;
    private final View view;
    private CTWheelView wvYear;
    private CTWheelView wvMonth;
    private CTWheelView wvDay;

    public WheelDatePickerMain(View view) {
        this.view = view;
    }

    public static void setEND_YEAR(int endYear) {
        END_YEAR = endYear;
    }

    /**
     * @param month 0-based, as Calendar.MONTH
     */
    public void initDateTimePicker(int year, int month, int day) {
        wvYear = view.findViewById(R.id.wv_year);
        wvMonth = view.findViewById(R.id.wv_month);
        wvDay = view.findViewById(R.id.wv_day);
        wvYear.setAdapter(numbers(START_YEAR, END_YEAR, "年"));
        wvMonth.setAdapter(numbers(1, 12, "月"));
        // Indexes are offsets from START_YEAR; CTWheelView.setCurrentItem clamps values out of
        // range, so year 1850 gives index -50 and shows 1900.
        wvYear.setCurrentItem(year - START_YEAR);
        wvMonth.setCurrentItem(month);
        // The day adapter must exist before the day is set; with no adapter, setCurrentItem would
        // clamp the day to index 0.
        updateDays();
        wvDay.setCurrentItem(day - 1);
        CTOnWheelChangedListener listener = new CTOnWheelChangedListener() {
            @Override
            public void onChanged(CTWheelView wheel, int oldValue, int newValue) {
                updateDays();
            }
        };
        // Listeners are added after the starting positions are set, so setup triggers no extra
        // rebuilds.
        wvYear.addChangingListener(listener);
        wvMonth.addChangingListener(listener);
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Example: year index 100 (2000) and month index 1 give February 2000, 29 days; a day
        // wheel sitting on 31 is moved by setAdapter to the last day.
        calendar.set(START_YEAR + wvYear.getCurrentItem(), wvMonth.getCurrentItem(), 1);
        wvDay.setAdapter(numbers(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), "日"));
    }

    /** The chosen date as yyyy-MM-dd. */
    public String getStringTime() {
        return String.format(Locale.US, "%04d-%02d-%02d", START_YEAR + wvYear.getCurrentItem(),
                wvMonth.getCurrentItem() + 1, wvDay.getCurrentItem() + 1);
    }

    private static CTWheelAdapter numbers(final int min, final int max, final String label) {
        return new CTWheelAdapter() {
            @Override
            public int getItemsCount() {
                return max - min + 1;
            }

            @Override
            public String getItem(int index) {
                // Item text is the number followed by the unit label, e.g. index 0 of the month
                // adapter shows 1月.
                return (min + index) + label;
            }

            @Override
            public int getMaximumLength() {
                return String.valueOf(max).length() + 1;
            }
        };
    }
}
