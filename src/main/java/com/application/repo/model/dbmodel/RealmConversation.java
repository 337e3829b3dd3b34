/*
 * Persists one conversation as a Realm object keyed by peerId. It links the peer, write
 * permission, chat settings and push settings, and holds read markers, an unread count, the last
 * message id and a recipient id. The linked models are object fields, so a loaded conversation
 * gives direct access to its nested settings. Setters for the peer, read markers, write permission
 * and last message return this for chaining, while the others return void.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmConversation extends RealmObject {

    /**
     * The constants match the field names exactly, including the realm prefix on linked objects,
     * e.g. CHAT_SETTINGS is "realmChat_settings". They must change along with any field rename.
     */
    public static final String CAN_WRITE = "realmCan_write";
    public static final String CHAT_SETTINGS = "realmChat_settings";
    public static final String PUSH_SETTINGS = "realmPush_settings";
    public static final String PEER = "realmPeer";

    public static final String IN_READ = "in_read";
    public static final String OUT_READ = "out_read";
    public static final String LAST_MESSAGE_ID = "last_message_id";
    public static final String RECIPIENT_ID = "recipientID";
    public static final String UNREAD_COUNT = "unread_count";


    /**
     * As the primary key, peerId is unique within the Realm. Copying in a second object with the
     * same value throws, while copyToRealmOrUpdate replaces the existing row instead. The class
     * has no getter or setter for peerId, so only the constructor sets it.
     */
    @PrimaryKey
    private int peerId;
    private RealmPeer realmPeer;
    private int in_read;
    private int out_read;
    private int unread_count;
    private int last_message_id;
    private RealmCanWrite realmCan_write;
    private RealmChatSettings realmChat_settings;
    private RealmPushSettings realmPush_settings;
    private int recipientID;

    public RealmConversation() {
    }

    /**
     * recipientID is not a parameter, so it stays 0 until setRecipientID is called.
     */
    public RealmConversation(RealmPeer realmPeer, int peerId, int in_read, int out_read, int unread_count, int last_message_id, RealmCanWrite realmCan_write, RealmChatSettings realmChat_settings, RealmPushSettings realmPush_settings) {
        this.realmPeer = realmPeer;
        this.peerId = peerId;
        this.in_read = in_read;
        this.out_read = out_read;
        this.unread_count = unread_count;
        this.last_message_id = last_message_id;
        this.realmCan_write = realmCan_write;
        this.realmChat_settings = realmChat_settings;
        this.realmPush_settings = realmPush_settings;
    }


    public RealmConversation setRealmPeer(RealmPeer realmPeer) {
        this.realmPeer = realmPeer;
        return this;
    }

    public RealmPeer getRealmPeer() {
        return realmPeer;
    }

    public RealmConversation setIn_read(int in_read) {
        this.in_read = in_read;
        return this;
    }

    public int getIn_read() {
        return in_read;
    }

    public RealmConversation setOut_read(int out_read) {
        this.out_read = out_read;
        return this;
    }

    public int getOut_read() {
        return out_read;
    }

    public RealmConversation setLast_message_id(int last_message_id) {
        this.last_message_id = last_message_id;
        return this;
    }

    public int getLast_message_id() {
        return last_message_id;
    }

    public RealmConversation setRealmCan_write(RealmCanWrite realmCan_write) {
        this.realmCan_write = realmCan_write;
        return this;
    }

    public RealmCanWrite getRealmCan_write() {
        return realmCan_write;
    }

    public RealmChatSettings getRealmChat_settings() {
        return realmChat_settings;
    }

    public void setRealmChat_settings(RealmChatSettings realmChat_settings) {
        this.realmChat_settings = realmChat_settings;
    }

    public RealmPushSettings getRealmPush_settings() {
        return realmPush_settings;
    }

    public void setRealmPush_settings(RealmPushSettings realmPush_settings) {
        this.realmPush_settings = realmPush_settings;
    }

    public int getUnread_count() {
        return unread_count;
    }

    public void setUnread_count(int unread_count) {
        this.unread_count = unread_count;
    }

    public int getRecipientID() {
        return recipientID;
    }

    public void setRecipientID(int recipientID) {
        this.recipientID = recipientID;
    }
}
