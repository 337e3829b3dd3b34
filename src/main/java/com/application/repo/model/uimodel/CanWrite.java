/*
 * Records whether writing is allowed, along with an integer reason code, both mapped by Gson from
 * the allowed and reason keys.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CanWrite implements Serializable {

    @SerializedName("allowed")
    @Expose
    private boolean allowed;
    /**
     * A primitive int, so a missing reason key reads as 0; the class gives no meaning to
     * particular codes.
     */
    @SerializedName("reason")
    @Expose
    private int reason;

    public CanWrite() {

    }

    public CanWrite(boolean allowed,
                    int reason) {
        this.allowed = allowed;
        this.reason = reason;
    }

    public int getReason() {
        return reason;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public boolean getAllowed() {
        return allowed;
    }

    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
    }

}
