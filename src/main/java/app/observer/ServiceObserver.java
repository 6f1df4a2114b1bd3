package app.observer;

import app.core.service.ServiceFacade;

/**
 * Told by NavigationController each time the server's remote data (route types, categories,
 * dictionaries) is applied.
 */
public interface ServiceObserver {

    void observe(ServiceFacade remoteData);
}
