/*
 * Builds an IntentHolder by passing the Context from its provider to
 * AppModule.provideIntentHolder. The Context is resolved on every get, not when the factory is
 * constructed.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

import app.billing.market.IntentHolder;


public final class ProvideIntentHolderFactory implements Factory<IntentHolder> {
    public final Provider<Context> contextProvider;
    public final AppModule module;

    public ProvideIntentHolderFactory(AppModule appModule, Provider<Context> contextProvider) {
        this.module = appModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public IntentHolder get() {
        IntentHolder holder = this.module.provideIntentHolder(this.contextProvider.get());
        // A null holder from the module fails here with a NullPointerException carrying the given
        // message.
        Preconditions.checkNotNull(holder, "Cannot return null from a non-@Nullable @Provides method");
        return holder;
    }
}
