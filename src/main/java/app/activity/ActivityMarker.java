/*
 * Empty marker interface; CachedActivityHistory implements it here.
 */
package app.activity;

public interface ActivityMarker {
}
