/*
 * Holds whether writing is allowed, plus an integer reason code, persisted by Realm; ALLOWED and
 * REASON repeat the field names for name-based queries.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;

public class RealmCanWrite extends RealmObject {

    public static final String ALLOWED = "allowed";
    public static final String REASON = "reason";

    private boolean allowed;
    private int reason;

    public RealmCanWrite() {
    }

    public RealmCanWrite(boolean allowed, int reason) {
        this.allowed = allowed;
        this.reason = reason;
    }

    public int getReason() {
        return reason;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public RealmCanWrite setAllowed(boolean allowed) {
        this.allowed = allowed;
        return this;
    }

    /**
     * Named getAllowed rather than isAllowed. setAllowed returns this for chaining, but setReason
     * returns void.
     */
    public boolean getAllowed() {
        return allowed;
    }
}
