package app.injection;

import app.floating.FloatingIcon;
import app.floating.FloatingIconTag;
import app.graphics.DrawableFactory;
import app.preferences.NEPreferences;
import app.util.NullChecks;

import r.a.a;

/**
 * Builds a FloatingIcon through the module on every get(); this factory caches nothing, so each
 * call gets whatever createFloatingIcon returns.
 */
public final class ServiceProviderFactory implements p.c.c {
    public final AppModule module;
    public final a<FloatingIconTag> floatingIconTagProvider;
    public final a<DrawableFactory> drawableFactoryProvider;
    public final a<NEPreferences> preferencesProvider;

    public ServiceProviderFactory(AppModule module, a<FloatingIconTag> floatingIconTagProvider, a<DrawableFactory> drawableFactoryProvider, a<NEPreferences> preferencesProvider) {
        super();
        this.module = module;
        this.floatingIconTagProvider = floatingIconTagProvider;
        this.drawableFactoryProvider = drawableFactoryProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override 
    public Object get() {
         // Java evaluates arguments left to right: tag first, then drawable factory, then
         // preferences.
         FloatingIcon result = module.createFloatingIcon(floatingIconTagProvider.get(), drawableFactoryProvider.get(), preferencesProvider.get());
        // A null from the module fails here instead of reaching the injected class.
        NullChecks.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
