/*
 * Presenter for RouteAlternativesOverlay that carries what its holders need: the showDialogFlag
 * switch, a source of route types and a dialog launcher. Each binding wraps the listener's
 * FragmentActivity in a new AlternativesHolder, which reads these fields on every overlay update.
 */
package app.map.panel;

import android.os.Handler;

import app.core.service.ServiceFacade;
import app.listing.ServiceListener;

import navi.ui.route.dialog.DialogPresenter;

import android.support.v4.app.FragmentActivity;

public class AlternativesAdapter extends TripPresenter<RouteAlternativesOverlay> {

    /**
     * When true, AlternativesHolder feeds the alternatives into the open AlternativesFragment.
     * When false, it puts the fragment in old mode and opens a RouteAlternativesDialog instead.
     */
    public final boolean showDialogFlag;
    public final ServiceFacade routeTypesSource;
    public final DialogPresenter dialogLauncher;

    public AlternativesAdapter(Handler handler, PresenterListener served, RouteAlternativesOverlay overlay,
                               ServiceFacade routeTypesSource,
                               DialogPresenter dialogLauncher,
                               boolean showDialogFlag) {
        super(handler, served, overlay);
        this.showDialogFlag = showDialogFlag;
        this.routeTypesSource = routeTypesSource;
        this.dialogLauncher = dialogLauncher;
    }

    @Override
    public Subscription createBinding(ServiceListener activity) {
        final FragmentActivity context = activity.getFragmentActivity();
        return new AlternativesHolder(this, context);
    }

}
