package app.snap.api;

/**
 * Declares no members, so implementing it adds no methods.
 */
public interface SnapTarget {

}
