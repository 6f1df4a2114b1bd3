/*
 * Produces a PermissionChecker for a Context by delegating to AppModule.createPermissionChecker,
 * reading the context from its provider at call time and rejecting a null checker with
 * NullPointerException.
 */
package app.injection;

import app.di.AppModule;
import javax.inject.Provider;
import android.content.Context;

import app.permission.check.PermissionChecker;
import dagger.internal.Preconditions;


public final class ProvidePermissionCheckerFactory implements dagger.internal.Factory {
    public final AppModule module;
    public final Provider<Context> contextProvider;

    public ProvidePermissionCheckerFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // Nothing is stored, so each get() calls the module again with the provider's current
        // context.
        PermissionChecker permissionChecker = module.createPermissionChecker(contextProvider.get());
        Preconditions.checkNotNull(permissionChecker, "Cannot return null from a non-@Nullable @Provides method");
        return permissionChecker;
    }
}
