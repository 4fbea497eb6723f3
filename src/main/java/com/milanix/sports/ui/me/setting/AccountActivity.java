/*
 * Account settings menu. init inflates the layout through data binding, titles the shared toolbar
 * and gives this activity to both the toolbar and the page as their click handler, so the rows and
 * the close button all end in onClick. Two rows open the password-change and ID-card screens, and
 * the close button finishes.
 */
package com.milanix.sports.ui.me.setting;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.milanix.sports.R;
import com.milanix.sports.databinding.ActivityAccountBinding;
import com.milanix.sports.ui.base.BaseActivity;
import com.milanix.sports.ui.login.activity.UpdatePwdActivity;
import com.milanix.sports.ui.me.info.IdCardInfoActivity;

public class AccountActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_account;
    }

    @Override
    protected void onBundleData() {

    }

    @Override
    protected void init() {
        // DataBindingUtil.setContentView both sets the layout and returns the generated binding,
        // which init needs to reach the included toolbar and the event variable.
        ActivityAccountBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_account);
        binding.layoutToorBar.setTitle("账号设置");
        binding.layoutToorBar.setEvent(this);
        binding.setEvent(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.rl_setting_account:
                startActivity(new Intent(AccountActivity.this, UpdatePwdActivity.class));
                break;
            case R.id.rl_id_card_info:
                startActivity(new Intent(AccountActivity.this, IdCardInfoActivity.class));
                break;
            case R.id.ib_finish:
                finish();
                break;
            default:
                break;
        }
    }
}
