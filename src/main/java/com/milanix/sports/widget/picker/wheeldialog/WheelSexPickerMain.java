/*
 * Fills the sex wheel from the given view with two fixed labels and reports the selected index;
 * initSexPicker must run before getCurrentItem.
 */
package com.milanix.sports.widget.picker.wheeldialog;

import android.view.View;

import com.milanix.sports.R;
import com.milanix.sports.widget.picker.wheelcity.CTWheelAdapter;
import com.milanix.sports.widget.picker.wheelcity.CTWheelView;

/**
 * Sex wheel of the inflated ios_pick_sex view: index 0 is 男, index 1 is 女.
 */
public class WheelSexPickerMain {
    private static final String[] SEXES = {"男", "女"};
    private final View view;
    private CTWheelView wvSex;

    public WheelSexPickerMain(View view) {
        this.view = view;
    }

    public void initSexPicker() {
        wvSex = view.findViewById(R.id.wv_sex);
        wvSex.setAdapter(new CTWheelAdapter() {
            @Override
            public int getItemsCount() {
                return SEXES.length;
            }

            @Override
            public String getItem(int index) {
                return SEXES[index];
            }

            @Override
            public int getMaximumLength() {
                // Each label is one character long.
                return 1;
            }
        });
        // Starts on index 0 each time the picker is set up.
        wvSex.setCurrentItem(0);
    }

    public int getCurrentItem() {
        return wvSex.getCurrentItem();
    }
}
