/*
 * Empty tagging interface with no methods, implemented by several request classes.
 */
package app.server.request;

public interface ConfigurableMarker {
}
