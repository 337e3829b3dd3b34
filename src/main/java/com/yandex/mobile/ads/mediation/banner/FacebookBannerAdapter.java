package com.yandex.mobile.ads.mediation.banner;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;
import com.yandex.mobile.ads.mediation.base.fbc;
import com.yandex.mobile.ads.mediation.base.fbd;

import java.util.Map;

public class FacebookBannerAdapter extends MediatedBannerAdapter {

    @Nullable
    private AdView e;

    private int f;

    @NonNull
    private final com.yandex.mobile.ads.mediation.base.fba a = new com.yandex.mobile.ads.mediation.base.fba();

    @NonNull
    private final fbb b = new fbb();

    @NonNull
    private final com.yandex.mobile.ads.mediation.base.fbb d = new com.yandex.mobile.ads.mediation.base.fbb();

    @NonNull
    private final fbc c = fbc.a();

    FacebookBannerAdapter() {
    }

    /**
     * Every failure path reports through listener.onAdFailedToLoad, including any exception thrown
     * while reading the parameters.
     */
    @Override
    void loadBanner(@NonNull final Context context,
                    @NonNull final MediatedBannerAdapterListener listener,
                    @NonNull Map<String, Object> localExtras,
                    @NonNull Map<String, String> serverExtras) {
        final int loadGeneration = f;
        try {
            final fbd requestParams =
                    new fbd(localExtras, serverExtras);
            final String placementId = requestParams.e();
            final AdSize adSize = fbb.a(requestParams);

            // A missing size or empty placement fails at once, without initializing the network
            // SDK.
            if (adSize != null && !TextUtils.isEmpty(placementId)) {
                // The view is created only after SDK initialization succeeds; an initialization
                // error goes straight to the listener.
                c.a(context, new fbc.fba() {
                    @Override
                    public void a() {
                        if (loadGeneration != f) {
                            return;
                        }
                        e = new AdView(context, placementId, adSize);
                        e.setAdListener(new fba(e, a, listener));

                        final String bid = requestParams.c();
                        // Non-empty bid data loads through the bidding path, otherwise a plain
                        // request is made.
                        if (TextUtils.isEmpty(bid)) {
                            e.loadAd();
                        } else {
                            e.loadAdFromBid(bid);
                        }
                    }

                    @Override
                    public void a(@NonNull AdRequestError adRequestError) {
                        if (loadGeneration != f) {
                            return;
                        }
                        listener.onAdFailedToLoad(adRequestError);
                    }
                });
            } else {
                listener.onAdFailedToLoad(com.yandex.mobile.ads.mediation.base.fba
                        .a("Invalid ad request parameters"));
            }
        } catch (final Exception exception) {
            listener.onAdFailedToLoad(com.yandex.mobile.ads.mediation.base.fba.b(exception.getMessage()));
        }
    }

    /**
     * The listener is detached before destroy so no callbacks arrive afterwards; nulling the view
     * makes repeated calls do nothing.
     */
    @Override
    void onInvalidate() {
        f++;
        if (e != null) {
            e.setAdListener(null);
            e.destroy();
            e = null;
        }
    }

    @Override
    protected MediatedAdapterInfo getAdapterInfo() {
        return com.yandex.mobile.ads.mediation.base.fbb.a();
    }
}
