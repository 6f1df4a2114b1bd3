/*
 * Empty marker interface that declares no methods or constants.
 */
package app.analytics4;

public interface AnalyticsMarker {
}
