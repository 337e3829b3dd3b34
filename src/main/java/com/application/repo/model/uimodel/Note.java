/*
 * Holds a note's ids, comment counters, date, title and view link. Gson fills it from the
 * snake_case keys, or the seven-argument constructor sets it, and it is read only through getters.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Note implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("owner_id")
    @Expose
    private int ownerId;
    /**
     * comments and read_comments are separate counters taken as given from the JSON. Nothing here
     * keeps readComments at or below comments.
     */
    @SerializedName("comments")
    @Expose
    private int comments;
    @SerializedName("read_comments")
    @Expose
    private int readComments;
    @SerializedName("date")
    @Expose
    private int date;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("view_url")
    @Expose
    private String viewUrl;

    public Note() {
    }

    /**
     * The first five parameters are all ints in a row, so a call that swaps comments and
     * readComments, or ownerId and date, still compiles.
     */
    public Note(int id,
                int ownerId,
                int comments,
                int readComments,
                int date,
                String title,
                String viewUrl) {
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

    public int getOwnerId() {
        return ownerId;
    }

    public int getComments() {
        return comments;
    }

    public int getReadComments() {
        return readComments;
    }

    public int getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public String getViewUrl() {
        return viewUrl;
    }

}
