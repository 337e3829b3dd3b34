package com.application.vfeed.section.newsFeed.poll.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One voter.
 */
public class Item implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("first_name")
    @Expose
    private String firstName;

    @SerializedName("last_name")
    @Expose
    private String lastName;

    @SerializedName("photo_100")
    @Expose
    private String photo100;

    @SerializedName("online")
    @Expose
    private Integer online;

    @SerializedName("online_mobile")
    @Expose
    private Integer onlineMobile;

    public int getId() {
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
