/*
 * Shows the extension screen by setting a data-bound layout and passing the binding, with this
 * activity, to ActivityExtensionVM. The view model's init does the rest of the setup.
 */
package com.milanix.sports.ui.me.extension;

import android.databinding.DataBindingUtil;

import com.milanix.sports.R;
import com.milanix.sports.databinding.ActivityExtensionBinding;
import com.milanix.sports.ui.base.BaseActivity;
import com.milanix.sports.ui.vm.ActivityExtensionVM;

public class ExtensionActivity extends BaseActivity {
    private ActivityExtensionVM vm;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_extension;
    }

    @Override
    protected void onBundleData() {

    }

    @Override
    protected void init() {
        ActivityExtensionBinding binding = DataBindingUtil.setContentView(this,R.layout.activity_extension);
        // The view model needs both the activity and the binding, so init is called only after
        // both exist.
        vm = new ActivityExtensionVM(this,binding);
        vm.init();
    }
}
