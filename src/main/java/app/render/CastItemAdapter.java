/*
 * Narrows generic draw items to RouteHazeTask for this collection, returning null for any other
 * item.
 */
package app.render;

import app.map.overlay.LabelRule;

public class CastItemAdapter extends ItemCollection<LabelRule, RouteHazeTask> {

    @Override
    public RouteHazeTask create(DrawItem pin) {
        // only RouteHazeTask items are accepted
        return pin instanceof RouteHazeTask ? (RouteHazeTask) pin : null;
    }
}
