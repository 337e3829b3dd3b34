/*
 * Holds a photo answer as Gson reads it: the photos list with the profiles and groups lists beside
 * it, each read-only through a getter.
 */
package com.application.repo.model.uimodel.photo;

import com.application.repo.model.uimodel.Group;
import com.application.repo.model.uimodel.Photo;
import com.application.repo.model.uimodel.Profile;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PhotoResult {

    @SerializedName("photos")
    @Expose
    private List<Photo> photos;
    @SerializedName("profiles")
    @Expose
    private List<Profile> profiles;
    @SerializedName("groups")
    @Expose
    private List<Group> groups;

    /**
     * Gson builds the object through this constructor and sets fields by reflection, so a key
     * missing from the JSON leaves its list null, not empty.
     */
    public PhotoResult() {
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public List<Profile> getProfiles() {
        return profiles;
    }

    public List<Group> getGroups() {
        return groups;
    }
}
