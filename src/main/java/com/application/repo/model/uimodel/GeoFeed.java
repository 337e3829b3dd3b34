/*
 * Holds the same type, coordinates and place keys as Geo, but keeps coordinates as plain text
 * instead of a Coordinates object. Values are set once by Gson or the constructor and are then
 * only read.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GeoFeed implements Serializable {

    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Because this is a String, Gson parses the key only when its JSON value is a string or a
     * primitive; a JSON object here makes parsing fail.
     */
    @SerializedName("coordinates")
    @Expose
    private String coordinates;
    @SerializedName("place")
    @Expose
    private Place place;

    public GeoFeed() {
    }

    public GeoFeed(String type,
                   String coordinates,
                   Place place) {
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

    public Place getPlace() {
        return place;
    }

}
