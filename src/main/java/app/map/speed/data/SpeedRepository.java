/*
 * Wraps a DataSource, rejecting a null one at construction, and returns its getPlace result as
 * speed data.
 */
package app.map.speed.data;

import app.data.DataSource;
import app.model2.AlertTypeList;

import kotlin.jvm.internal.Intrinsics;

public final class SpeedRepository {
    public final DataSource remoteDataProvider;

    public SpeedRepository(DataSource remoteDataProvider) {
        if (remoteDataProvider == null) {
            Intrinsics.checkParameterIsNotNull(remoteDataProvider, "remoteDataProvider");
            throw null;
        }
        this.remoteDataProvider = remoteDataProvider;
    }

    public final AlertTypeList getSpeedData() {
        // Delegates directly with no caching, so each call queries the source again.
        return remoteDataProvider.getPlace();
    }
}
