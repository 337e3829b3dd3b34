/*
 * Converts a news feed response into UI items and sizes each item's media for a collage layout.
 * getNewsFeedResult indexes profiles and groups by id, then getNewsFeedUIList walks each news
 * item. For each item it runs setCollageRatio, which scales every photo, album and video with
 * changeWidthHeight and then fits them into rows with setAttachmentsRatio. It also collects only
 * the profiles and groups that item refers to. Sizes are written back through the attachment
 * setters rather than returned separately, and the next-page cursor and error travel into the
 * result.
 */
package com.application.repo.model.mapper.ui;

import com.application.repo.model.uimodel.Attachment;
import com.application.repo.model.uimodel.CopyHistory;
import com.application.repo.model.uimodel.Group;
import com.application.repo.model.uimodel.Profile;
import com.application.repo.model.uimodel.Size;
import com.application.repo.model.uimodel.newsfeed.News;
import com.application.repo.model.uimodel.newsfeed.NewsFeedResponse;
import com.application.repo.model.uimodel.newsfeed.NewsFeedResult;
import com.application.repo.model.uimodel.newsfeed.NewsFeedUI;
import com.innahema.collections.query.queriables.Queryable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewsFeedMapper {

    /**
     * width is the available width from which every collage size below is derived; data must be
     * non-null, since only its response is checked.
     */
    public NewsFeedResult getNewsFeedResult(NewsFeedResponse data, int width) {
        HashMap<Integer, Profile> profiles = new HashMap<>();
        HashMap<Integer, Group> groups = new HashMap<>();
        int suggestCounts = 0;

        if (data.getResponse() != null) {
            if (data.getResponse().getProfiles() != null)
                for (Profile profile : data.getResponse().getProfiles())
                    profiles.put(profile.getId(), profile);

            if (data.getResponse().getGroups() != null)
                for (Group group : data.getResponse().getGroups())
                    groups.put(group.getId(), group);

            // A zero count leaves suggestCounts at its initial 0, so both branches give the same
            // value for zero.
            if (data.getResponse().getSuggestsCount() != 0)
                suggestCounts = data.getResponse().getSuggestsCount();
        }
        List<NewsFeedUI> result = getNewsFeedUIList(data, profiles, groups, width, suggestCounts);
        // Remains null when there is no response.
        String newFrom = null;

        if (data.getResponse() != null)
            newFrom = data.getResponse().getNextFrom();

        return new NewsFeedResult(result, data.getError(), newFrom);
    }

    private List<NewsFeedUI> getNewsFeedUIList(final NewsFeedResponse data, final HashMap<Integer, Profile> profiles, final HashMap<Integer, Group> groups, int width, int suggestsCount) {
        List<NewsFeedUI> result = new ArrayList<>();
        // Missing data at any level yields a fresh empty list.
        if (data == null || data.getResponse() == null || data.getResponse().getNews() == null)
            return new ArrayList<>();

        for (News item : data.getResponse().getNews()) {
            // These per-item maps hold only the profiles and groups this one item needs, not the
            // whole feed's tables.
            HashMap<Integer, Profile> itemProfile = new HashMap<>();
            HashMap<Integer, Group> itemGroup = new HashMap<>();
            // Media are sized before the item is wrapped, so the NewsFeedUI receives the final
            // collage dimensions.
            item = setCollageRatio(width, item);

            // The author id falls back from from_id to source id to owner id, taking the first
            // that is non-zero.
            int itemId = item.getFrom_id();
            if (itemId == 0)
                if (item.getSourceId() != 0)
                    itemId = item.getSourceId();
                else
                    itemId = item.getOwnerId();

            // The signer, when it is a known profile, is added next to the author.
            Profile signerProfile = profiles.get(item.getSigner_id());
            if (signerProfile != null)
                itemProfile.put(signerProfile.getId(), signerProfile);

            Profile profile = profiles.get(itemId);
            if (profile != null)
                itemProfile.put(profile.getId(), profile);
            else {
                // An id not found among profiles is negated and looked up among groups, so a group
                // stands behind a negative id: an itemId of -42 finds group 42.
                Group group = groups.get(itemId * -1);
                if (group != null)
                    itemGroup.put(group.getId(), group);
            }

            if (item.getCopyHistory() != null)
                for (CopyHistory copyHistory : item.getCopyHistory()) {
                    // A zero signer id means there is no signer on that repost, and the lookup is
                    // skipped.
                    if (copyHistory.getSignerId() != 0) {
                        Profile copySignerProfile = profiles.get(copyHistory.getSignerId());
                        if (copySignerProfile != null)
                            itemProfile.put(copySignerProfile.getId(), copySignerProfile);
                        else {
                            Group copySignerGroup = groups.get(copyHistory.getSignerId() * -1);
                            if (copySignerGroup != null)
                                itemGroup.put(copySignerGroup.getId(), copySignerGroup);
                        }
                    }
                    // The owner of each reposted entry is resolved the same way: profile first,
                    // then group by negated id.
                    Profile copyProfile = profiles.get(copyHistory.getOwnerId());
                    if (copyProfile != null)
                        itemProfile.put(copyProfile.getId(), copyProfile);
                    else {
                        Group copyGroup = groups.get(copyHistory.getOwnerId() * -1);
                        if (copyGroup != null)
                            itemGroup.put(copyGroup.getId(), copyGroup);
                    }
                }
            // Every item receives the same feed-level suggestions count.
            item.setSuggestsCount(suggestsCount);
            result.add(new NewsFeedUI(item, itemProfile, itemGroup));
        }

        return result;
    }

    private News setCollageRatio(int width, News news) {
        // Through getAttachments, a reposted item has only its copy-history attachments sized.
        for (Attachment item : getAttachments(news))
            if (item.getPhoto() != null) {
                Size size = null;
                // Prefers the size whose type is "x"; if none matches, the last entry of the sizes
                // list is used.
                for (Size sizeItem : item.getPhoto().getSizes())
                    if (sizeItem.getType().equals("x")) {
                        size = sizeItem;
                        break;
                    }
                if (size == null)
                    size = item.getPhoto().getSizes().get(item.getPhoto().getSizes().size() - 1);
                // additional is a scale in thousandths: width 1000 caps the larger side at 250, so
                // a 1000x500 photo gets 250 and a 250x125 collage size.
                int additional = changeWidthHeight(width, size.getWidth(), size.getHeight());
                item.getPhoto().setCollageWidth(size.getWidth() * additional / 1000);
                item.getPhoto().setCollageHeight(size.getHeight() * additional / 1000);
            } else if (item.getAlbum() != null) {
                // Starts from a new Size so that a thumb with no sizes still has an object to fall
                // back on.
                Size size = new Size();
                if (item.getAlbum().getThumb().getSizes().size() > 0)
                    size = item.getAlbum().getThumb().getSizes().get(item.getAlbum().getThumb().getSizes().size() - 1);
                // A zero width is replaced by a fixed 960x480 before the scale is computed.
                if (size.getWidth() == 0) {
                    size.setWidth(960);
                    size.setHeight(480);
                }
                int additional = changeWidthHeight(width, size.getWidth(), size.getHeight());
                item.getAlbum().setCollageWidth(size.getWidth() * additional / 1000);
                item.getAlbum().setCollageHeight(size.getHeight() * additional / 1000);
            } else if (item.getVideo() != null) {
                // The scale is taken from the stored video dimensions before the default is
                // applied. A 0x0 video therefore gets scale 1000 and ends with a 960x480 collage
                // size.
                int additional = changeWidthHeight(width, item.getVideo().getWidth(), item.getVideo().getHeight());
                if (item.getVideo().getWidth() == 0) {
                    item.getVideo().setWidth(960);
                    item.getVideo().setHeight(480);
                }
                item.getVideo().setCollageWidth(item.getVideo().getWidth() * additional / 1000);
                item.getVideo().setCollageHeight(item.getVideo().getHeight() * additional / 1000);
            }
        // A second pass replaces these per-item sizes with row-fitted ones.
        return setAttachmentsRatio(width, news);
    }

    private List<Attachment> getAttachments(News news) {
        List<Attachment> attachments = new ArrayList<>();
        // When copy history exists, only its attachments are gathered and the item's own list is
        // not used; otherwise the item's own list is returned as it is.
        if (news.getCopyHistory() != null) {
            for (CopyHistory item : news.getCopyHistory())
                if (item.getAttachments() != null)
                    attachments.addAll(item.getAttachments());
        } else if (news.getAttachments() != null)
            attachments = news.getAttachments();
        return attachments;
    }

    // Scale factor in thousandths that fits the larger side into a quarter of the width
    private int changeWidthHeight(int width, int imageWidth, int imageHeight) {
        // Integer division, so width 1000 gives a cap of 250.
        int maxImagesWidth = width / 4;

        // After this step imageWidth holds the larger of the two sides.
        if (imageWidth <= imageHeight)
            imageWidth = imageHeight;

        // Images already within the cap keep scale 1000, meaning unchanged; a zero size also
        // returns here, so the division below never divides by zero.
        if (imageWidth <= maxImagesWidth || imageWidth == 0)
            return 1000;

        return maxImagesWidth * 1000 / imageWidth;
    }

    private News setAttachmentsRatio(int width, News news) {
        List<Attachment> attachments = getAttachments(news);
        // maxRatio caps a row's summed width-to-height ratio; space is added to the width once,
        // before the sizing pass.
        float maxRatio = 3.18f;
        int space = 4;
        List<Float> rowRatios = new ArrayList<>();
        List<Integer> rowCounts = new ArrayList<>();

        if (attachments != null) {
            // Items are processed as all photos, then all albums, then all videos, whatever their
            // original order; the index i in both loops maps into these three lists in that order.
            List<Attachment> photo = Queryable.from(attachments).filter(item -> item.getPhoto() != null).toList();
            List<Attachment> video = Queryable.from(attachments).filter(item -> item.getVideo() != null).toList();
            List<Attachment> album = Queryable.from(attachments).filter(item -> item.getAlbum() != null).toList();

            // Split items into rows whose summed aspect ratio stays below maxRatio
            float rowRatio = 0;
            int rowCount = 0;
            for (int i = 0; i < photo.size() + video.size() + album.size(); i++) {
                float currentRatio;
                int itemHeight;
                if (i < photo.size()) {
                    currentRatio = photo.get(i).getPhoto().getCollageWidth();
                    itemHeight = photo.get(i).getPhoto().getCollageHeight();
                } else if (i < photo.size() + album.size()) {
                    currentRatio = album.get(i - photo.size()).getAlbum().getCollageWidth();
                    itemHeight = album.get(i - photo.size()).getAlbum().getCollageHeight();
                } else {
                    currentRatio = video.get(i - photo.size() - album.size()).getVideo().getCollageWidth();
                    itemHeight = video.get(i - photo.size() - album.size()).getVideo().getCollageHeight();
                }
                // Float division gives this item's width-to-height ratio from its first-pass
                // collage size.
                currentRatio /= itemHeight;
                // A row closes before the item that would reach maxRatio. For ratios 1.5, 1.5 and
                // 1.0, the first two sum to 3.0, and adding 1.0 would give 4.0, so the rows are
                // [3.0, 1.0] with counts [2, 1].
                if (rowRatio + currentRatio >= maxRatio) {
                    rowRatios.add(rowRatio);
                    rowCounts.add(rowCount);
                    rowCount = 0;
                    rowRatio = 0;
                }
                rowCount++;
                rowRatio += currentRatio;
            }
            // The last open row is always closed, so an empty attachment list still records one
            // row with ratio 0 and count 0.
            rowRatios.add(rowRatio);
            rowCounts.add(rowCount);
            // For example, width 1000 becomes 1004 for the sizing below.
            width += space;
            int indexOfRatio = 0;

            for (int i = 0; i < photo.size() + album.size() + video.size(); i++) {
                int count = 0;
                // Finds the row that holds item i by walking the cumulative counts: with counts
                // [2, 1], items 0 and 1 map to row 0 and item 2 maps to row 1.
                for (int j = 0; j < rowCounts.size(); j++) {
                    if (i + 1 <= rowCounts.get(j) + count) {
                        indexOfRatio = j;
                        break;
                    } else
                        count += rowCounts.get(j);
                }
                if (i < photo.size()) {
                    // Each item takes a share of the row width in proportion to its ratio: width
                    // 1004, item ratio 1.5 and row ratio 3.0 give 502.
                    double expectedWidth = width * ((float) photo.get(i).getPhoto().getCollageWidth() / photo.get(i).getPhoto().getCollageHeight()) / rowRatios.get(indexOfRatio);
                    int floorWidth = (int) Math.floor(expectedWidth);
                    int calculatedWidth;
                    if (photo.get(i).getPhoto().getCollageWidth() != 0)
                        calculatedWidth = photo.get(i).getPhoto().getCollageWidth();
                    else
                        calculatedWidth = 1;
                    // Height keeps the first-pass aspect ratio, so 250x125 resized to width 502
                    // gives 502*125/250 = 251; a zero first-pass width is replaced by 1 as the
                    // divisor.
                    int floorHeight = floorWidth * photo.get(i).getPhoto().getCollageHeight() / calculatedWidth;
                    photo.get(i).getPhoto().setCollageWidth(floorWidth);
                    photo.get(i).getPhoto().setCollageHeight(floorHeight);
                } else if (i < photo.size() + album.size()) {
                    // Albums repeat the photo computation, indexed from photo.size().
                    double expectedWidth = width * ((float) album.get(i - photo.size()).getAlbum().getCollageWidth() / album.get(i - photo.size()).getAlbum().getCollageHeight()) / rowRatios.get(indexOfRatio);
                    int floorWidth = (int) Math.floor(expectedWidth);
                    int calculatedWidth;
                    if (album.get(i - photo.size()).getAlbum().getCollageWidth() != 0)
                        calculatedWidth = album.get(i - photo.size()).getAlbum().getCollageWidth();
                    else
                        calculatedWidth = 1;
                    int floorHeight = floorWidth * album.get(i - photo.size()).getAlbum().getCollageHeight() / calculatedWidth;
                    album.get(i - photo.size()).getAlbum().setCollageWidth(floorWidth);
                    album.get(i - photo.size()).getAlbum().setCollageHeight(floorHeight);
                } else {
                    // Videos repeat the same computation, indexed from photo.size() +
                    // album.size().
                    double expectedWidth = width * ((float) video.get(i - photo.size() - album.size()).getVideo().getCollageWidth() / video.get(i - photo.size() - album.size()).getVideo().getCollageHeight()) / rowRatios.get(indexOfRatio);
                    int floorWidth = (int) Math.floor(expectedWidth);
                    int calculatedWidth;

                    if (video.get(i - photo.size() - album.size()).getVideo().getCollageWidth() != 0)
                        calculatedWidth = video.get(i - photo.size() - album.size()).getVideo().getCollageWidth();
                    else
                        calculatedWidth = 1;
                    int floorHeight = floorWidth * video.get(i - photo.size() - album.size()).getVideo().getCollageHeight() / calculatedWidth;
                    video.get(i - photo.size() - album.size()).getVideo().setCollageWidth(floorWidth);
                    video.get(i - photo.size() - album.size()).getVideo().setCollageHeight(floorHeight);
                }
            }
        }
        // The same News instance is returned, carrying the new sizes.
        return news;
    }
}
