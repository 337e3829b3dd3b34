/*
 * Gson model of one career entry holding a company name, country and city ids, a from value and a
 * position. These are set by Gson or the constructor and only read afterwards.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Career implements Serializable {

    @SerializedName("company")
    @Expose
    private String company;
    /**
     * countryId and cityId are plain ids, and no Country or City object is linked from here.
     */
    @SerializedName("country_id")
    @Expose
    private int countryId;
    @SerializedName("city_id")
    @Expose
    private int cityId;
    /**
     * The JSON key from maps to an int, so an absent key yields 0.
     */
    @SerializedName("from")
    @Expose
    private int from;
    @SerializedName("position")
    @Expose
    private String position;

    public Career() {
    }

    public Career(String company,
                  int countryId,
                  int cityId,
                  int from,
                  String position) {
        this.company = company;
        this.countryId = countryId;
        this.cityId = cityId;
        this.from = from;
        this.position = position;
    }

    public String getCompany() {
        return company;
    }

    public int getCountryId() {
        return countryId;
    }

    public int getCityId() {
        return cityId;
    }

    public int getFrom() {
        return from;
    }

    public String getPosition() {
        return position;
    }

}
