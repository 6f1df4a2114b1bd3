/*
 * Single-method source of the current ClientConfig for callers that need it.
 */
package app.core.service;

import app.model2.ClientConfig;

public interface ClientConfigProvider {

  ClientConfig getClientConfig();
}
