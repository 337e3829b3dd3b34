/*
 * Gson target for a reply whose "response" is a JSON array of Profile objects, paired with an
 * "error" object, with getters and setters for both.
 */
package com.application.repo.model.uimodel.observations;

import com.application.repo.model.uimodel.Error;
import com.application.repo.model.uimodel.Profile;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ObservationsResponse {

    @Expose
    @SerializedName("response")
    private List<Profile> response;

    @Expose
    @SerializedName("error")
    private Error error;

    /**
     * There is no no-argument constructor, so Gson creates instances without calling this one, and
     * fields absent from the JSON stay null.
     */
    public ObservationsResponse(List<Profile> response, Error error) {
        this.response = response;
        this.error = error;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public List<Profile> getResponse() {
        return response;
    }

    public void setResponse(List<Profile> response) {
        this.response = response;
    }
}
