/*
 * Envelope for a sticker-pack reply, returned by Api.storeGetProducts. Gson reads the response
 * object into this package's Response class and the error object into Error, and leaves either one
 * null when its key is absent.
 */
package com.application.repo.model.uimodel.stickerpacks;

import com.application.repo.model.uimodel.Error;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Вспомогательная модель для хранения начального ответа информации о стикерпаках.
 */
public class StickersResponse {

    /**
     * Response here is the class in the stickerpacks package, not the push_settings or retrofit2
     * class of the same name.
     */
    @SerializedName("response")
    @Expose
    private Response response;
    @SerializedName("error")
    @Expose
    private Error error;

    public StickersResponse() {
    }

    public StickersResponse(Response response, Error error) {
        super();
        this.response = response;
        this.error = error;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

}
