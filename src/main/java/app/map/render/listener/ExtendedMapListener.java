/*
 * Adds no methods to ConfigurationListener and only narrows the listener type.
 */
package app.map.render.listener;

import app.startup.config.ConfigurationListener;

public interface ExtendedMapListener extends ConfigurationListener {
}
