/*
 * Adds nothing to ConfigurationListener; ConfigurationDispatcher implements it.
 */
package app.startup.config;

public interface ConfigurationObserver extends ConfigurationListener {}
