/*
 * Holds one note record as a Realm-persisted object: an id, an owner id, two comment counts, an
 * int date, a title and a view URL, each kept in its own field with a plain getter and a void
 * setter.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;

public class RealmNote extends RealmObject {

    private int id;
    private int ownerId;
    private int comments;
    private int readComments;
    private int date;
    private String title;
    private String viewUrl;

    /**
     * Realm needs a public no-argument constructor to build instances when it reads them back; it
     * leaves both strings null and every int at zero.
     */
    public RealmNote() {}

    /**
     * Copies every value as given, with no checks, so a null title or viewUrl is stored as null.
     */
    public RealmNote(int id, int ownerId, int comments, int readComments, int date, String title, String viewUrl) {
        this.id = id;
        this.ownerId = ownerId;
        this.comments = comments;
        this.readComments = readComments;
        this.date = date;
        this.title = title;
        this.viewUrl = viewUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public int getReadComments() {
        return readComments;
    }

    public void setReadComments(int readComments) {
        this.readComments = readComments;
    }

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getViewUrl() {
        return viewUrl;
    }

    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
    }
}
