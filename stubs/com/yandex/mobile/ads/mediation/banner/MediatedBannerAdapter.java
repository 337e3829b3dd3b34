/*
 * Stand-in for the Yandex Mobile Ads SDK's MediatedBannerAdapter, written from this project's
 * callers (FacebookBannerAdapter).
 */
package com.yandex.mobile.ads.mediation.banner;

import android.content.Context;

import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;

import java.util.Map;

public abstract class MediatedBannerAdapter {

    abstract void loadBanner(Context context, MediatedBannerAdapterListener listener,
                             Map<String, Object> localExtras, Map<String, String> serverExtras);

    abstract void onInvalidate();

    protected abstract MediatedAdapterInfo getAdapterInfo();
}
