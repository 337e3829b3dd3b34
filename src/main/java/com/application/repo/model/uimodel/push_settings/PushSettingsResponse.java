/*
 * Wraps the push settings answer: Gson reads the JSON "response" object into a Response of this
 * package, which getResponse hands out.
 */
package com.application.repo.model.uimodel.push_settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PushSettingsResponse {

    @SerializedName("response")
    @Expose
    private Response response;

    public PushSettingsResponse() {
    }

    public Response getResponse() {
        return response;
    }
}
