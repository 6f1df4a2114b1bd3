/*
 * Ties the map zoom to navigation. It registers itself with the zoom model so that each zoom
 * change calls the presenter's onScale with the new value. Each step update asks the zoom model
 * for automatic zoom from the first step's distance, the speed and that step's segment index. Each
 * segment change resets the automatic zoom.
 */
package app.ui2;

import app.guidance.alerts.NavigationListenerAdapter;
import app.guidance.alerts.RouteStep;
import app.map.panel.Observable;
import app.map.render.BaseMapPresenter;
import app.map.zoom.ZoomModel;
import app.model2.HashWrapper;
import app.planner.listener.BaseListener;
import app.planner.listener.MapItemListener;

public class ScaleTracker extends NavigationListenerAdapter implements MapItemListener {

    public final ZoomModel zoomModel;

    public final BaseListener listener;

    public ScaleTracker(ZoomModel zoomModel, BaseListener baseListener) {
        this.zoomModel = zoomModel;
        this.listener = baseListener;
        // The observer is registered in the constructor, so the zoom model holds this tracker from
        // its creation onward.
        zoomModel.addObserver(this);
    }

    @Override
    public void onItemSelected(Observable observable) {
        ((BaseMapPresenter) this.listener).onScale(((ZoomModel) observable).getValue());
    }

    @Override
    public void onSegmentChanged(int i, HashWrapper hashWrapper) {
        // The adapter's handling runs first, then the automatic zoom is reset.
        super.onSegmentChanged(i, hashWrapper);
        this.zoomModel.resetAuto();
    }

    @Override
    public void onStepsUpdated(RouteStep[] routeStepArr, float speed) {
        RouteStep routeStep = null;
        // The loop stops after one element, so only the first step is used; an empty array
        // requests nothing.
        for (RouteStep routeStep2 : routeStepArr) {
            if (routeStep != null) {
                break;
            }
            routeStep = routeStep2;
        }
        if (routeStep != null) {
            this.zoomModel.requestAuto((float) routeStep.distance, speed, routeStep.segment.index);
        }
    }
}
