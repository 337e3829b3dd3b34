package com.yandex.mobile.ads.mediation.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.ads.AudienceNetworkAds;
import com.yandex.mobile.ads.AdRequestError;

public final class fbc {

    private static final Object a = new Object();
    private volatile boolean c;
    private static volatile fbc b = null;

    /**
     * Double-checked locking; b must stay volatile so other threads never see a partly built
     * instance.
     */
    public static fbc a() {
        if (b == null) {
            synchronized (a) {
                if (b == null) {
                    b = new fbc();
                }
            }
        }

        return b;
    }

    public void a(@NonNull final Context context,
                  @NonNull final fba callback) {
        // After one success, later requests call back at once on the calling thread.
        if (c) {
            callback.a();
            return;
        }

        final AudienceNetworkAds.InitSettingsBuilder initSettings = AudienceNetworkAds
                .buildInitSettings(context)
                .withInitListener(new AudienceNetworkAds.InitListener() {

                    @Override
                    public void onInitialized(@Nullable AudienceNetworkAds.InitResult result) {
                        if (result != null && result.isSuccess()) {
                            // Only success sets the flag, so after a failure the next request
                            // tries initialization again.
                            c = true;
                            callback.a();
                        } else {
                            // A null result is reported as "Failed to initialize" with error code
                            // 1.
                            final String errorMessage = result != null ? result.getMessage()
                                    : "Failed to initialize";
                            final AdRequestError adRequestError =
                                    new AdRequestError(1, errorMessage);
                            callback.a(adRequestError);
                        }
                    }
                });
        initSettings.initialize();
    }

    /**
     * Each request gets exactly one of these: a() on success, or a(error).
     */
    public interface fba {
        void a();
        void a(@NonNull AdRequestError adRequestError);
    }
}
