/*
 * Gson model of a photo album, read from the JSON keys for id, thumbnail, owner, title,
 * description, created and updated values, and size. The two collage sizes are the only fields
 * with setters, so every other field is fixed once Gson or the full constructor has filled it.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * collageWidth and collageHeight are not read from JSON: the feed mapper sets them when it lays
 * out a collage.
 */
public class Album implements Serializable {

    /**
     * The album id is kept as a string, unlike the integer ids of the Audio, Doc and Comment
     * models.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("thumb")
    @Expose
    private Thumb thumb;
    @SerializedName("owner_id")
    @Expose
    private int ownerId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * created and updated are plain ints copied from JSON, and nothing here converts them to a
     * date type.
     */
    @SerializedName("created")
    @Expose
    private int created;
    @SerializedName("updated")
    @Expose
    private int updated;
    @SerializedName("size")
    @Expose
    private int size;
    /**
     * Both collage sizes start at 0 after parsing or construction, so a reader sees 0 until the
     * matching setter has run.
     */
    private int collageWidth;
    private int collageHeight;

    public Album() {
    }

    public Album(String id,
                 Thumb thumb,
                 int ownerId,
                 String title,
                 String description,
                 int created,
                 int updated,
                 int size) {
        this.id = id;
        this.thumb = thumb;
        this.ownerId = ownerId;
        this.title = title;
        this.description = description;
        this.created = created;
        this.updated = updated;
        this.size = size;
    }

    public String getId() {
        return id;
    }

    public Thumb getThumb() {
        return thumb;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getCreated() {
        return created;
    }

    public int getUpdated() {
        return updated;
    }

    public int getSize() {
        return size;
    }

    public int getCollageWidth() {
        return collageWidth;
    }

    public void setCollageWidth(int collageWidth) {
        this.collageWidth = collageWidth;
    }

    public int getCollageHeight() {
        return collageHeight;
    }

    public void setCollageHeight(int collageHeight) {
        this.collageHeight = collageHeight;
    }

}
