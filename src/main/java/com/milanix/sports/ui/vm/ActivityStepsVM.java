/*
 * Switches the steps screen between a steps fragment and a rank fragment in fl_content. Each is
 * created on first selection, then hidden or shown in one transaction, so its state survives tab
 * switches. init shows the steps tab before the click handler is set.
 */
package com.milanix.sports.ui.vm;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.milanix.sports.R;
import com.milanix.sports.databinding.ActivityStepsBinding;
import com.milanix.sports.ui.home.StepsActivity;
import com.milanix.sports.ui.home.fragment.RankFragment;
import com.milanix.sports.ui.home.fragment.StepsFragment;

public class ActivityStepsVM implements View.OnClickListener{
    private ActivityStepsBinding binding;
    private StepsActivity activity;
    private FragmentManager mManager;
    /**
     * Null until its tab is first chosen; setFragment uses that to choose between add and show.
     */
    private StepsFragment mStepsFragment;
    private RankFragment mRankFragment;

    public ActivityStepsVM(ActivityStepsBinding binding, StepsActivity activity) {
        this.binding = binding;
        this.activity = activity;
        this.mManager = activity.getSupportFragmentManager();
    }

    public void init(){
        setFragment(R.id.rb_steps);
        binding.setEvent(this);
    }

    /**
     * Hides whichever fragments exist, then adds or shows the chosen one; an unknown tabId leaves
     * both hidden.
     */
    private void setFragment(int tabId){
        FragmentTransaction transaction = mManager.beginTransaction();
        hideFragments(transaction);
        if(R.id.rb_steps==tabId){
            if(null==mStepsFragment){
                mStepsFragment = StepsFragment.newInstance();
                transaction.add(R.id.fl_content,mStepsFragment);
            }else{
                transaction.show(mStepsFragment);
            }
        }else if(R.id.rb_rank==tabId){
            if(null== mRankFragment){
                mRankFragment = RankFragment.newInstance();
                transaction.add(R.id.fl_content, mRankFragment);
            }else{
                transaction.show(mRankFragment);
            }
        }

        // commitAllowingStateLoss avoids an exception after state is saved, at the risk of losing
        // this change on restore.
        transaction.commitAllowingStateLoss();
    }

    public void hideFragments(FragmentTransaction transaction) {
        if(null!=mStepsFragment)
            transaction.hide(mStepsFragment);
        if(null!= mRankFragment)
            transaction.hide(mRankFragment);
    }


    @Override
    public void onClick(View v) {
        // Both tab buttons pass their own view id straight to setFragment.
        switch (v.getId()){
            case R.id.rb_steps:
                setFragment(v.getId());
                break;
            case R.id.rb_rank:
                setFragment(v.getId());
                break;
        }
    }
}
