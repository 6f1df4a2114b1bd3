package app.manager;

import app.render.PolygonalChainHierarchy;
import app.ui.balloon.contract.Sink;

public class LocationProvider {
    public final PathSource config;
    public final Sink locationSource;

    public LocationProvider(PathSource config) {
        this.config = config;
        // config must be a Path2, or this cast throws ClassCastException.
        Path2 path = (Path2) config;
        this.locationSource = new PolygonalChainHierarchy(path.points);
    }
}
