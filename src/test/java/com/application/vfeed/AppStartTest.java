/*
 * Checks that starting the Application under Robolectric sets up the app's component graph, the
 * default Realm, the context held by DisplayMetrics and the VK SDK. The SDK's API version must
 * match the com_vk_sdk_version string resource.
 */
package com.application.vfeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.application.vfeed.utils.DisplayMetrics;
import com.vk.sdk.VKSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;

/** A1/A31: the Application's onCreate runs through. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void applicationStartsItsGraphCacheAndSdk() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof VKinit);
        assertNotNull(VKinit.getAppComponent());
        // try-with-resources closes the Realm instance that is opened only to show the default
        // configuration is in place.
        try (Realm realm = Realm.getDefaultInstance()) {
            assertNotNull(realm);
        }
        assertEquals(RuntimeEnvironment.getApplication(), DisplayMetrics.getContext());
        assertTrue(VKSdk.isCustomInitialize());
        assertEquals(RuntimeEnvironment.getApplication().getResources().getString(R.string.com_vk_sdk_version), VKSdk.getApiVersion());
    }
}
