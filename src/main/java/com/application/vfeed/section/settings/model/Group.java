/*
 * Holds one community as Gson fills it from the JSON keys named in @SerializedName; there are no
 * setters, so the fields change only through deserialization.
 */
package com.application.vfeed.section.settings.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A community from newsfeed.getBanned's "groups".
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
     * Boxed Integer, so this returns null when the JSON has no "id" key.
     */
    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoto100() {
        return photo100;
    }

}
