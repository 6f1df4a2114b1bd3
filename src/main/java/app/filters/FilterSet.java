/*
 * Empty interface with no methods; RouteFilter implements it to mark itself as a filter set.
 */
package app.filters;

public interface FilterSet {
}
