/*
 * Builds, from a warning's section attributes, the ordered list of route point coordinates, the
 * cumulative distance at each point and a bounding box over them. The id is taken from the
 * attributes' lastGateId.
 */
package app.manager;

import app.util.GeoMath;
import app.model2.SectionControlAttributes;
import app.model2.Warning;
import app.geo2.Coordinate;
import g.a.tf.model.Bounds;
import g.a.tf.model.binary.Extent;
import g.a.tf.model.binary.Landmarks;
import app.ui.balloon.contract.Measurable;

import java.util.ArrayList;
import java.util.List;

public class SectionList {
    public final Long id;
    public final Warning route;
    public final List<Coordinate> points;
    public final List<Double> distances;
    public final Bounds pathGeometry;
    public final boolean alongRoute;
    public final Measurable context;

    public SectionList(Warning route, boolean alongRoute, Measurable context) {
        this.points = new ArrayList<Coordinate>();
        this.distances = new ArrayList<Double>();
        this.context = context;

        final SectionControlAttributes info = route.scAttributes;
        final Landmarks gateInfo = info.routePoints;

        final Bounds.BoundsBuilder builder = new Extent.PointFactory();
        Coordinate prev = null;
        // Running total from the first point, so distances.get(k) is the path length up to point
        // k: gaps of 100 and 50 give 0, 100, 150.
        double length = 0;
        // With no landmarks, both lists stay empty.
        for (int i = 0; i < gateInfo.landmarks.length; i++) {
            Coordinate gate = gateInfo.landmarks[i];
            if (prev != null) {
                length += GeoMath.distance(prev, gate);
            }

            points.add(gate);
            distances.add(length);
            builder.includePoint(gate);

            prev = gate;
        }

        this.route = route;
        this.pathGeometry = builder.build();

        this.id = info.lastGateId;
        this.alongRoute = alongRoute;
    }
}
