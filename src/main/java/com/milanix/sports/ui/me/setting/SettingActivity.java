/*
 * Top settings menu. Each row opens one sub-screen: account, questions, feedback or about. The
 * close button finishes, and the quit button clears the stored session values before opening the
 * login screen. The rows and the toolbar reach onClick because init gives this activity to the
 * binding as its event handler.
 */
package com.milanix.sports.ui.me.setting;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.milanix.sports.R;
import com.milanix.sports.databinding.ActivitySettingBinding;
import com.milanix.sports.ui.base.BaseActivity;
import com.milanix.sports.ui.login.activity.LoginActivity;
import com.milanix.sports.utils.PreferencesUtils;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private ActivitySettingBinding binding;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onBundleData() {

    }

    @Override
    protected void init() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        binding.setEvent(this);
        binding.layoutToorBar.setTitle("设置");
        binding.layoutToorBar.setEvent(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.rl_setting_account:
                startActivity(new Intent(SettingActivity.this, AccountActivity.class));
                break;
            case R.id.rl_question:
                startActivity(new Intent(SettingActivity.this, QuestionActivity.class));
                break;
            case R.id.rl_feed_back:
                startActivity(new Intent(SettingActivity.this, FeedBackActivity.class));
                break;
            // This row's id uses the "re_" prefix, unlike the "rl_" rows, so it must match that
            // exact id in the layout.
            case R.id.re_about_us:
                startActivity(new Intent(SettingActivity.this, AboutUsActivity.class));
                break;
            case R.id.bt_quit:
                // Logging out overwrites each stored user value: the strings become null and
                // gender goes back to 0. FeedBackActivity reads "token" from this same store.
                PreferencesUtils.putString(SettingActivity.this, "token", null);
                PreferencesUtils.putString(SettingActivity.this, "macId", null);
                PreferencesUtils.putString(SettingActivity.this, "headPic", null);
                PreferencesUtils.putString(SettingActivity.this, "nickName", null);
                PreferencesUtils.putInt(SettingActivity.this, "gender", 0);
                PreferencesUtils.putString(SettingActivity.this, "birthday", null);

                // The login screen opens only after the values are cleared, so it starts with no
                // stored session.
                startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                break;
            case R.id.ib_finish:
                finish();
                break;
            default:
                break;
        }
    }
}
