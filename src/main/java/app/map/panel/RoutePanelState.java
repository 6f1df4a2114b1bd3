/*
 * Observable route panel data whose distance stays NaN until a value is assigned.
 */
package app.map.panel;

import app.model2.LaneBreakpoints;

public class RoutePanelState extends Observable {

    public boolean enabled;
    public float distance = Float.NaN;
    public LaneBreakpoints route;
}
