/*
 * Refreshes the place-details header each time the observed location field changes. It writes the
 * location's name into the place-name text, then shows the place's category (formatted by the
 * panel screen's formatter) or hides the category text when there is none.
 * PlaceDetailsPanelScreen.setUpHeaderData registers it on the view model's location field.
 */
package com.welrira.ui.activity.place_details;

import app.placedetails.PlaceDetailsViewModel;
import android.view.View;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import app.model2.FavoriteLocation;
import app.model2.Place;
import app.model2.Waypoint;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.databinding.ObservableField;

public final class PlaceDetailsHeaderDataCallback extends Lambda implements Function1 {
    /**
     * Header layout that both text views are looked up in on every call; the views are not cached.
     */
    public final View rootView;
    /**
     * Supplies the formatter for category names; its getter throws if the formatter was never set
     * on the screen.
     */
    public final PlaceDetailsPanelScreen screen;

    public PlaceDetailsHeaderDataCallback(View view, PlaceDetailsPanelScreen placeDetailsPanelScreen, PlaceDetailsViewModel placeDetailsViewModel) {
        super(1);
        this.rootView = view;
        this.screen = placeDetailsPanelScreen;
    }

    @Override
    public Object invoke(Object obj) {
        // Generic Function1 entry point: it casts and delegates to the typed overload, so an
        // argument that is not an ObservableField throws ClassCastException.
        invoke((ObservableField) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(ObservableField observableValue) {
        Intrinsics.checkParameterIsNotNull(observableValue, "it");
        TextView textView = (TextView) this.rootView.findViewById(R.id.place_name);
        Intrinsics.checkExpressionValueIsNotNull(textView, "findViewById<TextView>(R.id.place_name)");
        FavoriteLocation favoriteLocation = (FavoriteLocation) observableValue.get();
        // A null location clears the name text rather than leaving the previous place's name.
        textView.setText(favoriteLocation != null ? favoriteLocation.getName() : null);
        FavoriteLocation favoriteLocation2 = (FavoriteLocation) observableValue.get();
        Waypoint waypoint;
        Place place;
        int categoryId;
        // The category id falls back to -1 when the location, its waypoint or its place is
        // missing, so both cases reach the single check below.
        if (favoriteLocation2 != null && (waypoint = favoriteLocation2.location) != null && (place = waypoint.getPlace()) != null) {
            categoryId = place.categoryId;
        } else {
            categoryId = -1;
        }
        TextView textView2 = (TextView) this.rootView.findViewById(R.id.place_category);
        // Only ids of 0 or more are shown: for example, id 3 is formatted and made visible, while
        // -1 clears the text and hides it with GONE so it takes no space.
        if (categoryId > -1) {
            Intrinsics.checkExpressionValueIsNotNull(textView2, "placeCategoryTextView");
            textView2.setText(this.screen.getPlaceDetailsViewFormatter().getCategory(categoryId));
            textView2.setVisibility(View.VISIBLE);
            return;
        }
        Intrinsics.checkExpressionValueIsNotNull(textView2, "placeCategoryTextView");
        textView2.setText((CharSequence) null);
        textView2.setVisibility(View.GONE);
    }
}
