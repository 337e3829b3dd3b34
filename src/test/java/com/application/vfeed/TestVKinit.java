package com.application.vfeed;

import com.facebook.soloader.SoLoader;

/**
 * The app's Application as the JVM host runs it: the JVM has no native libraries to unpack, so the
 * native-library loader is put in its test mode before VKinit.onCreate runs.
 */
public class TestVKinit extends VKinit {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
