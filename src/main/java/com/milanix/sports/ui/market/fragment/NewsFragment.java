/*
 * Loads a news list of one type into a RecyclerView and reloads it on pull-to-refresh. The type
 * comes from the arguments set by newInstance and is sent with each request. The JSON text that
 * RxTextObserver delivers is parsed with Gson into NewsInfo, and on code 200 it replaces the
 * adapter's items. Item taps travel from the adapter to mHandler as message 0, which opens the
 * detail screen.
 */
package com.milanix.sports.ui.market.fragment;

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
import com.milanix.sports.databinding.FragmentFindContentBinding;
import com.milanix.sports.entity.NewsInfo;
import com.milanix.sports.network.RequestDataUtils;
import com.milanix.sports.network.exception.ApiException;
import com.milanix.sports.network.request.HttpRequest;
import com.milanix.sports.network.request.HttpRxObservable;
import com.milanix.sports.network.request.RxTextObserver;
import com.milanix.sports.ui.base.BaseFragment;
import com.milanix.sports.ui.find.NewsActivity;
import com.milanix.sports.ui.find.adapter.NewsAdapter;
import com.milanix.sports.utils.LogUtils;
import com.milanix.sports.utils.PreferencesUtils;
import com.milanix.sports.utils.ToastUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * 资讯: the news list of FindFragment (type 1).
 */
public class NewsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private FragmentFindContentBinding binding;
    private NewsAdapter mAdapter;
    /**
     * Read from the arguments in onCreateView and reused by onRefresh, so every refresh asks for
     * the same list type.
     */
    private int type;

    public static NewsFragment newInstance(int type) {
        NewsFragment fragment = new NewsFragment();
        Bundle bundle = new Bundle();
        // Kept in the arguments rather than a field so that it survives the system recreating the
        // fragment.
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments() is null for a fragment not created through newInstance, and then this
        // line throws.
        type = getArguments().getInt("type");
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_find_content, container, false);

        // The adapter reports item taps as message 0 on mHandler, carrying the tapped bean.
        mAdapter = new NewsAdapter(mHandler);
        binding.swipeRefresh.setOnRefreshListener(this);
        binding.rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.setAdapter(mAdapter);
        // The first load starts as soon as the view is built, without turning on the refresh
        // spinner.
        requestForNews(String.valueOf(type));
        return binding.getRoot();
    }

    /**
     * Message 0 opens NewsActivity with the item's c_id as the "id" extra.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The cast depends on the adapter putting a NewsInfo.DataBean in msg.obj.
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
        String token = PreferencesUtils.getString(getActivity(), "token");
        Map<String, Object> params = HttpRequest.getRequest();
        // HttpRequest.getRequest supplies the base parameter map, and the list type is added to it
        // as a string.
        params.put("type", type);

        // With the tag requestForNews, RxTextObserver registers the subscription and drops it
        // again on success or error.
        RxTextObserver textObserver = new RxTextObserver("requestForNews") {
            @Override
            protected void onStart(Disposable d) {
            }

            @Override
            protected void onSuccess(Object data) {
                // The spinner stops first, whatever the code, so a pull-to-refresh never keeps
                // spinning after a reply arrives.
                binding.swipeRefresh.setRefreshing(false);

                // onSuccess receives JSON text, so it is parsed here into NewsInfo.
                NewsInfo newsInfo = new Gson().fromJson(data.toString(), NewsInfo.class);
                if (newsInfo.getCode() == 200) {
                    // The old list is cleared before adding, so each reply replaces the items
                    // rather than appending; a null data list leaves the list empty.
                    mAdapter.clear();
                    if (newsInfo.getData() != null) {
                        for (NewsInfo.DataBean bean : newsInfo.getData()) {
                            mAdapter.addItem(bean);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else if (newsInfo.getCode() == 11111) {
                    ToastUtils.show(getActivity(), newsInfo.getMsg());
                }
            }

            @Override
            protected void onError(ApiException e) {
                LogUtils.e("onError code:" + e.getCode() + " msg:" + e.getMsg());
                binding.swipeRefresh.setRefreshing(false);
            }
        };

        HttpRxObservable.getObservable(RequestDataUtils.requestForNews(token, params), this, FragmentEvent.PAUSE)
                .subscribe(textObserver);
    }

    @Override
    public void onRefresh() {
        // A refresh repeats the request with the type read at creation.
        requestForNews(String.valueOf(type));
    }
}
