package com.milanix.sports.ui.market;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.milanix.sports.Backend;
import com.milanix.sports.R;
import com.milanix.sports.ui.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileReader;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's mall tab opens the mall page, served by the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class MallActivityTest {

    @Test
    public void mallTabLoadsTheMallPage() throws Exception {
        Backend.start();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mall).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MallActivity.class.getName(), intent.getComponent().getClassName());

        Activity mall = Robolectric.buildActivity(MallActivity.class, intent).setup().get();
        assertEquals("商城", ((TextView) mall.findViewById(R.id.tv_title)).getText().toString());
        String url = shadowOf((WebView) mall.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(System.getProperty("sports.base_url") + "mall.html", url);
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        assertTrue(page.getContentType().startsWith("text/html"));
        try (InputStream in = page.getInputStream(); FileReader data = new FileReader("stubs/backend/data.json")) {
            String expected = JsonParser.parseReader(data).getAsJsonObject().getAsJsonObject("pages").get("mall.html").getAsString();
            assertEquals(expected, new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next());
        }

        mall.findViewById(R.id.ib_finish).performClick();
        assertTrue(mall.isFinishing());
    }
}
