/*
 * The same envelope shape for message replies: a MessagesResponseBody under response and an Error
 * under error. Each is null when its key is absent from the parsed body.
 */
package com.application.repo.model.uimodel.messages;

import com.application.repo.model.uimodel.Error;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessagesResponse {

    @SerializedName("response")
    @Expose
    private MessagesResponseBody response;
    @SerializedName("error")
    @Expose
    private Error error;

    public MessagesResponse() {
    }

    public MessagesResponseBody getResponse() {
        return response;
    }

    public Error getError() {
        return error;
    }
}
