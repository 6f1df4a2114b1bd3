/*
 * Produces a FloatingIcon via AppModule.createFloatingIcon, passing the FloatingIconTag,
 * DrawableFactory and DefaultPreferences read from their providers when get() runs. Each get()
 * calls the module again. A null icon makes the precondition throw a NullPointerException.
 */
package app.injection;

import app.di.AppModule;
import javax.inject.Provider;
import app.floating.FloatingIcon;
import app.floating.FloatingIconTag;
import app.graphics.DrawableFactory;
import app.preferences.DefaultPreferences;
import dagger.internal.Preconditions;


public final class ServiceProviderFactory implements dagger.internal.Factory {
    public final AppModule module;
    public final Provider<FloatingIconTag> floatingIconTagProvider;
    public final Provider<DrawableFactory> drawableFactoryProvider;
    public final Provider<DefaultPreferences> preferencesProvider;

    /**
     * Only stores the module and providers; no dependency is requested until get().
     */
    public ServiceProviderFactory(AppModule module, Provider<FloatingIconTag> floatingIconTagProvider, Provider<DrawableFactory> drawableFactoryProvider, Provider<DefaultPreferences> preferencesProvider) {
        super();
        this.module = module;
        this.floatingIconTagProvider = floatingIconTagProvider;
        this.drawableFactoryProvider = drawableFactoryProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override 
    public Object get() {
         FloatingIcon result = module.createFloatingIcon(floatingIconTagProvider.get(), drawableFactoryProvider.get(), preferencesProvider.get());
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
