/*
 * Holds one sized variant as a Realm record: a type label, two address strings, url and src, and
 * integer width and height.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;

public class RealmSizes extends RealmObject {

    private String src;

    private String type;

    private String url;

    private int width;

    private int height;


    public RealmSizes() {
    }

    /**
     * The parameter order is type, url, src, width, height, which differs from the field order, so
     * positional calls must follow the parameters.
     */
    public RealmSizes(String type, String url, String src, int width, int height) {
        this.type = type;
        this.url = url;
        this.src = src;
        this.width = width;
        this.height = height;
    }

    public String getSrc() {
        return src;
    }

    /**
     * Unlike the other setters this one returns nothing, so it cannot sit inside a chain of calls.
     */
    public void setSrc(String src) {
        this.src = src;
    }

    public RealmSizes setType(String type) {
        this.type = type;
        return this;
    }

    public String getType() {
        return type;
    }

    public RealmSizes setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public RealmSizes setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public RealmSizes setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getHeight() {
        return height;
    }
}
