/*
 * Runs the profile-completion screen. It fills the data-bound views from a sex picker, a date
 * picker and a photo chooser, uploads the chosen avatar to Aliyun OSS, and posts nickname, sex,
 * birthday and avatar URL to the server. A picked or captured photo arrives in onActivityResult,
 * is written as a PNG into the image cache and shown in ivUser. requestForAliYunKey then fetches
 * temporary credentials and starts the OSS upload, whose callback stores the object URL in
 * mRemotePath and deletes the cached file. The finish button reads the views and mRemotePath and
 * calls requestForUpdateInfo, which on code 200 caches the fields in preferences and opens
 * MainActivity.
 */
package com.milanix.sports.ui.vm;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.milanix.sports.R;
import com.milanix.sports.databinding.ActivityUserInfoBinding;
import com.milanix.sports.entity.BaseInfo;
import com.milanix.sports.entity.ResultForAliyun;
import com.milanix.sports.network.RequestDataUtils;
import com.milanix.sports.network.exception.ApiException;
import com.milanix.sports.network.request.HttpRequest;
import com.milanix.sports.network.request.HttpRxObservable;
import com.milanix.sports.network.request.RxTextObserver;
import com.milanix.sports.ui.main.activity.MainActivity;
import com.milanix.sports.ui.me.info.UserInfoActivity;
import com.milanix.sports.utils.DateUtil;
import com.milanix.sports.utils.FileUtil;
import com.milanix.sports.utils.ImageCompressUtil;
import com.milanix.sports.utils.LogUtils;
import com.milanix.sports.utils.PreferencesUtils;
import com.milanix.sports.utils.TimeUtils;
import com.milanix.sports.widget.picker.wheeldialog.IOSActionSheetDialog;
import com.milanix.sports.widget.picker.wheeldialog.IOSAlertDialog;
import com.milanix.sports.widget.picker.wheeldialog.WheelDatePickerMain;
import com.milanix.sports.widget.picker.wheeldialog.WheelSexPickerMain;
import com.milanix.sports.widget.picker.wheelview.ScreenInfo;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import oss.OSSClientFactory;

/**
 * Click listener for the screen and its toolbar; clicks reach it only after init has registered it
 * on both bindings.
 */
