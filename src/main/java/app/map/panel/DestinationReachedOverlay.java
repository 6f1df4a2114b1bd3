package app.map.panel;

/**
 * Observable holder for a single reached flag, false until it is set.
 */
public class DestinationReachedOverlay extends Observable {

    public boolean reached;

    public DestinationReachedOverlay() {
    }
}
