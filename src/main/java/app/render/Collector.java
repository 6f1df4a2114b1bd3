package app.render;

import app.map.overlay.OverlayRule;

/**
 * Has no methods. HazeList.render casts any non-null collector to ItemCollection.
 */
public interface Collector<P extends OverlayRule, T extends TypedOverlay<P>> {
}
