/*
 * Stand-in for the Facebook mediation adapter's banner listener of the Yandex Mobile Ads SDK,
 * written from this project's callers (FacebookBannerAdapter): it passes the Facebook banner's
 * events on to the mediation listener.
 */
package com.yandex.mobile.ads.mediation.banner;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

final class fba implements AdListener {

    private final AdView adView;
    private final com.yandex.mobile.ads.mediation.base.fba errors;
    private final MediatedBannerAdapterListener listener;

    fba(AdView adView, com.yandex.mobile.ads.mediation.base.fba errors,
        MediatedBannerAdapterListener listener) {
        this.adView = adView;
        this.errors = errors;
        this.listener = listener;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        listener.onAdFailedToLoad(errors.a(adError));
    }

    @Override
    public void onAdLoaded(Ad ad) {
        listener.onAdLoaded(adView);
    }

    @Override
    public void onAdClicked(Ad ad) {
        listener.onAdClicked();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
