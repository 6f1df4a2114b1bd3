package app.ui.balloon.contract;

import java.util.List;

/**
 * Places the pinpoints of the given items; invalidated asks for a fresh search along each route.
 */
public interface Clippable {

    List<Renderable> layoutPositions(List<Renderable> positions, boolean invalidated);
}
