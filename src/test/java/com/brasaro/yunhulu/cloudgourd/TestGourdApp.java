package com.brasaro.yunhulu.cloudgourd;

import com.facebook.soloader.SoLoader;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/**
 * The application as Robolectric runs it (it picks a Test-prefixed subclass of the manifest's
 * application): a JVM host has no Android native libraries to index, so SoLoader is put in its
 * test mode before GourdApp's start sets up Fresco. After each test it waits for the test's calls
 * still in flight (Ui.finishCalls).
 */
public class TestGourdApp extends GourdApp implements TestLifecycleApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        Ui.finishCalls();
    }
}
