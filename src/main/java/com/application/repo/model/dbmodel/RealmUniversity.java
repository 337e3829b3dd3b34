/*
 * Stores one education entry as a Realm object: country, city and name, a faculty and a chair,
 * each kept as an int plus a name, then graduation, education form and education status. A public
 * String constant mirrors each field name. Every setter returns this, so calls can be chained.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;

public class RealmUniversity extends RealmObject {

    /**
     * The text of each constant here matches a field name exactly, for example FACULTY_NAME is
     * "faculty_name". Any place that looks a field up by name can use these constants. Renaming a
     * field without changing its constant breaks that match.
     */
    public static final  String ID = "id";
    public static final String COUNTRY = "country";
    public static final String CITY = "city";
    public static final String NAME = "name";
    public static final String FACULTY = "faculty";
    public static final String FACULTY_NAME = "faculty_name";
    public static final String CHAIR = "chair";
    public static final String CHAIR_NAME = "chair_name";
    public static final String GRADUATION = "graduation";
    public static final String EDUCATION_FORM = "education_form";
    public static final String EDUCATION_STATUS = "education_status";

    private int id;
    private int country;
    private int city;

    /**
     * Leaves the int fields at zero and the String fields at null.
     */
    public RealmUniversity() {
    }

    /**
     * Arguments come in field order. Each int code comes before its matching name: faculty before
     * faculty_name, and chair before chair_name.
     */
    public RealmUniversity(int id, int country, int city, String name, int faculty, String faculty_name,
                       int chair, String chair_name, int graduation, String education_form, String education_status) {
        this.id = id;
        this.country = country;
        this.city = city;
        this.name = name;
        this.faculty = faculty;
        this.faculty_name = faculty_name;
        this.chair = chair;
        this.chair_name = chair_name;
        this.graduation = graduation;
        this.education_form = education_form;
        this.education_status = education_status;
    }
    
    /**
     * Returns this for chaining, for example new RealmUniversity().setId(5).setCity(2) returns the
     * same object with id 5 and city 2.
     */
    public RealmUniversity setId( int id) {
        this.id = id;
        return this;
    }

    public int getId() {
        return id;
    }

    public  RealmUniversity setCountry(int country) {
        this.country = country;
        return this;
    }

    public int getCountry() {
        return country;
    }

    public  RealmUniversity setCity(int city) {
        this.city = city;
        return this;
    }

    public int getCity() {
        return city;
    }

    public  RealmUniversity setName(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return name;
    }

    public  RealmUniversity setFaculty(int faculty) {
        this.faculty = faculty;
        return this;
    }

    public int getFaculty() {
        return faculty;
    }

    public  RealmUniversity setFaculty_name(String faculty_name) {
        this.faculty_name = faculty_name;
        return this;
    }

    public String getFaculty_name() {
        return faculty_name;
    }

    public  RealmUniversity setChair(int chair) {
        this.chair = chair;
        return this;
    }

    public int getChair() {
        return chair;
    }

    public  RealmUniversity setChair_name(String chair_name) {
        this.chair_name = chair_name;
        return this;
    }

    public String getChair_name() {
        return chair_name;
    }

    public  RealmUniversity setGraduation(int graduation) {
        this.graduation = graduation;
        return this;
    }

    public int getGraduation() {
        return graduation;
    }

    public  RealmUniversity setEducation_form(String education_form) {
        this.education_form = education_form;
        return this;
    }

    public String getEducation_form() {
        return education_form;
    }

    public  RealmUniversity setEducation_status(String education_status) {
        this.education_status = education_status;
        return this;
    }

    public String getEducation_status() {
        return education_status;
    }

    /**
     * These fields are declared after the methods. Java allows this, so the constructor and
     * accessors above can use them.
     */
    private String name;
    private int faculty;
    private String faculty_name;
    private int chair;
    private String chair_name;
    private int graduation;
    private String education_form;
    private String education_status;
}
