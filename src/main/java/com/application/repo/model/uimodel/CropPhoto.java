/*
 * Gson model that groups a Photo, a Crop and a Rect, each read from its own nested JSON object.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CropPhoto implements Serializable {

    /**
     * Each of the three references is null when its key is absent, so callers must check it before
     * use.
     */
    @SerializedName("photo")
    @Expose
    private Photo photo;
    @SerializedName("crop")
    @Expose
    private Crop crop;
    @SerializedName("rect")
    @Expose
    private Rect rect;

    public CropPhoto() {
    }

    public CropPhoto(Photo photo,
                     Crop crop,
                     Rect rect) {
        this.photo = photo;
        this.crop = crop;
        this.rect = rect;
    }

    public Photo getPhoto() {
        return photo;
    }

    public Crop getCrop() {
        return crop;
    }

    public Rect getRect() {
        return rect;
    }

}
