/*
 * Gson target for a friends reply. The JSON "response" object maps to the friends Response type
 * and "error" maps to Error, and both are readable and settable through plain accessors.
 */
package com.application.repo.model.uimodel.friends;

import com.application.repo.model.uimodel.Error;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FriendsResponse {
    @Expose
    @SerializedName("response")
    private Response response;

    @Expose
    @SerializedName("error")
    private Error error;

    /**
     * Gson can use this empty constructor, which leaves both fields null until they are parsed or
     * set.
     */
    public FriendsResponse() {
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public Response getResponse() {
        return response;
    }

    public Error getError() {
        return error;
    }
}
