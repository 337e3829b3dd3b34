/*
 * Holds the like counter and permission values for an item as parsed by Gson, plus a list of liker
 * ids that the app fills later. count, user_likes and can_like have setters so they can be changed
 * after parsing, while can_publish is fixed once set.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * likesOwnersIds is not read from JSON: Repo.getLikesImages fills it with the ids of the first
 * likers. It starts empty, so the likes strip can be drawn before they arrive.
 */
public class Likes implements Serializable {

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
     * The initializer runs for both constructors, and Gson uses the no-argument constructor when
     * one exists. So this list is non-null after parsing, unless setLikesOwnersIds is later given
     * null.
     */
    private List<Integer> likesOwnersIds = new ArrayList<>();

    public Likes() {
    }

    public Likes(int count,
                 int userLikes,
                 int canLike,
                 int canPublish) {
        this.count = count;
        this.userLikes = userLikes;
        this.canLike = canLike;
        this.canPublish = canPublish;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getUserLikes() {
        return userLikes;
    }

    public void setUserLikes(int userLikes) {
        this.userLikes = userLikes;
    }

    public int getCanLike() {
        return canLike;
    }

    public void setCanLike(int canLike) {
        this.canLike = canLike;
    }

    public int getCanPublish() {
        return canPublish;
    }

    /**
     * Returns the stored list itself, so anything added through it is seen by every holder of this
     * Likes.
     */
    public List<Integer> getLikesOwnersIds() {
        return likesOwnersIds;
    }

    public void setLikesOwnersIds(List<Integer> likesOwnersIds) {
        this.likesOwnersIds = likesOwnersIds;
    }

}
