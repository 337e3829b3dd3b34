/*
 * Stand-in for Realm's io.realm.Sort, written from this project's callers (Storage).
 */
package io.realm;

public enum Sort {
    DESCENDING
}
