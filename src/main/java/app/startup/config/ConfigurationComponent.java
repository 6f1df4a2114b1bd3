/*
 * Marker interface with no methods, implemented by startup components such as StartupChecker.
 */
package app.startup.config;

public interface ConfigurationComponent {}
