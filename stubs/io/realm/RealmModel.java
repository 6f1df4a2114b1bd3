/*
 * Stand-in for Realm Java's io.realm.RealmModel (the Realm database, which no Maven registry
 * serves): the marker interface of the classes that Realm stores.
 */
package io.realm;

/** Marks a class whose instances a {@link Realm} stores. */
public interface RealmModel {
}
