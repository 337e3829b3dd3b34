/*
 * Records one call between two ids as a Realm record, with a state string, a long time and an int
 * duration; values are stored exactly as given.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;

public class RealmCall extends RealmObject {

    private int initiator_id;
    private int receiver_id;
    private String state;
    private long time;
    private int duration;

    public RealmCall() {
    }

    public RealmCall(int initiator_id, int receiver_id, String state, long time, int duration) {
        this.initiator_id = initiator_id;
        this.receiver_id = receiver_id;
        this.state = state;
        this.time = time;
        this.duration = duration;
    }

    /**
     * Only the first three setters return this. setTime and setDuration return void, so a chain
     * has to end with setState, for example new
     * RealmCall().setInitiator_id(1).setReceiver_id(2).setState(s), and time and duration need
     * separate calls.
     */
    public RealmCall setInitiator_id(int initiator_id) {
        this.initiator_id = initiator_id;
        return this;
    }

    public int getInitiator_id() {
        return initiator_id;
    }

    public RealmCall setReceiver_id(int receiver_id) {
        this.receiver_id = receiver_id;
        return this;
    }

    public int getReceiver_id() {
        return receiver_id;
    }

    public RealmCall setState(String state) {
        this.state = state;
        return this;
    }

    public String getState() {
        return state;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
