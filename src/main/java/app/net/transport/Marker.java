/*
 * Empty marker interface with no members.
 */
package app.net.transport;

public interface Marker {
}
