package app.protector;

/**
 * Marker interface for roaming protector helpers.
 */
public interface ProtectorMarker {

}
