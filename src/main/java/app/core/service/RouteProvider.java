package app.core.service;

import app.model2.ClientConfig;

/**
 * Supplies the ClientConfig that describes this app build and device; the session sends it at
 * login and compares its version with offered updates.
 */
public interface RouteProvider {
	ClientConfig getMapLayer();
}
