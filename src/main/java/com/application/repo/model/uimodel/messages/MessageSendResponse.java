/*
 * Gson target for a message-send reply. It maps "response" to a primitive int and "error" to an
 * Error.
 */
package com.application.repo.model.uimodel.messages;

import com.application.repo.model.uimodel.Error;
import com.google.gson.annotations.SerializedName;

public class MessageSendResponse {

    /**
     * Because the field is primitive, it reads 0 rather than null when the key is absent.
     */
    @SerializedName("response")
    private int response;

    @SerializedName("error")
    private Error error;

    public MessageSendResponse() {
    }

    public int getResponse() {
        return response;
    }

    public void setResponse(int response) {
        this.response = response;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }
}
