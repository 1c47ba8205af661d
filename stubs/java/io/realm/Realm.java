/*
 * Stand-in for the Realm mobile database (io.realm), which cannot be had here: its native core
 * does not load on a desktop JVM. A small in-memory replacement: one store for the whole process,
 * holding the objects of each class in insertion order; an object replaces the one with the same
 * "id" field. Every instance sees the same store, so close() has nothing to release, and a change
 * listener added to any instance is told after each transaction.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class Realm {

    private static final Map<Class<?>, List<Object>> STORE = new HashMap<>();

    private static final List<RealmChangeListener<Realm>> LISTENERS = new CopyOnWriteArrayList<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public void close() {
    }

    public void executeTransaction(Transaction transaction) {
        synchronized (STORE) {
            transaction.execute(this);
        }
        for (RealmChangeListener<Realm> listener : LISTENERS) {
            listener.onChange(this);
        }
    }

    public void addChangeListener(RealmChangeListener<Realm> listener) {
        LISTENERS.add(listener);
    }

    public void removeChangeListener(RealmChangeListener<Realm> listener) {
        LISTENERS.remove(listener);
    }

    /**
     * Inserts the object, or puts it in the place of the stored one with the same id.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        synchronized (STORE) {
            List<Object> objects = STORE.computeIfAbsent(object.getClass(), k -> new ArrayList<>());
            Object id = readField(object, "id");
            for (int i = 0; i < objects.size(); i++) {
                if (Objects.equals(readField(objects.get(i), "id"), id)) {
                    objects.set(i, object);
                    return object;
                }
            }
            objects.add(object);
            return object;
        }
    }

    /**
     * Empties the store of every class.
     */
    public void deleteAll() {
        synchronized (STORE) {
            STORE.clear();
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        synchronized (STORE) {
            List<Object> objects = STORE.get(clazz);
            return new RealmQuery<>(objects == null ? new ArrayList<>() : new ArrayList<>((List<E>) (List<?>) objects));
        }
    }

    /**
     * Reads a field by name, looking in the object's class and then its superclasses.
     */
    static Object readField(Object object, String name) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("No field '" + name + "' in " + object.getClass().getName());
    }
}
