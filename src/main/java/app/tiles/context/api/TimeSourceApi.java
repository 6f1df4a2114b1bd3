/*
 * Declares no members of its own; TimeSource implements it.
 */
package app.tiles.context.api;

public interface TimeSourceApi {
}
