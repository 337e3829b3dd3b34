/*
 * Stand-in for the Yandex Mobile Ads SDK's BannerAppearance, written from this project's callers
 * (AdShow).
 */
package com.yandex.mobile.ads.nativeads.template.appearance;

/**
 * Carries only a background colour from its builder; unset, it builds as 0.
 */
public final class BannerAppearance {

    private final int backgroundColor;

    private BannerAppearance(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public static final class Builder {
        private int backgroundColor;

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public BannerAppearance build() {
            return new BannerAppearance(backgroundColor);
        }
    }
}
