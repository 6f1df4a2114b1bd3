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

/**
 * Per-tile container built from one binary map region. Landscape and track layouts share the tile
 * origin as their projection centre. Places are kept only if the feature gate enables their type,
 * and layer items go to the item builder.
 */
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

    public TileItem(TileIdentifier $seq, long $time, LabelStyle $colors, Palette $marker, FeatureGate $gate, FilterSet $service, MapRegion $binary) {
        super($seq, $colors, $binary);
        timestamp = $time;
        marker = $marker;
        GeoPoint $source = $seq.getOrigin();
        landscape = new LandscapeLayout($colors, $marker, $source, $binary.landscape);
        trackLayer = new NodeLayout($colors, $marker, $source, $binary.tracks);
        labels = new LabelIndex($binary.labels);
        sampler = new RandomSampler($gate, $binary.places);
        builder = new ItemBuilder($service, $binary.getLayers());
        // The three rule lists start empty; nothing in the constructor fills them.
        labelGroups = new ArrayList();
        shapes = new ArrayList();
        pendingShapes = new ArrayList();
    }

}
