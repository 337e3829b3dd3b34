/*
 * Holds a community record parsed by Gson from keys such as screen_name, is_admin and the three
 * photo sizes, plus one flag the app sets itself after parsing. The twelve-argument constructor
 * fills every JSON-backed field in declaration order. The extra flag stays false until
 * setGroupAdminFavourite is called, and apart from that flag the fields are only read.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * groupAdminFavourite is not read from JSON: the post screens set it on groups the user manages.
 */
public class Group implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("screen_name")
    @Expose
    private String screenName;
    /**
     * is_closed, is_admin, is_member and is_advertiser are held as ints, not booleans. A missing
     * key reads as 0, and the getters return the number exactly as sent.
     */
    @SerializedName("is_closed")
    @Expose
    private int isClosed;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("is_admin")
    @Expose
    private int isAdmin;
    @SerializedName("is_member")
    @Expose
    private int isMember;
    /**
     * photo_50, photo_100 and photo_200 map to separate fields, so each may be null on its own
     * when its key is absent.
     */
    @SerializedName("photo_50")
    @Expose
    private String photo50;
    @SerializedName("photo_100")
    @Expose
    private String photo100;
    @SerializedName("photo_200")
    @Expose
    private String photo200;
    @SerializedName("admin_level")
    @Expose
    private int adminLevel;
    @SerializedName("is_advertiser")
    @Expose
    private int isAdvertiser;
    /**
     * This field has no SerializedName or Expose. It is not transient, so Java serialization of a
     * Group keeps whatever value the setter stored.
     */
    private boolean groupAdminFavourite;

    public Group() {
    }

    public Group(int id,
                 String name,
                 String screenName,
                 int isClosed,
                 String type,
                 int isAdmin,
                 int isMember,
                 String photo50,
                 String photo100,
                 String photo200,
                 int adminLevel,
                 int isAdvertiser) {
        this.id = id;
        this.name = name;
        this.screenName = screenName;
        this.isClosed = isClosed;
        this.type = type;
        this.isAdmin = isAdmin;
        this.isMember = isMember;
        this.photo50 = photo50;
        this.photo100 = photo100;
        this.photo200 = photo200;
        this.adminLevel = adminLevel;
        this.isAdvertiser = isAdvertiser;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getScreenName() {
        return screenName;
    }

    public int getIsClosed() {
        return isClosed;
    }

    public String getType() {
        return type;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public int getIsMember() {
        return isMember;
    }

    public String getPhoto50() {
        return photo50;
    }

    public String getPhoto100() {
        return photo100;
    }

    public String getPhoto200() {
        return photo200;
    }

    public int getAdminLevel() {
        return adminLevel;
    }

    public int getIsAdvertiser() {
        return isAdvertiser;
    }

    public boolean isGroupAdminFavourite() {
        return groupAdminFavourite;
    }

    public void setGroupAdminFavourite(boolean groupAdminFavourite) {
        this.groupAdminFavourite = groupAdminFavourite;
    }

}
