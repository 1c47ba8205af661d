/*
 * Stand-in for the Realm mobile database (io.realm), which cannot be had here: its native core
 * does not load on a desktop JVM. Whether a string match in a RealmQuery minds case.
 */
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
