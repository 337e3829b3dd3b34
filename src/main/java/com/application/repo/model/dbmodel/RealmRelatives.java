/*
 * Keeps one relative as a Realm record: an integer id, a type string and a name, each readable by
 * a getter and set by a chainable setter.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;

public class RealmRelatives extends RealmObject {

    /**
     * These constants hold the exact field names, for naming fields as strings in Realm calls.
     */
    public static final String ID = "id";

    public static final String TYPE = "type";

    public static final String NAME = "name";

    private int id;

    private String type;

    private String name;

    public RealmRelatives() {
    }

    public RealmRelatives(int id, String type, String name) {
        this.id = id;
        this.type = type;
        this.name = name;
    }

    public RealmRelatives setId(int id) {
        this.id = id;
        return this;
    }

    public int getId() {
        return id;
    }

    public RealmRelatives setType(String type) {
        this.type = type;
        return this;
    }

    public String getType() {
        return type;
    }

    public RealmRelatives setName(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return name;
    }
}
