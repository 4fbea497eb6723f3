/*
 * Login view model. It sets itself as the click handler of the login layout, and on construction
 * it finishes the activity if BLEServiceOperate reports no BLE 4.0 support. The social buttons ask
 * UMShareAPI for the chosen platform's profile, and a shared listener turns the returned uid and
 * name into a JSON login request that also carries the device identifier from AppUtils.getNewMac.
 * The reply code picks the next screen: MainActivity, BindPhoneActivity or UserInfoActivity, or an
 * error dialog.
 */
package com.milanix.sports.ui.login.vm;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.milanix.sports.R;
import com.milanix.sports.databinding.ActivityLoginBinding;
import com.milanix.sports.entity.BaseInfo;
import com.milanix.sports.network.RequestDataUtils;
import com.milanix.sports.network.exception.ApiException;
import com.milanix.sports.network.request.HttpRequest;
import com.milanix.sports.network.request.HttpRxObservable;
import com.milanix.sports.network.request.RxTextObserver;
import com.milanix.sports.ui.login.activity.BindPhoneActivity;
import com.milanix.sports.ui.login.activity.LoginActivity;
import com.milanix.sports.ui.login.activity.LoginPhoneActivity;
import com.milanix.sports.ui.main.activity.MainActivity;
import com.milanix.sports.ui.me.info.UserInfoActivity;
import com.milanix.sports.utils.AppUtils;
import com.milanix.sports.utils.LogUtils;
import com.milanix.sports.utils.PreferencesUtils;
import com.milanix.sports.utils.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yc.pedometer.sdk.BLEServiceOperate;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ActivityLoginVM implements View.OnClickListener {

    private ActivityLoginBinding binding;
    private LoginActivity activity;

    /**
     * setEvent sends the layout's clicks to onClick. The BLE check may finish the activity during
     * construction, before the user can do anything.
     */
    public ActivityLoginVM(LoginActivity activity, ActivityLoginBinding binding) {
        this.activity = activity;
        this.binding = binding;
        binding.setEvent(this);
        initBle();
    }

    private void initBle() {
        mBLEServiceOperate = BLEServiceOperate.getInstance(activity.getApplicationContext());
        // On devices without BLE 4.0 the activity closes after a toast. No other BLE setup happens
        // here.
        if (!mBLEServiceOperate.isSupportBle4_0()) {
            Toast.makeText(activity, R.string.not_support_ble, Toast.LENGTH_SHORT).show();
            activity.finish();
            return;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_qq_login:// QQ登录
                loginQQ();
                break;
            case R.id.ib_we_chat:
                loginWeChat();
                break;
            // Opens the phone-login screen on top of this one without finishing it.
            case R.id.bt_login:// 登录
                Intent intent = new Intent(activity,
                        LoginPhoneActivity.class);
                activity.startActivity(intent);
                break;
        }
    }

    /**
     * 授权回调
     */
    UMAuthListener listener = new UMAuthListener() {

        @Override
        public void onComplete(SHARE_MEDIA media, int action, Map<String, String> info) {
            // Map.get returns null for a missing key, so an absent name, uid, gender or iconurl is
            // logged and passed on as null.
            LogUtils.i("name=" + info.get("name"));
            LogUtils.i("uid=" + info.get("uid"));
            LogUtils.i("gender=" + info.get("gender"));
            LogUtils.i("iconurl=" + info.get("iconurl"));

            // The media value picks the type string for requestForLogin. Any other platform is
            // ignored, and the cancel, error and start callbacks do nothing.
            if (media == SHARE_MEDIA.QQ) {
                requestForLogin(info.get("uid"), info.get("name"), String.valueOf(2)
                        , info.get("iconurl"), info.get("gender"));
            } else if (media == SHARE_MEDIA.WEIXIN) {
                requestForLogin(info.get("uid"), info.get("name"), String.valueOf(3)
                        , info.get("iconurl"), info.get("gender"));
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA media, int action) {
        }

        @Override
        public void onError(SHARE_MEDIA media, int action, Throwable throwable) {
        }

        @Override
        public void onStart(SHARE_MEDIA media) {
        }
    };

    public void loginQQ() {
        // UMShareAPI reports back through listener. Nothing is sent to the server until onComplete
        // runs.
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.QQ,
                listener);
    }

    /**
     * 清空本地保存的用户信息
     */
    private void clearUserInfo() {
        // Writes null to nickName, token, sex and birthday. uid is not cleared here; it is
        // overwritten on the success and 10004 paths.
        PreferencesUtils.putString(activity, "nickName", null);
        PreferencesUtils.putString(activity, "token", null);
        PreferencesUtils.putString(activity, "sex", null);
        PreferencesUtils.putString(activity, "birthday", null);

    }

    /**
     * Assigned by initBle during construction.
     */
    private BLEServiceOperate mBLEServiceOperate;

    /**
     * 微信登录
     */
    private void loginWeChat() {
        UMShareAPI.get(activity).getPlatformInfo(activity,
                SHARE_MEDIA.WEIXIN, listener);
    }

    /**
     * 第三方登录请求
     *
     * @param openId   第三方账号 uid
     * @param nickName 昵称
     * @param type     2 QQ 3 微信
     * @param url      头像地址
     * @param sex      性别
     */
    public void requestForLogin(final String openId, final String nickName
            , final String type, final String url, final String sex) {
        // Read once, so the login request and the bind-phone intent both carry the same
        // identifier.
        final String deviceId = AppUtils.getNewMac();
        Map<String, Object> params = HttpRequest.getRequest();
        // Only account, type, nickName and uniqueIdentifier go into the body. url and sex are kept
        // only for the next screen's intent extras.
        params.put("account", openId);
        params.put("type", type);
        params.put("nickName", nickName);
        params.put("uniqueIdentifier", deviceId);

        Gson gson = new Gson();
        String data = gson.toJson(params);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8;");
        RequestBody requestBody = RequestBody.create(JSON, data);

        // The request is handed to HttpRxObservable together with the login activity and
        // ActivityEvent.STOP.
        HttpRxObservable.getObservable(RequestDataUtils.requestForLogin(requestBody)
                , activity, com.trello.rxlifecycle2.android.ActivityEvent.STOP)
                .subscribe(new RxTextObserver("requestForLogin") {
                    @Override
                    protected void onStart(Disposable d) {
                    }

                    @Override
                    protected void onSuccess(Object data) {
                        // 响应中包含登录令牌,不输出完整内容
                        LogUtils.i("onSuccess response received");
                        BaseInfo info = new Gson().fromJson(data.toString(),
                                BaseInfo.class);
                        if (info.getCode() == 200) {
                            // Clearing first removes profile values left by an earlier account
                            // before the new uid and token are stored.
                            clearUserInfo();
                            // The token is stored with its prefix already attached; for example,
                            // data abc becomes "Authorization abc". A null data value would make
                            // concat throw NullPointerException.
                            String token = "Authorization ".concat(info.getData());

                            PreferencesUtils.putString(activity, "uid", openId);
                            PreferencesUtils.putString(activity, "token", token);
                            Intent intent = new Intent(activity,
                                    MainActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                        } else if (info.getCode() == 10003) {// 10003账号不存在
                            clearUserInfo();
                            // 跳到绑定手机号
                            Intent bind = new Intent(activity, BindPhoneActivity.class);
                            // No token is saved on this path. The bind screen receives every
                            // profile value as extras, keyed uid, nickName, type, url, gender and
                            // uniqueIdentifier.
                            bind.putExtra("uid", openId);
                            bind.putExtra("nickName", nickName);
                            bind.putExtra("type", type);
                            bind.putExtra("url", url);
                            bind.putExtra("gender", sex);
                            bind.putExtra("uniqueIdentifier", deviceId);
                            activity.startActivity(bind);
                            activity.finish();
                        } else if (info.getCode() == 10004) {// 10004 存在未完善用户
                            clearUserInfo();
                            // Stores uid and token the same way as the 200 path, but sends the
                            // user to UserInfoActivity with url, gender and nickName to finish the
                            // profile.
                            String token = "Authorization ".concat(info.getData());
                            PreferencesUtils.putString(activity, "uid", openId);
                            PreferencesUtils.putString(activity, "token", token);
                            Intent userInfo = new Intent(activity,
                                    UserInfoActivity.class);
                            userInfo.putExtra("url", url);
                            userInfo.putExtra("gender", sex);
                            userInfo.putExtra("nickName", nickName);
                            activity.startActivity(userInfo);
                            activity.finish();
                        } else {
                            // The activity stays open, so the user can try another login.
                            activity.showErrorDialog(info.getMsg());
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        LogUtils.e("onError code:" + e.getCode() + " msg:"
                                + e.getMsg());
                        // Failures of the request itself show a generic toast instead of the
                        // server's message.
                        ToastUtils.show(activity, "网络错误");
                    }
                });

    }
}
