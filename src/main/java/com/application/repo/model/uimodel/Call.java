/*
 * Gson model of a call record holding the initiator and receiver ids, a state string, a time and a
 * duration, all read-only after parsing or construction.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Call implements Serializable {

    @SerializedName("initiator_id")
    @Expose
    private int initiatorId;
    @SerializedName("receiver_id")
    @Expose
    private int receiverId;
    /**
     * state stays a plain string, and no set of allowed values is checked.
     */
    @SerializedName("state")
    @Expose
    private String state;
    /**
     * time is a long, so values beyond the int range are kept intact, while duration is an int.
     */
    @SerializedName("time")
    @Expose
    private long time;
    @SerializedName("duration")
    @Expose
    private int duration;

    public Call() {
    }

    public Call(int initiatorId,
                int receiverId,
                String state,
                long time,
                int duration) {
        this.initiatorId = initiatorId;
        this.receiverId = receiverId;
        this.state = state;
        this.time = time;
        this.duration = duration;
    }

    public int getInitiatorId() {
        return initiatorId;
    }

    public int getReceiverId() {
        return receiverId;
    }

    public String getState() {
        return state;
    }

    public long getTime() {
        return time;
    }

    public int getDuration() {
        return duration;
    }

}
