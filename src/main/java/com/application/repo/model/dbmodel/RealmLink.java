/*
 * Realm-persisted link record holding url, title, caption and description strings, four integer
 * fields, a RealmPhoto reference and a favorite flag. The first four setters return this for
 * chaining, while the rest return void, so a chain must end before them. No field is a primary
 * key, so Realm keeps each saved instance as its own row.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;

public class RealmLink extends RealmObject {

    private String url;
    private String title;
    private String caption;
    private String description;
    private int count;
    private int userLikes;
    private int canLike;
    private int canPublish;
    /**
     * Stored by Realm as a link to a RealmPhoto row and may be null. On a managed object the
     * getter returns the managed linked object.
     */
    private RealmPhoto photo;
    /**
     * Realm maps this by field name, so isFavorite and setFavorite pair with it even though the
     * setter name drops the is prefix.
     */
    private boolean isFavorite;

    public RealmLink() {
    }

    public RealmLink(String url, String title, String caption, String description, int count, int userLikes, int canLike, int canPublish, RealmPhoto photo, boolean isFavorite) {
        this.url = url;
        this.title = title;
        this.caption = caption;
        this.description = description;
        this.count = count;
        this.userLikes = userLikes;
        this.canLike = canLike;
        this.canPublish = canPublish;
        this.photo = photo;
        this.isFavorite = isFavorite;
    }

    public RealmLink setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public RealmLink setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public RealmLink setCaption(String caption) {
        this.caption = caption;
        return this;
    }

    public String getCaption() {
        return caption;
    }

    public RealmLink setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getDescription() {
        return description;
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

    public void setCanPublish(int canPublish) {
        this.canPublish = canPublish;
    }

    public RealmPhoto getPhoto() {
        return photo;
    }

    public void setPhoto(RealmPhoto photo) {
        this.photo = photo;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }
}
