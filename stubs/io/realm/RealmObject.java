/*
 * Stand-in for Realm Java's io.realm.RealmObject (the Realm database, which no Maven registry
 * serves): the base class of the app's stored documents.
 */
package io.realm;

/** Base class of the objects a {@link Realm} stores. */
public abstract class RealmObject implements RealmModel {
}
