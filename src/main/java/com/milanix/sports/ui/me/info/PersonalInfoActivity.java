/*
 * Edits the user's profile (avatar, nickname, gender and birthday), starting from values in
 * preferences and sending them to the server on save. Tapping the image row opens an image chooser
 * with a square crop. The cropped file's name and path go to requestForAliYunKey, which fetches
 * temporary storage credentials, uploads the file through OSSClientFactory and records the
 * resulting URL in mRemotePath. Gender and birthday are picked with wheel dialogs that write into
 * their text views. The save button reads those views plus mRemotePath and calls
 * requestForUpdateInfo, which on a 200 code writes the same values to preferences and closes the
 * screen.
 */
package com.milanix.sports.ui.me.info;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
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
import com.linchaolong.android.imagepicker.ImagePicker;
import com.linchaolong.android.imagepicker.cropper.CropImage;
import com.linchaolong.android.imagepicker.cropper.CropImageView;
import com.milanix.sports.R;
import com.milanix.sports.databinding.ActivityPersonalInfoBinding;
import com.milanix.sports.entity.BaseInfo;
import com.milanix.sports.entity.ResultForAliyun;
import com.milanix.sports.network.RequestDataUtils;
import com.milanix.sports.network.exception.ApiException;
import com.milanix.sports.network.request.HttpRequest;
import com.milanix.sports.network.request.HttpRxObservable;
import com.milanix.sports.network.request.RxTextObserver;
import com.milanix.sports.ui.base.BaseActivity;
import com.milanix.sports.utils.DateUtil;
import com.milanix.sports.utils.LogUtils;
import com.milanix.sports.utils.PreferencesUtils;
import com.milanix.sports.utils.ToastUtils;
import com.milanix.sports.widget.picker.wheeldialog.IOSAlertDialog;
import com.milanix.sports.widget.picker.wheeldialog.WheelDatePickerMain;
import com.milanix.sports.widget.picker.wheeldialog.WheelSexPickerMain;
import com.milanix.sports.widget.picker.wheelview.ScreenInfo;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Calendar;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import oss.OSSClientFactory;

