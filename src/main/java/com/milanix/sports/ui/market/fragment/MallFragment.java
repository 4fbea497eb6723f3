/*
 * Shows the mall page as a fragment. It inflates a binding with a toolbar and a web view and loads
 * the URL that MallActivity resolves. A tap on the toolbar's finish button closes the host
 * activity.
 */
package com.milanix.sports.ui.market.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.milanix.sports.R;
import com.milanix.sports.databinding.FragmentMallBinding;
import com.milanix.sports.ui.base.BaseFragment;
import com.milanix.sports.ui.market.MallActivity;

/**
 * 商城: the mall web page as a tab.
 */
public class MallFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The fragment needs no arguments, so the factory only creates an instance.
     */
    public static MallFragment newInstance() {
        return new MallFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentMallBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mall, container, false);
        binding.layoutToorBar.setEvent(this);
        binding.layoutToorBar.setTitle("商城");
        binding.webView.loadUrl(MallActivity.MALL_URL);
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_finish:
                // Finishes the whole host activity, not just this fragment; getActivity() returns
                // null once the fragment is detached.
                getActivity().finish();
                break;
        }
    }
}
