/*
 * Persists a single int sample as a Realm object; VALUE holds the field's name, and setValue
 * returns the same instance so calls can be chained.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;

public class RealmWaveform extends RealmObject{

    public static final String VALUE = "value";

    private int value;

    public RealmWaveform() {
    }

    public RealmWaveform(int value) {
        this.value = value;
    }

    public RealmWaveform setValue(int value) {
        this.value = value;
        return this;
    }

    public int getValue() {
        return value;
    }
}
