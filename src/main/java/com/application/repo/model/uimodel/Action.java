/*
 * Gson model pairing a type string and a text with a numeric member id. The fields are filled by
 * Gson or by the constructor and are only read after that.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Action implements Serializable {

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("text")
    @Expose
    private String text;
    /**
     * Stays 0 when the JSON has no member_id key, so a missing key cannot be told apart from an id
     * of 0.
     */
    @SerializedName("member_id")
    @Expose
    private int memberId;

    public Action() {
    }

    public Action(String type,
                  String text,
                  int memberId) {
        this.type = type;
        this.text = text;
        this.memberId = memberId;
    }

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public int getMemberId() {
        return memberId;
    }

}
