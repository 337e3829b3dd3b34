/*
 * Gson target for a reply that holds a single Message under "response" plus an "error" object.
 * Both are exposed through getters and setters.
 */
package com.application.repo.model.uimodel.messages;

import com.application.repo.model.uimodel.Error;
import com.application.repo.model.uimodel.Message;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SingleMessageResponse {
    @Expose
    @SerializedName("response")
    private Message response;

    @Expose
    @SerializedName("error")
    private Error error;

    /**
     * Leaves both fields null until Gson or the setters fill them, so a caller can tell which of
     * the two parts was present.
     */
    public SingleMessageResponse() {
    }

    public Message getResponse() {
        return response;
    }

    public void setResponse(Message response) {
        this.response = response;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }
}
