package com.milanix.sports.ui.me.wallet;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.google.gson.JsonObject;
import com.milanix.sports.Backend;
import com.milanix.sports.R;
import com.milanix.sports.network.RequestDataUtils;
import com.milanix.sports.ui.me.info.IdCardInfoActivity;
import com.milanix.sports.ui.me.setting.MeTab;
import com.milanix.sports.ui.service.SynchronizationService;

import oss.OSSClientFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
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
    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void syncedStepCoinsShowAndWithAPassedIdCheckAWithdrawalLowersTheBalanceAndIsRecorded() throws Exception {
        String phone = "11100000001", mac = "11:00:00:00:00:01";
        String token = MeTab.signIn(phone, "pw111");
        MeTab.call(RequestDataUtils.requestForBindDev(token, MeTab.body("macId", mac)));
        new SynchronizationService().requestForSyncStepsRecord(RuntimeEnvironment.getApplication(), mac, "25000", "900",
                "15.2", LocalDate.now().minusDays(1).toString(), "E");
        Backend.waitFor(() -> balance(token).equals("250"));

        Activity wallet = MeTab.fromMe(R.id.ll_money);
        RecyclerView coins = wallet.findViewById(R.id.rv_list);
        Backend.waitFor(() -> text(wallet, R.id.tv_money).equals("250") && coins.getChildCount() == 1);
        assertEquals("步数奖励\n" + LocalDate.now() + "\n+250币\n", MeTab.text(coins));

        passIdCheck(token, phone);
        MeTab.click(wallet, R.id.bt_withdrawals);
        Backend.waitFor(() -> shadowOf(wallet).peekNextStartedActivity() != null);
        Activity w = MeTab.next(wallet);
        assertTrue(w instanceof WithDrawalsActivity);
        MeTab.type(w, R.id.textInputEditText, "49");
        MeTab.type(w, R.id.et_account, "alipay-111");
        MeTab.click(w, R.id.bt_apply);
        assertEquals("输入金额不得少于50", ShadowToast.getTextOfLatestToast());
        RecyclerView presets = w.findViewById(R.id.rv_list);
        presets.getChildAt(5).findViewById(R.id.rl_item).performClick();
        MeTab.click(w, R.id.bt_apply);
        Backend.waitFor(() -> MeTab.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("运动币不足"));
        presets.getChildAt(0).findViewById(R.id.rl_item).performClick();
        MeTab.click(w, R.id.bt_apply);
        Backend.waitFor(w::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());

        Activity again = MeTab.fromMe(R.id.ll_money);
        Backend.waitFor(() -> text(again, R.id.tv_money).equals("150"));
        MeTab.click(again, R.id.tv_withdrawals_record);
        Activity records = MeTab.next(again);
        RecyclerView rows = records.findViewById(R.id.rv_list);
        Backend.waitFor(() -> rows.getChildCount() == 1);
        assertTrue(MeTab.text(rows).startsWith("提币100\n"));
        assertTrue(MeTab.text(rows).endsWith("alipay-111\n审核中\n"));
        TextView state = rows.getChildAt(0).findViewById(R.id.tv_state);
        assertEquals(records.getResources().getColor(R.color.base_red), state.getCurrentTextColor());
    }

    @Test
    public void withoutAPassedIdCheckWithdrawingIsRefusedAndTheDialogsConfirmOpensIdVerification() {
        MeTab.signIn("11100000002", "pw112");
        Activity wallet = MeTab.fromMe(R.id.ll_money);
        MeTab.click(wallet, R.id.bt_withdrawals);
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(MeTab.text(dialog.getContentView()).contains("实名认证通过后才能转出运动币，是否前往认证？"));
        assertNull(shadowOf(wallet).peekNextStartedActivity());
        dialog.getContentView().findViewById(R.id.dialog_ok_layout).performClick();
        assertTrue(MeTab.next(wallet) instanceof IdCardInfoActivity);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String balance(String token) {
        return MeTab.call(RequestDataUtils.requestForMyCurrency(token)).get("data").getAsString();
    }

    /** Puts three pictures into the storage through the app's OSS client (STS credentials from user/aliyun) and submits them. */
    private static void passIdCheck(String token, String phone) throws Exception {
        JsonObject c = MeTab.call(RequestDataUtils.requestForAliyun(token)).getAsJsonObject("data");
        OSSClientFactory.getInstance(RuntimeEnvironment.getApplication(), new OSSStsTokenCredentialProvider(
                c.get("accessKeyId").getAsString(), c.get("accessKeySecret").getAsString(), c.get("token").getAsString()));
        File pic = File.createTempFile("card", ".png");
        Files.write(pic.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        String[] urls = new String[3];
        for (int i = 0; i < 3; i++) {
            OSSClientFactory.uploadFile(phone + "-id" + i + ".png", pic.getPath(), null);
            urls[i] = OSSClientFactory.getObjectUrl(phone + "-id" + i + ".png");
        }
        MeTab.call(RequestDataUtils.requestForAddIdInfo(token, MeTab.body("id", "11010119900307123X", "idName", "张三",
                "pIdImg", urls[0], "oIdImg", urls[1], "hIdImg", urls[2])));
    }
}
