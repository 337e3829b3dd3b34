/*
 * Holds a comment summary as a Realm object: a count plus two posting permissions. Its setters
 * return this so that calls can be chained.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;

public class RealmComments extends RealmObject {

    private int count;
    /**
     * can_post is an int while groups_can_post is a boolean, so the two permissions are read with
     * different types. can_post is stored as given, with no range check.
     */
    private int can_post;
    private boolean groups_can_post;

    public RealmComments() {
    }

    public RealmComments(int count, int can_post, boolean groups_can_post) {
        this.count = count;
        this.can_post = can_post;
        this.groups_can_post = groups_can_post;
    }

    public RealmComments setCount(int count) {
        this.count = count;
        return this;
    }

    public int getCount() {
        return count;
    }

    public RealmComments setCan_post(int can_post) {
        this.can_post = can_post;
        return this;
    }

    public int getCan_post() {
        return can_post;
    }

    public RealmComments setGroups_can_post(boolean groups_can_post) {
        this.groups_can_post = groups_can_post;
        return this;
    }

    public boolean getGroups_can_post() {
        return groups_can_post;
    }
}
