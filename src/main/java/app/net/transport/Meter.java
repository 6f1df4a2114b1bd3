/*
 * An interface with no members; CountingTransport casts it to NetworkTransfer before use.
 */
package app.net.transport;

public interface Meter {}
