/*
 * Logs in with phone and password. onClick gathers both fields plus AppUtils.getNewMac() as the
 * device identifier and calls requestForLogin with type 1, or opens FindPwdActivity or
 * RegisterActivity. The reply code picks the next screen: 200 goes to MainActivity and 10004 to
 * UserInfoActivity. Both paths first clear old profile keys, then store the phone and an
 * "Authorization "-prefixed token.
 */
package com.milanix.sports.ui.login.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.google.gson.Gson;
import com.milanix.sports.R;
import com.milanix.sports.databinding.ActivityLoginPhoneBinding;
import com.milanix.sports.entity.BaseInfo;
import com.milanix.sports.network.RequestDataUtils;
import com.milanix.sports.network.exception.ApiException;
import com.milanix.sports.network.request.HttpRequest;
import com.milanix.sports.network.request.HttpRxObservable;
import com.milanix.sports.network.request.RxTextObserver;
import com.milanix.sports.ui.base.BaseActivity;
import com.milanix.sports.ui.main.activity.MainActivity;
import com.milanix.sports.ui.me.info.UserInfoActivity;
import com.milanix.sports.utils.AppUtils;
import com.milanix.sports.utils.LogUtils;
import com.milanix.sports.utils.PreferencesUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginPhoneActivity extends BaseActivity implements View.OnClickListener{


    private ActivityLoginPhoneBinding binding;

    @Override
    protected void onBundleData() {

    }

    @Override
    protected void init() {
        binding= DataBindingUtil.setContentView(this,R.layout.activity_login_phone);
        binding.setEvent(this);
        binding.layoutToorBar.setEvent(this);
        binding.layoutToorBar.setTitle("登录");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login_phone;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_login:
                // The fields are not trimmed or checked; empty values go to the server.
                String phone=binding.etPhone.getText().toString();
                String pwd=binding.etPwd.getText().toString();
                String uniqueIdentifier= AppUtils.getNewMac();
                // Sends type "1"; BindPhoneActivity instead sends the type it received in its
                // Intent.
                requestForLogin(phone,pwd,String.valueOf(1),uniqueIdentifier);
                break;
            case R.id.ib_finish:
                finish();
                break;
            case R.id.tv_find_pwd:
                startActivity(new Intent(this,FindPwdActivity.class));
                break;
            case R.id.tv_register:
                startActivity(new Intent(this,RegisterActivity.class));
                break;
        }
    }
    /**
     * 登录
     */
    public void requestForLogin(String phone,String pwd,String type,String uniqueIdentifier) {
        Map<String, Object> request = HttpRequest.getRequest();
        request.put("account", phone);
        request.put("type", type);
        request.put("passWord", pwd);
        request.put("uniqueIdentifier", uniqueIdentifier);
        String jsonStr = new Gson().toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8;"), jsonStr);
        RxTextObserver login = new RxTextObserver("requestForLogin") {
            @Override
            protected void onStart(Disposable d) {
                showStateDialog("正在登录");
            }

            @Override
            protected void onError(ApiException e) {
                LogUtils.e("onError code:" + e.getCode() + " msg:" + e.getMsg());
                dismissStateDialog();
                showErrorDialog("登录失败");
            }

            @Override
            protected void onSuccess(Object response) {
                // The response carries the auth token, so it is not logged
                LogUtils.i("onSuccess");
                // Dismissed before parsing so every reply closes the dialog.
                dismissStateDialog();
                Gson gson = new Gson();
                BaseInfo info = gson.fromJson(response.toString(), BaseInfo.class);
                // Clearing comes before the writes, since clearUserInfo sets "token" to null. For
                // data "abc" the stored token is "Authorization abc".
                if (info.getCode() == 200) {
                    clearUserInfo();
                    String token = "Authorization ".concat(info.getData());
                    PreferencesUtils.putString(LoginPhoneActivity.this, "phone", phone);
                    PreferencesUtils.putString(LoginPhoneActivity.this, "token", token);
                    Intent intent = new Intent(LoginPhoneActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else if (info.getCode() == 10004) {
                    clearUserInfo();
                    String token = "Authorization ".concat(info.getData());
                    PreferencesUtils.putString(LoginPhoneActivity.this, "phone", phone);
                    PreferencesUtils.putString(LoginPhoneActivity.this, "token", token);
                    Intent intent = new Intent(LoginPhoneActivity.this, UserInfoActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // Other codes show the server message and keep this screen open.
                    showErrorDialog(info.getMsg());
                }
            }
        };
        HttpRxObservable.getObservable(RequestDataUtils.requestForLogin(body), this, ActivityEvent.PAUSE).subscribe(login);
    }
    /**
     * Writes null to four keys, including "gender", so an old token or profile cannot outlive a
     * new login.
     */
    private void clearUserInfo() {
        PreferencesUtils.putString(this, "nickName", null);
        PreferencesUtils.putString(this, "token", null);
        PreferencesUtils.putString(this, "gender", null);
        PreferencesUtils.putString(this, "birthday", null);
    }
}
