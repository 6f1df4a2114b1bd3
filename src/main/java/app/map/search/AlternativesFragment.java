/*
 * Shows the alternative routes for the current route in an overlay and lets the user pick one.
 * onResult does the wiring: it passes the overlay's alternatives to the map controller and
 * attaches the overlay to the facade's current item, with the hosting activity as the listener.
 * onCreateView must run first because it assigns the overlay, and onResult uses it without a null
 * check. oldMode hides the overlay. Both the flag and the overlay's own state survive recreation
 * through the saved-instance bundle.
 */
package app.map.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrira.WelriRa.R;
import com.welrira.view.AlternativesOverlay;

import app.core.service.AbstractCoreService;
import app.core.service.ServiceFacade;
import app.map.di.RouteAlternativesListener;

public class AlternativesFragment extends BaseFragment {

    /**
     * When true the overlay is GONE, otherwise VISIBLE; it is saved under the "OLD_MODE" key.
     */
    public boolean oldMode;
    public AlternativesOverlay alternativesOverlay;

    @Override
    public void onResult(final AbstractCoreService service) {
        final ServiceFacade facade = service.syncManager.remoteDataManager;

        ((com.welrira.services.context.ContextService) service).mapController.showAlternatives(true, alternativesOverlay.getAlternatives());

        // The hosting activity must implement RouteAlternativesListener, since getActivity() is
        // cast to it here.
        alternativesOverlay.attach(facade.getItem(), (RouteAlternativesListener) getActivity());

        alternativesOverlay.setVisibility(oldMode ? View.GONE : View.VISIBLE);
    }

    public void setOldMode(final boolean oldMode) {
        this.oldMode = oldMode;
        // The flag may be set before the view exists. In that case it is only stored, and onResult
        // applies it later.
        if (alternativesOverlay != null) {
            alternativesOverlay.setVisibility(oldMode ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {

        // A restored flag replaces any value passed to setOldMode before the view was created.
        if (savedInstanceState != null) oldMode = savedInstanceState.getBoolean("OLD_MODE", false);

        final View v = inflater.inflate(R.layout.fragment_alternatives_overlay, container, false);

        alternativesOverlay = (AlternativesOverlay) v.findViewById(R.id.alternatives_overlay);

        return v;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean("OLD_MODE", oldMode);

        // The overlay writes its own state into the same bundle and reads it back in
        // onViewStateRestored, which runs after onCreateView has assigned it.
        if (alternativesOverlay != null) alternativesOverlay.saveState(outState);
    }

    @Override
    public void onViewStateRestored(final Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (alternativesOverlay != null) alternativesOverlay.restoreState(savedInstanceState);
    }
}
