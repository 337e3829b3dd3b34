/*
 * Read-only envelope returned by the Api upload-server calls: upload details under response, or an
 * Error under error, with no setters.
 */
package com.application.repo.model.uimodel.upload;

import com.application.repo.model.uimodel.Error;
import com.google.gson.annotations.SerializedName;

public class UploadUrlResponse {

    @SerializedName("response")
    private Response response;
    @SerializedName("error")
    private Error error;

    public Response getResponse() {
        return response;
    }

    public Error getError() {
        return error;
    }


}
