/*
 * Stand-in for the Facebook mediation adapter's banner-size helper of the Yandex Mobile Ads SDK,
 * written from this project's callers (FacebookBannerAdapter): it picks the largest Facebook
 * banner size that fits the requested one, or null when none fits.
 */
package com.yandex.mobile.ads.mediation.banner;

import com.facebook.ads.AdSize;
import com.yandex.mobile.ads.mediation.base.FacebookMediationDataParser;

final class FacebookBannerSizeResolver {

    static AdSize resolveAdSize(FacebookMediationDataParser params) {
        Integer width = params.getWidth();
        Integer height = params.getHeight();
        if (width == null || height == null) {
            return null;
        }
        if (width >= 300 && height >= 250) {
            return AdSize.RECTANGLE_HEIGHT_250;
        }
        if (height >= 90) {
            return AdSize.BANNER_HEIGHT_90;
        }
        return height >= 50 ? AdSize.BANNER_HEIGHT_50 : null;
    }
}
