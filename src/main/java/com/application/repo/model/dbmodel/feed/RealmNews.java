/*
 * Realm model for one news-feed post, holding its text, counters, flags and linked Realm objects
 * such as attachments, likes, comments, copy history and geo data. Values enter through the
 * 32-argument constructor, since the class has no setters, and are read back through plain
 * getters. RealmNewsFeedUI pairs a RealmNews with profile and group lists.
 */
package com.application.repo.model.dbmodel.feed;

import com.application.repo.model.dbmodel.RealmAttachment;
import com.application.repo.model.dbmodel.RealmComments;
import com.application.repo.model.dbmodel.RealmLikes;
import com.application.repo.model.dbmodel.RealmPhotos;
import com.application.repo.model.dbmodel.RealmPostSource;
import com.application.repo.model.dbmodel.RealmRepost;
import com.application.repo.model.dbmodel.RealmSizes;
import com.application.repo.model.dbmodel.RealmViews;
import com.application.repo.model.mapper.realm.RealmCopyHistory;
import com.application.repo.model.mapper.realm.RealmGeoFeed;

import io.realm.RealmList;
import io.realm.RealmObject;

public class RealmNews extends RealmObject {

    /**
     * Realm needs a public no-argument constructor to create instances itself; a post built this
     * way holds null, not an empty list, for attachments, copy history and sizes.
     */
    public RealmNews() {
        this.attachments = null;
        this.copyHistory = null;
        this.sizes = null;
    }

    /**
     * Arguments are assigned one to one by name. Callers must keep the positional order, because
     * many neighbouring parameters are int and a swapped pair would still compile.
     */
    public RealmNews(String type,
                     int sourceId,
                     int from_id,
                     int date,
                     int postId,
                     String postType,
                     String text,
                     int markedAsAds,
                     RealmList<RealmAttachment> attachments,
                     RealmPostSource postSource,
                     RealmComments comments,
                     RealmLikes likes,
                     RealmRepost reposts,
                     RealmViews views,
                     boolean isFavorite,
                     RealmPhotos photos,
                     RealmList<RealmCopyHistory> copyHistory,
                     int canDelete,
                     int isPinned,
                     int canPin,
                     int canEdit,
                     int id,
                     int albumId,
                     int ownerId,
                     int userId,
                     RealmList<RealmSizes> sizes,
                     String accessKey,
                     int canComment,
                     int canRepost,
                     RealmGeoFeed geo,
                     int suggestsCount,
                     int signerId) {
        // These nulls are replaced by the attachments, copyHistory and sizes arguments below, so
        // the lists end up exactly as passed, null included.
        this.attachments = null;
        this.copyHistory = null;
        this.sizes = null;
        this.type = type;
        this.sourceId = sourceId;
        this.from_id = from_id;
        this.date = date;
        this.postId = postId;
        this.postType = postType;
        this.text = text;
        this.markedAsAds = markedAsAds;
        this.attachments = attachments;
        this.postSource = postSource;
        this.comments = comments;
        this.likes = likes;
        this.reposts = reposts;
        this.views = views;
        this.isFavorite = isFavorite;
        this.photos = photos;
        this.copyHistory = copyHistory;
        this.canDelete = canDelete;
        this.isPinned = isPinned;
        this.canPin = canPin;
        this.canEdit = canEdit;
        this.id = id;
        this.albumId = albumId;
        this.ownerId = ownerId;
        this.userId = userId;
        this.sizes = sizes;
        this.accessKey = accessKey;
        this.canComment = canComment;
        this.canRepost = canRepost;
        this.geo = geo;
        this.suggestsCount = suggestsCount;
        this.signerId = signerId;
    }

    /**
     * Fields are private with getters only, so within this class the constructor is the one place
     * that sets them.
     */
    private String type;
    private int sourceId;
    private int from_id;
    private int date;
    private int postId;
    private String postType;
    private String text;
    /**
     * markedAsAds is kept as an int, as are the can and is flags below, while isFavorite is the
     * only boolean field.
     */
    private int markedAsAds;
    private RealmList<RealmAttachment> attachments;
    private RealmPostSource postSource;
    private RealmComments comments;
    private RealmLikes likes;
    private RealmRepost reposts;
    private RealmViews views;
    private boolean isFavorite;
    private RealmPhotos photos;
    /**
     * copyHistory and geo use types from the mapper.realm package rather than from dbmodel.
     */
    private RealmList<RealmCopyHistory> copyHistory;
    private int canDelete;
    private int isPinned;
    private int canPin;
    private int canEdit;
    /**
     * id, albumId, ownerId and userId sit apart from sourceId, from_id and postId; each is copied
     * from its own argument with no check that they agree.
     */
    private int id;
    private int albumId;
    private int ownerId;
    private int userId;
    private RealmList<RealmSizes> sizes;
    private String accessKey;
    private int canComment;
    private int canRepost;
    private RealmGeoFeed geo;
    private int suggestsCount;
    private int signerId;

    public String getType() {
        return type;
    }

    public int getSourceId() {
        return sourceId;
    }

    public int getFrom_id() {
        return from_id;
    }

    public int getDate() {
        return date;
    }

    public int getPostId() {
        return postId;
    }

    public String getPostType() {
        return postType;
    }

    public String getText() {
        return text;
    }

    public int getMarkedAsAds() {
        return markedAsAds;
    }

    public RealmList<RealmAttachment> getAttachments() {
        return attachments;
    }

    public RealmPostSource getPostSource() {
        return postSource;
    }

    public RealmComments getComments() {
        return comments;
    }

    public RealmLikes getLikes() {
        return likes;
    }

    public RealmRepost getReposts() {
        return reposts;
    }

    public RealmViews getViews() {
        return views;
    }

    /**
     * This getter keeps the boolean naming form, unlike the int flags, whose getters start with
     * get, as getIsPinned shows.
     */
    public boolean isFavorite() {
        return isFavorite;
    }

    public RealmPhotos getPhotos() {
        return photos;
    }

    public RealmList<RealmCopyHistory> getCopyHistory() {
        return copyHistory;
    }

    public int getCanDelete() {
        return canDelete;
    }

    public int getIsPinned() {
        return isPinned;
    }

    public int getCanPin() {
        return canPin;
    }

    public int getCanEdit() {
        return canEdit;
    }

    public int getId() {
        return id;
    }

    public int getAlbumId() {
        return albumId;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * May return null for an unmanaged post built with the no-argument constructor or given a null
     * sizes argument.
     */
    public RealmList<RealmSizes> getSizes() {
        return sizes;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public int getCanComment() {
        return canComment;
    }

    public int getCanRepost() {
        return canRepost;
    }

    public RealmGeoFeed getGeo() {
        return geo;
    }

    public int getSuggestsCount() {
        return suggestsCount;
    }

    /**
     * Like every int field here, signerId stays 0 on an unmanaged object created without
     * arguments.
     */
    public int getSignerId() {
        return signerId;
    }
}