public class ActivityUserInfoVM implements View.OnClickListener {
    private UserInfoActivity activity;
    private ActivityUserInfoBinding binding;
    private WheelSexPickerMain wheelSexMain;
    private WheelDatePickerMain wheelDateMain;
    /**
     * Avatar URL sent when finish is tapped. It starts as the headPic given to the constructor and
     * changes only when an upload succeeds, so tapping finish while an upload is still running
     * sends the earlier value.
     */
    String mRemotePath = "";
    /**
     * Local PNG path and remote object name for the latest photo, set together in
     * onActivityResult. The upload and its callback read them later, so a newer photo replaces
     * both before the next upload starts.
     */
    private String mFilePath;
    private String mFileName;
    /**
     * One callback shared by every upload; it reads mFileName and mFilePath when it runs, not when
     * the upload began.
     */
    private OSSCompletedCallback callback = new
            OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
        @Override
        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
            // The object key is the same timestamped file name used for the local copy, so the URL
            // is built from mFileName.
            mRemotePath = OSSClientFactory.getObjectUrl(mFileName);
            LogUtils.i("remoteFilePath--->" + mRemotePath);
            // Once the image is stored remotely, the cached local copy is no longer needed and is
            // removed.
            File file = new File(mFilePath);
            if (file.exists()) {
                file.delete();
            }
        }

        @Override
        public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
            Log.e("task", "request：" + request + "clientExcepion" + clientExcepion + "serviceException" + serviceException);
            // Failure only logs; mRemotePath is left unchanged, so the next finish sends the
            // previous avatar URL.
            if (clientExcepion != null) {
                clientExcepion.printStackTrace();
            }
        }
    };

    public ActivityUserInfoVM(ActivityUserInfoBinding binding, UserInfoActivity activity, String headPic) {
        this.binding = binding;
        this.activity = activity;
        this.mRemotePath = headPic;
    }

    public void init() {
        binding.layoutToorBar.setTitle("完善信息");
        binding.setEvent(this);
        // The right toolbar button acts as "skip" and is made visible here; tv_right_btn in
        // onClick handles it.
        binding.layoutToorBar.tvRightBtn.setText("跳过");
        binding.layoutToorBar.tvRightBtn.setVisibility(View.VISIBLE);
        binding.setEvent(this);
        // The toolbar has its own binding, so its buttons (ib_finish, tv_right_btn) need this
        // listener set separately.
        binding.layoutToorBar.setEvent(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_image:
                selectImage();
                break;
            case R.id.rl_sex:
                initGenderSelect();
                break;
            case R.id.rl_time:
                initDateSelect();
                break;
            case R.id.bt_finish:
                String nickName = binding.etNickName.getText().toString().trim();
                String gender = binding.tvGender.getText().toString().trim();
                // Only "男" maps to 1; "女", an empty field or any other text all leave sex at 0.
                int sex = 0;
                if (gender.equals("男")) {
                    sex = 1;
                } else if (gender.equals("女")) {
                    sex = 0;
                }
                String birthday = binding.tvBirthday.getText().toString().trim();
                // The avatar sent is whatever mRemotePath holds at this moment, not the photo
                // currently shown.
                requestForUpdateInfo(mRemotePath, nickName, sex, birthday);
                break;
            case R.id.ib_finish:
                activity.finish();
                break;
            // Skip opens the main screen without sending anything to the server.
            case R.id.tv_right_btn:
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                activity.finish();
                break;
            default:
                break;
        }
    }

    private void selectImage() {
        // Two-item sheet: the first item starts the camera (request 1001 is not used for it), the
        // second opens the gallery picker.
        new IOSActionSheetDialog(activity)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", IOSActionSheetDialog.SheetItemColor.Black,
                        new IOSActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                startCamera();
                            }
                        })
                .addSheetItem("从手机相册选择", IOSActionSheetDialog.SheetItemColor.Black,
                        new IOSActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                // Request code 1001 marks a gallery pick in onActivityResult.
                                activity.startActivityForResult(photoPickerIntent, 1001);
                            }
                        }).show();
    }

    private void startCamera() {
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // No output file is given, so onActivityResult must take the picture from the returned
        // intent (a URI or the "data" extra). Request code 1005 marks it.
        activity.startActivityForResult(intentFromCapture, 1005);
    }

    /**
     * Acts only on request codes 1001 (gallery) and 1005 (camera) with RESULT_OK. Both paths write
     * a new cached PNG, show it, and start an upload; any other code or result does nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                // Any exception here, including a null data intent, is only printed and stops
                // before the upload starts.
                try {
                    Uri selectedImage = data.getData();
                    String picturePath = FileUtil.getInstance().getRealFilePath(activity, selectedImage);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                            "yyyyMMddHHmmss", Locale.CHINA);
                    // The name is the current time to the second as 14 digits plus ".png", reused
                    // as the OSS object key.
                    mFileName = TimeUtils.getCurrentTimeInString(simpleDateFormat).concat(".png");
                    // The gallery image is shrunk from its real file path before being saved into
                    // the cache.
                    Bitmap bitmap = ImageCompressUtil.getSmallBitmap(picturePath);
                    mFilePath = FileUtil.getInstance().ImgCachePath.getAbsolutePath().concat(File.separator + mFileName);
                    FileUtil.getInstance().newFileWithPath(mFilePath);
                    ImageCompressUtil.saveBimap(bitmap, mFilePath);
                    loadImage("file:///" + mFilePath);
                    LogUtils.i("选择图片保存地址----->" + mFilePath);
                    // The upload runs after the preview is shown; mRemotePath changes only when it
                    // finishes.
                    requestForAliYunKey();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 1005) {
            if (resultCode == Activity.RESULT_OK) {
                // Only the camera path checks that external storage is mounted; without it the
                // photo is dropped.
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    LogUtils.i("sd不可用");
                    return;
                }
                Bitmap bm = null;
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        // The image is loaded from the URI's path with 3200 (1600 * 2) for both
                        // size arguments.
                        bm = ImageCompressUtil.getBitmapByPath(uri.getPath(), 1600 * 2, 1600 * 2, false);
                    }
                    // When no URI is given or it yields no bitmap, the bitmap in the "data" extra
                    // is used instead.
                    if (bm == null && data.getExtras() != null) {
                        bm = (Bitmap) data.getExtras().get("data");
                    }
                    // Neither gave a picture: nothing is saved or uploaded.
                    if (bm == null) {
                        LogUtils.i("data为空");
                        return;
                    }
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                            "yyyyMMddHHmmss", Locale.CHINA);
                    mFileName = TimeUtils.getCurrentTimeInString(simpleDateFormat).concat(".png");
                    mFilePath = FileUtil.getInstance().ImgCachePath.getAbsolutePath().concat(File.separator + mFileName);
                    FileUtil.getInstance().newFileWithPath(mFilePath);
                    ImageCompressUtil.savePngBimap(bm, mFilePath);
                    LogUtils.i("拍照时图片保存地址----->" + mFilePath);
                    loadImage("file:///" + mFilePath);
                } else {
                    // A null result intent means no picture, so there is no file and no upload.
                    LogUtils.i("data为空");
                    return;
                }
                // Reached only when a bitmap was saved, since every failing branch above returns
                // first.
                requestForAliYunKey();
            }
        }
    }

    private void loadImage(String url) {
        binding.ivUser.setImageURI(Uri.parse(url));
    }

    private void initGenderSelect() {
        View alertDialogView = LayoutInflater.from(activity).inflate(
                R.layout.ios_pick_sex, null);
        wheelSexMain = new WheelSexPickerMain(alertDialogView);
        wheelSexMain.initSexPicker();
        IOSAlertDialog dialog = new IOSAlertDialog(activity).builder()
                .setView(alertDialogView)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
        dialog.setPositiveButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wheel index 0 sets "男" and 1 sets "女"; any other index leaves the current text.
                if (wheelSexMain.getCurrentItem() == 0) {
                    binding.tvGender.setText("男");
                } else if (wheelSexMain.getCurrentItem() == 1) {
                    binding.tvGender.setText("女");
                }
            }
        });
        dialog.show();
    }

    private void initDateSelect() {
        View mDateLayout = LayoutInflater.from(activity).inflate(
                R.layout.ios_pick_time, null);
        ScreenInfo screenInfo = new ScreenInfo(activity);
        wheelDateMain = new WheelDatePickerMain(mDateLayout);
        // The last year on the wheel is set to the current year, read from today's date formatted
        // and parsed back with yearMonthDayFormat.
        WheelDatePickerMain.setEND_YEAR(DateUtil.getCurrentYear(DateUtil.stringToDate(DateUtil.getCurrentDate(DateUtil.yearMonthDayFormat), DateUtil.yearMonthDayFormat)));
        wheelDateMain.screenheight = screenInfo.getHeight();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based (January is 0) and is passed to the picker as is.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        wheelDateMain.initDateTimePicker(year, month, day);
        IOSAlertDialog dialog = new IOSAlertDialog(activity).builder()
                .setView(mDateLayout)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
        dialog.setPositiveButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker's string is shown and later sent as the birthday field exactly as
                // formatted here.
                binding.tvBirthday.setText(wheelDateMain.getStringTime());
            }
        });
        dialog.show();
    }

    public void requestForUpdateInfo(String headPic, String nickName, int sex, String birthday) {
        // The four profile fields are added to the base map from HttpRequest.getRequest(), then
        // the whole map becomes the JSON body.
        Map<String, Object> map = HttpRequest.getRequest();
        map.put("headPic", headPic);
        map.put("nickName", nickName);
        // sex goes out as a string, for example "1", not as a JSON number.
        map.put("sex", String.valueOf(sex));
        map.put("birthday", birthday);
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8;"), json);
        String token = PreferencesUtils.getString(activity, "token");
        RxTextObserver observer = new RxTextObserver("requestForUpdateInfo") {
            @Override
            protected void onStart(Disposable d) {
                activity.showStateDialog("正在修改");
            }

            @Override
            protected void onError(ApiException e) {
                LogUtils.e("onError code:" + e.getCode() + " msg:" + e.getMsg());
                activity.dismissStateDialog();
                activity.showErrorDialog("修改失败");
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.i("onSuccess response:" + response.toString());
                BaseInfo baseInfo = new Gson().fromJson(response.toString(), BaseInfo.class);
                // Only code 200 saves the fields locally and leaves this screen; any other code
                // shows the server's message and keeps the user here.
                if (baseInfo.getCode() == 200) {
                    PreferencesUtils.putString(activity, "nickName", nickName);
                    PreferencesUtils.putString(activity, "headPic", headPic);
                    PreferencesUtils.putInt(activity, "gender", sex);
                    PreferencesUtils.putString(activity, "birthday", birthday);
                    activity.finish();
                    Intent intent = new Intent(activity, MainActivity.class);
                    activity.startActivity(intent);
                } else {
                    activity.showErrorDialog(baseInfo.getMsg());
                }
            }
        };
        // The request is tied to the activity with ActivityEvent.PAUSE.
        HttpRxObservable.getObservable(RequestDataUtils.requestUpdateInfo(token, body), activity, ActivityEvent.PAUSE).subscribe(observer);
    }

    private void requestForAliYunKey() {
        // The same stored login token authorises the credential request.
        String token = PreferencesUtils.getString(activity, "token");
        RxTextObserver observer = new RxTextObserver("requestForAliYunKey") {
            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void onError(ApiException e) {
                LogUtils.e("onError code:" + e.getCode() + " msg:" + e.getMsg());
                activity.showErrorDialog("上传失败");
            }

            @Override
            protected void onSuccess(Object response) {
                // The response carries temporary upload credentials, so it is not logged
                LogUtils.i("onSuccess");
                // Credentials come from the data part of the parsed response.
                ResultForAliyun aliyun = new Gson().fromJson(response.toString(), ResultForAliyun.class);
                // The provider reads the parsed credentials each time the OSS client asks; if data
                // or a field getter throws, it returns null.
                OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
                    @Override
                    public OSSFederationToken getFederationToken() {
                        String akId = null;
                        String akSecret = null;
                        String token = null;
                        String expiration = null;
                        try {
                            akId = aliyun.getData().getAccessKeyId();
                            akSecret = aliyun.getData().getAccessKeySecret();
                            token = aliyun.getData().getToken();
                            expiration = aliyun.getData().getExpiration();
                            return new OSSFederationToken(akId, akSecret, token, expiration);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                };
                // The OSS client is set up with these credentials before uploadFile runs.
                OSSClientFactory.getInstance(activity, credentialProvider);
                try {
                    LogUtils.i("mFilePath=" + mFilePath);
                    // A failed upload reaches callback.onFailure, which only logs, and is thrown
                    // here: the user is told, and mRemotePath keeps its previous value.
                    OSSClientFactory.uploadFile(mFileName, mFilePath, callback);
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.showErrorDialog("上传失败");
                }
            }
        };
        // Started only from onActivityResult after a photo has been saved, so mFileName and
        // mFilePath are set.
        HttpRxObservable.getObservable(RequestDataUtils.requestForAliyun(token), activity, ActivityEvent.PAUSE).subscribe(observer);
    }
}
