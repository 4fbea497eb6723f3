/*
 * Opens the login screen. It starts SynchronizationService, forwards to MainActivity when a token
 * is already stored, and otherwise shows the login layout, whose logic sits in ActivityLoginVM.
 * Activity results are passed on to UMShareAPI.
 */
package com.milanix.sports.ui.login.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.milanix.sports.R;
import com.milanix.sports.databinding.ActivityLoginBinding;
import com.milanix.sports.ui.base.BaseActivity;
import com.milanix.sports.ui.login.vm.ActivityLoginVM;
import com.milanix.sports.ui.main.activity.MainActivity;
import com.milanix.sports.ui.service.SynchronizationService;
import com.milanix.sports.utils.PreferencesUtils;
import com.umeng.socialize.UMShareAPI;

public class LoginActivity extends BaseActivity {

    @Override
    protected void init() {
        QMUIStatusBarHelper.translucent(this);
        // The service is started before the token check, so it runs whether or not the user is
        // forwarded.
        startService(new Intent(this, SynchronizationService.class));
        // finish does not return from init, so the layout and view model below are still created
        // before the activity closes.
        toMain();
        ActivityLoginBinding binding= DataBindingUtil.setContentView(this,R.layout.activity_login);
        new ActivityLoginVM(this,binding);
    }
    private void toMain() {
        // Any non-null stored token counts as signed in; the login screens write null over it
        // before storing a new one.
        if (PreferencesUtils.getString(this,"token")!=null){
            String macId = PreferencesUtils.getString(this, "macId");
            Intent intent=new Intent(LoginActivity.this, MainActivity.class);
            // The id stored as "macId" is passed on as "device_address".
            intent.putExtra("device_address", macId);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onBundleData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded so UMShareAPI receives the outcome of screens it launched from
        // this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }
}
