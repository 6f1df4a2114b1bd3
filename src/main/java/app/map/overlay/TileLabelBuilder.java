/*
 * Builds the label input for one tile from a map region's road segments, all within the
 * constructor. For each area it resolves the category, traffic-dependent road colours for both
 * directions, lane counts, a oneway code and the style's scale for the tile's zoom and the
 * category's importance. It also registers road-number and street-name markers in two separate
 * cluster builders, then appends all of this with the road's polyline to labelIndex. A null region
 * adds nothing.
 */
package app.map.overlay;

import g.a.tf.model.Polygonal;
import g.a.tf.model.binary.ColorRange;
import app.map.data.model.IndexedCategory;
import g.a.tf.model.binary.MapRegion;
import app.map.data.model.RoadTable;
import g.a.tf.model.binary.StyleProvider;
import g.a.tf.model.binary.TileIdentifier;
import app.map.data.model.TrafficIndex;
import app.map.data.model.TrafficLayer;

import java.util.ArrayList;
import java.util.List;

public class TileLabelBuilder {

    public final TileIdentifier tile;
    public final LabelPolylineBuilder labelIndex;
    public final ClusterBuilder pathIndex;
    public final ClusterBuilder textIndex;
    public final List<LabelGroupRule> labels;
    public final List<LabelGroupRule> pendingLabels;
    public final app.map.overlay.LabelStyle style;

    public TileLabelBuilder(TileIdentifier tile, app.map.overlay.LabelStyle style, MapRegion zone) {
        this.tile = tile;
        this.style = style;
        labelIndex = new LabelPolylineBuilder();
        labels = new ArrayList<LabelGroupRule>();
        pendingLabels = new ArrayList<LabelGroupRule>();
        pathIndex = new ClusterBuilder();
        textIndex = new ClusterBuilder();
        if (zone != null) {
            int len = zone.areas.size();
            for (int i = 0; i < len; i++) {
                Polygonal area = zone.areas.get(i);
                // Every area is cast to a road segment, so any other Polygonal here throws
                // ClassCastException.
                RoadTable.RoadSegment currentInfo = (RoadTable.RoadSegment) area;
                IndexedCategory category = style.getCategory(currentInfo.owner.categoryIds[currentInfo.index]);

                StyleProvider info = style;
                TrafficLayer traffic = currentInfo.owner.traffic;
                int backwardTraffic = -1;
                int forwardTraffic;
                // Without a traffic layer, -1 is passed to getRoadStyle for that direction.
                if (traffic != null) {
                    TrafficIndex trafficIndex = traffic.index;
                    forwardTraffic = trafficIndex.lookup(currentInfo.index, trafficIndex.forward);
                } else {
                    forwardTraffic = -1;
                }
                ColorRange forwardStyle = info.getRoadStyle(forwardTraffic);
                info = style;
                traffic = currentInfo.owner.traffic;
                if (traffic != null) {
                    TrafficIndex trafficIndex = traffic.index;
                    backwardTraffic = trafficIndex.lookup(currentInfo.index, trafficIndex.backward);
                }
                ColorRange backwardStyle = info.getRoadStyle(backwardTraffic);
                boolean rhs = currentInfo.owner.rightHandSide[currentInfo.index];
                int importance = category.importance;
                byte level = this.tile.zoom;
                double apparentScale = style.scaleAt(level, importance);
                boolean forwardNotEmpty = currentInfo.getForwardLanes() != 0;
                boolean backwardNotEmpty = currentInfo.getBackwardLanes() != 0;
                boolean oneway;
                // Oneway is only marked above zoom 14, or above 12 for importance over 2, and only
                // when exactly one direction has lanes; level 13, importance 3, forward lanes 2
                // and backward 0 gives oneway.
                if ((level > 14 || importance > 2 && level > 12)) {
                    oneway = forwardNotEmpty != backwardNotEmpty;
                } else {
                    oneway = false;
                }
                // 0 means not oneway, 1 means only the forward direction has lanes and 3 means
                // only the backward one does.
                byte oneways = 0;
                if (oneway) {
                    oneways = 1;
                    if (backwardNotEmpty) {
                        oneways = 3;
                    }
                }
                PolylineBuilder polylineBuilder = labelIndex;

                TileIdentifier tileId = this.tile;
                Polyline roadShape = new Polyline(currentInfo.getCoordinates());
                // On right-hand-side roads the start colour is the forward one and the end colour
                // the backward one; otherwise they swap.
                ColorRange startStyle = rhs ? forwardStyle : backwardStyle;
                ColorRange endStyle = rhs ? backwardStyle : forwardStyle;
                // Lane counts are packed as two signed nibbles
                byte[] lanes = currentInfo.owner.lanes;
                // The low nibble is forward and the high nibble backward, each sign-extended to
                // -8..7; a byte 0xF3 gives forward 3 and backward -1.
                int forwardLanes = (byte) ((lanes[currentInfo.index] & 0xf) << 4) >> 4;
                int backwardLanes = (byte) (lanes[currentInfo.index] & 0xf0) >> 4;
                Marker roadIdentifier = null;
                // The index is masked to its low 16 bits before use; the same is done for names
                // below.
                String roadNumber = currentInfo.owner.roadNumbers[currentInfo.owner.roadNumberIndices[currentInfo.index] & 0xffff];
                if (roadNumber != null) {
                    StringBuilder roadNumberFormatted = new StringBuilder();
                    // Parts are trimmed, blank ones dropped and the rest joined with '/', so " A1
                    // / / E5" becomes "A1/E5".
                    String[] parts = app.ui.util.Utils.split(roadNumber, '/');
                    for (String part : parts) {
                        part = part.trim();
                        if (part.length() > 0) {
                            if (roadNumberFormatted.length() > 0) {
                                roadNumberFormatted.append('/');
                            }
                            roadNumberFormatted.append(part);
                        }
                    }
                    // Only a number with at least one non-blank part gets a marker; otherwise
                    // roadIdentifier stays null.
                    if (roadNumberFormatted.length() > 0) {
                        roadIdentifier = textIndex.addCluster(roadNumberFormatted.toString(), importance, 0.2f);
                    }
                }
                Marker roadName = null;
                String street = currentInfo.owner.names[currentInfo.owner.nameIndices[currentInfo.index] & 0xffff];
                if (street != null) {
                    street = street.trim();
                    // A blank name leaves roadName null.
                    if (street.length() > 0) {
                        roadName = pathIndex.addCluster(street, importance, 0.6f);
                    }
                }

                // Every area is appended, even without a number or name, with missing markers
                // passed as null.
                polylineBuilder.appendSegments(tileId, roadShape, category, startStyle, endStyle, forwardLanes, backwardLanes, apparentScale, roadIdentifier, roadName, oneways, 0);
            }
        }
    }

}
