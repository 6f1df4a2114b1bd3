package app.core.service.location;

/**
 * The route data component that the service's injector hands to ContextService, which keeps it
 * in its routeDataRegistry.
 */
public class RouteDataService {
}
