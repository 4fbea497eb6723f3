/*
 * Binds its layout, wires the toolbar and loads the agreement page into a web view; the toolbar's
 * finish button closes the screen.
 */
package com.milanix.sports.ui.login.activity;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.milanix.sports.R;
import com.milanix.sports.databinding.ActivityReigsterProtocolBinding;
import com.milanix.sports.network.RetrofitHelper;
import com.milanix.sports.ui.base.BaseActivity;

/**
 * 用户协议: the agreement page, opened from RegisterActivity.
 */
public class ReigsterProtocolActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_reigster_protocol;
    }

    @Override
    protected void init() {
        // DataBindingUtil.setContentView installs the layout and returns the binding that gives
        // access to the toolbar and web view.
        ActivityReigsterProtocolBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_reigster_protocol);
        binding.setEvent(this);
        binding.layoutToorBar.setEvent(this);
        binding.layoutToorBar.setTitle("用户协议");
        // A sports.agreement_url system property overrides the page; without it, the page is
        // agreement.html under the API base URL.
        binding.webView.loadUrl(System.getProperty("sports.agreement_url", RetrofitHelper.base_url + "agreement.html"));
    }

    @Override
    protected void onBundleData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_finish:
                finish();
                break;
        }
    }
}
