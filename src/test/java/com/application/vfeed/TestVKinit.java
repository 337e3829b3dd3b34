package com.application.vfeed;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.facebook.soloader.SoLoader;

import org.robolectric.Robolectric;

/**
 * The app's Application as the JVM host runs it. Before VKinit.onCreate it does the platform's part
 * of starting the process: the content providers of the merged manifest are created (Firebase and
 * Picasso start from theirs), and the native-library loader is put in its test mode, since the JVM
 * has no native libraries to unpack. The process before this one (the test before, in the same JVM)
 * ends first: its messages long poll stops as when the app's last screen closes, so that it can't
 * outlive its test and, refused by the next test's server, drop the next sign-in.
 */
public class TestVKinit extends VKinit {
    @Override
    public void onCreate() {
        if (VKinit.getCountActivity() > 0) VKinit.setCountActivity(0);
        SoLoader.setInTestMode();
        try {
            ProviderInfo[] providers = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo provider : providers)
                Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
