/*
 * Realm record for a message queued to send later, with its send time, peer, owner and the token
 * to send it with.
 */
package com.application.repo.model.dbmodel.messages;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmDelayedSendingMessage extends RealmObject {
    @PrimaryKey
    public String id;
    public long time;
    public String text;
    public int ownerId;
    public int peerId;
    public String accessToken;

    public RealmDelayedSendingMessage() {

    }

    public RealmDelayedSendingMessage(long time, String text, int peerId, int ownerId, String accessToken) {
        // Concatenates as text: peerId 5, text "hi" and time 100 give "5hi100", so equal peer,
        // text and time share one key.
        this.id = peerId + text + time;
        this.time = time;
        this.text = text;
        this.peerId = peerId;
        this.ownerId = ownerId;
        this.accessToken = accessToken;
    }
}
