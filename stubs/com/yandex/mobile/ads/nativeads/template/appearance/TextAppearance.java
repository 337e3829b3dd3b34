/*
 * Stand-in for the Yandex Mobile Ads SDK's TextAppearance, written from this project's callers
 * (AdShow).
 */
package com.yandex.mobile.ads.nativeads.template.appearance;

public final class TextAppearance {

    final int textColor;

    private TextAppearance(int textColor) {
        this.textColor = textColor;
    }

    public static final class Builder {
        private int textColor;

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public TextAppearance build() {
            return new TextAppearance(textColor);
        }
    }
}
