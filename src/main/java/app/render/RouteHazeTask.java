package app.render;

import app.geo2.Coordinate;
import app.map.overlay.LabelRule;
import app.map.overlay.TypedLabelRule;

public class RouteHazeTask extends Source<LabelRule> {

    public RouteHazeTask(LabelRule ruleIndex,
                         Coordinate coord,
                         ResourceOverlayAdapter ringRendererSet) {
        // The rule must be a TypedLabelRule, or the cast throws. The icon region is taken from the
        // adapter, and the task starts active.
        super((TypedLabelRule) ruleIndex, coord, ringRendererSet, ringRendererSet.getRegion(((TypedLabelRule) ruleIndex).icon));
        setActive(true);
    }

}
