/*
 * Stores a related person as a Realm record with an integer id and separate first and last names;
 * setters return this, so updates can be chained.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;

public class RealmRelationPartner extends RealmObject {

    /**
     * The constants match the snake_case field names, so queries written with them stay in step
     * with the stored schema.
     */
    public static final String ID = "id";

    public static final String FIRST_NAME = "first_name";

    public static final String LAST_NAME = "last_name";


    private int id;

    private String first_name;

    private String last_name;

    /**
     * Realm needs this empty constructor to build objects when loading them.
     */
    public RealmRelationPartner() {
    }

    public RealmRelationPartner(int id, String first_name, String last_name) {
        this.id = id;
        this.first_name = first_name;
        this.last_name = last_name;
    }

    public RealmRelationPartner setId(int id) {
        this.id = id;
        return this;
    }

    public int getId() {
        return id;
    }

    public RealmRelationPartner setFirst_name(String first_name) {
        this.first_name = first_name;
        return this;
    }

    public String getFirst_name() {
        return first_name;
    }

    public RealmRelationPartner setLast_name(String last_name) {
        this.last_name = last_name;
        return this;
    }

    public String getLast_name() {
        return last_name;
    }
}
