/*
 * Empty marker interface; RouteDescriptor implements it.
 */
package navi.route.callbacks;

public interface RouteMarker {
}
