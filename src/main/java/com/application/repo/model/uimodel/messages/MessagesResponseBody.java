/*
 * Gson data holder for a page of messages together with its profiles and conversations lists. The
 * getters return the parsed lists as they are, or null for a missing key.
 */
package com.application.repo.model.uimodel.messages;

import com.application.repo.model.uimodel.Conversation;
import com.application.repo.model.uimodel.Message;
import com.application.repo.model.uimodel.Profile;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessagesResponseBody {

    /**
     * The JSON key is items, but the field and getter are named messages. Renaming the field alone
     * keeps parsing working; changing the annotation does not.
     */
    @SerializedName("items")
    @Expose
    private List<Message> messages;
    @SerializedName("profiles")
    @Expose
    private List<Profile> profiles;
    @SerializedName("conversations")
    @Expose
    private List<Conversation> conversations;

    public MessagesResponseBody() {
    }

    public List<Message> getMessages() {
        return messages;
    }

    public List<Profile> getProfiles() {
        return profiles;
    }

    public List<Conversation> getConversations() {
        return conversations;
    }
}
