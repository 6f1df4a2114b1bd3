/*
 * Placement flags for one label corner: whether it is occluded and by which items, whether it lies
 * outside the viewport or covers the main route, and whether it occludes others. occludingOthers
 * is not a constructor argument and starts false. toString prints the flags followed by each
 * occluder on its own line.
 */
package app.render;

import app.ui.balloon.contract.Foldable;

import java.util.Iterator;
import java.util.List;

public class VisibilityInfo {

    /**
     * Set only by direct assignment and read through isOccludingOthers.
     */
    public boolean occludingOthers;
    /**
     * May be null; toString prints "null" in that case.
     */
    public List<Foldable> occluders;
    public boolean occluded;
    public boolean outsideViewport;
    /**
     * The label occludes the main route path.
     */
    public boolean occludingMainRoute;

    public VisibilityInfo(boolean occluded, boolean outsideViewport, List<Foldable> occluders, boolean occludingMainRoute) {
        this.occluded = occluded;
        this.outsideViewport = outsideViewport;
        this.occluders = occluders;
        this.occludingMainRoute = occludingMainRoute;
    }

    public boolean isOccludingOthers() {
        return occludingOthers;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("VisibilityInfo hashCode: ");
        sb.append(hashCode());
        sb.append(", isOccluded: ");
        sb.append(occluded);
        sb.append(", isOutsideOfViewport: ");
        sb.append(outsideViewport);
        sb.append(", isOccludingMainRoute: ");
        sb.append(occludingMainRoute);
        sb.append(", occluders: ");
        // An empty string is appended when occluders exist, and the occluders then follow.
        sb.append(occluders == null ? "null" : "");
        String value = sb.toString();
        if (occluders != null) {
            // Example: with occluders A and B the result ends with "occluders: ", a newline, A, a
            // newline, then B.
            Iterator component = occluders.iterator();
            while (true) {
                if (component.hasNext()) {
                    Foldable model = (Foldable) component.next();
                    String message = "\n" + model;
                    value = value.concat(message);
                } else {
                    break;
                }
            }
        }
        return value;
    }
}
