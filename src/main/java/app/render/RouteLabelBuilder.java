/*
 * Builds a route label renderable for one route section. It picks a base route token, then
 * resolves the section's distance and travel time from live section values, from the route
 * geometry and info, or from values remembered from earlier calls. Unless all values are
 * unavailable, it formats "duration | distance | cost" text. It then chooses split and merge
 * indices, child segments, quality and text depending on which token matches v. The result is
 * wrapped in a StyleDescriptor and HazeInstance and measured with the glyph atlas. The last-token,
 * distance and time fields persist across calls and shape later output.
 */
package app.render;

import app.manager.Path2;
import android.content.res.Resources;

import app.manager.RouteSection;
import app.model2.HashWrapper;
import app.model2.LiveTripProperties;
import app.model2.RouteSegment;
import app.ui.balloon.contract.Renderable;
import app.resources.StringResources;
import app.util.DistanceUnit;
import app.util.FormatUtils;
import app.util.ViewUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RouteLabelBuilder {
    public final LabelBuilder source;
    public final Resources resources;
    /**
     * Passed to measureFrame when the finished label is sized.
     */
    public GlyphAtlas cache;
    /**
     * These three fields carry the last positive distance and time, and the token they came from,
     * into later calls.
     */
    public double lastDistance = 0;
    public long lastTime = 0;
    public HashWrapper last = null;

    public RouteLabelBuilder(LabelBuilder builder, Resources resources) {
        this.source = builder;
        this.resources = resources;
    }

    public Renderable buildLabel(RouteSection m, boolean allUnavailable, HashWrapper v) {
        // With metadata present the section's own token is used. Otherwise the base route token is
        // used, whether or not guidance is set.
        HashWrapper routeToken;
        if (m.meta != null) {
            routeToken = m.routeToken;
        } else {
            if (m.guidance != null) {
                routeToken = m.getBaseRouteToken();
            } else {
                routeToken = m.getBaseRouteToken();
            }
        }
        // True when this section's token differs from the one remembered last. Without live
        // section data, this forces fresh values from the route instead of reusing the remembered
        // ones.
        boolean r = !m.routeToken.equals(last);
        double distance;
        long time;
        // Live values take precedence. A null value gives distance 0, and time is (key -
        // timestamp) / 1000. For example, key 1800000 and timestamp 600000 give 1200.
        if (m.section != null) {
            ValueRecord ISeg = m.section;
            Double layerHandle = ISeg.value;
            if (layerHandle != null) {
                distance = layerHandle;
            } else {
                distance = 0;
            }
            Long startDate = ISeg.key;
            if (startDate != null) {
                time = (startDate - ISeg.timestamp) / 1000;
            } else {
                time = 0;
            }
        } else if (allUnavailable || r) {
            // Takes distance from getWidth(0) of the section's path config and time from the
            // info's travel time.
            distance = ((Path2) m.renderer.config).getWidth(0);
            time = m.getInfo().travelTime;
        } else {
            distance = lastDistance;
            time = lastTime;
        }
        // The remembered values are replaced only when both current values are positive. If
        // nothing has been remembered yet (both zero), they are seeded from the route so the text
        // below has values to format.
        if (distance > 0 && time > 0) {
            this.last = m.routeToken;
            this.lastDistance = distance;
            this.lastTime = time;
        } else if (Double.compare(lastDistance, 0) == 0 && lastTime == 0) {
            this.last = m.routeToken;
            this.lastDistance = ((Path2) m.renderer.config).getWidth(0);
            this.lastTime = m.getInfo().travelTime;
        }
        // A null cost leaves the cost part out of the text.
        Float q = m.getInfo().getCost();
        String text = "";
        String r2;
        if (allUnavailable) {
            r2 = m.getInfo().getStats();
        } else {
            // Formatting reads the remembered values, not the locals above, so a non-positive
            // current reading shows the last good values.
            double distance2 = lastDistance;
            long time2 = lastTime;
            StringBuilder sb2 = new StringBuilder("" + FormatUtils.formatDurationText(time2, resources, false, true) + " | ");
            Resources res = resources;
            String r4;
            // NaN or a negative distance yields an empty distance part. Otherwise the distance is
            // scaled by 1000 before rounding and before choosing a unit.
            if (!Double.isNaN(distance2) && !(distance2 < 0)) {
                double distance3 = distance2 * 1000.0;
                double finalDistance = ViewUtils.roundDistance(distance3);
                DistanceUnit unit = ViewUtils.unitFor(distance3);
                if (unit.equals(DistanceUnit.METRE)) {
                    // For example, a rounded 850 gives "850", a hair space, then the short metres
                    // string.
                    StringBuilder sb3 = new StringBuilder().append(String.valueOf((int) finalDistance)).append('\u200a');
                    r4 = sb3.append(res.getString(StringResources.metres_short)).toString();
                } else if (!unit.equals(DistanceUnit.KILOMETRE)) {
                    r4 = "";
                } else {
                    double distance4 = finalDistance / 1000.0;
                    // The remainder test picks the pattern. 12500 gives 12.5, which is not a
                    // multiple of 10, so "#.#" applies and prints 12.5. 20000 gives 20.0, a
                    // multiple of 10, so the "#" pattern prints 20. The "#" pattern carries two
                    // hair spaces before the unit.
                    if (distance4 % 10.0d != 0.0d) {
                        StringBuilder sb4 = new StringBuilder().append("#.#").append('\u200a');
                        String pattern = sb4.append(res.getString(StringResources.kilometres_short)).toString();
                        r4 = new DecimalFormat(pattern).format(distance4);
                    } else {
                        StringBuilder sb5 = new StringBuilder().append("#\u200a").append('\u200a');
                        String pattern = sb5.append(res.getString(StringResources.kilometres_short)).toString();
                        r4 = new DecimalFormat(pattern).format(distance4);
                    }
                }
            } else {
                r4 = "";
            }
            r2 = sb2.append(r4).toString();
            if (q != null) {
                r2 = r2 + " | " + FormatUtils.formatCurrencyWithSpace(q.floatValue(), resources, true);
            }
        }
        int[] splitLocationIdxs;
        int[] mergeLocationIdxs;
        RouteSegment[] childSegments;
        double quality;
        // Case one: the section itself is v. The label covers the whole path from index 0 to the
        // last point, with no children and maximum quality. Its text is the formatted string, or
        // empty when that is null.
        if (m.routeToken.equals(v)) {
            splitLocationIdxs = new int[]{0};
            mergeLocationIdxs = new int[]{((Path2) m.renderer.config).points.size() - 1};
            childSegments = new RouteSegment[0];
            quality = Double.MAX_VALUE;
            text = r2 != null ? r2 : text;
        } else if (!routeToken.equals(v)) {
            // When metadata is absent and the base token differs from the section token, the data
            // comes from guidance. Otherwise it comes from metadata.
            boolean fromGuidance = !m.routeToken.equals(routeToken);
            splitLocationIdxs = null;
            mergeLocationIdxs = null;
            if (fromGuidance) {
                // Split and merge indices come from the first junction whose token equals v. They
                // stay null when no junction matches.
                for (RouteSegment curr : m.guidance.liveTripJunctions) {
                    if (curr.routeToken.equals(v)) {
                        splitLocationIdxs = curr.splitLocationIdxs;
                        break;
                    }
                }
                for (RouteSegment curr2 : m.guidance.liveTripJunctions) {
                    if (curr2.routeToken.equals(v)) {
                        mergeLocationIdxs = curr2.mergeLocationIdxs;
                        break;
                    }
                }
                LiveTripProperties guidance = m.guidance;
                List<RouteSegment> updatedList = new ArrayList<>();
                int[] splitLocationsIdxs = guidance.splitLocationsIdxs;
                int[] mergeLocationsIdxs = guidance.getMergeLocationsIdxs();
                // The base route comes first among the children, as a segment with empty text and
                // guidance's own split and merge indices. The other junctions, minus v, follow.
                updatedList.add(new RouteSegment(routeToken, "", splitLocationsIdxs, mergeLocationsIdxs));
                for (RouteSegment currJunctionSeg : guidance.liveTripJunctions) {
                    if (!currJunctionSeg.routeToken.equals(v)) {
                        updatedList.add(currJunctionSeg);
                    }
                }
                childSegments = updatedList.toArray(new RouteSegment[updatedList.size()]);
                quality = m.guidance.quality;
                for (RouteSegment junction : m.guidance.liveTripJunctions) {
                    if (junction.routeToken.equals(v)) {
                        text = junction.getText();
                        break;
                    }
                }
            } else {
                for (RouteSegment curr : m.meta.liveTripJunctions) {
                    if (curr.routeToken.equals(v)) {
                        splitLocationIdxs = curr.splitLocationIdxs;
                        break;
                    }
                }
                for (RouteSegment curr2 : m.meta.liveTripJunctions) {
                    if (curr2.routeToken.equals(v)) {
                        mergeLocationIdxs = curr2.mergeLocationIdxs;
                        break;
                    }
                }
                // In the metadata path the children are only the junctions other than v; no
                // base-route segment is added.
                List<RouteSegment> filteredJunctions = new ArrayList<>();
                for (RouteSegment currJunction : m.meta.liveTripJunctions) {
                    if (!currJunction.routeToken.equals(v)) {
                        filteredJunctions.add(currJunction);
                    }
                }
                childSegments = filteredJunctions.toArray(new RouteSegment[filteredJunctions.size()]);
                quality = m.meta.quality;
                for (RouteSegment junction : m.meta.liveTripJunctions) {
                    if (junction.routeToken.equals(v)) {
                        text = junction.getText();
                        break;
                    }
                }
            }
        } else {
            // routeToken equals v but the section road does not, so everything is taken from
            // guidance.
            LiveTripProperties guidance = m.guidance;
            splitLocationIdxs = guidance.splitLocationsIdxs;
            mergeLocationIdxs = guidance.getMergeLocationsIdxs();
            LiveTripProperties guidance2 = m.guidance;
            childSegments = guidance2.liveTripJunctions;
            quality = guidance2.quality;
            text = m.guidance.text;
        }
        // The final flag is true only in the first case, where the section token equals v.
        StyleDescriptor layer = new StyleDescriptor(m, text, splitLocationIdxs, mergeLocationIdxs, childSegments, Double.valueOf(quality), m.routeToken.equals(v));
        HazeInstance label = new HazeInstance(layer);
        label.dimensions = FrameMeshBuilder.measureFrame(source.buildLabels(label), cache);
        return label;
    }


}
