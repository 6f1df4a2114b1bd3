/*
 * Sends each click from the place-details panel's buttons to one PlaceDetailsViewModel action,
 * chosen by the integer id fixed at construction. Cases 0 to 5 call a view-model method directly.
 * Case 6 reads the view model's nearbyCarParks field and hands the first car park's point to the
 * model's userActionListener for navigation.
 */
package com.welrira.ui.activity.place_details;

import app.placedetails.PlaceDetailsViewModel;
import android.view.View;

import app.model2.FavoriteLocation;
import com.welrira.services.NearbyCarParks;
import app.map.mvvm.MapActivityController;
import app.map.speed.contract.SpeedOverlayProvider;
import com.welrira.ui.utils.PointListItem;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * One listener class serves several buttons, with id choosing the action. viewModel must be a
 * PlaceDetailsViewModel, or the cast throws ClassCastException on click.
 */
public final class PlaceDetailsActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick, and only the values 0 to 6 are handled;
     * PlaceDetailsPanelScreen.setUpListeners assigns these numbers to its buttons.
     */
    public final int id;
    public final Object viewModel;

    public PlaceDetailsActionClickListener(int id, Object viewModel) {
        this.id = id;
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                ((PlaceDetailsViewModel) this.viewModel).navigateToSelectedPoint();
                return;
            case 1:
                ((PlaceDetailsViewModel) this.viewModel).toggleSelectedPointAsFavorite();
                return;
            case 2:
                ((PlaceDetailsViewModel) this.viewModel).addSelectedPointAsShortcut();
                return;
            case 3:
                ((PlaceDetailsViewModel) this.viewModel).addSelectedPointToRoute();
                return;
            case 4:
                ((PlaceDetailsViewModel) this.viewModel).shareSelectedPoint();
                return;
            case 5:
                ((PlaceDetailsViewModel) this.viewModel).createPoi();
                return;
            case 6:
                PlaceDetailsViewModel placeDetailsViewModel = (PlaceDetailsViewModel) this.viewModel;
                // When no car-park data has been set, the click does nothing; a non-null value
                // whose item list is empty makes CollectionsKt.first throw NoSuchElementException,
                // so this branch relies on at least one item being present.
                NearbyCarParks nearbyCarParks = placeDetailsViewModel.nearbyCarParks.get();
                if (nearbyCarParks != null) {
                    // userActionListener is cast to MapActivityController below, so any other
                    // implementation fails with ClassCastException when this button is clicked.
                    SpeedOverlayProvider userActionListener = placeDetailsViewModel.userActionListener;
                    Intrinsics.checkExpressionValueIsNotNull(nearbyCarParks, "it");
                    List<PointListItem> items = nearbyCarParks.getItems();
                    Intrinsics.checkExpressionValueIsNotNull(items, "it.items");
                    Object obj = CollectionsKt.first(items);
                    Intrinsics.checkExpressionValueIsNotNull(obj, "it.items.first()");
                    // The first car park's point is the navigation target, the same item the panel
                    // shows in its nearby-car-parks section.
                    FavoriteLocation favoriteLocation = ((PointListItem) obj).point;
                    Intrinsics.checkExpressionValueIsNotNull(favoriteLocation, "it.items.first().location");
                    ((MapActivityController) userActionListener).navigateTo(favoriteLocation);
                }
                return;
            default:
                // Any id outside 0 to 6 ends in a NullPointerException, because throw null throws
                // one.
                throw null;
        }
    }
}
