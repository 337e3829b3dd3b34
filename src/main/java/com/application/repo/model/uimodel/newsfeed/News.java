/*
 * Gson data holder for one news feed entry. One class carries keys from different item shapes:
 * post keys such as post_id, text, attachments and copy_history sit next to album_id, sizes and
 * user_id. Keys a given item lacks stay 0, false or null. Setters exist for a subset of fields,
 * such as type, the ids, date, attachments, the counter objects and the access key, so a parsed
 * item can be adjusted in place. The remaining fields are fixed once parsed or constructed.
 */
package com.application.repo.model.uimodel.newsfeed;

import com.application.repo.model.uimodel.Attachment;
import com.application.repo.model.uimodel.Comments;
import com.application.repo.model.uimodel.CopyHistory;
import com.application.repo.model.uimodel.GeoFeed;
import com.application.repo.model.uimodel.Likes;
import com.application.repo.model.uimodel.Photos;
import com.application.repo.model.uimodel.PostSource;
import com.application.repo.model.uimodel.Reposts;
import com.application.repo.model.uimodel.Size;
import com.application.repo.model.uimodel.Views;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * suggestsCount is not read from JSON: NewsFeedMapper copies the page's count of suggested posts
 * into every item.
 */
public class News implements Serializable {

    /**
     * The raw type string from the reply. setType can replace it after parsing, and nothing here
     * checks it against a set of known values.
     */
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * sourceId and fromId come from separate keys; a reply may fill one and not the other, leaving
     * the missing one at 0.
     */
    @SerializedName("source_id")
    @Expose
    private int sourceId;
    @SerializedName("from_id")
    @Expose
    private int fromId;
    @SerializedName("date")
    @Expose
    private int date;
    /**
     * getPostId reads post_id and getId reads id. The two are not linked, and either is 0 when its
     * key is missing.
     */
    @SerializedName("post_id")
    @Expose
    private int postId;
    @SerializedName("post_type")
    @Expose
    private String postType;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("marked_as_ads")
    @Expose
    private int markedAsAds;
    /**
     * This list is null rather than empty when the key is absent. setAttachments can replace it,
     * and getAttachments returns the stored list itself.
     */
    @SerializedName("attachments")
    @Expose
    private List<Attachment> attachments;
    @SerializedName("post_source")
    @Expose
    private PostSource postSource;
    /**
     * Nested counter objects parsed from their own JSON objects. setComments, setLikes and
     * setReposts replace the whole object, and each is null when its key is missing.
     */
    @SerializedName("comments")
    @Expose
    private Comments comments;
    @SerializedName("likes")
    @Expose
    private Likes likes;
    @SerializedName("reposts")
    @Expose
    private Reposts reposts;
    @SerializedName("views")
    @Expose
    private Views views;
    /**
     * The field is named favorite, the key is is_favorite and the getter is getIsFavorite; only
     * the annotation decides which key fills it.
     */
    @SerializedName("is_favorite")
    @Expose
    private boolean favorite;
    @SerializedName("photos")
    @Expose
    private Photos photos;
    /**
     * A list of CopyHistory entries, which is null when the reply has no copy_history key.
     */
    @SerializedName("copy_history")
    @Expose
    private List<CopyHistory> copyHistory;
    /**
     * The permission and pin values are ints read from JSON numbers, not booleans. Only isPinned
     * has a setter, so it alone can be changed after parsing.
     */
    @SerializedName("can_delete")
    @Expose
    private int canDelete;
    @SerializedName("is_pinned")
    @Expose
    private int isPinned;
    @SerializedName("can_pin")
    @Expose
    private int canPin;
    @SerializedName("can_edit")
    @Expose
    private int canEdit;
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("album_id")
    @Expose
    private int albumId;
    @SerializedName("owner_id")
    @Expose
    private int ownerId;
    @SerializedName("user_id")
    @Expose
    private int userId;
    @SerializedName("sizes")
    @Expose
    private List<Size> sizes;
    /**
     * Read from access_key and replaceable through setAccessKey; it is null when absent.
     */
    @SerializedName("access_key")
    @Expose
    private String accessKey;
    @SerializedName("can_comment")
    @Expose
    private int canComment;
    @SerializedName("can_repost")
    @Expose
    private int canRepost;
    private int suggestsCount;
    /**
     * Nested GeoFeed object, which is null when the item has no geo key.
     */
    @SerializedName("geo")
    @Expose
    private GeoFeed geo;
    @SerializedName("signer_id")
    @Expose
    private int signerId;

    public News() {
    }

    /**
     * suggestsCount comes before geo, as the mapper passes them.
     */
    public News(String type,
                int sourceId,
                int fromId,
                int date,
                int postId,
                String postType,
                String text,
                int markedAsAds,
                List<Attachment> attachments,
                PostSource postSource,
                Comments comments,
                Likes likes,
                Reposts reposts,
                Views views,
                boolean favorite,
                Photos photos,
                List<CopyHistory> copyHistory,
                int canDelete,
                int isPinned,
                int canPin,
                int canEdit,
                int id,
                int albumId,
                int ownerId,
                int userId,
                List<Size> sizes,
                String accessKey,
                int canComment,
                int canRepost,
                int suggestsCount,
                GeoFeed geo,
                int signerId) {
        // Stores all 32 arguments in parameter order, keeping each list and nested object by
        // reference. Many adjacent parameters are ints, so a swapped pair such as canPin and
        // canEdit compiles and lands in the wrong field.
        this.type = type;
        this.sourceId = sourceId;
        this.fromId = fromId;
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
        this.favorite = favorite;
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
        this.suggestsCount = suggestsCount;
        this.geo = geo;
        this.signerId = signerId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * Returns fromId; this getter keeps the underscore style of the JSON key, as getSigner_id
     * does.
     */
    public int getFrom_id() {
        return fromId;
    }

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public int getPostId() {
        return postId;
    }

    public String getPostType() {
        return postType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public String getText() {
        return text;
    }

    public int getMarkedAsAds() {
        return markedAsAds;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }

    public PostSource getPostSource() {
        return postSource;
    }

    public Comments getComments() {
        return comments;
    }

    public void setComments(Comments comments) {
        this.comments = comments;
    }

    public Likes getLikes() {
        return likes;
    }

    public void setLikes(Likes likes) {
        this.likes = likes;
    }

    public Reposts getReposts() {
        return reposts;
    }

    public void setReposts(Reposts reposts) {
        this.reposts = reposts;
    }

    public Views getViews() {
        return views;
    }

    public boolean getIsFavorite() {
        return favorite;
    }

    public Photos getPhotos() {
        return photos;
    }

    public List<CopyHistory> getCopyHistory() {
        return copyHistory;
    }

    public int getCanDelete() {
        return canDelete;
    }

    public int getIsPinned() {
        return isPinned;
    }

    public void setIsPinned(int isPinned) {
        this.isPinned = isPinned;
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

    public void setId(int id) {
        this.id = id;
    }

    public int getAlbumId() {
        return albumId;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public int getUserId() {
        return userId;
    }

    public List<Size> getSizes() {
        return sizes;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public int getCanComment() {
        return canComment;
    }

    public int getCanRepost() {
        return canRepost;
    }

    /**
     * Returns the value set by the constructor or by setSuggestsCount, or 0 for an item that only
     * Gson built.
     */
    public int getSuggestsCount() {
        return suggestsCount;
    }

    public void setSuggestsCount(int suggestsCount) {
        this.suggestsCount = suggestsCount;
    }

    public GeoFeed getGeo() {
        return geo;
    }

    public int getSigner_id() {
        return signerId;
    }
}
