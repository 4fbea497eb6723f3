// Stand-in for the wristband SDK's ServiceStatusCallback (com.yc.pedometer).
package com.yc.pedometer.sdk;

public interface ServiceStatusCallback {
    /** status 39 = the BLE service is ready. */
    void OnServiceStatuslt(int status);
}
