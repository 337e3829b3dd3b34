/*
 * Gson target for a news-feed reply. The "response" object maps to the newsfeed Response type and
 * "error" maps to Error.
 */
package com.application.repo.model.uimodel.newsfeed;

import com.application.repo.model.uimodel.Error;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewsFeedResponse {

    @Expose
    @SerializedName("response")
    private Response response;

    @Expose
    @SerializedName("error")
    private Error error;

    public NewsFeedResponse() {
    }

    /**
     * Builds a reply directly without parsing. Either part may be passed as null, and the getters
     * then return null for it.
     */
    public NewsFeedResponse(Response response, Error error) {
        this.response = response;
        this.error = error;
    }

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }
}
