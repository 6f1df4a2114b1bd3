/*
 * Builds a MapEventTag by passing the Context from its provider to AppModule.provideMapEventTag.
 * The Context is resolved on every get, not when the factory is constructed.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

import app.map.render.listener.MapEventTag;


public final class ProvideMapEventTagFactory implements Factory<MapEventTag> {
    public final Provider<Context> contextProvider;
    public final AppModule module;

    public ProvideMapEventTagFactory(AppModule appModule, Provider<Context> contextProvider) {
        this.module = appModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public MapEventTag get() {
        MapEventTag tag = this.module.provideMapEventTag(this.contextProvider.get());
        // A null tag from the module fails here with a NullPointerException carrying the given
        // message.
        Preconditions.checkNotNull(tag, "Cannot return null from a non-@Nullable @Provides method");
        return tag;
    }
}
