/*
 * Builds a ReleaseNotesProvider by passing the Context from its provider to
 * AppModule.provideReleaseNotesProvider. The Context is fetched anew on each get, and nothing is
 * kept between calls.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

import app.releasenotes.ReleaseNotesProvider;


public final class ProvideReleaseNotesProviderFactory implements Factory<ReleaseNotesProvider> {
    public final Provider<Context> contextProvider;
    public final AppModule module;

    public ProvideReleaseNotesProviderFactory(AppModule appModule, Provider<Context> contextProvider) {
        this.module = appModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public ReleaseNotesProvider get() {
        ReleaseNotesProvider notesProvider = this.module.provideReleaseNotesProvider(this.contextProvider.get());
        // A null result from the module fails here with a NullPointerException carrying the given
        // message.
        Preconditions.checkNotNull(notesProvider, "Cannot return null from a non-@Nullable @Provides method");
        return notesProvider;
    }
}
