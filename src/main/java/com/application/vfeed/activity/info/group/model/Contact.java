package com.application.vfeed.activity.info.group.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of a community's "contacts": the user (if any), their position and e-mail. Name and
 * photo are not in the answer; GroupInfoData fills them from the matching "users_info" entry.
 */
public class Contact {

    @SerializedName("user_id")
    @Expose
    private Integer userId;

    @SerializedName("desc")
    @Expose
    private String desc;

    @SerializedName("email")
    @Expose
    private String email;

    private String firstName;
    private String lastName;
    private String photo100;

    public Integer getUserId() {
        return userId;
    }

    public String getDesc() {
        return desc;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhoto100() {
        return photo100;
    }

    public void setPhoto100(String photo100) {
        this.photo100 = photo100;
    }
}
