/*
 * Marker interface with no methods; RouteSpanCalculator implements it.
 */
package app.map.span;

public interface SpanCalculator {
}
