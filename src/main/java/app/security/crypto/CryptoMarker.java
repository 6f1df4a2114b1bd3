package app.security.crypto;

/**
 * Marker interface for crypto classes
 */
public interface CryptoMarker {
}
