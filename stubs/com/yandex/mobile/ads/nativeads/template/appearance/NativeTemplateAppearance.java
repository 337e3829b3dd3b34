/*
 * Stand-in for the Yandex Mobile Ads SDK's NativeTemplateAppearance, written from this project's
 * callers (AdShow). It keeps each part's appearance under the part's name.
 */
package com.yandex.mobile.ads.nativeads.template.appearance;

import java.util.HashMap;
import java.util.Map;

/**
 * Only the banner part can be read back, as null when never set. The other parts are stored by
 * name with no getter, and build() copies the map, so later builder calls leave a built object
 * unchanged.
 */
public final class NativeTemplateAppearance {

    private final Map<String, Object> parts;

    private NativeTemplateAppearance(Map<String, Object> parts) {
        this.parts = parts;
    }

    public BannerAppearance getBannerAppearance() {
        return (BannerAppearance) parts.get("banner");
    }

    public static final class Builder {
        private final Map<String, Object> parts = new HashMap<>();

        private Builder with(String part, Object appearance) {
            parts.put(part, appearance);
            return this;
        }

        public Builder withBannerAppearance(BannerAppearance appearance) {
            return with("banner", appearance);
        }

        public Builder withTitleAppearance(TextAppearance appearance) {
            return with("title", appearance);
        }

        public Builder withBodyAppearance(TextAppearance appearance) {
            return with("body", appearance);
        }

        public Builder withAgeAppearance(TextAppearance appearance) {
            return with("age", appearance);
        }

        public Builder withDomainAppearance(TextAppearance appearance) {
            return with("domain", appearance);
        }

        public Builder withReviewCountAppearance(TextAppearance appearance) {
            return with("reviewCount", appearance);
        }

        public Builder withSponsoredAppearance(TextAppearance appearance) {
            return with("sponsored", appearance);
        }

        public Builder withWarningAppearance(TextAppearance appearance) {
            return with("warning", appearance);
        }

        public Builder withCallToActionAppearance(ButtonAppearance appearance) {
            return with("callToAction", appearance);
        }

        public NativeTemplateAppearance build() {
            return new NativeTemplateAppearance(new HashMap<>(parts));
        }
    }
}
