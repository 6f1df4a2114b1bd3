/*
 * Declares an empty interface, with no methods for implementers to provide.
 */
package app.network.session;

public interface PacketObserver {
}
