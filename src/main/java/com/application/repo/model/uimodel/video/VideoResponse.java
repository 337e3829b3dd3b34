/*
 * Envelope for a video reply, returned by Api.getVideo. The response key is read into VideoResult
 * and error into Error, and each stays null when its key is missing.
 */
package com.application.repo.model.uimodel.video;

import com.application.repo.model.uimodel.Error;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Вспомогательная модель для хранения начального ответа информации о видео.
 */
public class VideoResponse {
    @Expose
    @SerializedName("response")
    private VideoResult response;
    @Expose
    @SerializedName("error")
    private Error error;

    /**
     * Because there is no no-arg constructor, Gson allocates instances without calling this one
     * and then sets the fields directly.
     */
    public VideoResponse(VideoResult response, Error error) {
        this.response = response;
        this.error = error;
    }

    public VideoResult getResponse() {
        return response;
    }

    public void setResponse(VideoResult response) {
        this.response = response;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }


}
