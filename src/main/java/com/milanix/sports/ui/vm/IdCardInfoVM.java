/*
 * Drives the ID-card verification screen. On init it fetches any stored verification, fills the
 * name, ID number and three photos from it, and then, by review state, either hides the submit
 * button or locks the inputs. Tapping a photo slot records which slot in imageType and opens an
 * image chooser with cropping. Each cropped file is uploaded to Alibaba Cloud OSS using temporary
 * credentials fetched from the server, and the object URL is kept per slot in the mRemote* fields,
 * which both the view request and uploads write. The toolbar's right button posts the name, the ID
 * number and those three URLs. The screen must forward activity and permission results here for
 * the chooser to finish.
 */
package com.milanix.sports.ui.vm;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.linchaolong.android.imagepicker.ImagePicker;
import com.linchaolong.android.imagepicker.cropper.CropImage;
import com.linchaolong.android.imagepicker.cropper.CropImageView;
import com.milanix.sports.R;
import com.milanix.sports.databinding.ActivityIdCardInfoBinding;
import com.milanix.sports.entity.BaseInfo;
import com.milanix.sports.entity.IdInfo;
import com.milanix.sports.entity.ResultForAliyun;
import com.milanix.sports.network.RequestDataUtils;
import com.milanix.sports.network.exception.ApiException;
import com.milanix.sports.network.request.HttpRequest;
import com.milanix.sports.network.request.HttpRxObservable;
import com.milanix.sports.network.request.RxTextObserver;
import com.milanix.sports.ui.me.info.IdCardInfoActivity;
import com.milanix.sports.utils.LogUtils;
import com.milanix.sports.utils.PreferencesUtils;
import com.milanix.sports.utils.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import oss.OSSClientFactory;

public class IdCardInfoVM implements View.OnClickListener {
    ActivityIdCardInfoBinding binding;
    IdCardInfoActivity activity;
    /**
     * Local path of the file being uploaded. It is set just before each upload and read by
     * callback.onSuccess to delete that file, so it always holds the path of the latest upload
     * started.
     */
    private String mFileLocalPath;
    private String mFileFrontPath;
    private String mFileAfterPath;
    private String mFileHolderPath;
    /**
     * Remote photo URLs without the resize suffix, filled either from the stored verification or
     * from an upload. They are sent as pIdImg, oIdImg and hIdImg on submit and stay null until one
     * of those happens.
     */
    private String mRemoteFrontPath;
    private String mRemoteAfterPath;
    private String mRemoteHolderPath;
    /**
     * A new picker is made on each slot tap, and the two forwarders below route results to it.
     */
    private ImagePicker imagePicker;

    /**
     * Slot codes held in imageType. requestForAliYunKey switches on them to choose which URL field
     * and which image view the upload fills.
     */
    public static final int IMAGE_FRONT = 0x01;
    public static final int IMAGE_AFTER = 0x02;
    public static final int IMAGE_HOLDER = 0x03;

