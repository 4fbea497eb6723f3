package com.milanix.sports.utils;

import android.util.Log;

/**
 * Tagged log output. A null message is logged as "null".
 */
public class LogUtils {

    private static final String TAG = "sports";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
