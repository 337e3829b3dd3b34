/*
 * Initializes Realm and installs a default configuration at schema version 11 that deletes the
 * database whenever a migration is needed, then compacts the file.
 */
package com.application.repo;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class RealmRepoInstance {
    private static final int SCHEMA_VERSION = 11;

    public static void init(Context context) {
        try {
            Realm.init(context);
            RealmConfiguration config = new RealmConfiguration.Builder()
                    .schemaVersion(SCHEMA_VERSION)
                    .deleteRealmIfMigrationNeeded()
                    .build();
            Realm.setDefaultConfiguration(config);
            Realm.compactRealm(config);
        } catch (Exception e) {
            // On any failure, Realm is initialized again without setting the default
            // configuration.
            Realm.init(context);
        }
    }
}
