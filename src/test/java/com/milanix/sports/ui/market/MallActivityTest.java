/*
 * Checks that the main screen's mall tab starts the mall activity, whose web view loads mall.html
 * under the base URL held in the "sports.base_url" system property. The page is then fetched over
 * HTTP and compared with the "pages" entry of stubs/backend/data.json, and the back button
 * finishes the screen.
 */
package com.milanix.sports.ui.market;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonParser;
import com.milanix.sports.Phone;
import com.milanix.sports.R;
import com.milanix.sports.ui.main.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileReader;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's mall tab opens the mall page, served by the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class MallActivityTest {
    @Rule
    public final TestRule rule = Phone.rule(true);

    @Test
    public void mallTabLoadsTheMallPage() throws Exception {
        Activity main = Phone.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.rb_mall).performClick();
        Activity mall = Phone.next(main, MallActivity.class);
        assertEquals("商城", Phone.text(mall, R.id.tv_title));
        String url = shadowOf((WebView) mall.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The expected address is the property with "mall.html" appended directly, with no
        // separator added.
        assertEquals(System.getProperty("sports.base_url") + "mall.html", url);
        HttpURLConnection page = Phone.http("GET", url, null, null);
        assertEquals(200, page.getResponseCode());
        assertTrue(page.getContentType().startsWith("text/html"));
        // The path is relative to the working directory of the test run, and the body decoded as
        // UTF-8 must equal the stored page exactly.
        try (FileReader data = new FileReader("stubs/backend/data.json")) {
            String expected = JsonParser.parseReader(data).getAsJsonObject().getAsJsonObject("pages").get("mall.html").getAsString();
            assertEquals(expected, new String(Phone.body(page), StandardCharsets.UTF_8));
        }

        // ib_finish must finish the mall screen.
        mall.findViewById(R.id.ib_finish).performClick();
        assertTrue(mall.isFinishing());
    }
}
