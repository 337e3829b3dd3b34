/*
 * Loads a Facebook banner for a mediation request: it parses local and server extras into a
 * placement id, an ad size and an optional bid, makes sure the Facebook SDK is initialized through
 * the shared FacebookSdkInitializer, then builds an AdView and starts its load. Bad parameters,
 * init failure and exceptions are reported to MediatedBannerAdapterListener directly, while load
 * results reach it through FacebookBannerListener. A generation counter ties each asynchronous
 * init callback to the load that started it, so onInvalidate can cancel pending work and destroy
 * the view.
 */
package com.yandex.mobile.ads.mediation.banner;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.mediation.base.FacebookAdapterErrorConverter;
import com.yandex.mobile.ads.mediation.base.FacebookAdapterInfoProvider;
import com.yandex.mobile.ads.mediation.base.FacebookMediationDataParser;
import com.yandex.mobile.ads.mediation.base.FacebookSdkInitializer;
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;

import java.util.Map;

public class FacebookBannerAdapter extends MediatedBannerAdapter {

    @Nullable
    private AdView adView;

    /**
     * Raised by onInvalidate; a callback whose captured value differs belongs to an invalidated
     * load and is dropped.
     */
    private int generation;

    @NonNull
    private final FacebookAdapterErrorConverter errorConverter = new FacebookAdapterErrorConverter();

    @NonNull
    private final FacebookBannerSizeResolver bannerSizeResolver = new FacebookBannerSizeResolver();

    @NonNull
    private final FacebookAdapterInfoProvider adapterInfoProvider = new FacebookAdapterInfoProvider();

    @NonNull
    private final FacebookSdkInitializer sdkInitializer = FacebookSdkInitializer.getInstance();

    FacebookBannerAdapter() {
    }

    @Override
    void loadBanner(@NonNull final Context context,
                    @NonNull final MediatedBannerAdapterListener listener,
                    @NonNull Map<String, Object> localExtras,
                    @NonNull Map<String, String> serverExtras) {
        // Example: a load captures 0, onInvalidate raises generation to 1 before init finishes, so
        // both callbacks see 0 != 1 and return without creating a view or calling the listener.
        final int loadGeneration = generation;
        try {
            final FacebookMediationDataParser requestParams =
                    new FacebookMediationDataParser(localExtras, serverExtras);
            final String placementId = requestParams.getPlacementId();
            final AdSize adSize = FacebookBannerSizeResolver.resolveAdSize(requestParams);

            // A size and a placement id are both required; otherwise an invalid-request error is
            // reported at once and the SDK is not touched.
            if (adSize != null && !TextUtils.isEmpty(placementId)) {
                sdkInitializer.initialize(context, new FacebookSdkInitializer.InitializationListener() {
                    @Override
                    public void onInitializationSuccess() {
                        if (loadGeneration != generation) {
                            return;
                        }
                        adView = new AdView(context, placementId, adSize);
                        adView.setAdListener(new FacebookBannerListener(adView, errorConverter, listener));

                        // With a bid payload the view loads from that bid, otherwise it does a
                        // plain load.
                        final String bid = requestParams.getBidPayload();
                        if (TextUtils.isEmpty(bid)) {
                            adView.loadAd();
                        } else {
                            adView.loadAdFromBid(bid);
                        }
                    }

                    @Override
                    public void onInitializationFailed(@NonNull AdRequestError adRequestError) {
                        if (loadGeneration != generation) {
                            return;
                        }
                        listener.onAdFailedToLoad(adRequestError);
                    }
                });
            } else {
                listener.onAdFailedToLoad(FacebookAdapterErrorConverter
                        .createInvalidRequestError("Invalid ad request parameters"));
            }
        } catch (final Exception exception) {
            // Anything thrown while this method runs, such as during parsing or size resolution,
            // is reported as an internal error carrying the exception message.
            listener.onAdFailedToLoad(FacebookAdapterErrorConverter.createInternalError(exception.getMessage()));
        }
    }

    @Override
    void onInvalidate() {
        // Bumped first so that a still-pending init callback is ignored even when no view exists
        // yet.
        generation++;
        if (adView != null) {
            // The listener is detached before destroy so FacebookBannerListener stops receiving
            // events for this view.
            adView.setAdListener(null);
            adView.destroy();
            adView = null;
        }
    }

    @Override
    protected MediatedAdapterInfo getAdapterInfo() {
        return FacebookAdapterInfoProvider.getAdapterInfo();
    }
}
