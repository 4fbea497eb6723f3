/*
 * Hosts the ID card info screen. It binds the layout, builds IdCardInfoVM around the binding, and
 * forwards activity results and permission results to that view model, which does the actual work.
 */
package com.milanix.sports.ui.me.info;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;

import com.milanix.sports.R;
import com.milanix.sports.databinding.ActivityIdCardInfoBinding;
import com.milanix.sports.ui.base.BaseActivity;
import com.milanix.sports.ui.vm.IdCardInfoVM;

public class IdCardInfoActivity extends BaseActivity {
    IdCardInfoVM vm;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_id_card_info;
    }

    @Override
    protected void onBundleData() {

    }

    @Override
    protected void init() {
        ActivityIdCardInfoBinding binding = DataBindingUtil.setContentView(this,R.layout.activity_id_card_info);
        // vm is assigned here. The two forwarding callbacks below call it without a null check, so
        // they depend on init having run first.
        vm = new IdCardInfoVM(binding,this);
        vm.init();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        vm.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        vm.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }
}
