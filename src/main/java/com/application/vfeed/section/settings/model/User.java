/*
 * Holds one person as Gson fills it from the keys named in @SerializedName; with no setters, the
 * fields change only through deserialization, and each getter returns null for a key the JSON
 * lacks.
 */
package com.application.vfeed.section.settings.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A person from newsfeed.getBanned's "profiles".
 */
public class User {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("photo_100")
    @Expose
    private String photo100;

    public Integer getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhoto100() {
        return photo100;
    }

}
