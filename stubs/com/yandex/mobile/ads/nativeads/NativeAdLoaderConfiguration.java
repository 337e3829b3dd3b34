/*
 * Stand-in for the Yandex Mobile Ads SDK's NativeAdLoaderConfiguration, written from this
 * project's callers (AdService).
 */
package com.yandex.mobile.ads.nativeads;

public final class NativeAdLoaderConfiguration {

    final String blockId;
    /**
     * Unlike in the SDK, this flag changes nothing: the stub loader fetches no images.
     */
    final boolean loadImagesAutomatically;

    private NativeAdLoaderConfiguration(String blockId, boolean loadImagesAutomatically) {
        this.blockId = blockId;
        this.loadImagesAutomatically = loadImagesAutomatically;
    }

    public static final class Builder {
        private final String blockId;
        private final boolean loadImagesAutomatically;

        public Builder(String blockId, boolean loadImagesAutomatically) {
            this.blockId = blockId;
            this.loadImagesAutomatically = loadImagesAutomatically;
        }

        public NativeAdLoaderConfiguration build() {
            return new NativeAdLoaderConfiguration(blockId, loadImagesAutomatically);
        }
    }
}
