/*
 * Shows the wallet screen: init inflates activity_wallet through data binding, hands the binding
 * and this activity to ActivityWalletVM and calls its init, and the activity's only behaviour of
 * its own is opening IdCardInfoActivity from the right button of the base class's info dialog.
 */
package com.milanix.sports.ui.me.wallet;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.milanix.sports.R;
import com.milanix.sports.databinding.ActivityWalletBinding;
import com.milanix.sports.ui.base.BaseActivity;
import com.milanix.sports.ui.me.info.IdCardInfoActivity;
import com.milanix.sports.ui.vm.ActivityWalletVM;

public class WalletActivity extends BaseActivity implements View.OnClickListener {

    private ActivityWalletVM vm;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void onBundleData() {

    }

    @Override
    protected void init() {
        ActivityWalletBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_wallet);
        // The VM needs the binding that setContentView returns, so the layout must be set before
        // the VM is built.
        vm = new ActivityWalletVM(binding, this);
        vm.init();
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * The confirm button of the "go verify" dialog opens ID verification.
     */
    @Override
    protected void infoDialogRightButtonClick(Object obj) {
        startActivity(new Intent(this, IdCardInfoActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
