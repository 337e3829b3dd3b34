/*
 * Stand-in for Realm's io.realm.exceptions.RealmError, written from this project's callers, which
 * catch it beside Exception. The in-memory Realm stand-in never throws it.
 */
package io.realm.exceptions;

public class RealmError extends Error {
}
