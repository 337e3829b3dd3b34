/*
 * Stand-in for Realm's io.realm.RealmConfiguration, written from this project's callers
 * (RealmRepoInstance). A configuration also holds the in-memory data of the Realm it describes,
 * so every instance opened on it sees the same rows.
 */
package io.realm;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class RealmConfiguration {

    /** Rows per model class, keyed by primary key (or by a fresh key for classes without one). */
    final Map<Class<?>, LinkedHashMap<Object, RealmObject>> tables = new HashMap<>();
    /** Held by the thread in a write transaction. */
    final ReentrantLock writeLock = new ReentrantLock();
    /** Tables as they were before the open write transaction changed them. */
    Map<Class<?>, LinkedHashMap<Object, RealmObject>> backup;

    private RealmConfiguration() {
    }

    /**
     * The data never outlives the process, so there is no schema to version or migrate: both
     * settings are accepted and have no effect.
     */
    public static class Builder {

        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
