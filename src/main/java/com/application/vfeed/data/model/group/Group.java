/*
 * Read-only holder that Gson fills from one community entry. It has no setters, and fields whose
 * keys are absent stay null.
 */
package com.application.vfeed.data.model.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A community as the API returns it (groups.getById with fields members_count).
 */
public class Group {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("photo_100")
    @Expose
    private String photo100;
    /**
     * Integer, so a missing members_count stays null, and unboxing it into an int throws
     * NullPointerException.
     */
    @SerializedName("members_count")
    @Expose
    private Integer membersCount;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoto100() {
        return photo100;
    }

    public Integer getMembersCount() {
        return membersCount;
    }

}
