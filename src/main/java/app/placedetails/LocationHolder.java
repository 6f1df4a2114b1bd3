package app.placedetails;

import app.model2.FavoriteLocation;

import kotlin.jvm.internal.Intrinsics;

import l.b.k;

public final class LocationHolder implements Marker, LocationReceiver {
    public final k<FavoriteLocation> location;

    public LocationHolder() {
        k<FavoriteLocation> observableValue = new k<>();
        location = observableValue;
        observableValue.a((FavoriteLocation) null);
    }

    /**
     * Null is rejected, so the value can never be set back to null through this method.
     */
    public void setLocation(FavoriteLocation location2) {
        if (location2 == null) {
            Intrinsics.throwParameterIsNullException("location");
            throw null;
        }
        k<FavoriteLocation> observableValue = this.location;
        // Compares by reference: an equal but distinct location is still stored and n is called.
        if (location2 != observableValue.j) {
            observableValue.j = location2;
            observableValue.n();
        }
    }
}
