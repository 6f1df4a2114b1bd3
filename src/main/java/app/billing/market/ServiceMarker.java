/*
 * Marker interface with no members; implementing it adds no behavior.
 */
package app.billing.market;

public interface ServiceMarker {}
