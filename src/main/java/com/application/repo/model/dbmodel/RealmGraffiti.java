/*
 * Realm-persisted record with int id, owner_id, width and height fields and string url and
 * access_key fields. Each constant matches its field name, so Realm queries can name fields
 * through it, and setters return this for chaining.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;

public class RealmGraffiti  extends RealmObject {

    public static final  String ID = "id";
    public static final  String OWNER_ID = "owner_id";
    public static final  String URL = "url";
    public static final  String WIDTH = "width";
    public static final  String HEIGHT = "height";
    public static final  String ACCESS_KEY = "access_key";

    private int id;
    private int owner_id;
    private String url;
    /**
     * width and height are unchecked ints, so zero or negative values are stored as given.
     */
    private int width;
    private int height;
    private String access_key;

    /**
     * Kept for Realm, which creates instances through a no-argument constructor.
     */
    public RealmGraffiti() {
    }

    /**
     * Positional order is id, owner_id, url, width, height, access_key; width and height are
     * adjacent ints, so swapping them compiles but stores the two values transposed.
     */
    public RealmGraffiti(int id, int owner_id, String url, int width, int height, String access_key) {
        this.id = id;
        this.owner_id = owner_id;
        this.url = url;
        this.width = width;
        this.height = height;
        this.access_key = access_key;
    }

    public RealmGraffiti setId(int id) {
        this.id = id;
        return this;
    }

    public int getId() {
        return id;
    }

    public RealmGraffiti setOwner_id(int owner_id) {
        this.owner_id = owner_id;
        return this;
    }

    public int getOwner_id() {
        return owner_id;
    }

    public RealmGraffiti setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public RealmGraffiti setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public RealmGraffiti setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public RealmGraffiti setAccess_key(String access_key) {
        this.access_key = access_key;
        return this;
    }

    public String getAccess_key() {
        return access_key;
    }
}
