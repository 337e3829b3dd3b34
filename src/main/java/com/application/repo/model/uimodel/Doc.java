/*
 * Gson model of a document file holding ids, title, size, extension, url, date, a numeric type, an
 * optional preview and an access key. All of these are set once by Gson or the full constructor
 * and are only read afterwards.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Doc implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("owner_id")
    @Expose
    private int ownerId;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * size is an int, so a value above Integer.MAX_VALUE does not fit, and Gson rejects such a
     * number instead of wrapping it.
     */
    @SerializedName("size")
    @Expose
    private int size;
    @SerializedName("ext")
    @Expose
    private String ext;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("date")
    @Expose
    private int date;
    /**
     * type is numeric, unlike the string type fields in the Action, Background and From models.
     */
    @SerializedName("type")
    @Expose
    private int type;
    /**
     * This is null when the JSON has no preview key.
     */
    @SerializedName("preview")
    @Expose
    private Preview preview;
    /**
     * The key is kept as received, and getAccessKey returns it unchanged.
     */
    @SerializedName("access_key")
    @Expose
    private String accessKey;

    public Doc() {
    }

    public Doc(int id,
               int ownerId,
               String title,
               int size,
               String ext,
               String url,
               int date,
               int type,
               Preview preview,
               String accessKey) {
        this.id = id;
        this.ownerId = ownerId;
        this.title = title;
        this.size = size;
        this.ext = ext;
        this.url = url;
        this.date = date;
        this.type = type;
        this.preview = preview;
        this.accessKey = accessKey;
    }

    public int getId() {
        return id;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return size;
    }

    public String getExt() {
        return ext;
    }

    public String getUrl() {
        return url;
    }

    public int getDate() {
        return date;
    }

    public int getType() {
        return type;
    }

    public Preview getPreview() {
        return preview;
    }

    public String getAccessKey() {
        return accessKey;
    }

}
