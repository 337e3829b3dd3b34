/*
 * Bundles an optional Photo and Video read by Gson from the keys photo and video; either stays
 * null when its key is missing, so callers must check both before use.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Preview implements Serializable {

    @SerializedName("photo")
    @Expose
    private Photo photo;
    @SerializedName("video")
    @Expose
    private Video video;

    public Preview() {
    }

    public Preview(Photo photo, Video video) {
        this.photo = photo;
        this.video = video;
    }

    public Photo getPhoto() {
        return photo;
    }

    public Video getVideo() {
        return video;
    }
}
