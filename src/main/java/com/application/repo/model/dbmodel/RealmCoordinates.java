/*
 * Stores a latitude and longitude pair as floats in a Realm object, with plain getters and
 * setters. The no-argument constructor, which Realm requires, leaves both values at 0.0, and no
 * range checks are applied.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;

public class RealmCoordinates extends RealmObject {

    private float latitude;
    private float longitude;

    public RealmCoordinates() {
    }

    public RealmCoordinates(float latitude, float longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }
}
