/*
 * Puts a given native ad into a FrameLayout. It replaces the layout's content with a new banner
 * view, styles the banner for day or night mode, attaches a listener that logs open, close and
 * leave-app events, and binds the ad. It then starts a fresh AdService load without a listener, so
 * AdRepository already holds a new ad for the next show.
 */
package com.application.vfeed.section.newsFeed;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.application.vfeed.utils.DisplayMetrics;
import com.yandex.mobile.ads.nativeads.NativeAdEventListener;
import com.yandex.mobile.ads.nativeads.NativeGenericAd;
import com.yandex.mobile.ads.nativeads.template.NativeBannerView;
import com.yandex.mobile.ads.nativeads.template.appearance.BannerAppearance;
import com.yandex.mobile.ads.nativeads.template.appearance.ButtonAppearance;
import com.yandex.mobile.ads.nativeads.template.appearance.NativeTemplateAppearance;
import com.yandex.mobile.ads.nativeads.template.appearance.TextAppearance;

public class AdShow {

    /**
     * Created again on each show; the styling and binding methods rely on it being set first.
     */
    private NativeBannerView nativeBannerView;

    public void show(NativeGenericAd ad, FrameLayout layout) {

        AdService
                .addCrashlyticsStat("Yandex ad show started");

        nativeBannerView = new NativeBannerView(
                layout.getContext()
        );
        // Clearing first means repeated shows into one layout keep a single banner.
        layout.removeAllViews();
        layout.addView(nativeBannerView);
        // Must run after nativeBannerView is created, because it applies the appearance to that
        // view.
        createNativeAdLoader();
        bindNativeAd(ad);

    }


    private void createNativeAdLoader() {

        // The call-to-action button is the same in both themes: a fill with alpha 00, so fully
        // transparent, plus colored text and border.
        ButtonAppearance buttonAppearance = new ButtonAppearance.Builder()
                .setNormalColor(Color.parseColor("#00ffffff"))
                .setTextAppearance(new TextAppearance.Builder()
                        .setTextColor(Color.parseColor("#5186c2"))
                        .build())
                .setBorderColor(Color.parseColor("#5281b9"))
                .build();
        if (DisplayMetrics.isNightMode()) {

            // One light text style is reused for every text slot of the template.
            TextAppearance textAppearance = new TextAppearance.Builder()
                    .setTextColor(Color.parseColor("#e0e3e7"))
                    .build();

            NativeTemplateAppearance nativeTemplateAppearance = new NativeTemplateAppearance.Builder()
                    .withBannerAppearance(
                            new BannerAppearance.Builder()
                                    .setBackgroundColor(Color.parseColor("#18212D"))
                                    .build()
                    )
                    .withTitleAppearance(textAppearance)
                    .withBodyAppearance(textAppearance)
                    .withAgeAppearance(textAppearance)
                    .withDomainAppearance(textAppearance)
                    .withReviewCountAppearance(textAppearance)
                    .withSponsoredAppearance(textAppearance)
                    .withWarningAppearance(textAppearance)
                    .withCallToActionAppearance(buttonAppearance)
                    .build();

            nativeBannerView.applyAppearance(nativeTemplateAppearance);

        } else {

            // In day mode only the button is restyled; all other parts keep the template's own
            // look.
            NativeTemplateAppearance nativeTemplateAppearance = new NativeTemplateAppearance.Builder()
                    .withCallToActionAppearance(buttonAppearance)
                    .build();

            nativeBannerView.applyAppearance(nativeTemplateAppearance);

        }

    }

    private void bindNativeAd(NativeGenericAd ad) {
        // The listener is set before the ad is handed to the view, so early events are logged too.
        ad.setAdEventListener(mNativeAdEventListener);
        nativeBannerView.setAd(ad);
        nativeBannerView.setVisibility(View.VISIBLE);

        // A new AdService without a listener runs no timer and only refreshes AdRepository through
        // its load callbacks.
        new AdService().start();
    }


    /**
     * Only logs the events; it does not change the view.
     */
    private NativeAdEventListener mNativeAdEventListener = new NativeAdEventListener() {

        @Override
        public void onAdOpened() {
            AdService
                    .addCrashlyticsStat("Yandex onAdOpened");
        }

        @Override
        public void onAdClosed() {
            AdService
                    .addCrashlyticsStat("Yandex onAdClosed");
        }

        @Override
        public void onAdLeftApplication() {
            AdService
                    .addCrashlyticsStat("Yandex onAdLeftApplication");
        }
    };
}
