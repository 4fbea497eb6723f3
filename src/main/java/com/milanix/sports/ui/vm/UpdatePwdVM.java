/*
 * Runs the change-password screen. The user asks for an SMS code for a phone number, which starts
 * a 60-second countdown on the send button, then submits the phone, the code and a new password
 * typed twice. The countdown runs on a Timer thread whose TimeTask posts messages to a Handler.
 * Only that Handler touches the button, on the thread that built this object. The Timer is shared
 * state: the constructor creates it, the Handler cancels it and drops it when the count ends,
 * onClick recreates it when needed, and onDestroy cancels it.
 */
package com.milanix.sports.ui.vm;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.gson.Gson;
import com.milanix.sports.R;
import com.milanix.sports.databinding.ActivityUpdatePwdBinding;
import com.milanix.sports.entity.BaseInfo;
import com.milanix.sports.network.RequestDataUtils;
import com.milanix.sports.network.exception.ApiException;
import com.milanix.sports.network.request.HttpRequest;
import com.milanix.sports.network.request.HttpRxObservable;
import com.milanix.sports.network.request.RxTextObserver;
import com.milanix.sports.ui.login.activity.UpdatePwdActivity;
import com.milanix.sports.utils.LogUtils;
import com.milanix.sports.utils.PreferencesUtils;
import com.milanix.sports.utils.StringUtils;
import com.milanix.sports.utils.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UpdatePwdVM implements View.OnClickListener {

    /**
     * Message 0 shows arg1 seconds left (e.g. 60秒) and keeps the button disabled. Message 1
     * restores the label, cancels the Timer and sets it to null, because a cancelled Timer cannot
     * schedule again and onClick makes a new one only when the field is null.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                String strTime = String.valueOf(msg.arg1).concat("秒");
                binding.btSendCode.setText(strTime);
                binding.btSendCode.setEnabled(false);
            } else if (msg.what == 1) {
                binding.btSendCode.setText("发送验证码");
                mTimer.cancel();
                mTimer = null;
                binding.btSendCode.setEnabled(true);
            }
        }
    };
    UpdatePwdActivity activity;
    ActivityUpdatePwdBinding binding;
    private Timer mTimer;

    /**
     * Creates the first Timer. init then sets the toolbar title and the click handlers.
     */
    public UpdatePwdVM(UpdatePwdActivity activity, ActivityUpdatePwdBinding binding){
        this.activity = activity;
        this.binding = binding;
        mTimer = new Timer();
    }

    public void init(){
        binding.toorBarLayout.setTitle("修改密码");
        binding.toorBarLayout.setEvent(this);
        binding.setEvent(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId){
            //获取验证码
            case R.id.bt_send_code:
                // Without a phone number no code is asked for and no countdown starts.
                if(StringUtils.isEmpty(binding.etPhone.getText().toString().trim())){
                    ToastUtils.show(activity,"手机号不能为空");
                    return;
                }
                // The field is null after a finished countdown, and scheduling on the cancelled
                // Timer would throw.
                if (mTimer == null) {
                    mTimer = new Timer();
                }
                // The first tick fires at once and then repeats every second. The code request
                // goes out at the same time, and its reply never changes the countdown.
                mTimer.schedule(new TimeTask(), 0, 1000);
                requestForCode(binding.etPhone.getText().toString().trim());
                break;
            //确定修改用户密码
            case R.id.bt_sure:
                // Checks run in order: phone, code, both passwords, then whether they match. The
                // first failure shows its toast and stops.
                String phone_code = binding.etCode.getText().toString().trim();
                String phone = binding.etPhone.getText().toString().trim();
                String newPassWord = binding.etNewPwd.getText().toString().trim();
                String reNewPassWord = binding.etRenewPwd.getText().toString().trim();
                if(StringUtils.isEmpty(phone)){
                    ToastUtils.show(activity,"手机号不能为空");
                    return;
                }
                if(StringUtils.isEmpty(phone_code)){
                    ToastUtils.show(activity,"验证码不能为空");
                    return;
                }
                if(StringUtils.isEmpty(reNewPassWord) || StringUtils.isEmpty(newPassWord)){
                    ToastUtils.show(activity,"密码不能为空");
                    return;
                }
                if(!newPassWord.equals(reNewPassWord)){
                    ToastUtils.show(activity,"两次密码不同");
                    return;
                }
                // Sends reNewPassWord, which the check above proved equal to newPassWord.
                requestForUpdatePwd(phone,phone_code,reNewPassWord);
                break;
            case R.id.ib_finish:
                activity.finish();
                break;
                default:
                    break;
        }
    }

    /**
     * The screen's onDestroy: the countdown's Timer thread (made in the constructor) ends with it.
     */
    public void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    // 验证码按钮倒计时
    class TimeTask extends TimerTask {

        /**
         * The first 60 runs, one per second starting at once, send 60 down to 1. The 61st run, 60
         * seconds in, sees 0 and sends message 1 to end the countdown. Each TimeTask has its own
         * count, so every new countdown starts at 60.
         */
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
     * 请求验证码
     *
     * @param phone 手机号
     */
    public void requestForCode(String phone) {
        // Sent as a plain map through RequestDataUtils.requestForCode, with no token and no JSON
        // body, unlike the update request.
        Map<String, Object> map = HttpRequest.getRequest();
        map.put("phone", phone);
        map.put("type", String.valueOf(2));
        // No dialog and an empty onSuccess: the user gets no feedback on the reply, and errors
        // only reach the log.
        RxTextObserver observer = new RxTextObserver("requestForCode") {
            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void onError(ApiException e) {
                LogUtils.e("onError code:" + e.getCode() + " msg:" + e.getMsg());
            }

            @Override
            protected void onSuccess(Object t) {

            }
        };
        HttpRxObservable.getObservable(RequestDataUtils.requestForCode(map), activity, ActivityEvent.PAUSE).subscribe(observer);
    }

    public void requestForUpdatePwd(String phone,String phoneCode,String newPassWord) {
        // Builds a JSON body and sends the saved login token with it.
        Map<String, Object> request = HttpRequest.getRequest();
        request.put("phone", phone);
        request.put("phoneCode", phoneCode);
        request.put("newPassWord", newPassWord);
        String jsonContent = new Gson().toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8;"), jsonContent);
        String token = PreferencesUtils.getString(activity, "token");
        RxTextObserver observer = new RxTextObserver("requestForUpdatePwd") {
            @Override
            protected void onStart(Disposable d) {
                // Shows 正在修改 (updating); both the error and the success path dismiss it.
                activity.showStateDialog("正在修改");
            }

            @Override
            protected void onError(ApiException e) {
                LogUtils.e("onError code:" + e.getCode() + " msg:" + e.getMsg());
                activity.dismissStateDialog();
                activity.showErrorDialog("修改失败");
            }

            @Override
            protected void onSuccess(Object t) {
                activity.dismissStateDialog();
                BaseInfo baseInfo = new Gson().fromJson(t.toString(), BaseInfo.class);
                // The server's message is toasted on every reply. On any code but 200 it is also
                // shown in an error dialog and the screen stays open.
                ToastUtils.show(activity,baseInfo.getMsg());
                if (baseInfo.getCode() == 200) {
                   activity.finish();
                } else {
                    activity.showErrorDialog(baseInfo.getMsg());
                }
            }
        };
        // Built with the activity and ActivityEvent.PAUSE, which ties the call to this screen's
        // lifecycle.
        HttpRxObservable.getObservable(RequestDataUtils.requestForUpdatePwd(token,body), activity, ActivityEvent.PAUSE).subscribe(observer);
    }

}
