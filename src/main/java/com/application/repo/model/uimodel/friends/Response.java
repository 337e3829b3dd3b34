/*
 * Holds the Profile list parsed from the JSON "items" array of a friends reply.
 */
package com.application.repo.model.uimodel.friends;

import com.application.repo.model.uimodel.Profile;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Response {

    /**
     * Starts as an empty list, so the no-argument constructor yields an empty list. The other
     * constructor stores whatever list it is given, null included.
     */
    @Expose
    @SerializedName("items")
    private List<Profile> profiles = new ArrayList<Profile>();

    public Response() {
    }

    public Response(List<Profile> profiles) {
        this.profiles = profiles;
    }

    public List<Profile> getProfiles() {
        return profiles;
    }
}
