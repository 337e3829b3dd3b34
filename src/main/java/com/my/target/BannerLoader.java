/*
 * Turns a server JSON body into an AdBanners set. parseBanners reads the object keyed by the
 * request's format and parses entries of its "banners" array with one shared BannerParser, adding
 * them to the given set or a fresh one. If the format key is missing and mediation is enabled, a
 * "mediation" object goes to a MediationEngine with this loader as its callback, and a non-null
 * AdResponse is stored on the set in place of banners. createBanner instead wraps one JSON object
 * as a one-banner set.
 */
package com.my.target;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

public class BannerLoader extends BaseLoader<AdBanners> implements MediationEngine.MediationCallback {
    public static BaseLoader<AdBanners> create() {
        return new BannerLoader();
    }

    private BannerLoader() {

    }

    @Override
    public AdResult createBanner(JSONObject json, AdParams adParams, AdRequestConfig adRequestConfig, Context context) {
        AdBanners banners = AdBanners.newInstance();
        BannerParser bannerParser = BannerParser.create(adParams, adRequestConfig, context);
        BannerData banner = BannerData.newBanner();
        bannerParser.parse(json, banner);
        banners.addBanner(banner);
        return banners;
    }

    @Override
    public AdBanners parseBanners(String body, AdParams adParams, AdBanners tempBanners, AdRequestConfig adRequestConfig, Context context) {
        JSONObject json = getJson(body, context);
        if (json == null) {
            return null;
        }

        // A caller may pass a set to extend; banners parsed here are appended to whatever it
        // already holds.
        if (tempBanners == null) {
            tempBanners = AdBanners.newInstance();
        }

        JSONObject jsonBanner = json.optJSONObject(adRequestConfig.getFormat());
        if (jsonBanner == null) {
            if (adRequestConfig.isMediationEnabled()) {
                JSONObject mediationJson = json.optJSONObject("mediation");
                if (mediationJson != null) {
                    MediationEngine mediationEngine = MediationEngine.create(this, adParams, adRequestConfig, context);
                    AdResponse adResponse = mediationEngine.load(mediationJson);
                    if (adResponse != null) {
                        tempBanners.setAdResponse(adResponse);
                        return tempBanners;
                    }
                }
            }
            // Reached when the format key is absent and mediation is off, has no "mediation"
            // object, or yields no response.
            return null;
        }

        JSONArray jsonArray = jsonBanner.optJSONArray("banners");
        if (((jsonArray != null ? jsonArray.length() : 0) <= 0)) {
            return null;
        }

        BannerParser bannerParser = BannerParser.create(adParams, adRequestConfig, context);
        final int bannersNum = adRequestConfig.getBannersCount();
        // A positive banner count caps entries at the array length, e.g. a count of 3 with 5
        // entries parses 3 and a count of 10 with 5 entries parses 5; zero or negative parses only
        // the first.
        int count = (bannersNum > 0) ? Math.min(bannersNum, jsonArray.length()) : 1;

        for (int i = 0; i < count; i++) {
            JSONObject bannerJson = jsonArray.optJSONObject(i);
            // Non-object entries still use up one of the count slots, so fewer banners than count
            // may be added.
            if (bannerJson == null) {
                continue;
            }

            BannerData banner = BannerData.newBanner();
            bannerParser.parse(bannerJson, banner);
            tempBanners.addBanner(banner);
        }
        // The count includes banners already in a passed-in set, so such a set is returned even
        // when no entry here parsed.
        return tempBanners.getBannersCount() > 0 ? tempBanners : null;
    }
}
