/*
 * Holds album data in Realm: an id string, owner, title, description, a thumb object and three
 * ints. Values can only be set through the full constructor because the class has no setters. The
 * no-argument constructor leaves strings and thumb null and numbers zero.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;

public class RealmAlbum extends RealmObject {
    private RealmThumb thumb;
    private int ownerId;
    private String id;
    private String title;
    private String description;
    private int created;
    private int updated;
    private int size;

    public RealmAlbum() {
    }

    /**
     * Takes id first although thumb is declared first, so match arguments by name rather than by
     * field order.
     */
    public RealmAlbum(String id, RealmThumb thumb, int ownerId, String title, String description, int created, int updated, int size) {
        this.id = id;
        this.thumb = thumb;
        this.ownerId = ownerId;
        this.title = title;
        this.description = description;
        this.created = created;
        this.updated = updated;
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    public int getUpdated() {
        return updated;
    }

    public int getCreated() {
        return created;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public RealmThumb getThumb() {
        return thumb;
    }

    public String getId() {
        return id;
    }
}
