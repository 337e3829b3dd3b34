/*
 * Links a preview to a RealmPhoto and a RealmVideo. Both links can be set together or left null;
 * nothing requires exactly one of them.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;

public class RealmPreview extends RealmObject {
    private RealmPhoto realmPhoto;
    private RealmVideo realmVideo;

    /**
     * These strings equal the two field names, so renaming a field means updating its constant to
     * match.
     */
    public static final String PHOTO = "realmPhoto";
    public static final String VIDEO = "realmVideo";

    public RealmPreview() {
    }

    public RealmPreview(RealmPhoto realmPhoto, RealmVideo realmVideo) {
        this.realmPhoto = realmPhoto;
        this.realmVideo = realmVideo;
    }

    public RealmPreview setRealmPhoto(RealmPhoto realmPhoto) {
        this.realmPhoto = realmPhoto;
        return this;
    }

    public RealmPhoto getRealmPhoto() {
        return realmPhoto;
    }

    public RealmPreview setRealmVideo(RealmVideo realmVideo) {
        this.realmVideo = realmVideo;
        return this;
    }

    public RealmVideo getRealmVideo() {
        return realmVideo;
    }
}
