/*
 * Top-level Gson model of the settings response, holding the parsed settings object and the
 * conversations object side by side.
 */
package com.application.vfeed.section.settings.model.settings_response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Response {

    /**
     * Either field stays null when its key is absent or JSON null, so both getters may return
     * null.
     */
    @SerializedName("settings")
    @Expose
    private Settings settings;
    @SerializedName("conversations")
    @Expose
    private Conversations conversations;

    /**
     * No args constructor for use in serialization
     * 
     */
    public Response() {
    }

    public Response(Settings settings, Conversations conversations) {
        this.settings = settings;
        this.conversations = conversations;
    }

    public Settings getSettings() {
        return settings;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    public Conversations getConversations() {
        return conversations;
    }

    public void setConversations(Conversations conversations) {
        this.conversations = conversations;
    }

}
