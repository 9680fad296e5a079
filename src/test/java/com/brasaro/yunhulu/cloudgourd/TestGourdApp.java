package com.brasaro.yunhulu.cloudgourd;

import com.facebook.soloader.SoLoader;

/**
 * The application as Robolectric runs it (it picks a Test-prefixed subclass of the manifest's
 * application): a JVM host has no Android native libraries to index, so SoLoader is put in its
 * test mode before GourdApp's start sets up Fresco.
 */
public class TestGourdApp extends GourdApp {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
