/*
 * Shows at most one highlighted location as a marker on an ItemCollector layer. showPoint clears
 * the layer and asks the listener, which must be a MarkerIconProvider, for the highlight icon. It
 * then adds a feature marker with the point_highlight drawable and registers the location as an
 * element.
 */
package app.render;

import com.welrira.WelriRa.R;

import app.graphics.Styleable;
import app.map.overlay.FeatureMarker;
import app.map.overlay.LabelRule;
import app.map.overlay.NamedFeature;
import app.model2.FavoriteLocation;
import app.ui2.MarkerIconProvider;

import java.util.Collections;
import java.util.List;

/**
 * Layer showing a single highlighted point.
 */
public class HighlightLayer extends ItemCollector {

    public HighlightLayer(Styleable map) {
        super(map);
    }

    /**
     * Shows the given point highlighted; only clears the layer when it is null.
     */
    public void showPoint(FavoriteLocation highlight) {
        List<FavoriteLocation> markers = highlight != null ? Collections.singletonList(highlight) : Collections.<FavoriteLocation>emptyList();

        // Clearing first makes each call replace the earlier highlight instead of adding another
        // one.
        clear();

        ((MarkerIconProvider) listener).getPointHighlightIcon();

        for (FavoriteLocation marker : markers) {
            LabelRule feature = new FeatureMarker(new NamedFeature(marker.location), R.drawable.point_highlight);

            add(ItemCollector.itemCallback, feature);
            addElement(marker);
        }
    }

}
