/*
 * Unchanging plain copy of a delayed outgoing message, mirroring RealmDelayedSendingMessage; not
 * being a RealmObject, its values are fixed at construction and need no open Realm.
 */
package com.application.repo.model.dbmodel.messages;

import io.realm.annotations.PrimaryKey;

public class DelayedSendingMessageUI {

    @PrimaryKey
    public final String id;
    public final long time;
    public final String text;
    public final int ownerId;
    public final int peerId;
    public final String accessToken;

    /**
     * Takes peerId before ownerId.
     */
    public DelayedSendingMessageUI(String id, long time, String text, int peerId, int ownerId, String accessToken) {
        this.id = id;
        this.time = time;
        this.text = text;
        this.peerId = peerId;
        this.ownerId = ownerId;
        this.accessToken = accessToken;
    }
}
