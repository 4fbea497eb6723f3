package com.milanix.sports.ui.main.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.databinding.DataBindingUtil;

import com.milanix.sports.R;
import com.milanix.sports.databinding.ActivityHomeBinding;
import com.milanix.sports.entity.ConnectEvent;
import com.milanix.sports.ui.base.BaseFragmentActivity;
import com.milanix.sports.ui.main.vm.ActivityMainVM;
import com.milanix.sports.utils.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页: the tabs and the band connection are driven by ActivityMainVM.
 */
public class MainActivity extends BaseFragmentActivity {

    private ActivityMainVM vm;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_home;
    }

    @Override
    protected void init() {
        ActivityHomeBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        vm = new ActivityMainVM(binding, this);
        // init must come first: it connects to the saved "macId", and connect does nothing before it.
        vm.init();
        vm.requestForUserInfo(PreferencesUtils.getString(this, "token"));

        // LoginActivity sends the saved "macId" here, which init has already connected.
        String address = getIntent().getStringExtra("device_address");
        if (address != null && !address.equals(PreferencesUtils.getString(this, "macId"))) {
            vm.connect(address);
        }

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && !adapter.isEnabled()) {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), ActivityMainVM.REQUEST_ENABLE_BT);
        }

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onBundleData() {

    }

    /**
     * The band chosen or bound in ui/me/ring is kept as "macId" and connected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectEvent event) {
        PreferencesUtils.putString(this, "macId", event.mac);
        vm.connect(event.mac);
    }

    /**
     * Bluetooth was off when init tried the saved band: once the user switches it on, connect it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String macAddress = PreferencesUtils.getString(this, "macId");
        if (requestCode == ActivityMainVM.REQUEST_ENABLE_BT && resultCode == RESULT_OK && macAddress != null) {
            vm.connect(macAddress);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        vm.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        vm.onDestroy();
    }
}
