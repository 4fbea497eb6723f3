// Stand-in for the wristband SDK's UTESQLOperate (com.yc.pedometer): the SDK's own database,
// which the stand-in does not keep.
package com.yc.pedometer.sdk;

import android.content.Context;

public class UTESQLOperate {
    private static UTESQLOperate instance;

    private UTESQLOperate() {
    }

    public static synchronized UTESQLOperate getInstance(Context context) {
        if (instance == null) {
            instance = new UTESQLOperate();
        }
        return instance;
    }

    public void updateRateSQL() {
    }
}
