/*
 * Realm-persisted pair of integers, time and platform, with a constant naming each field for
 * queries.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;

public class RealmLastSeen extends RealmObject {

    public static final String PLATFORM = "platform";
    public static final String TIME = "time";

    private int platform;
    private int time;

    public RealmLastSeen() {
    }

    /**
     * Takes time before platform, the reverse of the field declaration order, so positional
     * arguments must follow this signature.
     */
    public RealmLastSeen(int time, int platform) {
        this.time = time;
        this.platform = platform;
    }

    public RealmLastSeen setTime(int time) {
        this.time = time;
        return this;
    }

    public int getTime() {
        return time;
    }

    public RealmLastSeen setPlatform(int platform) {
        this.platform = platform;
        return this;
    }

    public int getPlatform() {
        return platform;
    }
}
