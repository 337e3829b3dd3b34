/*
 * Stores one comment as a Realm object: author, owner and post ids, a date, text, likes,
 * attachments, a reply thread, the user and comment it answers, and a deleted flag. The parent
 * chain is kept as a list of strings in parentsStack. All members are plain fields with void
 * setters and no validation or derived values.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmList;
import io.realm.RealmObject;

public class RealmComment extends RealmObject {
    /**
     * No field is marked as a primary key, so Realm does not keep comment ids unique, and two
     * objects with the same id can coexist.
     */
    private int id;
    private int fromId;
    private int ownerId;
    private RealmList<String> parentsStack;
    /**
     * The date is a plain int that is stored exactly as given, with no conversion applied here.
     */
    private int date;
    private String text;
    private RealmLikes likes;
    private RealmList<RealmAttachment> attachments;
    private RealmThread thread;
    private int replyToUser;
    private int replyToComment;
    private boolean deleted;
    private int postId;

    /**
     * Both list fields start as null rather than empty. Callers reading attachments or
     * parentsStack must handle null until a setter or the full constructor supplies a list.
     */
    public RealmComment() {
        this.attachments = null;
        this.parentsStack = null;
    }

    /**
     * postId is the third parameter although it is the last field declared. The leading null
     * assignments are overwritten by the lists passed in, so passing null keeps those fields null.
     */
    public RealmComment(int id, int fromId, int postId, int ownerId, RealmList<String> parentsStack, int date, String text, RealmLikes likes, RealmList<RealmAttachment> attachments, RealmThread thread, int replyToUser, int replyToComment, boolean deleted) {
        this.attachments = null;
        this.parentsStack = null;
        this.id = id;
        this.fromId = fromId;
        this.postId = postId;
        this.ownerId = ownerId;
        this.parentsStack = parentsStack;
        this.date = date;
        this.text = text;
        this.likes = likes;
        this.attachments = attachments;
        this.thread = thread;
        this.replyToUser = replyToUser;
        this.replyToComment = replyToComment;
        this.deleted = deleted;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFromId() {
        return fromId;
    }

    public void setFromId(int fromId) {
        this.fromId = fromId;
    }

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public RealmList<String> getParentsStack() {
        return parentsStack;
    }

    public void setParentsStack(RealmList<String> parentsStack) {
        this.parentsStack = parentsStack;
    }

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public RealmLikes getLikes() {
        return likes;
    }

    public void setLikes(RealmLikes likes) {
        this.likes = likes;
    }

    public RealmList<RealmAttachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(RealmList<RealmAttachment> attachments) {
        this.attachments = attachments;
    }

    public RealmThread getThread() {
        return thread;
    }

    public void setThread(RealmThread thread) {
        this.thread = thread;
    }

    public int getReplyToUser() {
        return replyToUser;
    }

    public void setReplyToUser(int replyToUser) {
        this.replyToUser = replyToUser;
    }

    public int getReplyToComment() {
        return replyToComment;
    }

    public void setReplyToComment(int replyToComment) {
        this.replyToComment = replyToComment;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
}
