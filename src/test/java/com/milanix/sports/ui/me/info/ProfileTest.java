/*
 * Tests of the me tab, the profile editing screen and the profile completion screen after sign-in,
 * with pictures stored through the storage replacement and profiles read back from user/myInfo.
 * Pictures reach the screens through helpers shared with IdCardInfoTest. pick answers the picker's
 * chooser with a gallery content Uri or a camera thumbnail and finds the new cropped file in the
 * cache directory. takePhoto goes through the action sheet's camera entry, and
 * answerAfterRecreation feeds a result to a recreated screen. Upload refusals come from reading
 * the backend's static creds map through field and setting new credentials' expires to 0 in
 * expireNew, while setUp grants the camera and mounts external storage before each test.
 */
package com.milanix.sports.ui.me.info;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.milanix.sports.Backend;
import com.milanix.sports.Phone;
import com.milanix.sports.R;
import com.milanix.sports.network.request.RxActionManagerImpl;
import com.milanix.sports.ui.login.activity.LoginPhoneActivity;
import com.milanix.sports.ui.main.activity.MainActivity;
import com.milanix.sports.ui.me.extension.ExtensionActivity;
import com.milanix.sports.ui.me.extension.ExtensionLinkActivity;
import com.milanix.sports.ui.me.ring.activity.BindDeviceActivity;
import com.milanix.sports.ui.me.setting.SettingActivity;
import com.milanix.sports.ui.me.wallet.WalletActivity;
import com.milanix.sports.utils.FileUtil;
import com.milanix.sports.utils.PreferencesUtils;
import com.milanix.sports.widget.picker.wheelcity.CTWheelView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import backend.BackendServer;
import oss.OSSClientFactory;

