/*
 * Maps feed posts between the UI News and the stored RealmNews. Twenty-two scalar values are
 * copied directly. Seven nested objects (post source, comments, likes, reposts, views, photos and
 * geo) go through shared mappers in MapperManager. Three list fields (attachments, copy history
 * and sizes) are converted by pairs of private helpers overloaded on their argument type, and Java
 * picks the right one from the static type of each list passed. Null input gives null in both
 * directions.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmAttachment;
import com.application.repo.model.dbmodel.RealmSizes;
import com.application.repo.model.dbmodel.feed.RealmNews;
import com.application.repo.model.mapper.MapperManager;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Attachment;
import com.application.repo.model.uimodel.CopyHistory;
import com.application.repo.model.uimodel.Size;
import com.application.repo.model.uimodel.newsfeed.News;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class RealmNewsMapper implements RealmMapper<News, RealmNews> {

    @Override
    public News fromRealm(RealmNews realmNews) {

        // Stays null unless the source is present, so a null RealmNews returns null.
        News news = null;

        // The arguments must follow the News constructor, where the suggests count comes before
        // geo and the signer id is last.
        if (realmNews != null)
            news = new News(
                    realmNews.getType(),
                    realmNews.getSourceId(),
                    realmNews.getFrom_id(),
                    realmNews.getDate(),
                    realmNews.getPostId(),
                    realmNews.getPostType(),
                    realmNews.getText(),
                    realmNews.getMarkedAsAds(),
                    getAttachments(realmNews.getAttachments()),
                    MapperManager.realmPostSourceMapper.fromRealm(realmNews.getPostSource()),
                    MapperManager.realmCommentsMapper.fromRealm(realmNews.getComments()),
                    MapperManager.realmLikesMapper.fromRealm(realmNews.getLikes()),
                    MapperManager.realmRepostMapper.fromRealm(realmNews.getReposts()),
                    MapperManager.realmViewsMapper.fromRealm(realmNews.getViews()),
                    realmNews.isFavorite(),
                    MapperManager.realmPhotosMapper.fromRealm(realmNews.getPhotos()),
                    getCopyHistory(realmNews.getCopyHistory()),
                    realmNews.getCanDelete(),
                    realmNews.getIsPinned(),
                    realmNews.getCanPin(),
                    realmNews.getCanEdit(),
                    realmNews.getId(),
                    realmNews.getAlbumId(),
                    realmNews.getOwnerId(),
                    realmNews.getUserId(),
                    getSizes(realmNews.getSizes()),
                    realmNews.getAccessKey(),
                    realmNews.getCanComment(),
                    realmNews.getCanRepost(),
                    realmNews.getSuggestsCount(),
                    MapperManager.realmGeoFeedMapper.fromRealm(realmNews.getGeo()),
                    realmNews.getSignerId()
            );

        return news;
    }

    @Override
    public RealmNews toRealm(News news) {

        // Stays null for null input, matching fromRealm.
        RealmNews realmNews = null;

        // Geo is passed before the suggests count here, the reverse of fromRealm. Each call must
        // match its own constructor's parameter order.
        if (news != null)
            realmNews = new RealmNews(
                    news.getType(),
                    news.getSourceId(),
                    news.getFrom_id(),
                    news.getDate(),
                    news.getPostId(),
                    news.getPostType(),
                    news.getText(),
                    news.getMarkedAsAds(),
                    getAttachments(news.getAttachments()),
                    MapperManager.realmPostSourceMapper.toRealm(news.getPostSource()),
                    MapperManager.realmCommentsMapper.toRealm(news.getComments()),
                    MapperManager.realmLikesMapper.toRealm(news.getLikes()),
                    MapperManager.realmRepostMapper.toRealm(news.getReposts()),
                    MapperManager.realmViewsMapper.toRealm(news.getViews()),
                    news.getIsFavorite(),
                    MapperManager.realmPhotosMapper.toRealm(news.getPhotos()),
                    getCopyHistory(news.getCopyHistory()),
                    news.getCanDelete(),
                    news.getIsPinned(),
                    news.getCanPin(),
                    news.getCanEdit(),
                    news.getId(),
                    news.getAlbumId(),
                    news.getOwnerId(),
                    news.getUserId(),
                    getSizes(news.getSizes()),
                    news.getAccessKey(),
                    news.getCanComment(),
                    news.getCanRepost(),
                    MapperManager.realmGeoFeedMapper.toRealm(news.getGeo()),
                    news.getSuggestsCount(),
                    news.getSigner_id()
            );

        return realmNews;
    }

    /**
     * Always returns a list: null and empty input both give an empty ArrayList. Elements are
     * converted in order by realmAttachmentMapper.
     */
    private List<Attachment> getAttachments( RealmList<RealmAttachment> realmAttachmentList  ){
        List<Attachment> attachmentList = new ArrayList<>();

        if ( realmAttachmentList != null ){
            for ( RealmAttachment realmAttachment : realmAttachmentList ){
                attachmentList.add( MapperManager.realmAttachmentMapper.fromRealm( realmAttachment ) );
            }
        }
        return attachmentList;
    }

    /**
     * Overload of the method above, chosen by argument type. Null input gives an empty RealmList,
     * so the stored post never gets a null attachment list.
     */
    private RealmList<RealmAttachment> getAttachments( List<Attachment> attachmentList  ){
        RealmList<RealmAttachment> realmAttachmentList = new RealmList<>();

        if ( attachmentList != null ){
            for ( Attachment attachment : attachmentList ){
                realmAttachmentList.add( MapperManager.realmAttachmentMapper.toRealm( attachment ) );
            }
        }
        return realmAttachmentList;
    }

    /**
     * Same pattern for reposted content. The result is never null, and each entry is converted by
     * realmCopyHistoryMapper in order.
     */
    private List<CopyHistory> getCopyHistory( RealmList<RealmCopyHistory> realmCopyHistoryList ){
        List<CopyHistory> copyHistories = new ArrayList<>();

        if ( realmCopyHistoryList != null ){
            for ( RealmCopyHistory realmCopyHistory : realmCopyHistoryList ){
                copyHistories.add( MapperManager.realmCopyHistoryMapper.fromRealm( realmCopyHistory ) );
            }
        }
        return copyHistories;
    }

    /**
     * The reverse direction of getCopyHistory. Null input yields an empty RealmList.
     */
    private RealmList<RealmCopyHistory> getCopyHistory( List<CopyHistory> copyHistoryList ){
        RealmList<RealmCopyHistory> realmCopyHistoryList = new RealmList<>();

        if ( copyHistoryList != null ){
            for ( CopyHistory copyHistory : copyHistoryList ){
                realmCopyHistoryList.add( MapperManager.realmCopyHistoryMapper.toRealm(copyHistory) );
            }
        }
        return realmCopyHistoryList;
    }

    /**
     * Unlike the attachment and copy-history helpers, this returns null for a null list, so News
     * may receive a null size list. An empty list still gives an empty ArrayList.
     */
    private List<Size> getSizes(RealmList<RealmSizes> sizesRealmList ) {
        List<Size> sizeList = null;

        if ( sizesRealmList != null ){
            sizeList = new ArrayList<>();
            for ( RealmSizes realmSizes : sizesRealmList ){
                sizeList.add( MapperManager.realmSizesMapper.fromRealm( realmSizes ) );
            }

        }

        return sizeList;
    }


    /**
     * Likewise returns null for null input rather than an empty RealmList. A non-null list is
     * converted element by element through realmSizesMapper.
     */
    private RealmList<RealmSizes> getSizes(List<Size> sizeList ) {
        RealmList<RealmSizes> realmSizesList = null;

        if ( sizeList != null ){
            realmSizesList = new RealmList<>();
            for ( Size size : sizeList ){
                realmSizesList.add( MapperManager.realmSizesMapper.toRealm( size ) );
            }
        }

        return realmSizesList;
    }
}
