/*
 * Gson model holding an error code and a message. No constructor takes values, so they come only
 * from Gson. Within this package the simple name Error refers to this class rather than
 * java.lang.Error.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "error" object of an API reply.
 */
public class Error implements Serializable {

    @SerializedName("error_code")
    @Expose
    private int errorCode;
    @SerializedName("error_msg")
    @Expose
    private String errorMsg;

    public Error() {
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

}
