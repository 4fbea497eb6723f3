/*
 * Binds a phone number to the account whose id, nickname, login type, avatar url, gender and
 * device id arrive as Intent extras, then logs that account in. onClick drives three network calls
 * in order: requestForCode asks for a verification code, requestForBindPhone links the typed phone
 * to the uid, and only on a 200 reply does requestForLogin run, store the token and open
 * MainActivity or UserInfoActivity. A TimeTask on a Timer thread and the UI-thread handler share
 * mTimer to run a 60-second countdown on the send-code button.
 */
package com.milanix.sports.ui.login.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.gson.Gson;
import com.milanix.sports.R;
import com.milanix.sports.databinding.ActivityBindPhoneBinding;
import com.milanix.sports.entity.BaseInfo;
import com.milanix.sports.network.RequestDataUtils;
import com.milanix.sports.network.exception.ApiException;
import com.milanix.sports.network.request.HttpRequest;
import com.milanix.sports.network.request.HttpRxObservable;
import com.milanix.sports.network.request.RxTextObserver;
import com.milanix.sports.ui.base.BaseActivity;
import com.milanix.sports.ui.main.activity.MainActivity;
import com.milanix.sports.ui.me.info.UserInfoActivity;
import com.milanix.sports.utils.LogUtils;
import com.milanix.sports.utils.PreferencesUtils;
import com.milanix.sports.utils.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {
    private ActivityBindPhoneBinding binding;
    /**
     * Filled once in onBundleData; nickName and type go into the login request, while url and
     * gender are only forwarded to UserInfoActivity.
     */
    private String uid,nickName,type;
    private String url,gender,deviceId;
    /**
     * Created in init, cancelled and set to null by the handler when a countdown ends, and
     * recreated in onClick for the next countdown.
     */
    private Timer mTimer;

    @Override
    protected void onBundleData() {
        // The uid is sent as "uid" when binding and again as "account" when logging in.
        uid=getIntent().getStringExtra("uid");
        nickName=getIntent().getStringExtra("nickName");
        type=getIntent().getStringExtra("type");
        url=getIntent().getStringExtra("url");
        gender=getIntent().getStringExtra("gender");
        deviceId=getIntent().getStringExtra("uniqueIdentifier");
        // Writes null over the stored token and profile keys, so preferences hold no token until
        // requestForLogin stores a new one.
        clearUserInfo();
    }


    @Override
    protected void init() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bind_phone);
        binding.toorBarLayout.setTitle("绑定手机");
        binding.toorBarLayout.setEvent(this);
        binding.setEvent(this);
        mTimer=new Timer();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ib_finish:
                finish();
                break;
            case R.id.bt_send_code:
                // A cancelled Timer rejects new tasks, so after the handler's end branch has
                // nulled it a fresh one is needed here.
                if(mTimer==null){
                    mTimer=new Timer();
                }
                // With delay 0 and period 1000 ms the first tick runs at once, showing "60秒" and
                // disabling the button; the countdown runs whatever the code request returns.
                mTimer.schedule(new TimeTask(), 0, 1000);
                requestForCode(binding.etPhone.getText().toString().trim());
                break;
            case R.id.bt_bind:
                String phone = binding.etPhone.getText().toString().trim();
                String code = binding.etCode.getText().toString().trim();
                // Phone and code are not checked locally; an empty value is sent and the server
                // reply decides the outcome.
                requestForBindPhone(uid, phone, code);
                break;
        }
    }

    /**
     * 获取验证码
     */
    public void requestForCode(String phone) {
        Map<String, Object> request = HttpRequest.getRequest();
        request.put("phone", phone);
        // The code type goes as the string "4"; FindPwdActivity sends "3" for its own request.
        request.put("type", String.valueOf(4));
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
                // Only a non-200 reply is shown, as a toast with the server message; a 200 reply
                // shows nothing.
                if (info.getCode() != 200) {
                    ToastUtils.show(BindPhoneActivity.this,info.getMsg());
                }

            }
        };
        HttpRxObservable.getObservable(RequestDataUtils.requestForCode(request), this, ActivityEvent.PAUSE).subscribe(observer);
    }

    /**
     * 绑定手机
     */
    public void requestForBindPhone(String uid,String phone,String phoneCode) {
        Map<String, Object> request = HttpRequest.getRequest();
        request.put("uid", uid);
        request.put("phone", phone);
        request.put("phoneCode", phoneCode);
        // Unlike requestForCode, which hands over the map itself, this request is sent as a JSON
        // body built from the map.
        String jsonStr = new Gson().toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8;"), jsonStr);
        RxTextObserver observer = new RxTextObserver("requestForCode") {
            @Override
            protected void onStart(Disposable d) {
                // The dialog opened here is dismissed on both the error and the success path.
                showStateDialog("正在绑定");
            }

            @Override
            protected void onError(ApiException e) {
                LogUtils.e("onError code:" + e.getCode() + " msg:" + e.getMsg());
                dismissStateDialog();
                showErrorDialog("绑定失败");
            }

            @Override
            protected void onSuccess(Object response) {
                dismissStateDialog();
                LogUtils.i("onSuccess response:" + response.toString());

                Gson gson = new Gson();
                BaseInfo info = gson.fromJson(response.toString(), BaseInfo.class);
                if (info.getCode() != 200) {
                    showErrorDialog(info.getMsg());
                } else {
                    // Login runs only after the bind reply is 200, with the uid as account and the
                    // typed phone kept for storage.
                    requestForLogin(uid,nickName,type,deviceId,phone);
                }

            }
        };
        HttpRxObservable.getObservable(RequestDataUtils.requestForBindPhone(body), this, ActivityEvent.PAUSE).subscribe(observer);
    }
    /**
     * 登录
     */
    public void requestForLogin(String account,String nickName,String type,String uniqueIdentifier,String phone) {
        Map<String, Object> request = HttpRequest.getRequest();
        request.put("account", account);
        request.put("type", type);
        request.put("nickName", nickName);
        request.put("uniqueIdentifier", uniqueIdentifier);
        // The phone parameter is not part of this body; it is only written to preferences in the
        // 10004 branch.
        String jsonStr = new Gson().toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8;"), jsonStr);
        RxTextObserver login = new RxTextObserver("requestForLogin") {
            @Override
            protected void onStart(Disposable d) {
            }

            @Override
            protected void onError(ApiException e) {
                LogUtils.e("onError code:" + e.getCode() + " msg:" + e.getMsg());
            }

            @Override
            protected void onSuccess(Object response) {
                // The response carries the auth token, so it is not logged
                LogUtils.i("onSuccess");

                Gson gson = new Gson();
                BaseInfo info = gson.fromJson(response.toString(), BaseInfo.class);
                // On 200 the old keys are cleared first and the token is then saved with its
                // prefix, e.g. data "abc" becomes "Authorization abc"; clearing after saving would
                // erase it.
                if (info.getCode() == 200) {
                    clearUserInfo();
                    String token = "Authorization ".concat(info.getData());
                    PreferencesUtils.putString(BindPhoneActivity.this, "token", token);
                    Intent intent = new Intent(BindPhoneActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else if (info.getCode() == 10004) {
                    clearUserInfo();
                    String token = "Authorization ".concat(info.getData());
                    PreferencesUtils.putString(BindPhoneActivity.this, "phone", phone);
                    PreferencesUtils.putString(BindPhoneActivity.this, "token", token);
                    Intent intent = new Intent(BindPhoneActivity.this, UserInfoActivity.class);
                    intent.putExtra("gender", gender);
                    intent.putExtra("url", url);
                    intent.putExtra("nickName", nickName);
                    startActivity(intent);
                    finish();
                } else {
                    // Any other code shows a fixed toast and leaves this screen open.
                    ToastUtils.show(BindPhoneActivity.this,"账号或密码错误");
                }
            }
        };
        HttpRxObservable.getObservable(RequestDataUtils.requestForLogin(body), this, ActivityEvent.PAUSE).subscribe(login);
    }

    /**
     * Created during construction on the main thread, so handleMessage runs on the UI thread;
     * TimeTask runs on the Timer thread and posts here instead of touching the views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 0 is a tick carrying the seconds left in arg1; what 1 ends the countdown.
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
     * Each task starts at 60: ticks at 0 s to 59 s send 60 down to 1, and the tick at 60 s sends
     * what 1 with count 0, after which the handler cancels the timer.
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
     * Writes null to four keys; a null "token" is what LoginActivity.toMain treats as not signed
     * in.
     */
    private void clearUserInfo() {
        PreferencesUtils.putString(this, "nickName", null);
        PreferencesUtils.putString(this, "token", null);
        PreferencesUtils.putString(this, "sex", null);
        PreferencesUtils.putString(this, "birthday", null);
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

    @Override
    protected int getContentViewId() {
        return R.layout.activity_bind_phone;
    }
}
