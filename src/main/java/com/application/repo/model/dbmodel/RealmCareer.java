/*
 * Stores one career entry as a Realm record: a company and a position as text, country and city
 * ids, and an int from value. The string constants equal the field names so that queries can name
 * fields, and every setter returns this for chaining.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;

public class RealmCareer extends RealmObject {

    public static final String CITY_ID = "city_id";
    public static final String COMPANY = "company";
    public static final String COUNTRY_ID = "country_id";
    public static final String FROM = "from";
    public static final String POSITION = "position";

    private int city_id;
    private String company;
    private int country_id;
    private int from;
    private String position;

    public RealmCareer() {

    }

    /**
     * The parameter order puts country_id before city_id, the reverse of the field declarations.
     * Both are int, so swapping them still compiles; for example, new RealmCareer(c, 5, 7, f, p)
     * stores country 5 and city 7.
     */
    public RealmCareer(String company, int country_id, int city_id, int from, String position) {
        this.company = company;
        this.country_id = country_id;
        this.city_id = city_id;
        this.from = from;
        this.position = position;
    }

    public RealmCareer setCompany(String company) {
        this.company = company;
        return this;
    }

    public String getCompany() {
        return company;
    }

    public RealmCareer setCountry_id(int country_id) {
        this.country_id = country_id;
        return this;
    }

    public int getCountry_id() {
        return country_id;
    }

    public RealmCareer setCity_id(int city_id) {
        this.city_id = city_id;
        return this;
    }

    public int getCity_id() {
        return city_id;
    }

    public RealmCareer setFrom(int from) {
        this.from = from;
        return this;
    }

    public int getFrom() {
        return from;
    }

    public RealmCareer setPosition(String position) {
        this.position = position;
        return this;
    }

    public String getPosition() {
        return position;
    }
}
