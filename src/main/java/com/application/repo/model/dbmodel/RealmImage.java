/*
 * Realm-persisted image reference made of a url string and integer width and height. It has no
 * primary key, so identical images saved twice become separate rows.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;

public class RealmImage extends RealmObject {

    /**
     * These constants equal the field names, so Realm queries and sorts can name fields without
     * string literals. Renaming a field means updating its constant too.
     */
    public static final String HEIGHT = "height";
    public static final String URL = "url";
    public static final String WIDTH = "width";

    private String url;
    private int width;
    private int height;

    public RealmImage() {
    }

    public RealmImage(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public RealmImage setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public RealmImage setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public RealmImage setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getHeight() {
        return height;
    }
}
