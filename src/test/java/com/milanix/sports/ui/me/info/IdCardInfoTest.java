/*
 * Tests of the ID verification screen. Each of the three photo slots is filled through the picker
 * helpers shared with ProfileTest and uploaded to the storage replacement, and submissions are
 * checked against what user/viewIdInfo returns. The states covered are passed (state 1, fields
 * locked, no submit button), in review then refused (state 2) through a shortened idReviewSeconds
 * set by reflection, an incomplete submission, a refused upload, and a chooser answer after
 * recreation. Every screen opening is followed by loaded, which waits until the
 * requestForViewIdInfo action is disposed.
 */
package com.milanix.sports.ui.me.info;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.milanix.sports.Backend;
import com.milanix.sports.Phone;
import com.milanix.sports.R;
import com.milanix.sports.network.request.RxActionManagerImpl;
import com.milanix.sports.ui.main.activity.MainActivity;
import com.milanix.sports.ui.me.setting.AccountActivity;
import com.milanix.sports.ui.me.setting.SettingActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Set;

import backend.BackendServer;
import oss.OSSClientFactory;

import static com.milanix.sports.Phone.get;
import static com.milanix.sports.Phone.next;
import static com.milanix.sports.Phone.text;
import static com.milanix.sports.ui.me.info.ProfileTest.pick;
import static com.milanix.sports.ui.me.info.ProfileTest.shown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ID verification: the three photos through the picker, the submit, and each state the backend gives. */
@RunWith(RobolectricTestRunner.class)
public class IdCardInfoTest {
    @Rule
    public final TestRule rule = Phone.rule(true);

    /**
     * Resize query expected after the front and holder previews; the after slot is checked only
     * for the bare address, which matches with or without it.
     */
    private static final String THUMB = "?x-oss-process=image/resize,h_150,w_300";

    @Before
    public void setUp() {
        // With the camera permission granted, tapping a slot opens the picker's chooser instead of
        // a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void photosUploadedAndSubmittedPass() throws Exception {
        String token = Phone.signedIn("10100000011");
        MainActivity main = Phone.meTab();
        // Reaches the ID screen through the me tab, then settings, then account, taking each
        // screen as the next activity started.
        main.findViewById(R.id.ll_setting).performClick();
        SettingActivity setting = next(main, SettingActivity.class);
        setting.findViewById(R.id.rl_setting_account).performClick();
        AccountActivity account = next(setting, AccountActivity.class);
        account.findViewById(R.id.rl_id_card_info).performClick();
        IdCardInfoActivity id = next(account, IdCardInfoActivity.class);
        loaded();
        assertEquals(View.VISIBLE, id.findViewById(R.id.tv_right_btn).getVisibility());
        Phone.type(id, R.id.et_name, "张三");
        Phone.type(id, R.id.et_id_card, "11010119900307451X");

        // Back and holder are filled before front, so the label checks can show that the front
        // label stays visible until its own slot is filled.
        File back = upload(id, R.id.rl_image_after, true);
        File hand = upload(id, R.id.rl_image_holder, false);
        // each slot hides only its own label
        assertEquals(View.VISIBLE, id.findViewById(R.id.tv_front).getVisibility());
        assertEquals(View.GONE, id.findViewById(R.id.tv_after).getVisibility());
        assertEquals(View.GONE, id.findViewById(R.id.tv_holder).getVisibility());
        File front = upload(id, R.id.rl_image_front, true);
        assertEquals(View.GONE, id.findViewById(R.id.tv_front).getVisibility());
        assertTrue(shown(id, R.id.iv_image_front).contains(url(front) + THUMB));
        assertTrue(shown(id, R.id.iv_image_holder).contains(url(hand) + THUMB));
        assertTrue(shown(id, R.id.iv_image_after).contains(url(back)));

        // tv_right_btn submits. After the screen finishes, the backend must hold the front, back
        // and holder addresses under pIdImg, oIdImg and hIdImg, with state 1.
        id.findViewById(R.id.tv_right_btn).performClick();
        Backend.waitFor(id::isFinishing);
        JsonObject info = viewIdInfo(token);
        assertEquals(url(front), info.get("pIdImg").getAsString());
        assertEquals(url(back), info.get("oIdImg").getAsString());
        assertEquals(url(hand), info.get("hIdImg").getAsString());
        assertEquals(1, info.get("state").getAsInt());

        // passed: everything shown and locked, no submit
        IdCardInfoActivity again = Robolectric.buildActivity(IdCardInfoActivity.class).setup().get();
        loaded();
        assertEquals("已通过审核", ShadowToast.getTextOfLatestToast());
        assertEquals("11010119900307451X", text(again, R.id.et_id_card));
        assertEquals(View.GONE, again.findViewById(R.id.tv_right_btn).getVisibility());
        // Every input, slot and clear button is disabled once passed.
        for (int v : new int[]{R.id.et_name, R.id.et_id_card, R.id.rl_image_front, R.id.rl_image_after,
                R.id.rl_image_holder, R.id.ib_clear_name, R.id.ib_clear_id}) {
            assertFalse(again.findViewById(v).isEnabled());
        }
    }

