/*
 * Realm-stored geo record for a feed item, holding a type, coordinates kept as one string, and a
 * linked RealmPlace, all read through getters.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmPlace;

import io.realm.RealmObject;

public class RealmGeoFeed extends RealmObject {
    private String type;
    private String coordinates;
    private RealmPlace place;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public RealmGeoFeed() {
    }

    /**
     * Only way to set the fields, since there are no setters.
     */
    public RealmGeoFeed(String type, String coordinates, RealmPlace place) {
        this.type = type;
        this.coordinates = coordinates;
        this.place = place;
    }

    public String getType() {
        return type;
    }

    public String getCoordinates() {
        return coordinates;
    }

    public RealmPlace getPlace() {
        return place;
    }
}
