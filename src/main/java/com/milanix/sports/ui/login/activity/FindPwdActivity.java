/*
 * Resets a forgotten password after verifying the phone with a code. onClick either requests a
 * code of type 3 and starts a 60-second button countdown, or validates the form and calls
 * requestForFindPwd, which posts phone, code and new password as JSON and closes the screen on a
 * 200 reply. The countdown uses a TimeTask on a Timer thread that posts to a UI-thread handler;
 * the handler cancels and nulls the shared mTimer at the end, so onClick recreates it before the
 * next countdown.
 */
package com.milanix.sports.ui.login.activity;

import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.gson.Gson;
import com.milanix.sports.R;
import com.milanix.sports.databinding.ActivityFindPwdBinding;
import com.milanix.sports.entity.BaseInfo;
import com.milanix.sports.network.RequestDataUtils;
import com.milanix.sports.network.exception.ApiException;
import com.milanix.sports.network.request.HttpRequest;
import com.milanix.sports.network.request.HttpRxObservable;
import com.milanix.sports.network.request.RxTextObserver;
import com.milanix.sports.ui.base.BaseActivity;
import com.milanix.sports.utils.LogUtils;
import com.milanix.sports.utils.StringUtils;
import com.milanix.sports.utils.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FindPwdActivity extends BaseActivity implements View.OnClickListener{
    ActivityFindPwdBinding binding;
    /**
     * Set in init, nulled by the handler after a countdown, and cancelled in onDestroy if still
     * present.
     */
    private Timer mTimer;
    @Override
    protected void init() {
        binding =DataBindingUtil.setContentView(this,R.layout.activity_find_pwd);
        binding.toorBarLayout.setEvent(this);
        binding.toorBarLayout.setTitle("找回密码");
        binding.setEvent(this);
        mTimer = new Timer();
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ib_finish:
                finish();
                break;
            case R.id.bt_send_code:
                // A cancelled Timer cannot take new tasks, so a null one left by the handler is
                // replaced here.
                if (mTimer == null) {
                    mTimer = new Timer();
                }
                // The first tick runs immediately, so the button shows "60秒" and is disabled
                // before the code request is sent.
                mTimer.schedule(new TimeTask(), 0, 1000);
                requestForCode(binding.etPhone.getText().toString().trim());
                break;
            case R.id.bt_sure:
                String code = binding.etCode.getText().toString().trim();
                String phone = binding.etPhone.getText().toString().trim();
                String newPwd = binding.etNewPwd.getText().toString().trim();
                String reNewPwd = binding.etRenewPwd.getText().toString().trim();
                // Checks run in order and the first failure shows its toast and sends nothing:
                // phone, code, either password field, then equality. For example, a filled phone
                // with an empty code shows the code toast.
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.show(this, "手机号不能为空");
                } else if (StringUtils.isEmpty(code)) {
                    ToastUtils.show(this, "验证码不能为空");
                } else if (StringUtils.isEmpty(reNewPwd) || StringUtils.isEmpty(newPwd)) {
                    ToastUtils.show(this, "密码不能为空");
                } else if (!newPwd.equals(reNewPwd)) {
                    ToastUtils.show(this, "两次密码不同");
                } else {
                    // reNewPwd equals newPwd at this point, so either value could be sent.
                    requestForFindPwd(phone, code, reNewPwd);
                }
                break;
        }
    }
    /**
     * 修改密码
     */
    public void requestForFindPwd(String phone,String phoneCode,String newPassWord) {
        Map<String, Object> request = HttpRequest.getRequest();
        request.put("phone", phone);
        request.put("phoneCode", phoneCode);
        request.put("newPassWord", newPassWord);
        String jsonStr = new Gson().toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8;"), jsonStr);
        RxTextObserver observer = new RxTextObserver("requestForUpdatePwd") {
            @Override
            protected void onStart(Disposable d) {
                showStateDialog("正在修改");
            }

            @Override
            protected void onError(ApiException e) {
                LogUtils.e("onError code:" + e.getCode() + " msg:" + e.getMsg());
                dismissStateDialog();
                showErrorDialog("修改失败");
            }

            @Override
            protected void onSuccess(Object response) {
                Gson gson = new Gson();
                BaseInfo info = gson.fromJson(response.toString(), BaseInfo.class);
                // Dismissed before the branch so the dialog closes on both outcomes.
                dismissStateDialog();
                // On 200 the server message is toasted and the screen closes; any other code opens
                // an error dialog and keeps the form for another try.
                if (info.getCode() == 200) {
                    ToastUtils.show(FindPwdActivity.this,info.getMsg());
                    finish();
                } else {
                    showErrorDialog(info.getMsg());
                }
            }
        };
        HttpRxObservable.getObservable(RequestDataUtils.requestForFindPwd(body), this, ActivityEvent.PAUSE).subscribe(observer);
    }
    /**
     * 获取验证码
     */
    public void requestForCode(String phone) {
        Map<String, Object> request = HttpRequest.getRequest();
        request.put("phone", phone);
        // Sent as the string "3"; BindPhoneActivity asks with "4".
        request.put("type", String.valueOf(3));
        RxTextObserver observer = new RxTextObserver("requestForCode") {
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

                Gson gson = new Gson();
                BaseInfo info = gson.fromJson(response.toString(), BaseInfo.class);
                // Only a reply code of 11111 shows the server message; every other reply, 200
                // included, passes silently.
                if (info.getCode() == 11111) {
                    ToastUtils.show(FindPwdActivity.this,info.getMsg());
                }

            }
        };
        HttpRxObservable.getObservable(RequestDataUtils.requestForCode(request), this, ActivityEvent.PAUSE).subscribe(observer);
    }

    /**
     * Built on the main thread at construction, so view updates from TimeTask ticks run on the UI
     * thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 0 carries the seconds left in arg1 and keeps the button disabled; what 1
            // restores the label, stops the timer and enables the button.
            if (msg.what == 0) {
                String count = String.valueOf(msg.arg1).concat("秒");
                binding.btSendCode.setText(count);
                binding.btSendCode.setEnabled(false);
            } else if (msg.what == 1) {
                binding.btSendCode.setText("发送验证码");
                mTimer.cancel();
                mTimer = null;
                binding.btSendCode.setEnabled(true);
            }
        }
    };
    /**
     * Counts from 60: ticks at 0 s to 59 s post 60 down to 1, and the tick at 60 s posts what 1,
     * which cancels the timer.
     */
    class TimeTask extends TimerTask {

        private int count = 60;

        @Override
        public void run() {
            if (count >= 1) {
                handler.sendMessage(handler.obtainMessage(0, count, 0));

            } else {
                handler.sendMessage(handler.obtainMessage(1, count, 0));
            }
            count--;

        }
    }
    /**
     * The countdown's Timer thread (made in init) ends with the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * No Intent extras are read.
     */
    @Override
    protected void onBundleData() {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_find_pwd;
    }
}