public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The pickers are rebuilt each time their dialog opens. These fields keep the latest one so
     * the dialog's save handler can read its current selection.
     */
    private WheelSexPickerMain wheelSexMain;
    private WheelDatePickerMain wheelDateMain;
    private ActivityPersonalInfoBinding binding;
    /**
     * The picker is created only when the image row is tapped. The forwarding in onActivityResult
     * and onRequestPermissionsResult reaches whichever picker was started last.
     */
    private ImagePicker imagePicker;

    /**
     * This is the headPic value sent on save. It starts from preferences and is replaced by a
     * public URL built from the cropped file's name once that file is uploaded.
     */
    private String mRemotePath = "";

    /**
     * Upload success does nothing here. Failure is logged, and a client-side error also prints its
     * stack trace; uploadFile then throws it to requestForAliYunKey, which tells the user.
     */
    private OSSCompletedCallback callback = new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
        @Override
        public void onSuccess(PutObjectRequest request, PutObjectResult result) {

        }

        @Override
        public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
            Log.e("task", "request："+ request+ "clientExcepion"+clientExcepion +"serviceException"+serviceException);
            // 请求异常
            if (clientExcepion != null) {
                // 本地异常如网络异常等
                clientExcepion.printStackTrace();
            }
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void onBundleData() {

    }

    @Override
    protected void init() {
        binding = DataBindingUtil.setContentView(this,R.layout.activity_personal_info);
        binding.layoutToorBar.setTitle("个人资料");
        binding.layoutToorBar.setEvent(this);
        // This seeds the headPic value that a save sends, so saving without a new upload keeps the
        // stored avatar value.
        mRemotePath = PreferencesUtils.getString(this, "headPic");
        String nickName = PreferencesUtils.getString(this,"nickName");
        String phone = PreferencesUtils.getString(this,"phone");
        // A stored 1 shows the first gender label and 0 shows the second. Any other value leaves
        // the gender text as the layout set it.
        int gender = PreferencesUtils.getInt(this,"gender");
        String birthday = PreferencesUtils.getString(this,"birthday");
        if(mRemotePath!= null){
            binding.ivUser.setImageURI(Uri.parse(mRemotePath));
        }
        if(nickName == null){
            binding.etNickName.setText(phone);
        }else{
            binding.etNickName.setText(nickName);
        }
        if(gender == 1){
            binding.tvGender.setText("男");
        }else if(gender==0){
            binding.tvGender.setText("女");
        }
        // The birthday is shown exactly as stored, in the string format the date picker produced
        // when it was last saved.
        binding.tvBirthday.setText(birthday);
        binding.setEvent(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker gets every result so its chooser and crop steps can continue. A screen made
        // anew while the chooser was open has no picker, and the result is dropped.
        if (imagePicker != null) {
            imagePicker.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission answers go to the picker so it can carry on with the chooser, or call
        // onPermissionDenied.
        if (imagePicker != null) {
            imagePicker.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }

    /**
     * Runs a two-step upload. First the server returns temporary credentials for the stored token.
     * Then the file at localFilePath is stored under fileName, and mRemotePath and the avatar view
     * are updated. Failure at the credential step only shows a toast. An upload failure also shows
     * a toast and leaves mRemotePath unchanged.
     */
    private void requestForAliYunKey(String fileName,String localFilePath){
        String token = PreferencesUtils.getString(this,"token");
        RxTextObserver rxTextObserver = new RxTextObserver("requestForAliYunKey") {
            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void onError(ApiException e) {
                LogUtils.e("onError code:"+e.getCode()+" msg:"+e.getMsg( ));
                ToastUtils.show(PersonalInfoActivity.this,"上传失败");
            }

            @Override
            protected void onSuccess(Object t) {
                // 响应中含有临时凭证，不写入日志
                LogUtils.i("onSuccess requestForAliYunKey");
                Gson gson = new Gson();
                // The reply is parsed once per success. The provider below reads from this object
                // only when the storage client asks it for a token, not at construction.
                ResultForAliyun aliyun = gson.fromJson(t.toString(), ResultForAliyun.class);
                OSSFederationCredentialProvider ossFederationCredentialProvider
                        = new OSSFederationCredentialProvider() {
                    @Override
                    public OSSFederationToken getFederationToken() {
                        OSSFederationToken token = null;
                        try {
                            // A missing field, such as a null data object, throws into the catch
                            // below, and the provider returns a null token.
                            String ak = aliyun.getData().getAccessKeyId();
                            String sk = aliyun.getData().getAccessKeySecret();
                            String securityToken = aliyun.getData().getToken();
                            String expiration = aliyun.getData().getExpiration();
                            token = new OSSFederationToken(ak, sk, securityToken, expiration);
                        } catch (Exception e) {
                            // 这里需要捕获所有异常，否则在sts出现错误的时候会造成崩溃。
                            e.printStackTrace();
                            // 所以只要出现错误，token赋空值就好了。
                            token = null;
                        }
                        return token;
                    }
                };

                // Passes the new provider to OSSClientFactory before the upload that follows.
                OSSClientFactory.getInstance(PersonalInfoActivity.this,ossFederationCredentialProvider);
                try {
                    LogUtils.i("mFilePath="+localFilePath);
                    // uploadFile waits for the upload and throws if it fails. The object key is the
                    // cropped file's name, so the remote URL is built from it once it is stored.
                    OSSClientFactory.uploadFile(fileName,localFilePath,callback);
                    mRemotePath = OSSClientFactory.getObjectUrl(fileName);
                    //  更新照片
                    loadImage(mRemotePath);

                }catch (Exception ex){
                    ex.printStackTrace();
                    ToastUtils.show(PersonalInfoActivity.this,"上传失败");
                }
            }


        };

        // ActivityEvent.PAUSE is passed with this activity, tying the request to the screen's
        // lifecycle until the screen pauses.
        HttpRxObservable.getObservable(RequestDataUtils.requestForAliyun(token),this, ActivityEvent.PAUSE)
                .subscribe(rxTextObserver);
    }

    private void showGetPhotoSheetList(){
        // Each tap builds a new picker and replaces the earlier one, so results go to the chooser
        // started last.
        imagePicker = new ImagePicker();
        imagePicker.setTitle("选择图片");
        // With cropping on, the result that matters arrives in onCropImage; onPickImage is left
        // empty.
        imagePicker.setCropImage(true);
        imagePicker.startChooser(this, new ImagePicker.Callback() {
            // 选择图片回调
            @Override
            public void onPickImage(Uri imageUri) {

            }

            // 裁剪图片回调
            @Override
            public void onCropImage(Uri imageUri) {
                // 将uri地址转换为绝对地址
                String path = imageUri.getPath();
                LogUtils.i("-------------------------------"+path);
                // A URI whose path is not a real file on disk fails the check below and shows the
                // missing-image toast, and no request is made.
                File file = new File(path);
                if(file != null&&file.exists()&&file.isFile()){

                    String filename = file.getName();
                    // The file name is the key the upload uses; the remote URL follows from it once
                    // the upload succeeds.
                    requestForAliYunKey(filename,path);

                }else{
                    ToastUtils.show(PersonalInfoActivity.this,"图片不存在");
                }






            }

            // 自定义裁剪配置
            @Override
            public void cropConfig(CropImage.ActivityBuilder builder) {
                // The crop is fixed at a 1:1 ratio, with output requested at 960 by 960 pixels, so
                // uploaded avatars are square.
                builder
                        .setMultiTouchEnabled(false)
                        .setGuidelines(CropImageView.Guidelines.OFF)
                        .setCropShape(CropImageView.CropShape.RECTANGLE)
                        .setRequestedSize(960, 960)
                        .setAspectRatio(1, 1);
            }

            // 用户拒绝授权回调
            @Override
            public void onPermissionDenied(int requestCode, String[] permissions, int[] grantResults) {
                // A denial only shows a toast. The chooser is not started again.
                ToastUtils.show(PersonalInfoActivity.this,"权限被拒绝");
            }

        });
    }

    //  进入相机
    private void startCamera(){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, 1005);
    }

    private void loadImage(String url) {
        binding.ivUser.setImageURI(Uri.parse(url));


    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ib_finish:
                finish();
                break;
            case R.id.rl_image:
                showGetPhotoSheetList();
                break;
            case R.id.rl_sex:
                initGenderSelect();
                break;
            case R.id.rl_time:
                initDateSelect();
                break;
            case R.id.bt_finish:
                // The values are read from the views, not from fields, so whatever the pickers
                // last wrote is what gets saved.
                String nickName = binding.etNickName.getText().toString().trim();
                String gender=  binding.tvGender.getText().toString().trim();
                String birthday = binding.tvBirthday.getText().toString().trim();
                // sex starts at 0, so an empty or unknown gender label is saved as 0, the same as
                // the second label. For example, a label of "" gives sex 0.
                int sex = 0;
                if(gender.equals("男"))
                    sex =1;
                else if(gender.equals("女")){
                    sex = 0;
                }
                 // mRemotePath is the uploaded URL if an upload finished during this visit.
                 // Otherwise it is the value loaded from preferences in init.
                 requestForUpdateInfo(mRemotePath,nickName,sex,birthday);
                break;

        }
    }


    /**
     * Wheel index 0 sets the first label, which saves as sex 1, and index 1 sets the second label,
     * which saves as 0. The choice reaches the save only through the text view.
     */
    private void initGenderSelect() {
        // 获取弹出窗口的view实例化布局view
        View alertDialogView = LayoutInflater.from(this).inflate(R.layout.ios_pick_sex, null);
        wheelSexMain = new WheelSexPickerMain(alertDialogView);
        wheelSexMain.initSexPicker();
        // 建造窗口对象
        IOSAlertDialog iosAlertDialog = new IOSAlertDialog(this).builder().setView(alertDialogView)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
        iosAlertDialog.setPositiveButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wheelSexMain.getCurrentItem() == 0) {
                    binding.tvGender.setText("男");
                } else if (wheelSexMain.getCurrentItem() == 1) {
                    binding.tvGender.setText("女");
                }
            }
        });

        // 显示对话框
        iosAlertDialog.show();
    }

    private void initDateSelect(){
        View alertDialogView = LayoutInflater.from(this).inflate(R.layout.ios_pick_time, null);
        ScreenInfo screenInfo = new ScreenInfo(this);
        wheelDateMain = new WheelDatePickerMain(alertDialogView);

        // The wheel's last year is set to the current year, which is found by formatting today's
        // date and parsing it back. This static setter is called before initDateTimePicker.
        WheelDatePickerMain.setEND_YEAR(DateUtil.getCurrentYear(DateUtil.stringToDate(DateUtil.getCurrentDate( DateUtil.yearMonthDayFormat),DateUtil.yearMonthDayFormat)));

        wheelDateMain.screenheight = screenInfo.getHeight();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so in March this is 2. It is passed on unchanged.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        // The wheel opens on today's date, not on the saved birthday.
        wheelDateMain.initDateTimePicker(year, month, day);
        IOSAlertDialog iosAlertDialog = new IOSAlertDialog(this).builder().setView(alertDialogView)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
        iosAlertDialog.setPositiveButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker's formatted string replaces the birthday text and is sent as it is on
                // save.
                binding.tvBirthday.setText(wheelDateMain.getStringTime());
            }
        });

        iosAlertDialog.show();
    }

    /**
     * Adds the four profile values to the map from HttpRequest.getRequest and sends it as a JSON
     * body with the stored token. Only a 200 code writes the values to the preference keys that
     * MeFragment reads again in onResume.
     */
    public void requestForUpdateInfo(String headPic,String nickName,int sex,String birthday){
        Map<String,Object> map = HttpRequest.getRequest();
        map.put("headPic",headPic);
        map.put("nickName",nickName);
        // sex is sent as a string, so 1 becomes "1", while the preference stores it as an int.
        map.put("sex",String.valueOf(sex));
        map.put("birthday",birthday);

        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8;"), json);
        String token =PreferencesUtils.getString(this,"token");
        RxTextObserver rxTextObserver = new RxTextObserver("requestForUpdateInfo") {
            @Override
            protected void onStart(Disposable d) {
                // The progress dialog opened here is dismissed on both the error path and the
                // success path.
                showStateDialog("正在修改");
            }

            @Override
            protected void onError(ApiException e) {
                LogUtils.e("onError code:"+e.getCode()+" msg:"+e.getMsg( ));
                dismissStateDialog();
                showErrorDialog("修改失败");
            }

            @Override
            protected void onSuccess(Object t) {
                dismissStateDialog();
                LogUtils.i("onSuccess response:"+t.toString());
                Gson gson = new Gson();
                BaseInfo baseInfo = gson.fromJson(t.toString(),BaseInfo.class);
                // The server's message is shown as a toast on every parsed reply. A non-200 code
                // also shows the same message in the error dialog.
                ToastUtils.show(PersonalInfoActivity.this,baseInfo.getMsg());
                if(baseInfo.getCode() == 200){
                    // The preferences are written only after the server confirms with 200, so a
                    // rejected save leaves the stored profile as it was.
                    PreferencesUtils.putString(PersonalInfoActivity.this,"headPic",headPic);
                    PreferencesUtils.putString(PersonalInfoActivity.this,"nickName",nickName);
                    PreferencesUtils.putInt(PersonalInfoActivity.this,"gender",sex);
                    PreferencesUtils.putString(PersonalInfoActivity.this,"birthday",birthday);
                    // When this screen was opened from MeFragment, finishing returns there, and
                    // its onResume shows the new name and avatar.
                    finish( );

                }else{
                    showErrorDialog(baseInfo.getMsg());
                }
            }
        };
        // Uses the same PAUSE lifecycle binding as the credential request.
        HttpRxObservable.getObservable(RequestDataUtils.requestUpdateInfo(token,requestBody),this, ActivityEvent.PAUSE)
                .subscribe(rxTextObserver);
    }
}
