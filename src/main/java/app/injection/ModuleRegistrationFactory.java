package app.injection;

import app.data.UserLocationsManagerDelegate;
import app.util.NullChecks;

import r.a.a;

public final class ModuleRegistrationFactory implements p.c.c {
    public final AppModule module;
    public final a<UserLocationsManagerDelegate> delegateProvider;

    public ModuleRegistrationFactory(AppModule module, a<UserLocationsManagerDelegate> delegateProvider) {
        super();
        this.module = module;
        this.delegateProvider = delegateProvider;
    }

    @Override 
    public Object get() {
         // The delegate comes from its own provider. The module only registers it, and that same
         // instance is returned.
         UserLocationsManagerDelegate delegate = delegateProvider.get();
        // Registration runs before the null check.
        module.registerDelegate(delegate);
        NullChecks.checkNotNull(delegate, "Cannot return null from a non-@Nullable @Provides method");
        return delegate;
    }
}
