/*
 * Persists one poll through Realm: its question, vote total, answer list, chosen answer ids,
 * times, status flags, permission strings, and links to a RealmBackground and a RealmPhoto.
 * Objects come from either the empty constructor or an eighteen-argument one. After that, each
 * field is read or written through a plain getter or setter with no checks. anonymous and the four
 * can* values are kept as strings, stored as given and never parsed, while multiple, closed and
 * isBoard are booleans.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmList;
import io.realm.RealmObject;

public class RealmPoll extends RealmObject {
    private int id;
    private int ownerId;
    /**
     * created is an int and endDate a long, so the two time fields differ in width.
     */
    private int created;
    private String question;
    private int votes;
    private RealmList<RealmAnswer> answers;
    private RealmBackground background;
    private String anonymous;
    private boolean multiple;
    private boolean closed;
    private boolean isBoard;
    /**
     * answerIds is a Realm list of Integer values held apart from answers. Nothing links an id in
     * it to an entry of answers.
     */
    private RealmList<Integer> answerIds;
    private long endDate;
    private String canEdit;
    private String canVote;
    private String canReport;
    private String canShare;
    private RealmPhoto photo;

    /**
     * Leaves answers and answerIds null until they are set, so code reading them must handle null
     * as well as an empty list.
     */
    public RealmPoll() {
        answers = null;
        answerIds = null;
    }

    /**
     * Argument order differs from field order: anonymous and multiple come before answerIds and
     * endDate, closed and isBoard follow them, and background and photo come last.
     */
    public RealmPoll(int id, int ownerId, int created, String question, int votes, RealmList<RealmAnswer> answers,
                     String anonymous, boolean multiple, RealmList<Integer> answerIds, long endDate, boolean closed, boolean isBoard,
                     String canEdit, String canVote, String canReport, String canShare, RealmBackground background, RealmPhoto photo) {
        this.answers = null;
        this.answerIds = null;
        this.id = id;
        this.ownerId = ownerId;
        this.created = created;
        this.question = question;
        this.votes = votes;
        this.answers = answers;
        this.anonymous = anonymous;
        this.multiple = multiple;
        this.answerIds = answerIds;
        this.endDate = endDate;
        this.closed = closed;
        this.isBoard = isBoard;
        this.canEdit = canEdit;
        this.canVote = canVote;
        this.canReport = canReport;
        this.canShare = canShare;
        this.background = background;
        this.photo = photo;
    }

    public void setMultiple(boolean multiple) {
        this.multiple = multiple;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public boolean isMultiple() {
        return this.multiple;
    }

    public boolean isClosed() {
        return this.closed;
    }

    /**
     * The getter is named isBoard and the setter setBoard; both are bound to the isBoard field.
     */
    public boolean isBoard() {
        return isBoard;
    }

    public void setBoard(boolean board) {
        isBoard = board;
    }

    public RealmPhoto getPhoto() {
        return photo;
    }

    public void setPhoto(RealmPhoto photo) {
        this.photo = photo;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOwnerId() {
        return this.ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public int getCreated() {
        return this.created;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    public String getQuestion() {
        return this.question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public int getVotes() {
        return this.votes;
    }

    public void setVotes(int votes) {
        this.votes = votes;
    }

    public RealmList<RealmAnswer> getAnswers() {
        return this.answers;
    }

    public void setAnswers(RealmList<RealmAnswer> answers) {
        this.answers = answers;
    }

    public String getAnonymous() {
        return this.anonymous;
    }

    public void setAnonymous(String anonymous) {
        this.anonymous = anonymous;
    }

    public RealmList<Integer> getAnswerIds() {
        return this.answerIds;
    }

    /**
     * Replaces the whole list reference; items are not merged into the previous list.
     */
    public void setAnswerIds(RealmList<Integer> answerIds) {
        this.answerIds = answerIds;
    }

    public long getEndDate() {
        return this.endDate;
    }

    /**
     * Takes a long, unlike setCreated, which takes an int.
     */
    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public String getCanEdit() {
        return this.canEdit;
    }

    public void setCanEdit(String canEdit) {
        this.canEdit = canEdit;
    }

    public String getCanVote() {
        return this.canVote;
    }

    public void setCanVote(String canVote) {
        this.canVote = canVote;
    }

    public String getCanReport() {
        return this.canReport;
    }

    public void setCanReport(String canReport) {
        this.canReport = canReport;
    }

    public String getCanShare() {
        return this.canShare;
    }

    public void setCanShare(String canShare) {
        this.canShare = canShare;
    }

    public RealmBackground getBackground() {
        return this.background;
    }

    public void setBackground(RealmBackground background) {
        this.background = background;
    }
}
