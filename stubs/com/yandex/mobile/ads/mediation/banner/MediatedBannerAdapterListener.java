/*
 * Stand-in for the Yandex Mobile Ads SDK's MediatedBannerAdapterListener, written from this
 * project's callers (FacebookBannerAdapter and its listener bridge FacebookBannerListener).
 */
package com.yandex.mobile.ads.mediation.banner;

import android.view.View;

import com.yandex.mobile.ads.AdRequestError;

public interface MediatedBannerAdapterListener {
    void onAdLoaded(View view);

    void onAdFailedToLoad(AdRequestError error);

    void onAdClicked();
}
