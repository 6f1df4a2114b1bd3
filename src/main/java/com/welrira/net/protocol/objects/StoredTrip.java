package com.welrira.net.protocol.objects;

import app.model2.StoredDeclaration;

/**
 * One stored trip as the debug screen lists it: a stored route declaration of the user's route
 * storage.
 */
public final class StoredTrip {
    public final StoredDeclaration declaration;

    public StoredTrip(StoredDeclaration declaration) {
        this.declaration = declaration;
    }

    @Override
    public String toString() {
        return this.declaration.name;
    }
}
