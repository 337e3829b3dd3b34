/*
 * Holds one school entry of a profile: a string id, int country and city, a name, three year
 * fields, a class label and a speciality, filled by Gson or by the nine-argument constructor and
 * read-only afterwards.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class School implements Serializable {

    /**
     * id is a String while country and city are ints; Gson keeps a numeric JSON id as text,
     * whereas a quoted non-numeric country or city fails the parse.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("country")
    @Expose
    private int country;
    @SerializedName("city")
    @Expose
    private int city;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Each year field stays 0 when its key is absent, so 0 has to be treated as unknown rather
     * than as a year.
     */
    @SerializedName("year_from")
    @Expose
    private int yearFrom;
    @SerializedName("year_to")
    @Expose
    private int yearTo;
    @SerializedName("year_graduated")
    @Expose
    private int yearGraduated;
    /**
     * class is a Java keyword and cannot name a field, hence class_ with SerializedName; the
     * getter is getClass_ so it does not clash with Object.getClass.
     */
    @SerializedName("class")
    @Expose
    private String class_;
    @SerializedName("speciality")
    @Expose
    private String speciality;

    public School() {
    }

    public School(String id,
                  int country,
                  int city,
                  String name,
                  int yearFrom,
                  int yearTo,
                  int yearGraduated,
                  String class_,
                  String speciality) {
        this.id = id;
        this.country = country;
        this.city = city;
        this.name = name;
        this.yearFrom = yearFrom;
        this.yearTo = yearTo;
        this.yearGraduated = yearGraduated;
        this.class_ = class_;
        this.speciality = speciality;
    }

    public String getId() {
        return id;
    }

    public int getCountry() {
        return country;
    }

    public int getCity() {
        return city;
    }

    public String getName() {
        return name;
    }

    public int getYearFrom() {
        return yearFrom;
    }

    public int getYearTo() {
        return yearTo;
    }

    public int getYearGraduated() {
        return yearGraduated;
    }

    public String getClass_() {
        return class_;
    }

    public String getSpeciality() {
        return speciality;
    }
}
