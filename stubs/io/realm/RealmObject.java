/*
 * Stand-in for Realm's io.realm.RealmObject, written from this project's callers: the base class of
 * the stored model classes.
 */
package io.realm;

import java.util.Collections;

public abstract class RealmObject {

    /**
     * Deletes this row from the default Realm; the calling thread must be in a write transaction.
     */
    public final void deleteFromRealm() {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.delete(getClass(), Collections.singleton(this));
        }
    }
}
