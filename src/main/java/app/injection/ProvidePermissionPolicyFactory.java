/*
 * Returns the PermissionPolicy from AppModule.createPermissionPolicy, which takes no arguments,
 * calling the module on every get() and throwing NullPointerException when it yields null.
 */
package app.injection;

import app.di.AppModule;
import app.permission.PermissionPolicy;
import dagger.internal.Preconditions;

public final class ProvidePermissionPolicyFactory implements dagger.internal.Factory {
    public final AppModule module;

    public ProvidePermissionPolicyFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        PermissionPolicy permissionPolicy = module.createPermissionPolicy();
        Preconditions.checkNotNull(permissionPolicy, "Cannot return null from a non-@Nullable @Provides method");
        return permissionPolicy;
    }
}
