/*
 * Joins the route and map-state listener interfaces into one type and adds no methods.
 */
package app.map.listeners;

import app.planner.listener.RouteListener;

public interface MapHost extends RouteListener, MapStateListener {}
