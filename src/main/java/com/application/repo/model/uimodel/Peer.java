/*
 * Holds a peer's id, type, local id and chat settings, parsed by Gson or set by the constructor.
 * id is the only field with a setter, so it is the only one that can be reassigned after parsing.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Peer implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("local_id")
    @Expose
    private int localId;
    /**
     * The nested ChatSettings is null when the key is missing, and it must be Serializable for a
     * Peer to be serialized.
     */
    @SerializedName("chat_settings")
    @Expose
    private ChatSettings chatSettings;

    public Peer() {
    }

    public Peer(int id,
                String type,
                int localId,
                ChatSettings chatSettings) {
        this.id = id;
        this.type = type;
        this.localId = localId;
        this.chatSettings = chatSettings;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public int getLocalId() {
        return localId;
    }

    public ChatSettings getChatSettings() {
        return chatSettings;
    }
}
