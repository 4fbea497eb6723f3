/*
 * Drives the withdrawal screen: init wires the toolbar, the click handler and a three-column list
 * of preset amounts. A tap on the apply button takes either the checked preset or a typed amount,
 * checks it, and posts it with the account text as a JSON request. While that request runs a
 * progress dialog is shown. A reply with code 200 closes the activity with a toast, and any other
 * code or a failure shows an error dialog. init must run before any click, because the adapter
 * read in onClick is created there.
 */
package com.milanix.sports.ui.vm;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.google.gson.Gson;
import com.milanix.sports.R;
import com.milanix.sports.databinding.ActivityWithDrawalsBinding;
import com.milanix.sports.entity.BaseInfo;
import com.milanix.sports.entity.WithDrawalsInfo;
import com.milanix.sports.network.RequestDataUtils;
import com.milanix.sports.network.exception.ApiException;
import com.milanix.sports.network.request.HttpRequest;
import com.milanix.sports.network.request.HttpRxObservable;
import com.milanix.sports.network.request.RxTextObserver;
import com.milanix.sports.ui.me.wallet.WithDrawalsActivity;
import com.milanix.sports.ui.me.wallet.adapter.WithDrawalsAdapter;
import com.milanix.sports.utils.LogUtils;
import com.milanix.sports.utils.PreferencesUtils;
import com.milanix.sports.utils.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 提现
 */
public class ActivityWithDrawalsVM implements View.OnClickListener {

    /**
     * Owning screen, which supplies the dialogs, finish() and the Context used for preferences and
     * toasts.
     */
    private WithDrawalsActivity activity;
    private ActivityWithDrawalsBinding binding;
    /**
     * Created in init and read by onClick for the checked preset, so it stays null until init has
     * run.
     */
    private WithDrawalsAdapter adapter;

    public ActivityWithDrawalsVM(WithDrawalsActivity activity, ActivityWithDrawalsBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    public void init() {
        binding.layoutToorBar.setEvent(this);
        binding.layoutToorBar.setTitle("提现申请");
        binding.setEvent(this);
        binding.rvList.setLayoutManager(new GridLayoutManager(activity, 3));
        adapter = new WithDrawalsAdapter();
        binding.setAdapter(adapter);
    }

    /**
     * 请求提现申请
     */
    public void requestForApplyW(String currency, String account) {
        // Starts from the shared request map and adds the two withdrawal fields. The map is then
        // sent as a UTF-8 JSON body, and the token read from preferences is passed separately.
        Map<String, Object> map = HttpRequest.getRequest();
        map.put("currency", currency);
        map.put("applyAccount", account);
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8;"), json);

        String token = PreferencesUtils.getString(activity, "token");
        RxTextObserver rxTextObserver = new RxTextObserver("requestForApplyW") {
            @Override
            protected void onStart(Disposable d) {
                activity.showStateDialog("正在提现");
            }

            @Override
            protected void onError(ApiException t) {
                LogUtils.e("onError code:" + t.getCode() + " msg:" + t.getMsg());
                activity.dismissStateDialog();
                activity.showErrorDialog("提现失败");
            }

            @Override
            protected void onSuccess(Object t) {
                // The dialog is closed before parsing, so it goes away whatever code comes back.
                // Only code 200 counts as accepted; for any other code the server's message is
                // shown and the screen stays open.
                activity.dismissStateDialog();
                BaseInfo baseInfo = new Gson().fromJson(t.toString(), BaseInfo.class);
                if (baseInfo.getCode() == 200) {
                    activity.finish();
                    ToastUtils.show(activity, "提现申请已提交");
                } else {
                    activity.showErrorDialog(baseInfo.getMsg());
                }
            }
        };
        HttpRxObservable.getObservable(RequestDataUtils.requestForapplyW(token, body), activity, ActivityEvent.PAUSE)
                .subscribe(rxTextObserver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_finish:
                activity.finish();
                break;
            case R.id.bt_apply:
                WithDrawalsInfo checkItem = adapter.getCheckItem();
                String cash = binding.textInputEditText.getText().toString().trim();
                // getText().toString().trim() always gives a non-null string, so this checks that
                // no preset is checked and nothing was typed.
                if (checkItem == null && (cash == null || cash.isEmpty())) {
                    ToastUtils.show(activity, "请选择金额");
                    return;
                }
                // The account is sent trimmed and is not checked here, so an empty field goes out
                // as an empty string.
                String account = binding.etAccount.getText().toString().trim();
                // A checked preset wins over a typed amount: its number is sent and the text field
                // is ignored.
                if (checkItem != null) {
                    requestForApplyW(String.valueOf(checkItem.getNumber()), account);
                } else if (cash != null) {
                    int amount;
                    try {
                        amount = Integer.parseInt(cash);
                    } catch (NumberFormatException e) {
                        ToastUtils.show(activity, "请输入正确的金额");
                        return;
                    }
                    // A typed amount must be a whole number of at least 50. For example, 50 is
                    // sent, and 49 or 10000000000 only shows a toast.
                    if (amount >= 50) {
                        // The trimmed text is sent as typed, not the parsed int, so "0050" passes
                        // the check as 50 but goes out as "0050".
                        requestForApplyW(cash, account);
                    } else {
                        ToastUtils.show(activity, "输入金额不得少于50");
                    }
                }
                break;
        }
    }
}
