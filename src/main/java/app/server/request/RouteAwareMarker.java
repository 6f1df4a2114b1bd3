/*
 * Empty tagging interface with no methods, implemented by ReportBaseRequest and so by all of its
 * subclasses.
 */
package app.server.request;

public interface RouteAwareMarker {

}
