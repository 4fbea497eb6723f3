/*
 * Hosts the discover screen's two tabs in the fl_content container of its child fragment manager:
 * NewsFragment built with 1 and ActivationFragment built with category 2. Tab clicks reach onClick
 * through the binding's event and go to setFragment. That method hides both tabs, then adds the
 * chosen one on first use or shows it afterwards, all in one transaction. Tabs are created lazily
 * and kept, so switching back keeps their loaded state.
 */
package com.milanix.sports.ui.find;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.milanix.sports.R;
import com.milanix.sports.databinding.FragmentFindBinding;
import com.milanix.sports.ui.market.fragment.NewsFragment;

/**
 * 发现
 */
public class FindFragment extends Fragment implements View.OnClickListener {

    /**
     * The child manager makes the tabs belong to this fragment, so they are saved and restored
     * with it.
     */
    private FragmentManager mManager;
    private NewsFragment newsFragment;
    private ActivationFragment activityFragment;

    public static FindFragment newInstance() {
        FindFragment fragment = new FindFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mManager = getChildFragmentManager();
        // After a recreation the manager holds the restored tabs: they are reused, not added again.
        for (Fragment fragment : mManager.getFragments()) {
            if (fragment instanceof NewsFragment) {
                newsFragment = (NewsFragment) fragment;
            } else if (fragment instanceof ActivationFragment) {
                activityFragment = (ActivationFragment) fragment;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentFindBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_find, container, false);
        binding.setEvent(this);
        binding.toorBarLayout.setTitle("发现");

        // Every newly created view starts on the news tab.
        setFragment(R.id.rb_news);
        return binding.getRoot();
    }

    /**
     * Example: the first tap on rb_activity hides the news tab and adds ActivationFragment, which
     * starts loading its list; a later tap on rb_news only shows the hidden news tab again.
     */
    private void setFragment(int resid) {
        FragmentTransaction transaction = mManager.beginTransaction();
        hideFragments(transaction);
        switch (resid) {
            case R.id.rb_news:
                if (newsFragment == null) {
                    newsFragment = NewsFragment.newInstance(1);
                    transaction.add(R.id.fl_content, newsFragment);
                } else {
                    transaction.show(newsFragment);
                }
                break;

            case R.id.rb_activity:
                if (activityFragment == null) {
                    activityFragment = ActivationFragment.newInstance(2);
                    transaction.add(R.id.fl_content, activityFragment);
                } else {
                    transaction.show(activityFragment);
                }
                break;

            default:

                break;
        }
        // commitAllowingStateLoss lets the switch go through even after the state has been saved;
        // a switch made then may not be restored.
        transaction.commitAllowingStateLoss();

    }

    /**
     * 隐藏 fragment
     */
    public void hideFragments(FragmentTransaction transaction) {
        if (newsFragment != null) {
            transaction.hide(newsFragment);
        }
        if (activityFragment != null) {
            transaction.hide(activityFragment);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_news:
                setFragment(R.id.rb_news);
                break;

            case R.id.rb_activity:
                setFragment(R.id.rb_activity);
                break;
        }
    }
}
