/*
 * Adds nothing to LocationFeature; LocationShareHandler casts instances to ShareLocationManager2.
 */
package app.location.sharing;

import app.gps.LocationFeature;

public abstract interface ShareLocationManager extends LocationFeature {
}
