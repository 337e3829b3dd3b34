/*
 * Holds one place record that Gson fills from the JSON keys country, city, title and id, or that
 * callers build through the four-argument constructor; only getters follow, so the values are
 * fixed once set. No serialVersionUID is declared, so Java serialization derives one from the
 * class shape, and adding or renaming a field makes earlier serialized copies unreadable.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Place implements Serializable {

    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * An absent id key leaves 0, which cannot be told apart from a real id of 0.
     */
    @SerializedName("id")
    @Expose
    private int id;

    public Place() {
    }

    public Place(String country,
                 String city,
                 String title,
                 int id) {
        this.country = country;
        this.city = city;
        this.title = title;
        this.id = id;
    }

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }
}
