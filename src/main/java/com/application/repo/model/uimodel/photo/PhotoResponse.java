/*
 * Gson target for a photo reply. It maps "response" to a PhotoResult and "error" to an Error, with
 * getters and setters for both.
 */
package com.application.repo.model.uimodel.photo;

import com.application.repo.model.uimodel.Error;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PhotoResponse {

    @Expose
    @SerializedName("response")
    private PhotoResult response;

    @Expose
    @SerializedName("error")
    private Error error;

    /**
     * This is the only constructor, so Gson bypasses it when parsing and leaves missing fields
     * null. When the object is built directly, either argument may be null.
     */
    public PhotoResponse(PhotoResult response, Error error) {
        this.response = response;
        this.error = error;
    }

    public PhotoResult getResponse() {
        return response;
    }

    public void setResponse(PhotoResult response) {
        this.response = response;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }
}
