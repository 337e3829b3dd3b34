/*
 * Stand-in for Realm's io.realm.RealmList, written from this project's callers: a plain list of
 * model objects or values, held in a model field.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
