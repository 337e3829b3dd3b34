/*
 * Holds a graffiti record: its id, owner id, url, width, height and access key. Gson parses it
 * from the snake_case keys, or the six-argument constructor sets it, and it has read-only getters.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Graffiti implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;
    /**
     * owner_id maps here. Like every int field in this class, it stays 0 when its key is missing
     * from the JSON.
     */
    @SerializedName("owner_id")
    @Expose
    private int ownerId;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("width")
    @Expose
    private int width;
    @SerializedName("height")
    @Expose
    private int height;
    /**
     * access_key stays null when absent, since Gson leaves any field it does not find at its Java
     * default.
     */
    @SerializedName("access_key")
    @Expose
    private String accessKey;

    public Graffiti() {
    }

    public Graffiti(int id,
                    int ownerId,
                    String url,
                    int width,
                    int height,
                    String accessKey) {
        this.id = id;
        this.ownerId = ownerId;
        this.url = url;
        this.width = width;
        this.height = height;
        this.accessKey = accessKey;
    }

    public int getId() {
        return id;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getAccessKey() {
        return accessKey;
    }

}
