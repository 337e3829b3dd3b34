/*
 * Gson data holder for one wall entry: ids, a date, text and type strings, an attachment list, and
 * nested objects for the source, comments, likes, reposts, views and author. Gson fills each field
 * from the key in its @SerializedName. The getters return the stored references directly, so the
 * attachment list a caller gets is this object's own list, not a copy. There are no setters, so
 * scalar fields are fixed once parsed or constructed.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Wall implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("from_id")
    @Expose
    private int fromId;
    @SerializedName("to_id")
    @Expose
    private int toId;
    @SerializedName("date")
    @Expose
    private int date;
    @SerializedName("post_type")
    @Expose
    private String postType;
    @SerializedName("text")
    @Expose
    private String text;
    /**
     * Read from marked_as_ads as an int rather than a boolean, so callers compare it with a
     * number; it is 0 when the key is absent.
     */
    @SerializedName("marked_as_ads")
    @Expose
    private int markedAsAds;
    /**
     * This list is null, not empty, when the reply has no attachments key, so loops over
     * getAttachments need a null guard.
     */
    @SerializedName("attachments")
    @Expose
    private List<Attachment> attachments;
    /**
     * Each nested object is parsed from its own JSON object and stays null when its key is
     * missing, so read its counts only after checking for null.
     */
    @SerializedName("post_source")
    @Expose
    private PostSource postSource;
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
    @SerializedName("access_key")
    @Expose
    private String accessKey;
    @SerializedName("from")
    @Expose
    private From from;
    @SerializedName("is_favorite")
    @Expose
    private boolean isFavorite;

    public Wall() {
    }

    /**
     * Sixteen arguments in field order. fromId and toId are adjacent ints, so swapping them still
     * compiles.
     */
    public Wall(int id,
                int fromId,
                int toId,
                int date,
                String postType,
                String text,
                int markedAsAds,
                List<Attachment> attachments,
                PostSource postSource,
                Comments comments,
                Likes likes,
                Reposts reposts,
                Views views,
                String accessKey,
                From from,
                boolean isFavorite) {
        this.id = id;
        this.fromId = fromId;
        this.toId = toId;
        this.date = date;
        this.postType = postType;
        this.text = text;
        this.markedAsAds = markedAsAds;
        this.attachments = attachments;
        this.postSource = postSource;
        this.comments = comments;
        this.likes = likes;
        this.reposts = reposts;
        this.views = views;
        this.accessKey = accessKey;
        this.from = from;
        this.isFavorite = isFavorite;
    }

    public int getId() {
        return id;
    }

    public int getFromId() {
        return fromId;
    }

    public int getToId() {
        return toId;
    }

    public int getDate() {
        return date;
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

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public PostSource getPostSource() {
        return postSource;
    }

    public Comments getComments() {
        return comments;
    }

    public Likes getLikes() {
        return likes;
    }

    public Reposts getReposts() {
        return reposts;
    }

    public Views getViews() {
        return views;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public From getFrom() {
        return from;
    }

    /**
     * Reads the is_favorite boolean, which is false when the key is absent.
     */
    public boolean isFavorite() {
        return isFavorite;
    }
}
