// Stand-in for the wristband SDK's WriteCommandToBLE (com.yc.pedometer). The band's reading comes
// from the system property band.reading = "steps,distanceKm,calories"; unset = no reading.
package com.yc.pedometer.sdk;

import android.content.Context;

import com.yc.pedometer.info.StepOneDayAllInfo;

public class WriteCommandToBLE {
    private static WriteCommandToBLE instance;

    private WriteCommandToBLE() {
    }

    public static synchronized WriteCommandToBLE getInstance(Context context) {
        if (instance == null) {
            instance = new WriteCommandToBLE();
        }
        return instance;
    }

    /** Hands the reading to the listener set in DataProcessing, while a band is connected. */
    public void syncAllStepData() {
        String reading = System.getProperty("band.reading");
        StepChangeListener listener = DataProcessing.getInstance(null).stepListener;
        if (reading == null || listener == null || !BLEServiceOperate.isConnected()) {
            return;
        }
        String[] parts = reading.split(",");
        listener.onStepChange(new StepOneDayAllInfo(Integer.parseInt(parts[0].trim()),
                Float.parseFloat(parts[1].trim()), Integer.parseInt(parts[2].trim())));
    }

    public void sendToQueryPasswardStatus() {
    }

    public void sendQQWeChatVibrationCommand(int type) {
    }
}
