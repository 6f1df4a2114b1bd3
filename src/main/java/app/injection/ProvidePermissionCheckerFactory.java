package app.injection;

import android.content.Context;

import app.permission.check.PermissionChecker;
import app.injection.util.Preconditions;

import r.a.a;

/**
 * Each get() takes the current context from its provider and builds a checker through the module;
 * nothing is kept.
 */
public final class ProvidePermissionCheckerFactory implements p.c.c {
    public final AppModule module;
    public final a<Context> contextProvider;

    public ProvidePermissionCheckerFactory(AppModule module, a<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        PermissionChecker permissionChecker = module.createPermissionChecker(contextProvider.get());
        Preconditions.checkNotNull(permissionChecker, "Cannot return null from a non-@Nullable @Provides method");
        return permissionChecker;
    }
}
