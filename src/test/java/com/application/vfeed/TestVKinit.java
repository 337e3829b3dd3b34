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
 * has no native libraries to unpack.
 */
public class TestVKinit extends VKinit {
    @Override
    public void onCreate() {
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
