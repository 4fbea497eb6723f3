/*
 * Hosts the bind-device screen and hands its logic to ActivityBindDeviceVM. The view model is
 * created once in init, but it is initialised again on every resume.
 */
package com.milanix.sports.ui.me.ring.activity;

import android.databinding.DataBindingUtil;

import com.milanix.sports.R;
import com.milanix.sports.databinding.ActivityBindDeviceBinding;
import com.milanix.sports.ui.base.BaseActivity;
import com.milanix.sports.ui.me.ring.vm.ActivityBindDeviceVM;

public class BindDeviceActivity extends BaseActivity {
    private ActivityBindDeviceVM vm;

    @Override
    protected void init() {
        ActivityBindDeviceBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_bind_device);

        vm = new ActivityBindDeviceVM(binding, this);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // vm.init runs on each resume, before vm.onResume, so its setup is repeated whenever the
        // screen comes back to the foreground.
        vm.init();

        vm.onResume();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_bind_device;
    }

    @Override
    protected void onBundleData() {

    }
}
