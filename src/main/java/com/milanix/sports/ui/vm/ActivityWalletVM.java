/*
 * Runs the wallet screen. On init it requests the gold record list and the coin balance, filling
 * the RecyclerView adapter and tvMoney. The withdraw button first asks the server for the user's
 * identity-verification state and opens the withdrawal screen only when that state is 1; otherwise
 * it prompts the user to verify. Each request reads the token from preferences, parses the raw
 * text response with Gson, and is subscribed through HttpRxObservable tied to the activity's PAUSE
 * event.
 */
package com.milanix.sports.ui.vm;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.google.gson.Gson;
import com.milanix.sports.R;
import com.milanix.sports.databinding.ActivityWalletBinding;
import com.milanix.sports.entity.BaseInfo;
import com.milanix.sports.entity.GoldInfo;
import com.milanix.sports.entity.IdInfo;
import com.milanix.sports.network.RequestDataUtils;
import com.milanix.sports.network.exception.ApiException;
import com.milanix.sports.network.request.HttpRxObservable;
import com.milanix.sports.network.request.RxTextObserver;
import com.milanix.sports.ui.me.wallet.WalletActivity;
import com.milanix.sports.ui.me.wallet.WithDrawalsActivity;
import com.milanix.sports.ui.me.wallet.WithdrawalsRecordActivity;
import com.milanix.sports.ui.me.wallet.adapter.GoldRecordAdapter;
import com.milanix.sports.utils.LogUtils;
import com.milanix.sports.utils.PreferencesUtils;
import com.milanix.sports.utils.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

public class ActivityWalletVM implements View.OnClickListener {
    ActivityWalletBinding binding;
    WalletActivity activity;

    public ActivityWalletVM(ActivityWalletBinding binding, WalletActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    private GoldRecordAdapter adapter;

    /**
     * The adapter must be created and bound before requestForStepGCR, whose success handler fills
     * it.
     */
    public void init() {
        binding.setEvent(this);
        adapter = new GoldRecordAdapter();
        binding.rvList.setLayoutManager(new LinearLayoutManager(activity));
        binding.setAdapter(adapter);
        // Both requests start together and update separate views, so their order of completion
        // does not matter.
        requestForStepGCR();
        requestForMyCurrency();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_finish:
                activity.finish();
                break;
            case R.id.bt_withdrawals:
                requestForViewIdInfo();
                break;
            case R.id.tv_withdrawals_record:
                Intent intent = new Intent(activity, WithdrawalsRecordActivity.class);
                activity.startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Errors are only logged, so on failure the list keeps its previous rows.
     */
    public void requestForStepGCR() {
        String token = PreferencesUtils.getString(activity, "token");
        RxTextObserver observer = new RxTextObserver("requestForStepGCR") {
            @Override
            protected void onStart(Disposable d) {
            }

            @Override
            protected void onError(ApiException e) {
                LogUtils.e("onError code:" + e.getCode() + " msg:" + e.getMsg());
            }

            @Override
            protected void onSuccess(Object response) {
                GoldInfo goldInfo = new Gson().fromJson(response.toString(), GoldInfo.class);
                if (goldInfo.getCode() == 200) {
                    // Existing rows are dropped first so a repeated request replaces the list
                    // instead of appending to it.
                    if (adapter.getItemCount() > 0) {
                        adapter.clear();
                    }
                    // When code is 200 but data is null, the list is left cleared without a notify
                    // call.
                    if (goldInfo.getData() != null) {
                        for (GoldInfo.DataBean dataBean : goldInfo.getData()) {
                            adapter.addItem(dataBean);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else if (goldInfo.getCode() == 11111) {
                    ToastUtils.show(activity, goldInfo.getMsg());
                }
            }
        };
        HttpRxObservable.getObservable(RequestDataUtils.requestForStepGCR(token), activity, ActivityEvent.PAUSE).subscribe(observer);
    }

    public void requestForMyCurrency() {
        String token = PreferencesUtils.getString(activity, "token");
        RxTextObserver observer = new RxTextObserver("requestForMyCurrency") {
            @Override
            protected void onStart(Disposable d) {
            }

            @Override
            protected void onError(ApiException e) {
                LogUtils.e("onError code:" + e.getCode() + " msg:" + e.getMsg());
            }

            @Override
            protected void onSuccess(Object response) {
                BaseInfo baseInfo = new Gson().fromJson(response.toString(), BaseInfo.class);
                if (baseInfo.getCode() == 200) {
                    // The balance arrives as a decimal string and is truncated toward zero, for
                    // example "12.9" gives 12 and "-0.5" gives 0.
                    binding.tvMoney.setText(String.valueOf((int) Double.parseDouble(baseInfo.getData())));
                } else {
                    // Non-200 codes show the server message in a dialog instead of a balance.
                    activity.showMessageDialog(baseInfo.getMsg());
                }
            }
        };
        HttpRxObservable.getObservable(RequestDataUtils.requestForMyCurrency(token), activity, ActivityEvent.PAUSE).subscribe(observer);
    }

    /**
     * Decides whether withdrawal is allowed; network errors are only logged, so the button then
     * does nothing visible.
     */
    public void requestForViewIdInfo() {
        String token = PreferencesUtils.getString(activity, "token");
        RxTextObserver observer = new RxTextObserver("requestForViewIdInfo") {
            @Override
            protected void onStart(Disposable d) {
            }

            @Override
            protected void onError(ApiException e) {
                LogUtils.e("onError code:" + e.getCode() + " msg:" + e.getMsg());
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.i("onSuccess response:" + response.toString());
                IdInfo idInfo = new Gson().fromJson(response.toString(), IdInfo.class);
                if (idInfo.getCode() == 200) {
                    if (idInfo.getData() != null) {
                        // State 1 opens the withdrawal screen. States 0 and 2, or missing data,
                        // show the verify prompt; any other state or a non-200 code does nothing.
                        if (idInfo.getData().getState() == 1) {
                            Intent intent = new Intent(activity, WithDrawalsActivity.class);
                            activity.startActivity(intent);
                        } else if (idInfo.getData().getState() == 0 || idInfo.getData().getState() == 2) {
                            activity.showInfoDialog("实名认证通过后才能转出运动币，是否前往认证？");
                        }
                    } else {
                        activity.showInfoDialog("实名认证通过后才能转出运动币，是否前往认证？");
                    }
                }
            }
        };
        HttpRxObservable.getObservable(RequestDataUtils.requestForViewIdInfo(token), activity, ActivityEvent.PAUSE).subscribe(observer);
    }

}
