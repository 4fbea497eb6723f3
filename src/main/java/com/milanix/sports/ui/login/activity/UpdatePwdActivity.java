/*
 * Change-password screen. It binds activity_update_pwd and hands the binding to UpdatePwdVM, which
 * does the screen's work; the activity only passes init and destroy on to it.
 */
package com.milanix.sports.ui.login.activity;

import android.databinding.DataBindingUtil;

import com.milanix.sports.R;
import com.milanix.sports.databinding.ActivityUpdatePwdBinding;
import com.milanix.sports.ui.base.BaseActivity;
import com.milanix.sports.ui.vm.UpdatePwdVM;

/**
 * <br>
 * 功能: 修改密码<br>
 */
public class UpdatePwdActivity extends BaseActivity {

    private UpdatePwdVM vm;

    @Override
    protected void init() {
        ActivityUpdatePwdBinding binding = DataBindingUtil.
                setContentView(this, R.layout.activity_update_pwd);

        vm = new UpdatePwdVM(this, binding);
        vm.init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // vm is assigned in init, so this call depends on init having run before the activity is
        // destroyed.
        vm.onDestroy();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_update_pwd;
    }

    @Override
    protected void onBundleData() {
    }
}
