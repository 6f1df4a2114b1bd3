/*
 * Tells the TileBinder base that its items are of class RouteHazeTask.
 */
package app.render;

public class ItemClassProvider extends TileBinder<RouteHazeTask> {
    @Override
    public Class<RouteHazeTask> getItemClass() {
        return RouteHazeTask.class;
    }
}
