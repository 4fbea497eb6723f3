/*
 * Uploads one error log file to Aliyun OSS when started. onStartCommand reads the file path and
 * name from the intent and the login token from preferences. requestForAliYunKey then asks the
 * app's server for temporary credentials. On success those credentials back a federation provider,
 * the shared OSS client is set up with it, and the file is put under an "Android/" key. The upload
 * callback deletes the local file on success. The service stops itself after a server error, a
 * thrown upload call and either callback outcome.
 */
package com.milanix.sports.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.milanix.sports.entity.ResultForAliyun;
import com.milanix.sports.network.RequestDataUtils;
import com.milanix.sports.network.exception.ApiException;
import com.milanix.sports.network.request.HttpRxObservable;
import com.milanix.sports.network.request.RxTextObserver;
import com.milanix.sports.utils.LogUtils;
import com.milanix.sports.utils.PreferencesUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;

import oss.OSSClientFactory;

public class SendLogService extends Service {
    /**
     * Both fields are rewritten on each start. The request receives the values as arguments, so a
     * later start does not change an upload already under way.
     */
    private String error_log_file_path;
    private String fileName;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart brings no intent: the logs left are handed on again when the app starts.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        error_log_file_path = intent.getStringExtra("path");
        fileName = intent.getStringExtra("fileName");
        LogUtils.i("onStartCommand---->开始上传日志");
        LogUtils.i("onStartCommand error_log_file_path---->" + error_log_file_path);
        LogUtils.i("onStartCommand fileName---->" + fileName);

        String token = PreferencesUtils.getString(this, "token");
        // On Android File.separator is "/", so a fileName of "a.log" becomes the object key
        // "Android/a.log".
        requestForAliYunKey("Android" + File.separator + fileName, error_log_file_path, token);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 错误日志上传成功/失败回调
     */
    private OSSCompletedCallback callback = new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
        @Override
        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
            LogUtils.i("错误日志上传成功");
            // sent once: BaseApplication hands on only the logs still in the folder
            new File(request.getUploadFilePath()).delete();
            stopSelf();
        }

        @Override
        public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
            // 请求异常
            LogUtils.e("onFailure: request：" + request + "clientExcepion" + clientExcepion + "serviceException" + serviceException);
            if (clientExcepion != null) {
                // 本地异常如网络异常等
                clientExcepion.printStackTrace();
            }
            // A failed upload keeps the file, since only onSuccess deletes it.
            stopSelf();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * 获取阿里云临时凭证并上传日志
     *
     * @param fileName 日志名称
     * @param filePath 文件路径
     * @param token    用户登录标识
     */
    private void requestForAliYunKey(final String fileName, final String filePath, String token) {
        // The login token is used only for the credential request; OSS access uses the keys from
        // its reply.
        RxTextObserver observer = new RxTextObserver("requestForAliYunKey") {

            @Override
            protected void onError(ApiException e) {
                LogUtils.e("onError code:" + e.getCode() + " msg:" + e.getMsg());
                stopSelf();
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.i("上传错误日志");
                // The reply is parsed and used without any check of its content before the upload
                // starts.
                final ResultForAliyun aliyun = new Gson().fromJson(response.toString(), ResultForAliyun.class);

                OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
                    @Override
                    public OSSFederationToken getFederationToken() {
                        try {
                            // The four values are read from the parsed reply each time the
                            // provider is asked for a token, not copied when the reply is parsed.
                            String accessKeyId = aliyun.getData().getAccessKeyId();
                            String accessKeySecret = aliyun.getData().getAccessKeySecret();
                            String token = aliyun.getData().getToken();
                            String expiration = aliyun.getData().getExpiration();

                            return new OSSFederationToken(accessKeyId, accessKeySecret, token, expiration);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                };
                //获取单例
                OSSClientFactory.getInstance(SendLogService.this, credentialProvider);
                //上传文件
                try {
                    OSSClientFactory.uploadFile(fileName, filePath, callback);
                } catch (Exception e) {
                    // When uploadFile throws, this path ends here, so the service stops itself.
                    e.printStackTrace();
                    stopSelf();
                }
            }

            @Override
            protected void onStart(Disposable d) {

            }
        };
        // This overload takes only the request, with no activity or lifecycle event.
        HttpRxObservable.getObservable(RequestDataUtils.requestForAliyun(token)).subscribe(observer);
    }
}
