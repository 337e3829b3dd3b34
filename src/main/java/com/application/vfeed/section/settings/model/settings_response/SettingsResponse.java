/*
 * Gson maps the top-level "response" object onto Response; getResponse() returns null when the
 * JSON has no "response" key.
 */
package com.application.vfeed.section.settings.model.settings_response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Root of the account.getPushSettings answer.
 */
public class SettingsResponse {

    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }

}
