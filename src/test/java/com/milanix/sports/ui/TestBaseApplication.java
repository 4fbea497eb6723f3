package com.milanix.sports.ui;

import java.io.File;

/**
 * Robolectric picks this class up in place of BaseApplication. Robolectric leaves nativeLibraryDir null,
 * which Fresco's SoLoader can't take; everything else is the app's own onCreate.
 */
public class TestBaseApplication extends BaseApplication {
    @Override
    public void onCreate() {
        File dir = new File(System.getProperty("java.io.tmpdir"), "sports-native-libs");
        dir.mkdirs();
        getApplicationInfo().nativeLibraryDir = dir.getAbsolutePath();
        super.onCreate();
    }
}
