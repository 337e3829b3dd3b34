/*
 * Stores a country as a Realm object with a numeric id and a title, in the same shape as the city
 * model. Its setters return this so that the id and title can be set in one chained call.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;

public class RealmCountry extends RealmObject {
    /**
     * ID and TITLE hold the persisted field names, so they can name fields in Realm queries.
     */
    public static final String ID = "id";
    public static final String TITLE = "title";

    private int id;
    private String title;


    public RealmCountry() {
    }

    public RealmCountry(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public RealmCountry setId(int id) {
        this.id = id;
        return this;
    }

    public int getId() {
        return id;
    }

    public RealmCountry setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }
}
