/*
 * Stores one persisted integer count as a Realm object; COUNT names that field for queries, and
 * setCount returns the instance for chaining.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;

public class RealmViews extends RealmObject {
    public static final String COUNT = "count";

    private int count;

    public RealmViews() {
    }

    public RealmViews(int count) {
        this.count = count;
    }

    public RealmViews setCount(int count) {
        this.count = count;
        return this;
    }

    public int getCount() {
        return count;
    }
}
