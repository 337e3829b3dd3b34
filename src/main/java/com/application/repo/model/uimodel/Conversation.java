/*
 * Gson model of a conversation whose peer, read positions, last message id, write permission, chat
 * and push settings and unread count come from JSON, alongside the local favourite flag. Most
 * fields have setters, so a stored instance can be updated in place rather than re-parsed.
 * canWrite and pushSettings are read-only.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * favourite is not read from JSON: it is the local "pinned to the top" flag kept by Storage.
 */
public class Conversation implements Serializable {

    @SerializedName("peer")
    @Expose
    private Peer peer;
    /**
     * inRead and outRead are plain ints with no check against lastMessageId, and setting one does
     * not change the others.
     */
    @SerializedName("in_read")
    @Expose
    private int inRead;
    @SerializedName("out_read")
    @Expose
    private int outRead;
    @SerializedName("last_message_id")
    @Expose
    private int lastMessageId;
    @SerializedName("can_write")
    @Expose
    private CanWrite canWrite;
    @SerializedName("chat_settings")
    @Expose
    private ChatSettings chatSettings;
    @SerializedName("push_settings")
    @Expose
    private PushSettings pushSettings;
    /**
     * The field is named unreadCount, but its accessors are getUnread_count and setUnread_count,
     * which follow the JSON key unread_count.
     */
    @SerializedName("unread_count")
    @Expose
    private int unreadCount;
    /**
     * Starts false with both constructors and on instances that Gson builds.
     */
    private boolean favourite;

    public Conversation() {
    }

    /**
     * Sets every JSON-backed field but not favourite, which keeps its false default.
     */
    public Conversation(Peer peer,
                        int inRead,
                        int outRead,
                        int lastMessageId,
                        CanWrite canWrite,
                        ChatSettings chatSettings,
                        PushSettings pushSettings,
                        int unreadCount) {
        this.peer = peer;
        this.inRead = inRead;
        this.outRead = outRead;
        this.lastMessageId = lastMessageId;
        this.canWrite = canWrite;
        this.chatSettings = chatSettings;
        this.pushSettings = pushSettings;
        this.unreadCount = unreadCount;
    }

    public Peer getPeer() {
        return peer;
    }

    /**
     * Replaces the nested Peer object by reference.
     */
    public void setPeer(Peer peer) {
        this.peer = peer;
    }

    public int getInRead() {
        return inRead;
    }

    public void setInRead(int inRead) {
        this.inRead = inRead;
    }

    public int getOutRead() {
        return outRead;
    }

    public void setOutRead(int outRead) {
        this.outRead = outRead;
    }

    public int getLastMessageId() {
        return lastMessageId;
    }

    public void setLastMessageId(int lastMessageId) {
        this.lastMessageId = lastMessageId;
    }

    public CanWrite getCanWrite() {
        return canWrite;
    }

    public ChatSettings getChatSettings() {
        return chatSettings;
    }

    public void setChatSettings(ChatSettings chatSettings) {
        this.chatSettings = chatSettings;
    }

    public PushSettings getPushSettings() {
        return pushSettings;
    }

    public int getUnread_count() {
        return unreadCount;
    }

    /**
     * No range check is made, so a negative count is stored as given.
     */
    public void setUnread_count(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

}
