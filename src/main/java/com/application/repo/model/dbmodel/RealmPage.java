/*
 * Describes one page record as a Realm-persisted object, with ids for the page, its group, its
 * editor and its creator, a title, a view URL, several int access fields and int counters. Each
 * value lives in its own field behind a getter and a void setter, so updates cannot be chained and
 * each field has to be set by a separate call.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;

public class RealmPage extends RealmObject {

    private int id;
    private int groupId;
    private String title;
    /**
     * Stored as an int rather than a boolean, like the other access fields, so any int value is
     * accepted as it is.
     */
    private int currentUserCanEdit;
    private int currentUserCanEditAccess;
    private int whoCanView;
    private int whoCanEdit;
    /**
     * edited and created are plain ints, not date types, and are kept exactly as passed in.
     */
    private int edited;
    private int created;
    private int views;
    private int editorId;
    private int creatorId;
    private String viewUrl;

    /**
     * Realm builds instances through this no-argument constructor, which leaves title and viewUrl
     * null and every int at zero.
     */
    public RealmPage() {
    }

    /**
     * Takes thirteen arguments in field order, with nine ints between title and viewUrl, so
     * swapping two of them still compiles; all values are stored unchecked.
     */
    public RealmPage(int id, int groupId, String title, int currentUserCanEdit, int currentUserCanEditAccess, int whoCanView, int whoCanEdit, int edited, int created, int views, int editorId, int creatorId, String viewUrl) {
        this.id = id;
        this.groupId = groupId;
        this.title = title;
        this.currentUserCanEdit = currentUserCanEdit;
        this.currentUserCanEditAccess = currentUserCanEditAccess;
        this.whoCanView = whoCanView;
        this.whoCanEdit = whoCanEdit;
        this.edited = edited;
        this.created = created;
        this.views = views;
        this.editorId = editorId;
        this.creatorId = creatorId;
        this.viewUrl = viewUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCurrentUserCanEdit() {
        return currentUserCanEdit;
    }

    public void setCurrentUserCanEdit(int currentUserCanEdit) {
        this.currentUserCanEdit = currentUserCanEdit;
    }

    public int getCurrentUserCanEditAccess() {
        return currentUserCanEditAccess;
    }

    public void setCurrentUserCanEditAccess(int currentUserCanEditAccess) {
        this.currentUserCanEditAccess = currentUserCanEditAccess;
    }

    public int getWhoCanView() {
        return whoCanView;
    }

    public void setWhoCanView(int whoCanView) {
        this.whoCanView = whoCanView;
    }

    public int getWhoCanEdit() {
        return whoCanEdit;
    }

    public void setWhoCanEdit(int whoCanEdit) {
        this.whoCanEdit = whoCanEdit;
    }

    public int getEdited() {
        return edited;
    }

    public void setEdited(int edited) {
        this.edited = edited;
    }

    public int getCreated() {
        return created;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public int getEditorId() {
        return editorId;
    }

    public void setEditorId(int editorId) {
        this.editorId = editorId;
    }

    public int getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(int creatorId) {
        this.creatorId = creatorId;
    }

    public String getViewUrl() {
        return viewUrl;
    }

    /**
     * The view URL is stored as given, with no format check.
     */
    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
    }
}
