/*
 * Realm-persisted group of four integer fields: count, user_likes, can_like and can_publish. Each
 * field has a constant holding its name for use in queries.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;

public class RealmLikes extends RealmObject {

    public static final String CAN_LIKE = "can_like";
    public static final String CAN_PUBLISH = "can_publish";
    public static final String COUNT = "count";
    public static final String USER_LIKES = "user_likes";

    /**
     * All four are plain ints with no range checks. An instance from the no-argument constructor
     * holds zero in each.
     */
    private int count;
    private int user_likes;
    private int can_like;
    private int can_publish;

    public RealmLikes() {
    }

    /**
     * Parameters follow the field order. The setters below return this, so the same values can
     * also be set as a chain.
     */
    public RealmLikes(int count, int user_likes, int can_like, int can_publish) {
        this.count = count;
        this.user_likes = user_likes;
        this.can_like = can_like;
        this.can_publish = can_publish;
    }

    public RealmLikes setCount(int count) {
        this.count = count;
        return this;
    }

    public int getCount() {
        return count;
    }

    public RealmLikes setUser_likes(int user_likes) {
        this.user_likes = user_likes;
        return this;
    }

    public int getUser_likes() {
        return user_likes;
    }

    public RealmLikes setCan_like(int can_like) {
        this.can_like = can_like;
        return this;
    }

    public int getCan_like() {
        return can_like;
    }

    public RealmLikes setCan_publish(int can_publish) {
        this.can_publish = can_publish;
        return this;
    }

    public int getCan_publish() {
        return can_publish;
    }

}
