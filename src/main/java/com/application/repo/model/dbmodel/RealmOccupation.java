/*
 * Stores an occupation as a Realm object with an id, a type and a name; its setters return the
 * same object so calls can be chained.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;

public class RealmOccupation extends RealmObject {

    private int id;
    private String type;
    private String name;

    public RealmOccupation() {}

    /**
     * Takes type first, then id and name, an order that differs from the field order.
     */
    public RealmOccupation(String type, int id, String name) {
        this.type = type;
        this.id = id;
        this.name = name;
    }

    public RealmOccupation setType(String type) {
        this.type = type;
        return this;
    }

    public String getType() {
        return type;
    }

    public RealmOccupation setId(int id) {
        this.id = id;
        return this;
    }

    public int getId() {
        return id;
    }

    public RealmOccupation setName(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return name;
    }
}
