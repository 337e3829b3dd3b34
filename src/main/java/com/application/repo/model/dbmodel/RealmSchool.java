/*
 * Describes one school entry as a Realm record: a string id, country and city as ints, a name,
 * three year values, a class label and a speciality. Every setter returns this, so a record can be
 * filled by chaining calls instead of through the nine-argument constructor. The string constants
 * give each field name for use in Realm queries.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;

public class RealmSchool extends RealmObject {

    public static final String ID = "id";

    public static final String COUNTRY = "country";

    public static final String CITY = "city";

    public static final String NAME = "name";

    public static final String YEAR_FROM = "year_from";

    public static final String YEAR_TO = "year_to";

    public static final String YEAR_GRADUATED = "year_graduated";

    /**
     * Points to class_, the field name with a trailing underscore because class is a reserved word
     * in Java; a query on "class" would not match this field.
     */
    public static final String CLASS = "class_";

    public static final String SPECIALITY = "speciality";



    /**
     * Unlike country and city, the id is a string, so it is stored and compared as text.
     */
    private String id;

    private int country;

    private int city;

    private String name;

    /**
     * The year fields are plain ints; on an instance built with the empty constructor, an unset
     * year keeps Java's default of 0.
     */
    private int year_from;

    private int year_to;

    private int year_graduated;

    private String class_;

    private String speciality;


    public RealmSchool() {
    }

    /**
     * Arguments follow field order: id, country, city, name, year_from, year_to, year_graduated,
     * class_, speciality.
     */
    public RealmSchool(String id, int country, int city, String name, int year_from, int year_to,
                       int year_graduated, String class_, String speciality) {
        this.id = id;
        this.country = country;
        this.city = city;
        this.name = name;
        this.year_from = year_from;
        this.year_to = year_to;
        this.year_graduated = year_graduated;
        this.class_ = class_;
        this.speciality = speciality;
    }

    public RealmSchool setId(String id) {
        this.id = id;
        return this;
    }

    public String getId() {
        return id;
    }

    public RealmSchool setCountry(int country) {
        this.country = country;
        return this;
    }

    public int getCountry() {
        return country;
    }

    public RealmSchool setCity(int city) {
        this.city = city;
        return this;
    }

    public int getCity() {
        return city;
    }

    public RealmSchool setName(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return name;
    }

    public RealmSchool setYear_from(int year_from) {
        this.year_from = year_from;
        return this;
    }

    public int getYear_from() {
        return year_from;
    }

    public RealmSchool setYear_to(int year_to) {
        this.year_to = year_to;
        return this;
    }

    public int getYear_to() {
        return year_to;
    }

    public RealmSchool setYear_graduated(int year_graduated) {
        this.year_graduated = year_graduated;
        return this;
    }

    public int getYear_graduated() {
        return year_graduated;
    }

    public RealmSchool setClass_(String class_) {
        this.class_ = class_;
        return this;
    }

    public String getClass_() {
        return class_;
    }

    public RealmSchool setSpeciality(String speciality) {
        this.speciality = speciality;
        return this;
    }

    public String getSpeciality() {
        return speciality;
    }


}
