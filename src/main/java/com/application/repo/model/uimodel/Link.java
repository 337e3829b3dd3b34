/*
 * Holds a shared link: its url, title, caption and description, its like counters and permissions,
 * an optional preview Photo and a favourite flag. Gson parses all of these, or the ten-argument
 * constructor receives them. Only getters are defined, so nothing changes after construction.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Link implements Serializable {

    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("caption")
    @Expose
    private String caption;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * count, user_likes, can_like and can_publish use the same keys as Likes but sit directly in
     * this class, so a link's like data is read from here rather than from a nested Likes.
     */
    @SerializedName("count")
    @Expose
    private int count;
    @SerializedName("user_likes")
    @Expose
    private int userLikes;
    @SerializedName("can_like")
    @Expose
    private int canLike;
    @SerializedName("can_publish")
    @Expose
    private int canPublish;
    /**
     * The nested photo is parsed with Photo's own mapping. It stays null when the JSON has no
     * photo key.
     */
    @SerializedName("photo")
    @Expose
    private Photo photo;
    /**
     * is_favorite is read as a boolean, unlike the int flags above, so Gson expects a JSON boolean
     * here rather than a number. A missing key reads as false.
     */
    @SerializedName("is_favorite")
    @Expose
    private boolean favorite;

    public Link() {
    }

    public Link(String url,
                String title,
                String caption,
                String description,
                int count,
                int userLikes,
                int canLike,
                int canPublish,
                Photo photo,
                boolean favorite) {
        this.url = url;
        this.title = title;
        this.caption = caption;
        this.description = description;
        this.count = count;
        this.userLikes = userLikes;
        this.canLike = canLike;
        this.canPublish = canPublish;
        this.photo = photo;
        this.favorite = favorite;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getCaption() {
        return caption;
    }

    public String getDescription() {
        return description;
    }

    public int getCount() {
        return count;
    }

    public int getUserLikes() {
        return userLikes;
    }

    public int getCanLike() {
        return canLike;
    }

    public int getCanPublish() {
        return canPublish;
    }

    public Photo getPhoto() {
        return photo;
    }

    public boolean getFavorite() {
        return favorite;
    }

}
