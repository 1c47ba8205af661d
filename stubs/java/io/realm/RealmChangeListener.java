/*
 * Stand-in for the Realm mobile database (io.realm), which cannot be had here: its native core
 * does not load on a desktop JVM. What a change listener added to a Realm is told after each
 * transaction.
 */
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
