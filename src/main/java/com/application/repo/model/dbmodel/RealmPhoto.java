/*
 * Stores one photo record as a Realm-persisted object. It holds numeric ids, caption text, an int
 * date, an access key, float coordinates, three photo_ strings, two lists of RealmSizes, and links
 * to RealmLikes, RealmComments and RealmRepost objects. Callers either pass all eighteen values
 * through the full constructor or start from the empty one and fill fields through setters, most
 * of which return this so calls can be chained. Nothing here validates or derives a value; each
 * accessor reads or writes one field.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmList;
import io.realm.RealmObject;

public class RealmPhoto extends RealmObject {
    private int id;
    private int album_id;
    private int owner_id;
    private int user_id;
    /**
     * sizes and images share the element type RealmSizes but are separate lists, so writing one
     * never changes the other.
     */
    private RealmList<RealmSizes> sizes;
    private String text;
    private int date;
    private int post_id;
    private String access_key;
    /**
     * lat and longitude are float fields, so coordinates keep only about seven significant digits.
     */
    private float lat;
    private float longitude;
    private String photo_50;
    private String photo_100;
    private String photo_200;

    private RealmList<RealmSizes> images;

    /**
     * Writes the same field as setLong but returns nothing, so it cannot be chained.
     */
    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    private RealmLikes realmLikes;

    private RealmComments realmComments;

    private RealmRepost realmRepost;

    public float getLongitude() {
        return longitude;
    }

    public RealmLikes getRealmLikes() {
        return realmLikes;
    }

    public void setRealmLikes(RealmLikes realmLikes) {
        this.realmLikes = realmLikes;
    }

    public RealmComments getRealmComments() {
        return realmComments;
    }

    public void setRealmComments(RealmComments realmComments) {
        this.realmComments = realmComments;
    }

    public RealmRepost getRealmRepost() {
        return realmRepost;
    }

    public void setRealmRepost(RealmRepost realmRepost) {
        this.realmRepost = realmRepost;
    }

    public RealmList<RealmSizes> getImages() {
        return images;
    }

    public void setImages(RealmList<RealmSizes> images) {
        this.images = images;
    }

    /**
     * Realm builds instances through a public no-argument constructor. Fields here stay at Java
     * defaults: zero for numbers, and null for strings, lists and links.
     */
    public RealmPhoto() {
    }

    /**
     * Argument order differs from field order: images comes right after sizes, and the three
     * linked objects come last, so positional calls must follow this list, not the field
     * declarations.
     */
    public RealmPhoto(int id, int album_id, int owner_id, int user_id, RealmList<RealmSizes> sizes, RealmList<RealmSizes> images,
                      String text, int date, int post_id, String access_key, float lat, float longitude, String photo_50,
                      String photo_100, String photo_200, RealmLikes realmLikes, RealmComments realmComments, RealmRepost realmRepost) {
        this.id = id;
        this.album_id = album_id;
        this.owner_id = owner_id;
        this.user_id = user_id;
        this.sizes = sizes;
        this.images = images;
        this.text = text;
        this.date = date;
        this.post_id = post_id;
        this.access_key = access_key;
        this.lat = lat;
        this.longitude = longitude;
        this.photo_50 = photo_50;
        this.photo_100 = photo_100;
        this.photo_200 = photo_200;
        this.realmLikes = realmLikes;
        this.realmComments = realmComments;
        this.realmRepost = realmRepost;
    }

    /**
     * Returns this so setters of the same style can be chained, e.g. new
     * RealmPhoto().setId(5).setAlbum_id(2).
     */
    public RealmPhoto setId(int id) {
        this.id = id;
        return this;
    }

    public int getId() {
        return id;
    }

    public RealmPhoto setAlbum_id(int album_id) {
        this.album_id = album_id;
        return this;
    }

    public int getAlbum_id() {
        return album_id;
    }

    public RealmPhoto setOwner_id(int owner_id) {
        this.owner_id = owner_id;
        return this;
    }

    public int getOwner_id() {
        return owner_id;
    }

    public RealmPhoto setUser_id(int user_id) {
        this.user_id = user_id;
        return this;
    }

    public int getUser_id() {
        return user_id;
    }

    public RealmPhoto setSizes(RealmList<RealmSizes> sizes) {
        this.sizes = sizes;
        return this;
    }

    public RealmList<RealmSizes> getSizes() {
        return sizes;
    }

    public RealmPhoto setText(String text) {
        this.text = text;
        return this;
    }

    public String getText() {
        return text;
    }

    public RealmPhoto setDate(int date) {
        this.date = date;
        return this;
    }

    public int getDate() {
        return date;
    }

    public RealmPhoto setPost_id(int post_id) {
        this.post_id = post_id;
        return this;
    }

    public int getPost_id() {
        return post_id;
    }

    public RealmPhoto setAccess_key(String access_key) {
        this.access_key = access_key;
        return this;
    }

    public String getAccess_key() {
        return access_key;
    }

    public RealmPhoto setLat(float lat) {
        this.lat = lat;
        return this;
    }

    public float getLat() {
        return lat;
    }

    /**
     * Writes longitude, the same field that setLongitude and the constructor set; both getLong and
     * getLongitude read it back.
     */
    public RealmPhoto setLong(float lon) {
        this.longitude = lon;
        return this;
    }

    public float getLong() {
        return longitude;
    }

    public String getPhoto_50() {
        return photo_50;
    }

    /**
     * The photo_ setters return void, unlike the chained setters above, so a chain must end before
     * any of them.
     */
    public void setPhoto_50(String photo_50) {
        this.photo_50 = photo_50;
    }

    public String getPhoto_100() {
        return photo_100;
    }

    public void setPhoto_100(String photo_100) {
        this.photo_100 = photo_100;
    }

    public String getPhoto_200() {
        return photo_200;
    }

    public void setPhoto_200(String photo_200) {
        this.photo_200 = photo_200;
    }
}
