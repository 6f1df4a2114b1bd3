/*
 * Holds the chosen favorite location in an observable field, so bound views are notified when
 * setLocation replaces it. The field starts out null.
 */
package app.placedetails;

import app.model2.FavoriteLocation;

import kotlin.jvm.internal.Intrinsics;

import android.databinding.ObservableField;

public final class LocationHolder implements Marker, SelectedPlaceStateHandler {
    public final ObservableField<FavoriteLocation> location;

    public LocationHolder() {
        ObservableField<FavoriteLocation> observableValue = new ObservableField<>();
        location = observableValue;
        observableValue.set((FavoriteLocation) null);
    }

    public void setLocation(FavoriteLocation location2) {
        // A null argument makes the Kotlin parameter check throw, so setLocation can never store
        // null.
        if (location2 == null) {
            Intrinsics.checkParameterIsNotNull(location2, "location");
            throw null;
        }
        ObservableField<FavoriteLocation> observableValue = this.location;
        // Compares by reference: an equal but distinct location is still stored and notifyChange is called.
        observableValue.set(location2);
    }
}
