/*
 * Pairs a count read from JSON with a list of Photo objects. The count is stored as given and
 * never derived from the list, so the two can differ, and the list is null when its key is absent.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Photos implements Serializable {

    @SerializedName("count")
    @Expose
    private int count;
    @SerializedName("photos")
    @Expose
    private List<Photo> photos;

    public Photos() {
    }

    public Photos(int count, List<Photo> photos) {
        this.count = count;
        this.photos = photos;
    }

    public int getCount() {
        return count;
    }

    public List<Photo> getPhotos() {
        return photos;
    }
}
