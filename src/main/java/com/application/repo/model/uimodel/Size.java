/*
 * Describes one size entry with a type string, url and src strings, and int width and height,
 * filled by Gson or by the five-argument constructor.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Size implements Serializable {

    @SerializedName("type")
    @Expose
    private String type;
    /**
     * url and src come from separate keys and each is null when its key is absent, so a reader
     * needing a location has to check both.
     */
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("src")
    @Expose
    private String src;
    @SerializedName("width")
    @Expose
    private int width;
    @SerializedName("height")
    @Expose
    private int height;

    public Size() {
    }

    public Size(String type,
                String url,
                String src,
                int width,
                int height) {
        this.type = type;
        this.url = url;
        this.src = src;
        this.width = width;
        this.height = height;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getSrc() {
        return src;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Width and height are the only mutable fields; they can be corrected after parsing while
     * type, url and src stay fixed.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
