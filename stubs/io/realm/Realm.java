/*
 * Stand-in for Realm's io.realm.Realm, written from this project's callers (Storage,
 * RealmRepoInstance). The data lives in memory, one store per RealmConfiguration, shared by every
 * instance opened on that configuration in this process. Rows are the model objects themselves:
 * a class with a @PrimaryKey field is upserted by that field, any other class is appended. Only
 * the objects passed in are stored; objects linked from them are not made rows of their own.
 * A write transaction holds the store's lock; closing an instance whose transaction was not
 * committed rolls it back.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class Realm implements Closeable {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static volatile RealmConfiguration defaultConfiguration;

    private final RealmConfiguration store;
    private boolean inTransaction;

    private Realm(RealmConfiguration store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        if (defaultConfiguration == null)
            defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /**
     * An in-memory store has nothing to compact.
     */
    public static boolean compactRealm(RealmConfiguration configuration) {
        return true;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = defaultConfiguration;
        if (configuration == null)
            throw new IllegalStateException("Call Realm.init(Context) before using Realm");
        return new Realm(configuration);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        if (store.writeLock.isHeldByCurrentThread())
            throw new IllegalStateException("The Realm is already in a write transaction");
        store.writeLock.lock();
        store.backup = new HashMap<>();
        inTransaction = true;
    }

    public void commitTransaction() {
        if (!inTransaction)
            throw new IllegalStateException("This Realm is not in a write transaction");
        inTransaction = false;
        store.backup = null;
        store.writeLock.unlock();
    }

    /**
     * Commits when the transaction returns; when it throws, its changes are rolled back and the
     * exception goes on to the caller.
     */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } finally {
            if (inTransaction)
                rollback();
        }
    }

    public void insertOrUpdate(RealmObject object) {
        LinkedHashMap<Object, RealmObject> rows = writableTable(object.getClass());
        Field primaryKey = primaryKey(object.getClass());
        synchronized (store) {
            rows.put(primaryKey == null ? new Object() : RealmQuery.value(primaryKey, object), object);
        }
    }

    public void insertOrUpdate(Collection<? extends RealmObject> objects) {
        for (RealmObject object : objects)
            insertOrUpdate(object);
    }

    /**
     * The returned object is the stored row, so setters called on it change the stored data.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            insertOrUpdate(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
    }

    public void deleteAll() {
        List<Class<?>> classes;
        synchronized (store) {
            classes = new ArrayList<>(store.tables.keySet());
        }
        for (Class<?> clazz : classes) {
            LinkedHashMap<Object, RealmObject> rows = writableTable(clazz);
            synchronized (store) {
                rows.clear();
            }
        }
    }

    @Override
    public void close() {
        if (inTransaction)
            rollback();
    }

    /**
     * A snapshot of the rows of clazz, in insertion order.
     */
    @SuppressWarnings("unchecked")
    <E extends RealmObject> List<E> rows(Class<E> clazz) {
        synchronized (store) {
            LinkedHashMap<Object, RealmObject> rows = store.tables.get(clazz);
            return rows == null ? new ArrayList<>() : new ArrayList<>((Collection<E>) rows.values());
        }
    }

    /**
     * Removes exactly the given objects (matched by identity) from the rows of clazz.
     */
    boolean delete(Class<?> clazz, Collection<?> objects) {
        LinkedHashMap<Object, RealmObject> rows = writableTable(clazz);
        Set<Object> doomed = Collections.newSetFromMap(new IdentityHashMap<>());
        doomed.addAll(objects);
        synchronized (store) {
            return rows.values().removeIf(doomed::contains);
        }
    }

    /**
     * Any instance of this thread may write while the thread holds the store's write transaction.
     * The table's rows are saved the first time it is changed, for a rollback.
     */
    private LinkedHashMap<Object, RealmObject> writableTable(Class<?> clazz) {
        if (!store.writeLock.isHeldByCurrentThread())
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction");
        synchronized (store) {
            LinkedHashMap<Object, RealmObject> rows = store.tables.computeIfAbsent(clazz, c -> new LinkedHashMap<>());
            if (!store.backup.containsKey(clazz))
                store.backup.put(clazz, new LinkedHashMap<>(rows));
            return rows;
        }
    }

    private void rollback() {
        synchronized (store) {
            store.tables.putAll(store.backup);
        }
        inTransaction = false;
        store.backup = null;
        store.writeLock.unlock();
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                field.setAccessible(true);
                return field;
            }
        }
        return null;
    }
}
