/*
 * Holds one image thumbnail as a Realm object. It stores the thumbnail's identifiers, a list of
 * RealmSizes entries, a text, an integer date and an access key. The class has no setters, so
 * inside it the fields are filled only by the full constructor.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmList;
import io.realm.RealmObject;

public class RealmThumb extends RealmObject {
    private int id;
    private int albumId;
    private int ownerId;
    private int userId;

    /**
     * Null after the no-argument constructor, and also whenever null is passed to the full one.
     */
    private RealmList<RealmSizes> sizes;
    private String text;
    private int date;
    private String accessKey;

    /**
     * Leaves every int at zero and every String at null, as well as sizes.
     */
    public RealmThumb(){
        sizes = null;
    }

    public RealmThumb(int id, int albumId, int ownerId, int userId, RealmList<RealmSizes> sizes,
                  String text, int date, String accessKey) {
        this.sizes = null;
        this.id = id;
        this.albumId = albumId;
        this.ownerId = ownerId;
        this.userId = userId;
        this.sizes = sizes;
        this.text = text;
        this.date = date;
        this.accessKey = accessKey;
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
     * Returns the stored list itself, not a copy.
     */
    public RealmList<RealmSizes> getSizes() {
        return sizes;
    }

    public String getText() {
        return text;
    }

    public int getDate() {
        return date;
    }

    public String getAccessKey() {
        return accessKey;
    }
}
