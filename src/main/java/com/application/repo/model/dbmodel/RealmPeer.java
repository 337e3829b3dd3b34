/*
 * Keeps one peer as a Realm object keyed by id, with a type, a local id and a linked
 * RealmChatSettings. The string constants hold the field names id, type and local_id so that other
 * code can refer to those fields by constant.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmPeer extends RealmObject {

    public static final String ID = "id";
    public static final String TYPE = "type";
    /**
     * Must match the field name local_id exactly, so renaming the field means changing this
     * constant too.
     */
    public static final String LOCAL_ID = "local_id";

    /**
     * As the primary key, id must be unique among stored peers.
     */
    @PrimaryKey
    private int id;
    private String type;
    private int local_id;
    private RealmChatSettings chatSettings;

    public RealmPeer() {}

    public RealmPeer(int id, String type, int localId, RealmChatSettings chatSettings) {
        this.id = id;
        this.type = type;
        this.local_id = localId;
        this.chatSettings = chatSettings;
    }

    public RealmChatSettings getChatSettings() {
        return chatSettings;
    }

    public void setChatSettings(RealmChatSettings chatSettings) {
        this.chatSettings = chatSettings;
    }

    public RealmPeer setId(int id) {
        this.id = id;
        return this;
    }

    public int getId() {
        return id;
    }

    public RealmPeer setType(String type) {
        this.type = type;
        return this;
    }

    public String getType() {
        return type;
    }

    public RealmPeer setLocal_id(int local_id) {
        this.local_id = local_id;
        return this;
    }

    public int getLocal_id() {
        return local_id;
    }
}
