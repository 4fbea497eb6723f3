package com.milanix.sports.ui.service;

import android.app.Application;
import android.content.Intent;

import com.milanix.sports.Backend;
import com.milanix.sports.Phone;
import com.milanix.sports.network.request.RxActionManagerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import oss.OSSClientFactory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The log upload: started with "path" and "fileName", the service stores that file as Android/<fileName>. */
@RunWith(RobolectricTestRunner.class)
public class SendLogServiceTest {

    @Test
    public void uploadsTheLogFile() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        Phone.signedIn("10100000021");
        File log = new File(app.getFilesDir(), "crash-10100000021.log");
        Files.write(log.toPath(), "java.lang.IllegalStateException: test\n\tat Main.run(Main.java:1)\n".getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent(app, SendLogService.class).putExtra("path", log.getAbsolutePath())
                .putExtra("fileName", log.getName());
        app.startService(intent);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SendLogService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(SendLogService.class, started).create().startCommand(0, 1);
        Backend.waitFor(() -> RxActionManagerImpl.getInstance().isDisposed("requestForAliYunKey"));
        assertArrayEquals(Files.readAllBytes(log.toPath()),
                Phone.get(OSSClientFactory.getObjectUrl("Android/" + log.getName()), null));
    }
}
