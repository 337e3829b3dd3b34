/*
 * Holds two ints read from the time and platform keys. Both stay 0 if the JSON lacks them, and
 * only getters are defined, so nothing changes them after construction.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LastSeen implements Serializable {

    @SerializedName("time")
    @Expose
    private int time;
    @SerializedName("platform")
    @Expose
    private int platform;

    public LastSeen() {
    }

    public LastSeen(int time,
                    int platform) {
        this.time = time;
        this.platform = platform;
    }

    public int getTime() {
        return time;
    }

    public int getPlatform() {
        return platform;
    }

}
