/*
 * Stand-in for the Yandex Mobile Ads SDK's ButtonAppearance, written from this project's callers
 * (AdShow).
 */
package com.yandex.mobile.ads.nativeads.template.appearance;

/**
 * Keeps the builder's normal colour, border colour and text appearance in package-private fields
 * and offers no getters.
 */
public final class ButtonAppearance {

    final int normalColor;
    final int borderColor;
    final TextAppearance textAppearance;

    private ButtonAppearance(Builder builder) {
        normalColor = builder.normalColor;
        borderColor = builder.borderColor;
        textAppearance = builder.textAppearance;
    }

    public static final class Builder {
        private int normalColor;
        private int borderColor;
        private TextAppearance textAppearance;

        public Builder setNormalColor(int normalColor) {
            this.normalColor = normalColor;
            return this;
        }

        public Builder setBorderColor(int borderColor) {
            this.borderColor = borderColor;
            return this;
        }

        public Builder setTextAppearance(TextAppearance textAppearance) {
            this.textAppearance = textAppearance;
            return this;
        }

        public ButtonAppearance build() {
            return new ButtonAppearance(this);
        }
    }
}
