// Stand-in for the wristband SDK's OnServerCallbackListener (com.yc.pedometer).
package com.yc.pedometer.sdk;

public interface OnServerCallbackListener {
    void OnServerCallback(int status);
}
