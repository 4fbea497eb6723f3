// Stand-in for the wristband SDK's firmware-update helper com.yc.pedometer.update.Updates. There
// is no update server, so nothing is ever reported.
package com.yc.pedometer.update;

import android.content.Context;
import android.os.Handler;

import com.yc.pedometer.sdk.OnServerCallbackListener;

public class Updates {
    private static Updates instance;

    private Updates() {
    }

    public static synchronized Updates getInstance(Context context) {
        if (instance == null) {
            instance = new Updates();
        }
        return instance;
    }

    public void setHandler(Handler handler) {
    }

    public void registerBroadcastReceiver() {
    }

    public void unRegisterBroadcastReceiver() {
    }

    public void setOnServerCallbackListener(OnServerCallbackListener listener) {
    }
}
