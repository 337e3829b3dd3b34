package com.application.repo.model.uimodel.longpoll;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The credentials block of a long-poll reply. ts is kept as the next catch-up's start.
 */
public class Credentials {
    @Expose
    @SerializedName("ts")
    public long ts;
}
