/*
 * Gson model of a long-poll "messages" block, made of a "count" value and the "items" array of
 * Message objects.
 */
package com.application.repo.model.uimodel.longpoll;

import com.application.repo.model.uimodel.Message;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LongPollMessages {
    @Expose
    @SerializedName("count")
    public final Integer count;
    @Expose
    @SerializedName("items")
    public final List<Message> messages;

    /**
     * Count is a boxed Integer and may be null. The constructor stores both arguments exactly as
     * given.
     */
    public LongPollMessages(Integer count, List<Message> messages) {
        this.count = count;
        this.messages = messages;
    }
}
