/*
 * Gson envelope with a Response under response and an Error under error. Gson fills whichever key
 * the body has and leaves the other null, so both getters need a null check.
 */
package com.application.repo.model.uimodel.longpoll;

import com.application.repo.model.uimodel.Error;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LongPollHistoryResponse {

    @SerializedName("response")
    @Expose
    private Response response;
    @SerializedName("error")
    @Expose
    private Error error;

    public LongPollHistoryResponse() {
    }

    public Response getResponse() {
        return response;
    }

    public Error getError() {
        return error;
    }
}
