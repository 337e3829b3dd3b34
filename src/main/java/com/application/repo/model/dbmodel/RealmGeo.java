/*
 * Realm-persisted record joining a type string with links to a RealmCoordinates and a RealmPlace
 * object. Unlike the other models here, it defines no field-name constants and its setters return
 * void, so they cannot be chained.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;

public class RealmGeo  extends RealmObject {

    private String type;
    private RealmCoordinates coordinates;
    private RealmPlace place;

    public RealmGeo() {
    }

    /**
     * Stores all three values as passed, with no null checks.
     */
    public RealmGeo(String type, RealmCoordinates coordinates, RealmPlace place) {
        this.type = type;
        this.coordinates = coordinates;
        this.place = place;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public RealmCoordinates getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(RealmCoordinates coordinates) {
        this.coordinates = coordinates;
    }

    public RealmPlace getPlace() {
        return place;
    }

    public void setPlace(RealmPlace place) {
        this.place = place;
    }
}
