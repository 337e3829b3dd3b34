/*
 * Carries a poll as Gson reads it: scalar fields, a list of Answer objects, a list of integer
 * answer ids, and nested Background and Photo objects. Gson creates it through the no-arg
 * constructor and sets fields reflectively, while other code can use the full constructor, whose
 * parameters follow field order. Apart from setVotes nothing changes a poll after it is built,
 * though the list getters hand out the stored lists themselves.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Poll implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("owner_id")
    @Expose
    private int ownerId;
    /**
     * created is an int while endDate is a long; both stay 0 when their keys are absent.
     */
    @SerializedName("created")
    @Expose
    private int created;
    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("votes")
    @Expose
    private int votes;
    @SerializedName("answers")
    @Expose
    private List<Answer> answers;
    /**
     * anonymous and the four can_* fields are Strings, and Gson's String adapter accepts any JSON
     * scalar as text, so a 1 arrives as "1" and true as "true"; compare them as strings, not
     * numbers or booleans.
     */
    @SerializedName("anonymous")
    @Expose
    private String anonymous;
    @SerializedName("multiple")
    @Expose
    private boolean multiple;
    /**
     * The initializer runs in both constructors, so a Gson-read poll without answer_ids gets an
     * empty list; the full constructor then overwrites it with its argument, and an explicit JSON
     * null also replaces it with null.
     */
    @SerializedName("answer_ids")
    @Expose
    private List<Integer> answerIds = new ArrayList<>();
    @SerializedName("end_date")
    @Expose
    private long endDate;
    @SerializedName("closed")
    @Expose
    private boolean closed;
    @SerializedName("is_board")
    @Expose
    private boolean board;
    @SerializedName("can_edit")
    @Expose
    private String canEdit;
    @SerializedName("can_vote")
    @Expose
    private String canVote;
    @SerializedName("can_report")
    @Expose
    private String canReport;
    @SerializedName("can_share")
    @Expose
    private String canShare;
    /**
     * Java serialization of a poll also writes its Background, Photo and Answer objects, so those
     * types must be serializable too or writeObject throws NotSerializableException.
     */
    @SerializedName("background")
    @Expose
    private Background background;
    @SerializedName("photo")
    @Expose
    private Photo photo;

    /**
     * Gson builds through this constructor, so every field except answerIds starts at 0, false or
     * null and only keys present in the JSON overwrite them.
     */
    public Poll() {
    }

    public Poll(int id,
                int ownerId,
                int created,
                String question,
                int votes,
                List<Answer> answers,
                String anonymous,
                boolean multiple,
                List<Integer> answerIds,
                long endDate,
                boolean closed,
                boolean board,
                String canEdit,
                String canVote,
                String canReport,
                String canShare,
                Background background,
                Photo photo) {
        // References are stored as passed, so later changes to the caller's answers or answerIds
        // lists show through this poll.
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
        this.board = board;
        this.canEdit = canEdit;
        this.canVote = canVote;
        this.canReport = canReport;
        this.canShare = canShare;
        this.background = background;
        this.photo = photo;
    }

    public int getId() {
        return id;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public int getCreated() {
        return created;
    }

    public String getQuestion() {
        return question;
    }

    public int getVotes() {
        return votes;
    }

    /**
     * The only mutator in the class; the vote total can be updated in place without rebuilding the
     * poll.
     */
    public void setVotes(int votes) {
        this.votes = votes;
    }

    public List<Answer> getAnswers() {
        return answers;
    }

    public String getAnonymous() {
        return anonymous;
    }

    public boolean isMultiple() {
        return multiple;
    }

    /**
     * Returns the stored list itself, so adding to it changes this poll's state.
     */
    public List<Integer> getAnswerIds() {
        return answerIds;
    }

    public long getEndDate() {
        return endDate;
    }

    /**
     * The closed flag is read through getClosed, unlike multiple and board, which use the is
     * prefix.
     */
    public boolean getClosed() {
        return closed;
    }

    public boolean isBoard() {
        return board;
    }

    public String getCanEdit() {
        return canEdit;
    }

    public String getCanVote() {
        return canVote;
    }

    public String getCanReport() {
        return canReport;
    }

    public String getCanShare() {
        return canShare;
    }

    public Background getBackground() {
        return background;
    }

    public Photo getPhoto() {
        return photo;
    }
}
