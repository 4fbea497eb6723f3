/*
 * Shows the user-info screen from intent extras: gender, avatar URL and nickname. onBundleData
 * stores the extras in fields and init reads them, so onBundleData must run before init for the
 * values to appear. init builds the layout binding and creates ActivityUserInfoVM with the avatar
 * URL. Activity results are passed on to that view model.
 */
package com.milanix.sports.ui.me.info;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;

import com.milanix.sports.R;
import com.milanix.sports.databinding.ActivityUserInfoBinding;
import com.milanix.sports.ui.base.BaseActivity;
import com.milanix.sports.ui.vm.ActivityUserInfoVM;
import com.milanix.sports.utils.PreferencesUtils;

public class UserInfoActivity extends BaseActivity {
    private ActivityUserInfoVM vm;
    private String gender;
    private String url;
    private String nickName;
    private ActivityUserInfoBinding binding;

    @Override
    protected void init() {
        binding= DataBindingUtil.setContentView(this, R.layout.activity_user_info);
        // The URL is passed to the view model even when it is null; the null case is only guarded
        // for the image view below.
        vm=new ActivityUserInfoVM(binding,this,url);
        vm.init();

        if (gender!=null){
            binding.tvGender.setText(gender);
        }

        if(url!=null){
            binding.ivUser.setImageURI(Uri.parse(url));
        }

        if (nickName!=null){
            binding.etNickName.setText(nickName);
        }else{
            String phone= PreferencesUtils.getString(this,"phone");
            binding.etNickName.setText(phone);
        }

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void onBundleData() {
        gender = getIntent().getStringExtra("gender");
        url = getIntent().getStringExtra("url");
        nickName=getIntent().getStringExtra("nickName");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relies on init having already created vm, since vm is only assigned there.
        vm.onActivityResult(requestCode,resultCode,data);
    }
}
