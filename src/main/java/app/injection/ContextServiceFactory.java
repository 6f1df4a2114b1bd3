/*
 * Yields PersistentPreferences. get() pulls a Context from its provider and passes it, with the
 * module, to the static provideFileManager, which asks AppModule.createPersistentPreferences and
 * rejects a null result.
 */
package app.injection;

import app.di.AppModule;
import javax.inject.Provider;
import android.content.Context;

import app.preferences.PersistentPreferences;
import dagger.internal.Preconditions;


public final class ContextServiceFactory implements dagger.internal.Factory {
    public final AppModule module;
    public final Provider<Context> contextProvider;

    public ContextServiceFactory(AppModule module, Provider<Context> contextProvider) {
        super();
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static PersistentPreferences provideFileManager(AppModule instance, Context context) {
        PersistentPreferences result = instance.createPersistentPreferences(context);
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    @Override 
    public Object get() {
        return provideFileManager(module, contextProvider.get());
    }
}
