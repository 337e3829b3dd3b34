/*
 * Stand-in for the Yandex Mobile Ads SDK's NativeBannerView, written from this project's callers
 * (AdShow). A plain container: it keeps the ad and appearance it is given and paints the
 * banner background; the ad service that would fill it is not part of this build.
 */
package com.yandex.mobile.ads.nativeads.template;

import android.content.Context;
import android.widget.FrameLayout;

import com.yandex.mobile.ads.nativeads.NativeGenericAd;
import com.yandex.mobile.ads.nativeads.template.appearance.NativeTemplateAppearance;

public class NativeBannerView extends FrameLayout {

    private NativeTemplateAppearance appearance;
    private NativeGenericAd ad;

    public NativeBannerView(Context context) {
        super(context);
    }

    public void applyAppearance(NativeTemplateAppearance appearance) {
        this.appearance = appearance;
        if (appearance.getBannerAppearance() != null) {
            setBackgroundColor(appearance.getBannerAppearance().getBackgroundColor());
        }
    }

    public void setAd(NativeGenericAd ad) {
        this.ad = ad;
    }
}
