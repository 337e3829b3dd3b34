/*
 * Realm-persisted market item with ids for the item and its owner, title and description text, and
 * linked RealmPrice and RealmCategory objects. It also holds an integer date and availability, a
 * thumbnail photo string, a favorite flag and an access key. Every setter returns void, so values
 * are set one statement at a time or through the full constructor. On managed instances, every
 * setter call needs a write transaction.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;

public class RealmMarket extends RealmObject {

    private int id;
    private int ownerId;
    private String title;
    private String description;
    /**
     * Price and category are links to other Realm objects and may be null. Deleting the linked row
     * leaves the field null on this item.
     */
    private RealmPrice price;
    private RealmCategory category;
    private int date;
    private String thumbPhoto;
    private int availability;
    private boolean isFavorite;
    private String accessKey;

    public RealmMarket() {
    }

    /**
     * Arguments mirror the field order exactly, with several ints and Strings in a row, so swapped
     * arguments of the same type still compile.
     */
    public RealmMarket(int id, int ownerId, String title, String description, RealmPrice price, RealmCategory category, int date, String thumbPhoto, int availability, boolean isFavorite, String accessKey) {
        this.id = id;
        this.ownerId = ownerId;
        this.title = title;
        this.description = description;
        this.price = price;
        this.category = category;
        this.date = date;
        this.thumbPhoto = thumbPhoto;
        this.availability = availability;
        this.isFavorite = isFavorite;
        this.accessKey = accessKey;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public RealmPrice getPrice() {
        return price;
    }

    public void setPrice(RealmPrice price) {
        this.price = price;
    }

    public RealmCategory getCategory() {
        return category;
    }

    public void setCategory(RealmCategory category) {
        this.category = category;
    }

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public String getThumbPhoto() {
        return thumbPhoto;
    }

    public void setThumbPhoto(String thumbPhoto) {
        this.thumbPhoto = thumbPhoto;
    }

    public int getAvailability() {
        return availability;
    }

    public void setAvailability(int availability) {
        this.availability = availability;
    }

    public boolean getFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }
}
