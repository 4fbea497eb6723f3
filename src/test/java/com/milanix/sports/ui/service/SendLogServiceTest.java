/*
 * Crashes a thread so that the app writes an error log. It then restarts the app, which uploads
 * the log to storage and removes the file, and restarts once more to check that no upload service
 * starts. A second test checks how the service answers a restart that comes without its intent.
 */
package com.milanix.sports.ui.service;

import android.app.Application;
import android.app.Service;

import com.milanix.sports.Backend;
import com.milanix.sports.Phone;
import com.milanix.sports.utils.FileUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;

import oss.OSSClientFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The error log: an uncaught exception is written to a file that the next start uploads as Android/<fileName>, once. */
@RunWith(RobolectricTestRunner.class)
public class SendLogServiceTest {
    @Rule
    public final TestRule rule = Phone.rule(false);

    @Test
    public void uncaughtExceptionIsUploadedAtTheNextStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Phone.signedIn("10100000021");
        Thread crash = new Thread(() -> {
            throw new IllegalStateException("band lost");
        });
        crash.start();
        crash.join();
        // The crash must leave exactly one log file.
        File[] logs = FileUtil.getInstance().ErrorLogPath.listFiles();
        assertEquals(1, logs.length);

        app.onCreate();
        Phone.launch();
        // The test waits for the file to disappear before reading the uploaded object back from
        // storage.
        Backend.waitFor(() -> !logs[0].exists());
        String stored = new String(Phone.get(OSSClientFactory.getObjectUrl("Android/" + logs[0].getName()), null),
                StandardCharsets.UTF_8);
        assertTrue(stored, stored.contains("java.lang.IllegalStateException: band lost"));

        app.onCreate();
        // With the log gone, the next start launches no service.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void aStickyRestartWithoutItsIntentEndsTheService() {
        SendLogService service = Robolectric.buildService(SendLogService.class).create().get();
        // A null intent, as a sticky restart delivers, makes the service return START_NOT_STICKY
        // and stop itself.
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(null, 0, 2));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
