/*
 * Realm-persisted record with int id, owner_id, size, date and type fields, string title, ext, url
 * and access_key fields, and a link to a RealmPreview. Each string constant equals its field's
 * name, so queries can refer to fields without literal strings; PREVIEW holds realmPreview, not a
 * snake_case name. Setters return this, so a record can be filled in one chained expression, and
 * no method validates or changes the values.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;

public class RealmDoc  extends RealmObject {

    public static final  String ID = "id";
    public static final  String OWNER_ID = "owner_id";
    public static final  String TITLE = "title";
    public static final  String SIZE = "size";
    public static final  String EXT = "ext";
    public static final  String URL = "url";
    public static final  String DATE = "date";
    public static final  String TYPE = "type";
    public static final  String PREVIEW = "realmPreview";
    public static final  String ACCESS_KEY = "access_key";

    /**
     * Field names use snake_case so that they match the constant values above; renaming a field
     * without its constant breaks any query that uses that constant.
     */
    private int id;
    private int owner_id;
    private String title;
    private int size;
    private String ext;
    private String url;
    /**
     * date and size are plain int fields, so they hold only 32-bit signed values.
     */
    private int date;
    private int type;
    private RealmPreview realmPreview;
    private String access_key;

    /**
     * Realm creates instances through this no-argument constructor when reading records, so it has
     * to stay.
     */
    public RealmDoc() {
    }

    /**
     * Every argument is assigned directly with no checks, so null strings and a null realmPreview
     * are kept as they are; eight positional arguments of two types make swapped ints or strings
     * compile without error.
     */
    public RealmDoc(int id, int owner_id, String title, int size, String ext, String url, int date, int type, RealmPreview realmPreview, String access_key) {
        this.id = id;
        this.owner_id = owner_id;
        this.title = title;
        this.size = size;
        this.ext = ext;
        this.url = url;
        this.date = date;
        this.type = type;
        this.realmPreview = realmPreview;
        this.access_key = access_key;
    }

    public RealmDoc setId(int id) {
        this.id = id;
        return this;
    }

    public int getId() {
        return id;
    }

    public RealmDoc setOwner_id(int owner_id) {
        this.owner_id = owner_id;
        return this;
    }

    public int getOwner_id() {
        return owner_id;
    }

    public RealmDoc setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public RealmDoc setSize(int size) {
        this.size = size;
        return this;
    }

    public int getSize() {
        return size;
    }

    public RealmDoc setExt(String ext) {
        this.ext = ext;
        return this;
    }

    public String getExt() {
        return ext;
    }

    public RealmDoc setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public RealmDoc setDate(int date) {
        this.date = date;
        return this;
    }

    public int getDate() {
        return date;
    }

    public RealmDoc setType(int type) {
        this.type = type;
        return this;
    }

    public int getType() {
        return type;
    }

    public RealmDoc setRealmPreview(RealmPreview realmPreview) {
        this.realmPreview = realmPreview;
        return this;
    }

    public RealmPreview getRealmPreview() {
        return realmPreview;
    }

    public RealmDoc setAccess_key(String access_key) {
        this.access_key = access_key;
        return this;
    }

    public String getAccess_key() {
        return access_key;
    }
}
