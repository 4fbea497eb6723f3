package com.milanix.sports.widget.picker.wheelview;

import android.app.Activity;

/**
 * Screen size of an activity's display.
 */
public class ScreenInfo {
    private final Activity activity;

    public ScreenInfo(Activity activity) {
        this.activity = activity;
    }

    /** Screen height in pixels. */
    public int getHeight() {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }
}
