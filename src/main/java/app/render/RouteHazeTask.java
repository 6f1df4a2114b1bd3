package app.render;

import app.geo2.Coordinate;
import app.map.overlay.LabelRule;
import app.map.overlay.FeatureMarker;

public class RouteHazeTask extends TypedOverlay<LabelRule> {

    public RouteHazeTask(LabelRule ruleIndex,
                         Coordinate coord,
                         ResourceOverlayAdapter ringRendererSet) {
        // The rule must be a FeatureMarker, or the cast throws. The icon region is taken from the
        // adapter, and the task starts active.
        super((FeatureMarker) ruleIndex, coord, ringRendererSet, ringRendererSet.getSubtexture(((FeatureMarker) ruleIndex).resource));
        setActive(true);
    }

}
