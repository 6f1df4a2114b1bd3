/*
 * Rebuilds a marker layer from its fields. It shows placed points when items is set, otherwise a
 * flag for each pending point, plus optional marked-point and waypoint icons. Callers set the
 * fields, then call rebuild, which clears the layer and adds everything again. The listener must
 * be a MarkerIconProvider whenever an icon is added.
 */
package app.render;

import com.welrira.WelriRa.R;

import app.graphics.Styleable;
import app.map.overlay.FeatureMarker;
import app.map.overlay.NamedFeature;
import app.model2.FavoriteLocation;
import app.model2.Waypoint;
import app.ui2.MarkerIconProvider;

import java.util.ArrayList;
import java.util.List;

public class MarkerLayer2 extends ItemCollector {

    public List<FavoriteLocation> items;
    public final List<FavoriteLocation> pending = new ArrayList<>();
    public Waypoint waypoint;
    public Waypoint highlight;
    public FavoriteLocation current;
    public boolean active = true;

    public MarkerLayer2(Styleable map) {
        super(map);
    }

    public boolean hasRoute() {
        // A non-null items list, even an empty one, counts as having a route.
        return items != null;
    }

    /**
     * Rebuild all point objects.
     */
    public final void rebuild() {
        clear();

        if (items != null) {
            for (FavoriteLocation point : items) {
                addElement(point);
            }

            // current is shown only together with items. When items is null, current is not shown.
            if (current != null) {
                addElement(current);
            }
        } else {
            // pending is used only while items is null, and each pending point becomes a flag icon
            // rather than an element.
            for (FavoriteLocation point : pending) {
                ((MarkerIconProvider) listener).getFlagIcon();
                addIcon(point.location, R.drawable.flag);
            }
        }

        if (highlight != null) {
            ((MarkerIconProvider) listener).getMarkedPointIcon();
            addIcon(highlight, R.drawable.marked_point);
        }

        if (waypoint != null) {
            ((MarkerIconProvider) listener).getWaypointPinIcon();
            addIcon(waypoint, R.drawable.waypoint);
        }
    }

    /**
     * Icons are only added as feature markers. Unlike items, they are not passed to addElement.
     */
    public final void addIcon(Waypoint point, int resId) {
        final FeatureMarker feature = new FeatureMarker(new NamedFeature(point), resId);
        add(ItemCollector.itemCallback, feature);
    }


}
