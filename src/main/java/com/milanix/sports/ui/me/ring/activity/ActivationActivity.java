/*
 * Activates a wristband. The macId comes from the launching intent and the activation code from
 * the user's input. onClick either closes the screen or calls requestForActiveDev. That method
 * sends both values as JSON together with the stored token. Its observer shows a progress dialog
 * while the request runs. A reply code of 200 shows a toast and closes the screen; any other code,
 * or a failed request, shows an error dialog and leaves the screen open.
 */
package com.milanix.sports.ui.me.ring.activity;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.google.gson.Gson;
import com.milanix.sports.R;
import com.milanix.sports.databinding.ActivityActivationBinding;
import com.milanix.sports.entity.BaseInfo;
import com.milanix.sports.network.RequestDataUtils;
import com.milanix.sports.network.exception.ApiException;
import com.milanix.sports.network.request.HttpRequest;
import com.milanix.sports.network.request.HttpRxObservable;
import com.milanix.sports.network.request.RxTextObserver;
import com.milanix.sports.ui.base.BaseActivity;
import com.milanix.sports.utils.LogUtils;
import com.milanix.sports.utils.PreferencesUtils;
import com.milanix.sports.utils.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ActivationActivity extends BaseActivity implements View.OnClickListener {
    private ActivityActivationBinding binding;
    /**
     * Read from the "macId" extra in onBundleData and sent unchanged as the device id of the
     * activation request.
     */
    private String macId;

    @Override
    protected void init() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_activation);
        binding.layoutToorBar.setTitle("激活手环");
        binding.layoutToorBar.setEvent(this);
        binding.setEvent(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_activation;
    }

    @Override
    protected void onBundleData() {
        macId = getIntent().getStringExtra("macId");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_finish:
                finish();
                break;

            //激活按钮
            case R.id.bt_activation:
                // Surrounding spaces are trimmed. An empty code is still sent, because nothing
                // checks it here.
                String code=binding.etCode.getText().toString().trim();
                requestForActiveDev(macId,code);
                break;
        }
    }

    public void requestForActiveDev(String macId,String code) {
        // Starts from the shared request map that HttpRequest.getRequest returns, then adds the
        // device id and code before the map is serialised.
        Map<String, Object> map = HttpRequest.getRequest();
        map.put("macId", macId);
        map.put("activeCode", code);
        String body = new Gson().toJson(map);
        String token = PreferencesUtils.getString(this, "token");
        // The body is declared as UTF-8 JSON so the server parses the Gson output as such.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8;"), body);
        RxTextObserver observer = new RxTextObserver("requestForActiveDev") {

            @Override
            protected void onStart(Disposable d) {
                ActivationActivity.this.showStateDialog("正在激活");
            }

            @Override
            protected void onError(ApiException e) {
                LogUtils.e("onError code:" + e.getCode() + " msg:" + e.getMsg());
                // The progress dialog from onStart is closed on both paths before any result
                // dialog is shown.
                ActivationActivity.this.dismissStateDialog();
                ActivationActivity.this.showErrorDialog("激活失败");
            }

            @Override
            protected void onSuccess(Object object) {
                ActivationActivity.this.dismissStateDialog();
                // The raw reply is parsed as text into BaseInfo. A transport success can still be
                // a refusal, so the code field decides the outcome. For example, code 200 closes
                // the screen, while code 500 shows the server's msg.
                BaseInfo info=new Gson().fromJson(object.toString(), BaseInfo.class);
                if(info.getCode()==200){
                    ToastUtils.show(ActivationActivity.this,"激活成功");
                    ActivationActivity.this.finish();
                }else{
                    ActivationActivity.this.showErrorDialog(info.getMsg());
                }

            }
        };
        // The request is built from the token and JSON body, then passed with this activity and
        // ActivityEvent.PAUSE to getObservable; the observer above receives the outcome.
        HttpRxObservable.getObservable(
                RequestDataUtils.requestForActiveDev(token, requestBody), this, ActivityEvent.PAUSE)
                .subscribe(observer);
    }

}
