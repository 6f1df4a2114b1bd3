/*
 * Supplies the MsisdnRegistrar that AppModule.createMsisdnRegistrar builds from the Context held
 * by contextProvider.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import android.content.Context;

import app.core.service.MsisdnRegistrar;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MsisdnRegistrarProvider implements Factory {
    public final Provider<Context> contextProvider;
    public final AppModule module;

    public MsisdnRegistrarProvider(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // The Context is fetched and the module is called afresh on every get(). A null registrar
        // throws NullPointerException.
        MsisdnRegistrar registrar = module.createMsisdnRegistrar(this.contextProvider.get());
        Preconditions.checkNotNull(registrar, "Cannot return null from a non-@Nullable @Provides method");
        return registrar;
    }
}
