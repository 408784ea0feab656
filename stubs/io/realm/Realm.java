// Stand-in for Realm Java (io.realm), which is on Maven Central but cannot work without its Gradle
// plugin (the bytecode transformer and annotation processor). Only the calls the app makes are
// here. Objects are kept in memory, one store per Realm file (the configuration's name in the app's
// files directory, as Realm keeps it), shared by every Realm instance of that file for the life of the process.
package io.realm;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    private static final Map<File, Map<Class<?>, List<Object>>> STORES = new HashMap<>();
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private final Map<Class<?>, List<Object>> store;
    private boolean inTransaction;
    private boolean closed;

    private Realm(Map<Class<?>, List<Object>> store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        applicationContext = context.getApplicationContext();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        // Realm Java's init sets a default configuration itself; here this throws until
        // setDefaultConfiguration has run.
        if (applicationContext == null || defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` and set a default configuration before calling this method.");
        }
        File file = new File(applicationContext.getFilesDir(), defaultConfiguration.getRealmFileName());
        Map<Class<?>, List<Object>> store = STORES.get(file);
        if (store == null) {
            store = new HashMap<>();
            STORES.put(file, store);
        }
        return new Realm(store);
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    /**
     * Runs the transaction; the writes it made stay only if it returns normally.
     */
    public void executeTransaction(Transaction transaction) {
        checkOpen();
        Map<Class<?>, List<Object>> backup;
        synchronized (store) {
            // Only the lists are copied, so a rollback restores which objects are stored but not
            // fields changed in place on them; Realm undoes every change.
            backup = new HashMap<>();
            for (Map.Entry<Class<?>, List<Object>> entry : store.entrySet()) {
                backup.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
        }
        // A second transaction inside this one is not rejected here, though Realm throws
        // IllegalStateException for it.
        inTransaction = true;
        try {
            transaction.execute(this);
        } catch (RuntimeException e) {
            synchronized (store) {
                store.clear();
                store.putAll(backup);
            }
            throw e;
        } finally {
            inTransaction = false;
        }
    }

    /**
     * Stores a copy of object, replacing a stored one with the same @PrimaryKey value.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        E copy = RealmObjects.copy(object);
        Object key = RealmObjects.primaryKey(object);
        synchronized (store) {
            List<Object> objects = store.get(object.getClass());
            if (objects == null) {
                objects = new ArrayList<>();
                store.put(object.getClass(), objects);
            }
            for (int i = 0; i < objects.size(); i++) {
                if (RealmObjects.equal(RealmObjects.primaryKey(objects.get(i)), key)) {
                    // The stored object itself is returned, so its fields can later change without
                    // a transaction, where a Realm-managed object throws.
                    objects.set(i, copy);
                    return copy;
                }
            }
            objects.add(copy);
        }
        return copy;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        List<E> all = new ArrayList<>();
        synchronized (store) {
            List<Object> objects = store.get(clazz);
            if (objects != null) {
                for (Object object : objects) {
                    all.add(clazz.cast(object));
                }
            }
        }
        return new RealmQuery<>(all);
    }

    /**
     * Detached copies: changing them does not change what is stored.
     */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        checkOpen();
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(RealmObjects.copy(object));
        }
        return copies;
    }

    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }
}
