/*
 * Walks through the wallet: synced steps turn into coins, the balance and coin list show them, and
 * withdrawing needs a passed ID check. The first test syncs 25000 steps through
 * SynchronizationService and passes the ID check by uploading three pictures through the OSS
 * client. It then tries bad amounts, then a preset that lowers the balance and leaves a pending
 * record. The other tests cover the refusal without an ID check, the info dialog's title and text
 * size, and a record row whose entry has no state.
 */
package com.milanix.sports.ui.me.wallet;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.google.gson.JsonObject;
import com.milanix.sports.Backend;
import com.milanix.sports.Phone;
import com.milanix.sports.R;
import com.milanix.sports.entity.WithdrawalsRecordInfo;
import com.milanix.sports.ui.me.info.IdCardInfoActivity;
import com.milanix.sports.ui.me.wallet.adapter.WithdrawalsRecordAdapter;
import com.milanix.sports.ui.service.SynchronizationService;
import com.milanix.sports.widget.dialog.NfPopupDialog;

import oss.OSSClientFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {
    @Rule
    public final TestRule rule = Phone.rule(false);

    @Test
    public void syncedStepCoinsShowAndWithAPassedIdCheckAWithdrawalLowersTheBalanceAndIsRecorded() throws Exception {
        String phone = "11100000001", mac = "11:00:00:00:00:01";
        String token = Phone.signedIn(phone, "pw111");
        Phone.call("POST", "user/bindBracelet", token, Phone.json("macId", mac));
        // 25000 steps synced for yesterday give a balance of 250, read back through
        // user/myCurrency.
        new SynchronizationService().requestForSyncStepsRecord(RuntimeEnvironment.getApplication(), mac, "25000", "900",
                "15.2", LocalDate.now().minusDays(1).toString(), "E");
        Backend.waitFor(() -> balance(token).equals("250"));

        Activity wallet = Phone.fromMe(R.id.ll_money);
        RecyclerView coins = wallet.findViewById(R.id.rv_list);
        // The balance and the single coin row both load later, so they are awaited together.
        Backend.waitFor(() -> Phone.text(wallet, R.id.tv_money).equals("250") && coins.getChildCount() == 1);
        // The row texts are joined line by line. The reward row carries today's date and +250.
        assertEquals("步数奖励\n" + LocalDate.now() + "\n+250币\n", Phone.text(coins));

        // Without this step, the withdraw button opens the ID dialog instead, as the second test
        // shows.
        passIdCheck(token, phone);
        Phone.click(wallet, R.id.bt_withdrawals);
        // The withdrawal screen starts some time after the tap, so the test waits for it before
        // taking it.
        Backend.waitFor(() -> shadowOf(wallet).peekNextStartedActivity() != null);
        Activity w = Phone.next(wallet);
        assertTrue(w instanceof WithDrawalsActivity);
        // 49 is below the minimum of 50. The next amount, 10000000000, is above the int maximum of
        // 2147483647 and gets the wrong-amount toast instead.
        Phone.type(w, R.id.textInputEditText, "49");
        Phone.type(w, R.id.et_account, "alipay-111");
        Phone.click(w, R.id.bt_apply);
        assertEquals("输入金额不得少于50", ShadowToast.getTextOfLatestToast());
        Phone.type(w, R.id.textInputEditText, "10000000000");
        Phone.click(w, R.id.bt_apply);
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        RecyclerView presets = w.findViewById(R.id.rv_list);
        // Preset 5 asks for more than the 250 coins and gets the insufficient-coins dialog. Preset
        // 0 goes through and takes 100, leaving the 150 and the 100-coin record checked below.
        presets.getChildAt(5).findViewById(R.id.rl_item).performClick();
        Phone.click(w, R.id.bt_apply);
        Backend.waitFor(() -> Phone.dialogText().contains("运动币不足"));
        presets.getChildAt(0).findViewById(R.id.rl_item).performClick();
        Phone.click(w, R.id.bt_apply);
        Backend.waitFor(w::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());

        Activity again = Phone.fromMe(R.id.ll_money);
        Backend.waitFor(() -> Phone.text(again, R.id.tv_money).equals("150"));
        Phone.click(again, R.id.tv_withdrawals_record);
        Activity records = Phone.next(again);
        RecyclerView rows = records.findViewById(R.id.rv_list);
        Backend.waitFor(() -> rows.getChildCount() == 1);
        assertTrue(Phone.text(rows).startsWith("提币100\n"));
        assertTrue(Phone.text(rows).endsWith("alipay-111\n审核中\n"));
        TextView state = rows.getChildAt(0).findViewById(R.id.tv_state);
        // A pending record shows its state text in base_red.
        assertEquals(records.getResources().getColor(R.color.base_red), state.getCurrentTextColor());
    }

    @Test
    public void withoutAPassedIdCheckWithdrawingIsRefusedAndTheDialogsConfirmOpensIdVerification() {
        Phone.signedIn("11100000002", "pw112");
        Activity wallet = Phone.fromMe(R.id.ll_money);
        Phone.click(wallet, R.id.bt_withdrawals);
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(Phone.text(dialog.getContentView()).contains("实名认证通过后才能转出运动币，是否前往认证？"));
        assertNull(shadowOf(wallet).peekNextStartedActivity());
        dialog.getContentView().findViewById(R.id.dialog_ok_layout).performClick();
        assertTrue(Phone.next(wallet) instanceof IdCardInfoActivity);
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void theInfoDialogTakesATitleAndAMessageSizeInSp() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Setting a title makes the otherwise separate title view visible with that text.
        new NfPopupDialog(screen).setTitle("提示").setTextSize(18).show(screen.getWindow().getDecorView(), -1, -1);
        View dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_title).getVisibility());
        assertEquals("提示", Phone.text(dialog, R.id.dialog_title));
        assertEquals(18 * 3f, ((TextView) dialog.findViewById(R.id.dialog_content)).getTextSize(), 0.01f);
    }

    /** An entry without a state is listed without one. */
    @Test
    public void recordRowListsAnEntryWithoutAState() {
        Context app = RuntimeEnvironment.getApplication();
        WithdrawalsRecordAdapter adapter = new WithdrawalsRecordAdapter();
        adapter.addItem(new WithdrawalsRecordInfo.DataBean());
        // Driving the adapter through RecyclerView.Adapter's create and bind methods runs its
        // holder creation and binding the way a list would.
        RecyclerView.Adapter rows = adapter;
        RecyclerView.ViewHolder row = rows.createViewHolder(new FrameLayout(app), 0);
        rows.bindViewHolder(row, 0);
        // Data binding applies values later, so this forces them now and the state text can be
        // read.
        DataBindingUtil.getBinding(row.itemView).executePendingBindings();
        TextView state = row.itemView.findViewById(R.id.tv_state);
        assertEquals("", state.getText().toString());
        // With no state, the text stays empty and the colour falls back to
        // home_rb_text_color_default.
        assertEquals(app.getResources().getColor(R.color.home_rb_text_color_default), state.getCurrentTextColor());
    }

    private static String balance(String token) {
        // The balance comes back as a string, such as "250".
        return Phone.call("GET", "user/myCurrency", token, null).get("data").getAsString();
    }

    /** Puts three pictures into the storage through the app's OSS client (STS credentials from user/aliyun) and submits them. */
    private static void passIdCheck(String token, String phone) throws Exception {
        // The STS credentials from user/aliyun start the app's shared OSS client before any
        // upload.
        JsonObject c = Phone.call("GET", "user/aliyun", token, null).getAsJsonObject("data");
        OSSClientFactory.getInstance(RuntimeEnvironment.getApplication(), new OSSStsTokenCredentialProvider(
                c.get("accessKeyId").getAsString(), c.get("accessKeySecret").getAsString(), c.get("token").getAsString()));
        File pic = File.createTempFile("card", ".png");
        // The file holds only the first four bytes of a PNG signature.
        Files.write(pic.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        String[] urls = new String[3];
        for (int i = 0; i < 3; i++) {
            // Three objects are named after the phone, with suffixes id0 to id2. Their URLs become
            // the three ID pictures, in the order pIdImg, oIdImg, hIdImg.
            OSSClientFactory.uploadFile(phone + "-id" + i + ".png", pic.getPath(), null);
            urls[i] = OSSClientFactory.getObjectUrl(phone + "-id" + i + ".png");
        }
        Phone.call("POST", "user/addIdInfo", token, Phone.json("id", "11010119900307123X", "idName", "张三",
                "pIdImg", urls[0], "oIdImg", urls[1], "hIdImg", urls[2]));
    }
}
