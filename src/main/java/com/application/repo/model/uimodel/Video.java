/*
 * Gson data holder for one video. The annotated fields take their values from matching JSON keys,
 * including several preview image URLs at different sizes, first-frame URLs, and nested Likes and
 * Reposts objects. Unlike most holders in this package it also has setters, for width, height, the
 * access key and the two collage sizes, so an instance can be adjusted after parsing. The full
 * constructor does not take the collage sizes, so they start at 0 until their setters run.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * collageWidth and collageHeight are not read from JSON: NewsFeedMapper sets them to the size the
 * video takes in a post's collage.
 */
public class Video implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("owner_id")
    @Expose
    private int ownerId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("content_restricted")
    @Expose
    private int contentRestricted;
    @SerializedName("duration")
    @Expose
    private int duration;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("date")
    @Expose
    private int date;
    @SerializedName("comments")
    @Expose
    private int comments;
    @SerializedName("views")
    @Expose
    private int views;
    /**
     * Width and height come from the JSON, but setWidth and setHeight can overwrite them; after
     * that they no longer match the reply. A missing key leaves each at 0.
     */
    @SerializedName("width")
    @Expose
    private int width;
    @SerializedName("height")
    @Expose
    private int height;
    /**
     * Preview URL fields, one per size named in the key. Any the reply omits stay null, so code
     * that picks one size has to handle null.
     */
    @SerializedName("photo_130")
    @Expose
    private String photo130;
    @SerializedName("photo_320")
    @Expose
    private String photo320;
    @SerializedName("photo_640")
    @Expose
    private String photo640;
    @SerializedName("photo_800")
    @Expose
    private String photo800;
    @SerializedName("access_key")
    @Expose
    private String accessKey;
    /**
     * The first-frame URLs follow the same pattern as the photo fields: each is read from its own
     * key and is null when absent.
     */
    @SerializedName("first_frame_320")
    @Expose
    private String firstFrame320;
    @SerializedName("first_frame_160")
    @Expose
    private String firstFrame160;
    @SerializedName("first_frame_130")
    @Expose
    private String firstFrame130;
    @SerializedName("first_frame_800")
    @Expose
    private String firstFrame800;
    @SerializedName("can_add")
    @Expose
    private int canAdd;
    @SerializedName("user_id")
    @Expose
    private int userId;
    @SerializedName("src")
    @Expose
    private String src;
    @SerializedName("file_size")
    @Expose
    private int fileSize;
    @SerializedName("platform")
    @Expose
    private String platform;
    /**
     * Stored as a boolean, while the other flags here, such as canAdd and contentRestricted, are
     * ints. isFavorite returns it, and it is false when the key is absent.
     */
    @SerializedName("is_favorite")
    @Expose
    private boolean isFavorite;
    @SerializedName("photo_1280")
    @Expose
    private String photo1280;
    @SerializedName("repeat")
    @Expose
    private int repeat;
    @SerializedName("first_frame_0")
    @Expose
    private String firstFrame0;
    @SerializedName("first_frame_1280")
    @Expose
    private String firstFrame1280;
    /**
     * These nested objects are parsed from their own JSON objects and are null when the reply
     * lacks the key, so read their counts only after a null check.
     */
    @SerializedName("likes")
    @Expose
    private Likes likes;
    @SerializedName("reposts")
    @Expose
    private Reposts reposts;
    private int collageWidth;
    private int collageHeight;

    public Video() {
    }

    /**
     * Takes 32 arguments in field order and stops before the collage fields. Many neighbouring
     * parameters share a type, in runs of Strings and ints, so a swapped pair compiles and lands
     * in the wrong field.
     */
    public Video(int id,
                 int ownerId,
                 String title,
                 int contentRestricted,
                 int duration,
                 String description,
                 int date,
                 int comments,
                 int views,
                 int width,
                 int height,
                 String photo130,
                 String photo320,
                 String photo640,
                 String photo800,
                 String accessKey,
                 String firstFrame320,
                 String firstFrame160,
                 String firstFrame130,
                 String firstFrame800,
                 int canAdd,
                 int userId,
                 String src,
                 int fileSize,
                 String platform,
                 boolean isFavorite,
                 String photo1280,
                 int repeat,
                 String firstFrame0,
                 String firstFrame1280,
                 Likes likes,
                 Reposts reposts) {
        this.id = id;
        this.ownerId = ownerId;
        this.title = title;
        this.contentRestricted = contentRestricted;
        this.duration = duration;
        this.description = description;
        this.date = date;
        this.comments = comments;
        this.views = views;
        this.width = width;
        this.height = height;
        this.photo130 = photo130;
        this.photo320 = photo320;
        this.photo640 = photo640;
        this.photo800 = photo800;
        this.accessKey = accessKey;
        this.firstFrame320 = firstFrame320;
        this.firstFrame160 = firstFrame160;
        this.firstFrame130 = firstFrame130;
        this.firstFrame800 = firstFrame800;
        this.canAdd = canAdd;
        this.userId = userId;
        this.src = src;
        this.fileSize = fileSize;
        this.platform = platform;
        this.isFavorite = isFavorite;
        this.photo1280 = photo1280;
        this.repeat = repeat;
        this.firstFrame0 = firstFrame0;
        this.firstFrame1280 = firstFrame1280;
        this.likes = likes;
        this.reposts = reposts;
    }

    public int getId() {
        return id;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public String getTitle() {
        return title;
    }

    public int getContentRestricted() {
        return contentRestricted;
    }

    public int getDuration() {
        return duration;
    }

    public String getDescription() {
        return description;
    }

    public int getDate() {
        return date;
    }

    public int getComments() {
        return comments;
    }

    public int getViews() {
        return views;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getPhoto130() {
        return photo130;
    }

    public String getPhoto320() {
        return photo320;
    }

    public String getPhoto_640() {
        return photo640;
    }

    public String getPhoto800() {
        return photo800;
    }

    public String getAccessKey() {
        return accessKey;
    }

    /**
     * The only setter for a JSON-bound String in this class, so an access key can be attached or
     * replaced after parsing. It replaces the parsed value outright.
     */
    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getFirstFrame320() {
        return firstFrame320;
    }

    public String getFirstFrame160() {
        return firstFrame160;
    }

    public String getFirstFrame130() {
        return firstFrame130;
    }

    public String getFirstFrame800() {
        return firstFrame800;
    }

    public int getCanAdd() {
        return canAdd;
    }

    public int getUserId() {
        return userId;
    }

    public String getSrc() {
        return src;
    }

    public int getFileSize() {
        return fileSize;
    }

    public String getPlatform() {
        return platform;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public String getPhoto1280() {
        return photo1280;
    }

    public int getRepeat() {
        return repeat;
    }

    public String getFirstFrame0() {
        return firstFrame0;
    }

    public String getFirstFrame1280() {
        return firstFrame1280;
    }

    public Likes getLikes() {
        return likes;
    }

    public Reposts getReposts() {
        return reposts;
    }

    public int getCollageWidth() {
        return collageWidth;
    }

    /**
     * Nothing here checks the value, so a zero or negative size is stored as given.
     */
    public void setCollageWidth(int collageWidth) {
        this.collageWidth = collageWidth;
    }

    public int getCollageHeight() {
        return collageHeight;
    }

    public void setCollageHeight(int collageHeight) {
        this.collageHeight = collageHeight;
    }
}
