/*
 * Holds two ints, count and userReposted, read from the keys count and user_reposted; a missing
 * key leaves 0, so an absent count reads the same as zero reposts.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Reposts implements Serializable {

    @SerializedName("count")
    @Expose
    private int count;
    @SerializedName("user_reposted")
    @Expose
    private int userReposted;

    public Reposts() {
    }

    public Reposts(int count, int userReposted) {
        this.count = count;
        this.userReposted = userReposted;
    }

    public int getCount() {
        return count;
    }

    public int getUserReposted() {
        return userReposted;
    }
}
