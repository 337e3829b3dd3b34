/*
 * Stand-in for the Facebook mediation adapter's request parameters of the Yandex Mobile Ads SDK,
 * written from this project's callers (FacebookBannerAdapter). The server extras carry the
 * placement and the bid; the local extras carry the banner size in dp.
 */
package com.yandex.mobile.ads.mediation.base;

import java.util.Map;

public final class FacebookMediationDataParser {

    private final Map<String, Object> localExtras;
    private final Map<String, String> serverExtras;

    public FacebookMediationDataParser(Map<String, Object> localExtras, Map<String, String> serverExtras) {
        this.localExtras = localExtras;
        this.serverExtras = serverExtras;
    }

    /** Banner width, or null. */
    public Integer getWidth() {
        Object width = localExtras.get("width");
        return width instanceof Integer ? (Integer) width : null;
    }

    /** Banner height, or null. */
    public Integer getHeight() {
        Object height = localExtras.get("height");
        return height instanceof Integer ? (Integer) height : null;
    }

    /** Bid payload, or null. */
    public String getBidPayload() {
        return serverExtras.get("bid_payload");
    }

    /** Placement id, or null. */
    public String getPlacementId() {
        return serverExtras.get("placement_id");
    }
}
