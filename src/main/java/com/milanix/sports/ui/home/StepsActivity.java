/*
 * Hosts the step-count screen: the layout is bound through data binding, and a view model built
 * from that binding and this activity drives its content.
 */
package com.milanix.sports.ui.home;

import android.databinding.DataBindingUtil;

import com.milanix.sports.R;
import com.milanix.sports.databinding.ActivityStepsBinding;
import com.milanix.sports.ui.base.BaseFragmentActivity;
import com.milanix.sports.ui.vm.ActivityStepsVM;

/**
 * 步数统计
 */
public class StepsActivity extends BaseFragmentActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_steps;
    }

    @Override
    protected void init() {
        // The binding is created here rather than from getContentViewId so that the view model can
        // be given direct access to the layout's views.
        ActivityStepsBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_steps);
        new ActivityStepsVM(binding, this).init();
    }

    @Override
    protected void onBundleData() {

    }

}
