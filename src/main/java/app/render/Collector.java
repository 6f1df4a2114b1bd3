/*
 * Marker type that pairs a rule type with its typed overlay type and declares no methods.
 */
package app.render;

import app.map.overlay.Rule;

public interface Collector<P extends Rule, T extends TypedOverlay<P>> {
}
