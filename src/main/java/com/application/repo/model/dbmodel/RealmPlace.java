/*
 * Holds a place as country, city and title strings plus an int id, persisted by Realm. Each
 * accessor reads or writes one field directly with no checks.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;

public class RealmPlace extends RealmObject {
    private String country;
    private String city;
    private String title;
    /**
     * id has no primary-key annotation, so Realm does not reject two places with the same id.
     */
    private int id;

    public RealmPlace() {
    }

    public RealmPlace(String country, String city, String title, int id) {
        this.country = country;
        this.city = city;
        this.title = title;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
