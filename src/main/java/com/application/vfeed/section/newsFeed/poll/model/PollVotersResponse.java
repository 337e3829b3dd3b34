package com.application.vfeed.section.newsFeed.poll.model;

import com.application.repo.model.uimodel.Error;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of execute.polls_getVoters as Gson reads it: one Response per answer, or an error.
 */
public class PollVotersResponse {

    @SerializedName("response")
    @Expose
    private List<Response> response = null;

    @SerializedName("error")
    @Expose
    private Error error;

    public List<Response> getResponse() {
        return response;
    }

    public Error getError() {
        return error;
    }
}
