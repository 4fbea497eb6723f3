/*
 * Withdrawal screen: init inflates activity_with_drawals through data binding, passes this
 * activity and the binding to ActivityWithDrawalsVM and calls its init; the activity reads no
 * bundle data.
 */
package com.milanix.sports.ui.me.wallet;

import android.databinding.DataBindingUtil;

import com.milanix.sports.R;
import com.milanix.sports.databinding.ActivityWithDrawalsBinding;
import com.milanix.sports.ui.base.BaseActivity;
import com.milanix.sports.ui.vm.ActivityWithDrawalsVM;

/**
 * 提现界面
 */
public class WithDrawalsActivity extends BaseActivity {

    private ActivityWithDrawalsVM vm;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_with_drawals;
    }

    @Override
    protected void onBundleData() {

    }

    @Override
    protected void init() {
        ActivityWithDrawalsBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_with_drawals);
        // Arguments go activity first, then binding, the reverse of ActivityWalletVM's
        // constructor.
        vm = new ActivityWithDrawalsVM(this, binding);
        vm.init();
    }
}
