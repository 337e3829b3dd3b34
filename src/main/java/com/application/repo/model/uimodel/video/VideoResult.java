/*
 * Holds a video answer as Gson reads it: the videos list with the profiles and groups lists beside
 * it, each read-only through a getter.
 */
package com.application.repo.model.uimodel.video;

import com.application.repo.model.uimodel.Group;
import com.application.repo.model.uimodel.Profile;
import com.application.repo.model.uimodel.Video;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoResult {

    @SerializedName("videos")
    @Expose
    private List<Video> videos;
    @SerializedName("profiles")
    @Expose
    private List<Profile> profiles;
    @SerializedName("groups")
    @Expose
    private List<Group> groups;

    /**
     * Gson builds the object through this constructor and sets fields by reflection, so keys
     * absent from the JSON leave their lists null.
     */
    public VideoResult() {
    }

    public List<Video> getVideos() {
        return videos;
    }

    public List<Profile> getProfiles() {
        return profiles;
    }

    public List<Group> getGroups() {
        return groups;
    }
}
