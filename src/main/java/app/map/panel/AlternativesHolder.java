/*
 * Pushes pending route alternatives from RouteAlternativesOverlay to the UI and then clears them.
 * It only delivers them when the map overlay container holds an AlternativesFragment, either
 * directly into that fragment or through a dialog. After the clear, any later update sees null and
 * does nothing until new alternatives are set.
 */
package app.map.panel;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.welrira.WelriRa.R;
import com.welrira.services.navigation.RouteAlternativesInfo;
import com.welrira.utils.DataChunkParcelable;

import app.listing.BaseActivity;
import app.map.search.AlternativesFragment;
import app.model2.RouteTypeList;

import navi.ui.route.dialog.RouteAlternativesDialog;

import android.support.v4.app.FragmentActivity;

public class AlternativesHolder extends BasePresenter<RouteAlternativesOverlay>.Subscription {

    public final FragmentActivity activity;
    public final AlternativesAdapter adapter;

    public AlternativesHolder(AlternativesAdapter adapter, FragmentActivity activity) {
        adapter.super();
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void update(RouteAlternativesOverlay o) {
        final RouteAlternativesOverlay overlay = o;
        final RouteAlternativesInfo alternatives = overlay.alternatives;
        // Looked up on every update, so the decision follows whatever fragment currently sits in
        // the container.
        final Fragment overlayFragment = activity.getSupportFragmentManager().findFragmentById(R.id.map_overlay_container);

        if (alternatives != null) {
            final boolean alternativesMode = overlayFragment instanceof AlternativesFragment;
            // Without an AlternativesFragment nothing is shown, but the alternatives are still
            // cleared below and so are dropped.
            if (alternativesMode) {
                // Inline path: the fragment leaves old mode and receives the alternatives
                // directly.
                if (adapter.showDialogFlag) {
                    final AlternativesFragment alternativesFragment = (AlternativesFragment) overlayFragment;
                    alternativesFragment.setOldMode(false);
                    alternativesFragment.alternativesOverlay.setAlternatives(alternatives);
                } else {
                    ((AlternativesFragment) overlayFragment).setOldMode(true);

                    // The dialog is only shown while the activity is resumed; otherwise the
                    // alternatives are cleared below without being displayed.
                    if (((BaseActivity) activity).isResumed()) {
                        final RouteTypeList routeTypes = adapter.routeTypesSource.getItem();

                        final RouteAlternativesDialog dialog = new RouteAlternativesDialog();
                        final Bundle arguments = new Bundle();
                        // Route types travel wrapped in DataChunkParcelable, while the
                        // alternatives go in as a Parcelable as they are.
                        arguments.putParcelable("param.route_types", DataChunkParcelable.wrap(routeTypes));
                        arguments.putParcelable("param.alternative_routes", alternatives);
                        dialog.setArguments(arguments);
                        adapter.dialogLauncher.show2(dialog, activity.getSupportFragmentManager(), "alternatives_dialog");
                    }
                }
            }

            // Clears the overlay so the same alternatives are not handled twice; this also
            // recomputes hasAlternatives and notifies observers.
            overlay.setAlternatives((RouteAlternativesInfo) null);
        }
    }
}
