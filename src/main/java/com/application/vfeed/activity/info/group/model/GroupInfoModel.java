package com.application.vfeed.activity.info.group.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "response" object of execute.groups_get_info as Gson reads it: the community's status,
 * description, site, place, links and contacts, plus "users_info", the profiles of the contacts'
 * users (GroupInfoData copies their names and photos into the contacts).
 */
public class GroupInfoModel {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("site")
    @Expose
    private String site;

    @SerializedName("place")
    @Expose
    private Place place;

    @SerializedName("links")
    @Expose
    private List<Link> links = null;

    @SerializedName("contacts")
    @Expose
    private List<Contact> contacts = null;

    @SerializedName("users_info")
    @Expose
    private List<UsersInfo> usersInfo = null;

    public String getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }

    public String getSite() {
        return site;
    }

    public Place getPlace() {
        return place;
    }

    public List<Link> getLinks() {
        return links;
    }

    public List<Contact> getContacts() {
        return contacts;
    }

    public List<UsersInfo> getUsersInfo() {
        return usersInfo;
    }

    public static class Place {

        @SerializedName("title")
        @Expose
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
