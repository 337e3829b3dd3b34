/*
 * Read-only holder that Gson fills from one member entry. Every field is a boxed type, so any key
 * the answer leaves out reads back as null rather than 0.
 */
package com.application.vfeed.data.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A user as the API returns it (groups.getMembers items with fields photo_100, online).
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
    /**
     * online and online_mobile arrive as numbers. Comparing them with == against an int unboxes
     * them and throws NullPointerException when the key was absent, so check for null first.
     */
    @SerializedName("online")
    @Expose
    private Integer online;
    @SerializedName("online_mobile")
    @Expose
    private Integer onlineMobile;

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

    public Integer getOnline() {
        return online;
    }

    public Integer getOnlineMobile() {
        return onlineMobile;
    }

}
