/*
 * Read-only holder that Gson fills from one "users_info" entry: id, first and last name, and the
 * photo_100 address.
 */
package com.application.vfeed.activity.info.group.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One profile of "users_info": a contact's user with name and photo.
 */
public class UsersInfo {

    /**
     * Integer rather than int, so a missing id reads as null. Compare two ids with equals, because
     * == on Integer compares references outside the small cached range.
     */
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
