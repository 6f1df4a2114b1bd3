package app.ui2;

import java.util.UUID;

/**
 * The pending action behind a web trip dialog: saving the trip it offers.
 */
public abstract class WebTripAction extends BaseRecord {

    /**
     * Stores the web trip as a route and returns its id.
     */
    public abstract UUID addWebTrip();
}
