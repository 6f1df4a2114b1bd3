/*
 * Empty interface declaring no methods, so implementing it adds no behavior.
 */
package app.manager;

public interface RouteObserver { }
