/*
 * Holds a page record: its id, owning group id, title, edit and view permission values, the edited
 * and created values, view count, editor and creator ids, and view link. Gson fills it from the
 * annotated keys, or the thirteen-argument constructor sets every field in declaration order. Only
 * getters follow, so nothing changes after construction.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Page implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("group_id")
    @Expose
    private int groupId;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * current_user_can_edit and current_user_can_edit_access are ints, not booleans. A missing key
     * reads as 0, and the getters return the number exactly as sent.
     */
    @SerializedName("current_user_can_edit")
    @Expose
    private int currentUserCanEdit;
    @SerializedName("current_user_can_edit_access")
    @Expose
    private int currentUserCanEditAccess;
    /**
     * who_can_view and who_can_edit hold whatever int the JSON gives; this class neither checks
     * their values nor gives them names.
     */
    @SerializedName("who_can_view")
    @Expose
    private int whoCanView;
    @SerializedName("who_can_edit")
    @Expose
    private int whoCanEdit;
    @SerializedName("edited")
    @Expose
    private int edited;
    @SerializedName("created")
    @Expose
    private int created;
    @SerializedName("views")
    @Expose
    private int views;
    @SerializedName("editor_id")
    @Expose
    private int editorId;
    @SerializedName("creator_id")
    @Expose
    private int creatorId;
    /**
     * view_url stays null when absent, as title does.
     */
    @SerializedName("view_url")
    @Expose
    private String viewUrl;

    public Page() {
    }

    /**
     * Eleven of the thirteen parameters are ints, and nine of them run in a row from
     * currentUserCanEdit to creatorId. A call that swaps any two of those compiles and stores the
     * wrong values without any error.
     */
    public Page(int id,
                int groupId,
                String title,
                int currentUserCanEdit,
                int currentUserCanEditAccess,
                int whoCanView,
                int whoCanEdit,
                int edited,
                int created,
                int views,
                int editorId,
                int creatorId,
                String viewUrl) {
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

    public int getGroupId() {
        return groupId;
    }

    public String getTitle() {
        return title;
    }

    public int getCurrentUserCanEdit() {
        return currentUserCanEdit;
    }

    public int getCurrentUserCanEditAccess() {
        return currentUserCanEditAccess;
    }

    public int getWhoCanView() {
        return whoCanView;
    }

    public int getWhoCanEdit() {
        return whoCanEdit;
    }

    public int getEdited() {
        return edited;
    }

    public int getCreated() {
        return created;
    }

    public int getViews() {
        return views;
    }

    public int getEditorId() {
        return editorId;
    }

    public int getCreatorId() {
        return creatorId;
    }

    public String getViewUrl() {
        return viewUrl;
    }
}
