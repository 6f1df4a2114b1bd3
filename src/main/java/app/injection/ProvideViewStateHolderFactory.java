/*
 * Hands out the ViewStateHolder its own provider supplies, after passing it to
 * AppModule.registerViewState. Unlike the other factories here, the module does not create the
 * object; it only receives it.
 */
package app.injection;

import app.di.AppModule;
import javax.inject.Provider;
import app.graphics.ViewStateHolder;
import dagger.internal.Preconditions;


public final class ProvideViewStateHolderFactory implements dagger.internal.Factory {
    public final AppModule module;
    public final Provider<ViewStateHolder> viewStateHolderProvider;

    public ProvideViewStateHolderFactory(AppModule module, Provider<ViewStateHolder> viewStateHolderProvider) {
        this.module = module;
        this.viewStateHolderProvider = viewStateHolderProvider;
    }

    @Override
    public Object get() {
        AppModule appModule = module;
        final ViewStateHolder instance = viewStateHolderProvider.get();
        // Registration runs on every get(), so each call registers exactly the instance it then
        // returns.
        appModule.registerViewState(instance);
        Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}
