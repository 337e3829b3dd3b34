/*
 * Stores push notification preferences as a Realm object: a mute-sound flag, a disabled-until
 * number and a disabled-forever flag. Setters return the same instance, so several can be chained
 * in one expression.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;

public class RealmPushSettings extends RealmObject {

    /**
     * The three string constants equal the field names below, so they can name these fields in
     * Realm queries or updates without spelling them out again.
     */
    public static final String DISABLED_FOREVER = "disabled_forever";

    public static final String NO_SOUND = "no_sound";

    public static final String DISABLED_UNTIL = "disabled_until";


    private boolean no_sound;

    private int disabled_until;

    //if true, push notification is disabled forever
    private boolean disabled_forever;

    public RealmPushSettings() {
    }

    /**
     * Arguments map one to one onto the fields in declaration order.
     */
    public RealmPushSettings(boolean no_sound, int disabled_until, boolean disabled_forever) {
        this.no_sound = no_sound;
        this.disabled_until = disabled_until;
        this.disabled_forever = disabled_forever;
    }

    public RealmPushSettings setNo_sound(boolean no_sound) {
        this.no_sound = no_sound;
        return this;
    }

    public boolean getNo_sound() {
        return no_sound;
    }

    public RealmPushSettings setDisabled_until(int disabled_until) {
        this.disabled_until = disabled_until;
        return this;
    }

    public int getDisabled_until() {
        return disabled_until;
    }

    public RealmPushSettings setDisabled_forever(boolean disabled_forever) {
        this.disabled_forever = disabled_forever;
        return this;
    }

    public boolean getDisabled_forever() {
        return disabled_forever;
    }
}
