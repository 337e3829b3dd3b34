/*
 * Holds a news feed answer as Gson reads it: the feed items, the profiles and groups lists, the
 * next_from text and the suggests_count number. Each is read-only through its getter.
 */
package com.application.repo.model.uimodel.newsfeed;

import com.application.repo.model.uimodel.Group;
import com.application.repo.model.uimodel.Profile;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Response {

    /**
     * Read from the JSON key "items". The annotation, not the field name, decides the key, so
     * renaming the field leaves parsing unchanged.
     */
    @SerializedName("items")
    @Expose
    private List<News> news;
    @SerializedName("profiles")
    @Expose
    private List<Profile> profiles;
    @SerializedName("groups")
    @Expose
    private List<Group> groups;
    @SerializedName("next_from")
    @Expose
    private String nextFrom;
    @SerializedName("suggests_count")
    @Expose
    private int suggestsCount;

    public Response() {
    }

    public List<News> getNews() {
        return news;
    }

    public List<Profile> getProfiles() {
        return profiles;
    }

    public List<Group> getGroups() {
        return groups;
    }

    public String getNextFrom() {
        return nextFrom;
    }

    public int getSuggestsCount() {
        return suggestsCount;
    }
}
