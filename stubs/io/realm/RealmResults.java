/*
 * Stand-in for Realm's io.realm.RealmResults, written from this project's callers (Storage): the
 * rows a query matched, read as a java.util.List.
 */
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> rows;

    RealmResults(Realm realm, Class<E> clazz, List<E> rows) {
        this.realm = realm;
        this.clazz = clazz;
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /**
     * Deletes these rows from the Realm (inside a write transaction) and leaves this list empty.
     */
    public boolean deleteAllFromRealm() {
        boolean deleted = realm.delete(clazz, rows);
        rows.clear();
        return deleted;
    }
}
