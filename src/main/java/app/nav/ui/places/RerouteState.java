package app.nav.ui.places;

/**
 * The offer to reroute or to switch to the next waypoint: whether it is still open, and whether
 * the user chose to reroute.
 */
public class RerouteState {
    public boolean active;
    public boolean rerouting;
}
