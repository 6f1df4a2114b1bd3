package app.map.overlay;

/**
 * A map item drawn with a drawable resource, such as a flag or a waypoint pin.
 */
public class FeatureMarker extends LocatedItem implements LabelRule {

    public final int resource;

    public FeatureMarker(MapItem item, int resource) {
        super(item);
        this.resource = resource;
    }

    public int getResource() {
        return resource;
    }
}
