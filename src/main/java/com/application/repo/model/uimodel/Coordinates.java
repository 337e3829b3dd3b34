/*
 * Gson model of a geographic point that holds latitude and longitude as floats, fixed once parsed
 * or constructed.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Coordinates implements Serializable {

    /**
     * Both values default to 0 when missing, and 0 is also a valid coordinate, so absence cannot
     * be detected here.
     */
    @SerializedName("latitude")
    @Expose
    private float latitude;
    @SerializedName("longitude")
    @Expose
    private float longitude;

    public Coordinates() {
    }

    public Coordinates(float latitude,
                       float longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }

}
