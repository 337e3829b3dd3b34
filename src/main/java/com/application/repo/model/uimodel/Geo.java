/*
 * Holds a location as a type string, a Coordinates object and a Place. Gson fills it from the
 * annotated keys, or the constructor sets all three, and after that the getters only read the
 * values.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Geo implements Serializable {

    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Java serialization of a Geo also writes this object and the place, so Coordinates and Place
     * must be Serializable too.
     */
    @SerializedName("coordinates")
    @Expose
    private Coordinates coordinates;
    @SerializedName("place")
    @Expose
    private Place place;

    public Geo() {
    }

    public Geo(String type,
               Coordinates coordinates,
               Place place) {
        this.type = type;
        this.coordinates = coordinates;
        this.place = place;
    }

    public String getType() {
        return type;
    }

    public Coordinates getCoordinates() {
        return coordinates;
    }

    public Place getPlace() {
        return place;
    }

}
