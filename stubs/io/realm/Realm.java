/*
 * Stand-in for Realm Java's io.realm.Realm (the Realm database, which no Maven registry serves):
 * only what the app's client event log (app.eventlog.sender) calls. The objects live in memory,
 * in one store shared by every instance, for as long as the process runs.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A connection to the default in-memory database. */
public class Realm implements Closeable {

    /** Work run inside one transaction. */
    public interface Transaction {
        void execute(Realm realm);
    }

    static final Object LOCK = new Object();

    /** Stored objects by class, each keyed by its primary key (or by itself when it has none). */
    static final Map<Class<?>, LinkedHashMap<Object, RealmModel>> STORE = new HashMap<>();

    private static boolean initialized;

    private boolean closed;
    private boolean inTransaction;

    Realm() {
    }

    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        synchronized (LOCK) {
            initialized = true;
        }
    }

    public static Realm getDefaultInstance() {
        synchronized (LOCK) {
            if (!initialized) {
                throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
            }
        }
        return new Realm();
    }

    /** Runs the transaction; if it throws, the store is put back as it was and the error rethrown. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        checkIfValid();
        synchronized (LOCK) {
            Map<Class<?>, LinkedHashMap<Object, RealmModel>> saved = new HashMap<>();
            for (Map.Entry<Class<?>, LinkedHashMap<Object, RealmModel>> entry : STORE.entrySet()) {
                saved.put(entry.getKey(), new LinkedHashMap<>(entry.getValue()));
            }
            inTransaction = true;
            try {
                transaction.execute(this);
            } catch (RuntimeException | Error e) {
                STORE.clear();
                STORE.putAll(saved);
                throw e;
            } finally {
                inTransaction = false;
            }
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    /** Stores the object, replacing the stored one with the same primary key. */
    public void insertOrUpdate(RealmModel object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        checkInTransaction();
        synchronized (LOCK) {
            STORE.computeIfAbsent(object.getClass(), c -> new LinkedHashMap<>()).put(keyOf(object), object);
        }
    }

    @Override
    public void close() {
        closed = true;
    }

    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkInTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /** A snapshot of the stored objects of one class, in insertion order. */
    List<RealmModel> objectsOf(Class<?> clazz) {
        synchronized (LOCK) {
            LinkedHashMap<Object, RealmModel> objects = STORE.get(clazz);
            return objects == null ? new ArrayList<>() : new ArrayList<>(objects.values());
        }
    }

    void delete(RealmModel object) {
        synchronized (LOCK) {
            LinkedHashMap<Object, RealmModel> objects = STORE.get(object.getClass());
            if (objects != null) {
                objects.remove(keyOf(object));
            }
        }
    }

    private static Object keyOf(RealmModel object) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    return RealmQuery.read(object, field);
                }
            }
        }
        return object;
    }
}