import static com.milanix.sports.Phone.get;
import static com.milanix.sports.Phone.next;
import static com.milanix.sports.Phone.tapInDialog;
import static com.milanix.sports.Phone.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The me tab, editing the profile and completing it after sign-in: pictures stored at the storage replacement. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Rule
    public final TestRule rule = Phone.rule(true);

    /**
     * The Robolectric application, used for intents, permission grants and preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void meTabShowsThePhoneAndOpensEachRow() {
        String phone = "10100000001";
        Phone.signedIn(phone);
        MainActivity main = Phone.meTab();
        assertEquals(phone, text(main, R.id.tv_nick_name));
        // rows and screens are parallel arrays: the row at index i must start the screen at index
        // i, for example ll_ring starts BindDeviceActivity. getNextStartedActivity consumes each
        // intent, so every click is checked against its own start.
        int[] rows = {R.id.ll_user_info, R.id.ll_money, R.id.ll_ring, R.id.ll_link, R.id.ll_extension, R.id.ll_setting};
        Class<?>[] screens = {PersonalInfoActivity.class, WalletActivity.class, BindDeviceActivity.class,
                ExtensionLinkActivity.class, ExtensionActivity.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void editProfileStoresThePickedAvatar() throws Exception {
        String phone = "10100000002";
        String token = Phone.signedIn(phone);
        MainActivity main = Phone.meTab();
        main.findViewById(R.id.ll_user_info).performClick();
        PersonalInfoActivity info = next(main, PersonalInfoActivity.class);
        assertEquals(phone, text(info, R.id.et_nick_name));

        File crop = pick(info, R.id.rl_image, true);
        // The avatar crop is 960x960, unlike the 860x573 ID photos.
        assertEquals("960x960", size(crop));
        String url = OSSClientFactory.getObjectUrl(crop.getName());
        Backend.waitFor(() -> RxActionManagerImpl.getInstance().isDisposed("requestForAliYunKey"));
        // The picture view's controller text must hold the storage address once the key request is
        // disposed.
        assertTrue(shown(info, R.id.iv_user).contains(url));
        // Picks 女 and today; the backend must then hold sex 0 and that date.
        String birthday = sexAndBirthday(info);
        Phone.type(info, R.id.et_nick_name, "晨练" + phone);
        info.findViewById(R.id.bt_finish).performClick();
        Backend.waitFor(info::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        JsonObject me = myInfo(token);
        assertEquals(url, me.get("headPic").getAsString());
        assertEquals("晨练" + phone, me.get("nickName").getAsString());
        assertEquals(0, me.get("sex").getAsInt());
        assertEquals(birthday, me.get("userBirthday").getAsString());
        // The storage must hold exactly the bytes of the crop file.
        assertArrayEquals(Files.readAllBytes(crop.toPath()), get(url, null));

        // Pausing and resuming the main screen makes it show the new name, and the avatar with the
        // 90x90 resize query.
        Phone.controllerOf(main).pause().resume();
        assertEquals("晨练" + phone, text(main, R.id.tv_nick_name));
        assertTrue(shown(main, R.id.iv_icon_user).contains(url + "?x-oss-process=image/resize,h_90,w_90"));
    }

    @Test
    public void completeProfileAfterSignIn() throws Exception {
        String phone = "10100000003";
        // A freshly registered account signs in through the login screen, which must lead to the
        // profile completion screen.
        Phone.register(phone, "pw" + phone);
        Activity login = Phone.open(new Intent(app, LoginPhoneActivity.class));
        Phone.type(login, R.id.et_phone, phone);
        Phone.type(login, R.id.et_pwd, "pw" + phone);
        Phone.click(login, R.id.bt_login);
        // The login screen starts its next screen only after the backend answers, so the check
        // waits for a started activity.
        Backend.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        UserInfoActivity ui = next(login, UserInfoActivity.class);
        assertEquals(phone, text(ui, R.id.et_nick_name));

        // The red 120x90 bitmap is the camera's thumbnail; its PNG at quality 100 is later
        // compared byte for byte with what the storage holds.
        Bitmap photo = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        File png = takePhoto(ui, photo);
        // The PNG is removed once the upload is done.
        Backend.waitFor(() -> !png.exists());
        String birthday = sexAndBirthday(ui);
        ui.findViewById(R.id.bt_finish).performClick();
        Backend.waitFor(() -> shadowOf(ui).peekNextStartedActivity() != null);
        // Finishing starts the main screen and finishes the completion screen.
        assertEquals(MainActivity.class.getName(), shadowOf(ui).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ui.isFinishing());

        JsonObject me = myInfo(PreferencesUtils.getString(app, "token"));
        String url = OSSClientFactory.getObjectUrl(png.getName());
        assertEquals(url, me.get("headPic").getAsString());
        assertEquals(birthday, me.get("userBirthday").getAsString());
        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, expected);
        assertArrayEquals(expected.toByteArray(), get(url, null));
    }

    @Test
    public void thirdPartyExtrasAreShownAndSkipSavesNothing() {
        String token = Phone.signedIn("10100000004");
        String avatar = OSSClientFactory.getObjectUrl("avatar2.png");
        // Extras as handed on by a third-party sign-in: picture address, gender and nickname.
        Intent intent = new Intent(app, UserInfoActivity.class).putExtra("url", avatar)
                .putExtra("gender", "男").putExtra("nickName", "QQ用户");
        UserInfoActivity ui = (UserInfoActivity) Phone.open(intent);
        assertEquals("QQ用户", text(ui, R.id.et_nick_name));
        assertEquals("男", text(ui, R.id.tv_gender));
        assertTrue(shown(ui, R.id.iv_user).contains(avatar));
        // tv_right_btn skips: the main screen starts, and myInfo must have no nickName, so nothing
        // was saved.
        ui.findViewById(R.id.tv_right_btn).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(ui).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ui.isFinishing());
        assertFalse(myInfo(token).has("nickName"));
    }

    /** The storage refuses credentials that expired before use: the profile keeps its old picture. */
    @Test
    public void refusedUploadRecordsNoAddress() throws Exception {
        String token = Phone.signedIn("10100000005");
        String avatar = OSSClientFactory.getObjectUrl("avatar3.png");
        Intent intent = new Intent(app, UserInfoActivity.class).putExtra("url", avatar);
        UserInfoActivity ui = (UserInfoActivity) Phone.open(intent);
        // Snapshot taken before the photo, so that expireNew touches only the credentials this
        // upload gets.
        Set<Object> before = credentials();
        File png = takePhoto(ui, Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        expireNew(before);
        Backend.waitFor(() -> RxActionManagerImpl.getInstance().isDisposed("requestForAliYunKey"));
        // A refused upload leaves the local PNG in place.
        assertTrue(png.exists());
        // (names are to the second, not per user: another test's picture may sit under the same name)
        assertFalse(Arrays.equals(Files.readAllBytes(png.toPath()), get(OSSClientFactory.getObjectUrl(png.getName()), null)));
        ui.findViewById(R.id.bt_finish).performClick();
        Backend.waitFor(ui::isFinishing);
        // The profile keeps the picture address that came with the intent.
        assertEquals(avatar, myInfo(token).get("headPic").getAsString());
    }

    /** The same refusal on the profile screen: the user is told, and a save keeps the old picture. */
    @Test
    public void refusedAvatarUploadKeepsTheOldPicture() throws Exception {
        String token = Phone.signedIn("10100000007");
        String avatar = OSSClientFactory.getObjectUrl("avatar3.png");
        // The old picture stored as headPic is what the screen starts with.
        PreferencesUtils.putString(app, "headPic", avatar);
        Activity info = Phone.open(new Intent(app, PersonalInfoActivity.class));
        Set<Object> before = credentials();
        pick(info, R.id.rl_image, true);
        expireNew(before);
        Backend.waitFor(() -> RxActionManagerImpl.getInstance().isDisposed("requestForAliYunKey"));
        // Here the refusal is a toast, while the ID screen shows it in a dialog.
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
        info.findViewById(R.id.bt_finish).performClick();
        Backend.waitFor(info::isFinishing);
        assertEquals(avatar, myInfo(token).get("headPic").getAsString());
    }

    /** A camera that answers with a content address and no picture of its own: nothing is saved or sent. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // a path that holds no picture decodes to none
    public void cameraAnswerWithoutAPictureSavesNothing() {
        Phone.signedIn("10100000008");
        UserInfoActivity ui = (UserInfoActivity) Phone.open(new Intent(app, UserInfoActivity.class));
        ui.findViewById(R.id.rl_image).performClick();
        tapInDialog("拍照");
        Intent camera = shadowOf(ui).getNextStartedActivityForResult().intent;
        // The content address has no registered stream, so no picture is read from it, and no PNG
        // may appear in the image cache.
        shadowOf(ui).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/8")));
        assertEquals(0, FileUtil.getInstance().ImgCachePath.listFiles((d, n) -> n.endsWith(".png")).length);
    }

    /** The screen is made anew while the picker's chooser is open: its answer is dropped, the screen stays. */
    @Test
    public void chooserAnswerAfterRecreationIsDropped() {
        Phone.signedIn("10100000009");
        Activity again = answerAfterRecreation(Phone.open(new Intent(app, PersonalInfoActivity.class)), R.id.rl_image);
        assertFalse(again.isFinishing());
    }

    @Test
    public void refusedPermissionOpensNoPicker() {
        Phone.signedIn("10100000006");
        // Denied after sign-in and before the screen opens.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        Activity info = Phone.open(new Intent(app, PersonalInfoActivity.class));
        info.findViewById(R.id.rl_image).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(info).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(info).getNextStartedActivityForResult(); // the phone's permission dialog
        // Every requested permission is answered as denied, with the array sized to the request.
        int[] refused = new int[asked.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        info.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        assertEquals("权限被拒绝", ShadowToast.getTextOfLatestToast());
        // After the refusal, no picker is started.
        assertNull(shadowOf(info).peekNextStartedActivityForResult());
    }

    // ---------------------------------------------------------------- shared steps

    /**
     * Taps the view, then answers the picker's chooser with a gallery picture (a content Uri) or a
     * camera thumbnail; returns the cropped file the picker hands on.
     */
    static File pick(Activity a, int view, boolean gallery) throws Exception {
        // Cache contents before the tap, so the new cropped file can be told apart from older
        // ones.
        File[] before = a.getCacheDir().listFiles();
        a.findViewById(view).performClick();
        // The chooser is started for result.
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        // Robolectric also records the chooser among plain started activities, so it is consumed
        // there too, and later checks see only what follows.
        shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A 300x240 blue picture is used for either kind of answer.
        Bitmap picture = Bitmap.createBitmap(300, 240, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        Intent result = new Intent();
        if (gallery) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            picture.compress(Bitmap.CompressFormat.PNG, 100, png);
            // nanoTime makes every Uri unique, so several picks in one test register separate
            // streams.
            Uri uri = Uri.parse("content://media/external/images/media/" + System.nanoTime());
            shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
            result.setData(uri);
        } else {
            // A camera-style answer carries the bitmap under "data" instead of a Uri.
            result.putExtra("data", picture);
        }
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, result);
        // Returns the first file named "cropped…" that was not present before the tap, and fails
        // if there is none.
        for (File f : a.getCacheDir().listFiles()) {
            if (f.getName().startsWith("cropped") && !Arrays.asList(before).contains(f)) {
                return f;
            }
        }
        throw new AssertionError("no cropped picture");
    }

    /** The picker's chooser opens from view; the screen is made anew (e.g. the process was killed) and gets the answer. */
    static Activity answerAfterRecreation(Activity a, int view) {
        a.findViewById(view).performClick();
        // The request code is taken before recreation; the new instance then receives it through
        // callOnActivityResult with an empty intent.
        int request = shadowOf(a).getNextStartedActivityForResult().requestCode;
        Activity again = Phone.controllerOf(a).recreate().get();
        shadowOf(again).callOnActivityResult(request, Activity.RESULT_OK, new Intent());
        return again;
    }

    /** Through the action sheet's "拍照": the camera hands back its thumbnail; returns the compressed PNG. */
    static File takePhoto(UserInfoActivity ui, Bitmap photo) {
        ui.findViewById(R.id.rl_image).performClick();
        tapInDialog("拍照");
        Intent camera = shadowOf(ui).getNextStartedActivityForResult().intent;
        // Consumes the same camera intent from the plain started-activity list.
        shadowOf(ui).getNextStartedActivity();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(ui).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // Exactly one file named with fourteen digits plus ".png" must be in the image cache.
        File[] pngs = FileUtil.getInstance().ImgCachePath.listFiles((d, n) -> n.matches("\\d{14}\\.png"));
        assertEquals(1, pngs.length);
        return pngs[0];
    }

    /** Picks "女" on the sex wheel and today on the date wheel, saving each; returns the birthday shown. */
    static String sexAndBirthday(Activity a) {
        a.findViewById(R.id.rl_sex).performClick();
        ((CTWheelView) ShadowDialog.getLatestDialog().findViewById(R.id.wv_sex)).setCurrentItem(1);
        tapInDialog("保存");
        assertEquals("女", text(a, R.id.tv_gender));
        a.findViewById(R.id.rl_time).performClick();
        // Saving the date wheel unmoved gives today, compared in yyyy-MM-dd under Locale.US.
        tapInDialog("保存");
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        assertEquals(today, text(a, R.id.tv_birthday));
        return today;
    }

    /** Width x height of a stored picture. */
    static String size(File f) {
        // inJustDecodeBounds fills only outWidth and outHeight, without decoding pixels.
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(f.getPath(), o);
        return o.outWidth + "x" + o.outHeight;
    }

    /** What the picture view was last asked to load. */
    static String shown(Activity a, int id) {
        // String.valueOf turns a missing controller into "null", so contains checks fail instead
        // of throwing.
        return String.valueOf(((SimpleDraweeView) a.findViewById(id)).getController());
    }

    static JsonObject myInfo(String token) {
        return Phone.call("GET", "user/myInfo", token, null).getAsJsonObject("data");
    }

    /** The storage credentials handed out so far. */
    static Set<Object> credentials() throws Exception {
        // Copies the keys, so credentials issued later do not change the snapshot.
        return new HashSet<>(ProfileTest.<Map<?, ?>>field(BackendServer.class, null, "creds").keySet());
    }

    /** The credentials handed out since before expire before the app's upload uses them. */
    static void expireNew(Set<Object> before) throws Exception {
        Map<?, ?> creds = field(BackendServer.class, null, "creds");
        // Scans under the BackendServer class lock and sets expires to 0 on every credential not
        // in before. The pass repeats every 5 ms until one is found, and the sleep also runs once
        // after the finding pass.
        for (boolean expired = false; !expired; Thread.sleep(5)) {
            synchronized (BackendServer.class) {
                for (Map.Entry<?, ?> c : creds.entrySet()) {
                    if (!before.contains(c.getKey())) {
                        Field expires = c.getValue().getClass().getDeclaredField("expires");
                        expires.setAccessible(true);
                        expires.setLong(c.getValue(), 0);
                        expired = true;
                    }
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Class<?> type, Object owner, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }
}
