/*
 * Gson model of a comment whose id, author and owner ids, date, text, likes, attachments, thread
 * and deleted flag come from JSON, alongside three local flags. fromId, ownerId and text have
 * setters, so an instance can be built or edited without JSON. id and date stay 0 unless Gson
 * fills them, because no constructor takes field values.
 */
package com.application.repo.model.uimodel;

import com.application.repo.model.uimodel.comment.CommentThread;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * threadComment, hide and singleSentComment are not read from JSON: the comment screens set them.
 */
public class Comment implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("from_id")
    @Expose
    private int fromId;
    @SerializedName("owner_id")
    @Expose
    private int ownerId;
    @SerializedName("date")
    @Expose
    private int date;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("likes")
    @Expose
    private Likes likes;
    @SerializedName("attachments")
    @Expose
    private List<Attachment> attachments;
    /**
     * Nested replies come from the thread key as a CommentThread, which is null when the JSON has
     * no thread.
     */
    @SerializedName("thread")
    @Expose
    private CommentThread thread;
    /**
     * This parses to false when the key is absent, so a missing key reads as not deleted.
     */
    @SerializedName("deleted")
    @Expose
    private boolean deleted;
    /**
     * All three local flags start false on every instance, including those that Gson builds.
     */
    private boolean threadComment;
    private boolean hide;
    private boolean singleSentComment;

    public Comment() {
    }

    public int getId() {
        return id;
    }

    public int getFromId() {
        return fromId;
    }

    public void setFromId(int fromId) {
        this.fromId = fromId;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public int getDate() {
        return date;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Likes getLikes() {
        return likes;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public CommentThread getThread() {
        return thread;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isThreadComment() {
        return threadComment;
    }

    public void setThreadComment(boolean threadComment) {
        this.threadComment = threadComment;
    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public boolean isSingleSentComment() {
        return singleSentComment;
    }

    public void setSingleSentComment(boolean singleSentComment) {
        this.singleSentComment = singleSentComment;
    }

}
