// Stand-in for the wristband SDK's DataProcessing (com.yc.pedometer): holds the step listener
// that WriteCommandToBLE.syncAllStepData feeds.
package com.yc.pedometer.sdk;

import android.content.Context;

public class DataProcessing {
    private static DataProcessing instance;
    volatile StepChangeListener stepListener;

    private DataProcessing() {
    }

    public static synchronized DataProcessing getInstance(Context context) {
        if (instance == null) {
            instance = new DataProcessing();
        }
        return instance;
    }

    public void setOnStepChangeListener(StepChangeListener listener) {
        stepListener = listener;
    }
}
