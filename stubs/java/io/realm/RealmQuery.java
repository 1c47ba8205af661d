/*
 * Stand-in for the Realm mobile database (io.realm), which cannot be had here: its native core
 * does not load on a desktop JVM. A query over a copy of one class's stored objects; each
 * condition narrows them, and findFirst gives the first left in insertion order. A field name may
 * be a dotted path such as "story.name", which follows links (a null link matches as null).
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {

    private List<E> mObjects;

    RealmQuery(List<E> objects) {
        mObjects = objects;
    }

    public RealmQuery<E> equalTo(String fieldName, int value) {
        return equalTo(fieldName, Integer.valueOf(value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return filter(fieldName, fieldValue -> Objects.equals(fieldValue, value));
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        return filter(fieldName, fieldValue -> {
            if (value == null || fieldValue == null) {
                return value == fieldValue;
            }
            return casing == Case.INSENSITIVE ? value.equalsIgnoreCase((String) fieldValue) : value.equals(fieldValue);
        });
    }

    /**
     * A null or empty value matches every object, as an empty needle is found in any string.
     */
    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        if (value == null || value.isEmpty()) {
            return this;
        }
        return filter(fieldName, fieldValue -> fieldValue != null && (casing == Case.INSENSITIVE
                ? ((String) fieldValue).toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT))
                : ((String) fieldValue).contains(value)));
    }

    public E findFirst() {
        return mObjects.isEmpty() ? null : mObjects.get(0);
    }

    private RealmQuery<E> filter(String fieldPath, Predicate<Object> test) {
        List<E> matches = new ArrayList<>();
        for (E object : mObjects) {
            if (test.test(valueAt(object, fieldPath))) {
                matches.add(object);
            }
        }
        mObjects = matches;
        return this;
    }

    private static Object valueAt(Object object, String fieldPath) {
        Object value = object;
        for (String name : fieldPath.split("\\.")) {
            if (value == null) {
                return null;
            }
            value = Realm.readField(value, name);
        }
        return value;
    }
}
