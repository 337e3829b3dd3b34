/*
 * Process-wide singleton that starts Audience Network initialization and reports the result to
 * each caller through its InitializationListener. After one init succeeds, later calls report
 * success immediately without calling the SDK again; after a failure the flag stays false, so the
 * next call tries again.
 */
package com.yandex.mobile.ads.mediation.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.ads.AudienceNetworkAds;
import com.yandex.mobile.ads.AdRequestError;

public final class FacebookSdkInitializer {

    private static final Object lock = new Object();
    /**
     * Set only on success; volatile so a success seen on one thread is visible to the others.
     */
    private volatile boolean initialized;
    private static volatile FacebookSdkInitializer instance = null;

    /**
     * Double-checked locking; instance must stay volatile so other threads never see a partly built
     * instance.
     */
    public static FacebookSdkInitializer getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new FacebookSdkInitializer();
                }
            }
        }

        return instance;
    }

    public void initialize(@NonNull final Context context,
                           @NonNull final InitializationListener callback) {
        // Calls made before the first success has been recorded each start their own SDK init, and
        // each caller is answered by the listener built for its own call.
        if (initialized) {
            callback.onInitializationSuccess();
            return;
        }

        final AudienceNetworkAds.InitSettingsBuilder initSettings = AudienceNetworkAds
                .buildInitSettings(context)
                .withInitListener(new AudienceNetworkAds.InitListener() {

                    @Override
                    public void onInitialized(@Nullable AudienceNetworkAds.InitResult result) {
                        // A null result counts as failure too, and its message falls back to a
                        // fixed text.
                        if (result != null && result.isSuccess()) {
                            initialized = true;
                            callback.onInitializationSuccess();
                        } else {
                            final String errorMessage = result != null ? result.getMessage()
                                    : "Failed to initialize";
                            final AdRequestError adRequestError =
                                    new AdRequestError(1, errorMessage);
                            callback.onInitializationFailed(adRequestError);
                        }
                    }
                });
        initSettings.initialize();
    }

    /**
     * Each request gets exactly one of these: onInitializationSuccess() or
     * onInitializationFailed(error).
     */
    public interface InitializationListener {
        void onInitializationSuccess();
        void onInitializationFailed(@NonNull AdRequestError adRequestError);
    }
}
