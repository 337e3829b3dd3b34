/*
 * Holds a stored count beside a RealmList of RealmPhoto. count is taken as given, not derived from
 * the list size, and the class has no setters.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmList;
import io.realm.RealmObject;

public class RealmPhotos extends RealmObject {
    private int count;
    private RealmList<RealmPhoto> photos;

    /**
     * Leaves photos null, so readers must check for null before iterating.
     */
    public RealmPhotos() {
        this.photos = null;
    }

    public RealmPhotos(int count, RealmList<RealmPhoto> photos) {
        this.photos = null;
        this.count = count;
        this.photos = photos;
    }

    public int getCount() {
        return count;
    }

    public RealmList<RealmPhoto> getPhotos() {
        return photos;
    }
}
