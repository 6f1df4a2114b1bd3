/*
 * Holds everything built for one map tile at construction: landscape and track layouts sharing the
 * tile origin, a label index, a sampler of enabled places, and a warning item builder over the
 * region's layers. The label group, shape and pending shape lists start empty for later filling,
 * and layer stays null until assigned. NodeLayout and ItemBuilder do their work in their
 * constructors, so creating a TileItem pays for that work for the whole tile.
 */
package app.map.overlay;

import app.data.FeatureGate;
import app.filters.FilterSet;
import app.geo2.GeoPoint;
import app.geo2.Locatable;
import g.a.tf.model.binary.MapRegion;
import app.map.model.binary.Palette;
import g.a.tf.model.binary.TileIdentifier;
import app.ui.balloon.shape.Layer;
import app.render.layer.RenderItem;

import java.util.ArrayList;
import java.util.List;

public class TileItem extends TileLabelBuilder implements Locatable {
    public final RandomSampler sampler;

    public final NodeLayout trackLayer;

    public final LandscapeLayout landscape;

    public final long timestamp;

    public final LabelIndex labels;

    public final Palette marker;

    public final app.map.overlay.ItemBuilder builder;

    public final List<ShapeRule> pendingShapes;

    public final List<LabelGroupRule> labelGroups;

    public Layer<RenderItem> layer;

    public final List<ShapeRule> shapes;

    public TileItem(TileIdentifier tile, long time, LabelStyle style, Palette palette, FeatureGate gate, FilterSet filters, MapRegion region) {
        super(tile, style, region);
        timestamp = time;
        marker = palette;
        GeoPoint origin = tile.getOrigin();
        landscape = new LandscapeLayout(style, palette, origin, region.landscape);
        trackLayer = new NodeLayout(style, palette, origin, region.tracks);
        labels = new LabelIndex(region.labels);
        sampler = new RandomSampler(gate, region.places);
        builder = new ItemBuilder(filters, region.getLayers());
        labelGroups = new ArrayList();
        shapes = new ArrayList();
        pendingShapes = new ArrayList();
    }

}
