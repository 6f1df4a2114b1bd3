/*
 * Marker interface with no methods; BridgeLoader picks its implementation at class load.
 */
package app.bridge;

public interface Bridge {
}
