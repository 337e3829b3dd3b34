/*
 * Realm-persisted record of ten fields: int id, is_admin and is_member, and string name,
 * screen_name, is_closed, type, photo_50, photo_100 and photo_200. Each constant equals its
 * field's name, so Realm queries can refer to a field through it, and every setter returns this so
 * values can be set in one chain. No method validates or transforms input, and values are returned
 * exactly as stored.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;

public class RealmFrom  extends RealmObject {

    public static final  String ID = "id";
    public static final  String NAME = "name";
    public static final  String SCREEN_NAME = "screen_name";
    public static final  String IS_CLOSED = "is_closed";
    public static final  String TYPE = "type";
    public static final  String IS_ADMIN = "is_admin";
    public static final  String IS_MEMBER = "is_member";
    public static final  String PHOTO_50 = "photo_50";
    public static final  String PHOTO_100 = "photo_100";
    public static final  String PHOTO_200 = "photo_200";

    private int id;
    private String name;
    private String screen_name;
    /**
     * is_closed is a String while is_admin and is_member are ints, so a query on is_closed has to
     * compare strings, not numbers.
     */
    private String is_closed;
    private String type;
    /**
     * is_admin and is_member are stored as int values rather than booleans, and the code puts no
     * limit on their range.
     */
    private int is_admin;
    private int is_member;
    private String photo_50;
    private String photo_100;
    private String photo_200;

    /**
     * Realm builds instances through this no-argument constructor, so it must remain even though
     * the code never calls it directly.
     */
    public RealmFrom() {
    }

    /**
     * Argument order matches field order; with ten positional parameters and long runs of adjacent
     * Strings, swapping two of them compiles silently and stores the values in the wrong fields.
     */
    public RealmFrom(int id, String name, String screen_name, String is_closed, String type, int is_admin, int is_member, String photo_50, String photo_100, String photo_200) {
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
    }

    public RealmFrom setId(int id) {
        this.id = id;
        return this;
    }

    public int getId() {
        return id;
    }

    public RealmFrom setName(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return name;
    }

    public RealmFrom setScreen_name(String screen_name) {
        this.screen_name = screen_name;
        return this;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public RealmFrom setIs_closed(String is_closed) {
        this.is_closed = is_closed;
        return this;
    }

    public String getIs_closed() {
        return is_closed;
    }

    public RealmFrom setType(String type) {
        this.type = type;
        return this;
    }

    public String getType() {
        return type;
    }

    public RealmFrom setIs_admin(int is_admin) {
        this.is_admin = is_admin;
        return this;
    }

    public int getIs_admin() {
        return is_admin;
    }

    public RealmFrom setIs_member(int is_member) {
        this.is_member = is_member;
        return this;
    }

    public int getIs_member() {
        return is_member;
    }

    public RealmFrom setPhoto_50(String photo_50) {
        this.photo_50 = photo_50;
        return this;
    }

    public String getPhoto_50() {
        return photo_50;
    }

    public RealmFrom setPhoto_100(String photo_100) {
        this.photo_100 = photo_100;
        return this;
    }

    public String getPhoto_100() {
        return photo_100;
    }

    public RealmFrom setPhoto_200(String photo_200) {
        this.photo_200 = photo_200;
        return this;
    }

    public String getPhoto_200() {
        return photo_200;
    }
}
