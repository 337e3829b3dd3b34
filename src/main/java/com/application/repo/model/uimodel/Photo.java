/*
 * Holds a photo as Gson parses it: ids, two lists of Size, text, date, post id, access key,
 * coordinates, three link sizes, and nested Likes, Reposts and Comments. It also holds two collage
 * dimensions that the app sets after parsing. The eighteen-argument constructor fills every
 * JSON-backed field but not the collage size, which stays 0 until its setters run. Only the sizes
 * list and the collage dimensions can change after construction.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * collageWidth and collageHeight are not read from JSON: NewsFeedMapper sets them to the size the
 * photo takes in a post's collage.
 */
public class Photo implements Serializable {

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
    /**
     * sizes and images map to separate keys but hold the same Size type. Either is null when its
     * key is missing, and setSizes can replace the sizes list later.
     */
    @SerializedName("sizes")
    @Expose
    private List<Size> sizes;
    @SerializedName("images")
    @Expose
    private List<Size> images;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("date")
    @Expose
    private int date;
    @SerializedName("post_id")
    @Expose
    private int postId;
    @SerializedName("access_key")
    @Expose
    private String accessKey;
    /**
     * lat and long are floats. A missing key gives 0.0, which this class cannot tell apart from a
     * real zero coordinate.
     */
    @SerializedName("lat")
    @Expose
    private float lat;
    /**
     * long is a Java keyword, so the field is named _long and SerializedName maps the JSON key
     * onto it. get_long reads it.
     */
    @SerializedName("long")
    @Expose
    private float _long;
    /**
     * Fields are declared in the order photo_100, photo_50, photo_200. The getters keep the key
     * spelling (getPhoto_100 and so on) rather than the field names.
     */
    @SerializedName("photo_100")
    @Expose
    private String photo100;
    @SerializedName("photo_50")
    @Expose
    private String photo50;
    @SerializedName("photo_200")
    @Expose
    private String photo200;
    /**
     * likes, reposts and comments each parse with their own class and are null when absent. A
     * parsed Likes still starts with an empty liker list, because Gson uses its no-argument
     * constructor.
     */
    @SerializedName("likes")
    @Expose
    private Likes likes;
    @SerializedName("reposts")
    @Expose
    private Reposts reposts;
    @SerializedName("comments")
    @Expose
    private Comments comments;
    /**
     * These have no annotation or key mapping. They are not transient, so Java serialization of a
     * Photo keeps the collage size once it has been set.
     */
    private int collageWidth;
    private int collageHeight;

    public Photo() {
    }

    /**
     * photo100 comes before photo50, and likes, reposts, comments is the order the mapper passes.
     */
    public Photo(int id,
                 int albumId,
                 int ownerId,
                 int userId,
                 List<Size> sizes,
                 List<Size> images,
                 String text,
                 int date,
                 int postId,
                 String accessKey,
                 float lat,
                 float _long,
                 String photo100,
                 String photo50,
                 String photo200,
                 Likes likes,
                 Reposts reposts,
                 Comments comments) {
        this.id = id;
        this.albumId = albumId;
        this.ownerId = ownerId;
        this.userId = userId;
        this.sizes = sizes;
        this.images = images;
        this.text = text;
        this.date = date;
        this.postId = postId;
        this.accessKey = accessKey;
        this.lat = lat;
        this._long = _long;
        this.photo100 = photo100;
        this.photo50 = photo50;
        this.photo200 = photo200;
        this.likes = likes;
        this.reposts = reposts;
        this.comments = comments;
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

    public List<Size> getSizes() {
        return sizes;
    }

    public void setSizes(List<Size> sizes) {
        this.sizes = sizes;
    }

    public List<Size> getImages() {
        return images;
    }

    public String getText() {
        return text;
    }

    public int getDate() {
        return date;
    }

    public int getPostId() {
        return postId;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public float getLat() {
        return lat;
    }

    public float get_long() {
        return _long;
    }

    public String getPhoto_100() {
        return photo100;
    }

    public String getPhoto_50() {
        return photo50;
    }

    public String getPhoto_200() {
        return photo200;
    }

    public Likes getLikes() {
        return likes;
    }

    public Reposts getReposts() {
        return reposts;
    }

    public Comments getComments() {
        return comments;
    }

    public int getCollageWidth() {
        return collageWidth;
    }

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
