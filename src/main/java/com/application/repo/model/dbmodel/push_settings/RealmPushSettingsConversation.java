/*
 * Holds push settings for each conversation as one Realm record keyed by peer_id, with an integer
 * sound value and an integer disabled_until value.
 */
package com.application.repo.model.dbmodel.push_settings;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmPushSettingsConversation extends RealmObject {

    @PrimaryKey private int peer_id;

    private int sound;
    private int disabled_until;

    public RealmPushSettingsConversation(){

    }

    public RealmPushSettingsConversation(int peerId, int sound, int disabledUntil){
        this.sound = sound;
        this.disabled_until = disabledUntil;
        this.peer_id=peerId;
    }

    public int getPeer_id() {
        return peer_id;
    }

    /**
     * Realm does not allow changing the primary key of an object it already manages, so set this
     * before the object is stored.
     */
    public void setPeer_id(int peerId) {
        this.peer_id = peerId;
    }

    /**
     * Returns this so calls can be chained, for example setSound(1).setDisabled_until(0).
     */
    public RealmPushSettingsConversation setSound(int sound) {
        this.sound = sound;
        return this;
    }

    public int getSound() {
        return sound;
    }

    public RealmPushSettingsConversation setDisabled_until(int disabled_until) {
        this.disabled_until = disabled_until;
        return this;
    }

    public int getDisabled_until() {
        return disabled_until;
    }
}
