/*
 * Loads the mall page into a web view below a toolbar and closes when the toolbar's finish button
 * is tapped; MallFragment reuses the same URL.
 */
package com.milanix.sports.ui.market;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.milanix.sports.R;
import com.milanix.sports.databinding.ActivityMallBinding;
import com.milanix.sports.network.RetrofitHelper;
import com.milanix.sports.ui.base.BaseActivity;

/**
 * 商城: the mall web page, opened by the main screen's mall tab.
 */
public class MallActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The mall page, from the setting sports.mall_url.
     */
    public static final String MALL_URL = System.getProperty("sports.mall_url", RetrofitHelper.base_url + "mall.html");

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mall;
    }

    @Override
    protected void init() {
        // The binding's event handler is this activity, so onClick below receives the toolbar
        // taps.
        ActivityMallBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_mall);
        binding.setEvent(this);
        binding.layoutToorBar.setEvent(this);
        binding.layoutToorBar.setTitle("商城");
        // MALL_URL is resolved once, when the class loads, so changing sports.mall_url afterwards
        // has no effect.
        binding.webView.loadUrl(MALL_URL);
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
