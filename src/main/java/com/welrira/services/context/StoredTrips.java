package com.welrira.services.context;

import app.core.service.RouteStorage;
import app.model2.StoredDeclaration;
import com.welrira.net.protocol.objects.StoredTrip;

/**
 * The stored trips: the user's route storage, in its stored order.
 */
public final class StoredTrips {
    public final RouteStorage storage;

    public StoredTrips(RouteStorage storage) {
        this.storage = storage;
    }

    public int size() {
        return this.storage.routes.getEntries().length;
    }

    public StoredTrip get(int index) {
        StoredDeclaration[] entries = this.storage.routes.getEntries();
        return new StoredTrip(entries[index]);
    }
}
