/*
 * Stand-in for the Realm mobile database (io.realm), which cannot be had here: its native core
 * does not load on a desktop JVM. Base class of the records kept by the Realm stand-in.
 */
package io.realm;

public abstract class RealmObject {
}
