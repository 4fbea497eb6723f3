package com.milanix.sports.ui.me.ring.activity;

import android.databinding.DataBindingUtil;

import com.milanix.sports.R;
import com.milanix.sports.databinding.ActivityCheckDeviceBinding;
import com.milanix.sports.entity.BleDevices;
import com.milanix.sports.entity.ConnectEvent;
import com.milanix.sports.ui.base.BaseActivity;
import com.milanix.sports.ui.me.ring.vm.ActivityCheckDevVM;

import org.greenrobot.eventbus.EventBus;

/**
 * Device scan screen. The right-hand button of the info dialog decides whether to connect to or
 * bind the chosen device.
 */
public class CheckDeviceActivity extends BaseActivity {
    private ActivityCheckDevVM vm;

    @Override
    protected void init() {
        ActivityCheckDeviceBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_check_device);
        vm = new ActivityCheckDevVM(binding, this);
        vm.init();
    }

    @Override
    protected void infoDialogLeftButtonClick(Object obj) {
        super.infoDialogLeftButtonClick(obj);

    }

    @Override
    protected void infoDialogRightButtonClick(Object obj) {
        super.infoDialogRightButtonClick(obj);
        // The cast assumes the dialog was given a BleDevices. Any other object throws
        // ClassCastException.
        BleDevices device= (BleDevices) obj;
        // A device that is already bound is posted to EventBus as a ConnectEvent with its address,
        // and the screen closes. An unbound device goes through the bind request first, and the
        // screen stays open.
        if(device.isBind()){//已绑定则直接连接
            EventBus.getDefault().post(new ConnectEvent(device.getAddress()));
            finish();
        }else{//绑定
            vm.requestForBind(device.getAddress());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        vm.onDestroy();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_check_device;
    }

    @Override
    protected void onBundleData() {

    }
}
