/*
 * Realm-persisted record that links one RealmPhoto, one RealmCrop and one RealmRect by reference.
 * The string constants equal the field names, so they can serve as field names in Realm queries,
 * and each setter returns this for chaining.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;

public class RealmCropPhoto  extends RealmObject {

    public static final  String PHOTO = "realmPhoto";
    public static final  String CROP = "realmCrop";
    public static final  String RECT = "realmRect";

    private RealmPhoto realmPhoto;
    private RealmCrop realmCrop;
    private RealmRect realmRect;

    public RealmCropPhoto() {
    }

    /**
     * Stores the three references exactly as passed; nothing is checked, so a null argument leaves
     * that link empty.
     */
    public RealmCropPhoto(RealmPhoto realmPhoto, RealmCrop realmCrop, RealmRect realmRect) {
        this.realmPhoto = realmPhoto;
        this.realmCrop = realmCrop;
        this.realmRect = realmRect;
    }

    public RealmCropPhoto setRealmPhoto(RealmPhoto realmPhoto) {
        this.realmPhoto = realmPhoto;
        return this;
    }

    public RealmPhoto getRealmPhoto() {
        return realmPhoto;
    }

    public RealmCropPhoto setRealmCrop(RealmCrop realmCrop) {
        this.realmCrop = realmCrop;
        return this;
    }

    public RealmCrop getRealmCrop() {
        return realmCrop;
    }

    public RealmCropPhoto setRealmRect(RealmRect realmRect) {
        this.realmRect = realmRect;
        return this;
    }

    public RealmRect getRealmRect() {
        return realmRect;
    }
}
