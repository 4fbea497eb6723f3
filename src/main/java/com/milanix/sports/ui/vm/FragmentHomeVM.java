/*
 * Backs the home fragment. It routes taps on the steps item and the bind button to their
 * activities, loads banner images from the server into the banner widget, and formats step,
 * calorie and distance figures into their text views. init must be called first: it registers the
 * click handler and stores the application Context that the calorie and distance setters use for
 * their string resources. The banner request is handed the fragment and
 * FragmentEvent.DESTROY_VIEW, and its errors are only logged.
 */
package com.milanix.sports.ui.vm;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.milanix.sports.R;
import com.milanix.sports.databinding.FragmentHomeBinding;
import com.milanix.sports.entity.BannerInfo;
import com.milanix.sports.network.RequestDataUtils;
import com.milanix.sports.network.exception.ApiException;
import com.milanix.sports.network.request.HttpRxObservable;
import com.milanix.sports.network.request.RxTextObserver;
import com.milanix.sports.ui.home.StepsActivity;
import com.milanix.sports.ui.home.fragment.HomeFragment;
import com.milanix.sports.ui.me.ring.activity.BindDeviceActivity;
import com.milanix.sports.utils.LogUtils;
import com.milanix.sports.utils.PreferencesUtils;
import com.milanix.sports.widget.banner.bean.BannerBean;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class FragmentHomeVM implements View.OnClickListener {
    public final int REQUEST_ENABLE_BT = 1;

    private Context mContext;
    private FragmentHomeBinding binding;
    private HomeFragment fragment;
    /**
     * Kept across calls: each successful banner response appends its images here, and the whole
     * list is passed to the banner, so items from earlier calls are passed again too.
     */
    private List<BannerBean> banners = new ArrayList<>();

    public FragmentHomeVM(FragmentHomeBinding binding, HomeFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    public void init() {
        binding.setEvent(this);
        // Stores the application Context rather than the activity; fragment.getActivity() must be
        // non-null when init runs.
        mContext = fragment.getActivity().getApplicationContext();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_item_steps:
                Intent intent2 = new Intent(fragment.getActivity(), StepsActivity.class);
                fragment.getActivity().startActivity(intent2);
                break;
            case R.id.bt_bind:
                Intent intent = new Intent(fragment.getActivity(), BindDeviceActivity.class);
                fragment.getActivity().startActivity(intent);
                break;
        }
    }


    /**
     * 请求广告
     */
    public void requestForImage() {
        String token = PreferencesUtils.getString(fragment.getActivity(), "token");
        RxTextObserver observer = new RxTextObserver("requestForImage") {
            @Override
            protected void onStart(Disposable d) {
            }

            @Override
            protected void onError(ApiException t) {
                LogUtils.e("onError code:" + t.getCode() + " msg:" + t.getMsg());
            }

            @Override
            protected void onSuccess(Object t) {
                LogUtils.i("onSuccess response:" + t.toString());
                BannerInfo bannerInfo = new Gson().fromJson(t.toString(), BannerInfo.class);
                // Only code 200 is handled. Each DataBean gives one BannerBean that holds just its
                // image URL, in response order.
                if (bannerInfo.getCode() == 200) {
                    List<BannerInfo.DataBean> infoData = bannerInfo.getData();
                    for (BannerInfo.DataBean dataBean : infoData) {
                        BannerBean bannerBean = new BannerBean();
                        bannerBean.setUrl(dataBean.getImg());
                        banners.add(bannerBean);
                    }
                    binding.hbBanner.addItem(banners);
                }
            }
        };
        HttpRxObservable.getObservable(RequestDataUtils.requestForImage(token), fragment, FragmentEvent.DESTROY_VIEW)
                .subscribe(observer);
    }


    /**
     * 显示或隐藏步骤item
     */
    public void upStepItem(boolean isConn) {
        // true shows the steps row; false hides it with GONE, so it takes no space in the layout.
        if (isConn) {
            binding.llStepItem.setVisibility(View.VISIBLE);
        } else {
            binding.llStepItem.setVisibility(View.GONE);
        }
    }

    /**
     * 显示步骤
     */
    public void updateSteps(int number) {
        LogUtils.i("updateSteps steps =" + number);
        StringBuilder stringBuilder = new StringBuilder();
        // Zero and negative counts both display as "0步"; for example, 1234 displays as "1234步".
        if (number <= 0) {
            stringBuilder.append("0");
            stringBuilder.append("步");
        } else {
            stringBuilder.append(String.valueOf(number));
            stringBuilder.append("步");
        }
        binding.tvSteps.setText(stringBuilder.toString());

    }


    /**
     * 设置卡路里
     */
    public void updateCalories(int number) {
        // Zero or negative values use the dedicated zero string. Any other value shows the number,
        // a space and the unit string, so 80 shows "80 " followed by the kilocalorie text.
        if (number <= 0) {
            binding.tvCalorie.setText(mContext.getResources().getString(R.string.zero_kilocalorie));
        } else {
            binding.tvCalorie.setText(number + " " + mContext.getResources().getString(R.string.kilocalorie));
        }
    }


    /**
     * 设置里程
     */
    public void updateDistance(float number) {
        // Values below 0.01, including negatives, show the zero string.
        if (number < 0.01) {
            binding.tvDistance.setText(mContext.getResources().getString(R.string.zero_kilometers));
        } else if (number >= 100) {
            binding.tvDistance.setText((number + "").substring(0, 3) + " " + mContext.getResources().getString(R.string.kilometers));
        } else {
            // Below 100 the first four characters are kept. The tiny addend gives whole values
            // enough digits: 5.0 becomes "5.000001" and shows "5.00", whereas "5.0" alone is too
            // short for substring(0, 4). 12.34 shows "12.3".
            binding.tvDistance.setText((number + 0.000001f + "").substring(0, 4) + " " + mContext.getResources().getString(R.string.kilometers));
        }
    }
}
