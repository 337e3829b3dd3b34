/*
 * Stores a city as a Realm object with a numeric id and a title. Its setters return this so that
 * calls can be chained, e.g. new RealmCity().setId(1).setTitle(title).
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;

public class RealmCity extends RealmObject {

    /**
     * ID and TITLE equal the field names, so they can name fields in Realm queries.
     */
    public static final String ID = "id";
    public static final String TITLE = "title";

    private int id;
    private String title;


    public RealmCity() {
    }

    public RealmCity(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public RealmCity setId(int id) {
        this.id = id;
        return this;
    }

    public int getId() {
        return id;
    }

    public RealmCity setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }
}
