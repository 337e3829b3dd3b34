/*
 * Realm-persisted record of a group, keyed by an integer id, holding name and screen_name strings,
 * a type string, three photo strings and several int fields. Callers build it either with the full
 * constructor or with the no-argument constructor plus setters. Most setters return this so they
 * can be chained, but setIsAdvertiser returns nothing and ends a chain. Once an instance is
 * managed by Realm, every setter call must run inside a write transaction.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmGroup extends RealmObject {
    /**
     * Realm enforces a unique id within the table. Upserts such as copyToRealmOrUpdate replace the
     * existing row with the same id instead of adding a second one. A managed object's id cannot
     * be changed after it is created.
     */
    @PrimaryKey
    private int id;
    private String name;
    private String screen_name;
    private int is_closed;
    private String type;
    private int is_admin;
    private int is_member;
    private String photo_50;
    private String photo_100;
    private String photo_200;
    private int admin_level;
    private int isAdvertiser;

    /**
     * Realm needs a public no-argument constructor to create instances when reading. Fields keep
     * their Java defaults: 0 for every int and null for every String.
     */
    public RealmGroup() {
    }

    /**
     * Assigns every field in declaration order with no checks, so null strings and any int values
     * are stored unchanged.
     */
    public RealmGroup(int id, String name, String screen_name, int is_closed, String type, int is_admin, int is_member, String photo_50, String photo_100, String photo_200, int admin_level, int isAdvertiser) {
        this.id = id;
        this.name = name;
        this.screen_name = screen_name;
        this.is_closed = is_closed;
        this.type = type;
        this.is_admin = is_admin;
        this.is_member = is_member;
        this.photo_50 = photo_50;
        this.photo_100 = photo_100;
        this.photo_200 = photo_200;
        this.admin_level = admin_level;
        this.isAdvertiser = isAdvertiser;
    }

    public RealmGroup setId(final int id) {
        this.id = id;
        return this;
    }

    public int getId() {
        return id;
    }

    public RealmGroup setName(final String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return name;
    }

    public RealmGroup setScreen_name(final String screen_name) {
        this.screen_name = screen_name;
        return this;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public RealmGroup setIs_closed(final int is_closed) {
        this.is_closed = is_closed;
        return this;
    }

    public int getIs_closed() {
        return is_closed;
    }

    public RealmGroup setType(final String type) {
        this.type = type;
        return this;
    }

    public String getType() {
        return type;
    }

    public RealmGroup setIs_admin(final int is_admin) {
        this.is_admin = is_admin;
        return this;
    }

    public int getIs_admin() {
        return is_admin;
    }

    public RealmGroup setIs_member(final int is_member) {
        this.is_member = is_member;
        return this;
    }

    public int getIs_member() {
        return is_member;
    }

    public RealmGroup setPhoto_50(final String photo_50) {
        this.photo_50 = photo_50;
        return this;
    }

    public String getPhoto_50() {
        return photo_50;
    }

    public RealmGroup setPhoto_100(final String photo_100) {
        this.photo_100 = photo_100;
        return this;
    }

    public String getPhoto_100() {
        return photo_100;
    }

    public RealmGroup setPhoto_200(final String photo_200) {
        this.photo_200 = photo_200;
        return this;
    }

    public String getPhoto_200() {
        return photo_200;
    }

    public RealmGroup setAdmin_level(final int admin_level) {
        this.admin_level = admin_level;
        return this;
    }

    public int getAdmin_level() {
        return admin_level;
    }

    public int getIsAdvertiser() {
        return isAdvertiser;
    }

    /**
     * Unlike the other setters in this class it returns void, so it cannot appear in the middle of
     * a chain.
     */
    public void setIsAdvertiser(int isAdvertiser) {
        this.isAdvertiser = isAdvertiser;
    }
}
