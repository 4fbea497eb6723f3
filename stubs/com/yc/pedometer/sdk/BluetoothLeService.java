// Stand-in for the wristband SDK's BluetoothLeService (com.yc.pedometer). In the SDK an Android
// Service; here a plain object handed out by BLEServiceOperate.getBleService().
package com.yc.pedometer.sdk;

import android.os.Handler;
import android.os.Looper;

public class BluetoothLeService {
    /** Message code of an rssi reading (arg1 = rssi); the app's handler ignores it. */
    private static final int RSSI_MSG = 0x40;
    private static final int RSSI = -60;
    volatile boolean connected;
    private volatile ICallback callback;
    private volatile Handler rssiHandler;

    BluetoothLeService() {
    }

    public void setICallback(ICallback callback) {
        this.callback = callback;
    }

    public void setRssiHandler(Handler handler) {
        rssiHandler = handler;
    }

    public void readRssi() {
        Handler handler = rssiHandler;
        if (connected && handler != null) {
            handler.obtainMessage(RSSI_MSG, RSSI, 0).sendToTarget();
        }
    }

    /** Posts OnResult(true, type) to the ICallback on the main looper. */
    void report(final int type) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ICallback cb = callback;
                if (cb != null) {
                    cb.OnResult(true, type);
                }
            }
        });
    }
}
