/*
 * Builds a CryptoMarker through AppModule.createCryptoMarker from a RegistrationManager and a
 * Context, each pulled from its own provider when get() is called.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import android.content.Context;

import app.core.service.RegistrationManager;
import app.security.crypto.CryptoMarker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CryptoMarkerProvider implements Factory {
    public final Provider<Context> contextProvider;
    public final AppModule module;
    public final Provider<RegistrationManager> registrationManagerProvider;

    public CryptoMarkerProvider(AppModule module, Provider<RegistrationManager> registrationManagerProvider, Provider<Context> contextProvider) {
        this.module = module;
        this.registrationManagerProvider = registrationManagerProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // Each get() resolves both dependencies, registration manager first, and asks the module
        // again. This factory keeps no instance of its own, so any sharing depends on AppModule or
        // the provider that wraps it.
        CryptoMarker marker = module.createCryptoMarker(this.registrationManagerProvider.get(), this.contextProvider.get());
        Preconditions.checkNotNull(marker, "Cannot return null from a non-@Nullable @Provides method");
        return marker;
    }
}
