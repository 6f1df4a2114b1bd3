package app.render;

public class CastItemAdapter extends ItemCollection {

    /**
     * Any other DrawItem yields null instead of failing the cast.
     */
    @Override
    public TypedOverlay create(DrawItem pin) {
        // only RouteHazeTask items are accepted
        return pin instanceof RouteHazeTask ? (RouteHazeTask) pin : null;
    }
}
