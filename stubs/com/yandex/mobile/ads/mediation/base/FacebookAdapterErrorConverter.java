/*
 * Stand-in for the Facebook mediation adapter's error helper of the Yandex Mobile Ads SDK,
 * written from this project's callers (FacebookBannerAdapter): it turns failures into
 * AdRequestErrors.
 */
package com.yandex.mobile.ads.mediation.base;

import com.facebook.ads.AdError;
import com.yandex.mobile.ads.AdRequestError;

public final class FacebookAdapterErrorConverter {

    /** A request the adapter cannot make, e.g. without a placement or size. */
    public static AdRequestError createInvalidRequestError(String description) {
        return new AdRequestError(AdRequestError.Code.INVALID_REQUEST, description);
    }

    /** An unexpected failure inside the adapter. */
    public static AdRequestError createInternalError(String description) {
        return new AdRequestError(AdRequestError.Code.INTERNAL_ERROR, description);
    }

    /** A load error reported by the Facebook SDK; "no fill" stays "no fill". */
    public AdRequestError convertAdError(AdError adError) {
        int code = adError != null && adError.getErrorCode() == AdError.NO_FILL_ERROR_CODE
                ? AdRequestError.Code.NO_FILL : AdRequestError.Code.INTERNAL_ERROR;
        return new AdRequestError(code, adError != null ? adError.getErrorMessage() : null);
    }
}
