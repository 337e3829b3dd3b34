/*
 * Realm-stored currency record holding an integer id and a name, which are set once through the
 * two-argument constructor and only read afterwards.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;

public class RealmCurrency extends RealmObject {

    private int id;
    private String name;

    /**
     * Realm needs this public no-argument constructor to create managed instances.
     */
    public RealmCurrency() {

    }

    public RealmCurrency(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
