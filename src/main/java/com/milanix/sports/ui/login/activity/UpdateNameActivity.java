/*
 * Update-name screen that only sets its layout; init and onBundleData do nothing.
 */
package com.milanix.sports.ui.login.activity;

import com.milanix.sports.R;
import com.milanix.sports.ui.base.BaseActivity;

public class UpdateNameActivity extends BaseActivity {

	@Override
	protected void init() {

	}

	@Override
	protected void onBundleData() {
	}

	@Override
	protected int getContentViewId() {
		return R.layout.activity_update_name;
	}
}
