/*
 * Drives the bound-bracelet screen. It wires this object as the click handler for the layout and
 * toolbar, and fetches the account's devices from the server on each resume into a DevAdapter. The
 * toolbar's right button switches that adapter between normal and unbind mode. onResume sends the
 * device request and then builds a fresh adapter whose callbacks open activation or send an unbind
 * request. Both success callbacks read whatever adapter the field holds when the response arrives.
 * Both requests carry the stored token and are passed the activity with its PAUSE event, and the
 * search button stays disabled until a device list response has been received.
 */
package com.milanix.sports.ui.me.ring.vm;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.milanix.sports.R;
import com.milanix.sports.databinding.ActivityBindDeviceBinding;
import com.milanix.sports.entity.BaseInfo;
import com.milanix.sports.entity.RequestForDevInfo;
import com.milanix.sports.network.RequestDataUtils;
import com.milanix.sports.network.exception.ApiException;
import com.milanix.sports.network.request.HttpRequest;
import com.milanix.sports.network.request.HttpRxObservable;
import com.milanix.sports.network.request.RxTextObserver;
import com.milanix.sports.ui.me.ring.activity.ActivationActivity;
import com.milanix.sports.ui.me.ring.activity.BindDeviceActivity;
import com.milanix.sports.ui.me.ring.activity.CheckDeviceActivity;
import com.milanix.sports.ui.me.ring.adapter.DevAdapter;
import com.milanix.sports.utils.LogUtils;
import com.milanix.sports.utils.PreferencesUtils;
import com.milanix.sports.utils.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.yc.pedometer.sdk.BLEServiceOperate;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ActivityBindDeviceVM implements View.OnClickListener {
    private BindDeviceActivity activity;
    private ActivityBindDeviceBinding binding;
    /**
     * Unbind-mode flag. The right button toggles it and it is copied into every adapter, so the
     * mode outlives the adapter being rebuilt on resume.
     */
    private boolean isOk;
    private DevAdapter adapter;
    /**
     * Raw text of the last device-list response; here it is only stored and logged.
     */
    private String result;

    public ActivityBindDeviceVM(ActivityBindDeviceBinding binding, BindDeviceActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    public void init() {
        binding.setEvent(this);
        // Enabled again in requestForDev's success callback, so the search screen cannot be opened
        // before a device list response arrives.
        binding.btSearch.setEnabled(false);
        binding.layoutToorBar.setTitle("智能手环");
        binding.layoutToorBar.setEvent(this);
        binding.layoutToorBar.tvRightBtn.setVisibility(View.VISIBLE);
        binding.layoutToorBar.tvRightBtn.setText("解绑");
        // 0x00FF00 has an alpha byte of zero, so as an ARGB color this background is fully
        // transparent.
        binding.layoutToorBar.tvRightBtn.setBackgroundColor(0x00FF00);
        binding.rvList.setLayoutManager(new LinearLayoutManager(activity));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_search:
                Intent intent = new Intent(activity, CheckDeviceActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.ib_finish:
                activity.finish();
                break;
            // Each tap flips isOk, swaps the label between its two captions and pushes the new
            // mode into the adapter, which onResume must already have created.
            case R.id.tv_right_btn:
                if (!isOk) {
                    isOk = true;
                    binding.layoutToorBar.tvRightBtn.setText("完成");
                } else {
                    isOk = false;
                    binding.layoutToorBar.tvRightBtn.setText("解绑");
                }
                adapter.setOk(isOk);

                break;
        }
    }

    /**
     * Loads the account's devices with the saved token. On code 200 it replaces the adapter's
     * items with the returned list and enables the unbind button only for a non-empty list. On
     * code 11111 it shows the server's message.
     */
    public void requestForDev() {
        String token = PreferencesUtils.getString(activity, "token");
        RxTextObserver rxTextObserver = new RxTextObserver("requestForDev") {
            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void onError(ApiException e) {
                LogUtils.e("onError" + " code:" + e.getCode() + " msg:" + e.getMsg());
            }

            @Override
            protected void onSuccess(Object s) {
                result = s.toString();
                // Enabled on any successful response, before the code is checked, so search
                // becomes available even when the server returns a non-200 code.
                binding.btSearch.setEnabled(true);
                Log.e("m_tag", result);
                RequestForDevInfo info = new Gson().fromJson(s.toString(), RequestForDevInfo.class);
                if (info.getCode() == 200) {
                    // Clearing first stops repeated loads from appending to old rows; with 2 rows
                    // listed and 3 returned the list ends with 3 items, not 5.
                    if (adapter.getItemCount() > 0) {
                        adapter.clear();
                    }
                    if (info.getData().size() > 0) {
                        binding.layoutToorBar.tvRightBtn.setEnabled(true);
                    } else {
                        binding.layoutToorBar.tvRightBtn.setEnabled(false);
                    }
                    for (int i = 0; i < info.getData().size(); i++) {
                        adapter.addItem(info.getData().get(i));
                    }
                    adapter.notifyDataSetChanged();
                } else if (info.getCode() == 11111) {
                    ToastUtils.show(activity, info.getMsg());
                }
            }
        };
        // The activity and its PAUSE event are handed to the observable helper, tying the request
        // to that lifecycle event.
        HttpRxObservable.getObservable(RequestDataUtils.requestForDev(token), activity, ActivityEvent.PAUSE).subscribe(rxTextObserver);
    }

    public void onResume() {
        // The request goes out before the adapter below is assigned; its success callback reads
        // the adapter field only once the response comes back.
        requestForDev();
        adapter = new DevAdapter(activity);
        adapter.setOnActiveOrUntieLisencer(new DevAdapter.OnActiveOrUntieLisencer() {
                                               @Override
                                               public void onActive(RequestForDevInfo.DataBean dataBean) {
                                                   // The device's MAC travels to the activation screen
                                                   // as the macId extra.
                                                   Intent intent = new Intent(activity, ActivationActivity.class);
                                                   intent.putExtra("macId", dataBean.getMacId());
                                                   activity.startActivity(intent);
                                               }

                                               @Override
                                               public void onUntie(String macId) {
                                                   requestForUntie(macId);
                                               }
                                           }
        );
        // A new adapter is built and bound on each resume, in the unbind mode the toolbar shows.
        adapter.setOk(isOk);
        binding.setAdapter(adapter);
    }

    /*
    断开此设备
     */
    public void requestForUntie(String macAddress) {
        // The request map gets a fixed account value plus the MAC and is serialized to a JSON
        // body.
        Map<String, Object> request = HttpRequest.getRequest();
        request.put("account", "app");
        request.put("macAddress", macAddress);
        Gson gson = new Gson();
        BLEServiceOperate bleServiceOperate = BLEServiceOperate.getInstance(activity.getApplicationContext());
        // The bracelet connection is dropped before the server is asked, so the link is closed
        // whatever the request's outcome.
        bleServiceOperate.disConnect();
        String json = gson.toJson(request);
        String token = PreferencesUtils.getString(activity, "token");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8;"),
                json);
        RxTextObserver rxTextObserver = new RxTextObserver("requestForBind") {
            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void onError(ApiException e) {
                LogUtils.e("onError" + " code:" + e.getCode() + " msg:" + e.getMsg());
            }

            @Override
            protected void onSuccess(Object s) {
                // Only code 200 counts as unbound; otherwise the server's message is shown.
                LogUtils.i(s.toString());
                BaseInfo info = new Gson().fromJson(s.toString(), BaseInfo.class);
                ToastUtils.show(activity, info.getCode() == 200 ? "解綁成功" : info.getMsg());
                // The adapter's items are not changed here; the unbind button is disabled only if
                // the adapter already holds no items.
                if (adapter.getItemCount() == 0) {
                    binding.layoutToorBar.tvRightBtn.setEnabled(false);
                }
            }
        };
        HttpRxObservable.getObservable(RequestDataUtils.requestForUntie(token, body), activity, ActivityEvent.PAUSE).subscribe(rxTextObserver);
    }
}
