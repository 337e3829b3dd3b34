/*
 * Gson model of a comments summary holding a count, a can_post value kept as an int and a
 * groups_can_post boolean.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Comments implements Serializable {

    @SerializedName("count")
    @Expose
    private int count;
    @SerializedName("can_post")
    @Expose
    private int canPost;
    @SerializedName("groups_can_post")
    @Expose
    private boolean groupsCanPost;

    public Comments() {
    }

    public Comments(int count,
                    int canPost,
                    boolean groupsCanPost) {
        this.count = count;
        this.canPost = canPost;
        this.groupsCanPost = groupsCanPost;
    }

    public int getCount() {
        return count;
    }

    /**
     * count is the only field with a setter, so it can be adjusted in place while the two
     * permission values stay fixed.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public int getCanPost() {
        return canPost;
    }

    public boolean getGroupsCanPost() {
        return groupsCanPost;
    }

}
