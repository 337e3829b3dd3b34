/*
 * Stand-in for the Yandex Mobile Ads SDK's NativeAdLoader, written from this project's callers
 * (AdService). There is no ad service: every load reports "no ad" through onAdFailedToLoad, on
 * the main thread as the SDK's callbacks arrive.
 */
package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.AdRequestError;

public class NativeAdLoader {

    public interface OnImageAdLoadListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);

        void onContentAdLoaded(NativeContentAd ad);

        void onImageAdLoaded(NativeImageAd ad);

        void onAdFailedToLoad(AdRequestError error);
    }

    private final NativeAdLoaderConfiguration configuration;
    private OnImageAdLoadListener listener;

    public NativeAdLoader(Context context, NativeAdLoaderConfiguration configuration) {
        this.configuration = configuration;
    }

    public void setNativeAdLoadListener(OnImageAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(new AdRequestError(AdRequestError.Code.NO_FILL,
                        "No ad for block " + configuration.blockId));
            }
        });
    }
}
