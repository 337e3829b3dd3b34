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
import com.yandex.mobile.ads.mediation.base.FacebookAdapterErrorConverter;

final class FacebookBannerListener implements AdListener {

    private final AdView adView;
    private final FacebookAdapterErrorConverter errors;
    private final MediatedBannerAdapterListener listener;

    FacebookBannerListener(AdView adView, FacebookAdapterErrorConverter errors,
                           MediatedBannerAdapterListener listener) {
        this.adView = adView;
        this.errors = errors;
        this.listener = listener;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        listener.onAdFailedToLoad(errors.convertAdError(adError));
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