    /**
     * Slot the next cropped image fills. onClick sets it to IMAGE_FRONT, IMAGE_AFTER or
     * IMAGE_HOLDER. At 0, requestForAliYunKey stores no URL.
     */
    public int imageType = 0;
    /**
     * Completion callback for the OSS upload; a stored file's local copy is deleted. The remote URL
     * is recorded in requestForAliYunKey once uploadFile returns, which it does only for a stored
     * file (a failed upload throws), not here.
     */
    private OSSCompletedCallback callback = new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
        @Override
        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
            // Removes the cropped file from the device once OSS reports the object stored. The
            // exists check skips a path that is already gone.
            File file = new File(mFileLocalPath);
            if (file.exists()) {
                file.delete();
            }
        }

        @Override
        public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
            // Only logs the request and both exceptions, either of which may be null. The screen
            // is not changed and the local file is kept.
            Log.e("task", "request：" + request + "clientExcepion" + clientExcepion + "serviceException" + serviceException);
            if (clientExcepion != null) {
                clientExcepion.printStackTrace();
            }
        }
    };

    /**
     * Holds the binding and screen. init must be called afterwards to wire the clicks and load
     * data.
     */
    public IdCardInfoVM(ActivityIdCardInfoBinding binding,IdCardInfoActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    public void init() {
        // Makes this object handle clicks for both the layout and its toolbar. It shows the right
        // button labelled 完成 (done) before the stored record arrives, and that record may hide it
        // again.
        binding.setEvent(this);
        binding.layoutToorBar.setEvent(this);
        binding.layoutToorBar.tvRightBtn.setVisibility(View.VISIBLE);
        binding.layoutToorBar.tvRightBtn.setText("完成");
        binding.layoutToorBar.setTitle("验证身份证");
        requestForViewIdInfo();
    }

    //绑定认证信息
    public void requestForAddIdInfo(String id, String idName, String pIdImg, String oIdImg, String hIdImg) {
        // The body is the map from HttpRequest.getRequest() plus the ID number, the name, and the
        // front, back and holder URLs. Any URL may be null if that slot was neither loaded nor
        // uploaded.
        Map<String, Object> request = HttpRequest.getRequest();
        request.put("id", id);
        request.put("idName", idName);
        request.put("pIdImg", pIdImg);
        request.put("oIdImg", oIdImg);
        request.put("hIdImg", hIdImg);
        String jsonContent = new Gson().toJson(request);
        //创建请求body
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8;"), jsonContent);
        // The saved login token from preferences is passed with the JSON body.
        String token = PreferencesUtils.getString(activity, "token");
        RxTextObserver observer = new RxTextObserver("requestForAddIdInfo") {
            @Override
            protected void onStart(Disposable d) {
                // Shows 正在提交 (submitting); both the error and the success path dismiss it.
                activity.showStateDialog("正在提交");
            }

            @Override
            protected void onError(ApiException e) {
                LogUtils.e("onError code:" + e.getCode() + " msg:" + e.getMsg());
                activity.dismissStateDialog();
                activity.showErrorDialog("提交失败");
            }

            @Override
            protected void onSuccess(Object t) {
                LogUtils.i("onSuccess response:" + t.toString());
                activity.dismissStateDialog();
                BaseInfo baseInfo = new Gson().fromJson(t.toString(), BaseInfo.class);
                // Code 200 means the submission was accepted and the screen closes. Any other code
                // shows the server's message and leaves the form open so the user can resubmit.
                if (baseInfo.getCode() == 200) {
                    activity.finish();
                } else {
                    activity.showErrorDialog(baseInfo.getMsg());
                }
            }
        };
        // Subscribing starts the request. The observable is built with the activity and
        // ActivityEvent.PAUSE, which ties the call to this screen's lifecycle.
        HttpRxObservable.getObservable(RequestDataUtils.requestForAddIdInfo(token, body), activity, ActivityEvent.PAUSE).subscribe(observer);
    }


    //查看身份认证信息
    public void requestForViewIdInfo() {
        String token = PreferencesUtils.getString(activity, "token");
        // No progress dialog, and errors only reach the log, so a failed load leaves the form
        // empty and editable.
        RxTextObserver observer = new RxTextObserver("requestForViewIdInfo") {
            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void onError(ApiException e) {
                LogUtils.e("onError code:" + e.getCode() + " msg:" + e.getMsg());
            }

            @Override
            protected void onSuccess(Object t) {
                LogUtils.i("onSuccess response:" + t.toString());
                IdInfo info = new Gson().fromJson(t.toString(), IdInfo.class);
                // Nothing changes unless the reply code is 200.
                if (info.getCode() == 200) {
                    if (info.getData() != null) {
                        // Keeps the plain URLs so the stored photos are resubmitted unchanged if
                        // the user edits only the text. The views get the OSS resize query
                        // instead, which loads 300x150 thumbnails.
                        mRemoteHolderPath = info.getData().getHIdImg();
                        mRemoteAfterPath = info.getData().getOIdImg();
                        mRemoteFrontPath = info.getData().getPIdImg();
                        binding.ivImageFront.setImageURI(Uri.parse(info.getData().getPIdImg().concat("?x-oss-process=image/resize,h_150,w_300")));
                        binding.ivImageAfter.setImageURI(Uri.parse(info.getData().getOIdImg().concat("?x-oss-process=image/resize,h_150,w_300")));
                        binding.ivImageHolder.setImageURI(Uri.parse(info.getData().getHIdImg().concat("?x-oss-process=image/resize,h_150,w_300")));
                        binding.etName.setText(info.getData().getIdName());
                        binding.etIdCard.setText(info.getData().getId());
                        // Hides the three placeholder hints now that each slot shows a photo.
                        binding.tvFront.setVisibility(View.GONE);
                        binding.tvHolder.setVisibility(View.GONE);
                        binding.tvAfter.setVisibility(View.GONE);
                    }
                    if (info.getData() != null) {
                        // The state decides what may change. At 2 (rejected) submit stays visible
                        // so new data can be sent, at 0 (under review) submit is hidden, and at 1
                        // (approved) submit is hidden as well. Any other value leaves the button
                        // as init set it.
                        if (info.getData().getState() == 2.0) {
                            //未通过
                            binding.layoutToorBar.tvRightBtn.setVisibility(View.VISIBLE);
                            ToastUtils.show(activity,"审核未通过");
                        } else if (info.getData().getState() == 0.0 || info.getData().getState() == 1.0) {
                            //认证中已通过
                            binding.layoutToorBar.tvRightBtn.setVisibility(View.GONE);
                            if(info.getData().getState() == 1.0){
                                ToastUtils.show(activity,"已通过审核");
                                // Once approved, the three photo slots, both text fields and their
                                // clear buttons are disabled, so nothing on the screen can be
                                // edited.
                                binding.rlImageFront.setEnabled(false);
                                binding.rlImageAfter.setEnabled(false);
                                binding.rlImageHolder.setEnabled(false);
                                binding.etName.setEnabled(false);
                                binding.etIdCard.setEnabled(false);
                                binding.ibClearId.setEnabled(false);
                                binding.ibClearName.setEnabled(false);
                            }else{
                                ToastUtils.show(activity,"审核中");
                            }
                        }
                    }else{
                        // With no stored record, submit stays visible for a first submission.
                        binding.layoutToorBar.tvRightBtn.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        HttpRxObservable.getObservable(RequestDataUtils.requestForViewIdInfo(token), activity, ActivityEvent.PAUSE).subscribe(observer);
    }

    /**
     * imagePicker is created only in showGetPhotoSheetList, so these forwarders drop what arrives
     * before a chooser was started here (e.g. after the activity was recreated).
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (imagePicker != null) {
            imagePicker.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (imagePicker != null) {
            imagePicker.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }

    /**
     * 选择照片
     */
    private void showGetPhotoSheetList() {
        // imageType, set by the tap before this call, decides which slot the crop fills.
        imagePicker = new ImagePicker();
        imagePicker.setTitle("选择图片");
        imagePicker.setCropImage(true);
        imagePicker.startChooser(activity, new ImagePicker.Callback() {
            //图库选择图片
            @Override
            public void onPickImage(Uri imageUri) {
            }

            //裁剪后回调
            @Override
            public void onCropImage(Uri imageUri) {
                // The crop's file path comes from the Uri, and its file name becomes the OSS
                // object name.
                String image = imageUri.getPath();
                LogUtils.i("-------------------------------" + image);
                File file = new File(image);
                // Only an existing regular file is uploaded. Otherwise 图片不存在 (image not found) is
                // shown and the slot keeps its current photo.
                if (file != null && file.exists() && file.isFile()) {
                    String fileName = file.getName();
                    requestForAliYunKey(fileName, image);
                } else {
                    ToastUtils.show(activity, "图片不存在");
                }
            }

            @Override
            public void cropConfig(CropImage.ActivityBuilder builder) {
                // The crop frame is a fixed 3:2 rectangle with no guidelines and single touch, and
                // the output is requested at 860 by 630 pixels.
                builder
                        .setMultiTouchEnabled(false)
                        .setGuidelines(CropImageView.Guidelines.OFF)
                        .setCropShape(CropImageView.CropShape.RECTANGLE)
                        .setRequestedSize(860, 630)
                        .setAspectRatio(3, 2);
            }

            @Override
            public void onPermissionDenied(int requestCode, String[] permissions, int[] grantResults) {
                // A denied permission only shows 权限被拒绝 (permission denied), and nothing is
                // uploaded.
                ToastUtils.show(activity, "权限被拒绝");
            }
        });
    }

    private void loadFrontImage(String path) {
        // Hides the slot's placeholder and shows the image at the given address. Callers append
        // the resize query when they want a thumbnail.
        binding.tvFront.setVisibility(View.GONE);
        binding.ivImageFront.setImageURI(Uri.parse(path));
    }

    private void loadAfterImage(String path) {
        binding.tvAfter.setVisibility(View.GONE);
        binding.ivImageAfter.setImageURI(Uri.parse(path));
    }

    private void loadHolderImage(String path) {
        binding.tvHolder.setVisibility(View.GONE);
        binding.ivImageHolder.setImageURI(Uri.parse(path));
    }

    /**
     * 获取阿里云秘钥并上传图片
     *
     * @param fileName 文件名称
     * @param filePath 本地文件路径
     */
    private void requestForAliYunKey(String fileName, String filePath) {
        // Works in two steps: the server first returns temporary OSS credentials, then onSuccess
        // runs the upload with them.
        String token = PreferencesUtils.getString(activity, "token");
        RxTextObserver observer = new RxTextObserver("requestForAliYunKey") {
            @Override
            protected void onStart(Disposable d) {
                // Shows 正在上传 (uploading). It is dismissed on a request error, in each slot case
                // after the URL is stored, and in the catch.
                activity.showStateDialog("正在上传");
            }

            @Override
            protected void onError(ApiException e) {
                LogUtils.e("onError code:" + e.getCode() + " msg:" + e.getMsg());
                activity.dismissStateDialog();
            }

            @Override
            protected void onSuccess(Object t) {
                LogUtils.i("onSuccess requestForAliYunKey");
                // Parses the credentials reply, whose data holds the key id, the key secret, the
                // security token and the expiration.
                ResultForAliyun resultForAliyun = new Gson().fromJson(t.toString(), ResultForAliyun.class);
                // Builds an OSSFederationToken from the four values. If the reply has no data, the
                // exception is caught and null is returned instead of being thrown.
                OSSFederationCredentialProvider ossFederationCredentialProvider = new OSSFederationCredentialProvider() {
                    @Override
                    public OSSFederationToken getFederationToken() {
                        try {
                            String accessKeyId = resultForAliyun.getData().getAccessKeyId();
                            String accessKeySecret = resultForAliyun.getData().getAccessKeySecret();
                            String securityToken = resultForAliyun.getData().getToken();
                            String expiration = resultForAliyun.getData().getExpiration();
                            return new OSSFederationToken(accessKeyId, accessKeySecret, securityToken, expiration);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                };
                // Passes the provider to OSSClientFactory. This must come before uploadFile and
                // getObjectUrl, which take no provider argument.
                OSSClientFactory.getInstance(activity, ossFederationCredentialProvider);
                try {
                    // Set before uploadFile so that callback.onSuccess deletes this file.
                    mFileLocalPath = filePath;
                    OSSClientFactory.uploadFile(fileName, filePath, callback);
                    // The remote URL is the storage's address of the file name, so a crop saved as
                    // "a.jpg" is addressed as the object "a.jpg".
                    String remoteFilePath = OSSClientFactory.getObjectUrl(fileName);
                    LogUtils.i("remoteFilePath--->" + remoteFilePath);
                    // The URL goes to the slot picked by the last tap. For example, after a tap on
                    // rl_image_front, imageType is IMAGE_FRONT, so mRemoteFrontPath takes the URL
                    // and the front view shows its 300x150 thumbnail.
                    switch (imageType) {
                        case IMAGE_FRONT:
                            mRemoteFrontPath = remoteFilePath;
                            LogUtils.i("mRemoteFrontPath--->" + mRemoteFrontPath);
                            loadFrontImage(mRemoteFrontPath + "?x-oss-process=image/resize,h_150,w_300");
                            activity.dismissStateDialog();
                            break;
                        case IMAGE_AFTER:
                            mRemoteAfterPath = remoteFilePath;
                            LogUtils.i("mRemoteAfterPath--->" + mRemoteAfterPath + "?x-oss-process=image/resize,h_150,w_300");
                            loadAfterImage(mRemoteAfterPath);
                            activity.dismissStateDialog();
                            break;
                        case IMAGE_HOLDER:
                            mRemoteHolderPath = remoteFilePath;
                            loadHolderImage(mRemoteHolderPath + "?x-oss-process=image/resize,h_150,w_300");
                            LogUtils.i("mRemoteHolderPath--->" + mRemoteHolderPath + "?x-oss-process=image/resize,h_150,w_300");
                            activity.dismissStateDialog();
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // A failed upload lands here: no URL is recorded, and the slot can be picked
                    // again.
                    e.printStackTrace();
                    activity.dismissStateDialog();
                    activity.showErrorDialog("上传失败");
                }

            }
        };
        HttpRxObservable.getObservable(RequestDataUtils.requestForAliyun(token), activity, ActivityEvent.PAUSE).subscribe(observer);
    }

    @Override
    public void onClick(View v) {
        // The clear buttons empty their field, and the three photo slots each pick a slot and open
        // the chooser. ib_finish closes the screen and tv_right_btn submits.
        int viewId = v.getId();
        switch (viewId) {
            //清除姓名
            case R.id.ib_clear_name:
                binding.etName.setText("");
                break;
            //清除身份证号
            case R.id.ib_clear_id:
                binding.etIdCard.setText("");
                break;
            //正面照
            case R.id.rl_image_front:
                // imageType must be set before the chooser opens, because the upload reads it only
                // when the crop comes back.
                imageType = IMAGE_FRONT;
                showGetPhotoSheetList();
                break;
            //反面照
            case R.id.rl_image_after:
                imageType = IMAGE_AFTER;
                showGetPhotoSheetList();
                break;
            //手持照
            case R.id.rl_image_holder:
                imageType = IMAGE_HOLDER;
                showGetPhotoSheetList();
                break;
            case R.id.ib_finish:
                activity.finish();
                break;
            case R.id.tv_right_btn:
                // Sends the trimmed name and ID number with whatever URLs the slots hold, and the
                // server's reply decides whether they are accepted.
                String idName = binding.etName.getText().toString().trim();
                requestForAddIdInfo(binding.etIdCard.getText().toString().trim(), idName, mRemoteFrontPath, mRemoteAfterPath, mRemoteHolderPath);
                break;
            default:
                break;
        }
    }

}
