/*
 * Home screen fragment that inflates its layout through data binding, gives it to a view model,
 * and asks that model for an image. It listens on the default EventBus between onCreate and
 * onDestroy. Data events are delivered on the main thread, and their distance, calories and steps
 * are pushed into the view model.
 */
package com.milanix.sports.ui.home.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.milanix.sports.R;
import com.milanix.sports.databinding.FragmentHomeBinding;
import com.milanix.sports.entity.ConnInfo;
import com.milanix.sports.entity.Data;
import com.milanix.sports.ui.base.BaseFragment;
import com.milanix.sports.ui.vm.FragmentHomeVM;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {

    private FragmentHomeVM vm;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Makes the status bar of the hosting activity translucent before the layout is inflated.
        QMUIStatusBarHelper.translucent(getActivity());
        FragmentHomeBinding binding = DataBindingUtil.inflate(inflater, R.layout.
                fragment_home, container, false);
        vm = new FragmentHomeVM(binding, this);
        vm.init();
        vm.requestForImage();
        return binding.getRoot();
    }

    @Subscribe
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers here and unregisters in onDestroy, so each fragment instance registers and
        // unregisters exactly once.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Data data) {
        // This runs on the main thread because of ThreadMode.MAIN, so the view model can update
        // views directly.
        vm.updateDistance(data.getmDistance());
        vm.updateCalories(data.getmCalories());
        vm.updateSteps(data.getmSteps());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(ConnInfo info) {
        info.getCURRENT_STATUS();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
