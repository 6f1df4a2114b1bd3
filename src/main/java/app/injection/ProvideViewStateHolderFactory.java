package app.injection;

import app.graphics.ViewStateHolder;
import app.injection.util.Preconditions;

import r.a.a;

public final class ProvideViewStateHolderFactory implements p.c.c {
    public final AppModule module;
    public final a<ViewStateHolder> viewStateHolderProvider;

    public ProvideViewStateHolderFactory(AppModule module, a<ViewStateHolder> viewStateHolderProvider) {
        this.module = module;
        this.viewStateHolderProvider = viewStateHolderProvider;
    }

    @Override
    public Object get() {
        AppModule appModule = module;
        // The holder comes from another provider, not the module; the module only registers it.
        final ViewStateHolder instance = viewStateHolderProvider.get();
        // Registration happens before the null check, so registerViewState sees the value first.
        appModule.registerViewState(instance);
        Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}
