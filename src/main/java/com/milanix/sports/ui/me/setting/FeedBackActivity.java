/*
 * Sends user feedback to the server. The submit button reads the trimmed content and phone fields
 * and passes them to requestForFeedBack, which builds a JSON body, reads the stored token and
 * subscribes an observer to the feedback request. The observer shows a progress dialog while the
 * call runs. It closes the screen when the reply carries code 200 and otherwise shows an error
 * dialog with the reply's message. If the request itself fails, it shows a fixed failure text
 * instead.
 */
package com.milanix.sports.ui.me.setting;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.google.gson.Gson;
import com.milanix.sports.R;
import com.milanix.sports.databinding.ActivityFeedBackBinding;
import com.milanix.sports.entity.BaseInfo;
import com.milanix.sports.network.RequestDataUtils;
import com.milanix.sports.network.exception.ApiException;
import com.milanix.sports.network.request.HttpRequest;
import com.milanix.sports.network.request.HttpRxObservable;
import com.milanix.sports.network.request.RxTextObserver;
import com.milanix.sports.ui.base.BaseActivity;
import com.milanix.sports.utils.LogUtils;
import com.milanix.sports.utils.PreferencesUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {
    private ActivityFeedBackBinding binding;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void onBundleData() {

    }

    @Override
    protected void init() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feed_back);
        binding.setEvent(this);
        binding.layoutToorBar.setEvent(this);
        binding.layoutToorBar.setTitle("意见反馈");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.ib_finish:
                finish();
                break;
            case R.id.bt_feed_back:
                // Trimming turns whitespace-only input into an empty string; neither field is
                // checked before the request is sent.
                String content = binding.etFeed.getText().toString().trim();
                String phone = binding.etPhone.getText().toString().trim();
                requestForFeedBack(content, phone);
                break;
            default:
                break;
        }
    }

    public void requestForFeedBack(String content, String phone) {
        // Starts from the map HttpRequest.getRequest supplies and adds the two form values; Gson
        // then turns the whole map into one JSON object.
        Map<String, Object> request = HttpRequest.getRequest();
        request.put("feedbackContent", content);
        request.put("userPhone", phone);

        Gson gson = new Gson();
        String json = gson.toJson(request);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8;"), json);

        // Same "token" key that SettingActivity sets to null on quit.
        String token = PreferencesUtils.getString(this, "token");

        RxTextObserver rxTextObserver = new RxTextObserver("requestForFeedBack") {
            @Override
            protected void onStart(Disposable d) {
                showStateDialog("正在提交");
            }

            @Override
            protected void onError(ApiException e) {
                LogUtils.e("onError code:" + e.getCode() + " msg:" + e.getMsg());
                dismissStateDialog();
                showErrorDialog("提交失败");
            }

            @Override
            protected void onSuccess(Object o) {
                dismissStateDialog();

                // The reply arrives as text and is parsed into BaseInfo. Code 200 closes the
                // screen; any other code shows the reply's msg.
                BaseInfo baseInfo = new Gson().fromJson(o.toString(), BaseInfo.class);
                if (baseInfo.getCode() == 200) {
                    finish();
                } else {
                    showErrorDialog(baseInfo.getMsg());
                }
            }
        };
        // ActivityEvent.PAUSE is passed with this activity as the RxLifecycle event the request is
        // tied to.
        HttpRxObservable.getObservable(RequestDataUtils.requestForFeedBack(token, body), this, ActivityEvent.PAUSE).subscribe(rxTextObserver);
    }
}
