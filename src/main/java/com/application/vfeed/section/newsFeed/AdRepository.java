/*
 * Static holder for the last loaded native ad and an error flag. AdService writes both, and other
 * code reads them after AdService reports completion.
 */
package com.application.vfeed.section.newsFeed;

import com.yandex.mobile.ads.nativeads.NativeGenericAd;

import timber.log.Timber;

public class AdRepository {

    /**
     * Shared by the whole process; each new load replaces the previous ad.
     */
    private static NativeGenericAd ad;
    private static boolean isAdError = false;

    public static NativeGenericAd getAd() {
        return ad;
    }

    public static void setAd(NativeGenericAd ad) {
        // Reads the ad's title for the log, so a null ad throws here before anything is stored.
        Timber.d("setAd " + ad.getAdAssets().getTitle());
        AdRepository.ad = ad;
    }

    public static void setIsAdError(boolean isAdError) {
        AdRepository.isAdError = isAdError;
    }

    public static boolean isIsAdError() {
        return isAdError;
    }
}
