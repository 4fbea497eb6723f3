/*
 * Lists the user's withdrawal records. init inflates the layout through data binding, sets up the
 * toolbar and a vertical RecyclerView backed by a WithdrawalsRecordAdapter, then starts one
 * request. requestForMyWR sends the stored login token, parses the JSON reply with Gson, and
 * either fills the adapter on code 200 or shows the server's message in a dialog. The adapter
 * field is the state shared between init and the response callback, so it must exist before the
 * request starts.
 */
package com.milanix.sports.ui.me.wallet;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.google.gson.Gson;
import com.milanix.sports.R;
import com.milanix.sports.databinding.ActivityWithdrawalsRecordBinding;
import com.milanix.sports.entity.WithdrawalsRecordInfo;
import com.milanix.sports.network.RequestDataUtils;
import com.milanix.sports.network.exception.ApiException;
import com.milanix.sports.network.request.HttpRxObservable;
import com.milanix.sports.network.request.RxTextObserver;
import com.milanix.sports.ui.base.BaseActivity;
import com.milanix.sports.ui.me.wallet.adapter.WithdrawalsRecordAdapter;
import com.milanix.sports.utils.LogUtils;
import com.milanix.sports.utils.PreferencesUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

/**
 * 提现记录
 */
public class WithdrawalsRecordActivity extends BaseActivity implements View.OnClickListener {

    private WithdrawalsRecordAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_withdrawals_record;
    }

    @Override
    protected void onBundleData() {

    }

    @Override
    protected void init() {
        ActivityWithdrawalsRecordBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_withdrawals_record);
        binding.layoutToorBar.setTitle("提现记录");
        binding.layoutToorBar.setEvent(this);
        adapter = new WithdrawalsRecordAdapter();
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        binding.setAdapter(adapter);

        requestForMyWR();
    }

    /**
     * 请求提现记录
     */
    public void requestForMyWR() {
        String token = PreferencesUtils.getString(this, "token");
        RxTextObserver observer = new RxTextObserver("requestForMyWR") {

            @Override
            protected void onError(ApiException e) {
                // Errors are only logged, so the list stays as it was and the user is shown
                // nothing.
                LogUtils.e("onError " + "code:" + e.getCode() + " msg:" + e.getMsg());
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.i("onSuccess response:" + response.toString());
                WithdrawalsRecordInfo info = new Gson().fromJson(response.toString(), WithdrawalsRecordInfo.class);

                // Only code 200 fills the list. A 200 with null data leaves the list unchanged and
                // shows no message. Each record is appended after whatever the adapter already
                // holds, with one notifyDataSetChanged after the loop.
                if (info.getCode() == 200) {
                    if (info.getData() != null) {
                        for (WithdrawalsRecordInfo.DataBean dataBean : info.getData()) {
                            adapter.addItem(dataBean);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    showMessageDialog(info.getMsg());
                }
            }

            @Override
            protected void onStart(Disposable d) {

            }
        };

        // Unlike the service requests, this call passes the activity and ActivityEvent.PAUSE to
        // getObservable along with the request.
        HttpRxObservable.getObservable(RequestDataUtils.requestForMyWR(token), WithdrawalsRecordActivity.this, ActivityEvent.PAUSE).subscribe(observer);
    }

    @Override
    public void onClick(View view) {
        // Only ib_finish is handled, closing the screen; any other id that reaches this listener
        // does nothing.
        switch (view.getId()) {
            case R.id.ib_finish:
                finish();
                break;
        }
    }
}
