package com.milanix.sports;

import android.os.Looper;

import backend.BackendServer;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: runs the backend replacement on 127.0.0.1 and points the app's settings at it.
 */
public final class Backend {
    private Backend() {
    }

    public static int start() {
        int port = BackendServer.start(0);
        System.setProperty("sports.base_url", "http://127.0.0.1:" + port + "/bracelet/v1/");
        System.setProperty("sports.oss_endpoint", "http://127.0.0.1:" + port);
        return port;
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
