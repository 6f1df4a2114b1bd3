/*
 * Flags delivered to onRouteChanged listeners, each with a fixed enabled value; five of the nine
 * constants are enabled.
 */
package app.util;

public enum RouteFlag {
    ALTERNATIVE_COUCH_MODE(true),
    ALTERNATIVE_SINGLE_ROUTE(true),
    STATUS_NEW_ROUTE(true),
    STATUS_CURRENT_ROUTE(false),
    CHANGED_TO_LIVE_ROUTE(true),
    LIVE_ROUTE_SKIPPED(false),
    LIVE_ROUTE_REQUESTER(false),
    ROUTE_STORE_OPENING_JOB(false),
    OTHER(true);



    public final boolean enabled;
	RouteFlag(boolean enabled) {
		this.enabled = enabled;
	}
}
