/*
 * Realm record for one chat message, stored under the schema name RealmItemMessages and keyed by
 * its int id. It links other Realm objects: forwarded messages as a list of the same type,
 * attachments, an action and a geo point. Values arrive either all at once through the long
 * constructor or one by one through setters, most of which return the object so calls chain.
 */
package com.application.repo.model.dbmodel.messages;

import com.application.repo.model.dbmodel.RealmAction;
import com.application.repo.model.dbmodel.RealmAttachment;
import com.application.repo.model.dbmodel.RealmGeo;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * Schema, migration and dynamic-realm code see this class as RealmItemMessages, not RealmMessage.
 */
@RealmClass(name = "RealmItemMessages")
public class RealmMessage extends RealmObject {
    /**
     * Field-name strings for Realm queries; each equals its field's name, so renaming a field
     * means updating its constant with it.
     */
    public static final String ID = "id";
    public static final String PEER_ID = "peer_id";
    public static final String UPDATE_TIME = "update_time";
    public static final String RECIPIENT_ID = "recipientId";

    private int recipientId; // id того кто на стоне владеет сообщением.
    private int date;
    private int from_id;
    /**
     * As primary key, id makes two objects with the same value map to one stored message; Realm
     * rejects a plain insert of the second and replaces the first only through an update write.
     */
    @PrimaryKey
    private int id;
    private int out;
    private int peer_id;
    private String text;
    private int conversation_message_id;
    /**
     * Forwards are full RealmMessage objects, so each one is stored under its own id in the same
     * table as ordinary messages.
     */
    private RealmList<RealmMessage> fwd_messages;
    private boolean important;
    private int random_id;
    /**
     * Accessed through getRealmAttachment and setRealmAttachment, yet Realm queries must name the
     * field realmAttachments.
     */
    private RealmList<RealmAttachment> realmAttachments;
    private boolean is_hidden;
    private int update_time;
    private RealmAction realmAction;
    /**
     * Set only by the constructor; no setter exists for it.
     */
    private RealmGeo realmGeo;

    /**
     * Fills every field except recipientId, which stays 0 until setRecipientId is called.
     */
    public RealmMessage(int date, int from_id, int id,
                        int out, int peer_id, String text, int conversation_message_id,
                        RealmList<RealmMessage> fwd_messages, boolean important, int random_id,
                        RealmList<RealmAttachment> realmAttachments, boolean is_hidden, int update_time,
                        RealmAction realmAction, RealmGeo realmGeo) {
        this.date = date;
        this.from_id = from_id;
        this.id = id;
        this.out = out;
        this.peer_id = peer_id;
        this.text = text;
        this.conversation_message_id = conversation_message_id;
        this.fwd_messages = fwd_messages;
        this.important = important;
        this.random_id = random_id;
        this.realmAttachments = realmAttachments;
        this.is_hidden = is_hidden;
        this.update_time = update_time;
        this.realmAction = realmAction;
        this.realmGeo = realmGeo;
    }

    /**
     * Realm requires this no-argument constructor to create managed instances.
     */
    public RealmMessage() {

    }

    public int getRecipientId() {
        return recipientId;
    }

    public void setRecipientId(int recipientId) {
        this.recipientId = recipientId;
    }

    public RealmGeo getRealmGeo() {
        return realmGeo;
    }

    public RealmAction getRealmAction() {
        return realmAction;
    }

    /**
     * Returns void, unlike the chained setters below, so it cannot sit inside a chain.
     */
    public void setRealmAction(RealmAction realmAction) {
        this.realmAction = realmAction;
    }

    /**
     * Returning this lets a message be built in one expression, e.g. new
     * RealmMessage().setId(7).setPeer_id(3).setText("hi").
     */
    public RealmMessage setDate(int date) {
        this.date = date;
        return this;
    }

    public int getDate() {
        return date;
    }

    public RealmMessage setFrom_id(int from_id) {
        this.from_id = from_id;
        return this;
    }

    public int getFrom_id() {
        return from_id;
    }

    public RealmMessage setId(int id) {
        this.id = id;
        return this;
    }

    public int getId() {
        return id;
    }

    public RealmMessage setOut(int out) {
        this.out = out;
        return this;
    }

    public int getOut() {
        return out;
    }

    public RealmMessage setPeer_id(int peer_id) {
        this.peer_id = peer_id;
        return this;
    }

    public int getPeer_id() {
        return peer_id;
    }

    public RealmMessage setText(String text) {
        this.text = text;
        return this;
    }

    public String getText() {
        return text;
    }

    public RealmMessage setConversation_message_id(int conversation_message_id) {
        this.conversation_message_id = conversation_message_id;
        return this;
    }

    public int getConversation_message_id() {
        return conversation_message_id;
    }

    public RealmMessage setFwd_messages(RealmList<RealmMessage> fwd_messages) {
        this.fwd_messages = fwd_messages;
        return this;
    }

    public RealmList<RealmMessage> getFwd_messages() {
        return fwd_messages;
    }

    public RealmMessage setImportant(boolean important) {
        this.important = important;
        return this;
    }

    public boolean getImportant() {
        return important;
    }

    public RealmMessage setRandom_id(int random_id) {
        this.random_id = random_id;
        return this;
    }

    public int getRandom_id() {
        return random_id;
    }

    /**
     * Singular name, but it replaces the whole attachment list.
     */
    public RealmMessage setRealmAttachment(RealmList<RealmAttachment> attachment) {
        this.realmAttachments = attachment;
        return this;
    }

    public RealmList<RealmAttachment> getRealmAttachment() {
        return realmAttachments;
    }

    public RealmMessage setIs_hidden(boolean is_hidden) {
        this.is_hidden = is_hidden;
        return this;
    }

    public boolean getIs_hidden() {
        return is_hidden;
    }

    public RealmMessage setUpdate_time(int update_time) {
        this.update_time = update_time;
        return this;
    }

    public int getUpdate_time() {
        return update_time;
    }
}
