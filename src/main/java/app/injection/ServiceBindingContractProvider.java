/*
 * Supplies the ServiceBindingContract created by AppModule.createServiceBindingContract; the type
 * needs no import because it lives in this package.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class ServiceBindingContractProvider implements Factory {
    public final AppModule module;

    public ServiceBindingContractProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        // A null contract throws NullPointerException with the message below.
        ServiceBindingContract contract = module.createServiceBindingContract();
        Preconditions.checkNotNull(contract, "Cannot return null from a non-@Nullable @Provides method");
        return contract;
    }
}
