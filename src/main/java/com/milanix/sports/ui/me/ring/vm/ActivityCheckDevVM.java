/*
 * Runs the choose-device screen. It first fetches the devices the account already owns, then scans
 * for Bluetooth LE bracelets for a fixed period. Every named device found is listed, and those
 * whose MAC appears in the owned list are flagged. The view model is its own scan listener, so
 * results arrive in LeScanCallback and are moved onto the UI thread before they reach the
 * CheckDevAdapter. Tapping bind asks the activity to confirm the selected device. requestForBind
 * then posts its MAC and, on success, broadcasts a ConnectEvent and closes the screen. The owned
 * list in info is shared between the request callback and the scan callback.
 */
package com.milanix.sports.ui.me.ring.vm;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.milanix.sports.R;
import com.milanix.sports.databinding.ActivityCheckDeviceBinding;
import com.milanix.sports.entity.BaseInfo;
import com.milanix.sports.entity.BleDevices;
import com.milanix.sports.entity.ConnectEvent;
import com.milanix.sports.entity.RequestForDevInfo;
import com.milanix.sports.network.RequestDataUtils;
import com.milanix.sports.network.exception.ApiException;
import com.milanix.sports.network.request.HttpRequest;
import com.milanix.sports.network.request.HttpRxObservable;
import com.milanix.sports.network.request.RxTextObserver;
import com.milanix.sports.ui.me.ring.activity.CheckDeviceActivity;
import com.milanix.sports.ui.me.ring.adapter.CheckDevAdapter;
import com.milanix.sports.utils.LogUtils;
import com.milanix.sports.utils.PreferencesUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.yc.pedometer.sdk.BLEServiceOperate;
import com.yc.pedometer.sdk.DeviceScanInterfacer;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class ActivityCheckDevVM implements View.OnClickListener, DeviceScanInterfacer {
    public static final int REQUEST_LOCATION = 102;
    private ActivityCheckDeviceBinding binding;
    private CheckDeviceActivity activity;
    private CheckDevAdapter adapter;
    /**
     * Shared SDK instance from getInstance; init registers this object as its scan listener.
     */
    private BLEServiceOperate mBLEServiceOperate = null;
    private Handler mHandler;
    /**
     * Scan state, set true when a scan starts and false when the timed stop or a caller ends it.
     */
    private boolean mScanning = true;

    /**
     * Scan length in milliseconds: 10 * 1000 = 10000, so each scan is stopped after ten seconds.
     */
    private final long SCAN_PERIOD = 10 * 1000;
    /**
     * Starts as an empty response so the scan callback can read it before the request returns;
     * replaced by the parsed server reply.
     */
    private RequestForDevInfo info = new RequestForDevInfo();

    public ActivityCheckDevVM(ActivityCheckDeviceBinding binding, CheckDeviceActivity activity) {
        this.binding = binding;
        this.activity = activity;
        // The request starts in the constructor, ahead of init. Its success callback calls
        // scanLeDevice, which uses mHandler and mBLEServiceOperate set in init, so init must run
        // before the response arrives.
        requestForDev();
    }

    public void init() {
        binding.layoutToorBar.setEvent(this);
        binding.setEvent(this);
        binding.layoutToorBar.setTitle("选择设备");
        mHandler = new Handler();
        adapter = new CheckDevAdapter();
        binding.setAdapter(adapter);
        binding.rvList.setLayoutManager(new LinearLayoutManager(activity));
        mBLEServiceOperate = BLEServiceOperate.getInstance(activity.getApplicationContext());
        mBLEServiceOperate.setDeviceScanListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_finish:
                activity.finish();
                break;
            case R.id.bt_bind:
                // getDevice yields null when nothing is selected, handled by the toast and early
                // return.
                BleDevices device = adapter.getDevice();
                if (device == null) {
                    Toast.makeText(activity, "请选择手环", Toast.LENGTH_SHORT).show();
                    return;
                }
                // An already-bound device gets a connect prompt and an unbound one a bind prompt;
                // the dialog also receives the device itself.
                String msg = device.isBind()?"是否连接"+device.getName()+"手环?":"是否绑定"+device.getName()+"手环?";
                activity.showInfoDialog(msg,device);
                break;
        }
    }

    /*
        扫描
       */
    public void scanLeDevice(final boolean enable) {
        // Starting posts a delayed call that re-enters with false after SCAN_PERIOD, so a scan
        // begun at t=0 stops at t=10 s unless onDestroy removes the callback first.
        if (enable) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mScanning = false;
                    scanLeDevice(mScanning);
                }
            }, SCAN_PERIOD);
            mScanning = true;
            mBLEServiceOperate.startLeScan();
            activity.showStateDialog("正在扫描");
        } else {
            // Stopping hides the scanning dialog and halts the SDK scan.
            activity.dismissStateDialog();
            mScanning = false;
            mBLEServiceOperate.stopLeScan();
            activity.dismissStateDialog();
        }
    }

    /**
     * The screen is gone: its pending scan stop is dropped and the scan is stopped now.
     */
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        mBLEServiceOperate.stopLeScan();
    }

    /*
        获取持有的设备
       */
    public void requestForDev() {
        String token = PreferencesUtils.getString(activity, "token");
        RxTextObserver rxTextObserver = new RxTextObserver("requestForDev") {
            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void onError(ApiException e) {
                LogUtils.e("onError" + " code:" + e.getCode() + " msg:" + e.getMsg());
            }

            @Override
            protected void onSuccess(Object s) {
                String json = s.toString();
                // The owned list is parsed into info before scanning begins, so each scan result
                // can be checked against it.
                info = new Gson().fromJson(json, RequestForDevInfo.class);
                scanLeDevice(true);
            }
        };
        HttpRxObservable.getObservable(RequestDataUtils.requestForDev(token), activity, ActivityEvent.PAUSE).subscribe(rxTextObserver);

    }

    /*
       扫描结果回调
       */
    @Override
    public void LeScanCallback(final BluetoothDevice device, final int rssi) {
        LogUtils.i("name=" + device.getName() + " mac=" + device.getAddress() + " rssi=" + rssi);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Results are handled on the UI thread because the adapter and its notify call are
                // touched here.
                if (device != null) {
                    BleDevices devices = new BleDevices(device.getName(), device.getAddress(), rssi, false);
                    // Devices with no advertised name are skipped entirely.
                    if (device.getName() != null) {
                        if (info.getData() != null) {
                            // A device is marked bound when its address equals any owned MAC.
                            // String.equals is case-sensitive, so both sides must use the same
                            // letter case.
                            for (RequestForDevInfo.DataBean data : info.getData()) {
                                if (data.getMacId().equals(device.getAddress())) {
                                    devices.setBind(true);
                                }
                            }
                        }
                        // Each named result is handed to the adapter and the whole list is
                        // redrawn.
                        adapter.addDevice(devices);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /*
    绑定设备
     */
    public void requestForBind(final String macId) {
        Map<String, Object> request = HttpRequest.getRequest();
        // The request map from HttpRequest gets the MAC added and is sent as a JSON body.
        request.put("macId", macId);
        Gson gson = new Gson();
        String json = gson.toJson(request);
        String token = PreferencesUtils.getString(activity, "token");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8;"), json);
        RxTextObserver rxTextObserver = new RxTextObserver("requestForBind") {
            @Override
            protected void onStart(Disposable d) {
                // The progress dialog opened here is closed in both onError and onSuccess.
                activity.showStateDialog("正在绑定");
            }

            @Override
            protected void onError(ApiException e) {
                LogUtils.e("onError" + " code:" + e.getCode() + " msg:" + e.getMsg());
                activity.dismissStateDialog();
                activity.showErrorDialog("绑定失败");
            }

            @Override
            protected void onSuccess(Object s) {
                activity.dismissStateDialog();
                BaseInfo info = new Gson().fromJson(s.toString(), BaseInfo.class);
                if (info.getCode() == 200) {
                    // On code 200 the bound MAC is broadcast on the default EventBus before the
                    // screen finishes; any other code keeps the screen open with the server's
                    // message.
                    EventBus.getDefault().post(new ConnectEvent(macId));
                    activity.finish();
                } else {
                    activity.showErrorDialog(info.getMsg());
                }

            }
        };
        HttpRxObservable.getObservable(RequestDataUtils.requestForBindDev(token, body), activity, ActivityEvent.PAUSE).subscribe(rxTextObserver);
    }
}
