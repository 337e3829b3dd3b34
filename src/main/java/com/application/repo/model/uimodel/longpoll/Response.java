/*
 * Gson model of a long-poll history reply. It carries credentials, the "new_pts" and "from_pts"
 * values, a "more" flag, profile and conversation lists, and the messages block. Every field is
 * public and final and is read directly, with no getters.
 */
package com.application.repo.model.uimodel.longpoll;

import com.application.repo.model.uimodel.Conversation;
import com.application.repo.model.uimodel.Profile;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Response {
    @Expose
    @SerializedName("credentials")
    public final Credentials credentials;
    @Expose
    @SerializedName("new_pts")
    public final Integer newPts;
    @Expose
    @SerializedName("from_pts")
    public final Integer fromPts;
    @Expose
    @SerializedName("more")
    public final Boolean more;
    @Expose
    @SerializedName("profiles")
    public final List<Profile> profiles;
    @Expose
    @SerializedName("conversations")
    public final List<Conversation> conversations;
    @Expose
    @SerializedName("messages")
    public final LongPollMessages messages;

    /**
     * Argument order differs from field order. Messages comes first here but is declared last, so
     * positional callers must follow this signature and not the declaration order.
     */
    public Response(LongPollMessages messages, Credentials credentials, Integer newPts, Integer fromPts, Boolean more, List<Profile> profiles, List<Conversation> conversations) {
        this.messages = messages;
        this.credentials = credentials;
        this.newPts = newPts;
        this.more = more;
        this.fromPts = fromPts;
        this.profiles = profiles;
        this.conversations = conversations;
    }
}
