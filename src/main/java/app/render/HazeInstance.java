/*
 * Haze placement record whose identity is a sequential id. Equals and hashCode look only at that
 * id, so a copy made through copy() stays equal to its source even after its pinpoint, rectangle
 * or state changes. The copy constructor reuses the id, shares the style descriptor, copies the
 * pinpoint when present and builds a new Rect from the source's.
 */
package app.render;

import android.graphics.Rect;

import app.geo2.Coordinate;
import app.ui.balloon.contract.Renderable;

public class HazeInstance implements Renderable {

    /**
     * Bumped by the constructor that takes a StyleDescriptor, but not by the copy constructor; its
     * new value becomes that instance's id, so the first one gets 1.
     */
    public static int instanceCount;

    public final int id;

    public final StyleDescriptor routeInfo;
    public Coordinate pinpoint;
    public Rect dimensions;
    public PositionState state = PositionState.INVALID_POSITION;
    public Corner variant;

    public HazeInstance(StyleDescriptor routeInfo) {
        instanceCount++;
        id = instanceCount;
        this.routeInfo = routeInfo;
    }

    public Renderable copy() {
        return new HazeInstance(this);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof HazeInstance)) {
            return false;
        }
        HazeInstance p = (HazeInstance) object;
        if (id != p.id) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 17;
        // With id 4 this gives 31 * 17 + 4 = 531.
        return 31 * result + id;
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();

        sb.append("Haze hashCode: ").append(hashCode());
        sb.append(", routeInfoInstance: ").append(routeInfo);
        sb.append(", pinpoint: ").append(pinpoint);
        sb.append(", dimensions: ").append(dimensions);
        sb.append(", state: ").append(state);
        sb.append(", variant: ").append(variant);

        return sb.toString();
    }

    public HazeInstance(HazeInstance copy) {
        id = copy.id;
        routeInfo = copy.routeInfo;
        pinpoint = copy.pinpoint == null ? null : copy.pinpoint.copy();
        dimensions = new Rect(copy.dimensions);
        state = copy.state;
        variant = copy.variant;
    }

}
