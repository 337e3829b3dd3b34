/*
 * Prepares a parsed set of banners for display by walking each banner and gathering its media.
 * When the request config enables auto-loaded video, the video of a cacheable video banner gets
 * its data from FileCache. The main image, icon, card images and ad-choices icon are each marked
 * with useCache(true) and gathered into one list, which is handed to ImageCacher as a single
 * batch. A set with no banners survives only if it carries a valid AdResponse.
 */
package com.my.target;

import android.content.Context;

import com.my.target.common.models.ImageData;
import com.my.target.common.models.VideoData;

import java.util.ArrayList;
import java.util.List;

public class BannerCacheProcessor extends BaseProcessor<AdBanners> {
    public static BannerCacheProcessor create() {
        return new BannerCacheProcessor();
    }

    private BannerCacheProcessor() {

    }

    @Override
    public AdBanners cacheMedia(AdBanners banners, AdRequestConfig adRequestConfig, Context context) {
        List<BannerData> bannerDataList = banners.getBanners();
        // With no banners, a valid AdResponse still makes the set worth returning, such as one
        // holding only a mediation response; otherwise null reports that there is nothing to show.
        if (bannerDataList.isEmpty()) {
            AdResponse adResponse = banners.getAdResponse();
            if (adResponse != null && adResponse.isValid()) {
                return banners;
            }
            return null;
        }

        ArrayList<ImageData> resultImages = new ArrayList<>();
        for (BannerData bannerData : bannerDataList) {
            MediaBlock<VideoData> videoDataBlock = bannerData.getVideoBanner();
            VideoData video = (videoDataBlock != null) ? videoDataBlock.getMediaData() : null;
            // All three must hold: a video exists, the config enables auto-loading video, and the
            // video reports itself cacheable; the fetched value is cast to String before setData.
            if ((video != null) && adRequestConfig.isAutoLoadVideo() && video.isCacheable()) {
                video.setData((String) FileCache.getInstance().get(video.getUrl(), context));
            }
            ImageData bannerImage = bannerData.getImage();
            if (bannerImage != null) {
                bannerImage.useCache(true);
                resultImages.add(bannerImage);
            }

            ImageData icon = bannerData.getIcon();
            if (icon != null) {
                icon.useCache(true);
                resultImages.add(icon);
            }

            for (NativeCard nativeCard : bannerData.getNativeAdCards()) {
                ImageData cardIcon = nativeCard.getImage();
                if (cardIcon != null) {
                    cardIcon.useCache(true);
                    resultImages.add(cardIcon);
                }
            }

            AdChoicesData choices = bannerData.getAdChoices();
            if (choices != null) {
                ImageData choicesImage = choices.getIcon();
                choicesImage.useCache(true);
                resultImages.add(choicesImage);
            }
        }
        // Images are marked for caching whatever the config says, but loading starts only when
        // image auto-load is on and at least one image was gathered.
        if (adRequestConfig.isAutoLoadImages() && resultImages.size() > 0) {
            ImageCacher.load(resultImages).start(context);
        }
        return banners;
    }
}
