/*
 * Gson model of one poll answer. Its id and text are fixed, while votes and rate have setters so
 * the counts can be changed in place on an existing instance.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Answer implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("votes")
    @Expose
    private int votes;
    /**
     * rate is a float stored as given, and nothing keeps it consistent with votes, because setting
     * one does not recompute the other.
     */
    @SerializedName("rate")
    @Expose
    private float rate;

    public Answer() {
    }

    public Answer(int id,
                  String text,
                  int votes,
                  float rate) {
        this.id = id;
        this.text = text;
        this.votes = votes;
        this.rate = rate;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public int getVotes() {
        return votes;
    }

    public void setVotes(int votes) {
        this.votes = votes;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

}
