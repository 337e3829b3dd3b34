/*
 * Stores one answer in Realm with an int id, text, a vote count and a float rate, each with a
 * plain getter and a void setter.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;

public class RealmAnswer extends RealmObject {
    private int id;
    private String text;
    private int votes;
    /**
     * Kept exactly as given; nothing here derives it from votes or keeps the two consistent.
     */
    private float rate;

    public RealmAnswer() {
    }

    public RealmAnswer(int id, String text, int votes, float rate) {
        this.id = id;
        this.text = text;
        this.votes = votes;
        this.rate = rate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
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
