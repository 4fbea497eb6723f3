package com.milanix.sports;

import android.os.Looper;

import backend.BackendServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: runs the backend replacement on 127.0.0.1 and points the app's settings at it.
 */
public final class Backend {
    /** What the server printed, read back the way a person reads its log for an SMS code. */
    private static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();

    private Backend() {
    }

    public static int start() {
        if (LOG.size() == 0) {
            PrintStream console = System.out;
            System.setOut(new PrintStream(LOG, true, StandardCharsets.UTF_8) {
                @Override
                public void write(byte[] buf, int off, int len) {
                    super.write(buf, off, len);
                    console.write(buf, off, len);
                }
            });
            System.out.println("[test] server log captured");
        }
        int port = BackendServer.start(0);
        System.setProperty("sports.base_url", "http://127.0.0.1:" + port + "/bracelet/v1/");
        // OSS SDK 2.9.5 can't use an IP endpoint and Robolectric takes any name it resolves for one:
        // an unresolvable name reaches the replacement as the HTTP proxy (127.0.0.1 itself stays direct)
        System.setProperty("sports.oss_endpoint", "http://oss.invalid:" + port);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        return port;
    }

    /** What the server has logged so far. */
    public static String log() {
        return LOG.toString(StandardCharsets.UTF_8);
    }

    /** The last SMS code the server logged for (phone, type). */
    public static String smsCode(String phone, int type) {
        Matcher m = Pattern.compile("SMS code for " + phone + " \\(type " + type + "\\): (\\d+)").matcher(log());
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /** Runs the main looper until the condition holds, as replies land there. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
