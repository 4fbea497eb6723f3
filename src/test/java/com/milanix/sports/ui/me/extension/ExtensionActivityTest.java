/*
 * Tests the promotion screens opened from the me tab. They cover the recommendation list, its
 * profit and people count for a picked date, the date sent in the backend request, and the
 * promotion link with its copy button. Each account's recommendations come from the backend's data
 * file, as the test comments state.
 */
package com.milanix.sports.ui.me.extension;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;

import com.milanix.sports.Backend;
import com.milanix.sports.Phone;
import com.milanix.sports.R;
import com.milanix.sports.utils.PreferencesUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ExtensionActivityTest {
    @Rule
    public final TestRule rule = Phone.rule(false);

    /** data.json: 11100000003 recommended user 900004 (山野行者), who earned it 7 coins 3 days ago. */
    @Test
    public void promotionForAPickedDateShowsThatDaysListProfitAndPeople() {
        Phone.signedIn("11100000003", "pw113");
        Activity a = Phone.fromMe(R.id.ll_extension);
        RecyclerView list = a.findViewById(R.id.rv_list);
        // Before a date is picked, the people count is already 1 while the money is 0 and the list
        // is empty.
        Backend.waitFor(() -> Phone.text(a, R.id.tv_extension_number).equals("1"));
        assertEquals("0", Phone.text(a, R.id.tv_money));
        assertEquals(0, list.getChildCount());

        Phone.click(a, R.id.ll_picker_data);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate day = LocalDate.now().minusDays(3);
        // DatePickerDialog months start at 0 and LocalDate months at 1, hence the minus one; for
        // example, March is set as month 2.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.waitFor(() -> Phone.text(a, R.id.tv_money).equals("7") && list.getChildCount() == 1);
        // The date label is month/day without padding, for example 3/5.
        assertEquals(day.getMonthValue() + "/" + day.getDayOfMonth(), Phone.text(a, R.id.tv_data));
        assertEquals("1", Phone.text(a, R.id.tv_extension_number));
        // The list's text must hold the name followed by a line break, so the name ends there.
        assertTrue(Phone.text(list).contains("山野行者\n"));
    }

    /** data.json: 11100000007 recommended user 900005 (无名步友, no picture) today; a picked day goes out in two digits. */
    @Test
    public void aUserWithoutAPictureIsListedAndAPickedDayIsSentAsYyyyMMdd() {
        Phone.signedIn("11100000007", "pw117");
        Activity a = Phone.fromMe(R.id.ll_extension);
        RecyclerView list = a.findViewById(R.id.rv_list);
        Backend.waitFor(() -> list.getChildCount() == 1);
        assertTrue(Phone.text(list).contains("无名步友\n"));

        Phone.click(a, R.id.ll_picker_data);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month index 2 is March, so 2024-03-05 must go out as 20240305, with month and day padded
        // to two digits; the check scans the logs kept under the "sports" tag.
        picker.updateDate(2024, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.waitFor(() -> ShadowLog.getLogsForTag("sports").stream()
                .anyMatch(l -> l.msg.contains("user/myER?date=20240305")));
    }

    @Test
    public void promotionLinkShowsTheStoredRecommendUrlAndCopiesIt() {
        Phone.signedIn("11100000004", "pw114");
        Activity a = Phone.fromMe(R.id.ll_link);
        // The link the screen shows must equal the recommendUrl held in preferences.
        String link = PreferencesUtils.getString(a, "recommendUrl");
        assertTrue(link.contains("recommend?user="));
        assertEquals(link, Phone.text(a, R.id.tv_link));
        Phone.click(a, R.id.bt_copy);
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must carry the same link text.
        assertEquals(link, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
    }}