    /** In review until idReviewSeconds (data file) pass, then refused for an invalid id number. */
    @Test
    public void inReviewThenRefused() throws Exception {
        String token = Phone.signedIn("10100000012");
        // Reads BackendServer's static "data" object (owner null) so that its idReviewSeconds
        // field can be changed.
        Object data = ProfileTest.field(BackendServer.class, null, "data");
        java.lang.reflect.Field seconds = data.getClass().getDeclaredField("idReviewSeconds");
        seconds.setAccessible(true);
        String pic = OSSClientFactory.getObjectUrl("avatar1.png");
        // The review time is 1 second only for this submission and is set to 0 in finally, even
        // when the call throws.
        seconds.setInt(data, 1);
        try {
            // Submits through the backend with id "12345", the name 李四 and the same picture for
            // all three slots.
            Phone.call("POST", "user/addIdInfo", token, Phone.json("id", "12345", "idName", "李四", "pIdImg", pic,
                    "oIdImg", pic, "hIdImg", pic));
        } finally {
            seconds.setInt(data, 0);
        }
        // Taken after the call returns, so the wait below is counted from no earlier than the
        // submission.
        long submitted = System.currentTimeMillis();

        IdCardInfoActivity id = Robolectric.buildActivity(IdCardInfoActivity.class).setup().get();
        loaded();
        assertEquals("审核中", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, id.findViewById(R.id.tv_right_btn).getVisibility());
        // In review, the submit button is hidden, yet the id field stays enabled, unlike the
        // passed state.
        assertTrue(id.findViewById(R.id.et_id_card).isEnabled());

        // Sleeps until 1100 ms after submitted, 100 ms past the 1-second review; if 300 ms have
        // already gone it sleeps 800, and Math.max keeps the argument from going negative.
        Thread.sleep(Math.max(0, submitted + 1100 - System.currentTimeMillis()));
        id = Robolectric.buildActivity(IdCardInfoActivity.class).setup().get();
        loaded();
        assertEquals("审核未通过", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, id.findViewById(R.id.tv_right_btn).getVisibility());
        assertEquals("12345", text(id, R.id.et_id_card));
        // The refused state shows the stored front photo, so its label is hidden.
        assertEquals(View.GONE, id.findViewById(R.id.tv_front).getVisibility());
        assertTrue(shown(id, R.id.iv_image_front).contains(pic + THUMB));
        assertEquals(2, viewIdInfo(token).get("state").getAsInt());
    }

    /** 完成 with nothing filled in: the server's message shows, nothing is stored, the screen reopens as new. */
    @Test
    public void incompleteSubmissionRefused() {
        Phone.signedIn("10100000013");
        IdCardInfoActivity id = Robolectric.buildActivity(IdCardInfoActivity.class).setup().get();
        loaded();
        id.findViewById(R.id.tv_right_btn).performClick();
        // The server's message appears in a dialog, and the screen stays open.
        Backend.waitFor(() -> Phone.dialogShows("请填写完整的认证信息"));
        assertFalse(id.isFinishing());

        // A new screen still shows the submit button and the front label, so nothing was stored.
        IdCardInfoActivity again = Robolectric.buildActivity(IdCardInfoActivity.class).setup().get();
        loaded();
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_right_btn).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_front).getVisibility());
    }

    /** The storage refuses the front photo's upload: the user is told, and the submission lacks that photo. */
    @Test
    public void refusedUploadRecordsNoAddress() throws Exception {
        Phone.signedIn("10100000014");
        IdCardInfoActivity id = Robolectric.buildActivity(IdCardInfoActivity.class).setup().get();
        loaded();
        Phone.type(id, R.id.et_name, "张三");
        Phone.type(id, R.id.et_id_card, "11010119900307451X");
        upload(id, R.id.rl_image_after, true);
        upload(id, R.id.rl_image_holder, true);
        // Credential keys issued before the front pick, so that only those issued for this upload
        // are expired.
        Set<Object> before = ProfileTest.credentials();
        pick(id, R.id.rl_image_front, true);
        // Expired credentials make the storage refuse the upload, which shows "上传失败" and leaves
        // the front label visible.
        ProfileTest.expireNew(before);
        Backend.waitFor(() -> Phone.dialogShows("上传失败"));
        assertEquals(View.VISIBLE, id.findViewById(R.id.tv_front).getVisibility());
        // Submitting without the front address is refused with the incomplete-information message.
        id.findViewById(R.id.tv_right_btn).performClick();
        Backend.waitFor(() -> Phone.dialogShows("请填写完整的认证信息"));
        assertFalse(id.isFinishing());
    }

    /** The screen is made anew while the picker's chooser is open: its answer is dropped, the screen stays. */
    @Test
    public void chooserAnswerAfterRecreationIsDropped() {
        Phone.signedIn("10100000015");
        Activity id = Phone.open(new Intent(RuntimeEnvironment.getApplication(), IdCardInfoActivity.class));
        assertFalse(ProfileTest.answerAfterRecreation(id, R.id.rl_image_front).isFinishing());
    }

    private static void loaded() {
        // Passes once the view-info request action is disposed, meaning the screen has had the
        // backend's answer.
        Backend.waitFor(() -> RxActionManagerImpl.getInstance().isDisposed("requestForViewIdInfo"));
    }

    /** Picks the slot's photo (cropped to 860x573); once the storage holds it, the cropped file is deleted. */
    private static File upload(IdCardInfoActivity id, int slot, boolean gallery) throws Exception {
        // The crop must be 860x573, and its bytes are read before the upload deletes it. The check
        // requires both that the key request is disposed and that the file is gone. The storage's
        // bytes at the file's address must then equal those read.
        File crop = pick(id, slot, gallery);
        assertEquals("860x573", ProfileTest.size(crop));
        byte[] picture = Files.readAllBytes(crop.toPath());
        Backend.waitFor(() -> RxActionManagerImpl.getInstance().isDisposed("requestForAliYunKey") && !crop.exists());
        assertArrayEquals(picture, get(url(crop), null));
        return crop;
    }

    private static String url(File f) {
        // The address depends only on the file name, so equal names give equal addresses.
        return OSSClientFactory.getObjectUrl(f.getName());
    }

    private static JsonObject viewIdInfo(String token) {
        return Phone.call("GET", "user/viewIdInfo", token, null).getAsJsonObject("data");
    }
}
