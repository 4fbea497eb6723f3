/*
 * Shows a refreshable list of news entries for one category. The category number arrives as a
 * fragment argument and is sent as the "type" parameter of the news request. The parsed items fill
 * an ActivationAdapter. The first request starts in onCreate, and each swipe-to-refresh repeats
 * it. Item taps come back from the adapter through mHandler as message 0 and open NewsActivity
 * with the item's id. The success and error callbacks use binding and mAdapter, so they rely on
 * onCreateView having run before a response is handled.
 */
package com.milanix.sports.ui.find;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.milanix.sports.R;
import com.milanix.sports.databinding.FragmentActivationBinding;
import com.milanix.sports.entity.NewsInfo;
import com.milanix.sports.network.RequestDataUtils;
import com.milanix.sports.network.exception.ApiException;
import com.milanix.sports.network.request.HttpRequest;
import com.milanix.sports.network.request.HttpRxObservable;
import com.milanix.sports.network.request.RxTextObserver;
import com.milanix.sports.ui.base.BaseFragment;
import com.milanix.sports.ui.find.adapter.ActivationAdapter;
import com.milanix.sports.utils.LogUtils;
import com.milanix.sports.utils.PreferencesUtils;
import com.milanix.sports.utils.ToastUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * 资讯
 */
public class ActivationFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private FragmentActivationBinding binding;
    private ActivationAdapter mAdapter;
    /**
     * Category number read from the "type" argument; FindFragment creates this tab with 2.
     */
    private int type;

    /**
     * Stores the category under the "type" key that onCreate reads back; arguments are kept by the
     * framework, so the value survives the fragment being recreated.
     */
    public static ActivationFragment newInstance(int type) {
        ActivationFragment fragment = new ActivationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on newInstance having set the arguments bundle.
        type = getArguments().getInt("type");

        requestForNews(String.valueOf(type));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_activation, container, false);

        // The adapter reports taps through mHandler, which is a field initialised when the
        // fragment is constructed, so it already exists here.
        mAdapter = new ActivationAdapter(mHandler);
        binding.swipeRefresh.setOnRefreshListener(this);
        binding.rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.setAdapter(mAdapter);
        return binding.getRoot();
    }

    /**
     * Receives taps posted by ActivationAdapter: what 0 carries the tapped NewsInfo.DataBean in
     * obj, and its c_id becomes the "id" extra that NewsActivity reads in onBundleData.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    NewsInfo.DataBean dataBean = (NewsInfo.DataBean) msg.obj;
                    Intent intent = new Intent(getActivity(), NewsActivity.class);
                    intent.putExtra("id", dataBean.getC_id());
                    startActivity(intent);
                    break;
            }
        }
    };


    /**
     * 请求 资讯接口
     */
    public void requestForNews(String type) {
        // The saved token goes with the request next to the parameter map.
        String token = PreferencesUtils.getString(getActivity(), "token");
        Map<String, Object> params = HttpRequest.getRequest();
        params.put("type", type);

        RxTextObserver textObserver = new RxTextObserver("requestForNews") {
            @Override
            protected void onStart(Disposable d) {
            }

            @Override
            protected void onSuccess(Object data) {
                // The refresh spinner is stopped first, whatever code the response carries;
                // onError stops it as well.
                binding.swipeRefresh.setRefreshing(false);

                NewsInfo newsInfo = new Gson().fromJson(data.toString(), NewsInfo.class);
                if (newsInfo.getCode() == 200) {
                    // Old items are dropped only when the response brings at least one new one, so
                    // an empty or null list leaves the current rows on screen; for example a
                    // refresh returning [] keeps the previous 10 rows.
                    if (newsInfo.getData() != null && newsInfo.getData().size() > 0) {
                        mAdapter.clear();
                    }
                    if (newsInfo.getData() != null) {
                        for (NewsInfo.DataBean bean : newsInfo.getData()) {
                            mAdapter.addItem(bean);
                        }
                    }
                } else if (newsInfo.getCode() == 11111) {
                    ToastUtils.show(getActivity(), newsInfo.getMsg());
                }
                // addItem and clear do not notify the adapter themselves, so this single call
                // redraws the list after any change.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onError(ApiException e) {
                LogUtils.e("onError code:" + e.getCode() + " msg:" + e.getMsg());
                binding.swipeRefresh.setRefreshing(false);
            }
        };

        // The request is handed this fragment and FragmentEvent.PAUSE, tying the subscription to
        // the fragment's lifecycle up to pause.
        HttpRxObservable.getObservable(RequestDataUtils.requestForNews(token, params), this, FragmentEvent.PAUSE)
                .subscribe(textObserver);
    }

    @Override
    public void onRefresh() {
        // Swipe-to-refresh repeats the same request with the stored category.
        requestForNews(String.valueOf(type));
    }
}
