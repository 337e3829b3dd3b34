/*
 * Envelope that Gson fills from a reply whose top level holds either a response object, read as
 * Poll, or an error object. A key that is absent from the JSON leaves its field null.
 */
package com.application.repo.model.uimodel.poll;

import com.application.repo.model.uimodel.Error;
import com.application.repo.model.uimodel.Poll;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Вспомогательная модель для хранения начального ответа опроса.
 */
public class PollResponse {
    /**
     * The JSON key stays response, while the accessors for it are named getPoll and setPoll.
     */
    @SerializedName("response")
    @Expose
    private Poll response;
    @SerializedName("error")
    @Expose
    private Error error;

    public Poll getPoll() {
        return response;
    }

    public void setPoll(Poll response) {
        this.response = response;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

}
