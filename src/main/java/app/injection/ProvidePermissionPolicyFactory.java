package app.injection;

import app.permission.PermissionPolicy;
import app.injection.util.Preconditions;

/**
 * Needs only the module; every get() builds the policy through createPermissionPolicy and
 * null-checks it.
 */
public final class ProvidePermissionPolicyFactory implements p.c.c {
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
