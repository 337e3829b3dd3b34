/*
 * Gson data holder for a thumbnail record with its ids, a list of sizes, text, a date and an
 * access key. Gson fills each field from the key in its @SerializedName. The full constructor
 * stores every argument as given, including the sizes list reference, and getSizes hands that same
 * reference back.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Thumb implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("album_id")
    @Expose
    private int albumId;
    @SerializedName("owner_id")
    @Expose
    private int ownerId;
    @SerializedName("user_id")
    @Expose
    private int userId;
    /**
     * This field is null when the reply has no sizes key, so code that loops over getSizes has to
     * check for null first.
     */
    @SerializedName("sizes")
    @Expose
    private List<Size> sizes;
    @SerializedName("text")
    @Expose
    private String text;
    /**
     * The date is kept as an int, so the JSON number must fit in 32 bits for Gson to parse it.
     */
    @SerializedName("date")
    @Expose
    private int date;
    @SerializedName("access_key")
    @Expose
    private String accessKey;

    public Thumb() {
    }

    public Thumb(int id,
                 int albumId,
                 int ownerId,
                 int userId,
                 List<Size> sizes,
                 String text,
                 int date,
                 String accessKey) {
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

    public List<Size> getSizes() {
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
