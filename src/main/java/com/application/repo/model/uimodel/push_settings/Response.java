/*
 * Top-level push settings payload. It holds the disabled and is_messages_blocked flags as ints, a
 * subscribe string, the Conversations list of per-chat settings and, under conversations_history,
 * an AllConversations object. Gson fills it through the no-arg constructor, and the full
 * constructor builds one in code.
 */
package com.application.repo.model.uimodel.push_settings;

import com.application.repo.model.uimodel.conversations.all.AllConversations;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Response {

    /**
     * Kept as an int rather than a boolean, so Gson reads a JSON 0 or 1 here; a JSON true or false
     * would fail to parse into it.
     */
    @SerializedName("disabled")
    @Expose
    private int disabled;
    @SerializedName("conversations")
    @Expose
    private Conversations conversations;
    @SerializedName("subscribe")
    @Expose
    private String subscribe;
    @SerializedName("is_messages_blocked")
    @Expose
    private int isMessagesBlocked;
    @SerializedName("conversations_history")
    @Expose
    private AllConversations allConversations;

    public Response(){

    }


    /**
     * The parameter order differs from the field order: subscribe is second and conversations
     * third. Swapping those two fails to compile because their types differ. Swapping disabled and
     * isMessagesBlocked goes unnoticed because both are ints.
     */
    public Response(int disabled, String subscribe, Conversations conversations, int isMessagesBlocked,
                    AllConversations allConversations) {
        super();
        this.disabled = disabled;
        this.subscribe = subscribe;
        this.conversations = conversations;
        this.isMessagesBlocked = isMessagesBlocked;
        this.allConversations = allConversations;
    }

    public int getDisabled() {
        return disabled;
    }

    public void setDisabled(int disabled) {
        this.disabled = disabled;
    }



    public String getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(String subscribe) {
        this.subscribe = subscribe;
    }


    public Conversations getConversations() {
        return conversations;
    }

    public void setConversations(Conversations conversations) {
        this.conversations = conversations;
    }

    public int getIsMessagesBlocked() {
        return isMessagesBlocked;
    }

    public void setIsMessagesBlocked(int isMessagesBlocked) {
        this.isMessagesBlocked = isMessagesBlocked;
    }

    public AllConversations getAllConversations() {
        return allConversations;
    }

    public void setAllConversations(AllConversations allConversations) {
        this.allConversations = allConversations;
    }

}
