// Stand-in for the wristband SDK's DeviceScanInterfacer (com.yc.pedometer).
package com.yc.pedometer.sdk;

import android.bluetooth.BluetoothDevice;

public interface DeviceScanInterfacer {
    /** Called for each device the phone's LE scan finds, off the main thread. */
    void LeScanCallback(BluetoothDevice device, int rssi);
}
