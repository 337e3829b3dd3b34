/*
 * Gson target wrapping a NotificationCounter under "response" and an Error under "error". It has
 * no setters, so only parsing fills the fields.
 */
package com.application.repo.model.uimodel.notificationcounter;

import com.application.repo.model.uimodel.Error;
import com.google.gson.annotations.SerializedName;

public class NotificationCounterResponse {

    @SerializedName("response")
    private NotificationCounter notificationCounter;
    @SerializedName("error")
    private Error error;

    public NotificationCounter getNotificationCounter() {
        return notificationCounter;
    }

    public Error getError() {
        return error;
    }
}
