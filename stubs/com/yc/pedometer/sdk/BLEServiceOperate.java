// Stand-in for the wristband SDK's BLEServiceOperate (com.yc.pedometer, served by no registry).
// The band itself can't be had: scanning goes through the phone's own BluetoothAdapter, and
// connect() "connects" to any valid address while Bluetooth is on.
package com.yc.pedometer.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.yc.pedometer.utils.GlobalVariable;

public class BLEServiceOperate {
    private static BLEServiceOperate instance;
    private Context context;
    private final BluetoothLeService service = new BluetoothLeService();
    private DeviceScanInterfacer scanListener;
    private final BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            DeviceScanInterfacer listener = scanListener;
            if (listener != null) {
                listener.LeScanCallback(device, rssi);
            }
        }
    };

    private BLEServiceOperate() {
    }

    /** Keeps the latest context given. */
    public static synchronized BLEServiceOperate getInstance(Context context) {
        if (instance == null) {
            instance = new BLEServiceOperate();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    static boolean isConnected() {
        return instance != null && instance.service.connected;
    }

    public boolean isSupportBle4_0() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /** The service is ready at once: status 39 is posted on the main looper. */
    public void setServiceStatusCallback(final ServiceStatusCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.OnServiceStatuslt(39);
            }
        });
    }

    public BluetoothLeService getBleService() {
        return service;
    }

    /** Reports OnResult(true, 20) and remembers the address as the SDK's last connected device. */
    public boolean connect(String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            return false;
        }
        service.connected = true;
        context.getSharedPreferences(GlobalVariable.SettingSP, Context.MODE_PRIVATE).edit()
                .putString("last_connect_device_address", mac).apply();
        service.report(20);
        return true;
    }

    /** Reports OnResult(true, 19) when a band was connected. */
    public void disConnect() {
        if (service.connected) {
            service.connected = false;
            service.report(19);
        }
    }

    public void setDeviceScanListener(DeviceScanInterfacer listener) {
        scanListener = listener;
    }

    public void startLeScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.startLeScan(leScanCallback);
        }
    }

    public void stopLeScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.stopLeScan(leScanCallback);
        }
    }
}
