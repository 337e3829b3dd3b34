/*
 * Wraps a single int as a Realm object; VALUE names its field, and setValue returns this for
 * chaining.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;

public class RealmActiveId extends RealmObject {
    public static final String VALUE = "value";

    private int value;

    public RealmActiveId() {
    }

    public RealmActiveId(int value) {
        this.value = value;
    }

    public RealmActiveId setValue(int value) {
        this.value = value;
        return this;
    }

    public int getValue() {
        return value;
    }
}
