package app.injection;

import app.util.NullChecks;

import r.a.a;

public final class SessionFactory implements p.c.c {
    public final AppModule module;
    public final a<ServiceProvider> componentProvider;

    public SessionFactory(AppModule module, a<ServiceProvider> componentProvider) {
        super();
        this.module = module;
        this.componentProvider = componentProvider;
    }

    @Override 
    public Object get() {
         // Builds a ComponentManager from the current ServiceProvider. The module is called again
         // on every get().
         ComponentManager result = module.createComponentManager(componentProvider.get());
        NullChecks.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
