/*
 * Stores repost data as a Realm record: a count and a user_reposted value, both ints, with setters
 * returning this for chaining.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;

public class RealmRepost extends RealmObject {

    public static final String COUNT = "count";


    public static final String USER_REPOSTED = "user_reposted";


    private int count;

    /**
     * Held as an int rather than a boolean, so callers test it as a number.
     */
    private int user_reposted;


    public RealmRepost() {
    }

    public RealmRepost(int count, int user_reposted) {
        this.count = count;
        this.user_reposted = user_reposted;
    }

    public RealmRepost setCount(int count) {
        this.count = count;
        return this;
    }

    public int getCount() {
        return count;
    }

    public RealmRepost setUser_reposted(int user_reposted) {
        this.user_reposted = user_reposted;
        return this;
    }

    public int getUser_reposted() {
        return user_reposted;
    }
}
