/*
 * Handles the two buttons of a map search panel, chosen by index: 0 acts as back and 1 as clear.
 * Each button reads a flag on the panel's view model to choose between two actions. It reaches the
 * map through the view model's userActionListener, which is cast to MapActivityController.
 */
package unnamed;

import android.view.View;

import app.listing.BaseActivity;
import app.listing.ExtendedResultsListener;
import app.map.di.SearchPanelFragment;
import app.map.mvvm.EventChannel;
import app.map.mvvm.MapActivityController;
import app.map.mvvm.MapEventType;
import app.map.mvvm.MapZoomable;
import app.main.ui.screens.map.controller.contract.ResultsController;
import app.map.speed.contract.SpeedOverlayHost;

public final class SearchClearClickListener implements View.OnClickListener {
    public final Object target;
    public final int index;

    public SearchClearClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override public final void onClick(View view) {
        if (index != 0) {
            if (index == 1) {
                // When clear is shown, the stored input and results are dropped, the clear event
                // is sent, the zoom is reset and the editor is emptied; otherwise the tap closes
                // the results instead.
                if (((SearchPanelFragment)this.target).getMapSearchPanelViewModel().clearVisible.get()) {
                    MapActivityController controller = (MapActivityController)((SearchPanelFragment)this.target).getMapSearchPanelViewModel().userActionListener;
                    controller.searchInput = null;
                    controller.searchResults = null;
                    SpeedOverlayHost zoomController = controller.speedOverlayHost;
                    // speedOverlayHost must also be an EventChannel, or the cast below throws
                    // ClassCastException.
                    MapEventType event = MapEventType.SEARCH_INPUT_CLEARED;
                    ((EventChannel)zoomController).send(event);
                    ((MapZoomable)controller.mapZoomer).resetZoom();
                    ((SearchPanelFragment)this.target).getEditor().clearFocus();
                    ((SearchPanelFragment)this.target).getEditor().setText("");
                    ((SearchPanelFragment)this.target).requestKeyboardHidden();
                } else {
                    BaseActivity activity = ((MapActivityController)((SearchPanelFragment)this.target).getMapSearchPanelViewModel().userActionListener).activity;
                    // For an activity that doesn't implement ExtendedResultsListener, this tap
                    // does nothing.
                    if (activity instanceof ExtendedResultsListener) {
                        ((ExtendedResultsListener)activity).closeResults();
                    }
                }
            } else {
                throw null;
            }
        } else if (((SearchPanelFragment)this.target).getMapSearchPanelViewModel().backVisible.get()) {
            // Back sends BACK_PRESSED, then hides the keyboard before clearing focus, the reverse
            // of the order on the clear path.
            SpeedOverlayHost zoomController = ((MapActivityController)((SearchPanelFragment)this.target).getMapSearchPanelViewModel().userActionListener).speedOverlayHost;
            MapEventType event = MapEventType.BACK_PRESSED;
            ((EventChannel)zoomController).send(event);
            ((SearchPanelFragment)this.target).requestKeyboardHidden();
            ((SearchPanelFragment)this.target).getEditor().clearFocus();
        } else {
            ResultsController layersController = ((MapActivityController)((SearchPanelFragment)this.target).getMapSearchPanelViewModel().userActionListener).mapLayersController;
            // mapLayersController may be null, in which case a back tap with no back button shown
            // does nothing.
            if (layersController != null) {
                layersController.resetScreen();
            }
        }
    }
}
