/*
 * Holds a count and the list of per-conversation push settings read from the items key. Gson fills
 * it through the no-arg constructor, and the two-argument constructor builds one in code.
 */
package com.application.repo.model.uimodel.push_settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Conversations {

    /**
     * Taken from the JSON as is and never checked against the size of the list.
     */
    @SerializedName("count")
    @Expose
    private int count;
    /**
     * Stays null, not empty, when items is missing, so a caller has to check it before iterating.
     */
    @SerializedName("items")
    @Expose
    private List<PushSettingsConversation> pushSettingsConversations = null;
    public Conversations(){

    }
    public Conversations(int count,List<PushSettingsConversation> pushSettingsConversations) {
        super();
        this.count = count;
        this.pushSettingsConversations = pushSettingsConversations;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }



    public List<PushSettingsConversation> getPushSettingsConversations() {
        return pushSettingsConversations;
    }

    public void setPushSettingsConversations(List<PushSettingsConversation> pushSettingsConversations) {
        this.pushSettingsConversations = pushSettingsConversations;
    }

}
