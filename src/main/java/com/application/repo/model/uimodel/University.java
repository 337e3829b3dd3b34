/*
 * Gson data holder for one education record: numeric ids for country, city, faculty and chair sit
 * beside display strings, and the getters return them as stored. Nothing here ties an id to its
 * name. The pairs faculty and facultyName, and chair and chairName, come from separate JSON keys,
 * so either half of a pair can be filled while the other is left empty.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class University implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("country")
    @Expose
    private int country;
    @SerializedName("city")
    @Expose
    private int city;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("faculty")
    @Expose
    private int faculty;
    @SerializedName("faculty_name")
    @Expose
    private String facultyName;
    @SerializedName("chair")
    @Expose
    private int chair;
    @SerializedName("chair_name")
    @Expose
    private String chairName;
    @SerializedName("graduation")
    @Expose
    private int graduation;
    @SerializedName("education_form")
    @Expose
    private String educationForm;
    @SerializedName("education_status")
    @Expose
    private String educationStatus;

    /**
     * Gson uses this constructor and then sets the fields by reflection. Any key missing from the
     * reply leaves its int at 0 and its String at null.
     */
    public University() {
    }

    /**
     * Takes its eleven arguments in field order. Six of them are ints, so two swapped int
     * arguments compile without complaint; callers must keep the order exactly.
     */
    public University(int id,
                      int country,
                      int city,
                      String name,
                      int faculty,
                      String facultyName,
                      int chair,
                      String chairName,
                      int graduation,
                      String educationForm,
                      String educationStatus) {
        this.id = id;
        this.country = country;
        this.city = city;
        this.name = name;
        this.faculty = faculty;
        this.facultyName = facultyName;
        this.chair = chair;
        this.chairName = chairName;
        this.graduation = graduation;
        this.educationForm = educationForm;
        this.educationStatus = educationStatus;
    }

    public int getId() {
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

    public int getFaculty() {
        return faculty;
    }

    public String getFacultyName() {
        return facultyName;
    }

    public int getChair() {
        return chair;
    }

    public String getChairName() {
        return chairName;
    }

    public int getGraduation() {
        return graduation;
    }

    public String getEducationForm() {
        return educationForm;
    }

    public String getEducationStatus() {
        return educationStatus;
    }
}
